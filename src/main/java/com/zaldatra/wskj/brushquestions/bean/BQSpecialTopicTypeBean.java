/*
 * Pairs a question type id with an integer limit.
 */
package com.zaldatra.wskj.brushquestions.bean;

public class BQSpecialTopicTypeBean {

    public int type_id,limit;

}
