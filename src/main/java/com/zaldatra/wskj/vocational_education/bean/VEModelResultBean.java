/*
 * Carries a module's appset_id together with sortid, which starts at 0.
 */
package com.zaldatra.wskj.vocational_education.bean;

/**
 * 模块保存数据
 */
public class VEModelResultBean {

    /**
     * sortId 排序id为0
     */
    public int appset_id;
    public int sortid = 0;
}
