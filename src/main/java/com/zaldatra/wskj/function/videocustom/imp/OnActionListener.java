package com.zaldatra.wskj.function.videocustom.imp;

import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.view.VideoCustomView;

/**
 * Callbacks from an interaction view to the host player. closeActionView passes a long tag
 * together with the view being closed.
 */
public interface OnActionListener {
    /**
     * 跳转到下一个动作
     * @param actionId
     */
    void nextAction(String actionId);

    /**
     * 添加视频动作
     * @param videoBean
     */
    void addVideoAction(CustomBean.VideoBean videoBean);

    /**
     * 关闭当前交互
     * @param tag
     * @param curView
     */
    void closeActionView(long tag, VideoCustomView curView);

    /**
     * 开始播放视频
     */
    void startPlayVideo();

    /**
     * 停止播放视频（暂停）
     */
    void stopPlayVideo();

    /**
     * 判断完后播放视频
     */
    void reJudgePlay();

    /**
     * 锁定（正在播放视频）
     * @param lock
     */
    void setLockState(boolean lock);

    /**
     * 跳转测试
     */
    void skipToExam();
}
