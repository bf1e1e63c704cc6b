/*
 * Holds one activated class or book entry as returned by the server; it is Serializable, so it can
 * sit inside the Serializable VEActivationSuccessBean.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.io.Serializable;

/**
 * 激活成功章节练习bean
 */
public class VEActivationBean implements Serializable {
    public int class_id;
    public int content_id;
    public String title;
    public String code;
    public String course_id;
    public String course;
    public String id;//leadid
    public String kind_id;
    public String kind;
    public String activetime;
    public String enddate;
    public String class_name;//暂无,暂存cat_name
    public int book_id;


}
