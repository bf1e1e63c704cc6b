/*
 * Wraps a player view for playing one video under a short-lived STS credential. The constructor
 * first copies an assets folder to external storage, which sets up downloads and the encryption
 * service when the copy succeeds. It then sizes and configures the view and registers its
 * listeners. The host must call playVideo to start playback, and must forward onResume, onStop and
 * dismiss from its own lifecycle. When the view reports an expired credential, a new one is
 * fetched for mAvid, written into the static PlayParameter fields and handed back to the view, so
 * those fields are state shared with any other code that reads them.
 */
package com.zaldatra.wskj.brushquestions.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.umeng.commonsdk.statistics.UMServerURL;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.constants.PlayParameter;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.aliyun.player.alivcplayerexpand.util.VidStsUtil;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.zaldatra.wskj.aliyunplay.view.download.DownloadDataProvider;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.zaldatra.wskj.aliyunplay.widget.AliyunScreenMode;
import com.zaldatra.wskj.aliyunplay.widget.AliyunVodPlayerView;
import com.zaldatra.wskj.bean.SettingBean;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoPlayUtils {

    private Activity mActivity;
    private Context mContext;
    private AliyunVodPlayerView mAliyunVodPlayerView;
    private AliyunDownloadManager downloadManager;
    private DownloadDataProvider downloadDataProvider;

    private Common commenUtils;

    private int mPortratHeight;
    private String mAvid,mVideoName;
    private long mStartTime;
    /**
     * sts是否已过期
     */
    private boolean mIsTimeExpired = false;
    private boolean inRequest;
    /**
     * copyAssets runs before initPlayView, and downloadManager and downloadDataProvider are
     * assigned only inside the copy's success callback, so both stay null until that callback
     * runs.
     */
    public VideoPlayUtils(Activity activity, Context context, AliyunVodPlayerView playerView, String avid, String videoName, long startTime){
        this.mActivity = activity;
        this.mContext = context;
        this.mAliyunVodPlayerView = playerView;
        this.mAvid = avid;
        this.mVideoName = videoName;
        this.mStartTime = startTime;
        copyAssets();
        initPlayView();
    }

    /**
     * 初始化VodPlayerView
     * 并设置监听事件
     */
    private void initPlayView(){
        //设置AliyunVodPlayerView视频宽高比例
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams)mAliyunVodPlayerView.getLayoutParams();
        // Height is 9/16 of the screen width and truncated by the cast, e.g. width 1080 gives
        // 607.5, stored as 607, for a 16:9 box in portrait.
        p.height= (int) (ScreenUtils.getWidth(mContext) * 9.0f / 16);
        mPortratHeight= (int) (ScreenUtils.getWidth(mContext) * 9.0f / 16);
        p.width= ConstraintLayout.LayoutParams.MATCH_PARENT;
        mAliyunVodPlayerView.setLayoutParams(p);
        //设置是否全屏显示
        mAliyunVodPlayerView.setHasStatue(false);
        //设置Menu类型
        mAliyunVodPlayerView.setViewLanStatusBar(true);
        mAliyunVodPlayerView.setIsShowMore(false);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // This overwrites a static field, so every reader of PlayParameter.PLAY_PARAM_URL sees the
        // new value from here on.
        PlayParameter.PLAY_PARAM_URL = UMServerURL.DEFAULT_URL;
        // The cache path is built from the external storage root and is passed to setPlayingCache
        // with the cache flag set to false.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mAliyunVodPlayerView.setPlayingCache(false, savePath, 60 * 60, 300L);
        //设置主题
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);
        //设置自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        //设置点播sts播放过期监听
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener());
        //屏幕亮度
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener());
        //错误监听
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener());
        //设置Activity初始亮度
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(mActivity));
        //开启Native网络相关日志
        mAliyunVodPlayerView.enableNativeLog();
    }
    /**
     * 复制assets到内存卡
     */
    private void copyAssets() {
        // The returned Common instance is kept in commenUtils so the callback below can be
        // attached and dismiss can release it later.
        commenUtils = Common.getInstance(WSKJApplication.getContext())
                .copyAssetsToSD("wjkj_aliyun", "wjkj_aliyun");
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wjkj_video/");
                if (!dir.exists()) {
                    // mkdir creates only the last level, which is enough because the parent is the
                    // external storage root.
                    dir.mkdir();
                }
                //创建下载实例
                downloadManager = AliyunDownloadManager.getInstance(WSKJApplication.getContext());
                //设置加密文件路径
                downloadManager.setEncryptFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wjkj_aliyun/encryptedApp.dat");
                //初始化加密服务模块，传入加密密钥文件路径。
                PrivateService.initService(WSKJApplication.getContext(),Environment.getExternalStorageDirectory().getAbsolutePath() + "/wjkj_aliyun/encryptedApp.dat");
                downloadManager.setDownloadDir(dir.getAbsolutePath());
                // Caps the download manager's limit at 3.
                downloadManager.setMaxNum(3);
                downloadDataProvider = DownloadDataProvider.getSingleton(WSKJApplication.getContext());
            }
            // A failed copy is reported, and the download manager is never set up.
            @Override
            public void onFailed(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private class MyOnErrorListener implements IPlayer.OnErrorListener {

        @Override
        public void onError(ErrorInfo errorInfo) {
            // Codes are compared by their numeric values, and only ERROR_SERVER_POP_UNKNOWN sets
            // the flag, which onStsRetrySuccess clears again; every other error is ignored here.
            if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                mIsTimeExpired = true;
            }
        }
    }
    /**
     * 设置点播sts过期监听器
     */
    private class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {

        /**
         * The credential is fetched again for mAvid, not for the static
         * PlayParameter.PLAY_PARAM_VID.
         */
        @Override public void onTimeExpiredError() {
            // sts 过期 重新获取播放凭证
            VidStsUtil.getVidSts(mAvid, new RetryExpiredSts());

        }
    }

    /**
     * 亮度监听器
     */
    private class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {

        /**
         * Hands the brightness level reported by the view straight back to the view to apply.
         */
        @Override public void onScreenBrightness(int brightness) {
            mAliyunVodPlayerView.setScreenBrightness(brightness);
        }
    }
    /**
     * Bridges the credential result to onStsRetrySuccess; onFail does nothing, so a failed refresh
     * leaves mIsTimeExpired and the static fields as they were.
     */
    private class RetryExpiredSts implements VidStsUtil.OnStsResultListener {
        @Override public void onSuccess(String vid, String akid, String akSecret, String token) {
            onStsRetrySuccess(vid, akid, akSecret, token);
        }

        @Override public void onFail() {
        }
    }

    /**
     * Keys come from SettingBean, but the security token comes from the static
     * PLAY_PARAM_SCU_TOKEN, so a token refreshed by onStsRetrySuccess is reused by later calls.
     */
    public void playVideo(){
        VidSts vidSts = new VidSts();
        vidSts.setVid(mAvid);
        vidSts.setQuality("SD", false);
        vidSts.setRegion(PlayParameter.PLAY_PARAM_REGION);
        SettingBean settingBean = SettingBean.getInstance();
        vidSts.setAccessKeyId(settingBean.getAccess_key());
        vidSts.setAccessKeySecret(settingBean.getAccess_secret());
        vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
        vidSts.setTitle(mVideoName);
        if (null != mAliyunVodPlayerView){
            // Stored statically before the source is set, so other readers of PlayParameter see
            // the current play type.
            PlayParameter.PLAY_PARAM_TYPE = "vidsts";
            // mStartTime is scaled by 1000 for the view, e.g. 90 becomes 90000; zero or a negative
            // value uses the overload without a position, so playback starts at the beginning.
            if (mStartTime > 0){
                mAliyunVodPlayerView.setVidSts(vidSts,mStartTime * 1000L);
            }else {
                mAliyunVodPlayerView.setVidSts(vidSts);
            }
            // Calling onResume right after setting the source makes the view start, together with
            // the auto-play set in initPlayView.
            mAliyunVodPlayerView.onResume();
        }
    }
    /**
     * Nulling the view makes playVideo, onResume, onStop and onStsRetrySuccess no-ops after this,
     * because each of them checks for null first.
     */
    public void dismiss(){
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if(commenUtils!=null){
            commenUtils.onDestroy();
            commenUtils = null;
        }
        if (downloadManager != null) {
            if (downloadDataProvider != null) {
                ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
                queue.addAll(downloadDataProvider.getAllDownloadMediaInfo());
            }
        }
    }
    public void onResume(){
        AliyunScreenMode currentScreenMode;
        Configuration configuration = mContext.getResources().getConfiguration();
        int ori = configuration.orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            currentScreenMode = AliyunScreenMode.Small;
        } else {
            currentScreenMode = AliyunScreenMode.Full;
        }
        if (mAliyunVodPlayerView != null) {
            // onStop turns auto-play off, so it has to be turned back on before the view resumes.
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }
    public void onStop(){
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }
    /**
     * STS 过期后重新播放
     */
    private void onStsRetrySuccess(String vid, String akid, String akSecret, String scuToken) {
        // The refreshed values go into the static PlayParameter fields, so a later playVideo picks
        // up the new token through PLAY_PARAM_SCU_TOKEN.
        PlayParameter.PLAY_PARAM_VID = vid;
        PlayParameter.PLAY_PARAM_AK_ID = akid;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = scuToken;
        inRequest = false;
        mIsTimeExpired = false;
        // Unlike playVideo, this source carries no quality, title or start position, and it
        // replaces the view's current source.
        VidSts vidSts = new VidSts();
        vidSts.setVid(PlayParameter.PLAY_PARAM_VID);
        vidSts.setRegion(PlayParameter.PLAY_PARAM_REGION);
        vidSts.setAccessKeyId(PlayParameter.PLAY_PARAM_AK_ID);
        vidSts.setAccessKeySecret(PlayParameter.PLAY_PARAM_AK_SECRE);
        vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setVidSts(vidSts);
        }
    }
}
