/*
 * Checks whether the app may show notifications and, if it may not, either requests the runtime
 * permission or asks the user to enable notifications in settings. On Android 13 and later, a
 * disabled state triggers the POST_NOTIFICATIONS request and returns false. In every other case
 * notificationCheck decides the result. The boolean reflects the state at the time of the call,
 * not the user's later choice.
 */
package com.zaldatra.wskj.util.permission;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.NotificationUtil;

public class NotificationPermissionUtils {
    public static boolean checkAndShow(final BaseActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManager manager = activity.getSystemService(
                    NotificationManager.class);
            if (!manager.areNotificationsEnabled()) {
                // Uses request code 0, and the grant arrives in the activity's
                // onRequestPermissionsResult, not here.
                activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
                return false;
            } else {
                Log.e("---------------友盟--", "----1--");
                return notificationCheck(activity);
            }
        } else {
            Log.e("---------------友盟--", "----1--");
            return notificationCheck(activity);
        }
    }

    private static boolean notificationCheck(final Context context) {
        boolean notiStatus = NotificationUtil.isPermissionOpen(context);
        Log.e("---------------友盟--", "----3--" + notiStatus);
        // The dialog is not cancelable, so back presses and outside taps don't close it and the
        // user must pick a button.
        if (!notiStatus) {
            new AlertDialog.Builder(context).setTitle("通知不可用")
                    .setMessage("请在-应用设置中，允许" + AppUtils.getAppName(context) + "使用通知,否则将无法接收到示例应用的推送消息")
                    .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NotificationUtil.openPermissionSetting(context);
                        }
                    })
                    .setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any error while dismissing is ignored.
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
        // Returned right after show(), so the user's choice in the dialog does not change it.
        return notiStatus;
    }
}
