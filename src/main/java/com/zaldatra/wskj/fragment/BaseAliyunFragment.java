/*
 * Abstract base fragment that owns the player view with id playerView, configures it, and sends a
 * video id either to a downloaded local file or to online playback. Online playback is authorized
 * with STS credentials read from GlobalPlayerConfig. Subclasses call initAliyunPlayerView, and
 * optionally initCacheConfig, only after initViewsAndEvents has found the view, then call one of
 * the playVideo overloads. Player callbacks reach the fragment through weakly held listeners that
 * call onPrepared and onCompletion; onNext, updatePlayerViewMode and the download-info methods are
 * empty hooks for subclasses. Unless background play is enabled, onStop and onResume stop and
 * resume the player and save and restore the global play type.
 */
package com.zaldatra.wskj.fragment;

import android.content.ContentResolver;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.view.function.AdvertCenterBean;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.svideo.common.utils.FileUtils;
import com.aliyun.vodplayerview.global.Global;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.utils.VideoAdvSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAliyunFragment extends BaseFragment {
    public AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Play type owned by this fragment: taken from the global setting at construction, refreshed
     * from it in onStop and written back to it in onResume, so returning here restores this
     * fragment's mode.
     */
    private GlobalPlayerConfig.PLAYTYPE mCurrentPlayType;
    private int mCurrentBrightValue;
    /**
     * Set from the media info each time the player reports it is prepared.
     */
    private String mCurrentVideoId;

    public BaseAliyunFragment(){
        mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;
    }
    @Override
    protected void initViewsAndEvents(View view) {
        mAliyunVodPlayerView = (AliyunVodPlayerView) view.findViewById(R.id.playerView);
    }
    /**
     * Requires mAliyunVodPlayerView to be assigned, so it must run after initViewsAndEvents. The
     * system brightness is read first so the player starts at the current screen brightness.
     */
    public void initAliyunPlayerView(){
        mCurrentBrightValue = getCurrentBrightValue();
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setIsShowTop(setIsShowTop());
        mAliyunVodPlayerView.hideDanmakuView();
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnAdvertSkipListener(new AliyunVodPlayerView.OnAdvertSkipListener() {
            @Override
            public void advertSkip(AdvertCenterBean advertCenterBean) {
                VideoAdvSkipUtils.skipAdv(mContext,advertCenterBean,0,null,null);
            }
        });
        mAliyunVodPlayerView.setErrorNoFileListener(new AliyunVodPlayerView.ErrorNoFileListener() {
            @Override
            public void fileExitError() {
                // Qualified call so the fragment's overridable fileExitError runs, not the
                // listener method of the same name.
                BaseAliyunFragment.this.fileExitError();
            }
        });
        mAliyunVodPlayerView.enableNativeLog();
        mAliyunVodPlayerView.setScreenBrightness(mCurrentBrightValue);
        mAliyunVodPlayerView.startNetWatch();
    }
    /**
     * Hook for subclasses: return true to show the player's top bar. It is read once, in
     * initAliyunPlayerView.
     */
    public boolean setIsShowTop(){
        return false;
    }

    public boolean playVideo(String videoId ,String title){
        return playVideo(videoId,title,0);
    }
    public boolean playVideo(String videoId ,String title,long startPosition){
        return playVideo(videoId,title,startPosition,null);
    }
    /**
     * Returns false only when the id is empty or, for online play, when there is no network. A
     * downloaded copy is used only if storage permission is already held, and true is returned at
     * once even though the source is set later in the permission callback. Example: a downloaded
     * id with permission plays from its save path, while the same id without permission falls back
     * to online playback.
     */
    public boolean playVideo(String videoId ,String title,long startPosition,AdvertCenterBean advertCenterBean){
        if (TextUtils.isEmpty(videoId)) {
            toast("视频正在上传中,请耐心等待！");
            return false;
        }
        // 判断是否是下载的视频。
        AliyunDownloadMediaInfo downloadedInfo = Global.getDownloadedInfo(videoId);
        if (downloadedInfo != null && UsesPermissionUtil.hasPermissoonStorage()) {
            // 使用播放下载的视频
            changePlayLocalSource(downloadedInfo.getSavePath(),title,startPosition,advertCenterBean);
            return true;
        } else {
            //在线视频源播放
            return playVideoOnline(videoId, title, startPosition,advertCenterBean);
        }
    }

    public boolean playVideoOnline(String videoId ,String title,long startPosition,AdvertCenterBean advertCenterBean){
        if (!NetUtil.isNetworkConnected()){
            toast("网络连接失败，请检查网络");
            return false;
        }
        // Start position and ad are passed through unchanged; the credentials come from getVidSts.
        mAliyunVodPlayerView.setVidSts(getVidSts(videoId, title),startPosition,advertCenterBean);
        return true;
    }

    public void fileExitError(){
        ToastUtil.snakeBarLongToast(mContext,"该视频缓存文件被清理，请重新缓存");
    }
    public void addInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo){
    }
    public void updateInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo){
    }
    public void updateInfoAll(){
    }
    public void deleteVideoDownload(AliyunDownloadMediaInfo info){
        // Works only when the host activity is CCTabLayoutActivity; otherwise the cast throws, the
        // exception is ignored and nothing happens.
        try {
            ((CCTabLayoutActivity)getActivity()).deleteVideoDownload(info);
        }catch (Exception e){
        }
    }
    // 下载的视频源播放
    private void changePlayLocalSource(final String path, final String name, final long startPosition, final AdvertCenterBean advertCenterBean) {
        // Permission is requested again here, and the local source is set only from the success
        // callback.
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(path);
                urlSource.setTitle(name);
                mAliyunVodPlayerView.setLocalSource(urlSource,startPosition,advertCenterBean);
            }
        });
    }

    /**
     * 获取sts信息 用于播放鉴权
     *
     * @return Vidsts
     */
    private VidSts getVidSts(String videoId) {
        return getVidSts(videoId,null);
    }
    /**
     * Region and STS credentials are read from GlobalPlayerConfig at call time, so they must be
     * filled in before playback. The title is set only when non-empty, a preview limit only when
     * mPreviewTime is above 0, and the definition is forced to auto only when auto switch is on.
     */
    private VidSts getVidSts(String videoId,String name) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(videoId);
        if (!TextUtils.isEmpty(name)){
            vidSts.setTitle(name);
        }
        vidSts.setRegion(GlobalPlayerConfig.mRegion);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen generator = new VidPlayerConfigGen();
            generator.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidSts.setPlayConfig(generator);
        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            //设置清晰度为自动
            List<Definition> definitionList = new ArrayList<>();
            definitionList.add(Definition.DEFINITION_AUTO);
            vidSts.setDefinition(definitionList);
        }
        return vidSts;
    }


    /**
     * 初始化缓存配置
     */
    public void initCacheConfig() {
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        GlobalPlayerConfig.PlayCacheConfig.mDir = FileUtils.getDir(mContext) + GlobalPlayerConfig.CACHE_DIR_PATH;
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        // 能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        // 缓存目录的位置
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        // 缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        mAliyunVodPlayerView.setCacheConfig(cacheConfig);
    }

    /**
     * 从系统中获取当前亮度
     */
    private int getCurrentBrightValue() {
        ContentResolver contentResolver = mContext.getContentResolver();
        int defVal = 0;
        try {
            // Returns the lookup default of 255 when the setting is absent. The 0 below is
            // returned only if the lookup throws.
            return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    //Fragment的onResume/onStop 和Activity的onResume/onStop是对应的
    @Override
    public void onResume() {
        super.onResume();
        updatePlayerViewMode();

        // With background play enabled the player is left running, so neither the resume nor the
        // play type restore happens.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            //poc 切换回来 后台播放控制，APP在后台，不进行播放。
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
            }
            // Puts this fragment's play type back into the global setting, undoing changes made
            // while another screen was in front.
            GlobalPlayerConfig.mCurrentPlayType = mCurrentPlayType;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                // The current state is recorded before onStop changes it.
                mAliyunVodPlayerView.setLastPlayState(mAliyunVodPlayerView.getPlayerState());
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }
            // Keeps any play type change made while this fragment was visible, so onResume can
            // restore it.
            mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;
        }
    }

    /**
     * 监听返回键
     *
     * @return true:播放器处理返回键
     * false:播放器对返回键不做处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when there is no player view. Otherwise the player decides whether it
        // consumed the key.
        return (mAliyunVodPlayerView == null) || (mAliyunVodPlayerView.onKeyDown(keyCode, event));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * 切换播放模式
     */
    public void updatePlayerViewMode() {
    }

    @Override
    public void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Nulled after release so later callbacks and key events take their null branches.
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    /**
     * 从视频信息中获取视频id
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
        // The DEFAULT play type advances through the onNext hook, which is empty here; any other
        // type shows the replay control.
        if (GlobalPlayerConfig.mCurrentPlayType.equals(GlobalPlayerConfig.PLAYTYPE.DEFAULT)) {
            onNext();
        } else if (mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.showReplay();
        }
    }

    public void onNext() {
    }

    public void startOrientationWatchDog() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.startOrientationWatchDog();
        }
    }

    public void stopOrientationWatchDog() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.stopOrientationWatchDog();
        }
    }
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        /**
         * Holds the fragment weakly so the player keeping this listener does not keep a destroyed
         * fragment alive; events arriving after collection are dropped.
         */
        private WeakReference<BaseAliyunFragment> activityWeakReference;

        public MyCompletionListener(BaseAliyunFragment baseAliyunFragment) {
            activityWeakReference = new WeakReference<>(baseAliyunFragment);
        }

        @Override
        public void onCompletion() {
            BaseAliyunFragment baseAliyunFragment = activityWeakReference.get();
            if (baseAliyunFragment != null) {
                baseAliyunFragment.onCompletion();
            }
        }
    }

    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<BaseAliyunFragment> activityWeakReference;

        public MyPrepareListener(BaseAliyunFragment baseFragment) {
            activityWeakReference = new WeakReference<>(baseFragment);
        }

        @Override
        public void onPrepared() {
            BaseAliyunFragment baseAliyunFragment = activityWeakReference.get();
            if (baseAliyunFragment != null) {
                baseAliyunFragment.onPrepared();
            }
        }
    }
}
