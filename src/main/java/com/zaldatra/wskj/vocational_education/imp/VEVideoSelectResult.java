/*
 * Single callback that reports a LessonBean together with an isOrder flag.
 */
package com.zaldatra.wskj.vocational_education.imp;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;

public interface VEVideoSelectResult {
    void playSuceess(boolean isOrder, LessonBean bean);
}
