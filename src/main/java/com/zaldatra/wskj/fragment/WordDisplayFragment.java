/*
 * Downloads an office document once and shows it inside a TbsReaderView, falling back to a status
 * panel when that is not possible. initViewsAndEvents calls setFileUrl. setFileUrl checks storage
 * permission and then either opens the local copy through displayFile or calls startDownload.
 * startDownload queues the file with DownloadManager and registers a DownloadObserver. Each change
 * the observer sees runs queryDownloadStatus, which updates the progress view, opens the file
 * shortly after success and shows the error panel on failure. setEmptyDefault switches between the
 * reader area, the loading view and the empty panel, and the panel's button either retries
 * setFileUrl or restarts the app.
 */
package com.zaldatra.wskj.fragment;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.WordReadHelper;
import com.zaldatra.wskj.util.photo.FileUtils;

import java.io.File;

public class WordDisplayFragment extends BaseFragment implements TbsReaderView.ReaderCallback {
    private static final int MSG_TYPE_INIT_X5_FAILD = 0X00;
    private TbsReaderView mTbsReaderView;
    /**
     * Used as the default unless setWordUrl is called before the view is built. The retry button
     * and the permission callback read this field again later.
     */
    private String mFileUrl = "https://files.example/2020/lesson/43/n132192373747560444.docx"; // doc

    private RelativeLayout mRlRoot;
    /**
     * Set once a file has been opened. The next loadOfficeFile then builds a fresh reader view
     * instead of reusing the old one.
     */
    private boolean mIsPlay;
    private LoadingView mLoadingView;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    /**
     * The last path segment of the URL. It names both the download target and the local file that
     * is looked up.
     */
    private String mFileName;

    private DownloadObserver mDownloadObserver;
    /**
     * The id returned by enqueue. queryDownloadStatus filters on it, so only the latest download
     * is tracked.
     */
    private long mRequestId;
    private DownloadManager mDownloadManager;

    public WordDisplayFragment() {

    }

