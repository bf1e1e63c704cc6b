/*
 * Gives an activity optional offline video downloading through the Aliyun download manager. A
 * subclass opts in by returning true from setVideoDownload, which runs the full setup: it copies
 * the encryption asset and prepares the manager, the download directory, the cache directory and
 * the player's global config. Returning true from setOnlyAliyunDownloadManage prepares only the
 * manager. On every onStart the saved download records are reloaded into the shared
 * Global.mDownloadMediaLists. downloadVideo asks for storage permission, builds STS credentials
 * and prepares the download. The manager then reports back through MyDownloadInfoListener, which
 * shows a quality picker, refreshes credentials on auth errors and forwards other events to hook
 * methods that are empty here so a subclass can override them.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.IPlayer;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.zaldatra.wskj.aliyunplay.utils.database.LoadDbDatasListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.view.quality.QualityItem;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.player.aliyunplayerbase.util.VideoErrorUtil;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.base.AlivcListSelectorDialogFragment;
import com.aliyun.svideo.common.utils.FileUtils;
import com.aliyun.vodplayerview.global.Global;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *     desc   : 下载 + 阿里云 基础
 */
public class BaseAliyunFragmentActivity extends BaseActivity {

    /**
     * Download manager singleton; it is assigned only when one of the two opt-in hooks returns
     * true. The public download controls return early while it is null.
     */
    private AliyunDownloadManager mAliyunDownloadManager;
    /**
     * The listener instance is kept so onDestroy can remove the same object it registered.
     */
    private MyDownloadInfoListener myDownloadInfoListener;
    private AlivcListSelectorDialogFragment mAlivcListSelectorDialogFragment;
    /**
     * The asset-copy helper is kept so onDestroy can release it. It stays null when copyAssets
     * never ran.
     */
    private Common commenUtils;
    /**
     * Created at the end of onCreate, so showLoading and dismissLoading need onCreate to have
     * finished.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full mode calls initDownloadManager before initDownloadInfo. Both fetch the same
        // singleton, and initDownloadInfo also resets the shared list and sets the download
        // directory.
        if (setVideoDownload()){
            copyAssets();
            initDownloadManager();
            initDownloadInfo();
            initCacheDir();
            initGlobalConfig();
        }
        // The lighter mode gets only the manager and its listener: no asset copy, download
        // directory, cache directory or player config.
        if (setOnlyAliyunDownloadManage()){
            initDownloadManager();
        }

        mCustomDialogUtil = new CustomDialogUtil();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart rather than only once, so returning to the screen reloads the
        // shared list from the database.
        if (setVideoDownload() || setOnlyAliyunDownloadManage()) {
            initDataBase();
        }
    }

    /**
     * 拷贝(私域加密)
     */
    private void copyAssets() {
        /**
         * copy assets下encryptedApp.dat文件到存储卡；
         * 加密接口传入的path为拷贝后内存地址；
         */
        final String encryptPath = FileUtils.getDir(getApplicationContext()) + GlobalPlayerConfig.ENCRYPT_DIR_PATH;
        commenUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD("wjkj_aliyun" /* 上面copy代码中放文件的文件夹名*/, encryptPath);
        // PrivateService is initialised only in the success callback, because it reads
        // encryptedApp.dat from the copied location. On failure no init is attempted.
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                /**
                 * 私域加密
                 */
                PrivateService.initService(getApplicationContext(), encryptPath + "encryptedApp.dat");
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * 初始化AliyunDownloadManager
     */
    private void initDownloadManager() {
        // The application context is used so the singleton does not hold this activity.
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(WSKJApplication.getContext());
        // The listener is registered right after the manager is obtained, before any download can
        // be prepared.
        addDownloadInfoListener();

        // 修改下载超时配置
        DownloaderConfig config = new DownloaderConfig();
        // Per their field suffixes, the connect timeout is 3 seconds and the network timeout is
        // 5000 milliseconds.
        config.mConnectTimeoutS = 3;//设置超时连接请求
        config.mNetworkTimeoutMs = 5000;
        mAliyunDownloadManager.setDownloaderConfig(config);
    }

    public void addDownloadInfoListener() {
        // The listener holds the activity only weakly, so registering it with the long-lived
        // singleton does not keep a destroyed activity reachable.
        myDownloadInfoListener = new MyDownloadInfoListener(this);
        mAliyunDownloadManager.addDownloadInfoListener(myDownloadInfoListener);
    }

    private void initGlobalConfig() {
        // These are static, process-wide settings that every later reader of GlobalPlayerConfig
        // sees. Because mAutoSwitchOpen is false, getVidSts adds no AUTO definition.
        GlobalPlayerConfig.mEnableHardDecodeType = true;
        GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen = false;
        GlobalPlayerConfig.PlayConfig.mEnablePlayBackground = false;
        GlobalPlayerConfig.PlayConfig.mEnableAccurateSeekModule = true;
        
        GlobalPlayerConfig.mRotateMode = IPlayer.RotateMode.ROTATE_0;
        GlobalPlayerConfig.mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    }

    /**
     * 功能：初始化缓存列表
     */
    private void initDownloadInfo() {
        // Replaces the shared list with an empty one; initDataBase fills it from the database in
        // onStart.
        Global.mDownloadMediaLists = new ArrayList<>();

        // 获取下载器单例
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
//设置下载路径，注意这里最好设置完整私有路径，可以用Android提供的接口，也可以自己拼接
        mAliyunDownloadManager.setDownloadDir(FileUtils.getDir(getApplicationContext()) + GlobalPlayerConfig.DOWNLOAD_DIR_PATH);
    }

    /** 初始化缓存目录地址
     * 该目录为绝对路径，权限是应用自己独享
     */
    private void initCacheDir() {
        // getExternalFilesDir can return null when external storage is unavailable. In that case
        // the player cache directory is left unchanged.
        File sdDir = getExternalFilesDir(null);
        if(sdDir != null) {
            if (!sdDir.exists()) {
                sdDir.mkdirs();
            }
            GlobalPlayerConfig.PlayCacheConfig.mDir = sdDir.getAbsolutePath();
        }
    }

    /**
     * 初始化化数据库数据
     * <p/>
     * 功能：初始化存储久数据
     */
    private void initDataBase() {
        //获取存储数据数组
        if (Global.mDownloadMediaLists == null) {
            // The existing list is cleared instead of replaced, so other code holding the same
            // reference sees the reload.
            Global.mDownloadMediaLists = new ArrayList<>();
        } else {
            Global.mDownloadMediaLists.clear();
        }
        // The load is asynchronous. On success the rows are appended and getDownLoadInfoList is
        // called so an overriding screen can redraw; the list was cleared first, so a sequential
        // reload does not duplicate rows.
        mAliyunDownloadManager.findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> pAliyunDownloadMediaInfoList) {
                Global.mDownloadMediaLists.addAll(pAliyunDownloadMediaInfoList);
                Log.e("----------", "----这里重新获取了吗----" + Global.mDownloadMediaLists.size());
                // 更新状态
                getDownLoadInfoList();
            }
        });
    }

    /**
     * 重刷vid
     *
     * @param info
     */
    private void refreshVid(AliyunDownloadMediaInfo info) {
        // Does nothing for null info or an empty vid. Otherwise it builds new credentials from the
        // current GlobalPlayerConfig values, hands them to both the manager and the info, and
        // restarts the download.
        if (info != null && !TextUtils.isEmpty(info.getVid())) {
            //在监听到鉴权过期后，需要使用新的sts开始下载。
            VidSts vidSts = getVidSts(info.getVid(), info.getTitle());
            mAliyunDownloadManager.setmVidSts(vidSts);
            // 原info的信息没有变。把最新的sts封装到info里面即可。
            info.setVidSts(vidSts);
            mAliyunDownloadManager.startDownload(info);
        }
    }

    /**
     * Receives the prepared entries already sorted by size ascending and builds one quality label
     * per entry in the same order.
     */
    private void onDownloadPrepared(final List<AliyunDownloadMediaInfo> infos) {
        ArrayList<String> data = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : infos) {
            QualityItem item = QualityItem.getItem(this, info.getQuality(), false);
            data.add(item.getName());
        }
        mAlivcListSelectorDialogFragment = new AlivcListSelectorDialogFragment.Builder(getSupportFragmentManager())
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setItemColor(ContextCompat.getColor(this, R.color.alivc_common_font_red_wine))
                .setUnItemColor(ContextCompat.getColor(this, R.color.alivc_common_font_black))
                .setNewData(data)
                .setDialogAnimationRes(R.style.Dialog_Animation)
                .setOnListItemSelectedListener(new AlivcListSelectorDialogFragment.OnListItemSelectedListener() {
                    private File mFile;
                    private String mPath;
                    @Override
                    public void onClick(String item) {
                        // Maps the picked label back to an entry by recomputing each entry's
                        // label. The first match wins because of the break, so entries sharing a
                        // label never reach the others.
                        for (AliyunDownloadMediaInfo info : infos) {
                            QualityItem item1 = QualityItem.getItem(BaseAliyunFragmentActivity.this, info.getQuality(), false);
                            if (item1.getName().equals(item)) {

                                // For a known entry, the download is restarted only when its saved
                                // file is gone. An empty save path becomes "", and new
                                // File("").exists() is false, so that case also restarts.
                                if (Global.mDownloadMediaLists.contains(info)) {

                                    String savepath = Global.mDownloadMediaLists.get(Global.mDownloadMediaLists.indexOf(info)).getSavePath();

                                    if (TextUtils.isEmpty(savepath)) {
                                        mPath = "";
                                    } else {
                                        mPath = savepath;
                                    }
                                    mFile = new File(mPath);
                                    if (mFile.exists()) {
                                        Toast.makeText(BaseAliyunFragmentActivity.this, getString(R.string.alivc_player_download_repeat_add), Toast.LENGTH_SHORT).show();
                                    } else {
                                        mAliyunDownloadManager.startDownload(info);
                                        addInfo(info);
                                    }
                                } else {
                                    // For a new entry: start it, notify addInfo, then insert it at
                                    // index 0 so the newest entry is listed first.
                                    mAliyunDownloadManager.startDownload(info);
                                    addInfo(info);
                                    if (!Global.mDownloadMediaLists.contains(info)) {
                                        Global.mDownloadMediaLists.add(0, info);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }).create().show();
        // Closes the loading dialog that downloadVideo opened; a null message means no toast.
        dismissLoading(null);
        if (mAlivcListSelectorDialogFragment != null) {
            // Preselects the label QualityItem returns for an empty quality string.
            mAlivcListSelectorDialogFragment.setPosition(QualityItem.getItem(this, "", false).getName());
        }
    }

    /**
     * 准备vidsts第一次使用的vidsts
     */
    private VidSts getVidSts(String vid){
        // Overload without a title; the title is then left unset.
        return getVidSts(vid,null);
    }

    /**
     * Reads the static credentials at call time, so a call after a credential refresh picks up the
     * new values. The title is set only when non-empty.
     */
    private VidSts getVidSts(String vid,String title) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        if(!TextUtils.isEmpty(title)){
            vidSts.setTitle(title);
        }
        vidSts.setRegion(GlobalPlayerConfig.mRegion);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        // Preview playback config is attached only for a positive preview time; zero or negative
        // means no limit is set.
        if(GlobalPlayerConfig.mPreviewTime > 0){
            //设置播放预览时间
            VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
           vidPlayerConfigGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidSts.setPlayConfig(vidPlayerConfigGen);
        }
        //设置生成播放地址的参数
        if(GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen){
            List<Definition> list = new ArrayList<Definition>();
            list.add(Definition.DEFINITION_AUTO);
            vidSts.setDefinition(list);
        }

        return vidSts;
    }

    /**
     * 下载视频（第一步先准备）
     * @param vid
     * @param title
     * @param saveId
     * @param saveTitle
     * @param saveContent
     * @param train_id
     * @param train_title
     * @param group_id
     * @param group_title
     * @param sortNum
     */
    public void downloadVideo(final String vid,final String title
            ,final int saveId,final String saveTitle,final String saveContent
            ,final int train_id,final String train_title,final String group_id
            ,final String group_title,final String sortNum){
        // Delegates with a null course bean, so no course data is passed to prepareDownload.
        downloadVideo(vid, title, saveId, saveTitle, saveContent
                , train_id, train_title, group_id,
                group_title, sortNum, null);
    }

    public void downloadVideo(final String vid,final String title
            ,final int saveId,final String saveTitle,final String saveContent
            ,final int train_id,final String train_title,final String group_id
            ,final String group_title,final String sortNum
            ,final CCCourseSaveBean ccCourseSaveBean){

        // All work happens in the permission-granted callback; only the success method is
        // overridden here.
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                // The mobile-data toast is only a warning, and the download continues.
                if (NetWatchdog.is4GConnected(getApplicationContext())) {//监听是否使用流量
                    Toast.makeText(BaseAliyunFragmentActivity.this, getString(R.string.alivc_player_doawload_operator),Toast.LENGTH_SHORT).show();
                }
                // Checked after the warning, so the toast appears even when download setup was
                // skipped, and then nothing else happens.
                if(mAliyunDownloadManager == null){
                    return;
                }
                // The dialog stays up until onDownloadPrepared or an onError path dismisses it.
                showLoading();
                final VidSts vidSts = getVidSts(vid, title);
                // The manager keeps these credentials as well as receiving them in
                // prepareDownload.
                mAliyunDownloadManager.setmVidSts(vidSts);
                String education;
                // The course bean is serialised to JSON with Gson and passed as the last
                // prepareDownload argument; null stays null.
                if (ccCourseSaveBean != null) {
                    Gson gson = new Gson();
                    education = gson.toJson(ccCourseSaveBean);
                } else {
                    education = null;
                }

                // Preparation is asynchronous; results arrive through
                // MyDownloadInfoListener.onPrepared or onError.
                mAliyunDownloadManager.prepareDownload(vidSts, saveId, saveTitle, saveContent,
                        train_id, train_title, group_id, group_title, sortNum,education);
            }
        });
    }

    /**
     *暂停（下载
     * @param videoInfo
     */
    public void pauseVideoDownload(AliyunDownloadMediaInfo videoInfo){

        // Each public control returns early when the manager is unset or the info is null.
        if(mAliyunDownloadManager == null || videoInfo == null){
            return;
        }
        mAliyunDownloadManager.pauseDownload(videoInfo);
    }

    /**
     * 停止（下载
     * @param videoInfo
     */
    public void stopVideoDownload(AliyunDownloadMediaInfo videoInfo){

        if(mAliyunDownloadManager == null || videoInfo == null){
            return;
        }
        // mFirstStatus is set to Stop here and cleared to null in startVideoDownload before
        // restarting.
        videoInfo.mFirstStatus = AliyunDownloadMediaInfo.Status.Stop;
        mAliyunDownloadManager.stopDownload(videoInfo);
    }

    public void stopVideoDownloads(ConcurrentLinkedQueue<AliyunDownloadMediaInfo> playList){

        if(mAliyunDownloadManager == null || playList == null){
            return;
        }
        // The whole queue is handed to the manager in one call.
        mAliyunDownloadManager.stopDownloads(playList);
    }

    public void startVideoDownload(AliyunDownloadMediaInfo videoInfo){

        if(mAliyunDownloadManager == null || videoInfo == null){
            return;
        }
        videoInfo.mFirstStatus = null;
        mAliyunDownloadManager.startDownload(videoInfo);
    }

    /**
     * 获取云课堂保存的相关数据
     *
     * @param videoInfo
     * @return
     */
    private CCCourseSaveBean getCCCourseSaveBean(AliyunDownloadMediaInfo videoInfo) {

        // Returns null for an empty field or unparsable JSON. The parse exception is swallowed, so
        // bad data only skips the interactive-resource cleanup.
        String reservedFieldThree = videoInfo.getReservedFieldThree();
        if (!TextUtils.isEmpty(reservedFieldThree)) {
            try {
                return JSONObject.parseObject(reservedFieldThree, CCCourseSaveBean.class);
            } catch (Exception e) {
            }

        }
        return null;
    }

    /**
     * 删除（下载
     * @param videoInfo
     */
    public void deleteVideoDownload(AliyunDownloadMediaInfo videoInfo){

        if(mAliyunDownloadManager == null || videoInfo == null){
            return;
        }
        // Course resources under file_zip_url are removed first, then the manager deletes the
        // video; its onDelete callback prunes the shared list.
        CCCourseSaveBean ccCourseSaveBean = getCCCourseSaveBean(videoInfo);
        if (ccCourseSaveBean != null) {
            //删除交互视频资源
            FileUtils.deleteCourseInteractVideoDir(this, ccCourseSaveBean.file_zip_url);
        }
        mAliyunDownloadManager.deleteFile(videoInfo);
    }

    /**
     * Callbacks a screen can implement. The first carries the same arguments as the full
     * downloadVideo overload.
     */
    public interface VideoDownloadListener {
        void downloadNoDifinition(String vid, String title, int saveId, String saveTitle, String saveContent,
                int trainId, String trainTitle, String groupId, String groupTitle, String sortNum,
                CCCourseSaveBean ccCourseSaveBean);

        void startDownloadingVideo(AliyunDownloadMediaInfo info);

        void stopDownloadingVideo(AliyunDownloadMediaInfo info);
    }

    /**
     * Static, so it holds no implicit reference to the activity; it reaches the activity only
     * through the weak reference.
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener {


        private WeakReference<BaseAliyunFragmentActivity> weakReference;

        public MyDownloadInfoListener(BaseAliyunFragmentActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            // Sorts in place by size ascending before the picker is built; for sizes 300 and 100,
            // the 100 entry comes first.
            Collections.sort(infos, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo t1, AliyunDownloadMediaInfo t2) {
                    if (t1.getSize() > t2.getSize()) {
                        return 1;
                    } else if (t1.getSize() < t2.getSize()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            // Each callback resolves the activity and drops the event once it has been collected.
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.onDownloadPrepared(infos);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo infos) {
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.updateInfo(infos);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int percent) {
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.updateInfo(info);
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.updateInfo(info);
            }
        }

        /**
         * Per-file progress is ignored; onProgress drives the updates.
         */
        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.updateInfo(info);
            }
        }

        /**
         * Time of the last credential-refresh attempt. It starts at zero, so the first access
         * error always passes the 5000 ms check; it is per listener instance.
         */
        private long mLastRequestTime;

        @Override
        public void onError(final AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
            final BaseAliyunFragmentActivity baseAliyunPlayActivity = weakReference.get();
            if (baseAliyunPlayActivity != null) {
                // Access-info errors trigger a re-login, then refreshVid rebuilds credentials from
                // the refreshed global values.
                if (code != null && VideoErrorUtil.isAccessInfoError(code.getValue())) {//只有鉴权信息错误做相应处理
                    //5秒内只刷新一次
                    long now = System.currentTimeMillis();
                    // For errors at 10000 and then 12000 ms, the second is ignored because 2000 is
                    // not over 5000; an error at 16000 would pass. Ignored errors also leave any
                    // loading dialog as it is.
                    if(now - mLastRequestTime > 5000){
                        baseAliyunPlayActivity.showLoading();
                        // 重新获取鉴权数据
                        LoginHandle.playErrorAfterHandle(null, new LoginResult() {
                            @Override
                            public void success() {
                                // On success the dialog closes before the download restarts; on
                                // error, dismissLoading shows the message as a toast.
                                baseAliyunPlayActivity.dismissLoading(null);
                                baseAliyunPlayActivity.refreshVid(info);
                            }

                            @Override
                            public void error(ErrorEnum error, String errorMessage) {
                                baseAliyunPlayActivity.dismissLoading(errorMessage);
                            }
                        });
                        // The timestamp is taken when the request is sent, not when it returns, so
                        // a slow re-login still blocks repeats for 5 seconds.
                        mLastRequestTime = now;
                    }
                } else if (code != null && (code.getValue() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()
                        || code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()
                        || (code.getValue() ==  ErrorCode.ERROR_UNKNOWN.getValue() && "VidSts/VidAuth 为 Null".equals(msg))
                        || (NetWorkStatusUtil.isNetworkAvailable(baseAliyunPlayActivity)
                        && ErrorCode.ERROR_NETWORK_CONNECT_TIMEOUT.getValue() == code.getValue()))) {//网络请求超时则重新获取参数


                    Log.e("-------", "-----鉴权过期------");
                    // 需要重新获取sts，再进行下载。
                    baseAliyunPlayActivity.refreshVid(info);

                } else if(code != null && NetWorkStatusUtil.isNetworkAvailable(baseAliyunPlayActivity)
                        && ErrorCode.DOWNLOAD_ERROR_NET_ERROR.getValue() == code.getValue()){
                    baseAliyunPlayActivity.stopVideoDownload(info);
                }  else {
                    if (baseAliyunPlayActivity != null) {
                        // Any other error closes the dialog with a fixed failure toast and passes
                        // the info to updateInfo so the screen shows its state.
                        baseAliyunPlayActivity.dismissLoading("下载失败，请重试");
                    }
                    baseAliyunPlayActivity.updateInfo(info);
                }

            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.updateInfo(info);
            }
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo pAliyunDownloadMediaInfo) {
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.addInfo(pAliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo pAliyunDownloadMediaInfo) {
            // The shared list is pruned even when the activity is gone; the hook runs only while
            // it exists.
            if (pAliyunDownloadMediaInfo != null && Global.mDownloadMediaLists.size() > 0) {
                Global.mDownloadMediaLists.remove(pAliyunDownloadMediaInfo);
            }
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.deleteInfo(pAliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onDeleteAll() {
            // The shared list is cleared regardless of whether the activity still exists.
            if (Global.mDownloadMediaLists.size() > 0) {
                Global.mDownloadMediaLists.clear();
            }
            BaseAliyunFragmentActivity activity = weakReference.get();
            if (activity != null) {
                activity.deleteAll();
            }
        }

    }

    /**
     * onDestroy calls this, so the manager stops holding this activity's listener.
     */
    public void removeDownloadInfoListener() {
        if (mAliyunDownloadManager != null) {
            mAliyunDownloadManager.removeDownloadInfoListener(myDownloadInfoListener);
        }
    }

    /**
     * This and the following four hooks are empty here; the listener and the reload path call them
     * so an overriding screen can refresh its views.
     */
    public void getDownLoadInfoList() {
    }

    public void updateInfo(AliyunDownloadMediaInfo info) {
    }

    public void addInfo(AliyunDownloadMediaInfo pAliyunDownloadMediaInfo) {
    }

    public void deleteInfo(AliyunDownloadMediaInfo pAliyunDownloadMediaInfo) {
    }

    public void deleteAll() {
    }

    public void showLoading(){
        showLoading(null);
    }

    public void showLoading(String msg){
        // Skips showing when a dialog is already up, so nested calls do not stack dialogs.
        if (!mCustomDialogUtil.isShow()){
            mCustomDialogUtil.showDialog(this,msg);
        }
    }

    public void dismissLoading(String errMsg){
        // Always dismisses; a toast follows only for a non-empty message.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errMsg)) {
            toast(errMsg);
        }
    }

    /**
     * Opt-in hooks are read in both onCreate and onStart. The false default means no download
     * setup, and the public download controls do nothing.
     */
    public boolean setVideoDownload(){
        return false;
    }

    public boolean setOnlyAliyunDownloadManage() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the superclass teardown, so the singleton stops calling
        // into this activity.
        removeDownloadInfoListener();
        if (commenUtils != null) {
            //释放相关资源
            commenUtils.onDestroy();
            commenUtils = null;
        }
        super.onDestroy();
    }

}
