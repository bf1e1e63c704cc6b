/*
 * Copies a directory tree from the APK assets to external storage on a new thread and reports one
 * result to a single callback. copyAssetsToSD starts the copy and returns the shared instance, so
 * setFileOperateCallback can be chained onto it. The result is posted to the main looper, and
 * finish stores it, so a callback set after completion still receives it. notifyCallback clears
 * the callback before calling it, so each callback is called at most once. onDestroy blocks
 * delivery and makes the copy loop stop at its next entry.
 */
package com.aliyun.player.alivcplayerexpand.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 下的目录复制到存储卡（如播放器的加密文件）。复制在后台线程进行，结果在主线程回调。
 */
public class Common {

    private static Common mInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FileOperateCallback mCallback;
    /**
     * Declared volatile because it is written on the calling thread and read by the worker
     * thread's copy loop.
     */
    private volatile boolean mDestroyed;
    private boolean mFinished;
    private boolean mSuccess;
    private String mErrorMsg;

    private Common(Context context) {
        // Keeps the application context, or the given context when that is null, because the
        // singleton outlives the caller.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Lazily created and guarded by the class lock. A context passed on later calls is ignored.
     */
    public static synchronized Common getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Common(context);
        }
        return mInstance;
    }

    /**
     * 复制 assets/srcPath 下的文件到 sdPath（相对路径接在外部存储根目录之后）
     */
    public Common copyAssetsToSD(final String srcPath, final String sdPath) {
        // Resetting both flags means an earlier onDestroy does not cancel this copy, and an
        // earlier result is not handed to a new callback before this copy ends.
        mDestroyed = false;
        mFinished = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    // A relative path is resolved against the external storage root. For example,
                    // "AliyunPlayer/encrypt" becomes that folder under the root.
                    File dest = sdPath.startsWith("/") ? new File(sdPath) : new File(Environment.getExternalStorageDirectory(), sdPath);
                    // Copying zero files counts as failure, with a message that names the asset
                    // path.
                    if (copyAssets(srcPath, dest) == 0) {
                        error = "assets/" + srcPath + " is empty";
                    }
                } catch (IOException e) {
                    error = e.getMessage();
                }
                final String finalError = error;
                // Posting to the main looper makes finish and the callback run on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(finalError == null, finalError);
                    }
                });
            }
        }).start();
        return this;
    }

    /**
     * Works recursively and returns the number of files written, including those in subfolders.
     */
    private int copyAssets(String assetPath, File dest) throws IOException {
        AssetManager assets = mContext.getAssets();
        String[] names = assets.list(assetPath);
        // An empty or null listing returns 0 before any destination folder is created.
        if (names == null || names.length == 0) {
            return 0;
        }
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot create " + dest);
        }
        int count = 0;
        for (String name : names) {
            // Once onDestroy is called, copying stops at the next entry, and only the files
            // written so far are counted.
            if (mDestroyed) {
                break;
            }
            String child = assetPath + "/" + name;
            String[] sub = assets.list(child);
            // A non-empty listing marks a folder, so its contents are copied into a subfolder of
            // the same name.
            if (sub != null && sub.length > 0) {
                count += copyAssets(child, new File(dest, name));
                continue;
            }
            InputStream in = assets.open(child);
            OutputStream out;
            // If the output file cannot be opened, the input stream is closed before the exception
            // is rethrown.
            try {
                out = new FileOutputStream(new File(dest, name));
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                // Copies in 8 KB chunks. FileOutputStream truncates an existing file, so earlier
                // copies are overwritten.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
            count++;
        }
        return count;
    }

    private void finish(boolean success, String errorMsg) {
        mFinished = true;
        mSuccess = success;
        mErrorMsg = errorMsg;
        notifyCallback();
    }

    private void notifyCallback() {
        // Delivery waits until both a callback and a result exist, and is skipped after onDestroy.
        if (mCallback == null || !mFinished || mDestroyed) {
            return;
        }
        FileOperateCallback callback = mCallback;
        // The field is cleared before the call, so a callback that re-enters cannot receive the
        // same result twice.
        mCallback = null;
        if (mSuccess) {
            callback.onSuccess();
        } else {
            callback.onFailed(mErrorMsg);
        }
    }

    /**
     * 设置结果回调；复制已结束时立即回调
     */
    public void setFileOperateCallback(FileOperateCallback callback) {
        mCallback = callback;
        notifyCallback();
    }

    /**
     * 页面销毁时调用，之后不再回调
     */
    public void onDestroy() {
        // mDestroyed stays true until the next copyAssetsToSD call resets it.
        mDestroyed = true;
        mCallback = null;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
