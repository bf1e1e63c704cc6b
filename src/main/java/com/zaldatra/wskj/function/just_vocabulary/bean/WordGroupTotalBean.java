/*
 * Response model for the list of word groups, each with id, name, word total, image and whether
 * the user has added it.
 */
package com.zaldatra.wskj.function.just_vocabulary.bean;

import java.util.List;

/**
 * @describe  单词组
 */
public class WordGroupTotalBean {

    public List<WordGroupBean> groups;

    public static class WordGroupBean {
        public String id;
        public String group_id;
        public String name; //名称
        public String wordscounts;//总单词数量
        public String img; //图片
        public int is_add; //0未添加1添加
    }
}
