/*
 * Shows a two-line delete confirmation dialog through DialogFactory.TipDialogBuilder. The
 * three-argument overload supplies a fixed title and passes through to the four-argument one.
 */
package com.zaldatra.wskj.function.book_work.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.toast.DialogFactory;

/**
 * 图书作业dialog util
 */

public class BookWorkDialogUtil {

    public static void deleteDialog(Context context,String deleteTxt,DialogInterface.OnClickListener onClickListener) {
        deleteDialog(context,"确认删除？",deleteTxt,onClickListener);
    }

    /**
     * The title becomes the bold 17sp first message and deleteTxt the 14sp second one.
     */
    public static void deleteDialog(Context context,String title, String deleteTxt,DialogInterface.OnClickListener onClickListener) {
        // The caller's listener is attached only to the button labelled 确定. The styled positive
        // button labelled 取消 gets a null listener. The dialog is built, created with true and
        // shown in one chain.
        new DialogFactory.TipDialogBuilder(context)
                .message(title)
                .message1TxtColorRes(R.color.title_one)
                .message1TxtTypeface(Typeface.DEFAULT_BOLD)
                .message1TxtSize(17)
                .message2(deleteTxt)
                .message2TxtColorRes(R.color.title_one)
                .message2TxtSize(14)
                .positiveButtonTxtColor(R.color.white)
                .positiveButtonBgRes(R.drawable.shape_dialog_positive_button_bg)
                .positiveButton("取消",null)
                .negativeButtonTxtColor(R.color.title_one)
                .negativeButton("确定",onClickListener)
                .build()
                .create(true)
                .show();
    }
}
