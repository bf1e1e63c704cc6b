/*
 * Holds one page of wrong-answer questions, along with the question types they belong to.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.io.Serializable;
import java.util.List;

public class BQErrorQuestionBean {

    public int page;
    public List<BQTypeBean> topic_type;
    public List<BQQuestionTypeBean.BQQuestionBean> topic_list;

    /**
     * Serializable, so a type entry can be passed in an Intent or Bundle. tcount is a string, not
     * a number.
     */
    public static class BQTypeBean implements Serializable{

        public int id;
        public int type_id;
        public String typenm;
        public int showway;
        public String tcount;
        public int isauto;
    }
}
