package com.zaldatra.wskj.function.revisiontwo.imp;

import java.util.List;

/**
 * [描述]首页视频播放监听
 */
public interface HomepageListener {
    /**
     * [播放视频接口]
     * @param clickType 类型
     * @param url 地址
     */
    void playVideo(String clickType, String url);

    /**
     * [更新搜索列表]
     * @param keywordList 关键字
     */
    void updateSearchList(List<String> keywordList);
}
