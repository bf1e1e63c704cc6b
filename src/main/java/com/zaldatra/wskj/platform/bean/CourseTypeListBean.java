/*
 * Three-level category tree: TypeBean holds CatBean children, which hold plain ChildBean leaves.
 * Every level carries a name, id, parent id and integer type.
 */
package com.zaldatra.wskj.platform.bean;

import java.util.List;

public class CourseTypeListBean {
    public List<TypeBean> cat;


    public static class TypeBean extends ChildBean {
        public List<CatBean> childs;
    }
    public static class ChildBean {
        public String cat_name;
        public String cat_id;
        public String parent_id;
        public int type;
    }
    public static class CatBean extends ChildBean {
        public List<ChildBean> childs;
    }
}
