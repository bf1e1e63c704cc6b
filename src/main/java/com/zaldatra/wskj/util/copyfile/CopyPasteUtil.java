/*
 * Copies a directory tree on a worker thread while the main thread shows progress in a dialog.
 * initValueAndGetDirSize must run first. It clears the cancel flag and the byte counter and sums
 * the total that the percentages are measured against; copyDirectiory resets none of these.
 * copyDir walks the tree depth first, and copyFile streams each file and adds to the running
 * count. The cancel flag is set from the dialog and checked between entries and between buffers,
 * and the outcome reaches the listener on the main thread.
 */
package com.zaldatra.wskj.util.copyfile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Copies a folder's contents into another folder on a background thread, showing the progress in
 * a CopyProgressDialog. The listener hears on the main thread whether the copy finished; the
 * dialog's cancel button stops it (reported as a failure).
 */
public class CopyPasteUtil {

    public interface CopyPasteListener {
        void finish(boolean isSucceed, String errMsg);
    }

    private CopyPasteListener mListener;
    private long mTotalSize;
    private long mCopiedSize;
    /**
     * Volatile because the dialog's cancel callback sets it on the main thread while the copy
     * thread reads it.
     */
    private volatile boolean mCancelled;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CopyProgressDialog mDialog;

    public void setCopyPasteListener(CopyPasteListener listener) {
        mListener = listener;
    }

    /** Resets the counters and measures what is to be copied. */
    public void initValueAndGetDirSize(File src) {
        mCopiedSize = 0;
        mCancelled = false;
        mTotalSize = getSize(src);
    }

    /**
     * Sums file lengths recursively. A null or missing file adds 0, and a directory whose listing
     * fails adds 0.
     */
    private long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** Copies everything under srcPath into destPath. */
    public void copyDirectiory(final String srcPath, final String destPath, Context context) {
        mDialog = new CopyProgressDialog(context);
        mDialog.setOnCancelListener(new CopyProgressDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                mCancelled = true;
            }
        });
        mDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    // Copies the contents of srcPath into destPath, not the srcPath folder itself.
                    copyDir(new File(srcPath), new File(destPath));
                    // Cancelling returns without an exception, so the flag is turned into an error
                    // message here and the listener gets isSucceed false.
                    if (mCancelled) {
                        error = "已取消";
                    }
                } catch (IOException e) {
                    error = e.getMessage();
                }
                final String errMsg = error;
                // The dialog is dismissed before the listener runs, on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (mListener != null) {
                            mListener.finish(errMsg == null, errMsg);
                        }
                    }
                });
            }
        }).start();
    }

    private void copyDir(File src, File dest) throws IOException {
        // Creates destPath and any missing parents. If that fails, the whole copy stops and the
        // message reaches the listener.
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("无法创建目录 " + dest.getPath());
        }
        File[] children = src.listFiles();
        // A source that is missing or is not a directory copies nothing, although the destination
        // has already been created.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (mCancelled) {
                return;
            }
            File target = new File(dest, child.getName());
            if (child.isDirectory()) {
                copyDir(child, target);
            } else {
                copyFile(child, target);
            }
        }
    }

    private void copyFile(final File src, File dest) throws IOException {
        // The file name is posted before any bytes are read, so the dialog names the file in
        // progress.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDialog.setNameText(src.getName());
            }
        });
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Cancelling stops in the middle of a file and skips the progress update below.
                if (mCancelled) {
                    return;
                }
                out.write(buffer, 0, len);
                mCopiedSize += len;
            }
        }
        // A snapshot, so the posted runnable shows the count as it stood when this file finished.
        final long copied = mCopiedSize;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example, 1048576 bytes copied of 4194304 gives 25 and "1.00MB/4.00MB". An
                // empty source (total 0) shows 100.
                int progress = mTotalSize <= 0 ? 100 : (int) (copied * 100 / mTotalSize);
                mDialog.setProgress(progress);
                mDialog.setProgressText(progress + "%");
                mDialog.setFileVolumeText(String.format(Locale.CHINA, "%.2fMB/%.2fMB",
                        copied / 1048576f, mTotalSize / 1048576f));
            }
        });
    }
}
