/*
 * Static helpers that tell which window mode an Activity is in (split screen, freeform,
 * picture-in-picture, full screen), log running processes and recent app usage, and try to turn
 * off system translation through reflection. Each mode check returns false below the API level
 * that introduced that mode. The size-based checks read the live decor view, so they give
 * meaningful results only after layout.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WindowModeUtils {

    /**
     * API 24及以上支持分屏模式。
     * 看一下当前 Activity 是否处于分屏（多窗口）模式下。
     */
    public static boolean isInSplitScreenMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Returns the system multi-window flag as is, without telling split screen apart from
            // the other modes that isInFreeformMode separates.
            return activity.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * API 24 及以上支持 Freeform 模式。
     * 在一个看起来类似桌面环境的窗口内自由地移动或调整窗口大小。
     */
    public static boolean isInFreeformMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!activity.isInMultiWindowMode() || isInPictureInPictureMode(activity)) {
                return false;
            }
            // 分屏窗口会占满屏幕的宽或高，自由窗口两者都小于屏幕
            Point screen = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(screen);
            View decor = activity.getWindow().getDecorView();
            // Example: on a 1080x2340 screen, a split window of 1080x1150 fills the width and
            // gives false, while an 800x1200 window is smaller both ways and gives true.
            return decor.getWidth() < screen.x && decor.getHeight() < screen.y;
        }
        return false;
    }

    public static boolean isInPictureInPictureMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return activity.isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * 可见区域与DecorView尺寸一致时视为全屏
     */
    public static boolean isFullScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        // The visible frame is the part of the window not covered by system decorations; example:
        // decor 1080x2340 with a frame of 1080x2250 gives false.
        decorView.getWindowVisibleDisplayFrame(rect);
        int height = decorView.getHeight();
        int width = decorView.getWidth();
        Log.e("RunningApps","-----:"+rect.width()+"---::"+width+"---:"+rect.height()+"--:"+height);

        Log.e("RunningApps","-----"+(rect.width() == width)+"---:"+( rect.height() == height));
        return rect.width() == width && rect.height() == height;
    }

    public static List<String> getRunningThirdPartyApps(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        List<String> thirdPartyApps = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            String processName = processInfo.processName;
            try {
                // A process is kept only when its name resolves as an installed package name;
                // names that fail lookup throw NameNotFoundException and are skipped.
                packageManager.getApplicationInfo(processName, 0);
                thirdPartyApps.add(processInfo.processName);
                Log.e("---------","-------屏幕::"+processInfo.processName);
            } catch (PackageManager.NameNotFoundException e) {
                // 如果无法获取应用信息，则忽略该进程
            }
        }
        return thirdPartyApps;
    }

    public static void logRecentApps(Context context) {
        Log.e("RecentApp","---进程1: ");
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        // The query covers the last 86,400,000 ms (24 hours), and the check below keeps entries
        // used within the last 300,000 ms (5 minutes); results are only logged.
        long startTime = endTime - 1000 * 60 * 60 * 24; // 查询24小时内的数据
        List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);
        for (UsageStats usageStats : usageStatsList) {
            if (usageStats.getLastTimeUsed() > (endTime - 5 * 60 * 1000)) { // 只保留5分钟以内使用过的
                Log.e("RecentApp","---进程2: "+ usageStats.getPackageName()+"---::"+usageStats.getLastTimeUsed());
            }
        }
        // Then also logs the names of the running processes.
        isAppInForegroundByProcess(context);
    }

    /**
     * Only logs each running process name; it returns nothing, and stops at once when the process
     * list is null.
     */
    public static void isAppInForegroundByProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            Log.e("RecentApp","---进程3: "+ process.processName);
        }
        return;
    }

    public static void disableSystemTranslation(Context context){
        try {
            // Looked up by reflection; if the class or method is absent, the exception is printed
            // and nothing changes.
            Class<?> textClassificationManager = Class.forName("android.textclassifier.TextClassificationManager");
            Object instance = context.getSystemService(textClassificationManager);
            Method disableTranslation = textClassificationManager.getDeclaredMethod("disableTranslation");
            disableTranslation.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
