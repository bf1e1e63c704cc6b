/*
 * Compound question. The stem, its analysis and its links sit here, while each sub-question is a
 * TopicBean in topics, so the whole tree is serializable.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 复合题模型
 */
public class TopicTwoBean implements Serializable {
    public int type_id;              //题型
    public String typenm;            //题型名字
    public int topic_id;             //试题id
    public String info;              //复合题题干
    public int is_collect;           //是否收藏

    //新解析地址字段
    public String analysis_url;
    public String stem_url;

    public String subanalysis;       //题干解析;
    public List<TopicBean> topics;   //子题;
}
