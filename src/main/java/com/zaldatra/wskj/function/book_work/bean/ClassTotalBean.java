/*
 * Wraps a list of classes.
 */
package com.zaldatra.wskj.function.book_work.bean;

import java.util.List;

public class ClassTotalBean {
    public List<ClassBean> list;
}
