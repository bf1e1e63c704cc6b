/*
 * Wraps the library's player view with the type names and setters of an earlier interface. It
 * converts between local and library enums by constant name, and it turns track-change callbacks
 * into quality-change callbacks. It gates the control bar's download button on the global play
 * type, builds the cache configuration from plain arguments, and tracks the chosen speed and a
 * clamped volume itself. Callers should call updateScreenShow after changing
 * PlayParameter.PLAY_PARAM_TYPE, because the download button state is computed only when a
 * listener is set or when that method runs.
 */
package com.zaldatra.wskj.aliyunplay.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.zaldatra.wskj.aliyunplay.constants.PlayParameter;
import com.zaldatra.wskj.aliyunplay.listener.OnChangeQualityListener;
import com.zaldatra.wskj.aliyunplay.view.more.SpeedValue;

import java.util.Map;

/**
 * 早期页面使用的播放器控件：在 alivcplayerexpand 的播放器控件上保留早期的接口
 * （自己的皮肤与屏幕模式类型、清晰度切换回调、倍速、音量、边播边缓存）。
 */
public class AliyunVodPlayerView extends com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView {

    /**
     * 皮肤颜色
     */
    public enum Theme {
        Blue, Green, Orange, Red
    }

    /**
     * 播放器上被点击的功能
     */
    public enum PlayViewType {
        /** 下载 */
        Download,
        /** 投屏 */
        ScreenCast
    }

    /**
     * Only changeSpeed updates this, so speed set through the base class is not reflected by
     * getCurrentSpeed.
     */
    private SpeedValue mCurrentSpeed = SpeedValue.One;
    /**
     * Starts at 1.0, which getCurrentVolume reports until setCurrentVolume is called.
     */
    private float mCurrentVolume = 1.0f;
    private OnPlayerViewClickListener mOnPlayerViewClickListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTheme(Theme theme) {
        // Maps by constant name, so every local theme name must also exist in the library enum, or
        // valueOf throws IllegalArgumentException.
        setTheme(com.aliyun.player.alivcplayerexpand.theme.Theme.valueOf(theme.name()));
    }

    public void setOrientationChangeListener(final OnOrientationChangeListener listener) {
        // Wraps the callback to translate the library screen mode into the local enum by name; a
        // null listener clears the base listener.
        setOrientationChangeListener(listener == null ? null : new com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public void orientationChange(boolean from, com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode currentMode) {
                listener.orientationChange(from, AliyunScreenMode.valueOf(currentMode.name()));
            }
        });
    }

    /**
     * 点击播放器上的下载按钮时回调（当前播放方式为 vid 时显示下载按钮）
     */
    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        mOnPlayerViewClickListener = listener;
        // Refreshes the control bar at once, so setting or clearing the listener also shows or
        // removes download handling.
        updateScreenShow();
    }

    /**
     * 按当前播放方式（PlayParameter.PLAY_PARAM_TYPE）更新控制栏：本地与地址播放不能下载
     */
    public void updateScreenShow() {
        // Download handling is installed only when both a listener exists and the play type is
        // exactly "vidsts"; in every other case the control bar's download listener is cleared.
        if (mOnPlayerViewClickListener != null && "vidsts".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            mControlView.setOnDownloadClickListener(new ControlView.OnDownloadClickListener() {
                @Override
                public void onDownloadClick() {
                    if (mOnPlayerViewClickListener != null) {
                        // The screen mode is read at click time, so the callback gets the mode
                        // current then, not at setup.
                        mOnPlayerViewClickListener.onClick(AliyunScreenMode.valueOf(getScreenMode().name()), PlayViewType.Download);
                    }
                }
            });
        } else {
            mControlView.setOnDownloadClickListener(null);
        }
    }

    /**
     * 清晰度切换结果
     */
    public void setOnChangeQualityListener(final OnChangeQualityListener listener) {
        // The wrapped listener gets the track's definition on success. On failure it gets the
        // error code's value and message, with -1 and null when the error or its code is missing.
        setOnTrackChangedListener(listener == null ? null : new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                listener.onChangeQualitySuccess(trackInfo == null ? null : trackInfo.getVodDefinition());
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                listener.onChangeQualityFail(errorInfo == null || errorInfo.getCode() == null ? -1 : errorInfo.getCode().getValue(),
                        errorInfo == null ? null : errorInfo.getMsg());
            }
        });
    }

    /**
     * 边播边缓存
     *
     * @param maxDuration 最长缓存视频时长（秒）
     * @param maxSize     缓存目录最大（MB）
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = enable;
        cacheConfig.mDir = saveDir;
        cacheConfig.mMaxDurationS = maxDuration;
        // maxSize is cast to int; CacheConfig stores megabytes as an int, and values beyond int
        // range wrap.
        cacheConfig.mMaxSizeMB = (int) maxSize;
        setCacheConfig(cacheConfig);
    }

    public void setIsShowMore(boolean isShowMore) {
        mControlView.setMoreBtnVisibility(isShowMore ? VISIBLE : GONE);
    }

    /**
     * Records the enum before applying its multiplier, e.g. OneHalf passes 1.5f to the base
     * setSpeed.
     */
    public void changeSpeed(SpeedValue speedValue) {
        mCurrentSpeed = speedValue;
        setSpeed(speedValue.getValue());
    }

    public SpeedValue getCurrentSpeed() {
        return mCurrentSpeed;
    }

    /**
     * 音量（0~1）
     */
    public float getCurrentVolume() {
        return mCurrentVolume;
    }

    public void setCurrentVolume(float volume) {
        // Clamps to 0..1 before storing and applying, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
        mCurrentVolume = Math.max(0f, Math.min(1f, volume));
        mAliyunVodPlayer.setVolume(mCurrentVolume);
    }

    public int getScreenBrightness() {
        return getScreenBrightnessValue();
    }

    public MediaInfo getCurrentMediaInfo() {
        return getMediaInfo();
    }

    /**
     * 播放器各阶段耗时；播放器不提供时为 null
     */
    public Map<String, String> getAllDebugInfo() {
        // Always returns null; callers must handle that.
        return null;
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnPlayerViewClickListener {
        /**
         * screenMode is the mode at click time; viewType is Download for the control bar button.
         */
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }
}
