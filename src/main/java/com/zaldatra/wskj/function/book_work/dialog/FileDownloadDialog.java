/*
 * Shows a fixed-size, non-cancelable download progress dialog: show() builds and displays it,
 * updateProgress() moves its bar and dismiss() hides it. Tapping the cancel label only notifies
 * the listener and leaves closing to the caller.
 */
package com.zaldatra.wskj.function.book_work.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;

public class FileDownloadDialog {

    private AlertDialog mDialog;
    private ProgressBar mProgressBar;
    private TextView mTvCancel;
    private Context mContext;

    private OnClickDownloadListener mListener;

    public FileDownloadDialog(Context context, OnClickDownloadListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void show() {
        // The dialog is built only on the first call; later calls, even after dismiss(), leave it
        // as it is.
        if (mDialog == null) {
            initDialog();
        }
    }

    private void initDialog() {
        mDialog = new AlertDialog.Builder(mContext, R.style.Theme_Dialog).create();
        // The window content is set after show() because an AlertDialog installs its own layout
        // when it is first shown.
        mDialog.show();
        mDialog.getWindow().setContentView(R.layout.dialog_book_work_download);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        View view = mDialog.getWindow().getDecorView();

        mProgressBar = view.findViewById(R.id.progress);
        mTvCancel = view.findViewById(R.id.tvCancel);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancelDownload();
                }
            }
        });

        LinearLayout llContent = view.findViewById(R.id.llContent);
        // Content width is 70% of the screen, e.g. 756 px on a 1080 px screen.
        llContent.getLayoutParams().width = (int) (DensityUtil.getScreenWidth(mContext) * 0.7);
    }

    /**
     * Needs show() first, since the bar is looked up in initDialog. While the max is still 100 it
     * is replaced by total, so a total of 2048 with pro 512 fills a quarter.
     */
    public void updateProgress(int pro, int total) {
        if (mProgressBar.getMax() == 100) {
            mProgressBar.setMax(total);
        }
        mProgressBar.setProgress(pro);
    }

    public void dismiss() {
        if (mContext != null && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface OnClickDownloadListener {
        void cancelDownload();
    }
}
