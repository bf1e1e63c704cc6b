/*
 * Another user's notes: a page number, a BQUserInfoBean holding a username, and topic_list.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQOthersNotesBean {

    /**
     * page : 2
     * list : []
     * topic_list : []
     */

    public int page;
    public BQUserInfoBean userinfo;
    public List<BQNoteTotalBean.BQNoteBean> topic_list;

    public static class BQUserInfoBean {
        public String username;

    }
}
