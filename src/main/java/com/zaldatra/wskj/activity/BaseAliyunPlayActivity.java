/*
 * Hosts a video player view and a download manager for course videos, and lets subclasses supply
 * the layout, group filter and download callbacks. onCreate copies assets, restores play, buffer
 * and cache settings from the saved bundle into the static GlobalPlayerConfig, inflates the
 * subclass layout and, when that layout holds a player, configures it and attaches static listener
 * wrappers that reach the activity only through a WeakReference. Playback goes through the
 * playVideo overloads, which prefer a finished local download and otherwise build a VidSts from
 * the global credentials. Expired or rejected credentials are handled by refresh,
 * onAccessInfoError, onTimExpiredError and the onVerify methods, which fetch new ones and push
 * them into the player. Download requests go through prepareDownload; their results return through
 * MyDownloadInfoListener and onDownloadPrepared, and are passed on to a subclass
 * VideoDownloadListener after group filtering.
 */
package com.zaldatra.wskj.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.zaldatra.wskj.aliyunplay.listener.OnScreenCostingSingleTagListener;
import com.zaldatra.wskj.aliyunplay.listener.OnStoppedListener;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.alivcplayerexpand.util.VidStsUtil;
import com.zaldatra.wskj.aliyunplay.utils.database.LoadDbDatasListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog;
import com.aliyun.player.alivcplayerexpand.view.function.AdvertCenterBean;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.aliyun.player.alivcplayerexpand.view.more.ScreenCostView;
import com.aliyun.player.alivcplayerexpand.view.quality.QualityItem;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.bean.AliyunMps;
import com.aliyun.player.aliyunplayerbase.bean.AliyunPlayAuth;
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts;
import com.aliyun.player.aliyunplayerbase.net.GetAuthInformation;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.aliyunplayerbase.util.VideoErrorUtil;
import com.aliyun.player.aliyunplayerbase.view.tipsview.ErrorInfo;
import com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.base.AlivcListSelectorDialogFragment;
import com.aliyun.svideo.common.utils.FileUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.vodplayerview.global.Global;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.utils.VideoAdvSkipUtils;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.enums.VideoPlayTypeEnum;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;
import com.zaldatra.wskj.function.videocustom.utils.MusicManager;
import com.zaldatra.wskj.function.videocustom.utils.music.HDMusicManager;
import com.zaldatra.wskj.function.videocustom.view.CustomAliyunVodPlayerView;
import com.zaldatra.wskj.function.videocustom.view.VideoActionView;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseAliyunPlayActivity extends BaseActivity {
    private static final String TAG = "AliyunPlayerSkinActivit";

    // 当前播放的视屏信息，为了下次播放做记录用。
    private String mCurrentVideoId;
    // 当前屏幕模式
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    /**
     * Brightness read in onCreate from the system setting on its 0 to 255 scale: 255 when the
     * setting is absent and 0 when the read throws. initAliyunPlayerView passes it to the player
     * view as its last brightness call.
     */
    private int mCurrentBrightValue;
    // 当前的错误信息。
    private ErrorInfo currentError = ErrorInfo.Normal;
    private boolean inRequest;

    /**
     * 公用工具类
     */
    private Common commenUtils;

    /**
     * Found by R.id.playerView only when xmlHasVideo returns true, and set to null in onDestroy.
     * That is why many methods check it for null first. It is public so subclasses can drive the
     * player directly.
     */
    public AliyunVodPlayerView mAliyunVodPlayerView = null;
    /**
     * Read only by MyOrientationChangeListener: when it is non-empty during URL playback, leaving
     * full screen finishes the activity instead of just closing dialogs.
     */
    private String mLocalVideoPath;

    /**
     * Passed to needOnlyFullScreenPlay in initAliyunPlayerView; it keeps the default false unless
     * something sets it before that call.
     */
    private boolean mNeedOnlyFullScreen;
    /**
     * Created in onCreate before any dialog can be requested. showLoading and dismissLoading use
     * it without a null check, so neither may run before onCreate.
     */
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * The order of steps matters. The theme is set before super.onCreate so the window picks it
     * up. The saved bundle is restored before the player is configured, so restored values feed
     * initPlayerConfig. The layout must be inflated before findViewById can locate the player
     * view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When isStrangePhone reports true, the NoActionTheme is not applied and the activity
        // keeps its declared theme; updatePlayerViewMode skips the immersive flags on the same
        // condition.
        if (!isStrangePhone()) {
            setTheme(R.style.NoActionTheme);
        }
        super.onCreate(savedInstanceState);
        //复制assets目录下的证书到SD卡
        copyAssets();
        // With a null bundle this leaves the static GlobalPlayerConfig untouched, so a fresh start
        // uses whatever values other screens left there.
        restoreSaveInstance(savedInstanceState);
        mCustomDialogUtil = new CustomDialogUtil();
        // Writes the system brightness mode; any failure, such as a SecurityException when the app
        // may not write system settings, is caught and printed. Brightness is still read on the
        // next line either way.
        setManualBright();
        mCurrentBrightValue = getCurrentBrightValue();
        setContentView(getContenViewLayoutId());

        // Runs even when the layout has no player. In that case the manager is configured, but no
        // download listener is registered and the database is never read, because those steps live
        // in initVideoConfig.
        initDownloadManager();

        // Subclasses that return false from xmlHasVideo get no player setup at all, and
        // mAliyunVodPlayerView stays null.
        if (xmlHasVideo()) {
            mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.playerView);
            initVideoConfig();
        }
    }

    /**
     * Requires mAliyunVodPlayerView to be non-null, because initAliyunPlayerView and
     * initCacheConfig dereference it without checks; a subclass without the player in its layout
     * must assign the view before calling this. The global download list is reset before the
     * listener is added and refilled afterwards by initDataBase. initGlobalConfig runs last, so
     * its values affect later getVidSts builds and any later initPlayerConfig, not the
     * configuration just applied.
     */
    public void initVideoConfig() {
        initDownloadInfo();
        initAliyunPlayerView();
        initPlayerConfig();
        initListener();
        initCacheDir();
        initDataBase();
        initGlobalConfig();
    }

    private void initListener() {
        addDownloadInfoListener();
    }

    /**
     * Read-modify-write: it takes the player's current PlayerConfig, overwrites the buffer,
     * timeout, retry, proxy, referrer, SEI and clear-on-stop fields from
     * GlobalPlayerConfig.PlayConfig, and hands the object back with setPlayerConfig. Only then is
     * the cache configuration built, and the whole result is dumped to the error log for
     * diagnosis.
     */
    private void initPlayerConfig() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
            mAliyunVodPlayerView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
            mAliyunVodPlayerView.setRenderRotate(GlobalPlayerConfig.mRotateMode);
            PlayerConfig playConfig = mAliyunVodPlayerView.getPlayerConfig();
            playConfig.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            playConfig.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            playConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            playConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            playConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            playConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            playConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer;
            playConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy;
            playConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            playConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei;
            playConfig.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;
            mAliyunVodPlayerView.setPlayerConfig(playConfig);

            initCacheConfig();

            Log.e(TAG, "cache dir : " + GlobalPlayerConfig.PlayCacheConfig.mDir
                    + " startBufferDuration = " + GlobalPlayerConfig.PlayConfig.mStartBufferDuration
                    + " highBufferDuration = " + GlobalPlayerConfig.PlayConfig.mHighBufferDuration
                    + " maxBufferDuration = " + GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
                    + " maxDelayTime = " + GlobalPlayerConfig.PlayConfig.mMaxDelayTime
                    + " enableCache = " + GlobalPlayerConfig.PlayCacheConfig.mEnableCache
                    + " --- mMaxDurationS = " + GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS
                    + " --- mMaxSizeMB = " + GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB
            );
        }
    }

    /**
     * Rebuilds the cache path on every call as the app directory plus CACHE_DIR_PATH and stores it
     * in the static config. Any mDir restored from the bundle is replaced here, and initCacheDir,
     * which runs later, only changes the static, not the CacheConfig already given to the player.
     */
    private void initCacheConfig() {
        CacheConfig cacheConfig = new CacheConfig();
        GlobalPlayerConfig.PlayCacheConfig.mDir = FileUtils.getDir(this) + GlobalPlayerConfig.CACHE_DIR_PATH;
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        mAliyunVodPlayerView.setCacheConfig(cacheConfig);

    }

    /**
     * Sets display options and then registers one wrapper object per player event. Each wrapper
     * stores the activity only as a WeakReference, so the player view holding them does not keep a
     * finished activity alive, and a callback that arrives after collection is ignored.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        //如果只支持全屏播放设置如下
        mAliyunVodPlayerView.needOnlyFullScreenPlay(mNeedOnlyFullScreen);
        //只显示顶部
        mAliyunVodPlayerView.setIsShowTop(setIsShowTop());

        mAliyunVodPlayerView.hideDanmakuView();
        // onPrepared records the media's video id in mCurrentVideoId, which refresh later uses to
        // rebuild credentials for the same video.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        //网络变化监听
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        //播放完成监听
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        //首帧显示监听
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        //切换清晰度监听
        mAliyunVodPlayerView.setOnTrackChangedListener(new MyOnTrackChangedListener(this));
        //停止播放监听
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        //全屏模式改变监听
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        //sts过期监听
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));
        //sts和auth过期监听，用于停止重试
        mAliyunVodPlayerView.setOnAccessInfoErrorListener(new MyOnAccessInfoErrorListener(this));
        //暂停开始按钮监听
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        //seek完成监听
        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        //seek start监听
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));
        //播放列表中的结束按钮监听
        mAliyunVodPlayerView.setOnFinishListener(new MyOnFinishListener(this));
        // 投屏监听
        mAliyunVodPlayerView.setOnScreenCostingSingleTagListener(new MyOnScreenCostingSingleTagListener(this));
        //亮度监听
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));

        // Soft-key hide requests hide the keyboard for the currently focused view; the paint click
        // goes to onSoftKeyShow, which is empty here.
        mAliyunVodPlayerView.setSoftKeyHideListener(new MyOnSoftKeyHideListener(this));
        //错误监听
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener(this));
        // First brightness value, taken from the activity window; a second call near the end of
        // this method passes mCurrentBrightValue instead.
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setOnTipClickListener(new MyOnTipClickListener(this));
        //点击提示框返回按钮监听
        mAliyunVodPlayerView.setOnTipsViewBackClickListener(new MyOnTipsViewBackClickListener(this));
        //回调后外部刷新sts
        mAliyunVodPlayerView.setOutOnVerifyTimeExpireCallback(new MyOnVerifyStsCallback(this));
        //前贴跳过以后相关处理回调
        mAliyunVodPlayerView.setOnAdvertSkipListener(new AliyunVodPlayerView.OnAdvertSkipListener() {
            @Override
            public void advertSkip(AdvertCenterBean centerBean) {
                VideoAdvSkipUtils.skipAdv(BaseAliyunPlayActivity.this, centerBean, 0, null, null);
            }
        });
        //File.not.exite  错误监听
        mAliyunVodPlayerView.setErrorNoFileListener(new AliyunVodPlayerView.ErrorNoFileListener() {
            @Override
            public void fileExitError() {
                // Delegates to the overridable fileExitError, so subclasses can replace the
                // default snackbar.
                BaseAliyunPlayActivity.this.fileExitError();
            }
        });

        //开启原生日志
        mAliyunVodPlayerView.enableNativeLog();
        //设置亮度
        mAliyunVodPlayerView.setScreenBrightness(mCurrentBrightValue);
        //开始网络监听
        mAliyunVodPlayerView.startNetWatch();
    }

    /**
     * Does nothing when the layout had no player view, so it must be called after onCreate has
     * located the view.
     */
    public void setVideoPlayProgressListener(AliyunVodPlayerView.VideoPlayProgressListener videoPlayProgressListener) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setVideoPlayProgressListener(videoPlayProgressListener);
        }
    }

    /**
     * Called when the player reports that a cached local file is missing; the default shows a long
     * snackbar asking the user to download again.
     */
    public void fileExitError() {
        ToastUtil.snakeBarLongToast(BaseAliyunPlayActivity.this, "该视频缓存文件被清理，请重新缓存");
    }

    /**
     * Ignored when the manager or the item is null. Otherwise the removal is reported back through
     * MyDownloadInfoListener.onDelete, which takes the item out of Global.mDownloadMediaLists and
     * tells the VideoDownloadListener.
     */
    public void deleteVideoDownload(AliyunDownloadMediaInfo info) {
        if (mAliyunDownloadManager == null || info == null) {
            return;
        }
        mAliyunDownloadManager.deleteFile(info);
    }

    /**
     * Shared singleton from getInstance. It is assigned in initDownloadManager and again in
     * initDownloadInfo, both returning the same manager by way of the application context.
     */
    private AliyunDownloadManager mAliyunDownloadManager;//下载管理器
    /**
     * Reset to false in every onStop; while it is true, videoOnResume resumes the player even when
     * background play is enabled.
     */
    private boolean mIsFromDownloadActivity;//是否来自下载的activity

    /**
     * 初始化下载管理器
     */
    private void initDownloadManager() {
        // Configures the process-wide singleton, so the 3-second connect timeout and 5000 ms
        // network timeout also apply to every other screen that uses the manager.
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(WSKJApplication.getContext());
        DownloaderConfig config = new DownloaderConfig();
        //连接超时时间（秒）
        config.mConnectTimeoutS = 3;
        //网络超时时间（毫秒）
        config.mNetworkTimeoutMs = 5000L;
        mAliyunDownloadManager.setDownloaderConfig(config);
    }

    /**
     * Resizes the player for the current orientation before resuming it. The music manager is
     * chosen by MusicHepler.isAliplayer, the same test onStop and onDestroy use, so pause/resume
     * and removeAll always reach the same manager.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updatePlayerViewMode();
        videoOnResume();

        if (MusicHepler.isAliplayer()) {
            HDMusicManager.getInstance().onResume();
        } else {
            MusicManager.getInstance().onResume();
        }
    }

    /**
     * Public so subclasses can resume again after their own handling. When background play is off,
     * the player was stopped in onStop, so it is restarted with autoplay on. The play type saved
     * in onStop is also written back to the static config, because another screen may have changed
     * the shared value meanwhile.
     */
    public void videoOnResume() {
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground || mIsFromDownloadActivity) {
            if (mAliyunVodPlayerView != null) {
                // 未开启后台播放时，回到页面恢复播放
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
            }

            //刷新当前的播放状态
            GlobalPlayerConfig.mCurrentPlayType = mCurrentPlayType;
        }

        //恢复自定义播放器
        if (mAliyunVodPlayerView instanceof CustomAliyunVodPlayerView && mAliyunVodPlayerView != null) {
            ((CustomAliyunVodPlayerView) mAliyunVodPlayerView).onHDResume();
        }
    }

    /**
     * Mirrors videoOnResume. When background play is off, it records the player state for a later
     * resume, turns off autoplay so nothing restarts by itself, stops the player, and copies the
     * global play type into this activity's field.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mIsFromDownloadActivity = false;
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                // 未开启后台播放时，记录播放状态并停止播放
                mAliyunVodPlayerView.setLastPlayState(mAliyunVodPlayerView.getPlayerState());
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }

            mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;
        }
        // The custom view's onHDStop runs only when the download manager exists and the view is a
        // CustomAliyunVodPlayerView.
        if (mAliyunDownloadManager != null) {
            if (mAliyunVodPlayerView instanceof CustomAliyunVodPlayerView) {
                ((CustomAliyunVodPlayerView) mAliyunVodPlayerView).onHDStop();
            }
        }
        if (MusicHepler.isAliplayer()) {
            HDMusicManager.getInstance().onPause();
        } else {
            MusicManager.getInstance().onPause();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Rotation is handled in place, without recreating the activity, by recomputing the player
     * size here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 这里监听横竖屏的切换
        updatePlayerViewMode();
    }

    /**
     * 根据屏幕方向崴竖屏播放窗口以及全屏窗口的大小。
     */
    public void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Keeps a 16:9 box at full width; for example, a 1080-pixel-wide screen gives 1080
                // × 9 / 16 = 607.5, truncated to 607 pixels high.
                layoutParams.height = (int) (((float) ScreenUtils.getWidth(this)) * 9.0f / 16.0f);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Full screen and immersive-sticky flags hide the status and navigation bars; they
                // are skipped for phones flagged by isStrangePhone, which still get the
                // match-parent size below.
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Only landscape triggers the custom view's high-definition menu refresh; the
                // portrait branch does not call portraitHd.
                landscapeHd();
            }
        }
    }

    /**
     * Public hook that does nothing unless the player is a CustomAliyunVodPlayerView.
     */
    public void landscapeHd() {
        if (mAliyunVodPlayerView instanceof CustomAliyunVodPlayerView) {
            ((CustomAliyunVodPlayerView) mAliyunVodPlayerView).showNextCustomHD();
        }
    }

    public void portraitHd() {
        if (mAliyunVodPlayerView instanceof CustomAliyunVodPlayerView) {
            ((CustomAliyunVodPlayerView) mAliyunVodPlayerView).portraitHd();
        }
    }

    /**
     * The custom view's resume hooks are released before the player itself is destroyed. The field
     * is then nulled so that late callbacks, which check it, do nothing. The download listener
     * must be removed because the manager singleton outlives this activity and would otherwise
     * keep calling it. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            //释放恢复监听的View
            if (mAliyunVodPlayerView instanceof CustomAliyunVodPlayerView) {
                ((CustomAliyunVodPlayerView) mAliyunVodPlayerView).onHDDestory();
            }
            // 释放播放器
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }

        if (mScreenCostView != null) {
            mScreenCostView.destroy();
        }
        //释放数据下载监听器
        removeDownloadInfoListener();
        myDownloadInfoListener = null;

        //释放拷贝工具类
        if (commenUtils != null) {
            commenUtils.onDestroy();
            commenUtils = null;
        }

        if (MusicHepler.isAliplayer()) {
            HDMusicManager.getInstance().removeAll();
        } else {
            MusicManager.getInstance().removeAll();
        }

        super.onDestroy();
    }

    //region 下载相关内容
    private void initDownloadInfo() {
        Global.mDownloadMediaLists = new ArrayList<>();
        if (mVideoDownloadListener != null) {
            mVideoDownloadListener.getDownloadList(null);
        }
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        mAliyunDownloadManager.setDownloadDir(FileUtils.getDir(getApplicationContext()) + GlobalPlayerConfig.DOWNLOAD_DIR_PATH);
    }

    /**
     * Each call creates a new wrapper and registers it with the shared manager; the field keeps
     * the newest one, which is the one removeDownloadInfoListener later unregisters.
     */
    public void addDownloadInfoListener() {
        myDownloadInfoListener = new MyDownloadInfoListener(this);
        mAliyunDownloadManager.addDownloadInfoListener(myDownloadInfoListener);
    }

    public void removeDownloadInfoListener() {
        if (mAliyunDownloadManager != null) {
            mAliyunDownloadManager.removeDownloadInfoListener(myDownloadInfoListener);
        }
    }

    /**
     * When the player view returns false for a key, this returns false without calling super, so
     * the activity's default key handling is skipped for that event.
     */
    @Override
    /**
     * 接收Activity事件分发拦截事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            if (!mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Focus changes, such as a dialog closing, reapply the size and the system UI flags chosen by
     * updatePlayerViewMode.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    /**
     * 获取当前屏幕的亮度
     *
     * @return
     */
    private int getCurrentBrightValue() {
        ContentResolver resolver = getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightness;
    }

    /**
     * 设置为手动调节亮度模式
     */
    public void setManualBright() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存播放配置
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mCurrentPlayType", mCurrentPlayType.ordinal());

        if (mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.AUTH) {
            outState.putString("mVid", GlobalPlayerConfig.mVid);
            outState.putString("mRegion", GlobalPlayerConfig.mRegion);
            outState.putString("mPlayAuth", GlobalPlayerConfig.mPlayAuth);
            outState.putInt("mPreviewTime", GlobalPlayerConfig.mPreviewTime);
        } else if (mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.STS) {
            outState.putString("mVid", GlobalPlayerConfig.mVid);
            outState.putString("mRegion", GlobalPlayerConfig.mRegion);
            outState.putString("mStsAccessKeyId", GlobalPlayerConfig.mStsAccessKeyId);
            outState.putString("mStsAccessKeySecret", GlobalPlayerConfig.mStsAccessKeySecret);
            outState.putString("mStsSecurityToken", GlobalPlayerConfig.mStsSecurityToken);
            outState.putInt("mPreviewTime", GlobalPlayerConfig.mPreviewTime);
        } else if (mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.MPS) {
            outState.putString("mVid", GlobalPlayerConfig.mVid);
            outState.putString("mRegion", GlobalPlayerConfig.mRegion);
            outState.putString("mMpsAccessKeyId", GlobalPlayerConfig.mMpsAccessKeyId);
            outState.putString("mMpsAccessKeySecret", GlobalPlayerConfig.mMpsAccessKeySecret);
            outState.putString("mMpsSecurityToken", GlobalPlayerConfig.mMpsSecurityToken);
            outState.putString("mMpsHlsUriToken", GlobalPlayerConfig.mMpsHlsUriToken);
            outState.putString("mMpsAuthInfo", GlobalPlayerConfig.mMpsAuthInfo);
            outState.putInt("mPreviewTime", GlobalPlayerConfig.mPreviewTime);
        } else if (mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.LIVE_STS) {
            outState.putString("mLiveStsUrl", GlobalPlayerConfig.mLiveStsUrl);
            outState.putString("mRegion", GlobalPlayerConfig.mRegion);
            outState.putString("mLiveStsAccessKeyId", GlobalPlayerConfig.mLiveStsAccessKeyId);
            outState.putString("mLiveStsAccessKeySecret", GlobalPlayerConfig.mLiveStsAccessKeySecret);
            outState.putString("mLiveStsSecurityToken", GlobalPlayerConfig.mLiveStsSecurityToken);
            outState.putString("mLiveStsDomain", GlobalPlayerConfig.mLiveStsDomain);
            outState.putString("mLiveStsApp", GlobalPlayerConfig.mLiveStsApp);
            outState.putString("mLiveStsStream", GlobalPlayerConfig.mLiveStsStream);
        } else if (mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.URL) {
            outState.putString("mUrlPath", GlobalPlayerConfig.mUrlPath);
        } else {
            outState.putString("mVid", GlobalPlayerConfig.mVid);
            outState.putString("mRegion", GlobalPlayerConfig.mRegion);
            outState.putString("mStsAccessKeyId", GlobalPlayerConfig.mStsAccessKeyId);
            outState.putString("mStsAccessKeySecret", GlobalPlayerConfig.mStsAccessKeySecret);
            outState.putString("mStsSecurityToken", GlobalPlayerConfig.mStsSecurityToken);
        }
        //playerConfig配置
        outState.putInt("mStartBufferDuration", GlobalPlayerConfig.PlayConfig.mStartBufferDuration);
        outState.putInt("mHighBufferDuration", GlobalPlayerConfig.PlayConfig.mHighBufferDuration);
        outState.putInt("mMaxBufferDuration", GlobalPlayerConfig.PlayConfig.mMaxBufferDuration);
        outState.putInt("mMaxDelayTime", GlobalPlayerConfig.PlayConfig.mMaxDelayTime);
        outState.putInt("mMaxProbeSize", GlobalPlayerConfig.PlayConfig.mMaxProbeSize);
        outState.putString("mReferrer", GlobalPlayerConfig.PlayConfig.mReferrer);
        outState.putString("mHttpProxy", GlobalPlayerConfig.PlayConfig.mHttpProxy);
        outState.putInt("mNetworkTimeout", GlobalPlayerConfig.PlayConfig.mNetworkTimeout);
        outState.putInt("mNetworkRetryCount", GlobalPlayerConfig.PlayConfig.mNetworkRetryCount);
        outState.putBoolean("mEnableSei", GlobalPlayerConfig.PlayConfig.mEnableSei);
        outState.putBoolean("mEnableClearWhenStop", GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop);
        outState.putBoolean("mAutoSwitchOpen", GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen);
        outState.putBoolean("mEnableAccurateSeekModule", GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule);
        outState.putBoolean("mEnablePlayBackground", GlobalPlayerConfig.PlayConfig.mEnablePlayBackground);
        //硬解码配置
        outState.putBoolean("mEnableHardDecodeType", GlobalPlayerConfig.mEnableHardDecodeType);
        //cacheConfig配置
        outState.putBoolean("mEnableCache", GlobalPlayerConfig.PlayCacheConfig.mEnableCache);
        outState.putString("mDir", GlobalPlayerConfig.PlayCacheConfig.mDir);
        outState.putInt("mMaxDurationS", GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS);
        outState.putInt("mMaxSizeMB", GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB);
    }

    /**
     * 恢复保存的播放配置
     *
     * @param savedInstanceState
     */
    private void restoreSaveInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int type = savedInstanceState.getInt("mCurrentPlayType");
            int auth = GlobalPlayerConfig.PLAYTYPE.AUTH.ordinal();
            int sts = GlobalPlayerConfig.PLAYTYPE.STS.ordinal();
            int mps = GlobalPlayerConfig.PLAYTYPE.MPS.ordinal();
            int url = GlobalPlayerConfig.PLAYTYPE.URL.ordinal();
            int liveSts = GlobalPlayerConfig.PLAYTYPE.LIVE_STS.ordinal();
            if (type == auth) {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.AUTH;
                GlobalPlayerConfig.mVid = savedInstanceState.getString("mVid");
                GlobalPlayerConfig.mRegion = savedInstanceState.getString("mRegion");
                GlobalPlayerConfig.mPlayAuth = savedInstanceState.getString("mPlayAuth");
                GlobalPlayerConfig.mPreviewTime = savedInstanceState.getInt("mPreviewTime");

            } else if (type == sts) {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.STS;
                GlobalPlayerConfig.mVid = savedInstanceState.getString("mVid");
                GlobalPlayerConfig.mRegion = savedInstanceState.getString("mRegion");
                GlobalPlayerConfig.mStsSecurityToken = savedInstanceState.getString("mStsSecurityToken");
                GlobalPlayerConfig.mPreviewTime = savedInstanceState.getInt("mPreviewTime");

            } else if (type == mps) {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.MPS;
                GlobalPlayerConfig.mVid = savedInstanceState.getString("mVid");
                GlobalPlayerConfig.mRegion = savedInstanceState.getString("mRegion");
                GlobalPlayerConfig.mMpsAccessKeyId = savedInstanceState.getString("mMpsAccessKeyId");
                GlobalPlayerConfig.mMpsAccessKeySecret = savedInstanceState.getString("mMpsAccessKeySecret");
                GlobalPlayerConfig.mMpsSecurityToken = savedInstanceState.getString("mMpsSecurityToken");
                GlobalPlayerConfig.mMpsHlsUriToken = savedInstanceState.getString("mMpsHlsUriToken");
                GlobalPlayerConfig.mMpsAuthInfo = savedInstanceState.getString("mMpsAuthInfo");
                GlobalPlayerConfig.mPreviewTime = savedInstanceState.getInt("mPreviewTime");

            } else if (type == url) {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.URL;
                GlobalPlayerConfig.mUrlPath = savedInstanceState.getString("mUrlPath");

            } else if (type == liveSts) {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.LIVE_STS;
                GlobalPlayerConfig.mLiveStsUrl = savedInstanceState.getString("mLiveStsUrl");
                GlobalPlayerConfig.mRegion = savedInstanceState.getString("mRegion");
                GlobalPlayerConfig.mLiveStsAccessKeyId = savedInstanceState.getString("mLiveStsAccessKeyId");
                GlobalPlayerConfig.mLiveStsAccessKeySecret = savedInstanceState.getString("mLiveStsAccessKeySecret");
                GlobalPlayerConfig.mLiveStsSecurityToken = savedInstanceState.getString("mLiveStsSecurityToken");
                GlobalPlayerConfig.mLiveStsDomain = savedInstanceState.getString("mLiveStsDomain");
                GlobalPlayerConfig.mLiveStsApp = savedInstanceState.getString("mLiveStsApp");
                GlobalPlayerConfig.mLiveStsStream = savedInstanceState.getString("mLiveStsStream");

            } else {
                mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.DEFAULT;
                GlobalPlayerConfig.mVid = savedInstanceState.getString("mVid");
                GlobalPlayerConfig.mRegion = savedInstanceState.getString("mRegion");
                GlobalPlayerConfig.mStsSecurityToken = savedInstanceState.getString("mStsSecurityToken");
            }

            GlobalPlayerConfig.mCurrentPlayType = mCurrentPlayType;
            //playerConfig配置
            GlobalPlayerConfig.PlayConfig.mStartBufferDuration = savedInstanceState.getInt("mStartBufferDuration");
            GlobalPlayerConfig.PlayConfig.mHighBufferDuration = savedInstanceState.getInt("mHighBufferDuration");
            GlobalPlayerConfig.PlayConfig.mMaxBufferDuration = savedInstanceState.getInt("mMaxBufferDuration");
            GlobalPlayerConfig.PlayConfig.mMaxDelayTime = savedInstanceState.getInt("mMaxDelayTime");
            GlobalPlayerConfig.PlayConfig.mMaxProbeSize = savedInstanceState.getInt("mMaxProbeSize");
            GlobalPlayerConfig.PlayConfig.mReferrer = savedInstanceState.getString("mReferrer");
            GlobalPlayerConfig.PlayConfig.mHttpProxy = savedInstanceState.getString("mHttpProxy");
            GlobalPlayerConfig.PlayConfig.mNetworkTimeout = savedInstanceState.getInt("mNetworkTimeout");
            GlobalPlayerConfig.PlayConfig.mNetworkRetryCount = savedInstanceState.getInt("mNetworkRetryCount");
            GlobalPlayerConfig.PlayConfig.mEnableSei = savedInstanceState.getBoolean("mEnableSei");
            GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop = savedInstanceState.getBoolean("mEnableClearWhenStop");
            GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen = savedInstanceState.getBoolean("mAutoSwitchOpen");
            GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule = savedInstanceState.getBoolean("mEnableAccurateSeekModule");
            GlobalPlayerConfig.PlayConfig.mEnablePlayBackground = savedInstanceState.getBoolean("mEnablePlayBackground");

            //cacheConfig配置
            GlobalPlayerConfig.PlayCacheConfig.mEnableCache = savedInstanceState.getBoolean("mEnableCache");
            GlobalPlayerConfig.PlayCacheConfig.mDir = savedInstanceState.getString("mDir");
            GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS = savedInstanceState.getInt("mMaxDurationS");
            GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB = savedInstanceState.getInt("mMaxSizeMB");

            //硬解码配置
            GlobalPlayerConfig.mEnableHardDecodeType = savedInstanceState.getBoolean("mEnableHardDecodeType");
        }
    }
    //endregion

    /**
     * 判断当前视屏是否是来自于下载的同一个的课程列表 , 不是来自同一个课程列表不下载
     */
    public boolean isFromVideoGruop(AliyunDownloadMediaInfo info) {
        return TextUtils.isEmpty(getVideoGroupId())
                || TextUtils.isEmpty(info.getGroupId())
                || (getVideoGroupId().equals(info.getGroupIdCom(getSchoolId())) && getVideoGroupId().equals(info.getGroupIdCom(getSchoolId(), UserBean.getInstance().user_id)));
    }

    /**
     * Used both to build the composite group ids in isFromVideoGruop and as a key into Global's
     * download lookups.
     */
    public String getSchoolId() {
        return CloudSchoolConfig.getSchoolId();
    }

    private MyDownloadInfoListener myDownloadInfoListener;

    /**
     * Bridges download manager events to the activity through a WeakReference. It forwards to the
     * subclass VideoDownloadListener only for items that pass isFromVideoGruop, so a screen sees
     * only its own group's downloads. The shared Global list is updated on delete even when the
     * activity is gone.
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyDownloadInfoListener(BaseAliyunPlayActivity playSkinActivity) {
            weakReference = new WeakReference<BaseAliyunPlayActivity>(playSkinActivity);
        }

        // 上次重新获取鉴权信息的时间
        private long mLastRequestTime;
        /**
         * Milliseconds. For example, an error at 10 000 ms starts a re-login, another at 13 000 is
         * ignored because 3 000 is not above 5 000, and one at 15 001 starts another.
         */
        private static final int GET_ACCESSINFO_TIME_LIMIT = 5000;


        /**
         * 下载起始基础变量加载成功时回调
         *
         * @param aliyunDownloadMediaInfos 基础数据
         */
        @Override
        public void onPrepared(final List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
            Collections.sort(aliyunDownloadMediaInfos, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo dm1, AliyunDownloadMediaInfo dm2) {
                    long size1 = dm1.getSize();
                    long size2 = dm2.getSize();
                    if (size1 > size2) {
                        return 1;
                    } else if (size1 < size2) {
                        return -1;
                    }
                    return 0;
                }
            });
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null) {
                playSkinActivity.onDownloadPrepared(aliyunDownloadMediaInfos);
            }
        }

        /**
         * 下载开始时回调
         *
         * @param aliyunDownloadMediaInfo 当前下载的文件基础变量
         */
        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.e("----------", "------开始下载----" + aliyunDownloadMediaInfo.getTitle() + "----" + aliyunDownloadMediaInfo.getStatus());
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null) {
                if (playSkinActivity.mVideoDownloadListener != null) {
                    if (playSkinActivity.isFromVideoGruop(aliyunDownloadMediaInfo)) {
                        playSkinActivity.mVideoDownloadListener.downloadProgress(aliyunDownloadMediaInfo, true);
                    }
                }
            }
        }

        /**
         * 下载进度发生变化的时候回调
         *
         * @param aliyunDownloadMediaInfo 当前下载视屏
         */
        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            Log.e("---------", "--------下载进度000：：" + aliyunDownloadMediaInfo.getGroupId() + "---:" + aliyunDownloadMediaInfo.getVid() + "---:::" + aliyunDownloadMediaInfo.getTitle());
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null) {
                if (playSkinActivity.mVideoDownloadListener != null) {
                    if (playSkinActivity.isFromVideoGruop(aliyunDownloadMediaInfo)) {
                        playSkinActivity.mVideoDownloadListener.downloadProgress(aliyunDownloadMediaInfo, aliyunDownloadMediaInfo.getProgress() == 100);
                    }
                }
            }
        }

        /**
         * 下载出错时回调
         *
         * @param aliyunDownloadMediaInfo 当前下载的视屏
         * @param code                    错误状态码
         * @param msg                     错误显示信息
         * @param requestId               错误Id
         */
        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode code, String msg, String requestId) {
            final BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null) {
                if (code != null && VideoErrorUtil.isAccessInfoError(code.getValue())) {
                    //请求时机限制
                    long nowTime = System.currentTimeMillis();
                    if (nowTime - mLastRequestTime > GET_ACCESSINFO_TIME_LIMIT) {
                        // A null activity is passed, so the re-login is not tied to this screen.
                        LoginHandle.playErrorAfterHandle(null, new LoginResult() {
                            @Override
                            public void success() {
                                playSkinActivity.dismissLoading("网络异常，请重试");
                            }

                            @Override
                            public void error(ErrorEnum errorEnum, String s) {
                                playSkinActivity.dismissLoading(s);
                            }
                        });
                        mLastRequestTime = nowTime;
                    }
                } else if (code != null && (code.getValue() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()//鉴权过期
                        || code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()//sts过期
                        || code.getValue() == ErrorCode.DOWNLOAD_ERROR_NET_ERROR.getValue()//网络失败
                        || (code.getValue() == ErrorCode.ERROR_UNKNOWN.getValue() && "VidSts/VidAuth 为 Null".equals(msg)))) {//多次鉴权失败

                    Log.e("-------", "-----鉴权过期------");
                } else {
                    if (playSkinActivity.mVideoDownloadListener != null) {
                        if (playSkinActivity.isFromVideoGruop(aliyunDownloadMediaInfo)) {
                            playSkinActivity.mVideoDownloadListener.downloadProgress(aliyunDownloadMediaInfo, true);
                        }
                    }
                }
            }
        }

        /**
         * 下载完成时回调
         *
         * @param aliyunDownloadMediaInfo 当前下载的视屏
         */
        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null) {
                if (playSkinActivity.mVideoDownloadListener != null) {
                    if (playSkinActivity.isFromVideoGruop(aliyunDownloadMediaInfo)) {
                        playSkinActivity.mVideoDownloadListener.downloadProgress(aliyunDownloadMediaInfo, true);
                    }
                }
            }
        }

        /**
         * 文件已经被删除时回调
         *
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            if (aliyunDownloadMediaInfo != null) {
                if (Global.mDownloadMediaLists.size() > 0) {
                    Global.mDownloadMediaLists.remove(aliyunDownloadMediaInfo);
                }
            }
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null && playSkinActivity.mVideoDownloadListener != null) {
                if (playSkinActivity.isFromVideoGruop(aliyunDownloadMediaInfo)) {
                    playSkinActivity.mVideoDownloadListener.deleteDownload(aliyunDownloadMediaInfo);
                }
            }
        }

        /**
         * 所有文件已经被删除时回调
         */
        @Override
        public void onDeleteAll() {
            if (Global.mDownloadMediaLists.size() > 0) {
                Global.mDownloadMediaLists.clear();
            }
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null && playSkinActivity.mVideoDownloadListener != null) {
                playSkinActivity.mVideoDownloadListener.getDownloadList(null);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        /**
         * Pausing is forwarded like progress, with the hide flag true.
         */
        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.e("----------", "------开始暂停----" + aliyunDownloadMediaInfo.getTitle() + "----" + aliyunDownloadMediaInfo.getStatus());
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null && playSkinActivity.mVideoDownloadListener != null) {
                if (playSkinActivity.isFromVideoGruop(aliyunDownloadMediaInfo)) {
                    playSkinActivity.mVideoDownloadListener.downloadProgress(aliyunDownloadMediaInfo, true);
                }
            }
        }

        /**
         * Reports per-file progress; as in onProgress, the hide flag becomes true only when
         * progress reaches 100.
         */
        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info) {
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            if (playSkinActivity != null && playSkinActivity.mVideoDownloadListener != null) {
                if (playSkinActivity.isFromVideoGruop(info)) {
                    playSkinActivity.mVideoDownloadListener.downloadProgress(info, info.getProgress() == 100);
                }
            }
        }

        /**
         * Newly added tasks reach the screen through addDownload rather than downloadProgress, so
         * the screen can insert a row.
         */
        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {
            BaseAliyunPlayActivity playSkinActivity = weakReference.get();
            Log.e("---------", "--------下载进度00：：" + info.getGroupId() + "---:" + info.getVid() + "---:::" + info.getTitle());
            if (playSkinActivity != null && playSkinActivity.mVideoDownloadListener != null) {
                if (playSkinActivity.isFromVideoGruop(info)) {
                    playSkinActivity.mVideoDownloadListener.addDownload(info);
                }
            }
        }
    }


    /**
     * 下载视频的回调
     */
    public interface VideoDownloadListener {
        /**
         * Receives the group-filtered list read from the database, or null when the shared list
         * was reset or every download was deleted.
         */
        void getDownloadList(List<AliyunDownloadMediaInfo> downloadList);

        void addDownload(AliyunDownloadMediaInfo aliyunDownloadMediaInfo);

        /**
         * hideDialog is true when the screen may close its loading indicator, for example on
         * start, stop, error, completion or 100 percent progress.
         */
        void downloadProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, boolean hideDialog);

        void deleteDownload(AliyunDownloadMediaInfo aliyunDownloadMediaInfo);
    }


    /**
     * 下载单个视频
     *
     * @param vid         视屏id
     * @param title       视屏的title
     * @param lessonId    课程id
     * @param lessonName  课程名称
     * @param handoutUrl  课件材料
     * @param chapterId   章节id
     * @param chapterName 章节名称
     * @param groupId     课程id
     * @param groupName   课程名称
     * @param sortid      排序id
     * @param saveBean    保存的课程信息
     */
    public void downloadSingleVideo(final String vid, final String title, final int lessonId, final String lessonName, final String handoutUrl, final int chapterId, final String chapterName, final String groupId, final String groupName, final String sortid, final CCCourseSaveBean saveBean) {
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                if (NetWatchdog.is4GConnected(getApplicationContext())) {
                    Toast.makeText(BaseAliyunPlayActivity.this, getString(R.string.alivc_player_doawload_operator), Toast.LENGTH_SHORT).show();
                }
                if (mAliyunDownloadManager == null) {
                    return;
                }
                showLoading();
                VidSts vidSts = getVidSts(vid, title);
                mAliyunDownloadManager.setmVidSts(vidSts);
                String saveStr = null;
                if (saveBean != null) {
                    saveStr = new Gson().toJson(saveBean);
                }
                mAliyunDownloadManager.prepareDownload(vidSts, lessonId, lessonName, handoutUrl, chapterId, chapterName, groupId, groupName, sortid, saveStr);
            }
        });
    }

    /**
     * 暂停 下载
     *
     * @param item
     */
    public void stopVideoDownload(AliyunDownloadMediaInfo item) {
        if (mAliyunDownloadManager == null || item == null) {
            return;
        }
        item.mFirstStatus = AliyunDownloadMediaInfo.Status.Stop;
        mAliyunDownloadManager.stopDownload(item);
    }

    /**
     * 开始下载
     *
     * @param item
     */
    public void startVideoDownload(AliyunDownloadMediaInfo item) {
        if (mAliyunDownloadManager == null || item == null) {
            return;
        }
        item.mFirstStatus = null;
        mAliyunDownloadManager.startDownload(item);
    }

    /**
     * 下载视屏
     *
     * @param vid         视频id
     * @param title       视频title
     * @param lessonId    lessonId
     * @param lessonName  课程名称
     * @param handoutUrl  课件材料
     * @param chapterId   章节id
     * @param chapterName 章节名称
     * @param groupId     课程id
     * @param groupName   课程名称
     * @param sortid      排序id
     */
    public void downloadVideo(String vid, String title, int lessonId, String lessonName, String handoutUrl, int chapterId, String chapterName, String groupId, String groupName, String sortid) {
        downloadVideo(vid, title, lessonId, lessonName, handoutUrl, chapterId, chapterName, groupId, groupName, sortid, null);
    }

    public void downloadVideo(String vid, String title, int lessonId, String lessonName, String handoutUrl, int chapterId, String chapterName, String groupId, String groupName, String sortid, String definition) {
        downloadVideo(vid, title, lessonId, lessonName, handoutUrl, chapterId, chapterName, groupId, groupName, sortid, definition, null);
    }

    /**
     * 下载视屏
     *
     * @param vid
     * @param title
     * @param lessonId
     * @param lessonName
     * @param handoutUrl
     * @param chapterId
     * @param chapterName
     * @param groupId
     * @param groupName
     * @param sortid
     * @param definition 清晰度
     * @param mSaveBean
     */
    public void downloadVideo(final String vid, final String title, final int lessonId, final String lessonName, final String handoutUrl, final int chapterId, final String chapterName, final String groupId, final String groupName, final String sortid, final String definition, final CCCourseSaveBean mSaveBean) {
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                if (NetWatchdog.is4GConnected(getApplicationContext())) {
                    Toast.makeText(BaseAliyunPlayActivity.this, getString(R.string.alivc_player_doawload_operator), Toast.LENGTH_SHORT).show();
                }
                if (mAliyunDownloadManager == null) {
                    return;
                }

                VidSts vidSts = getVidSts(vid, title);
                mAliyunDownloadManager.setmVidSts(vidSts);
                String saveStr = null;
                if (mSaveBean != null) {
                    Gson gson = new Gson();
                    saveStr = gson.toJson(mSaveBean);
                }
                BaseAliyunPlayActivity.this.mDefinition = definition;
                showLoading();
                //准备下载
                mAliyunDownloadManager.prepareDownload(vidSts, lessonId, lessonName, handoutUrl, chapterId, chapterName, groupId, groupName, sortid, saveStr);
            }
        });
    }

    /**
     * 显示加载弹出框
     */
    public void showLoading() {
        if (!mCustomDialogUtil.isShow()) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * 关闭加载弹出框
     */
    public void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 开始横竖屏监听
     */
    public void startOrientationWatchDog() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.startOrientationWatchDog();
        }
    }

    /**
     * 停止横竖屏监听
     */
    public void stopOrientationWatchDog() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.stopOrientationWatchDog();
        }
    }

    /**
     * initDataBase delivers its filtered list only to a listener that is already set when the
     * database result arrives.
     */
    public void setVideoDownloadListener(VideoDownloadListener mVideoDownloadListener) {
        this.mVideoDownloadListener = mVideoDownloadListener;
    }

    public void setOnVideoPlayProgressListener(AliyunVodPlayerView.OnVideoPlayProgressListener onVideoPlayProgressListener) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setOnVideoPlayProgressListener(onVideoPlayProgressListener);
        }
    }

    /**
     * Any return from the exam screen triggers onExamResult, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 考试页面返回
        if (requestCode == VideoActionView.REQUEST_EXAM_CODE) {
            onExamResult();
        }
    }

    /**
     * Left in place after use, so later prepares keep picking the same quality until another
     * downloadVideo call changes it.
     */
    private String mDefinition;//清晰度，用于自动选择(如：流畅、标清、高清等)

    private VideoDownloadListener mVideoDownloadListener;

    public void setVideoDownloadPath(String downloadPath) {

    }

    /**
     * With mDefinition set, it takes the first variant whose getQuality equals it and looks up an
     * existing record by group, lesson, vid and school. If the record's file exists it shows a
     * repeat toast, otherwise it restarts the download. With no record it starts the download,
     * puts the item at the head of the shared list and reports addDownload. An empty saved path
     * becomes new File(""), which does not exist, so it leads to a new download. Without a
     * definition, the user picks from a selector.
     */
    private void onDownloadPrepared(final List<AliyunDownloadMediaInfo> infoList) {
        if (!TextUtils.isEmpty(mDefinition)) {
            boolean isgetDefinition = false;
            for (final AliyunDownloadMediaInfo aliyunDownloadMediaInfo : infoList) {
                Log.e("-------", "-----清晰度----" + aliyunDownloadMediaInfo.getQuality());
                if (mDefinition.equals(aliyunDownloadMediaInfo.getQuality())) {
                    isgetDefinition = true;
                    AliyunDownloadMediaInfo aliyunDownloadMediaInfoLoad = Global.getAliyunDownloadMediaInfo(aliyunDownloadMediaInfo.getGroupId(), aliyunDownloadMediaInfo.getLessonId(), aliyunDownloadMediaInfo.getVid(), getSchoolId());
                    if (aliyunDownloadMediaInfoLoad != null) {
                        String mPath = aliyunDownloadMediaInfoLoad.getSavePath();
                        Log.e("---------", "-------111-下载路径-----" + aliyunDownloadMediaInfo.getSavePath() + "------" + aliyunDownloadMediaInfoLoad.getSavePath());
                        if (TextUtils.isEmpty(mPath)) {
                            mPath = "";
                        }
                        File mFile = new File(mPath);
                        if (mFile.exists()) {
                            Toast.makeText(this, getString(R.string.alivc_player_download_repeat_add), Toast.LENGTH_SHORT).show();
                        } else {
                            mAliyunDownloadManager.startDownload(aliyunDownloadMediaInfo);
                            if (mVideoDownloadListener != null) {
                                mVideoDownloadListener.downloadProgress(aliyunDownloadMediaInfo, true);
                            }
                        }
                    } else {
                        mAliyunDownloadManager.startDownload(aliyunDownloadMediaInfo);
                        if (!Global.mDownloadMediaLists.contains(aliyunDownloadMediaInfo)) {
                            Global.mDownloadMediaLists.add(0, aliyunDownloadMediaInfo);
                        }
                        if (mVideoDownloadListener != null) {
                            mVideoDownloadListener.addDownload(aliyunDownloadMediaInfo);
                        }
                    }
                    break;
                }
            }
            dismissLoading(null);
            // Shown when no prepared variant has exactly the requested quality string; nothing is
            // downloaded in that case.
            if (!isgetDefinition) {
                toast("无选择的清晰度");
            }
        } else {

            // Names are built in the same size-sorted order as infoList. The choice is matched
            // back by display name, so if two variants map to the same name, the first one wins.
            final ArrayList<String> list = new ArrayList<>();
            for (AliyunDownloadMediaInfo infoIter : infoList) {
                QualityItem qualityItem = QualityItem.getItem(this, infoIter.getQuality(), false);
                list.add(qualityItem.getName());
            }
            mAlivcListSelectorDialogFragment = new AlivcListSelectorDialogFragment.Builder(getSupportFragmentManager()).setGravity(Gravity.BOTTOM)
                    .setCancelableOutside(true)
                    .setItemColor(ContextCompat.getColor(this, R.color.alivc_common_font_red_wine))
                    .setUnItemColor(ContextCompat.getColor(this, R.color.alivc_common_font_black))
                    .setNewData(list)
                    .setDialogAnimationRes(R.style.Dialog_Animation).setOnListItemSelectedListener(new AlivcListSelectorDialogFragment.OnListItemSelectedListener() {
                        private String mPath;
                        private File mFile;

                        @Override
                        public void onClick(String result) {
                            // Same decision as the definition branch: an existing file gives the
                            // repeat toast, a record without a file restarts, and no record
                            // starts, inserts at the head of the list and reports addDownload.
                            for (AliyunDownloadMediaInfo info : infoList) {
                                QualityItem qualityItem = QualityItem.getItem(BaseAliyunPlayActivity.this, info.getQuality(), false);
                                if (qualityItem.getName().equals(result)) {
                                    AliyunDownloadMediaInfo infoIter = Global.getAliyunDownloadMediaInfo(info.getGroupId(), info.getLessonId(), info.getVid(), getSchoolId());
                                    if (infoIter != null) {
                                        mPath = infoIter.getSavePath();
                                        if (TextUtils.isEmpty(mPath)) {
                                            mPath = "";
                                        }
                                        mFile = new File(mPath);
                                        if (mFile.exists()) {
                                            Toast.makeText(BaseAliyunPlayActivity.this, BaseAliyunPlayActivity.this.getString(R.string.alivc_player_download_repeat_add), Toast.LENGTH_SHORT).show();
                                        } else {
                                            mAliyunDownloadManager.startDownload(info);
                                            if (mVideoDownloadListener != null) {
                                                mVideoDownloadListener.downloadProgress(info, true);
                                            }
                                        }
                                    } else {
                                        Log.e("-----------", "-------数据0--------");
                                        mAliyunDownloadManager.startDownload(info);
                                        if (!Global.mDownloadMediaLists.contains(info)) {
                                            Global.mDownloadMediaLists.add(0, info);
                                        }
                                        if (mVideoDownloadListener != null) {
                                            mVideoDownloadListener.addDownload(info);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }).create().show();
            // The loading dialog is closed as soon as the selector appears, rather than after a
            // choice is made.
            if (mDownloadProgressBar != null) {
                mDownloadProgressBar.setVisibility(View.GONE);
            }
            dismissLoading(null);
            if (mAlivcListSelectorDialogFragment != null) {
                // Preselects whatever QualityItem maps an empty quality string to.
                QualityItem qualityItem = QualityItem.getItem(this, "", false);
                mAlivcListSelectorDialogFragment.setPosition(qualityItem.getName());
            }
        }
        // Reset after both branches.
        mIsLoadDownloadInfo = false;


    }

    private ProgressBar mDownloadProgressBar;
    private boolean mIsLoadDownloadInfo = false;
    private AlivcListSelectorDialogFragment mAlivcListSelectorDialogFragment;

    /**
     * 重新获取鉴权信息后刷新播放或下载
     */
    private void refresh(final AliyunDownloadMediaInfo downloadMediaInfo, final boolean isDownload) {
        if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.STS) {
            new GetAuthInformation().getVideoPlayStsInfo(new GetAuthInformation.OnGetStsInfoListener() {
                @Override
                public void onGetStsError(String msg) {
                    ToastUtils.show(BaseAliyunPlayActivity.this, msg);
                }

                @Override
                public void onGetStsSuccess(AliyunSts.StsBean stsBean) {
                    if (stsBean != null) {
                        GlobalPlayerConfig.mStsSecurityToken = stsBean.getSecurityToken();
                        VidSts vidSts = getVidSts(mCurrentVideoId);
                        if (isDownload) {
                            mAliyunDownloadManager.setmVidSts(vidSts);
                            mAliyunDownloadManager.prepareDownload(vidSts);
                        } else if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setVidSts(vidSts);
                        }
                    }
                }
            });
        } else if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.AUTH) {
            new GetAuthInformation().getVideoPlayAuthInfo(new GetAuthInformation.OnGetPlayAuthInfoListener() {
                @Override
                public void onGetPlayAuthError(String msg) {
                    ToastUtils.show(BaseAliyunPlayActivity.this, msg);
                }

                @Override
                public void onGetPlayAuthSuccess(AliyunPlayAuth.PlayAuthBean playAuthBean) {
                    if (playAuthBean != null) {
                        GlobalPlayerConfig.mPlayAuth = playAuthBean.getPlayAuth();
                        VidAuth vidAuth = getVidAuth(mCurrentVideoId);
                        if (isDownload) {
                            mAliyunDownloadManager.setmVidAuth(vidAuth);
                            if (downloadMediaInfo != null) {
                                mAliyunDownloadManager.prepareDownload(vidAuth, downloadMediaInfo.getLessonId(), downloadMediaInfo.getGroupId());
                            } else {
                                mAliyunDownloadManager.prepareDownload(vidAuth, 0, null);
                            }
                        } else if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setAuthInfo(vidAuth);
                        }
                    }
                }
            });
        } else if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.MPS) {
            new GetAuthInformation().getVideoPlayMpsInfo(new GetAuthInformation.OnGetMpsInfoListener() {
                @Override
                public void onGetMpsError(String msg) {
                    ToastUtils.show(BaseAliyunPlayActivity.this, msg);
                }

                @Override
                public void onGetMpsSuccess(AliyunMps.MpsBean mpsBean) {
                    if (mpsBean != null) {
                        GlobalPlayerConfig.mMpsRegion = mpsBean.getRegionId();
                        GlobalPlayerConfig.mMpsAuthInfo = mpsBean.getAuthInfo();
                        GlobalPlayerConfig.mMpsHlsUriToken = mpsBean.getHlsUriToken();
                        GlobalPlayerConfig.mMpsAccessKeyId = mpsBean.getAkInfo().getAccessKeyId();
                        GlobalPlayerConfig.mMpsSecurityToken = mpsBean.getAkInfo().getSecurityToken();
                        GlobalPlayerConfig.mMpsAccessKeySecret = mpsBean.getAkInfo().getAccessKeySecret();
                        VidMps vidMps = getVidMps(mCurrentVideoId);
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setVidMps(vidMps);
                        }
                    }
                }
            });
        } else {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.reTry();
            }
        }
    }

    /**
     * Layout inflated in onCreate; it must contain R.id.playerView of type AliyunVodPlayerView
     * unless xmlHasVideo returns false.
     */
    public abstract int getContenViewLayoutId();

    /**
     * Returning null or empty disables group filtering, so every download event reaches the
     * VideoDownloadListener.
     */
    public String getVideoGroupId() {
        return null;
    }

    public boolean xmlHasVideo() {
        return true;
    }

    /**
     * 判断是否只显示顶部
     *
     * @return
     */
    public boolean setIsShowTop() {
        return false;
    }


    //回调

    /**
     * 准备成功的时候被调用
     */
    private void onPrepared() {
        if (mAliyunVodPlayerView != null) {
            MediaInfo mediaInfo = mAliyunVodPlayerView.getMediaInfo();
            if (mediaInfo == null) {
                return;
            }
            mCurrentVideoId = mediaInfo.getVideoId();
        }
    }

    /**
     * 播放完成时被调用
     */
    public void onCompletion() {
        hideAllDialog();
        onNext();

    }

    private void onNext() {

    }

    /**
     * 隐藏dilog
     */
    private void hideAllDialog() {
        if (screenShowMoreDialog != null && screenShowMoreDialog.isShowing()) {
            screenShowMoreDialog.dismiss();

        }
    }


    private AlivcShowMoreDialog screenShowMoreDialog;

    /**
     * 恢复网络连接回调
     *
     * @param wifi
     */
    private void onReNetConnected(boolean wifi) {
        currentError = ErrorInfo.Normal;
    }

    /**
     * 网络未连接回调
     */
    private void onNetUnConnected() {
        currentError = ErrorInfo.UnConnectInternet;
    }

    /**
     * 设置窗口亮度
     *
     * @param brightness 亮度
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 100.0f;
        window.setAttributes(lp);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyBoard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Track切换成功时调用
     */
    private void changeTrackSuccess(TrackInfo trackInfo) {
    }

    /**
     * Track切换失败时调用
     */
    private void changeTrackFail(TrackInfo trackInfo, com.aliyun.player.bean.ErrorInfo errorInfo) {
        Toast.makeText(this, "Track切换失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 横竖屏切换回调
     *
     * @param fullScreen 是否全屏
     */
    private void hideScreenSostDialog(boolean fullScreen, AliyunScreenMode screenMode) {
        if (screenShowMoreDialog != null) {
            if (screenMode == AliyunScreenMode.Small) {
                screenShowMoreDialog.dismiss();
                currentScreenMode = screenMode;
            }
        }

    }

    /**
     * Closes the quality selector whenever the screen mode differs from the last recorded one,
     * then records the new mode. For example, a change from Small to Full closes the selector and
     * records Full. It runs before hideScreenSostDialog, which then sees the updated mode.
     */
    private void hideDownloadDialog(boolean fullScreen, AliyunScreenMode screenMode) {
        if (mAlivcListSelectorDialogFragment != null) {
            if (currentScreenMode != screenMode) {
                mAlivcListSelectorDialogFragment.dismiss();
                currentScreenMode = screenMode;
            }
        }
    }

    private void onFirstFrameStart() {
    }

    private void onStopped() {
    }

    private void onPlayStateSwitch(int playerState) {
    }

    private void onSoftKeyShow() {
    }

    /**
     * 播放出错时回调
     *
     * @param info 错误信息
     */
    private void onError(com.aliyun.player.bean.ErrorInfo info) {
        if (info.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
            mIsTimeExpired = true;
        }
    }

    private void onSeekStart(int seekPosition) {
    }

    private void onSeekComplete() {
    }

    /**
     * sts刷新成功后重新播放
     */
    private void onStsRetrySuccess(String vid, String akid, String akSecret, String token) {
        GlobalPlayerConfig.mVid = vid;
        GlobalPlayerConfig.mStsSecurityToken = token;
        inRequest = false;
        mIsTimeExpired = false;
        VidSts vidSts = getVidSts(vid);
        mAliyunVodPlayerView.setVidSts(vidSts);
    }

    /**
     * 鉴权信息错误，重新登录后按上次的参数再次播放
     */
    private void onAccessInfoError() {
        LoginHandle.playErrorAfterHandle(this, new LoginResult() {
            @Override
            public void success() {
                if (mAKVideoPlayTypeEnum == VideoPlayTypeEnum.URL) {
                    playVideo(mAKTitle, mAKVideoUrl);
                } else if (mAKVideoPlayTypeEnum == VideoPlayTypeEnum.VID) {
                    playVideo(mAKVid, mAkLessonId, mAkGroupId, mAKTitle, mAkStartPosition, mAKIsCollect, mAKAdvertCenterBean);
                }
            }

            @Override
            public void error(ErrorEnum errorEnum, String s) {
            }
        });
    }

    /**
     * sts过期时重新获取
     */
    private void onTimExpiredError() {
        VidStsUtil.getVidSts(GlobalPlayerConfig.mVid, new RetryExpiredSts(this));
    }

    /**
     * 投屏的操作
     */
    private void screenCostingSingleTag() {
        if (screenShowMoreDialog != null && screenShowMoreDialog.isShowing()) {
            screenShowMoreDialog.dismiss();
        }
    }

    private ScreenCostView mScreenCostView;

    /**
     * 提示框返回按钮点击，关闭页面
     */
    private void onTipsViewClick() {
        finish();
    }




    //region 播放相关
    private boolean mIsTimeExpired = false;

    /**
     * 播放类型
     */
    private GlobalPlayerConfig.PLAYTYPE mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;

    /**
     * Starts at position 0 with no advert.
     */
    public boolean playVideo(String vid, int lessonId, String groupId, String title) {
        return playVideo(vid, lessonId, groupId, title, 0L);
    }

    public boolean playVideo(String vid, int lessonId, String groupId, String title, long startTime) {
        return playVideo(vid, lessonId, groupId, title, startTime, null);
    }

    /**
     * 开始播放视屏
     *
     * @param vid              视屏id
     * @param lessonId         课程id
     * @param groupId          課程組id
     * @param title            视频title
     * @param startTime        开始时间
     * @param advertCenterBean 广告实体类
     */
    public boolean playVideo(String vid, int lessonId, String groupId, String title, long startTime, AdvertCenterBean advertCenterBean) {
        return playVideo(vid, lessonId, groupId, title, startTime, 0, advertCenterBean);
    }

    //播放所需数据
    private AdvertCenterBean mAKAdvertCenterBean;
    private VideoPlayTypeEnum mAKVideoPlayTypeEnum;//VideoPlayTypeEnum
    private String mAKVid;//vid播放的vid
    private String mAKTitle;//vid播放的title 和url级别播放的title
    private String mAKVideoUrl;//url级别播放的地址
    private String mAkGroupId;//集合id
    private int mAkLessonId;//课程id
    private long mAkStartPosition;//开始播放的位置
    private int mAKIsCollect;

    /**
     * The request is recorded first, even when the method returns false, so a re-login replays the
     * latest attempt. An empty vid returns false with an upload notice. A finished local download
     * with storage permission plays from its file and returns true even when offline. Otherwise a
     * missing network returns false, and a connected one gets an STS source. A true result means
     * the source was handed to the player, not that playback began.
     */
    public boolean playVideo(String vid, int lessonId, String groupId, String title, long startTime, int isCollect, AdvertCenterBean advertCenterBean) {
        mAKVideoPlayTypeEnum = VideoPlayTypeEnum.VID;
        mAKVid = vid;
        mAkLessonId = lessonId;
        mAkGroupId = groupId;
        mAKTitle = title;
        mAkStartPosition = startTime;
        mAKIsCollect = isCollect;
        mAKAdvertCenterBean = advertCenterBean;
        if (TextUtils.isEmpty(vid)) {
            toast("视频正在上传中,请耐心等待！");
            return false;
        }
        AliyunDownloadMediaInfo aliyunDownloadMediaInfo = Global.getAliyunDownloadMediaInfoFinished(groupId, lessonId, vid, getSchoolId());
        if (aliyunDownloadMediaInfo != null && UsesPermissionUtil.hasPermissoonStorage()) {
            changePlayLocalSource(aliyunDownloadMediaInfo.getSavePath(), title, startTime, advertCenterBean);
            return true;
        } else {
            if (!NetUtil.isNetworkConnected()) {
                toast("网络连接失败，请检查网络");
                return false;
            }
        }
        //改变视频播放的
        mAliyunVodPlayerView.setVidSts(getVidSts(vid, title), startTime, advertCenterBean);
        mAliyunVodPlayerView.setCurrentCollect(isCollect);
        return true;
    }

    /**
     * 跳转到选择的时间点再次播放
     *
     * @param seek
     */
    public void seekToPositionPlay(int seek) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.seekTo(seek);
        }
    }

    /**
     * 播放url级别的视屏
     *
     * @param title
     * @param url
     */
    public void playVideo(String title, String url) {
        mAKVideoPlayTypeEnum = VideoPlayTypeEnum.URL;
        mAKTitle = title;
        mAKVideoUrl = url;
        UrlSource source = new UrlSource();
        source.setUri(url);
        source.setTitle(title);
        mAliyunVodPlayerView.setLocalSource(source);
    }

    /**
     * 设置高清的ID
     *
     * @param id
     */
    public void setHdId(String id) {
        setHdId(id, false);
    }

    /**
     * 设置高清的ID和暂停
     *
     * @param id
     */
    public void setHdId(String id, boolean isPause) {
        //如果是自定义的选择菜单，回调并且显示
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView instanceof CustomAliyunVodPlayerView) {
            // 这个里的调用的音浪的数据，先做一下处理
            if (MusicHepler.isAliplayer()) {
                HDMusicManager.getInstance().removeAll();
            } else {
                MusicManager.getInstance().removeAll();
            }
            ((CustomAliyunVodPlayerView) mAliyunVodPlayerView).setHD(id, isPause);
        }
    }

    /**
     * 考试结果
     */
    public void onExamResult() {
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView instanceof CustomAliyunVodPlayerView) {
            ((CustomAliyunVodPlayerView) mAliyunVodPlayerView).onExamResult();
        }
    }

    public void pausePlayVideo() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
        }
    }

    /**
     * 识别视频切换成本地路径
     */
    private void changePlayLocalSource(final String url, final String title, final long startTime, final AdvertCenterBean mAdvertCenterBean) {
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                UrlSource vidSource = new UrlSource();
                vidSource.setUri(url);
                vidSource.setTitle(title);
                mAliyunVodPlayerView.setLocalSource(vidSource, startTime, mAdvertCenterBean);
            }
        });
    }


    /**
     * 获取VidSts
     */
    private VidSts getVidSts(String vid) {
        return getVidSts(vid, null);
    }

    /**
     * Combines the vid with the static STS credentials. The title is set only when non-empty. A
     * preview play config is added only when the preview time is above 0, for example 30 gives a
     * 30 preview limit and 0 adds none. DEFINITION_AUTO is added only when auto switching is on,
     * which initGlobalConfig turns off.
     */
    private VidSts getVidSts(String vid, String title) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        if (!TextUtils.isEmpty(title)) {
            vidSts.setTitle(title);
        }
        vidSts.setRegion(GlobalPlayerConfig.mRegion);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
            vidPlayerConfigGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidSts.setPlayConfig(vidPlayerConfigGen);
        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            List<Definition> definitionList = new ArrayList<>();
            definitionList.add(Definition.DEFINITION_AUTO);
            vidSts.setDefinition(definitionList);
        }
        return vidSts;
    }


    /**
     * 获取VidAuth
     */
    private VidAuth getVidAuth(String vid) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(vid);
        vidAuth.setRegion(GlobalPlayerConfig.mRegion);
        vidAuth.setPlayAuth(GlobalPlayerConfig.mPlayAuth);
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
            vidPlayerConfigGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidAuth.setPlayConfig(vidPlayerConfigGen);
        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            List<Definition> definitionList = new ArrayList<>();
            definitionList.add(Definition.DEFINITION_AUTO);
            vidAuth.setDefinition(definitionList);
        }
        return vidAuth;
    }

    /**
     * 获取直播播放需要的配置
     */
    private LiveSts getLiveSts(String liveUrl) {
        LiveSts liveSts = new LiveSts();
        liveSts.setUrl(liveUrl);
        liveSts.setRegion(GlobalPlayerConfig.mRegion);
        liveSts.setAccessKeyId(GlobalPlayerConfig.mLiveStsAccessKeyId);
        liveSts.setAccessKeySecret(GlobalPlayerConfig.mLiveStsAccessKeySecret);
        liveSts.setSecurityToken(GlobalPlayerConfig.mLiveStsSecurityToken);
        liveSts.setDomain(GlobalPlayerConfig.mLiveStsDomain);
        liveSts.setApp(GlobalPlayerConfig.mLiveStsApp);
        liveSts.setStream(GlobalPlayerConfig.mLiveStsStream);
        return liveSts;
    }

    /**
     * 获取VidMps
     */
    private VidMps getVidMps(String vid) {
        VidMps vidMps = new VidMps();
        vidMps.setMediaId(vid);
        vidMps.setRegion(GlobalPlayerConfig.mMpsRegion);
        vidMps.setAccessKeyId(GlobalPlayerConfig.mMpsAccessKeyId);
        vidMps.setAccessKeySecret(GlobalPlayerConfig.mMpsAccessKeySecret);
        vidMps.setSecurityToken(GlobalPlayerConfig.mMpsSecurityToken);
        vidMps.setAuthInfo(GlobalPlayerConfig.mMpsAuthInfo);
        vidMps.setHlsUriToken(GlobalPlayerConfig.mMpsHlsUriToken);
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
            vidPlayerConfigGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidMps.setPlayConfig(vidPlayerConfigGen);
        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            List<Definition> definitionList = new ArrayList<>();
            definitionList.add(Definition.DEFINITION_AUTO);
            vidMps.setDefinition(definitionList);
        }
        return vidMps;
    }


    /**
     * When the activity is gone it answers Valid, so the player keeps its current credentials
     * instead of waiting for a refresh nobody will deliver.
     */
    private static class MyOnVerifyStsCallback implements AliPlayer.OnVerifyTimeExpireCallback {

        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnVerifyStsCallback(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public AliPlayer.Status onVerifySts(StsInfo stsInfo) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                return activity.onVerifySts(stsInfo);
            }
            return AliPlayer.Status.Valid;
        }

        @Override
        public AliPlayer.Status onVerifyAuth(VidAuth vidAuth) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                return activity.onVerifyAuth(vidAuth);
            }
            return AliPlayer.Status.Valid;
        }
    }

    /**
     * Treats the auth as valid while the stored expiry is more than five minutes away. For
     * example, with expiry at 10 000 s, 9 600 s passes because 9 600 ≤ 9 700, while 9 750 s
     * triggers a refresh. An empty expiry always refreshes. Pending is returned at once, and the
     * async result later calls updateAuthInfo, or stops the player on error. This path does not
     * change mLiveExpiration.
     */
    private AliPlayer.Status onVerifyAuth(final VidAuth vidAuth) {
        Log.e(TAG, "onVerifyAuth: ");
        String strExpiration = GlobalPlayerConfig.mLiveExpiration;
        long expiration = TimeFormater.getExpirationInGMTFormat(strExpiration);
        // 距离过期还有5分钟以上时无需刷新
        if (!TextUtils.isEmpty(strExpiration) && (DateUtil.getFixedSkewedTimeMillis() / 1000) <= (expiration - (5 * 60))) {
            Log.e(TAG, "IPlayer.AuthStatus.Valid: ");
            return AliPlayer.Status.Valid;
        }
        new GetAuthInformation().getVideoPlayAuthInfo(new GetAuthInformation.OnGetPlayAuthInfoListener() {

            @Override
            public void onGetPlayAuthError(String msg) {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.onStop();
                }
                ToastUtils.show(BaseAliyunPlayActivity.this, "Get Auth Info error : " + msg);
            }

            @Override
            public void onGetPlayAuthSuccess(AliyunPlayAuth.PlayAuthBean playAuthBean) {
                if (playAuthBean != null) {
                    GlobalPlayerConfig.mLivePlayAuth = playAuthBean.getPlayAuth();
                    if (mAliyunVodPlayerView != null) {
                        vidAuth.setPlayAuth(GlobalPlayerConfig.mLivePlayAuth);
                        mAliyunVodPlayerView.updateAuthInfo(vidAuth);
                    }
                }
            }
        });
        Log.e(TAG, "refreshAuth: ");
        return AliPlayer.Status.Pending;
    }

    /**
     * Uses the same five-minute rule as onVerifyAuth. On success it stores the new key id, secret,
     * token and expiry in the static config, writes them into the StsInfo the player passed in,
     * and hands that object back with updateStsInfo.
     */
    private AliPlayer.Status onVerifySts(final StsInfo stsInfo) {
        Log.e(TAG, "onVerifySts: ");
        String strExpiration = GlobalPlayerConfig.mLiveExpiration;
        long expiration = TimeFormater.getExpirationInGMTFormat(strExpiration);
        // 距离过期还有5分钟以上时无需刷新
        if (!TextUtils.isEmpty(strExpiration) && (DateUtil.getFixedSkewedTimeMillis() / 1000) <= (expiration - (5 * 60))) {
            Log.e(TAG, "IPlayer.StsStatus.Valid: ");
            return AliPlayer.Status.Valid;
        }
        new GetAuthInformation().getVideoPlayLiveStsInfo(new GetAuthInformation.OnGetStsInfoListener() {

            @Override
            public void onGetStsError(String msg) {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.onStop();
                }
                ToastUtils.show(BaseAliyunPlayActivity.this, "Get Sts Info error : " + msg);
            }

            @Override
            public void onGetStsSuccess(AliyunSts.StsBean stsBean) {
                if (stsBean != null) {
                    GlobalPlayerConfig.mLiveStsAccessKeyId = stsBean.getAccessKeyId();
                    GlobalPlayerConfig.mLiveStsSecurityToken = stsBean.getSecurityToken();
                    GlobalPlayerConfig.mLiveStsAccessKeySecret = stsBean.getAccessKeySecret();
                    GlobalPlayerConfig.mLiveExpiration = stsBean.getExpiration();
                    if (mAliyunVodPlayerView != null) {
                        stsInfo.setAccessKeyId(GlobalPlayerConfig.mLiveStsAccessKeyId);
                        stsInfo.setAccessKeySecret(GlobalPlayerConfig.mLiveStsAccessKeySecret);
                        stsInfo.setSecurityToken(GlobalPlayerConfig.mLiveStsSecurityToken);
                        mAliyunVodPlayerView.updateStsInfo(stsInfo);
                    }
                }
            }
        });
        Log.e(TAG, "refreshSts: ");
        return AliPlayer.Status.Pending;
    }

    //endregion

    //region 播放设置类
    private void initGlobalConfig() {
        GlobalPlayerConfig.mEnableHardDecodeType = true;
        GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen = false;
        GlobalPlayerConfig.PlayConfig.mEnablePlayBackground = false;
        GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule = true;//精准跳动
        GlobalPlayerConfig.mRotateMode = IPlayer.RotateMode.ROTATE_0;
        GlobalPlayerConfig.mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    }

    //endregion

    //region 播放初始化方法的调用

    /**
     * 复制资源到SD卡
     */
    private void copyAssets() {
        final String encryptPath = com.aliyun.svideo.common.utils.FileUtils.getDir(getApplicationContext()) + GlobalPlayerConfig.ENCRYPT_DIR_PATH;
        commenUtils = Common.getInstance(getApplicationContext())
                .copyAssetsToSD("wjkj_aliyun", encryptPath);

        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                PrivateService.initService(getApplicationContext(),encryptPath + "encryptedApp.dat");
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }
    //endregion

    /**
     * 初始化缓存目录
     */
    private void initCacheDir() {
        File sdDir = getExternalFilesDir(null);
        if (sdDir != null) {
            File dir = sdDir;
            if (!dir.exists()) {
                dir.mkdirs();
                GlobalPlayerConfig.PlayCacheConfig.mDir = dir.getAbsolutePath();
            }
        }
    }

    //region 从数据库检查缓存
    private void initDataBase() {
        mAliyunDownloadManager.findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(final List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                if (Global.mDownloadMediaLists == null) {
                    Global.mDownloadMediaLists = new ArrayList<>();
                } else {
                    Global.mDownloadMediaLists.clear();
                }
                Global.mDownloadMediaLists.addAll(aliyunDownloadMediaInfos);
                if (mVideoDownloadListener != null) {
                    List<AliyunDownloadMediaInfo> list = new ArrayList<>();
                    if (aliyunDownloadMediaInfos != null) {
                        for (AliyunDownloadMediaInfo info : aliyunDownloadMediaInfos) {
                            if (isFromVideoGruop(info)) {
                                list.add(info);
                            }
                        }
                    }
                    mVideoDownloadListener.getDownloadList(list);
                }
            }
        });
    }
    //endregion

    //region 播放器回调
    private static class MyOnTipsViewBackClickListener implements OnTipsViewBackClickListener {
        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnTipsViewBackClickListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onBackClick() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onTipsViewClick();
            }
        }
    }

    private static class MyOnTipClickListener implements TipsView.OnTipClickListener {
        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnTipClickListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        /**
         * A loading timeout retries the same source as it is; any other error first refreshes the
         * credentials for the current play type through refresh.
         */
        @Override
        public void onRetryPlay(int errorCode) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                if (errorCode == ErrorCode.ERROR_LOADING_TIMEOUT.getValue()) {
                    activity.mAliyunVodPlayerView.reTry();
                } else {
                    activity.refresh(null, false);
                }
            }
        }

        /**
         * Goes through the same re-login and replay path as the player's access-info error
         * callback.
         */
        @Override
        public void onRefreshAccessInfo() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onAccessInfoError();
            }
        }

        @Override
        public void onExit() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onContinuePlay() {
        }

        @Override
        public void onRefreshSts() {
        }

        @Override
        public void onReplay() {
        }

        @Override
        public void onStopPlay() {
        }

        @Override
        public void onWait() {
        }
    }

    private static class MyOnScreenCostingSingleTagListener implements OnScreenCostingSingleTagListener {
        private WeakReference<BaseAliyunPlayActivity> weakReference;

        private MyOnScreenCostingSingleTagListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenCostingSingleTag() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.screenCostingSingleTag();
            }
        }
    }

    private static class MyOnErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnErrorListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onError(errorInfo);
            }
        }
    }

    private static class MyOnSoftKeyHideListener implements AliyunVodPlayerView.OnSoftKeyHideListener {
        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnSoftKeyHideListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void softKeyHide() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.hideSoftKeyBoard(activity);
            }
        }

        @Override
        public void onClickPaint() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSoftKeyShow();
            }
        }
    }

    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnScreenBrightnessListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        /**
         * The same percentage goes to the window and back to the player view, so the view's
         * brightness state follows the user's gesture.
         */
        @Override
        public void onScreenBrightness(int brightness) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    private static class MyOnFinishListener implements AliyunVodPlayerView.OnFinishListener {
        WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnFinishListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFinishClick() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<BaseAliyunPlayActivity> weakReference;

        MySeekStartListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekStart(int position) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekStart(position);
            }
        }
    }

    private static class MySeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        WeakReference<BaseAliyunPlayActivity> weakReference;

        MySeekCompleteListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekComplete() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<BaseAliyunPlayActivity> weakReference;

        MyPlayStateBtnClickListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(int playerState) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    public static class MyOnAccessInfoErrorListener implements AliyunVodPlayerView.OnAccessInfoErrorListener {
        WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnAccessInfoErrorListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onAccessInfoError() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onAccessInfoError();
            }
        }
    }

    public static class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {
        WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnTimeExpiredErrorListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onTimeExpiredError() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onTimExpiredError();
            }
        }
    }

    private static class RetryExpiredSts implements VidStsUtil.OnStsResultListener {
        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public RetryExpiredSts(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(String vid, String akid, String akSecret, String token) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onStsRetrySuccess(vid, akid, akSecret, token);
            }
        }

        @Override
        public void onFail() {
        }
    }

    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOrientationChangeListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        /**
         * A return to the small screen while playing a local file by URL closes the page.
         * Otherwise any quality selector or more-options dialog left over from the previous screen
         * mode is closed.
         */
        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                // 本地URL播放时退出全屏直接关闭页面
                if (currentMode == AliyunScreenMode.Small
                        && GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.URL
                        && !TextUtils.isEmpty(activity.mLocalVideoPath)) {
                    activity.finish();
                } else {
                    activity.hideDownloadDialog(from, currentMode);
                    activity.hideScreenSostDialog(from, currentMode);
                }
            }
        }
    }

    private static class MyStoppedListener implements OnStoppedListener {
        private WeakReference<BaseAliyunPlayActivity> activityWeakReference;

        public MyStoppedListener(BaseAliyunPlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStop() {
            BaseAliyunPlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    private static class MyOnTrackChangedListener implements IPlayer.OnTrackChangedListener {
        private WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyOnTrackChangedListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.changeTrackSuccess(trackInfo);
            }
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, com.aliyun.player.bean.ErrorInfo errorInfo) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.changeTrackFail(trackInfo, errorInfo);
            }
        }
    }

    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<BaseAliyunPlayActivity> activityWeakReference;

        public MyFrameInfoListener(BaseAliyunPlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRenderingStart() {
            BaseAliyunPlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<BaseAliyunPlayActivity> weakReference;

        public MyNetConnectedListener(BaseAliyunPlayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            BaseAliyunPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<BaseAliyunPlayActivity> activityWeakReference;

        public MyCompletionListener(BaseAliyunPlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            BaseAliyunPlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<BaseAliyunPlayActivity> activityWeakReference;

        public MyPrepareListener(BaseAliyunPlayActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            BaseAliyunPlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }
    //endregion
}
