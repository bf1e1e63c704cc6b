/*
 * Holds the user's count of unfinished tasks and a list of study models, each an int type_id with
 * a type_name.
 */
package com.zaldatra.wskj.platform.bean;

import java.util.List;

public class StudyModelBean {

    public int user_notdone_tasknum;
    public List<ModelBean> study_models;

    public static class ModelBean{
        public int type_id;
        public String type_name;
    }

}
