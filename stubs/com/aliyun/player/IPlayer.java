// Stand-in for the AliPlayer SDK's com.aliyun.player.IPlayer (the SDK is not served): the player
// interface with its states, modes and listener types. No decoder or renderer is behind it.
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

public interface IPlayer {

    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum RotateMode {ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270}

    enum MirrorMode {MIRROR_MODE_NONE, MIRROR_MODE_HORIZONTAL, MIRROR_MODE_VERTICAL}

    enum SeekMode {Accurate, Inaccurate}

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnSeiDataListener {
        void onSeiData(int type, byte[] data);
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnSubtitleDisplayListener {
        void onSubtitleExtAdded(int trackIndex, String url);

        void onSubtitleShow(int trackIndex, long id, String data);

        void onSubtitleHide(int trackIndex, long id);

        void onSubtitleHeader(int trackIndex, String header);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void redraw();

    void seekTo(long position);

    void seekTo(long position, SeekMode mode);

    long getDuration();

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    void setSpeed(float speed);

    void setVolume(float volume);

    void setMute(boolean mute);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void setMirrorMode(MirrorMode mode);

    void setRotateMode(RotateMode mode);

    void enableHardwareDecoder(boolean enable);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setCacheConfig(CacheConfig config);

    MediaInfo getMediaInfo();

    void snapshot();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnSeiDataListener(OnSeiDataListener l);

    void setOnSnapShotListener(OnSnapShotListener l);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnSubtitleDisplayListener(OnSubtitleDisplayListener l);

    void setOnTrackChangedListener(OnTrackChangedListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);
}
