/*
 * Callback contract used by AliyunDownloadManager, which calls every registered listener in turn.
 * Only the single-record onPrepared has a default, so implementers must provide every other
 * method.
 */
package com.aliyun.player.alivcplayerexpand.util.download;

import com.aliyun.player.bean.ErrorCode;

import java.util.List;

/**
 * 下载管理器的回调，都在主线程
 */
public interface AliyunDownloadInfoListener {

    /**
     * 准备完成：一个视频可下载的各个清晰度
     */
    void onPrepared(List<AliyunDownloadMediaInfo> infos);

    /**
     * 按清晰度准备（prepareDownloadByQuality）完成：选中的那一个清晰度
     */
    default void onPrepared(AliyunDownloadMediaInfo info) {
    }

    /**
     * 加入下载列表
     */
    void onAdd(AliyunDownloadMediaInfo info);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    /**
     * The manager uses ERROR_UNKNOWN when no error info arrives, and always passes null as
     * requestId.
     */
    void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId);

    /**
     * 超过同时下载数，排队等待
     */
    void onWait(AliyunDownloadMediaInfo info);

    void onDelete(AliyunDownloadMediaInfo info);

    void onDeleteAll();

    /**
     * 下载后的文件处理进度
     */
    void onFileProgress(AliyunDownloadMediaInfo info);
}
