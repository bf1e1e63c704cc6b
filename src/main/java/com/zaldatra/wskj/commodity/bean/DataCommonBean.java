/*
 * Has one method, getName, which returns a fixed string literal.
 */
package com.zaldatra.wskj.commodity.bean;

public class DataCommonBean {

    public String getName(){
        return "测试哈哈哈哈哈哈哈哈哈哈";
    }
}
