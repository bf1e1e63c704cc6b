package com.zaldatra.wskj.function.topic.bean;

import java.util.List;

/**
 * 问题 itemBean
 */
public class QuestionBean {
    public int show_way;//1 随机 2:选项顺序；
    /**
     * is_single and clickable use 1 for true, and nothing here maps other values.
     */
    public int is_single;// 是否单选 /1是 0：否
    public List<OptionBean> options;
    public List<String> self_arr; // 本地作答 选项id列表
    public int clickable;// 该值为1，表示选项可选，该值为0，表示不可选择
}
