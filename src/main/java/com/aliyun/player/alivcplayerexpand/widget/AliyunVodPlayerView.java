/*
 * Builds its own layer stack in code (video surface, advert, control bar, loading spinner and tip
 * overlay) around one AliPlayer created at construction. Player callbacks update mPlayerState and
 * the control bar. Position reports drive the play-time limit, the furthest-reached position and
 * the progress listeners. Every source goes through resetForSource and then prepareSource, which
 * prepares with the player's auto play off. onPlayerPrepared then seeks to the start position and
 * starts only when auto play or a pending replay asks for it. The page's onResume, onStop and
 * onDestroy calls pause, resume and release the player and its watchers.
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.bean.DotBean;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.ITheme;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.function.AdvertCenterBean;
import com.aliyun.player.alivcplayerexpand.view.function.AdvertCenterView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;
import com.zaldatra.wskj.aliyunplay.listener.OnScreenCostingSingleTagListener;
import com.zaldatra.wskj.aliyunplay.listener.OnStoppedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 点播播放器控件：画面、控制栏、提示、启播广告；小屏/全屏切换、网络与方向监听；
 * 试看时长（播放到 playTime 后暂停并提示）、禁止拖动、打点等课程功能。
 */
public class AliyunVodPlayerView extends RelativeLayout implements ITheme {

    /** 播放器 */
    protected AliPlayer mAliyunVodPlayer;
    private SurfaceView mSurfaceView;
    protected ControlView mControlView;
    private AdvertCenterView mAdvertCenterView;
    private TextView mTipView;
    private ProgressBar mLoadingView;

    /**
     * Last state reported by the player or set here; it starts idle and is compared against
     * IPlayer constants throughout.
     */
    private int mPlayerState = IPlayer.idle;
    /**
     * Play state saved by onStop for onResume; idle means nothing is saved.
     */
    private int mLastPlayState = IPlayer.idle;
    /**
     * Updated by position reports and by seekTo; reTry resumes from this value.
     */
    private long mCurrentPosition;
    private long mDuration;
    private MediaInfo mMediaInfo;
    /**
     * Starts Small; changeScreenMode is the only place that changes it.
     */
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    /**
     * Applied in onPlayerPrepared rather than on the player, because prepareSource turns the
     * player's own auto play off.
     */
    private boolean mAutoPlay;
    /**
     * Starts at 1.0 to match the first entry of the speed cycle.
     */
    private float mSpeed = 1.0f;
    /**
     * Stays at -1 until setScreenBrightness stores a value.
     */
    private int mScreenBrightness = -1;
    private Theme mTheme = Theme.Blue;

    /** 当前播放源，重试时重新设置 */
    private Object mSource;
    /**
     * When empty, the media's own title is shown after prepare.
     */
    private String mTitle;
    /**
     * Passed unchanged to OnVideoPlayProgressListener with each progress report.
     */
    private String mAvid;
    private int mCurrentCollect;
    /** 准备好后跳到的位置（毫秒） */
    private long mStartPosition;
    /** 可播放时长（毫秒），大于 0 时播到此处即暂停并显示结束提示 */
    private long mPlayTime = -1;
    private String mStartTip;
    private String mEndTip;
    /**
     * Once set, start refuses to play until resetForSource clears it for a new source.
     */
    private boolean mPlayTimeReached;
    /** 重播：准备好后开始一次，不改变自动播放设置 */
    private boolean mReplayPending;
    /**
     * Kept so an advert click can hand the current source's bean to OnAdvertSkipListener.
     */
    private AdvertCenterBean mAdvertCenterBean;

    /**
     * While true, changeScreenMode forces Full and back presses do not leave full screen.
     */
    private boolean mNeedOnlyFullScreen;
    private boolean mIsShowTop = true;
    private boolean mHasStatue = true;
    private boolean mViewLanStatusBar;
    private boolean mVercalScreenShowImgBack = true;
    /**
     * With the default true, a small-screen back press finishes the Activity unless an
     * OnFinishListener is set.
     */
    private boolean mSmallBackFinish = true;
    /**
     * Read only when the orientation listener is about to be created.
     */
    private boolean mOrientationMonitor = true;
    private boolean mDanmakuVisible = true;
    /**
     * While set, single and double taps and orientation-driven switches are ignored.
     */
    private boolean mIsLock;
    private boolean mForbidProgressBar;
    private boolean mForbidSpeed;
    private boolean mForbidFastForward;
    private boolean mForbidFastForwardTip;
    /** 禁止快进时允许到达的最远位置（毫秒） */
    private long mMaxReachedPosition;
    /**
     * Owned copy of the dot list, so later changes to the caller's list do not affect redraws in
     * updateDotView.
     */
    private final List<DotBean> mDotBeans = new ArrayList<>();

    /** 是否是点击全屏按钮（而非转动手机）引起的屏幕切换 */
    public boolean mIsSelfScreemChange;

    /**
     * Non-null only while orientation watching is active; this prevents a second registration.
     */
    private OrientationEventListener mOrientationListener;
    private BroadcastReceiver mNetReceiver;
    /**
     * Assumed connected at start, so a first broadcast reporting a connection changes nothing.
     */
    private boolean mNetConnected = true;

    private IPlayer.OnPreparedListener mOutPreparedListener;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnRenderingStartListener mOutFirstFrameStartListener;
    private IPlayer.OnTrackChangedListener mOutTrackChangedListener;
    private IPlayer.OnSeekCompleteListener mOutSeekCompleteListener;
    private IPlayer.OnErrorListener mOutErrorListener;
    private IPlayer.OnSeiDataListener mOutSeiDataListener;
    private OnStoppedListener mOnStoppedListener;
    private NetConnectedListener mNetConnectedListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;
    private OnAccessInfoErrorListener mOnAccessInfoErrorListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private OnSeekStartListener mOnSeekStartListener;
    private OnFinishListener mOnFinishListener;
    private OnScreenCostingSingleTagListener mOnScreenCostingSingleTagListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private OnSoftKeyHideListener mOnSoftKeyHideListener;
    private TipsView.OnTipClickListener mOnTipClickListener;
    private OnTipsViewBackClickListener mOnTipsViewBackClickListener;
    private OnAdvertSkipListener mOnAdvertSkipListener;
    private ErrorNoFileListener mErrorNoFileListener;
    private VideoPlayProgressListener mVideoPlayProgressListener;
    private OnVideoPlayProgressListener mOnVideoPlayProgressListener;
    private OnAliyunScreenModeListener mOnAliyunScreenModeListener;
    private SmallBackListener mSmallBackListener;

