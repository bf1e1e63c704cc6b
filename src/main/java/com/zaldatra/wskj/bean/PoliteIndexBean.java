/*
 * Index data, all Strings: a user count, rule text and an explanation URL.
 */
package com.zaldatra.wskj.bean;

public class PoliteIndexBean {
    public String usercounts;
    public String workstudy_rule_txt;
    public String workstudy_explain_url;
}
