/*
 * Base type that gives subclasses a single boolean selection flag, which defaults to false.
 */
package com.zaldatra.wskj.bean;

public class SelectBaseBean {
    public boolean base_select;   //是否为选中状态
}
