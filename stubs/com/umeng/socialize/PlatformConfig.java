// Stand-in for the Umeng share SDK's com.umeng.socialize.PlatformConfig (not served): the app keys
// of the sign-in / share platforms. Sign-in and sharing are not available here, so they are not
// kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }
}
