package com.zaldatra.wskj.function.revisiontwo.bean;

/**
 * All contact fields are plain strings, including the two URLs.
 */
public class ContactUsBean {
    public String mobile;
    public String email;//邮箱
    public String wx;//微信号码
    public String wx_email;//微信公众号邮箱
    public String qq_email;//qq官方邮箱
    public String service_url;//客户网址
    public String solicitdraft;//投稿审核url
}
