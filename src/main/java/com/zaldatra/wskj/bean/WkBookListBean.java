/*
 * Holds a search keyword with a list of books, each having an integer wk_id and a title.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class WkBookListBean {
    public String keyword;
    public List<WkBookBean> list;

    public static class WkBookBean {
        /** 学霸相关课程的id */
        public int wk_id;
        /** 教材名称 */
        public String title;
    }
}
