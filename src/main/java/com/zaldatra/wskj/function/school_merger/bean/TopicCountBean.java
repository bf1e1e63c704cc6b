/*
 * Holds one count, kept as a string in counts.
 */
package com.zaldatra.wskj.function.school_merger.bean;

public class TopicCountBean {

    public String counts;
}
