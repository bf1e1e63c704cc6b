/*
 * Saved answers as nested maps. An outer string key leads to an inner string key, which leads to a
 * TopicBean. That TopicBean holds a sign flag and per-key answers, each with an untyped user
 * answer and image lists.
 */
package com.zaldatra.wskj.bean;

import java.util.List;
import java.util.Map;

public class PaperTopicSaveTotalBean {
    public Map<String, Map<String, TopicBean>> paperSubMap;

    public static class TopicBean {
        public int is_sign;
        public Map<String, AnswerBean> subMap;
    }

    public static class AnswerBean {
        /**
         * Declared as Object, so the stored answer can be any value; readers must check its type
         * before casting.
         */
        public Object user_answer;
        public Map<String, List<String>> answer_img;  //答案首图
    }


}
