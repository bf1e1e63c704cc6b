/*
 * Mutable value holder for one progress-bar marker: the constructor sets both strings, and the
 * getters and setters read and replace them without checks, so either may be null.
 */
package com.aliyun.player.alivcplayerexpand.bean;

/**
 * 进度条上的打点：time 为秒数字符串，content 为点击打点时显示的文字
 */
public class DotBean {

    private String time;
    private String content;

    public DotBean(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
