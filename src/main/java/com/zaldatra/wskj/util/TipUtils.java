/*
 * Shows confirmation dialogs built through DialogFactory.TipDialogBuilder with shared message and
 * button colors. The two-button variants differ only in labels: cancel and OK, or no and yes. In
 * both, the negative button has no listener and the given listener goes on the positive one. The
 * single-button variant attaches the listener to its only button and passes false rather than true
 * to create.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.toast.DialogFactory;

/**
 * Dialog提示工具类
 */
public class TipUtils {

    public static void dialogTip(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        new DialogFactory.TipDialogBuilder(context)
                .message(message).message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dominant_hue).negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确定", onClickListener)
                .build().create(true).show();
    }


    public static void dialogTipYesOrNo(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        new DialogFactory.TipDialogBuilder(context)
                .message(message).message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dominant_hue).negativeButton("否", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("是", onClickListener)
                .build().create(true).show();
    }


    public static void dialogTipSureNoOutsideToutch(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A dialog can't be shown on the window of a finishing or destroyed Activity, so the
            // method returns without showing anything, as it does for a null context.
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
        }
        new DialogFactory.TipDialogBuilder(context)
                .message(message).message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dominant_hue).negativeButton("确定", onClickListener)
                .build().create(false).show();
    }


}
