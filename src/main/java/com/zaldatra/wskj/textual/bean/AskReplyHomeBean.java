/*
 * Holds one entry for the feedback home list: a title, a count and an image resource id.
 */
package com.zaldatra.wskj.textual.bean;

/**
 * 问题反馈 item体
 *
 */

public class AskReplyHomeBean {
    public String title;
    public int count;
    public int imgId;

    public AskReplyHomeBean(String title, int count, int imgId) {
        this.title = title;
        this.count = count;
        this.imgId = imgId;
    }
}
