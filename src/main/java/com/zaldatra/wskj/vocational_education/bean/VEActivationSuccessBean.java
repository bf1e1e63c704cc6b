/*
 * Wraps an activation result: a title, a type and a cover image, plus a goods list and a single
 * class_detail, both built from VEActivationBean.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 激活课程bean
 */
public class VEActivationSuccessBean implements Serializable {

    public String title;
    public int type;
    public String img;//背景封面图
    public List<VEActivationBean> goods;
    public VEActivationBean class_detail;


}
