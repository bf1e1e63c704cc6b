/*
 * Sends the user to screen-casting: system Wi-Fi display settings with fallbacks, or the app's
 * DLNA ProjectionActivity for a given media url and title.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.content.Intent;

import com.zaldatra.wskj.function.projection.ProjectionActivity;

public class ProjectionUtils {

    public static void skipToProjection(Context cx){
        Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
        if (intent.resolveActivity(cx.getPackageManager()) != null) {
            cx.startActivity(intent);
        }else {
            // Fallback chain: Wi-Fi display, then cast settings, then wireless settings. The last
            // one is started without checking that it resolves.
            intent.setAction("android.settings.CAST_SETTINGS");
            if (intent.resolveActivity(cx.getPackageManager()) == null){
                intent.setAction("android.settings.WIRELESS_SETTINGS");
            }
            cx.startActivity(intent);
        }
    }

    public static void skipDLNAProject(Context cx, String url, String title) {
        ProjectionActivity.skipToCurrent(cx, url, title);
    }
}
