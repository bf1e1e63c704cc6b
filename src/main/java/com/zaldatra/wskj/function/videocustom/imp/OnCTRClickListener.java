package com.zaldatra.wskj.function.videocustom.imp;

import com.zaldatra.wskj.function.videocustom.bean.CustomBean;

/**
 * Callbacks from a hotspot control to its host. startCountDown pairs with cancelCountDown.
 * setTagCloseCurrentHD only marks the control, and closeCurrentHD closes it. lastEvent and
 * nextEvent each receive the CustomBean to move to.
 */
public interface OnCTRClickListener {

    /**
     *  跳转下一道动作
     *  @param nextActionId 下一道动作的id
     */
    void nextAction(String nextActionId);

    /**
     * 添加弹幕
     * @param answer
     * @param isUser
     */
    void addDanmu(String answer, boolean isUser);

    /**
     * 弹出视频
     * @param videoBean
     */
    void playVideo(CustomBean.VideoBean videoBean);

    /**
     * 从头开始重新观看
     */
    void reStart();

    /**
     * 显示倒计时结果/答案
     * @param curResult
     * @param str
     */
    void showCountDownResult(String curResult, String str);

    /**
     * 开始倒计时
     */
    void startCountDown();

    /**
     * 关闭当前的热点控件
     */
    void closeCurrentHD();

    /**
     * 撤销上一个动作
     * @param lastesData
     */
    void lastEvent(CustomBean lastesData);

    /**
     * 下一个动作
     * @param customBean
     */
    void nextEvent(CustomBean customBean);

    /**
     * 撤销倒计时
     */
    void cancelCountDown();

    /**
     * 显示关闭
     */
    void showCloseView();

    /**
     * 标记要关闭的热点控件
     */
    void setTagCloseCurrentHD();

    /**
     * 关闭嵌套的视频
     */
    void closeCTRVideo();

    /**
     * 显示分数控件
     */
    void showCountDownAnly();

    /**
     * 显示提示
     * @param customBean
     * @param isAnalysis
     */
    void showTipView(CustomBean customBean, boolean isAnalysis);
}
