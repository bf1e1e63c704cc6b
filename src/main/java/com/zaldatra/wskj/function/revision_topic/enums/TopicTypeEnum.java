/*
 * Maps integer topic type codes to a Chinese label and to the asset HTML page that renders that
 * kind of topic. Choice-like types share choiceQuestion.html, open-ended ones content.html, and
 * word choice has its own page. Static helpers resolve a code to a value and classify values.
 */
package com.zaldatra.wskj.function.revision_topic.enums;

import android.text.TextUtils;

public enum TopicTypeEnum {

    selectOne(1, "单选题", "file:///android_asset/topic/choiceQuestion.html"),
    selectMore(2, "多选题", "file:///android_asset/topic/choiceQuestion.html"),
    fileUp(3, "填空题", "file:///android_asset/topic/content.html"),
    shortAnswer(4, "简答题", "file:///android_asset/topic/content.html"),
    combination(5, "组合题", "file:///android_asset/topic/content.html"),
    handle(6, "操作题", "file:///android_asset/topic/content.html"),
    judge(7, "判断题", "file:///android_asset/topic/choiceQuestion.html"),
    undefined(8, "不定项选择题", "file:///android_asset/topic/choiceQuestion.html"),
    selectWord(9, "选词题", "file:///android_asset/topic/wordchoiceQuestion.html"),
    ;

    public int type;
    public String text;
    public String assetHtml;

    TopicTypeEnum(int type, String text, String assetHtml) {
        this.type = type;
        this.text = text;
        this.assetHtml = assetHtml;
    }

    /**
     * Anything with sub-topic ids, or with more than one single topic, is a combination whatever
     * its code. Otherwise code 8 resolves to selectMore, so this method never returns undefined;
     * an unknown code such as 42 falls back to handle.
     */
    public static TopicTypeEnum getTopicTypeEnumByType(int type, String topicids,int singleTopicNum) {
        if (!TextUtils.isEmpty(topicids)||singleTopicNum>1){
            return TopicTypeEnum.combination;
        }
        TopicTypeEnum[] values = TopicTypeEnum.values();
        for (TopicTypeEnum enm:values){
            if(enm.type==type){
                if(undefined==enm){
                    enm= TopicTypeEnum.selectMore;
                }
                return enm;
            }
        }
        return TopicTypeEnum.handle;
    }

    /**
     * Unlike isSelectType, this excludes selectWord.
     */
    public static boolean isUserAnswer(TopicTypeEnum type){
        return type==selectOne
                ||type==selectMore
                ||type==undefined
                ||type==judge;
    }

    public static boolean isSelectType(TopicTypeEnum type){
        return type==selectOne||type==selectMore||type==undefined||type==judge||type==selectWord;
    }

}
