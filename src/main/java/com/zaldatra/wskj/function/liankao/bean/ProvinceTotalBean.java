/*
 * Holds the province list returned for province selection.
 */
package com.zaldatra.wskj.function.liankao.bean;

import com.zaldatra.wskj.function.revisiontwo.bean.ProvinceBean;

import java.util.List;

public class ProvinceTotalBean {
    public List<ProvinceBean> provinces;
}
