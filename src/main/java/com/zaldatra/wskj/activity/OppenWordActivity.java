/*
 * Shows a document inside this screen, either from a local path or from an http URL that the
 * system DownloadManager saves into the public Downloads folder. onCreate reads the intent extras
 * and rejects a bad URL, then oppenWord picks a route: open the local path, reuse an earlier
 * download with the same name, show the no-network state, or download. A ContentObserver on the
 * downloads provider drives queryDownloadStatus, which updates the percentage and either opens the
 * file or shows the failure state. displayFile uses the TBS reader view when WordReadHelper
 * reports the X5 plugin loaded and a WebView otherwise. setEmptyDefault swaps content and error
 * panels, and the error button's text decides what onClick does.
 */
package com.zaldatra.wskj.activity;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.tencent.smtt.sdk.TbsReaderView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.util.AndroidShareUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.WordReadHelper;

import java.io.File;

public class OppenWordActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    /**
     * Rebuilt on each loadOfficeFile call; kept so the previous reader can be stopped first and
     * onDestroy can stop the current one.
     */
    private TbsReaderView mTbsReaderView = null;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.rlRoot)
    RelativeLayout mRlRoot;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    /**
     * Set from the "path" extra, or reset to Downloads/mFileName once a downloaded copy exists;
     * both display paths and the share button read it.
     */
    private String mFilePath;
    /**
     * A non-empty value selects the download route and must pass RegularUtil.isHttp.
     */
    private String mFileUrl;
    /**
     * Serves as the download file name, the cache lookup name and, through parseFormat, the format
     * handed to the reader.
     */
    private String mFileName;
    private DownloadObserver mDownloadObserver;
    private DownloadManager mDownloadManager;
    /**
     * Returned by enqueue; queryDownloadStatus filters the downloads table by this id.
     */
    private long mRequestId;
    private static final int MSG_TYPE_INIT_X5_FAILD = 0x00;

    /**
     * Created without a Looper, so it posts to the thread that builds the activity; onDestroy
     * drops pending messages so the state-3 switch cannot arrive late.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TYPE_INIT_X5_FAILD){
                setEmptyDefault(3);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oppen_word);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mFileName = intent.getStringExtra("fileName");
        mFilePath = intent.getStringExtra("path");
        mFileUrl = intent.getStringExtra("url");
        // An empty URL means local-file mode and is not checked; a URL failing isHttp ends the
        // screen before any view work.
        if (!TextUtils.isEmpty(mFileUrl)){
            if (!RegularUtil.isHttp(mFileUrl)){
                toast("文件链接错误");
                finish();
                return;
            }
        }
        // The share button appears only when a local path came in the intent.
        if (!TextUtils.isEmpty(mFilePath)){
            mImgRight.setImageResource(R.mipmap.icon_bq_right_share);
            mImgRight.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText(title);
        oppenWord();
    }

    private void oppenWord() {
        mLoadingView.setGrayLoading();
        // Route order: a local path skips downloading; a URL first checks Downloads, then the
        // network, then downloads. E.g. url set, no cached file, offline gives state 2.
        if (TextUtils.isEmpty(mFileUrl)) {//本地文档，无需下载直接打开
            displayFile();
        }else {
            // The cache check is by name only, so any file of that name already in Downloads is
            // opened without downloading.
            if (isLocalExist()){//本地文件已经存在
                oppenLoadWord();
            }else {
                if (!NetWorkStatusUtil.isNetworkAvailable(this)) {
                    //空布局
                    setEmptyDefault(2);
                }else {
                    startDownload();
                }
            }
        }
    }

    private void oppenLoadWord() {
        mFileUrl.toLowerCase();
        // Points mFilePath at the Downloads copy so loadOfficeFile, displayFileWeb and sharing all
        // use it.
        mFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + mFileName;
        displayFile();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn,R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight://分享文件
                AndroidShareUtil.shareFile(this,mFilePath);
                break;
            case R.id.tvEmptyBtn:
                // The label was set by setEmptyDefault: state 3 gives the restart label, state 4
                // the load-plugin label, states 2 and 5 the retry label that falls through to the
                // last branch.
                String btnText = mTvEmptyBtn.getText().toString();
                if ("重启APP".equals(btnText)) {
                    //重启APP
                    PackageManager packageManager = getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
                    // The alarm fires the launcher intent 500 ms later, outside this process, so
                    // the app starts again after System.exit kills it; FLAG_ONE_SHOT lets the
                    // PendingIntent be used once.
                    PendingIntent restartIntent = PendingIntent.getActivity(
                            WSKJApplication.getApp(), 0, intent,
                            PendingIntent.FLAG_ONE_SHOT);

                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500,
                            restartIntent);
                    System.exit(0);
                } else if ("加载插件".equals(btnText)) {
                    // "Load plugin" calls displayFile, which asks again whether X5 has loaded.
                    // Retry goes back through oppenWord, which may start a new download.
                    displayFile();
                } else {//重试
                    // Restores the content area before retrying, since every error state hides it.
                    setEmptyDefault(0);
                    oppenWord();
                }
                break;
        }
    }

    /**
     * 加载文档文件
     */
    private void loadOfficeFile() {
        // Stops the old reader before replacing it so only one reader is attached and running.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            mTbsReaderView = null;
        }

        mTbsReaderView = new TbsReaderView(this, this);
        // Clears rlRoot so the new reader is its only child.
        mRlRoot.removeAllViews();
        mRlRoot.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //根据文件格式作选择  重要步骤
        Bundle localBundle = new Bundle();
        String filePath;
        String tempPath;
        // tempPath is the file's parent folder, e.g. "/sdcard/Download/a.docx" gives
        // "/sdcard/Download"; without a path both fall back to ProfileDownloadUtil.PARENT_PATH.
        if (!TextUtils.isEmpty(mFilePath)) {//文件路径不为空
            filePath = mFilePath;
            File parentFile = new File(mFilePath).getParentFile();
            tempPath = parentFile.getPath();
        }else {
            filePath = ProfileDownloadUtil.PARENT_PATH + "/" + mFileName;
            tempPath = ProfileDownloadUtil.PARENT_PATH;
        }
        localBundle.putString("filePath", filePath);
        localBundle.putString("tempPath", tempPath);
        // The extension from parseFormat decides support; an unsupported format goes to the
        // WebView instead of openFile.
        boolean canOppen = mTbsReaderView.preOpen(parseFormat(mFileName), false);
        if (canOppen) {
            mTbsReaderView.openFile(localBundle);
        } else {
            //X5 无法打开  使用WebView
            displayFileWeb();
        }
    }

    private void displayFile() {
        // Loading is hidden before choosing, so a failure in either viewer does not leave the
        // spinner up.
        mLoadingView.setVisibility(View.GONE);
        if (WordReadHelper.getInstance().isLoadX5Success()) {//插件加载成功
            loadOfficeFile();
        }else {
            displayFileWeb();
        }
    }

    /**
     * 使用WebView预览
     */
    private void displayFileWeb() {
        String path;
        // Same path choice as loadOfficeFile, so both viewers open the same file.
        if (!TextUtils.isEmpty(mFilePath)){
            path = mFilePath;
        }else {
            path = ProfileDownloadUtil.PARENT_PATH + "/" + mFileName;
        }
        WordReadHelper.displayWordWeb(this, this, mFileName, path, mTvTitle.getText().toString(), true);
    }

    private String parseFormat(String fileName) {
        // Takes the text after the last dot: "notes.v2.docx" gives "docx"; with no dot lastIndexOf
        // is -1, so the whole name is returned.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    @Override
    public void onCallBackAction(Integer actionType, Object o, Object o1) {
        KLog.e("********","---错误---**"+actionType+"-----**0-----**"+o1);
    }

    /**
     * 设置空布局
     */
    public void setEmptyDefault(int type) {
        // State 0 touches only the content and empty panels and leaves the loading view as it is;
        // any type outside 0 to 5 changes nothing.
        if (type == 0) {//正常内容
            mRlRoot.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if (type == 1){//暂无讲义
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无讲义");
            mTvEmptyBtn.setVisibility(View.GONE);
        }else if (type == 2){//无网络
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else if (type == 3){//插件初始化失败
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText("插件初始化失败，请保存网络顺畅重启APP再试");
            mTvEmptyBtn.setText("重启APP");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else if (type == 4){//插件未加载
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText("检测未加载插件，请保持网络顺畅");
            mTvEmptyBtn.setText("加载插件");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else if (type == 5){//下载失败
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText("文件下载失败");
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending state-3 messages, stops the reader and detaches the download observer
        // when the screen is destroyed.
        mHandler.removeMessages(MSG_TYPE_INIT_X5_FAILD);
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
    }

    /**
     * Nulls the field after unregistering, so a second call does nothing.
     */
    private void unregisterDownloadObserver() {
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
            mDownloadObserver = null;
        }
    }

    private boolean isLocalExist(){
        return getLocalFile().exists();
    }

    private File getLocalFile(){
        // Same folder and name the download request writes to, so a finished download is found on
        // the next visit.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
    }

    private void startDownload() {
        // All download setup runs inside permissionSuccess, so the download starts only after that
        // callback.
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setGrayLoading();
                mLoadingView.updateLoadingLecturePercent(0);
                mDownloadObserver = new DownloadObserver(new Handler());
                // Registered before enqueue so no change for this download is missed; true also
                // reports changes on child URIs of the downloads table.
                getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                        true, mDownloadObserver);
                mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(mFileUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mFileName);
                request.allowScanningByMediaScanner();
                mRequestId = mDownloadManager.enqueue(request);
            }
        });

    }

    private class DownloadObserver extends ContentObserver{

        /**
         * onChange calls are delivered through the given Handler.
         */
        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ","onChange(boolean selfChange, Uri uri)");
            // Every change triggers a fresh query of the whole status rather than using the URI.
            queryDownloadStatus();
        }
    }

    private void queryDownloadStatus() {
        // Only this screen's download is read; moveToFirst is false if that row is gone, and
        // nothing changes then.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor cursor = null;
        try
        {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst())
            {
                long currentBytes = cursor.getInt(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long totalBytes = cursor.getInt(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Log.i("downloadUpdate: ",currentBytes+" "+totalBytes+" "+status);
                // The total stays unknown (-1) until the server reports a size, so the guard
                // avoids dividing by it; 512000 of 2048000 bytes gives 25.
                if (totalBytes > 0) {
                    mLoadingView.updateLoadingLecturePercent((int) (currentBytes * 100 / totalBytes));
                }
                if (DownloadManager.STATUS_SUCCESSFUL == status){
                    // Unregistering first stops later change notices from scheduling the open
                    // again; the file is opened 200 ms later on the UI thread.
                    unregisterDownloadObserver();
                    mLoadingView.setVisibility(View.GONE);
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            WSKJApplication.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    oppenLoadWord();
                                }
                            });
                        }
                    },200);
                }else if (DownloadManager.STATUS_FAILED == status){
                    unregisterDownloadObserver();
                    // Shows state 5, whose retry button runs oppenWord and so may download again.
                    setEmptyDefault(5);
                }
            }
        }
        finally
        {
            // Closed in finally so the cursor is released even when a column lookup throws.
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
}
