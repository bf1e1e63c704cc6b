/*
 * Keeps one shared Aliyun VOD player view and moves it into whichever RelativeLayout the caller
 * passes to playVideo, which plays a video by vid using STS credentials from GlobalPlayerConfig.
 * The first playVideo call builds and configures the view; later calls save the current video's
 * position and detach the view first. Playback positions are kept in seconds in
 * HomeVideoHistoryInstanceBean under the homepage type. They are written when the video is
 * switched, when it is stopped, and as 0 when it completes, and are read back to resume. Host
 * screens forward onResume, onStop and onRestroy, and onRestroy clears the singleton.
 */
package com.zaldatra.wskj.function.bookscan.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.utils.FileUtils;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.homepage.bean.HomeVideoHistoryInstanceBean;

public class VideoManager {

    /**
     * Lazily created by getInstance and set back to null by onRestroy.
     */
    private static VideoManager mVideoManager;
    /**
     * Created on the first playVideo and reused after that, and null again after onRestroy. Its
     * tag under mVideoTag holds the RelativeLayout it currently sits in.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView;
    private int mVideoTag = R.id.video_id;
    //UI操作接口
    private OnVideoListener mListener;
    /**
     * Handle returned by the asset copy in copyAssets, kept so onRestroy can call its onDestroy.
     */
    private Common commenUtils;

    /**
     * The asset copy starts as soon as the manager is built, before any video is played.
     */
    private VideoManager() {
        copyAssets();
    }

    /**
     * Creates the instance on the first call, and again after onRestroy has cleared it.
     */
    public static VideoManager getInstance() {
        if (mVideoManager == null) {
            mVideoManager = new VideoManager();
        }
        return mVideoManager;
    }

    public void setVideoListenter(OnVideoListener listener) {
        mListener = listener;
    }

