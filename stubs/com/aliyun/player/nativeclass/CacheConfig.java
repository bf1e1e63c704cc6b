// Stand-in for the AliPlayer SDK's com.aliyun.player.nativeclass.CacheConfig (the SDK is not served).
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable = false;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}
