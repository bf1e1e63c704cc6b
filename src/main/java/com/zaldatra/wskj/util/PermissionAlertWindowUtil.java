/*
 * Checks and requests the permission to draw over other apps across Android versions.
 * onShowPojectionView opens the system overlay settings screen when the check fails.
 * onActivityResult, for the matching request code, rechecks after one second and opens the screen
 * again while access is still denied. checkFloatPermission picks a check by API level: it treats
 * access as granted below 19, uses reflection on AppOpsManager for 19 to 22,
 * Settings.canDrawOverlays for 23 to 25, and checkOpNoThrow from 26 on.
 * hasPermissionOnActivityResult instead tries adding a test overlay view on API 26 exactly.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 绘制其他应用悬浮窗权限
 */
public class PermissionAlertWindowUtil {
    //跳转页面 请求码
    public static final int FloatRequestCode = 1002;

    /**
     * 没有悬浮窗权限时发起请求
     */
    public static void onShowPojectionView(Activity activity) {
        if (!checkFloatPermission(activity)) {
            requestFloatPermission(activity, FloatRequestCode);
        }
    }

    /**
     * 权限回调
     *
     * @param activity    当前页面
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    public static void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. new Handler() binds to the calling thread's Looper, so
        // this must run on a thread that has one, such as the main thread.
        if (requestCode == FloatRequestCode) {
            // 延迟 1 秒后再检查权限
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!checkFloatPermission(activity)) {
                        requestFloatPermission(activity, FloatRequestCode);
                    }
                }
            }, 1000);
        }
    }

    /**
     * 检查悬浮窗权限
     *
     * @param context 上下文
     * @return 低于4.4直接返回 true，否则悬浮窗权限开启才返回 true
     */
    public static boolean checkFloatPermission(Context context) {
        // Below API 19 the app counts as having the permission.
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Class cContext = Class.forName("android.content.Context");
                Field field = cContext.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                // APP_OPS_SERVICE is a static field, so the object passed to get is ignored.
                Object o = field.get(cContext);
                if (!(o instanceof String)) {
                    return false;
                }
                String serviceName = (String) o;
                Method method = cContext.getMethod("getSystemService", String.class);
                Object object = method.invoke(context, serviceName);
                Class<?> cAppOpsManager = Class.forName("android.app.AppOpsManager");
                Field fieldMode = cAppOpsManager.getDeclaredField("MODE_ALLOWED");
                fieldMode.setAccessible(true);
                method = cAppOpsManager.getMethod("checkOp", int.class, int.class, String.class);
                // Checks the op given by the literal 24 for the calling uid and this package, then
                // compares the result with MODE_ALLOWED, which is also read by reflection.
                int mode = (int) method.invoke(object, 24, Binder.getCallingUid(), context.getPackageName());
                int modeAllowed = fieldMode.getInt(cAppOpsManager);
                return mode == modeAllowed;
            } catch (Exception e) {
                // Any reflection failure, such as a missing field or method, counts as not
                // granted.
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // API 23 to 25 use the platform overlay check directly.
                return Settings.canDrawOverlays(context);
            } else {
                if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    if (appOpsManager == null) {// 理论不存在
                        return false;
                    }
                    // checkOpNoThrow returns a mode instead of throwing, and the check is made for
                    // this process's own uid.
                    int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), context.getPackageName());
                    // Only MODE_ALLOWED counts as granted here.
                    return mode == AppOpsManager.MODE_ALLOWED;
                }
                return Settings.canDrawOverlays(context);
            }
        }
    }

    /**
     * 发送请求悬浮窗权限请求
     *
     * @param activity    当前页面
     * @param requestCode 请求码
     */
    public static void requestFloatPermission(Activity activity, int requestCode) {
        // Opens the overlay settings page for this package. If the activity cannot be started, the
        // error is swallowed, and no result callback arrives.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * 是否有权限
     */
    static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return hasPermissionBelowMarshmallow(context);
        }
    }

    public static boolean hasPermissionOnActivityResult(Context context) {
        // 8.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return hasPermissionForO(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return hasPermissionBelowMarshmallow(context);
        }
    }

    static boolean hasPermissionBelowMarshmallow(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Calls checkOp by reflection with the same literal op, calling uid and package. Any
            // exception falls through to false.
            int result = (Integer) AppOpsManager.class.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class)
                    .invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
        }
        return false;
    }

    // 尝试添加并移除一个悬浮视图来判断是否有权限
    private static boolean hasPermissionForO(Context context) {
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null) {
                return false;
            }
            View viewToAdd = new View(context);
            // The test window is zero-sized, transparent, and neither focusable nor touchable, so
            // adding it shows nothing and takes no input.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSPARENT);
            viewToAdd.setLayoutParams(params);
            // If adding the window throws, the exception is caught and the method returns false.
            // Success means the overlay was accepted.
            mgr.addView(viewToAdd, params);
            // The test view is removed at once so nothing stays attached to the window manager.
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

}
