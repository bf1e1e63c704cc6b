/*
 * Groups activated classes and activated books as two VEActivationBean lists, with a text summary
 * of the activation in info.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 激活码列表数据
 */
public class VEActivationTotalBean {

    /**
     * 激活成功列表 只有激活码全部匹配上了才会有
     */
    public List<VEActivationBean> user_class_list;
    public List<VEActivationBean> user_book_list;
    public String info;//激活情况
}
