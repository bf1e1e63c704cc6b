package com.zaldatra.wskj.aliyunplay.listener;

import com.aliyun.player.source.VidSts;

/**
 * 类说明：刷新鉴权信息回调
 */
public interface RefreshStsCallback {
    /**
     * 回调接口
     */
    VidSts refreshSts(String vid,
                           String quality,
                           String format,
                           String title,
                           boolean encript);
}
