/*
 * Holds a page of teachers; each TeacherBean has ids, names, an image, descriptive text, labels
 * and comment entries made of teacher_id and info.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 老师列表
 */
public class VETeacherTotalBean {

    public int page;
    public List<TeacherBean> list;

    public static class TeacherBean {


        /**
         * teacher_id : 1
         * teacher : 张三老师
         * info :
         * feature :
         * labels : ["1111111","123","2","3","4","5","6"]
         * teacher_comment : [{"teacher_id":"1","info":"22"},{"teacher_id":"1","info":"33哦"}]
         */

        public int teacher_id;
        /**
         * teacher_id and id are parsed as two separate fields, and neither is derived from the
         * other.
         */
        public int id;
        public String teacher;
        public String name;//表中无
        public String img;
        public String info;
        public String feature;
        public String code;
        public List<String> labels;
        public List<TeacherCommentBean> teacher_comment;
    }

    public static class TeacherCommentBean {
        /**
         * teacher_id : 1
         * info : 22
         */

        public int teacher_id;
        public String info;
    }
}
