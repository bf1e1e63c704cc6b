/*
 * Flat category record whose fields, including top_id and isretail, all arrive as strings.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

public class CategoryBean {
    public String id;
    public String name;
    public String logo;
    public String top_id;
    public String isretail;
}
