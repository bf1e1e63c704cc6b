// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (part of the Umeng common
// SDK, which fails bytecode verification under Robolectric). Statistics are not available here:
// events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
