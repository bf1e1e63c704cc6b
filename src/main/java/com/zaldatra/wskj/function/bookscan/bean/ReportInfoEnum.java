/*
 * Two report kinds: a feedback question or a goods item.
 */
package com.zaldatra.wskj.function.bookscan.bean;

public enum ReportInfoEnum {
    question, //反馈问题
    goods,     //商品
}
