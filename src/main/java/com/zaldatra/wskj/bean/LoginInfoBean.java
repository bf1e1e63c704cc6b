package com.zaldatra.wskj.bean;

public class LoginInfoBean {
    public int user_ask_count; //问老师
    public int user_new_counts; //等待被回答
    /**
     * The counts and the flag are ints; weixin_number is the only String.
     */
    public int is_download; //是否可以下载 0 不可以，1 可以
    public String weixin_number; //客服微信号
}
