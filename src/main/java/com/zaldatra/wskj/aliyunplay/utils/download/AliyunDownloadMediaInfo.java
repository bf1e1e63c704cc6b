package com.zaldatra.wskj.aliyunplay.utils.download;

/**
 * 早期页面的下载记录类型，与 alivcplayerexpand 的下载记录相同
 */
public class AliyunDownloadMediaInfo extends com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo {
}
