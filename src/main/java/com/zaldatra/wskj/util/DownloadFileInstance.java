/*
 * Downloads a URL into the app's download directory through the system DownloadManager and reports
 * progress, success or failure to one listener. downloadFile stores the URL, name and listener in
 * the shared singleton and asks for storage permission. startDownload then reports an existing
 * file at once, reports a missing network, or enqueues a request and registers a content observer
 * on the downloads provider. Each observer change runs queryDownloadStatus, which reads the bytes
 * and status for the stored id and reports a percentage. On success, failure or an exception it
 * unregisters the observer through onDestroy. All state lives on one shared instance, so a new
 * downloadFile call replaces the listener and target of any download still running.
 */
package com.zaldatra.wskj.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.photo.FileUtils;

import java.io.File;

public class DownloadFileInstance {
    private onDownloadFileListener mOnDownloadFileListener;
    private Context mContext;
    private String mDownloadUrl;
    private String mDownloadName;
    private DownloadManager mDownloadManager;
    private long mDownloadId;
    private DownloadObserver mDownloadObserver;

    /**
     * Single instance shared by every caller; it keeps the Context from the first getInstance
     * call, and contexts passed later are ignored.
     */
    private static DownloadFileInstance mInstance;

    public static DownloadFileInstance getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DownloadFileInstance(context);
        }
        return mInstance;
    }

    private DownloadFileInstance(Context context) {
        mContext = context;
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Failure kinds passed to downloadError, each pairing a numeric type with a user-facing
     * message.
     */
    public enum ErrorEnum {
        fail(3, "文件下载失败"),
        unusual(4, "文件下载异常"),
        power(-1, "无读写权限"),
        nonet(2, "网络连接失败，请检查网络");

        private int type;
        private String msg;

        ErrorEnum(int type, String msg) {
            this.type = type;
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Linear search over the constants; a type that matches none, such as 5, returns null.
         */
        public static ErrorEnum getErrorEnum(int type) {
            for (ErrorEnum f : ErrorEnum.values()) {
                if (type == f.getType()) {
                    return f;
                }
            }
            return null;
        }
    }

    /**
     * The url's md5 value is put before the name, so equal names from different urls get
     * different files. startDownload treats an existing file as already downloaded.
     */
    public File getLocalFile(String url, String name) {

        return new File(FileUtils.DOWNLOAD_PATH, EncryptUtil.md5(url) + name);
    }

    /**
     * Overwrites the listener, URL and name of any earlier call before the permission result
     * arrives; a denied permission is reported as unusual rather than power.
     */
    public void downloadFile(FragmentActivity activity, String downUrl, String oldFileName, onDownloadFileListener mOnDownloadFileListener) {
        this.mOnDownloadFileListener = mOnDownloadFileListener;
        this.mDownloadUrl = downUrl;
        this.mDownloadName = oldFileName;
        UsesPermissionUtil.requestPermissoonStorage(activity, new UsesPermissionUtil.OnPermissionResult() {
            @Override
            public void permissionResult(boolean result) {
                if (result) {
                    startDownload();
                } else {
                    if (DownloadFileInstance.this.mOnDownloadFileListener != null) {
                        DownloadFileInstance.this.mOnDownloadFileListener.downloadError(ErrorEnum.unusual);
                    }
                }
            }
        });
    }

    private void startDownload() {
        File file = getLocalFile(mDownloadUrl, mDownloadName);
        // An existing file counts as a finished download, so neither the network check nor a new
        // request runs.
        if (file.exists()) {
            if (mOnDownloadFileListener != null) mOnDownloadFileListener.downloadSuccess(file);
        } else if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            if (mOnDownloadFileListener != null) {
                mOnDownloadFileListener.downloadError(ErrorEnum.nonet);
            }
        } else {
            // Reports 0 before enqueuing, so the listener sees the start before the first observer
            // change.
            if (mOnDownloadFileListener != null) mOnDownloadFileListener.dowanloading(0);
            Uri downloadUri = Uri.parse(mDownloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setAllowedOverRoaming(true);
            request.setMimeType("*/*");
            request.allowScanningByMediaScanner();
            // The destination is the same path getLocalFile builds, so the success and failure
            // branches later find this file by recomputing it.
            request.setDestinationUri(Uri.fromFile(file));

            mDownloadId = mDownloadManager.enqueue(request);
            // Unregisters the observer of any earlier download before it is replaced, so the old
            // one stops triggering queries against the new id.
            onDestroy();
            mDownloadObserver = new DownloadObserver(new Handler());
            // Descendant changes are included, so updates to any download row trigger a query; the
            // query itself is filtered by mDownloadId.
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
        }
    }

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                long soFar = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Integer percentage, for example 512 of 2048 bytes gives 25; an unknown or zero
                // total gives 0 and avoids dividing by zero.
                final int progress = total > 0 ? (int) (soFar * 100 / total) : 0;
                if (mOnDownloadFileListener != null) mOnDownloadFileListener.dowanloading(progress);

                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // Success is delivered 200 ms later, while the observer is unregistered
                        // immediately so no further changes are queried.
                        WSKJApplication.postDelay(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnDownloadFileListener != null) {
                                    File file = getLocalFile(mDownloadUrl, mDownloadName);
                                    mOnDownloadFileListener.downloadSuccess(file);
                                }
                            }
                        }, 200);
                        onDestroy();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (mOnDownloadFileListener != null) {
                            File file = getLocalFile(mDownloadUrl, mDownloadName);
                            if (file.exists()) {
                                // Removes the partial file, so the next startDownload does not
                                // mistake it for a finished download.
                                file.delete();
                            }
                            if (mOnDownloadFileListener != null)
                                mOnDownloadFileListener.downloadError(ErrorEnum.fail);
                        }
                        onDestroy();
                        break;
                }
            }
        } catch (Exception e) {
            if (mOnDownloadFileListener != null) {
                File localFile = getLocalFile(mDownloadUrl, mDownloadName);
                if (localFile.exists()) {
                    localFile.delete();
                }
                mOnDownloadFileListener.downloadError(ErrorEnum.unusual);
            }
            onDestroy();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Its onChange runs through the Handler created in startDownload, on that thread's looper.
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

    /**
     * Stops progress and result callbacks only; nothing here removes the request from
     * DownloadManager, so the transfer itself keeps going.
     */
    public void onDestroy() {
        if (mDownloadObserver != null) mContext.getContentResolver().unregisterContentObserver(mDownloadObserver);
    }

    /**
     * Callbacks for the error kind, the percentage from 0 to 100, and the finished file.
     */
    public interface onDownloadFileListener {
        void downloadError(ErrorEnum type);

        void dowanloading(int percent);

        void downloadSuccess(File file);
    }

}
