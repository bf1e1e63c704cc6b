/*
 * Shows a prompt saying no password is set, with one button to decline and one that opens
 * NoPwdSetActivity. The caller's listener may be null and is reached from both buttons: the
 * decline button gets it as is, while the accept button calls it first and then opens the password
 * screen.
 */
package com.zaldatra.wskj.function.mine.utils;

import android.content.DialogInterface;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.mine.activity.NoPwdSetActivity;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class PwdUtils {
    public static void noPwdTip(final BaseActivity activity, final DialogInterface.OnClickListener listener){
        new DialogFactory.TipDialogBuilder(activity)
                .message("你尚未设置密码，是否前往立即设置？")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("暂不设置", listener)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("立即设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(listener!=null){
                            listener.onClick(dialog,which);
                        }
                        NoPwdSetActivity.skipToCurrent(activity);
                    }
                }).build().create(true).show();
    }

}
