// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (not served; QQ sign-in goes through the
// Umeng share stand-in, which reports it not available).
package com.tencent.tauth;

public class Tencent {

    public static void setIsPermissionGranted(boolean granted) {
    }
}
