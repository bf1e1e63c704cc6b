// Stand-in for the AliPlayer SDK's com.aliyun.downloader.DownloaderConfig (the SDK is not served).
package com.aliyun.downloader;

public class DownloaderConfig {
    public int mConnectTimeoutS = 3;
    public long mNetworkTimeoutMs = 15000;
}