    /**
     * Returns this so the call can be chained after construction. It has an effect only if called
     * before initViewsAndEvents runs setFileUrl.
     */
    public WordDisplayFragment setWordUrl(String videoReplayUrl) {
        Log.e("--------","-----路径----"+videoReplayUrl);
        this.mFileUrl = videoReplayUrl;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_frament_display_word;
    }


    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        mLoadingView = view.findViewById(R.id.loadingView);
        mLoadingView.setGrayLoading();
        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);

        mRlRoot = view.findViewById(R.id.rlRoot);
        // The reader view is added only when the X5 engine loaded. Otherwise mTbsReaderView stays
        // null and displayFile later shows panel 3.
        boolean isLoadX5Success = WordReadHelper.getInstance().isLoadX5Success();
        if (isLoadX5Success) {
            mTbsReaderView = new TbsReaderView(mContext, this);
            mRlRoot.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        setFileUrl(mFileUrl);

        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label was set by setEmptyDefault. "重启APP" comes from panel 3, and
                // every other label simply runs the whole load again.
                if (!UsesPermissionUtil.hasPermissoonStorage()) {
                    requestStoragePermissions();
                } else {
                    String string = mTvEmptyBtn.getText().toString();
                    if ("重启APP".equals(string)) {
                        // 重启APP
                        Context context = WSKJApplication.getApp();
                        Intent intent = mContext.getPackageManager()
                                .getLaunchIntentForPackage(mContext.getPackageName());
                        // FLAG_ONE_SHOT lets the pending launch intent fire only once. The RTC
                        // alarm fires it 500 ms after the current time, and System.exit then ends
                        // this process so the app starts from scratch.
                        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent,
                                PendingIntent.FLAG_ONE_SHOT);
                        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); // 0.5秒钟后重启应用
                        System.exit(0);
                    } else if ("加载插件".equals(string)) {
                        setFileUrl(mFileUrl);
                    } else {
                        setFileUrl(mFileUrl);
                    }
                }
            }
        });
    }

    @Override
    public void requestStoragePermissionsSuccess() {
        super.requestStoragePermissionsSuccess();
        setFileUrl(mFileUrl);
    }

    private void setFileUrl(String url) {
        Log.e("-----------", "-------开始展示文件-----");
        mFileName = parseName(url);
        // Code -1 shows the no-permission panel and stops. Code 0 shows the reader area and hides
        // the panel, but leaves the loading view as it was.
        if (!UsesPermissionUtil.hasPermissoonStorage()) {
            setEmptyDefault(-1);
            return;
        } else {
            setEmptyDefault(0);
        }
        // A file already on disk under the same name is shown without downloading it again.
        if (isLocalExist()) {
            Log.e("------", "-----本地文件-----");
            displayFile();
        } else {
            Log.e("-------", "------文件未下载-----");
            startDownload();
        }

    }

    /**
     * 展示文件
     */
    private void displayFile() {
        mLoadingView.setVisibility(View.GONE);
        boolean isLoadX5Success = WordReadHelper.getInstance().isLoadX5Success();
        if (isLoadX5Success) {
            loadOfficeFile();
        } else {
            setEmptyDefault(3);

        }
    }

    private void loadOfficeFile() {
        // 加载文档
        if (mIsPlay || mTbsReaderView == null) {
            if (mTbsReaderView != null) {
                mTbsReaderView.onStop();
            }
            mTbsReaderView = new TbsReaderView(mContext, this);
            mRlRoot.removeAllViews();
            mRlRoot.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        mIsPlay = true;
        Bundle bundle = new Bundle();
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The extension comes from parseFormat. If preOpen rejects that type, openFile is skipped
        // and the reader area stays blank.
        if (mTbsReaderView.preOpen(parseFormat(mFileName), false)) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * 获取文件类型
     */
    private String parseFormat(String fileName) {
        // "notes.docx" gives "docx". A name with no dot makes lastIndexOf return -1, so the whole
        // name is returned.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * 获取文件名称
     */
    private String parseName(String url) {
        // ".../43/abc.docx" gives "abc.docx". A URL ending in "/" gives an empty name, which is
        // replaced by the current time in milliseconds. The finally block has no catch, so an
        // exception from substring still propagates.
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    /**
     * 是否存在本地文件
     */
    private boolean isLocalExist() {
        return getLocalFile().exists();
    }

    /**
     * 获取本地文件路径
     */
    private File getLocalFile() {
        // isLocalExist finds a finished download only if FileUtils.DOWNLOAD_PATH names the same
        // folder startDownload writes to.
        return new File(FileUtils.DOWNLOAD_PATH, mFileName);
    }

    private void startDownload() {
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setGrayLoading();
                mLoadingView.updateLoadingLecturePercent(0);

                // The old observer is removed first, so a retry does not leave two observers that
                // each query on every change.
                if (mDownloadObserver != null) {
                    mContext.getContentResolver().unregisterContentObserver(mDownloadObserver);
                }
                mDownloadObserver = new DownloadObserver(new Handler());
                // With notifyForDescendants set to true, a change to any row under this downloads
                // URI triggers onChange, including the row for this request.
                mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);

                mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri resource = Uri.parse(mFileUrl);
                DownloadManager.Request request = new DownloadManager.Request(resource);
                // 设置好保存路径
                request.setDestinationInExternalFilesDir(mContext, "wjkj" + File.separator + "default/download/", mFileName);
                request.allowScanningByMediaScanner();
                mRequestId = mDownloadManager.enqueue(request);
            }
        });
    }

    /**
     * 查询下载状态
     */
    private void queryDownloadStatus() {
        // Invoked for each change the observer reports, so this may run many times during one
        // download.
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(mRequestId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                //已经下载的字节数
                long bytesSoFar = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总需下载的字节数
                long totalSize = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //状态所在的列索引
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Example: 512 of 2048 bytes gives 25. A total size that is zero or negative (not
                // yet known) gives 0, which avoids dividing by zero.
                int progress = totalSize > 0 ? (int) ((bytesSoFar * 100L) / totalSize) : 0;
                Log.e("------------", bytesSoFar + " " + totalSize + " " + status + "    " + progress);
                mLoadingView.updateLoadingLecturePercent(progress);
                // Success opens the file after 200 ms through the application's postDelay. Failure
                // shows panel 2 with its retry button. Pending or running states only update the
                // progress.
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    // 延迟200毫秒后展示文件
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            displayFile();
                        }
                    }, 200);
                } else if (DownloadManager.STATUS_FAILED == status) {
                    setEmptyDefault(2);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the reader and unregisters the observer, so download changes no longer reach a
        // destroyed fragment.
        super.onDestroy();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        if (mDownloadObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    /**
     * Panel codes: -1 is no storage permission, 0 shows the reader area, 1 means no file, 2 is a
     * failed download, 3 is failed plugin initialisation with a restart button, and 4 is a plugin
     * that is not loaded with a load button. Any other value changes nothing.
     */
    public void setEmptyDefault(int type) {
        if (type == -1) {
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText("无读写权限");
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            mRlRoot.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无文件");
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText("插件初始化失败，请保存网络顺畅重启APP再试");
            mTvEmptyBtn.setText("重启APP");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText("检测未加载插件，请保持网络顺畅");
            mTvEmptyBtn.setText("加载插件");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    public interface LectureVideoListener {
        void skipVideoProgress(int second);
    }

    /**
     * Turns MSG_TYPE_INIT_X5_FAILD into panel 3. onDestroyView drops any such message still
     * queued, so the panel is not touched once the view is gone.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TYPE_INIT_X5_FAILD) {
                setEmptyDefault(3);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TYPE_INIT_X5_FAILD);
        }
    }

    /**
     * onChange runs on the thread of the Handler passed in, which is built when the download
     * starts.
     */
    private class DownloadObserver extends ContentObserver {

        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange(boolean selfChange, Uri uri)");
            queryDownloadStatus();
        }
    }
}
