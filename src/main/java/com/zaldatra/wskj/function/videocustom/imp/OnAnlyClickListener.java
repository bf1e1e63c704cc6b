/*
 * One-method callback that hands its implementer a type string and a content string.
 */
package com.zaldatra.wskj.function.videocustom.imp;

public interface OnAnlyClickListener {
    void playAnlyVideo(String type, String content);// type类型 content视频
}
