package com.zaldatra.wskj.function.topic.bean;

/**
 * 话题选项
 */
public class OptionBean {
    public String answer_id;//题目选项id
    public String name;// A/B/C/D
    public String answer;// 选项内容

    /**
     * Leaves all three fields null until they are assigned directly.
     */
    public OptionBean() {
    }

    /**
     * 自定义
     *
     * @param answer_id
     * @param name
     * @param answer
     */
    public OptionBean(String answer_id, String name, String answer) {
        this.answer_id = answer_id;
        this.name = name;
        this.answer = answer;
    }
}
