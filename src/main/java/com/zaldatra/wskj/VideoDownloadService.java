/*
 * Runs as an unbound background service that keeps video downloads going across restarts and
 * network changes. On creation it copies encrypted assets and, once that copy succeeds, starts the
 * private service from the copied file. It then configures the shared download manager with a
 * listener and timeouts, sets the download directory and loads saved records into
 * Global.mDownloadMediaLists. From there it resumes pending downloads through the list overload of
 * startDownload. A connectivity receiver later resumes or pauses downloads, and the listener
 * restarts downloads with a fresh VidSts on auth or network errors. State between these paths is
 * carried by startNum and by the NET_STOP and user_stop tags stored in each record's reserved
 * field.
 */
package com.zaldatra.wskj;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.zaldatra.wskj.aliyunplay.utils.database.LoadDbDatasListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo.Status;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.utils.FileUtils;
import com.aliyun.vodplayerview.global.Global;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.SPUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoDownloadService extends Service {
    private AliyunDownloadManager mAliyunDownloadManager;
    private MyDownloadInfoListener myDownloadInfoListener;
    private Common commenUtils;
    /**
     * Both startDownload overloads increment this counter. A value of 0 means the database load
     * has not yet triggered any start, 1 selects first-pass handling, and higher values select
     * reconnect handling.
     */
    private int startNum;
    private NetReceiver mNetReceiver;

    public VideoDownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        copyAssets();
        // initDownloadManager must run before initDataBase, because initDataBase calls
        // findDatasByDb on mAliyunDownloadManager. The receiver is registered last, and its events
        // are ignored until startNum leaves 0.
        initDownloadManager();
        initDownloadInfo();
        initDataBase();
        mNetReceiver = new NetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be started.
        return null;
    }

    private void initDownloadInfo(){
        // Replaces the shared list with a new empty one; initDataBase then finds it non-null and
        // clears it again.
        Global.mDownloadMediaLists = new ArrayList<>();
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        String savePath = FileUtils.getDir(WSKJApplication.getContext());
        // Downloads are saved under the app directory plus the relative path constant.
        mAliyunDownloadManager.setDownloadDir(savePath+ GlobalPlayerConfig.DOWNLOAD_DIR_PATH);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if(mNetReceiver!=null){
            unregisterReceiver(mNetReceiver);
        }
        // Removing the listener stops the manager from calling back into this destroyed instance.
        // Nulling the field makes the startDownload and stopDownload paths skip their work.
        if(mAliyunDownloadManager!=null&&myDownloadInfoListener!=null){
            mAliyunDownloadManager.removeDownloadInfoListener(myDownloadInfoListener);
            mAliyunDownloadManager=null;
        }
        if(commenUtils!=null){
            commenUtils.onDestroy();
            commenUtils=null;
        }
        // Empties the shared list so stale records are not left in it after the service stops.
        if(Global.mDownloadMediaLists!=null && Global.mDownloadMediaLists.size()>0){
            Global.mDownloadMediaLists.clear();
        }
        super.onDestroy();
    }

    private void copyAssets(){
        //拷贝加密文件到SD卡
        final String encryptPath = FileUtils.getDir(getApplicationContext()) + GlobalPlayerConfig.ENCRYPT_DIR_PATH;
        // The instance is kept so onDestroy can release it; the copy result arrives through the
        // callback set next.
        commenUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD("wjkj_aliyun", encryptPath);
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                // The private service is initialized only after a successful copy, using a file in
                // the directory just filled; a failed copy is ignored.
                PrivateService.initService(getApplicationContext(), encryptPath + "encryptedApp.dat");
            }
            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * 初始化下载模块
     */
    private void initDownloadManager(){
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(WSKJApplication.getContext());
        myDownloadInfoListener = new MyDownloadInfoListener(this);
        mAliyunDownloadManager.addDownloadInfoListener(myDownloadInfoListener);
        DownloaderConfig config = new DownloaderConfig();
        // Connect timeout is given in seconds (3 s), while the network timeout is in milliseconds
        // (5000 ms = 5 s).
        config.mConnectTimeoutS = 3;
        config.mNetworkTimeoutMs = 5000;
        mAliyunDownloadManager.setDownloaderConfig(config);
    }

    private void initDataBase(){
        if (Global.mDownloadMediaLists == null) {
            Global.mDownloadMediaLists = new ArrayList<>();
        }else{
            Global.mDownloadMediaLists.clear();
        }

        mAliyunDownloadManager.findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                // Records are delivered asynchronously. Since the receiver ignores events while
                // startNum is 0, this call is the first to increment startNum, which makes it 1.
                Global.mDownloadMediaLists.addAll(aliyunDownloadMediaInfos);
                startDownload(Global.getDownloadingMediaLists());
            }
        });
    }

    /**
     * Being static and holding only a weak reference, the listener registered with the manager
     * does not keep the destroyed service alive.
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener{
        private WeakReference<VideoDownloadService> weakReference;
        public   MyDownloadInfoListener(VideoDownloadService downloadService){
            this.weakReference = new WeakReference<VideoDownloadService>(downloadService);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {

        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int percent) {

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg,String requestId) {
            VideoDownloadService downloadService = weakReference.get();
            // Returns early when the service has been collected or no code was given, because
            // refreshVid needs a live instance.
            if (downloadService == null || code == null) {
                return;
            }
            // 鉴权过期、网络错误或缺少鉴权信息时，刷新 STS 后重新下载
            if(code.getValue() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue() ||
                    code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue() ||
                    code.getValue() == ErrorCode.DOWNLOAD_ERROR_NET_ERROR.getValue() ||
                    (code.getValue() == ErrorCode.ERROR_UNKNOWN.getValue()&&"VidSts/VidAuth 为 Null".equals(msg))){
                // The unknown-error case matches only when msg equals that exact text; any other
                // message with ERROR_UNKNOWN is ignored.
                downloadService.refreshVid(info);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onDeleteAll() {

        }
    }
    public class NetReceiver extends  BroadcastReceiver {
        @Override
        public void onReceive( Context context,  Intent intent) {
            // Wi-Fi state changes are only logged; download decisions come from the connectivity
            // branch below.
            if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())){
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                Log.e("---------", "wifiState:" + wifiState);
            }
            // ConnectivityManager 网络连接情况
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                // 获取网络的连接情况
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if(networkInfo!=null){
                    // Skipped until the database load has run the first startDownload pass;
                    // otherwise this would become pass 1 and use the wrong branch.
                    if(startNum==0){
                        return;
                    }
                    if(NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()){
                        Log.i("---------", getConnectionType(networkInfo.getType()) + "连上");
                        // Wi-Fi always resumes. Mobile data resumes only when the stored
                        // moble_download flag is true, and any other connected type pauses. For
                        // example, mobile data with the flag false calls stopDownload.
                        if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI || (networkInfo.getType()==ConnectivityManager.TYPE_MOBILE&& SPUtil.getShareBooleanData("moble_download"))){
                            startDownload();
                        }else{
                            stopDownload();
                        }
                    } else{
                        // A connection that is disconnected or not available pauses the active
                        // downloads.
                        Log.i("---------", getConnectionType(networkInfo.getType()) + "断开");
                        stopDownload();
                    }
                }
            }
        }
        /**
         * Returns an empty string for types other than mobile and Wi-Fi; the result is used only
         * in log text.
         */
        private String getConnectionType(int type){
            String connType = "";
            if (type == ConnectivityManager.TYPE_MOBILE){
                connType = "数据流量";
            }else if (type == ConnectivityManager.TYPE_WIFI){
                connType = "WIFI网络";
            }
            return connType;
        }
    }
    private void startDownload(List<AliyunDownloadMediaInfo> downloadingList){
        // The counter is incremented even if the manager is null, so a later call still takes the
        // non-first branch.
        startNum++;
        if(mAliyunDownloadManager!=null){
            if(downloadingList!=null && downloadingList.size()>0){
                for(AliyunDownloadMediaInfo info : downloadingList){//首次启动程序 start wait Idle Prepare 的视频开始下载
                    if(startNum==1){
                        // On the first pass, entries in Start, Prepare, Wait or Idle start if the
                        // network is up. Otherwise they are tagged NET_STOP so a later reconnect
                        // pass can resume them.
                        if (info.getStatus() == Status.Start || info.getStatus() == Status.Prepare || info.getStatus() == Status.Wait  || info.getStatus() == Status.Idle) {
                            if(NetWorkStatusUtil.isNetworkAvailable(this)){
                                mAliyunDownloadManager.startDownload(info);
                            }else{
                                if(!NetWorkStatusUtil.isNetworkAvailable(this)){
                                    info.setmReservedFieldOne("NET_STOP");//断网状态
                                }
                            }
                        }
                        //首次 Stop error 不处理
                    }else{//非首次启动程序 NET_STOP
                        // On later passes, only entries tagged NET_STOP are restarted, and only
                        // while the network is available.
                        if(NetWorkStatusUtil.isNetworkAvailable(this)){
                            if("NET_STOP".equals(info.getReservedFieldOne())){
                                mAliyunDownloadManager.startDownload(info);//断网错误继续启动下载视频
                            }
                        }
                    }
                }
            }
        }
    }
    private void startDownload( ){
        startNum++;
        if(mAliyunDownloadManager!=null){
            // This reconnect overload reads the downloading subset from Global and uses each
            // entry's mFirstStatus on its first pass.
            List<AliyunDownloadMediaInfo> mDownloadingList = Global.getDownloadingMediaLists();
            if(mDownloadingList!=null && mDownloadingList.size()>0){
                for(AliyunDownloadMediaInfo info : mDownloadingList){//首次启动程序
                    if(startNum==1){
                        //首次启动 Stop Wait Start Error
                        if (info.mFirstStatus != null && (info.mFirstStatus == Status.Start || info.mFirstStatus ==Status.Wait || info.mFirstStatus == Status.Error) || info.mFirstStatus == Status.Stop) {
                            info.mFirstStatus = null;
                            if(NetWorkStatusUtil.isNetworkAvailable(this)){
                                //不管
                            }else{
                                // Example: an entry first seen as Wait with no network is marked
                                // Error and handed to startDownload.
                                info.setStatus(Status.Error);
                                mAliyunDownloadManager.startDownload(info);
                            }
                        }else{
                            if(!NetWorkStatusUtil.isNetworkAvailable(this)){
                                // Other entries found with no network get the user_stop tag. The
                                // check below then excludes them from every later restart.
                                info.setmReservedFieldOne("user_stop");//用户手动关闭
                            }else{
                                //不管
                            }
                        }

                    }else{//非首次启动程序 Stop Error 且非用户手动关闭的重新启动
                        // On passes after the first, failed entries and stopped entries tagged
                        // NET_STOP are restarted unless they carry the user_stop tag.
                        // mFirstStatus and the tag are cleared first.
                        if(info.getStatus() == Status.Error || (info.getStatus() == Status.Stop && "NET_STOP".equals(info.getReservedFieldOne()))){
                            if(!"user_stop".equals(info.getReservedFieldOne())){
                                info.mFirstStatus = null;
                                // The tag is reset to empty so a later pass does not restart this
                                // entry again as NET_STOP.
                                info.setmReservedFieldOne("");
                                mAliyunDownloadManager.startDownload(info);//重新启动下载视频
                            }
                        }
                    }
                }
            }
        }
    }

    private void stopDownload( ){
        if(mAliyunDownloadManager!=null){
            // Walks the whole shared list rather than the downloading subset. Entries at 100
            // percent progress are skipped.
            List<AliyunDownloadMediaInfo> mDownloadingList = Global.mDownloadMediaLists;
            if(mDownloadingList!=null && mDownloadingList.size()>0){
                for(AliyunDownloadMediaInfo info : mDownloadingList){
                    if(info.getProgress() == 100){//已完成
                        continue;
                    }else if(info.getStatus() == Status.Start || info.getStatus() == Status.Prepare || info.getStatus() == Status.Wait || info.getStatus() == Status.Idle){
                        // Only active states get the NET_STOP tag, so Stop and Error entries are
                        // not resumed by later reconnect passes.
                        info.setmReservedFieldOne("NET_STOP");//断网状态
                        mAliyunDownloadManager.netStopDownload(info);
                    }
                }
            }
        }
    }
    private void refreshVid(AliyunDownloadMediaInfo info){
        // Without a vid, no VidSts can be built, so nothing is restarted.
        if(info==null || TextUtils.isEmpty(info.getVid())){
            return;
        }
        VidSts vidSts = getVidSts(info.getVid(),info.getTitle());
        // The new source is set on both the manager and the record before the restart, so the
        // retried download uses the refreshed credentials.
        mAliyunDownloadManager.setmVidSts(vidSts);
        info.setVidSts(vidSts);
        mAliyunDownloadManager.startDownload(info);
    }

    /**
     * 获取Vidsts , 需要业务方自己鉴权的方式
     */
    private VidSts getVidSts(String vid,String title) {
        // Credentials and region are read from the GlobalPlayerConfig fields at call time, so each
        // refresh picks up whatever values they hold then. The title is set only when it is
        // non-empty.
        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        if (!TextUtils.isEmpty(title)) {
            vidSts.setTitle(title);
        }
         /*使用RAM 给的临时accessKeyId、accessKeySecret及SecurityToken方式，需要将如下accesskey及token设置值*/
        vidSts.setRegion(GlobalPlayerConfig.mRegion);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        // A preview limit is attached only when the configured time is positive; zero or negative
        // means no limit is set.
        if(GlobalPlayerConfig.mPreviewTime>0){//设置试看时长
            VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen ();
            vidPlayerConfigGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidSts.setPlayConfig(vidPlayerConfigGen);
        }
        // When auto-switch is on, the definition list holds only DEFINITION_AUTO; otherwise no
        // definition is set on the source.
        if(GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen){
            List<com.aliyun.player.source.Definition> listWithAuto = new ArrayList<>();
            listWithAuto.add(Definition.DEFINITION_AUTO);
            vidSts.setDefinition(listWithAuto);
        }

        return vidSts;
    }
}
