/*
 * Shows a video player inside a centered dialog that the user cannot cancel. It plays either a
 * remote video by id, using temporary access credentials, or a local URI, and it reports watch
 * time for free videos to the server. The constructor copies bundled asset files, inflates the
 * layout and configures the player; show() then reapplies that setup and starts playback, and the
 * host must forward onResume, onStop and key events. Player callbacks reach this instance through
 * static listener classes that hold weak references. dismiss() reports watch time, then releases
 * the player and the asset helper and sets both fields to null.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.aliyun.player.alivcplayerexpand.view.function.AdvertCenterBean;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.utils.FileUtils;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.utils.VideoAdvSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCCourseDetailActivity;
import com.zaldatra.wskj.request.CourseRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.lang.ref.WeakReference;

public class VideoDialogUtil {


    private Activity mActivity;
    private Context mContext;
    private String mAvid;
    private String mVideoName;
    /**
     * Used only when mAvid is empty; a non-empty mAvid always takes priority in playVideo.
     */
    private String mLocalUrl;


    /**
     * 播放器
     */
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * 竖屏的高度
     */
    private int mPortratHeight;
    /**
     * 当前的亮度
     */
    private int mCurrentBrightValue;
    /**
     * Last mode passed to updatePlayerViewMode. It starts as null, so the first Full switch always
     * applies the full-screen layout, and a repeated Full switch is skipped.
     */
    private AliyunScreenMode mLastMode;

    /**
     * Helper returned by the asset copy; dismiss() destroys it and sets it to null.
     */
    private Common commenUtils;
    private String mCurrentVideoId;

    private BaseDialog mBaseDialog;
    private View mView;

    /**
     * Reset by playVideo, by onResume and after each successful report; while it is still 0,
     * recordFreeVideo sends nothing.
     */
    private long mStartVideoTime;//视频开始播放时间
    private boolean isFreeVideo;//是不是免费视频
    /**
     * Only the first constructor sets this; every other path leaves it at 0, which is reported as
     * "0".
     */
    private int mVideoId;
    private boolean mIsTimeExpired = false;


    /**
     * Seconds; playVideo multiplies it by 1000 before handing it to the player, so 90 becomes
     * 90000.
     */
    private long mStartTime;
    /**
     * Also seconds and also scaled by 1000 in playVideo; the shorter constructors pass -1, which
     * becomes -1000.
     */
    private long mPlayTime;
    private String mStartTip;
    private String mEndTip;
    private BQHomeTotalBean.BQFreeChildAdvertBean mAdvertBean;

    /**
     * When non-empty, closing from small mode also opens the course detail screen, passing this
     * value under the key "CC_CODE".
     */
    private String mMCCode = null;

    /**
     * Delegates with a start time of 0, then stores the video id afterwards because the
     * constructor chain has no id parameter.
     */
    public VideoDialogUtil(Activity activity, Context context, String avid, String localUrl, String videoName, boolean isFreeVideo, int video_id) {
        this(activity, context, avid, localUrl, videoName, 0, isFreeVideo);
        this.mVideoId = video_id;
    }

    public VideoDialogUtil(Activity activity, Context context, String avid, String localUrl, String videoName, long startTime, boolean isFreeVideo) {
        // Fills in playTime -1, null tips and a null advert.
        this(activity, context, avid, localUrl, videoName, startTime, -1, null, null, isFreeVideo, null);
    }

    public VideoDialogUtil(Activity activity, Context context, String avid, String localUrl, String videoName, long startTime, long playTime, String startTip, String endTip, boolean isFreeVideo) {
        this(activity, context, avid, localUrl, videoName, startTime, playTime, startTip, endTip, isFreeVideo, null);
    }

    public VideoDialogUtil(Activity activity, Context context, String avid, String localUrl, String videoName, long startTime, long playTime, String startTip, String endTip, boolean isFreeVideo, BQHomeTotalBean.BQFreeChildAdvertBean advertBean) {
        this(activity, context, avid, localUrl, videoName, startTime, playTime, startTip, endTip, isFreeVideo, advertBean, null);
    }

    public VideoDialogUtil(Activity activity, Context context, String avid, String localUrl, String videoName, long startTime) {
        this(activity, context, avid, localUrl, videoName, startTime, false);
    }

    public VideoDialogUtil(Activity activity, Context context, String avid, String localUrl, String videoName) {
        this(activity, context, avid, localUrl, videoName, 0, false);
    }

    /**
     * Every other constructor ends here; the order matters because the key listener and initView
     * both read fields assigned above.
     */
    public VideoDialogUtil(Activity activity, Context context, String avid, String localUrl, String videoName, long startTime, long playTime, String startTip, String endTip, boolean isFreeVideo, BQHomeTotalBean.BQFreeChildAdvertBean advertBean, String cc_code) {
        this.mActivity = activity;
        this.mContext = context;
        this.mAvid = avid;
        this.mLocalUrl = localUrl;
        this.mVideoName = videoName;
        this.mStartTime = startTime;
        this.mPlayTime = playTime;
        this.mStartTip = startTip;
        this.mEndTip = endTip;
        this.isFreeVideo = isFreeVideo;
        this.mAdvertBean = advertBean;
        this.mMCCode = cc_code;

        // Starts the asset copy; only its success callback initializes the private service, so
        // playback can start before that finishes.
        copyAssets();
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_video_dialog, null);
        mBaseDialog = new BaseDialog(mContext, mView, Gravity.CENTER, true, true);

        // Because the dialog is not cancelable, back presses never dismiss it by default; the key
        // listener below decides what back does.
        mBaseDialog.setCancelable(false);

        initView(mView);

        mBaseDialog.setCanceledOnTouchOutside(false);
        mBaseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the first back press (repeat count 0), routing it to onKeyDown,
                // when the activity or player is null or the player is not in Small mode.
                // Otherwise it returns false, and the non-cancelable dialog ignores the key.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0
                        && (mActivity == null
                        || mAliyunVodPlayerView == null
                        || mAliyunVodPlayerView
                        .getScreenMode() != AliyunScreenMode.Small)) {
                    onKeyDown(keyCode, event);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Runs from the constructor and again from show() on the same inflated view, reapplying every
     * setting and listener. The player height is 9/16 of the screen width, truncated: a width of
     * 1080 gives 607.5, stored as 607.
     */
    private void initView(View view) {
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mAliyunVodPlayerView = (AliyunVodPlayerView) view.findViewById(R.id.playerView);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
        layoutParams.height = (int) (com.aliyun.player.aliyunplayerbase.util.ScreenUtils.getWidth(mContext) * 9.0f / 16);
        // Same height kept for updatePlayerViewMode, which restores it when returning to Small
        // mode.
        mPortratHeight = (int) (com.aliyun.player.aliyunplayerbase.util.ScreenUtils.getWidth(mContext) * 9.0f / 16);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mAliyunVodPlayerView.setLayoutParams(layoutParams);
        /**
         * 获取当前的亮度
         */
        mCurrentBrightValue = getCurrentBrightValue();

        mAliyunVodPlayerView.setKeepScreenOn(true);
        /**
         * 设置皮肤
         */
        mAliyunVodPlayerView.setTheme(Theme.Blue);

        mAliyunVodPlayerView.setHasStatue(false);

        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setViewLanStatusBar(true);
        // In small mode the player's back action closes the dialog; the course detail screen opens
        // afterwards only when a course code was supplied.
        mAliyunVodPlayerView.setSmallBackFinish(false, new AliyunVodPlayerView.SmallBackListener() {
            @Override
            public void smallBack() {
                dismiss();

                if (!TextUtils.isEmpty(mMCCode)) {
                    String[] keyArray = new String[]{"CC_CODE"};
                    String[] valueArray = new String[]{mMCCode};
                    BQActivitySkipUtil.skip(mContext, keyArray, valueArray, CCCourseDetailActivity.class);
                }
            }
        });
        /**
         * 设置半屏全屏切换监听
         */
        mAliyunVodPlayerView.setOnAliyunScreenModeListener(new AliyunVodPlayerView.OnAliyunScreenModeListener() {
            @Override
            public void changeScreenMode(AliyunScreenMode mode) {
                //切换屏幕模式
                updatePlayerViewMode(mode);
            }
        });
        mAliyunVodPlayerView.hideDanmakuView();

        // The prepared, completion and access-error listeners hold this instance weakly and do
        // nothing once it has been collected.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));

        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));

        mAliyunVodPlayerView.setOnAdvertSkipListener(new AliyunVodPlayerView.OnAdvertSkipListener() {
            @Override
            public void advertSkip(AdvertCenterBean advertCenterBean) {
                VideoAdvSkipUtils.skipAdv(mContext, advertCenterBean, 0, null, null);
            }
        });

        mAliyunVodPlayerView.setErrorNoFileListener(new AliyunVodPlayerView.ErrorNoFileListener() {
            @Override
            public void fileExitError() {
            }
        });

        mAliyunVodPlayerView.setOnAccessInfoErrorListener(new MyOnAccessInfoErrorListener(this));
        mAliyunVodPlayerView.enableNativeLog();
        // Applies the system brightness read earlier in this method.
        mAliyunVodPlayerView.setScreenBrightness(mCurrentBrightValue);
        mAliyunVodPlayerView.startNetWatch();
    }

    /**
     * playVideo is the step that actually shows the dialog, after the source has been set.
     */
    public void show() {
        initView(mView);
        playVideo();
    }


    /**
     * Watch time is recorded first, while the start timestamp is still set. Setting the player to
     * null afterwards turns later onKeyDown, updatePlayerViewMode and access-error retry calls
     * into no-ops or early returns.
     */
    public void dismiss() {
        recordFreeVideo();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (commenUtils != null) {
            commenUtils.onDestroy();
            commenUtils = null;
        }
        if (mBaseDialog != null && mBaseDialog.isShowing())
            mBaseDialog.dismiss();
    }


    private void initGlobalConfig() {
        GlobalPlayerConfig.mEnableHardDecodeType = true;
        //播放器自动轮播退出
        GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen = false;
        //后台继续播放
        GlobalPlayerConfig.PlayConfig.mEnablePlayBackground = false;
        // 精准seek
        GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule = true;
        GlobalPlayerConfig.mRotateMode = IPlayer.RotateMode.ROTATE_0;
        GlobalPlayerConfig.mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    }

    /**
     * 获取当前的亮度
     */
    private int getCurrentBrightValue() {
        // Reads the system brightness setting; the player receives it unchanged.
        ContentResolver resolver = mContext.getContentResolver();
        int brightValue = 0;
        try {
            // Returns 255 when the setting is absent and 0 if reading it throws.
            brightValue = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightValue;
    }


    /**
     * 拷贝文件夹
     */
    private void copyAssets() {
        // The target directory is the app directory followed by the player's encrypt path; the
        // file name in onSuccess is appended by plain concatenation.
        final String encryptPath = FileUtils.getDir(WSKJApplication.getContext()) +
                GlobalPlayerConfig.ENCRYPT_DIR_PATH;

        // wjkj_aliyun 是 assets 下面的目录名
        commenUtils = Common.getInstance(WSKJApplication.getContext()).
                copyAssetsToSD("wjkj_aliyun", encryptPath);
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {


                PrivateService.initService(WSKJApplication.getContext(), encryptPath + "encryptedApp.dat");
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }


    /**
     * Chooses the source in this order: a remote id, then a local URI. With neither, it shows a
     * toast but still sets the start timestamp and shows the dialog.
     */
    private void playVideo() {

        if (TextUtils.isEmpty(mAvid) && TextUtils.isEmpty(mLocalUrl)) {
            ToastUtil.showLong(mContext, "无视频播放参数");
        } else if (!TextUtils.isEmpty(mAvid)) {
            VidSts vidSts = new VidSts();
            vidSts.setVid(mAvid);
            // Fixed quality "SD"; the credentials below come from static fields of the global
            // player config.
            vidSts.setQuality("SD", false);
            vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
            vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
            vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
            vidSts.setTitle(mVideoName);

            if (mAliyunVodPlayerView != null) {
                // Start position and play length are converted from seconds to milliseconds and
                // passed along with the tips and advert.
                mAliyunVodPlayerView.setVidSts(vidSts, mStartTime * 1000, mPlayTime * 1000, mStartTip, mEndTip, mAdvertBean);
            }
        } else {
            playLocalVideo();
        }

        // Watch time for free videos is measured from this moment.
        mStartVideoTime = System.currentTimeMillis();
        mBaseDialog.show();

        mAliyunVodPlayerView.onResume();
    }

    private long oldTime;
    private long downloadOldTime;
    private boolean inRequest;

    /**
     * A start time of 0 or below uses the overload without a position, so the local file plays
     * from the beginning.
     */
    private void playLocalVideo() {
        UrlSource vidSts = new UrlSource();
        vidSts.setUri(mLocalUrl);
        vidSts.setTitle(mVideoName);

        if (mStartTime > 0)
            mAliyunVodPlayerView.setLocalSource(vidSts, mStartTime * 1000);
        else
            mAliyunVodPlayerView.setLocalSource(vidSts);
    }

    /**
     * 切换屏幕模式
     */
    private void updatePlayerViewMode(AliyunScreenMode mode) {
        if (mAliyunVodPlayerView != null) {
            if (mode == AliyunScreenMode.Small) {
                mBaseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = mPortratHeight;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.setLayoutParams(layoutParams);


                Window window = mBaseDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            } else if (mode == AliyunScreenMode.Full) {

                if (mLastMode != mode) {
                    // On the listed devices the full-screen window flag and immersive UI flags are
                    // skipped, but the layout is still resized.
                    if (!isStrangePhone()) {
                        mBaseDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    layoutParams.height = DensityUtil.getScreenWidth(mContext);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mAliyunVodPlayerView.setLayoutParams(layoutParams);
                    Window window = mBaseDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                }
            }
            mLastMode = mode;
        }
    }

    /**
     * Returns true when the player is already gone or when the player consumed the key; false lets
     * the key pass through.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (mAliyunVodPlayerView == null || mAliyunVodPlayerView.onKeyDown(keyCode, keyEvent)) {
            return true;
        }
        return false;
    }

    public boolean isShowing() {
        return mBaseDialog != null && mBaseDialog.isShowing();
    }


    /**
     * Restarts the watch-time clock, because onStop already reported time up to the stop. The mode
     * follows the current orientation (portrait gives Small, anything else gives Full), and
     * playback resumes unless the player state equals 5.
     */
    public void onResume() {
        mStartVideoTime = System.currentTimeMillis();
        AliyunScreenMode mode = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                AliyunScreenMode.Small : AliyunScreenMode.Full;
        updatePlayerViewMode(mode);
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getPlayerState() != 5) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    /**
     * Reports watch time, then saves the player state and turns autoplay off before stopping, so
     * the player does not start by itself; onResume turns autoplay back on.
     */
    public void onStop() {
        recordFreeVideo();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setLastPlayState(mAliyunVodPlayerView.getPlayerState());
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }


    /**
     * Returns true only for a fixed set of device identifiers; two of them match only together
     * with a specific manufacturer string.
     */
    protected boolean isStrangePhone() {
        //这些设备上不设置全屏标志
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))
                ;
    }


    /**
     * 记录免费视频使用时间
     */
    private void recordFreeVideo() {
        // Sends the seconds elapsed since mStartVideoTime using integer division, so 125,400 ms
        // becomes 125. Only a successful response moves the start forward; after an error or with
        // no network the same interval is counted again in the next report.
        if (isFreeVideo && mStartVideoTime > 0) {
            long time = (System.currentTimeMillis() - mStartVideoTime) / 1000;

            // The numeric id is sent as a string, 0 when the id-taking constructor was not used.
            CourseRequest.recordUseFreeVideoUpdate(mVideoId + "", mVideoName, time, new OnHttpServiceListener() {
                @Override
                public void result(Object object) {
                    mStartVideoTime = System.currentTimeMillis();
                }

                @Override
                public void notNet(String msg) {

                }

                @Override
                public void error(String msg) {

                }
            });
        }
    }

    /**
     * 播放器错误反馈
     */
    public static class MyOnAccessInfoErrorListener implements AliyunVodPlayerView.OnAccessInfoErrorListener {

        /**
         * Held weakly so the player view's listener does not keep this helper alive after it is
         * released.
         */
        WeakReference<VideoDialogUtil> weakReference;

        public MyOnAccessInfoErrorListener(VideoDialogUtil videoDialogUtil) {
            this.weakReference = new WeakReference<VideoDialogUtil>(videoDialogUtil);
        }

        @Override
        public void onAccessInfoError() {
            // A null result means the helper has already been collected, and the callback is
            // dropped.
            VideoDialogUtil videoDialogUtil = weakReference.get();
            if (videoDialogUtil != null) {
                videoDialogUtil.onAccessInfoError();
            }
        }
    }


    /**
     * 播放器初始化成功
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<VideoDialogUtil> weakReference;

        public MyPrepareListener(VideoDialogUtil videoDialogUtil) {
            weakReference = new WeakReference<VideoDialogUtil>(videoDialogUtil);
        }

        @Override
        public void onPrepared() {
            VideoDialogUtil videoDialogUtil = weakReference.get();
            if (videoDialogUtil != null) {
                videoDialogUtil.onPrepared();
            }
        }
    }


    /**
     * 播放完成监听
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<VideoDialogUtil> weakReference;

        public MyCompletionListener(VideoDialogUtil videoDialogUtil) {
            weakReference = new WeakReference<VideoDialogUtil>(videoDialogUtil);
        }

        @Override
        public void onCompletion() {
            VideoDialogUtil videoDialogUtil = weakReference.get();
            if (videoDialogUtil != null) {
                videoDialogUtil.onCompletion();
            }
        }
    }


    /**
     * Stores the video id from the player's media info when both the player and the info exist.
     */
    private void onPrepared() {
        if (mAliyunVodPlayerView != null) {
            MediaInfo mediaInfo = mAliyunVodPlayerView.getMediaInfo();
            if (mediaInfo != null) {
                mCurrentVideoId = mediaInfo.getVideoId();

            }
        }
    }

    public void onCompletion() {
        // The only reaction to completion is a short toast; the dialog stays open.
        Toast.makeText(mContext, R.string.toast_play_compleion, Toast.LENGTH_SHORT).show();
    }


    /**
     * Hands the access error to the login flow. On success it replays with the same source and
     * start time, but only if the dialog has not been dismissed; errors are ignored.
     */
    private void onAccessInfoError() {

        LoginHandle.playErrorAfterHandle(mContext, new LoginResult() {
            @Override
            public void success() {
                if (mAliyunVodPlayerView != null) {
                    playVideo();
                }
            }

            @Override
            public void error(ErrorEnum code, String msg) {

            }
        });
    }
}
