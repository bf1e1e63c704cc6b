// Stand-in for the AliPlayer SDK's player engine (the SDK is not served). It decodes and renders
// nothing: it walks through the player states, reports them, the position and completion through
// the listeners the app sets, on the main thread. The length is read from a local file source; a
// vid source plays as a ten-minute clip; for any other source it is unknown (0) and the clock runs
// until the app stops it.
package com.aliyun.player;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

class StandInAliPlayer implements AliPlayer {

    private static final long TICK_MS = 1000;
    /** A vid names a video on the vod service, which isn't had here: it plays as a clip this long. */
    static final long VID_LENGTH_MS = 10 * 60 * 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mState = idle;
    private boolean mAutoPlay;
    private boolean mLoop;
    private float mSpeed = 1f;
    private long mDuration;
    private long mPosition;
    private long mLastTick;
    private boolean mRenderingStarted;
    private MediaInfo mMediaInfo;
    private PlayerConfig mConfig = new PlayerConfig();

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnRenderingStartListener mOnRenderingStartListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnStateChangedListener mOnStateChangedListener;

    /**
     * Position comes from elapsed uptime times the speed, not from decoded frames, and is reported
     * once a second: at speed 1.5, a tick 1000 ms after the last adds 1500 ms.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != started) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            mPosition += (long) ((now - mLastTick) * mSpeed);
            mLastTick = now;
            if (mDuration > 0 && mPosition >= mDuration) {
                mPosition = mDuration;
                reportPosition();
                complete();
                return;
            }
            reportPosition();
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    private void setSource(String videoId, String title, long duration) {
        mHandler.removeCallbacksAndMessages(null);
        mDuration = duration;
        mMediaInfo = new MediaInfo(videoId, title, (int) mDuration);
        mPosition = 0;
        mRenderingStarted = false;
        changeState(initalized);
    }

    @Override
    public void setDataSource(UrlSource source) {
        setSource(null, source == null ? null : source.getTitle(), source == null ? 0 : localDuration(source.getUri()));
    }

    private static long localDuration(String uri) {
        if (uri == null || (uri.contains("://") && !uri.startsWith("file://"))) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(Uri.parse(uri).getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void setDataSource(VidSts source) {
        // The credentials in vid sources are never checked, so no auth or expiry error ever comes.
        setSource(source.getVid(), source.getTitle(), VID_LENGTH_MS);
    }

    @Override
    public void setDataSource(VidAuth source) {
        setSource(source.getVid(), source.getTitle(), VID_LENGTH_MS);
    }

    @Override
    public void setDataSource(VidMps source) {
        setSource(source.getMediaId(), source.getTitle(), VID_LENGTH_MS);
    }

    @Override
    public void setDataSource(LiveSts source) {
        setSource(source.getStream(), null, 0);
    }

    @Override
    public void prepare() {
        if (mMediaInfo == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(ErrorCode.ERROR_UNKNOWN);
            errorInfo.setMsg("no data source");
            changeState(error);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(errorInfo);
            }
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != initalized && mState != stopped) {
                    return;
                }
                changeState(prepared);
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
                if (mAutoPlay && mState == prepared) {
                    start();
                    InfoBean infoBean = new InfoBean();
                    infoBean.setCode(InfoCode.AutoPlayStart);
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(infoBean);
                    }
                }
            }
        });
    }

    @Override
    public void start() {
        if (mState != prepared && mState != paused && mState != completion) {
            return;
        }
        if (mState == completion) {
            mPosition = 0;
        }
        changeState(started);
        // Rendering start fires at the first start after a source is set, with no frame drawn; the
        // SDK fires it on the first rendered frame.
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            if (mOnRenderingStartListener != null) {
                mOnRenderingStartListener.onRenderingStart();
            }
        }
        mLastTick = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    @Override
    public void pause() {
        if (mState == started) {
            mHandler.removeCallbacks(mTick);
            changeState(paused);
        }
    }

    @Override
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        if (mState != idle && mState != stopped) {
            changeState(stopped);
        }
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnRenderingStartListener = null;
        mOnSeekCompleteListener = null;
        mOnStateChangedListener = null;
        mState = idle;
    }

    @Override
    public void redraw() {
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    /**
     * The mode is ignored and the seek lands at once: 700000 on a ten-minute vid is clamped to
     * 600000, which then completes if playing.
     */
    @Override
    public void seekTo(long position, SeekMode mode) {
        mPosition = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
        mLastTick = SystemClock.uptimeMillis();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
                reportPosition();
                if (mState == started && mDuration > 0 && mPosition >= mDuration) {
                    complete();
                }
            }
        });
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Volume, mute, surface, mirror, rotation, decoder, cache and config settings change nothing
     * here, since nothing is rendered or heard.
     */
    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setMirrorMode(MirrorMode mode) {
    }

    @Override
    public void setRotateMode(RotateMode mode) {
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    @Override
    public PlayerConfig getConfig() {
        return mConfig;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        mConfig = config;
    }

    @Override
    public void setCacheConfig(CacheConfig config) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mState == prepared || mState == started || mState == paused || mState == completion
                ? mMediaInfo : null;
    }

    @Override
    public void snapshot() {
    }

    private void complete() {
        if (mLoop) {
            mPosition = 0;
            mLastTick = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, TICK_MS);
            return;
        }
        changeState(completion);
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    private void reportPosition() {
        if (mOnInfoListener != null) {
            InfoBean infoBean = new InfoBean();
            infoBean.setCode(InfoCode.CurrentPosition);
            infoBean.setExtraValue(mPosition);
            mOnInfoListener.onInfo(infoBean);
        }
    }

    private void changeState(int state) {
        mState = state;
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(state);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        mOnInfoListener = l;
    }

    /**
     * Loading, SEI, snapshot, subtitle, track and video size listeners are dropped, so they never
     * fire.
     */
    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        mOnRenderingStartListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    @Override
    public void setOnSeiDataListener(OnSeiDataListener l) {
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        mOnStateChangedListener = l;
    }

    @Override
    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener l) {
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
    }

    /**
     * Dropped, so it is never asked to refresh expiring credentials.
     */
    @Override
    public void setOnVerifyTimeExpireCallback(OnVerifyTimeExpireCallback callback) {
    }
}
