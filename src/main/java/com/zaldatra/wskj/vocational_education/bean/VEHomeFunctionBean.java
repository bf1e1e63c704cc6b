package com.zaldatra.wskj.vocational_education.bean;

/**
 * VEMain通用的一些功能
 */
public class VEHomeFunctionBean {
}
