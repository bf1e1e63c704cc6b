/*
 * Wraps a single TeacherListBean.ApplyBean under the service_info field.
 */
package com.zaldatra.wskj.commodity.bean;

public class TeacherServiceBean {


    public TeacherListBean.ApplyBean service_info;


}
