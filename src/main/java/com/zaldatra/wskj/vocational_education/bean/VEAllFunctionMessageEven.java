/*
 * Carries a list of simulation papers together with their year; the constructor stores both
 * references exactly as given, without copying the list.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 所有作为之消息
 */
public class VEAllFunctionMessageEven {
    public List<VEHomeTotalBean.PaperBean> simulations;
    public String year;

    public VEAllFunctionMessageEven(List<VEHomeTotalBean.PaperBean> simulations,  String year) {
        this.simulations = simulations;
        this.year = year;
    }
}
