/*
 * Opens the system dialer with the number filled in from a tel: URI, so the user places the call.
 */
package com.zaldatra.wskj.platform.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class CellPhoneUtil {

    /**
     * 跳到拨号界面并填好号码，由用户确认拨出，不需要拨号权限
     */
    public static void callPhoneNoPermission(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        // A non-Activity context such as the application context has no task to join, so
        // FLAG_ACTIVITY_NEW_TASK is needed to start the dialer.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
