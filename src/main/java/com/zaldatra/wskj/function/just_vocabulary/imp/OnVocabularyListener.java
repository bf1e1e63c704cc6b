/*
 * Callback a vocabulary screen uses to pass audio playback, submission and study or review
 * navigation to its host.
 */
package com.zaldatra.wskj.function.just_vocabulary.imp;

public interface OnVocabularyListener {
    // 播放语音
    void playAudio(String audioUrl);
    // 提交
    void onSubmit();
    // 去学习
    void skipToStudy();
    // 去下一个学习计划
    void studyNextPlan();
    // 去复习
    void onReview();
}
