// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareConfig (not served).
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
