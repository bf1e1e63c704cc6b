package com.zaldatra.wskj.bean;

public class MessageBean {

    /**
     * msg_id : 62
     * cat_id : 3
     * name : 问老师
     * info : 学员针对题目：【收藏】手术前备皮的目的中下列正确的是，回复了您问老师的问题 行行行需要 查看
     * createtime : 2020-05-25 17:27:15
     * isread : 0
     * title : 学员针对题目：【收藏】手术前备皮的目的中下列正确的是，回复了您问老师的问题
     * url : 行行行需要
     */

    public int msg_id;
    public int cat_id;
    public String name;
    /**
     * In the list sample, info is title, a CR LF, url, then 查看.
     */
    public String info;
    public String createtime;
    /**
     * 0 in the sample.
     */
    public int isread;
    public String title;
    public String url;
}
