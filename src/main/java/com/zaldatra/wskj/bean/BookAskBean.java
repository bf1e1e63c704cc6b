/*
 * Lists a user's books; each item carries int flags for teacher role, served student and
 * activation, the last two documented as 0 or 1.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class BookAskBean {
    public String user_id;
    public List<BookAskItem> booklist;

    public static class BookAskItem {
        public int book_id;
        public String title;
        public String img;
        public String bigimg;
        public String code;
        public int is_teacher;//是否是老师
        public int is_server;//是否是被服务的学员，1是 0 否
        public int is_activated;//0未激活 1 已激活
    }
}