    /**
     * On first use the view is created and configured once. On later calls the old video's
     * position is saved before removeVideo stops it, because saveVideoRecord reads the player's
     * current position. The host layout is stored in the view's tag before the view is added,
     * because the screen-mode listener and removeVideo look it up there.
     */
    public void playVideo(final Context context, RelativeLayout relativeLayout, String vid, String title) {
        if (mAliyunVodPlayerView == null) {
            mAliyunVodPlayerView = new AliyunVodPlayerView(context);
            mAliyunVodPlayerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            initVideoView();
            initPlayerConfig();
        } else {
            saveVideoRecord();
            removeVideo();
        }
        mAliyunVodPlayerView.setTag(mVideoTag, relativeLayout);
        mAliyunVodPlayerView.setOrientationManitor(false);
        // Clears the host first so the player is its only child.
        relativeLayout.removeAllViews();
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.addView(mAliyunVodPlayerView);

        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        // Requests the "SD" quality.
        vidSts.setQuality("SD", false);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setTitle(title);

        mAliyunVodPlayerView.setAvid(vid);
        //设置播放地址

        int videoRecord = HomeVideoHistoryInstanceBean.getInstance().getVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, vid);
        // The stored record is in seconds and the player takes milliseconds, so a saved 65 becomes
        // a start at 65000.
        mAliyunVodPlayerView.setVidSts(vidSts, videoRecord * 1000);
        mAliyunVodPlayerView.start();
    }

    /**
     * Applies one-time view settings and the two listeners, and is called only when the view is
     * first created.
     */
    private void initVideoView() {

        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setHasStatue(false);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setViewLanStatusBar(true);

        mAliyunVodPlayerView.setSmallBackFinish(false, null);
        mAliyunVodPlayerView.setVercalScreenShowImgBack(false);
        mAliyunVodPlayerView.setOnAliyunScreenModeListener(new AliyunVodPlayerView.OnAliyunScreenModeListener() {
            @Override
            public void changeScreenMode(AliyunScreenMode mode) {
                // Reads back the host layout that playVideo stored in the tag.
                RelativeLayout parent = (RelativeLayout) mAliyunVodPlayerView.getTag(mVideoTag);
                // With no listener set, neither branch moves the view, so it stays in its host
                // layout in both modes. Going small hands the view to the listener and then adds
                // it back to the host. Going full removes it from the host before the listener
                // gets it, since a view can have only one parent.
                if (mode == AliyunScreenMode.Small) {
                    if (mListener != null) {
                        mListener.videoSmall(mAliyunVodPlayerView);
                        parent.addView(mAliyunVodPlayerView);
                    }
                } else {
                    if (mListener != null) {
                        parent.removeView(mAliyunVodPlayerView);
                        mListener.videoFull(mAliyunVodPlayerView);
                    }
                }
            }
        });

        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Writes 0 so the next playVideo of this vid starts from the beginning.
                HomeVideoHistoryInstanceBean.getInstance().addVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, mAliyunVodPlayerView.getAvid(), 0);
            }
        });

        //隐藏弹幕控件
        mAliyunVodPlayerView.hideDanmakuView();
        //打开日志
        mAliyunVodPlayerView.enableNativeLog();
        //获取系统亮度
        mAliyunVodPlayerView.setScreenBrightness(
                getCurrentBrightValue(mAliyunVodPlayerView.getContext()));
        mAliyunVodPlayerView.startNetWatch();
    }

    /**
     * 初始化播放器配置
     */
    private void initPlayerConfig() {
        if (mAliyunVodPlayerView != null) {
            //开启硬件解码
            mAliyunVodPlayerView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
            //设置镜像模式
            mAliyunVodPlayerView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
            //设置旋转模式
            mAliyunVodPlayerView.setRenderRotate(GlobalPlayerConfig.mRotateMode);


            // Reads the view's current config, overwrites its fields from
            // GlobalPlayerConfig.PlayConfig and writes it back with setPlayerConfig; any field not
            // set here keeps its current value.
            PlayerConfig playConfig = mAliyunVodPlayerView.getPlayerConfig();
            //缓冲区时长
            playConfig.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            //高缓冲时时长
            playConfig.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            //最大缓冲时长
            playConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            playConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            //超时时间
            playConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            //最大探测大小
            playConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            playConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer;
            //代理地址
            playConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy;
            //重试次数
            playConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            playConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei;
            playConfig.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;
            //设置配置
            mAliyunVodPlayerView.setPlayerConfig(playConfig);

            // Cache settings are applied only after the player config.
            initCacheConfig();
        }
    }

    /**
     * 初始化缓存配置
     */
    private void initCacheConfig() {
        CacheConfig cacheConfig = new CacheConfig();
        // Sets the shared global cache dir from the app's file dir before the next lines copy it
        // into cacheConfig, so the global value changes for every other reader as well.
        GlobalPlayerConfig.PlayCacheConfig.mDir =
                FileUtils.getDir(mAliyunVodPlayerView.getContext())+GlobalPlayerConfig.CACHE_DIR_PATH;
        //开启缓存功能
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        //缓存目录的位置
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        mAliyunVodPlayerView.setCacheConfig(cacheConfig);
    }

    /**
     * Copies the "wjkj_aliyun" assets into the encrypted-app directory, and PrivateService is
     * initialised with encryptedApp.dat from that directory only when the copy succeeds. The
     * failure callback does nothing.
     */
    private void copyAssets() {
        String encryptedAppDir = FileUtils.getDir(WSKJApplication.getContext()) + GlobalPlayerConfig.ENCRYPT_DIR_PATH;

         commenUtils = Common.getInstance(WSKJApplication.getContext())
                .copyAssetsToSD("wjkj_aliyun", encryptedAppDir);
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                PrivateService.initService(WSKJApplication.getContext(),
                        encryptedAppDir + "encryptedApp.dat");
            }

            @Override
            public void onFailed(String error) {
            }
        });

    }

    /**
     * 获取系统亮度
     */
    private int getCurrentBrightValue(Context context) {
        // Returns the system SCREEN_BRIGHTNESS, 255 when the setting has no value, and 0 if
        // reading it throws.
        ContentResolver contentResolver = context.getContentResolver();
        int defVal = 0;
        int brightValue = defVal;
        try {
            brightValue = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightValue;
    }

    /**
     * Detaches the view from the host layout held in its tag and stops playback; the view and its
     * tag are kept for the next playVideo.
     */
    public void removeVideo() {
        if (mAliyunVodPlayerView != null) {
            Object tag = mAliyunVodPlayerView.getTag(mVideoTag);
            if (tag != null) {
                if (tag instanceof RelativeLayout) {
                    ((RelativeLayout) tag).removeAllViews();
                }
            }
            mAliyunVodPlayerView.onStop();
        }
    }

    public void onResume() {
        if (mAliyunVodPlayerView != null) {
            // When the player reports state 5, resume is skipped and the player is left as it is.
            if (mAliyunVodPlayerView.getPlayerState() == 5) {
                return;
            }
            // A detached view, as left by removeVideo, is not resumed.
            if (mAliyunVodPlayerView.getParent() != null) {
                // Turns auto-play back on, undoing what onStop set.
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
            }
        }
    }

    public void onStop() {
        // Only a view that is attached and playing gets its position saved and is stopped;
        // otherwise only its last state is recorded.
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getParent() != null
                && mAliyunVodPlayerView.isPlaying()) {
            // Records the state before stopping so the view still has it when resumed.
            mAliyunVodPlayerView.setLastPlayState(mAliyunVodPlayerView.getPlayerState());
            mAliyunVodPlayerView.setAutoPlay(false);
            saveVideoRecord();
            mAliyunVodPlayerView.onStop();
        } else {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setLastPlayState(mAliyunVodPlayerView.getPlayerState());
            }
        }
    }

    /**
     * Destroys the player and clears both the asset-copy handle and the singleton. Any exception
     * from onDestroy is swallowed, and the finally block nulls the view field either way.
     */
    public void onRestroy() {
        if (mAliyunVodPlayerView != null) {
            try {
                mAliyunVodPlayerView.onDestroy();
            } catch (Exception ex) {
                ex.getMessage();
            } finally {
                mAliyunVodPlayerView = null;
            }
        }
        if (commenUtils != null) {
            commenUtils.onDestroy();
                commenUtils = null;
        }
        // The next getInstance builds a new manager, which copies the assets again.
        mVideoManager = null;
    }

    private void saveVideoRecord() {
        if (mAliyunVodPlayerView != null) {
            // Converts the position from milliseconds to whole seconds, truncating, so 65400 ms is
            // stored as 65.
            HomeVideoHistoryInstanceBean.getInstance().addVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, mAliyunVodPlayerView.getAvid(), (int) (mAliyunVodPlayerView.getCurrentPosition() / 1000));
        }
    }

    /**
     * Lets the host move the view into and out of full screen; changeScreenMode decides when each
     * method is called.
     */
    public interface OnVideoListener {

        void videoSmall(AliyunVodPlayerView view);

        void videoFull(AliyunVodPlayerView view);
    }
}
