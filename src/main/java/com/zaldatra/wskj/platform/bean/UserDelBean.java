/*
 * Holds four string slots and an int type, with no logic tying them together.
 */
package com.zaldatra.wskj.platform.bean;

/**
 * 删除实体类（删除哪个地址或消息则取其ID）
 */
public class UserDelBean {
    public String one;
    public String two;
    public String three;
    public String four;
    public int type;
}
