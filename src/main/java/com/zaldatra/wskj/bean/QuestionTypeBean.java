/*
 * Maps a numeric question type id to a short code and a display name.
 */
package com.zaldatra.wskj.bean;

public class QuestionTypeBean {
    /**
     * {"type_id":1,"typenm":"single","type_name":"单选题"}
     */

    public int type_id;
    public String type_name;
    public String typenm;

}
