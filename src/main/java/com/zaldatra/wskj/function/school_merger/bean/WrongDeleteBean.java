package com.zaldatra.wskj.function.school_merger.bean;

/** 错题删除 */
public class WrongDeleteBean {
    /**
     * Names one wrong-answer entry by its paper and topic pair.
     */
    public WrongDeleteBean(String paper_id, String topic_id) {
        this.paper_id = paper_id;
        this.topic_id = topic_id;
    }

    /**
     * paper_id : string 试卷ID
     * topic_id : string 考题ID
     */

    public String paper_id;
    public String topic_id;
}
