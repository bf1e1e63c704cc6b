// Stand-in for the AliPlayer SDK's com.aliyun.downloader.AliDownloaderFactory (the SDK is not
// served). The downloader it returns prepares a vid with the definitions a vod video offers
// (LD, SD, HD) and reports every download as failed: downloading is not available.
package com.aliyun.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public class AliDownloaderFactory {

    public static AliMediaDownloader create(Context context) {
        return new StandInDownloader();
    }

    private static class StandInDownloader implements AliMediaDownloader {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private OnErrorListener mOnErrorListener;
        private OnPreparedListener mOnPreparedListener;
        private String mSaveDir;

        private void notAvailable() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnErrorListener != null) {
                        ErrorInfo info = new ErrorInfo();
                        info.setCode(ErrorCode.ERROR_UNKNOWN);
                        info.setMsg("video download is not available");
                        mOnErrorListener.onError(info);
                    }
                }
            });
        }

        @Override
        public void prepare(final VidSts vidSts) {
            if (vidSts == null) {
                notAvailable();
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnPreparedListener != null) {
                        MediaInfo info = new MediaInfo(vidSts.getVid(), vidSts.getTitle(), 0);
                        for (String definition : new String[]{"LD", "SD", "HD"}) {
                            info.getTrackInfos().add(new TrackInfo(TrackInfo.Type.TYPE_VOD, definition));
                        }
                        mOnPreparedListener.onPrepared(info);
                    }
                }
            });
        }

        @Override
        public void prepare(VidAuth vidAuth) {
            // A VidAuth source only gets the error, where the SDK would prepare it like a VidSts
            // one.
            notAvailable();
        }

        @Override
        public void updateSource(VidSts vidSts) {
        }

        /**
         * Ignored like updateSource, setDownloaderConfig and stop; the SDK picks the track to
         * download by this index.
         */
        @Override
        public void selectItem(int index) {
        }

        @Override
        public void setSaveDir(String saveDir) {
            mSaveDir = saveDir;
        }

        @Override
        public void setDownloaderConfig(DownloaderConfig config) {
        }

        @Override
        public String getFilePath() {
            // Always null, as nothing is saved under the kept save dir; the SDK gives the
            // downloaded file's path.
            return null;
        }

        @Override
        public void start() {
            notAvailable();
        }

        @Override
        public void stop() {
        }

        @Override
        public void release() {
            mOnErrorListener = null;
            mOnPreparedListener = null;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener l) {
            mOnPreparedListener = l;
        }

        @Override
        public void setOnProgressListener(OnProgressListener l) {
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener l) {
        }

        @Override
        public void setOnErrorListener(OnErrorListener l) {
            mOnErrorListener = l;
        }
    }
}
