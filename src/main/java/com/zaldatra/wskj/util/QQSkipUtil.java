/*
 * Checks by package name whether QQ, WeChat or Weibo is installed, relying on getPackageInfo
 * throwing for an unknown package. oppenQQ starts QQ through its launch intent and qqSkipGroup
 * opens a join url through any activity that handles it; each shows a toast instead when there is
 * no target.
 */
package com.zaldatra.wskj.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Whether QQ, WeChat or Weibo is installed, and opening QQ or a QQ group.
 */
public class QQSkipUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQAvilible(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }

    public static boolean isWeiBoAvilible(Context context) {
        return isInstalled(context, WEIBO_PACKAGE);
    }

    /** Opens QQ, or tells the user it is not installed. */
    public static void oppenQQ(Context context) {
        // The launch intent is null when QQ is missing or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (intent == null) {
            Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        // NEW_TASK allows starting from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the QQ group join link url in QQ. */
    public static boolean qqSkipGroup(Context context, String url) {
        // Returns true once an activity was started for the url, false when none handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装手机QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
