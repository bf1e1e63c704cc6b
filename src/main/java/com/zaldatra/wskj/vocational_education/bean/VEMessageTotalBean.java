/*
 * Holds a page of messages of one type; each MessageBean carries display text, a url, the hw_id
 * and book_id, a read flag and its message id.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * VEMessage数据
 */
public class VEMessageTotalBean {

    public int page;
    public String type;
    public List<MessageBean> list;

    public static class MessageBean {
        public String title;
        public String img;
        public String name;
        public String url;
        public String createtime;
        public String info;
        public int type;
        public String hw_id;
        public String book_id;
        public int isread;//0 ==》1
        public int msg_id;//消息id
    }
}