    /** 提示层当前的含义 */
    private static final int TIP_NONE = 0;
    private static final int TIP_ERROR = 1;
    private static final int TIP_REPLAY = 2;
    private static final int TIP_END = 3;
    private static final int TIP_NET = 4;
    /**
     * Taps on TIP_END are ignored, and onBackClick uses OnTipsViewBackClickListener only when this
     * is not TIP_NONE.
     */
    private int mTipType = TIP_NONE;
    /**
     * Numeric value of the last player error, passed to onRetryPlay.
     */
    private int mErrorCode;

    public AliyunVodPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView();
    }

    //region 初始化

    private void initVideoView() {
        setBackgroundColor(Color.BLACK);
        // Views are added in z-order: surface at the bottom, then the advert, control bar and
        // spinner, and the tip overlay on top.
        initSurfaceView();
        initAliVcPlayer();
        initAdvertView();
        initControlView();
        initLoadingView();
        initTipView();
        initGesture();
        // Needs mControlView, so it must run after initControlView.
        setTheme(Theme.Blue);
    }

    private void initSurfaceView() {
        mSurfaceView = new SurfaceView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mSurfaceView, params);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mAliyunVodPlayer != null) {
                    // Rebinds the player each time a surface is created, because surfaceDestroyed
                    // detached the old one.
                    mAliyunVodPlayer.setDisplay(holder);
                    mAliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mAliyunVodPlayer != null) {
                    mAliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mAliyunVodPlayer != null) {
                    // Detaching on destroy keeps the player from rendering into a released
                    // surface.
                    mAliyunVodPlayer.setDisplay(null);
                }
            }
        });
    }

    private void initAliVcPlayer() {
        // Created with the application context, so the player holds no reference to the Activity.
        mAliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        mAliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onPlayerPrepared();
            }
        });
        mAliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // CurrentPosition info carries the position in its extra value; all position
                // handling is in onPositionChanged.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    onPositionChanged(infoBean.getExtraValue());
                } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    mPlayerState = IPlayer.started;
                    updatePlayState();
                }
            }
        });
        mAliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // The old state is read before it is overwritten, so OnStoppedListener fires on
                // the transition into stopped and not on repeated stopped reports.
                int oldState = mPlayerState;
                mPlayerState = newState;
                updatePlayState();
                if (newState == IPlayer.stopped && oldState != IPlayer.stopped && mOnStoppedListener != null) {
                    mOnStoppedListener.onStop();
                }
            }
        });
        mAliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                mLoadingView.setVisibility(VISIBLE);
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
            }

            @Override
            public void onLoadingEnd() {
                mLoadingView.setVisibility(GONE);
            }
        });
        mAliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The state and the replay tip are set before the outside completion listener
                // runs.
                mPlayerState = IPlayer.completion;
                updatePlayState();
                showReplay();
                if (mOutCompletionListener != null) {
                    mOutCompletionListener.onCompletion();
                }
            }
        });
        mAliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                onPlayerError(errorInfo);
            }
        });
        mAliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first rendered frame hides the spinner, just as the end of loading does.
                mLoadingView.setVisibility(GONE);
                if (mOutFirstFrameStartListener != null) {
                    mOutFirstFrameStartListener.onRenderingStart();
                }
            }
        });
        mAliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (mOutSeekCompleteListener != null) {
                    mOutSeekCompleteListener.onSeekComplete();
                }
            }
        });
        mAliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                if (mOutTrackChangedListener != null) {
                    mOutTrackChangedListener.onChangedSuccess(trackInfo);
                }
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                if (mOutTrackChangedListener != null) {
                    mOutTrackChangedListener.onChangedFail(trackInfo, errorInfo);
                }
            }
        });
        mAliyunVodPlayer.setOnSeiDataListener(new IPlayer.OnSeiDataListener() {
            @Override
            public void onSeiData(int type, byte[] data) {
                if (mOutSeiDataListener != null) {
                    mOutSeiDataListener.onSeiData(type, data);
                }
            }
        });
    }

    private void initAdvertView() {
        mAdvertCenterView = new AdvertCenterView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mAdvertCenterView, params);
        // Hidden until a source with an advert bean is set.
        mAdvertCenterView.setAdertGone();
        mAdvertCenterView.setOnAdertClickListener(new AdvertCenterView.OnAdertClickListener() {
            @Override
            public void clickVideo() {
                // A click is forwarded only when the current source came with a bean.
                if (mOnAdvertSkipListener != null && mAdvertCenterBean != null) {
                    mOnAdvertSkipListener.advertSkip(mAdvertCenterBean);
                }
            }
        });
    }

    private void initControlView() {
        mControlView = new ControlView(getContext());
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView.setOnPlayStateClickListener(new ControlView.OnPlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                // switchPlayerState runs first, then the listener receives mPlayerState as read at
                // that moment.
                switchPlayerState();
                if (mOnPlayStateBtnClickListener != null) {
                    mOnPlayStateBtnClickListener.onPlayBtnClick(mPlayerState);
                }
            }
        });
        mControlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int pos) {
                if (mOnSeekStartListener != null) {
                    mOnSeekStartListener.onSeekStart(pos);
                }
            }

            @Override
            public void onProgressChanged(int pos) {
            }

            @Override
            public void onSeekEnd(int pos) {
                // Only the end of a drag seeks, so the fast-forward and play-time limits in seekTo
                // apply to the final position.
                seekTo(pos);
            }
        });
        mControlView.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                // Marks the switch as button-driven, so the orientation listener does not undo it
                // while the phone is upright.
                mIsSelfScreemChange = true;
                if (mScreenMode == AliyunScreenMode.Small) {
                    selfFullScreen();
                } else {
                    selfSmallScreen();
                }
            }
        });
        mControlView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                onBackClick();
            }
        });
        mControlView.setOnSpeedClickListener(new ControlView.OnSpeedClickListener() {
            @Override
            public void onSpeedBtnClick(View view, List<String> speedList, String currentSpeed) {
                // 依次切换 1.0 / 1.25 / 1.5 / 2.0 倍速
                float[] speeds = {1.0f, 1.25f, 1.5f, 2.0f};
                // Finds the current speed in the cycle and moves to the next entry, wrapping 2.0
                // back to 1.0; for example, 1.25 is at index 1, so the next speed is speeds[2] =
                // 1.5. A speed not in the list leaves next at 0, giving 1.0.
                int next = 0;
                for (int i = 0; i < speeds.length; i++) {
                    if (speeds[i] == mSpeed) {
                        next = (i + 1) % speeds.length;
                        break;
                    }
                }
                // setSpeed does nothing while speed is forbidden, so the cycle does not advance.
                setSpeed(speeds[next]);
            }
        });
    }

    private void initLoadingView() {
        mLoadingView = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mLoadingView, params);
        mLoadingView.setVisibility(GONE);
    }

    private void initTipView() {
        mTipView = new TextView(getContext());
        mTipView.setTextColor(Color.WHITE);
        mTipView.setGravity(Gravity.CENTER);
        mTipView.setBackgroundColor(0xAA000000);
        // 16dp converted to pixels by the screen density.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mTipView.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Full size and added last, so while visible it covers the whole view and takes its taps.
        addView(mTipView, params);
        mTipView.setVisibility(GONE);
        mTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTipClick();
            }
        });
    }

    private void initGesture() {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture and
                // report taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Locked mode swallows the tap without toggling the control bar or calling
                // softKeyHide.
                if (mIsLock) {
                    return true;
                }
                if (mControlView.getVisibility() == VISIBLE) {
                    mControlView.hide();
                } else {
                    mControlView.show();
                }
                // Called on every unlocked single tap, whether the bar was shown or hidden.
                if (mOnSoftKeyHideListener != null) {
                    mOnSoftKeyHideListener.softKeyHide();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mIsLock) {
                    switchPlayerState();
                }
                return true;
            }
        });
        // Gestures are read from touches on the surface view only.
        mSurfaceView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }
    //endregion

    //region 播放器回调处理

    private void onPlayerPrepared() {
        mMediaInfo = mAliyunVodPlayer.getMediaInfo();
        // Prefers the media info duration when it is positive and falls back to the player's own
        // value.
        mDuration = mMediaInfo != null && mMediaInfo.getDuration() > 0 ? mMediaInfo.getDuration() : mAliyunVodPlayer.getDuration();
        mControlView.setDuration(mDuration);
        // A title given with the source wins; the media title is used only when none was given.
        if (mMediaInfo != null && TextUtils.isEmpty(mTitle)) {
            mControlView.setTitle(mMediaInfo.getTitle());
        }
        mPlayerState = IPlayer.prepared;
        mLoadingView.setVisibility(GONE);
        // The start position is used once and cleared, so a later prepare seeks only if something
        // sets it again, as reTry does.
        if (mStartPosition > 0) {
            seekTo((int) mStartPosition);
            mStartPosition = 0;
        }
        if (!TextUtils.isEmpty(mStartTip)) {
            Toast.makeText(getContext(), mStartTip, Toast.LENGTH_SHORT).show();
        }
        // The replay flag is copied and cleared before start, so it applies to this prepare only.
        boolean replayPending = mReplayPending;
        mReplayPending = false;
        // Even here start does nothing once the play-time limit has been reached.
        if (mAutoPlay || replayPending) {
            start();
        }
        if (mOutPreparedListener != null) {
            mOutPreparedListener.onPrepared();
        }
    }

    private void onPositionChanged(long position) {
        mCurrentPosition = position;
        // Tracks the furthest position reached, which caps seeks while fast-forward is forbidden.
        if (position > mMaxReachedPosition) {
            mMaxReachedPosition = position;
        }
        mControlView.setVideoPosition(position);
        // With a 300000 ms limit, a report of 300200 pauses playback and skips the progress
        // callbacks for that report.
        if (mPlayTime > 0 && position >= mPlayTime) {
            onPlayTimeReached();
            return;
        }
        videoPlayProgress(position, mDuration);
    }

    /**
     * 可播放时长已到：暂停，显示结束提示，之后不再开始
     */
    private void onPlayTimeReached() {
        mPlayTimeReached = true;
        mAliyunVodPlayer.pause();
        // The default end text is used when none was given; taps on TIP_END are ignored, so this
        // overlay stays.
        showTip(TIP_END, TextUtils.isEmpty(mEndTip) ? "试看已结束" : mEndTip);
    }

    private void onPlayerError(ErrorInfo errorInfo) {
        mPlayerState = IPlayer.error;
        mLoadingView.setVisibility(GONE);
        updatePlayState();
        // A null ErrorInfo or a null code maps to ERROR_UNKNOWN, so mErrorCode always holds a
        // value for the retry path.
        ErrorCode code = errorInfo == null ? ErrorCode.ERROR_UNKNOWN : errorInfo.getCode();
        mErrorCode = code == null ? ErrorCode.ERROR_UNKNOWN.getValue() : code.getValue();
        String msg = errorInfo == null ? null : errorInfo.getMsg();
        // The retry hint goes on a new line after the message or the default text.
        showTip(TIP_ERROR, (TextUtils.isEmpty(msg) ? "播放出错" : msg) + "\n点击重试");
        // Expired-credential codes go to OnTimeExpiredErrorListener; updateAuthInfo or
        // updateStsInfo can then change what a retry prepares.
        if (code == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED || code == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME) {
            if (mOnTimeExpiredErrorListener != null) {
                mOnTimeExpiredErrorListener.onTimeExpiredError();
            }
        } else if (code == ErrorCode.ERROR_SERVER_POP_UNKNOWN) {
            if (mOnAccessInfoErrorListener != null) {
                mOnAccessInfoErrorListener.onAccessInfoError();
            }
        }
        // The outside listener is told last, after the tip is shown and any credential listener
        // has run.
        if (mOutErrorListener != null) {
            mOutErrorListener.onError(errorInfo);
        }
    }

    private void updatePlayState() {
        boolean playing = mPlayerState == IPlayer.started;
        mControlView.setPlayState(playing);
        // The advert overlay follows pause: it is visible only while paused and hidden in every
        // other state.
        mAdvertCenterView.setAdvertVisible(mPlayerState == IPlayer.paused ? VISIBLE : GONE);
    }

    private void onTipClick() {
        // The type is saved before hideTip resets it to TIP_NONE.
        int type = mTipType;
        if (type == TIP_END) {
            // The end-of-trial overlay cannot be dismissed by tapping.
            return;
        }
        hideTip();
        if (type == TIP_ERROR) {
            // A tip listener replaces the built-in reTry; without one, the current source is
            // prepared again from the last position.
            if (mOnTipClickListener != null) {
                mOnTipClickListener.onRetryPlay(mErrorCode);
            } else {
                reTry();
            }
        } else if (type == TIP_REPLAY) {
            // For the replay and network tips the listener is only notified; the view replays or
            // restarts itself either way.
            if (mOnTipClickListener != null) {
                mOnTipClickListener.onReplay();
            }
            replay();
        } else if (type == TIP_NET) {
            if (mOnTipClickListener != null) {
                mOnTipClickListener.onContinuePlay();
            }
            start();
        }
    }

    private void showTip(int type, String text) {
        mTipType = type;
        mTipView.setText(text);
        mTipView.setVisibility(VISIBLE);
    }

    private void hideTip() {
        mTipType = TIP_NONE;
        mTipView.setVisibility(GONE);
    }
    //endregion

    //region 播放源

    private void resetForSource(String title, long startPosition, AdvertCenterBean advertCenterBean) {
        hideTip();
        mTitle = title;
        mControlView.setTitle(title);
        mStartPosition = startPosition;
        mCurrentPosition = 0;
        // The fast-forward cap restarts at the start position, so starting at 120000 ms allows
        // seeks up to 120000 and no further until playback passes it.
        mMaxReachedPosition = startPosition;
        mDuration = 0;
        mMediaInfo = null;
        mPlayTimeReached = false;
        mReplayPending = false;
        mAdvertCenterBean = advertCenterBean;
        if (advertCenterBean != null) {
            // The advert image is shown from the start of each new source that has a bean.
            mAdvertCenterView.setAdertShow(advertCenterBean.img);
        } else {
            mAdvertCenterView.setAdertGone();
        }
        // The spinner shows until prepare, loading end or the first frame hides it.
        mLoadingView.setVisibility(VISIBLE);
    }

    private void prepareSource(Object source) {
        // Stored so that reTry and replay can prepare the same object again.
        mSource = source;
        // Stops current playback before switching the data source.
        mAliyunVodPlayer.stop();
        if (source instanceof VidSts) {
            mAliyunVodPlayer.setDataSource((VidSts) source);
        } else if (source instanceof VidAuth) {
            mAliyunVodPlayer.setDataSource((VidAuth) source);
        } else if (source instanceof VidMps) {
            mAliyunVodPlayer.setDataSource((VidMps) source);
        } else if (source instanceof UrlSource) {
            mAliyunVodPlayer.setDataSource((UrlSource) source);
        }
        // The player's auto play is turned off on every prepare; whether to start is decided in
        // onPlayerPrepared.
        mAliyunVodPlayer.setAutoPlay(false);
        mAliyunVodPlayer.prepare();
    }

    public void setVidSts(VidSts vidSts) {
        setVidSts(vidSts, 0, null);
    }

    public void setVidSts(VidSts vidSts, long startPosition) {
        setVidSts(vidSts, startPosition, null);
    }

    public void setVidSts(VidSts vidSts, long startPosition, AdvertCenterBean advertCenterBean) {
        // A playTime of -1 means no limit.
        setVidSts(vidSts, startPosition, -1, null, null, advertCenterBean);
    }

    /**
     * @param startPosition 开始位置（毫秒）
     * @param playTime      可播放时长（毫秒），小于等于 0 为不限
     * @param startTip      开始播放时的提示
     * @param endTip        可播放时长到了之后的提示
     */
    public void setVidSts(VidSts vidSts, long startPosition, long playTime, String startTip, String endTip, AdvertCenterBean advertCenterBean) {
        // A null source is ignored, and current playback is left untouched.
        if (vidSts == null) {
            return;
        }
        resetForSource(vidSts.getTitle(), startPosition, advertCenterBean);
        mPlayTime = playTime;
        mStartTip = startTip;
        mEndTip = endTip;
        prepareSource(vidSts);
    }

    public void setAuthInfo(VidAuth vidAuth) {
        if (vidAuth == null) {
            return;
        }
        resetForSource(vidAuth.getTitle(), 0, null);
        // Auth sources play without a time limit.
        mPlayTime = -1;
        prepareSource(vidAuth);
    }

    public void setVidMps(VidMps vidMps) {
        if (vidMps == null) {
            return;
        }
        // A null title lets the media's own title show after prepare.
        resetForSource(null, 0, null);
        mPlayTime = -1;
        prepareSource(vidMps);
    }

    public void setLocalSource(UrlSource urlSource) {
        setLocalSource(urlSource, 0, null);
    }

    public void setLocalSource(UrlSource urlSource, long startPosition) {
        setLocalSource(urlSource, startPosition, null);
    }

    /**
     * 播放本地文件或网络地址；本地文件不存在时回调 ErrorNoFileListener
     */
    public void setLocalSource(UrlSource urlSource, long startPosition, AdvertCenterBean advertCenterBean) {
        if (urlSource == null) {
            return;
        }
        String uri = urlSource.getUri();
        if (!TextUtils.isEmpty(uri) && !uri.contains("://") || uri != null && uri.startsWith("file://")) {
            String path = uri.startsWith("file://") ? Uri.parse(uri).getPath() : uri;
            // A missing file is reported and the method returns before any state is reset, so
            // current playback continues.
            if (path == null || !new File(path).exists()) {
                if (mErrorNoFileListener != null) {
                    mErrorNoFileListener.fileExitError();
                }
                return;
            }
        }
        resetForSource(urlSource.getTitle(), startPosition, advertCenterBean);
        mPlayTime = -1;
        prepareSource(urlSource);
    }

    /**
     * 凭证更新后，之后的重试使用新凭证
     */
    public void updateAuthInfo(VidAuth vidAuth) {
        // Replaces the stored object only when the current source is an auth source; nothing is
        // re-prepared until a retry.
        if (mSource instanceof VidAuth && vidAuth != null) {
            mSource = vidAuth;
        }
    }

    public void updateStsInfo(StsInfo stsInfo) {
        if (mSource instanceof VidSts && stsInfo != null) {
            // Changes the stored VidSts in place, so the next reTry or replay prepares with the
            // new credentials.
            VidSts vidSts = (VidSts) mSource;
            vidSts.setAccessKeyId(stsInfo.getAccessKeyId());
            vidSts.setAccessKeySecret(stsInfo.getAccessKeySecret());
            vidSts.setSecurityToken(stsInfo.getSecurityToken());
        }
    }

    /**
     * 从当前位置重新播放当前的源
     */
    public void reTry() {
        if (mSource == null) {
            return;
        }
        hideTip();
        // onPlayerPrepared seeks to this position when it is above 0, and starts only if auto play
        // is on.
        mStartPosition = mCurrentPosition;
        mLoadingView.setVisibility(VISIBLE);
        prepareSource(mSource);
    }

    private void replay() {
        if (mSource == null) {
            return;
        }
        // Resetting both positions makes onPlayerPrepared skip the seek.
        mStartPosition = 0;
        mCurrentPosition = 0;
        // Forces one start after prepare even with auto play off.
        mReplayPending = true;
        prepareSource(mSource);
    }

    public void showReplay() {
        showTip(TIP_REPLAY, "重播");
    }
    //endregion

    //region 播放控制

    public void start() {
        // After the play-time limit nothing restarts playback, including the network tip's
        // continue path and replay.
        if (mPlayTimeReached) {
            return;
        }
        // Starting hides any overlay, such as the network tip.
        hideTip();
        mAliyunVodPlayer.start();
    }

    public void pause() {
        mAliyunVodPlayer.pause();
    }

    private void switchPlayerState() {
        // Paused or prepared starts, completion replays from 0, and other states such as stopped
        // or error do nothing.
        if (mPlayerState == IPlayer.started) {
            pause();
        } else if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) {
            start();
        } else if (mPlayerState == IPlayer.completion) {
            replay();
        }
    }

    public boolean isPlaying() {
        return mPlayerState == IPlayer.started;
    }

    /**
     * 跳到 position（毫秒）。禁止快进时不能超过已播放到的最远位置。
     */
    public void seekTo(int position) {
        long target = position;
        // Trace: with fast-forward forbidden and 60000 ms reached, a request for 90000 becomes
        // 60000; with a 50000 ms play-time limit it then becomes 50000.
        if (mForbidFastForward && target > mMaxReachedPosition) {
            target = mMaxReachedPosition;
            if (mForbidFastForwardTip) {
                Toast.makeText(getContext(), "不能快进到未观看的部分", Toast.LENGTH_SHORT).show();
            }
        }
        if (mPlayTime > 0 && target >= mPlayTime) {
            target = mPlayTime;
        }
        // The position and the bar update at once, before the player reports the seek as complete.
        mCurrentPosition = target;
        mControlView.setVideoPosition(target);
        // A global config flag chooses between an accurate and an inexact seek.
        mAliyunVodPlayer.seekTo(target, GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule ? IPlayer.SeekMode.Accurate : IPlayer.SeekMode.Inaccurate);
    }

    protected void setSpeed(float speed) {
        if (mForbidSpeed) {
            return;
        }
        mSpeed = speed;
        mAliyunVodPlayer.setSpeed(speed);
        // The label is the float followed by X, for example 1.25X or 1.0X.
        mControlView.setSpeedText(speed + "X");
    }

    protected float getSpeed() {
        return mSpeed;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    public void setLastPlayState(int lastPlayState) {
        mLastPlayState = lastPlayState;
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public long getDuration() {
        // Falls back to the player's value before prepare has cached a duration.
        return mDuration > 0 ? mDuration : mAliyunVodPlayer.getDuration();
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public AliyunScreenMode getScreenMode() {
        return mScreenMode;
    }

    /**
     * 每次播放进度变化时调用（毫秒），子类可扩展
     */
    public void videoPlayProgress(long currentTime, long duration) {
        if (mVideoPlayProgressListener != null) {
            // Both listeners receive the duration before the position, the reverse of this
            // method's parameter order.
            mVideoPlayProgressListener.playProgress(duration, currentTime);
        }
        if (mOnVideoPlayProgressListener != null) {
            mOnVideoPlayProgressListener.playProgress(mAvid, duration, currentTime);
        }
    }
    //endregion

    //region 配置

    public void setEnableHardwareDecoder(boolean enable) {
        mAliyunVodPlayer.enableHardwareDecoder(enable);
    }

    public void setRenderMirrorMode(IPlayer.MirrorMode mode) {
        mAliyunVodPlayer.setMirrorMode(mode);
    }

    public void setRenderRotate(IPlayer.RotateMode mode) {
        mAliyunVodPlayer.setRotateMode(mode);
    }

    public PlayerConfig getPlayerConfig() {
        return mAliyunVodPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mAliyunVodPlayer.setConfig(playerConfig);
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        mAliyunVodPlayer.setCacheConfig(cacheConfig);
    }

    public void setOutOnVerifyTimeExpireCallback(AliPlayer.OnVerifyTimeExpireCallback callback) {
        mAliyunVodPlayer.setOnVerifyTimeExpireCallback(callback);
    }

    @Override
    public void setTheme(Theme theme) {
        mTheme = theme;
        mControlView.setTheme(theme);
    }

    /**
     * 本地日志开关（播放器没有本地日志时不做处理）
     */
    public void enableNativeLog() {
    }

    public void hideDanmakuView() {
        mDanmakuVisible = false;
    }

    /**
     * 锁定为全屏横屏
     */
    public void lockFullLandscape(boolean lock) {
        needOnlyFullScreenPlay(lock);
    }

    /**
     * 全屏时右侧按钮：是否显示右侧栏，及收藏、下载、分享、评价按钮是否显示
     */
    public void setRightClickListener(boolean showRight, boolean collect, boolean download, boolean share, boolean appraise,
                                      ControlView.OnRightClickListener listener) {
        mControlView.setRightClickListener(showRight, collect, download, share, appraise, listener);
    }

    public void needOnlyFullScreenPlay(boolean onlyFullScreen) {
        mNeedOnlyFullScreen = onlyFullScreen;
        // Turning it off does not return to small screen; it only stops forcing full screen.
        if (onlyFullScreen) {
            changeScreenMode(AliyunScreenMode.Full);
        }
    }

    /**
     * 小屏时是否显示标题栏
     */
    public void setIsShowTop(boolean isShowTop) {
        mIsShowTop = isShowTop;
        // The top bar shows only when requested and either in full screen or with the small-screen
        // back button enabled; setVercalScreenShowImgBack and changeScreenMode call this again.
        mControlView.setShowTop(isShowTop && (mVercalScreenShowImgBack || mScreenMode == AliyunScreenMode.Full));
    }

    /**
     * 页面是否由状态栏（全屏时是否由页面改变方向）
     */
    public void setHasStatue(boolean hasStatue) {
        mHasStatue = hasStatue;
    }

    /**
     * 全屏时隐藏状态栏
     */
    public void setViewLanStatusBar(boolean viewLanStatusBar) {
        mViewLanStatusBar = viewLanStatusBar;
    }

    /**
     * 竖屏（小屏）时是否显示返回按钮所在的标题栏
     */
    public void setVercalScreenShowImgBack(boolean show) {
        mVercalScreenShowImgBack = show;
        setIsShowTop(mIsShowTop);
    }

    /**
     * 小屏点返回：finish 为 true 时结束页面，否则回调 listener
     */
    public void setSmallBackFinish(boolean finish, SmallBackListener listener) {
        mSmallBackFinish = finish;
        mSmallBackListener = listener;
    }

    /**
     * 是否随手机转动切换全屏
     */
    public void setOrientationManitor(boolean monitor) {
        mOrientationMonitor = monitor;
        // Turning it off removes an active listener; turning it on takes effect at the next
        // startOrientationWatchDog, such as in onResume.
        if (!monitor) {
            stopOrientationWatchDog();
        }
    }

    public void setAvid(String avid) {
        mAvid = avid;
    }

    public String getAvid() {
        return mAvid;
    }

    public void setCurrentCollect(int currentCollect) {
        mCurrentCollect = currentCollect;
    }

    public void setScreenBrightness(int brightness) {
        mScreenBrightness = brightness;
        Activity activity = getActivity();
        // Negative values are stored only, and the window keeps its brightness; 150 is capped at
        // 100, giving 1.0f.
        if (activity != null && brightness >= 0) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = Math.min(100, brightness) / 100f;
            activity.getWindow().setAttributes(lp);
        }
    }

    protected int getScreenBrightnessValue() {
        return mScreenBrightness;
    }

    public void setControlViewVisible(int visibility) {
        mControlView.setVisibility(visibility);
    }

    public void setControllViewTopVisible(int visibility) {
        mControlView.setTopBarVisibility(visibility);
    }

    public void setScreenModeViewVisible(int visibility) {
        mControlView.setScreenModeBtnVisibility(visibility);
    }

    public void forbidProgressBar(boolean forbid) {
        mForbidProgressBar = forbid;
        mControlView.setForbidSeek(forbid);
    }

    /**
     * 禁止快进到没看过的部分；second 为已看到的位置（秒），isTip 为拦截时是否提示
     */
    public void forbidFastForward(boolean isTip, long second) {
        mForbidFastForward = true;
        mForbidFastForwardTip = isTip;
        // Seconds are converted to ms and never lower the cap: 90 s with 120000 ms already reached
        // keeps 120000.
        mMaxReachedPosition = Math.max(mMaxReachedPosition, second * 1000);
    }

    public void forbidSpeedPlay(boolean forbid) {
        if (forbid) {
            // Speed is reset to 1.0 before the flag is set, because setSpeed refuses changes while
            // speed is forbidden.
            setSpeed(1.0f);
        }
        mForbidSpeed = forbid;
        mControlView.setForbidSpeed(forbid);
    }

    public void setDotInfo(List<DotBean> dotBeans) {
        mDotBeans.clear();
        // A null list clears all dots.
        if (dotBeans != null) {
            mDotBeans.addAll(dotBeans);
        }
        mControlView.setDotInfo(mDotBeans);
    }

    public void removeDotMsg() {
        mControlView.removeDots();
    }

    /**
     * 重新画打点（方向改变后）；isLandscape 为当前是否横屏
     */
    public void updateDotView(boolean isLandscape) {
        mControlView.setDotInfo(mDotBeans);
    }

    /**
     * 锁屏：控制栏隐藏，手势不响应
     */
    public void hdLockScreen(boolean isLock) {
        // Also blocks the orientation listener from switching modes while locked.
        mIsLock = isLock;
        if (isLock) {
            mControlView.hide();
        } else {
            mControlView.show();
        }
    }

    public void dismissGestureDialog() {
    }

    public boolean isSelfScreemChange() {
        return mIsSelfScreemChange;
    }
    //endregion

    //region 屏幕模式

    /**
     * 点击全屏按钮
     */
    public void selfFullScreen() {
        changeScreenMode(AliyunScreenMode.Full);
    }

    /**
     * 点击退出全屏
     */
    public void selfSmallScreen() {
        changeScreenMode(AliyunScreenMode.Small);
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        // Button-driven switches use sensor landscape, not the reverse orientation.
        changeScreenMode(mode, false);
    }

    /**
     * 切换小屏/全屏；isReverse 为 true 时全屏使用反向横屏
     */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        // In only-full-screen mode every request, including Small, becomes Full.
        if (mNeedOnlyFullScreen) {
            mode = AliyunScreenMode.Full;
        }
        AliyunScreenMode old = mScreenMode;
        mScreenMode = mode;
        // The UI is refreshed even when the mode is unchanged, so needOnlyFullScreenPlay on a view
        // already in full screen still updates the bar.
        mControlView.setScreenModeStatus(mode);
        setIsShowTop(mIsShowTop);
        mAdvertCenterView.setOrientaion(mode);
        // Orientation, window flags and listeners change only on a real switch.
        if (old == mode) {
            return;
        }
        Activity activity = getActivity();
        // With mHasStatue false, the Activity's orientation is left to the host.
        if (activity != null && mHasStatue) {
            // Sensor landscape allows either landscape side, while the reverse flag pins the
            // upside-down one.
            int landscape = isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full ? landscape : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (activity != null && mViewLanStatusBar) {
            if (mode == AliyunScreenMode.Full) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (mOrientationChangeListener != null) {
            // The first argument is true when leaving small screen.
            mOrientationChangeListener.orientationChange(old == AliyunScreenMode.Small, mode);
        }
        if (mOnAliyunScreenModeListener != null) {
            mOnAliyunScreenModeListener.changeScreenMode(mode);
        }
    }

    /**
     * 返回：全屏时退出全屏，小屏时按返回按钮的设置处理
     */
    public void backLast() {
        onBackClick();
    }

    private void onBackClick() {
        // Order of handling: leave full screen, then the tip back listener while an overlay is
        // shown, then the finish listener, then finishing the Activity or calling the small-back
        // listener.
        if (mScreenMode == AliyunScreenMode.Full && !mNeedOnlyFullScreen) {
            mIsSelfScreemChange = true;
            selfSmallScreen();
            return;
        }
        if (mOnTipsViewBackClickListener != null && mTipType != TIP_NONE) {
            mOnTipsViewBackClickListener.onBackClick();
            return;
        }
        if (mOnFinishListener != null) {
            mOnFinishListener.onFinishClick();
        } else if (mSmallBackFinish) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (mSmallBackListener != null) {
            mSmallBackListener.smallBack();
        }
    }

    /**
     * 返回键：全屏时退出全屏并返回 false（事件已处理），否则返回 true
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key in a switchable full screen is consumed; every other key returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && mScreenMode == AliyunScreenMode.Full && !mNeedOnlyFullScreen) {
            mIsSelfScreemChange = true;
            selfSmallScreen();
            return false;
        }
        return true;
    }

    public void startOrientationWatchDog() {
        // Does nothing when monitoring is off or a listener already exists, so repeated onResume
        // calls register only once.
        if (!mOrientationMonitor || mOrientationListener != null) {
            return;
        }
        mOrientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN || mIsLock) {
                    return;
                }
                // Landscape is within 30 degrees of 90 or 270, and portrait within 30 of 0; for
                // example, 100 is landscape, while 45 is neither and changes nothing.
                boolean landscape = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
                boolean portrait = orientation < 30 || orientation > 330;
                if (landscape && mScreenMode == AliyunScreenMode.Small) {
                    // A sensor-driven switch to full clears the button flag, so turning back
                    // upright returns to small screen.
                    mIsSelfScreemChange = false;
                    changeScreenMode(AliyunScreenMode.Full);
                } else if (portrait && mScreenMode == AliyunScreenMode.Full && !mIsSelfScreemChange) {
                    changeScreenMode(AliyunScreenMode.Small);
                }
            }
        };
        // Without an orientation sensor the listener is kept but never enabled, so it is not
        // created again.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    public void stopOrientationWatchDog() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }
    //endregion

    //region 网络

    /**
     * 监听网络：断网时回调 onNetUnConnected 并提示，恢复时回调 onReNetConnected
     */
    public void startNetWatch() {
        if (mNetReceiver != null) {
            return;
        }
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                boolean connected = info != null && info.isConnected();
                // Only real changes act; repeated broadcasts with the same state, such as the
                // first sticky one while connected, are ignored.
                if (connected == mNetConnected) {
                    return;
                }
                mNetConnected = connected;
                if (connected) {
                    if (mTipType == TIP_NET) {
                        // Reconnecting hides only the network tip, leaving an error or replay tip
                        // in place, and does not restart playback.
                        hideTip();
                    }
                    if (mNetConnectedListener != null) {
                        mNetConnectedListener.onReNetConnected(true);
                    }
                } else {
                    // Disconnecting replaces whatever tip is shown; a tap on it then calls start.
                    showTip(TIP_NET, "网络已断开，点击继续播放");
                    if (mNetConnectedListener != null) {
                        mNetConnectedListener.onNetUnConnected();
                    }
                }
            }
        };
        // Registered on the application context; stopNetWatch, called from onDestroy, unregisters
        // it there.
        getContext().getApplicationContext().registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void stopNetWatch() {
        if (mNetReceiver != null) {
            try {
                // Unregistering a receiver the context does not know throws
                // IllegalArgumentException, which is ignored here.
                getContext().getApplicationContext().unregisterReceiver(mNetReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            mNetReceiver = null;
        }
    }
    //endregion

    //region 生命周期

    /**
     * 页面回到前台：之前在播放则继续播放
     */
    public void onResume() {
        startOrientationWatchDog();
        // Resumes when onStop saved started, or when auto play is on and the player is paused
        // without onStop having saved paused. For example, playing at onStop saves started and
        // resumes here, while paused at onStop saves paused and stays paused.
        if (mLastPlayState == IPlayer.started || (mAutoPlay && mPlayerState == IPlayer.paused && mLastPlayState != IPlayer.paused)) {
            if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) {
                start();
            }
        }
        // The saved state is cleared so the next onStop records a fresh one.
        mLastPlayState = IPlayer.idle;
    }

    /**
     * 页面进入后台：暂停
     */
    public void onStop() {
        stopOrientationWatchDog();
        if (mPlayerState == IPlayer.started) {
            // Only records when nothing is saved, so a state set through setLastPlayState is kept.
            if (mLastPlayState == IPlayer.idle) {
                mLastPlayState = IPlayer.started;
            }
            pause();
        } else if (mPlayerState == IPlayer.paused && mLastPlayState == IPlayer.idle) {
            mLastPlayState = IPlayer.paused;
        }
    }

    public void onDestroy() {
        stopOrientationWatchDog();
        stopNetWatch();
        if (mAliyunVodPlayer != null) {
            // The player is stopped and released; this view should not be used for playback
            // afterwards.
            mAliyunVodPlayer.stop();
            mAliyunVodPlayer.release();
        }
        // Reset so that isPlaying and switchPlayerState see an idle player.
        mPlayerState = IPlayer.idle;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks the base contexts of ContextWrappers until an Activity is found; an application or
        // service context gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
    //endregion

    //region 监听设置

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        mOutPreparedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        mOutCompletionListener = l;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        mOutFirstFrameStartListener = l;
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener l) {
        mOutTrackChangedListener = l;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        mOutSeekCompleteListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        mOutErrorListener = l;
    }

    public void setSeiDataListener(IPlayer.OnSeiDataListener l) {
        mOutSeiDataListener = l;
    }

    public void setOnStoppedListener(OnStoppedListener l) {
        mOnStoppedListener = l;
    }

    public void setNetConnectedListener(NetConnectedListener l) {
        mNetConnectedListener = l;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener l) {
        mOrientationChangeListener = l;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener l) {
        mOnTimeExpiredErrorListener = l;
    }

    public void setOnAccessInfoErrorListener(OnAccessInfoErrorListener l) {
        mOnAccessInfoErrorListener = l;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) {
        mOnPlayStateBtnClickListener = l;
    }

    public void setOnSeekStartListener(OnSeekStartListener l) {
        mOnSeekStartListener = l;
    }

    public void setOnFinishListener(OnFinishListener l) {
        mOnFinishListener = l;
    }

    public void setOnScreenCostingSingleTagListener(OnScreenCostingSingleTagListener l) {
        mOnScreenCostingSingleTagListener = l;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener l) {
        mOnScreenBrightnessListener = l;
    }

    public void setSoftKeyHideListener(OnSoftKeyHideListener l) {
        mOnSoftKeyHideListener = l;
    }

    public void setOnTipClickListener(TipsView.OnTipClickListener l) {
        mOnTipClickListener = l;
    }

    public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener l) {
        mOnTipsViewBackClickListener = l;
    }

    public void setOnAdvertSkipListener(OnAdvertSkipListener l) {
        mOnAdvertSkipListener = l;
    }

    public void setErrorNoFileListener(ErrorNoFileListener l) {
        mErrorNoFileListener = l;
    }

    public void setVideoPlayProgressListener(VideoPlayProgressListener l) {
        mVideoPlayProgressListener = l;
    }

    public void setOnVideoPlayProgressListener(OnVideoPlayProgressListener l) {
        mOnVideoPlayProgressListener = l;
    }

    public void setOnAliyunScreenModeListener(OnAliyunScreenModeListener l) {
        mOnAliyunScreenModeListener = l;
    }

    /**
     * Passed straight to the control bar; no reference is kept here.
     */
    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) {
        mControlView.setOnShowMoreClickListener(l);
    }
    //endregion

    //region 回调接口

    public interface NetConnectedListener {
        /**
         * 网络恢复
         */
        void onReNetConnected(boolean isReconnect);

        /**
         * 网络断开
         */
        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        /**
         * @param from        切换前是否是竖屏（小屏）
         * @param currentMode 切换后的模式
         */
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnAccessInfoErrorListener {
        void onAccessInfoError();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    public interface OnSeekStartListener {
        void onSeekStart(int position);
    }

    public interface OnFinishListener {
        void onFinishClick();
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnSoftKeyHideListener {
        void softKeyHide();

        void onClickPaint();
    }

    public interface OnAdvertSkipListener {
        void advertSkip(AdvertCenterBean advertCenterBean);
    }

    public interface ErrorNoFileListener {
        /**
         * 本地文件不存在
         */
        void fileExitError();
    }

    /** total is the length, position where playback is (ms); CoursePlayActivity reads the second as the position. */
    public interface VideoPlayProgressListener {
        void playProgress(long total, long position);
    }

    public interface OnVideoPlayProgressListener {
        void playProgress(String avid, long duration, long position);
    }

    public interface OnAliyunScreenModeListener {
        void changeScreenMode(AliyunScreenMode mode);
    }

    public interface SmallBackListener {
        void smallBack();
    }
    //endregion
}
