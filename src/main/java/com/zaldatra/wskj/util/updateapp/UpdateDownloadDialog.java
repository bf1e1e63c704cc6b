/*
 * Wraps a non-cancelable dialog that shows download progress as a bar, a percentage and a "done /
 * total" size pair. show() builds the dialog once, lazily. updateProgress must come after show(),
 * because the views are only found in initDialog. dismiss closes the dialog only while it is
 * showing.
 */
package com.zaldatra.wskj.util.updateapp;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.text.DecimalFormat;

public class UpdateDownloadDialog {

    private Context mContext;
    private AlertDialog mDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private TextView mTotalTv;

    public UpdateDownloadDialog(Context context) {
        this.mContext = context;
    }

    public void show() {
        if (mDialog == null) {
            initDialog();
        }
    }

    private void initDialog() {
        mDialog = new AlertDialog.Builder(mContext, R.style.Theme_Dialog).create();
        // The dialog is shown before its window content is replaced, and the views are then found
        // from the window's decor view.
        mDialog.show();
        mDialog.getWindow().setContentView(R.layout.update_download_dialog);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        View view = mDialog.getWindow().getDecorView();
        mProgressBar = (ProgressBar) view.findViewById(R.id.update_download_progress_pb);
        mProgressTv = (TextView) view.findViewById(R.id.update_download_persent_tv);
        mTotalTv = (TextView) view.findViewById(R.id.update_download_total_tv);
    }

    public void updateProgress(int nowSize, int totalSize) {
        // ProgressBar starts with a max of 100, so the first call resets the max to totalSize, and
        // later calls keep that value.
        if (mProgressBar.getMax() == 100) {
            mProgressBar.setMax(totalSize);
        }
        mProgressBar.setProgress(nowSize);
        // For example, 512 of 2048 gives 0.25 × 100 and displays "25.0%".
        mProgressTv.setText(String.format("%.1f%%", (float)nowSize / totalSize * 100));
        mTotalTv.setText(String.format("%s / %s", getDataSize(nowSize), getDataSize(totalSize)));
    }

    public void dismiss() {
        if (mContext != null && mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * @param size 传入的大小长度
     */
    private String getDataSize(long size) {
        // Two decimals are always printed, so 1536 bytes becomes 1.5 and then "1.50KB", while
        // sizes under 1024 print as whole bytes, such as "512bytes".
        DecimalFormat df = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1048576) { // 1048576=1024 * 1024
            float kSize = ((float) size) / 1024;
            return df.format(kSize) + "KB";
        } else if (size < 1073741824) {// 1073741824=1024 * 1024 * 1024
            float mSize = ((float) size) / 1024 / 1024;
            return df.format(mSize) + "MB";
        } else if (size >= 1073741824) {
            float gSize = ((float) size) / 1024 / 1024 / 1024;
            return df.format(gSize) + "GB";
        } else {
            return "size: error";
        }
    }
}
