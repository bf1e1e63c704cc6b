/*
 * Shows one loading dialog with an animated image and a message, held in a static field, so any
 * instance replaces or closes the dialog opened by another. Each showDialog variant first closes
 * the current dialog, builds a new one through the dialog factory and sets its cancel rules. It
 * then shows the dialog and attaches this instance's dismiss listener if one is set. dismissDialog
 * closes the dialog if it is showing and always clears the field; isShow reports whether one is
 * visible.
 */
package com.zaldatra.wskj.util.toast;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zaldatra.wskj.R;

/**
 * 加载中的效果
 */
public class CustomDialogUtil {
    /**
     * Static, so it is shared across all instances and a second showDialog closes the first one's
     * dialog.
     */
    private static AlertDialog alertDialog;
    /**
     * Only applied inside showDialog, so it must be set before calling it.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * 设置关闭监听事件
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    /**
     * 显示相应的动画
     */
    public void showDialog(final Context context) {
        dismissDialog();
        alertDialog = new DialogFactory.LoginDialogBuilder(context).message("正在加载").imageViewId(R.mipmap.jiazai).hasAnimation(true).build().create();
        // The back key can close it; a touch outside cannot.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        try {
            // A failure to show is only logged; the field still holds the dialog.
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mOnDismissListener != null) alertDialog.setOnDismissListener(mOnDismissListener);
    }

    public void showDialog(final Context context, String message) { showDialog(context, message, true); }

    /**
     * 显示相应的动画
     */
    public void showDialog(final Context context, String message, boolean cancel) {
        dismissDialog();
        // A null or empty message falls back to the default loading text.
        String mess = TextUtils.isEmpty(message)?"正在加载":message;
        alertDialog = new DialogFactory.LoginDialogBuilder(context).message(mess).imageViewId(R.mipmap.jiazai).hasAnimation(true).build().create();
        // When cancel is true, only the back key closes the dialog; when false, neither the back
        // key nor an outside touch does.
        if (cancel) {
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(false);

        } else {
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mOnDismissListener != null) alertDialog.setOnDismissListener(mOnDismissListener);
    }

    /**
     * 显示相应的动画
     */
    public void showDialog(final Context context, boolean outside) {
        dismissDialog();
        alertDialog = new DialogFactory.LoginDialogBuilder(context).message("正在加载").imageViewId(R.mipmap.jiazai).hasAnimation(true).build().create();
        // One flag governs both the back key and outside touches.
        alertDialog.setCancelable(outside);
        alertDialog.setCanceledOnTouchOutside(outside);
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mOnDismissListener != null) alertDialog.setOnDismissListener(mOnDismissListener);
    }

    /**
     * 关闭加载中动画
     */
    public void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                alertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when the dialog was not showing, so later calls start fresh.
        alertDialog = null;
    }

    public boolean isShow() { return alertDialog != null && alertDialog.isShowing(); }
}
