// Stand-in for the AliPlayer SDK's com.aliyun.downloader.AliMediaDownloader (the SDK is not
// served): the VOD downloader that AliyunDownloadManager drives. No downloader is behind it.
package com.aliyun.downloader;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public interface AliMediaDownloader {

    interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    void prepare(VidSts vidSts);

    void prepare(VidAuth vidAuth);

    void updateSource(VidSts vidSts);

    void selectItem(int index);

    void setSaveDir(String saveDir);

    void setDownloaderConfig(DownloaderConfig config);

    String getFilePath();

    void start();

    void stop();

    void release();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnProgressListener(OnProgressListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);
}
