/*
 * Plain record of two ids, a name and a remark, all stored as strings.
 */
package com.zaldatra.wskj.function.homepage.bean;

public class HomeParaBean {

    public String id;
    public String para_id;
    public String name;
    public String remark;
}
