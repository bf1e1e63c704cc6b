/*
 * Callbacks that receive a LessonBean to play; one variant also receives a list of integer ids.
 */
package com.zaldatra.wskj.vocational_education.imp;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;

import java.util.List;

public interface VEVideoSelectListener {
    void playVideo(LessonBean lessonBean);

    void playVideoToDialog(LessonBean lessonBean, List<Integer> ids);

}
