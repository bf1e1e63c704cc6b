// Stand-in for the Umeng common SDK's com.umeng.commonsdk.UMConfigure. The served SDK (9.5.6,
// 9.8.9) fails bytecode verification on the JVM that Robolectric runs on; Umeng statistics are not
// available here, so initialisation does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setProcessEvent(boolean enable) {
    }
}
