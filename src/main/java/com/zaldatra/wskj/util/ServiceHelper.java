package com.zaldatra.wskj.util;

import android.content.Context;
import android.content.Intent;

import com.zaldatra.wskj.activity.SplashActivity;

import java.io.Serializable;

/**
 * Opens the screen a push message points at. The intent carries the screen class in
 * CALL_TO_ACTIVITY and its argument in CALL_TO_ACTIVITY_PARAMS. With the app running, the screen
 * opens at once with the argument under key; otherwise the app starts from the splash screen,
 * which hands the target on to the main page (FORM_NOTICE_OPEN).
 */
public class ServiceHelper {

    public static void startActivityWithAppIsRuning(Context context, Intent intent, String key) {
        Serializable target = intent.getSerializableExtra(UmenPushManager.CALL_TO_ACTIVITY);
        String params = intent.getStringExtra(UmenPushManager.CALL_TO_ACTIVITY_PARAMS);
        if (ActivityCollector.GetTopActivity() != null && target instanceof Class) {
            Intent start = new Intent(context, (Class<?>) target);
            if (intent.getExtras() != null) {
                start.putExtras(intent.getExtras());
            }
            start.putExtra(key, params);
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(start);
            return;
        }
        Intent launch = new Intent(context, SplashActivity.class);
        if (target instanceof Class) {
            if (intent.getExtras() != null) {
                launch.putExtras(intent.getExtras());
            }
            launch.putExtra(UmenPushManager.FORM_NOTICE_OPEN, true);
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
