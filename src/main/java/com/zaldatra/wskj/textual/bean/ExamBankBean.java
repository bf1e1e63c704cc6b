/*
 * Holds the list of exam modules, each with an id, a tag id and a name.
 */
package com.zaldatra.wskj.textual.bean;

import java.util.List;

public class ExamBankBean {
    public List<ModelBean> models;

    public static class ModelBean{
        public int appset_id;//试题模块id
        public String para53_id;//标签id
        public String name;//试题模块名称
    }
}
