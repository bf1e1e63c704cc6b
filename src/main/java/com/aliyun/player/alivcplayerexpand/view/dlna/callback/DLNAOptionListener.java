/*
 * ScreenCostingView notifies this listener before a cast play command and again with its result.
 */
package com.aliyun.player.alivcplayerexpand.view.dlna.callback;

/**
 * 投屏播放过程回调
 */
public interface DLNAOptionListener {

    /**
     * 开始投屏
     */
    void play();

    void playSuccess();

    void playFailed();
}
