/*
 * Eight callbacks. Five skip methods carry a PageIdEnum, two take an AliyunVodPlayerView, and
 * getDataStopVideo takes no arguments.
 */
package com.zaldatra.wskj.function.homepage.imp;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;

import java.util.Map;

public interface OnHomepageListener {

    void skipPlatform(int position, PageIdEnum pageIdEnum);

    void skipMyWork(String taskId, PageIdEnum pageId);

    /**
     * Takes both a String pageId and a PageIdEnum.
     */
    void skipNewList(String rankId, int type, String pageId, PageIdEnum pageIdEnum);

    void skipChooseBook(String algorithmId, String welfId, PageIdEnum pageIdEnum);

    /**
     * Parameters come as a loose Map, so the interface does not fix their keys.
     */
    void skipChooseCourse(Map<String, Object> parameter, PageIdEnum pageId);

    void videoFull(AliyunVodPlayerView playerView);

    void videoSmall(AliyunVodPlayerView playerView);

    void getDataStopVideo();
}
