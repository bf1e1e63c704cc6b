/*
 * Shows short toasts through one static Toast and cancels the previous one, so new messages
 * replace old ones instead of queueing.
 */
package com.zaldatra.wskj.aliyunplay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 只用一个 Toast 显示提示，新的提示替换正在显示的提示
 */
public class FixedToastUtils {

    private static Toast mToast;

    public static void show(Context context, String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the static Toast from holding on to an Activity.
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void show(Context context, int resId) {
        // Resolves the string resource, then takes the same path as text.
        show(context, context.getString(resId));
    }
}
