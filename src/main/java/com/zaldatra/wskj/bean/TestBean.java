/*
 * A minimal pair of title and time strings.
 */
package com.zaldatra.wskj.bean;

public class TestBean {
    public String title;
    public String time;
}
