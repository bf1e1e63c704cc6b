// Stand-in for com.aliyun.player.aliyunplayerbase.view.tipsview.ErrorInfo (vendor demo module aliyunplayerbase, not published).
package com.aliyun.player.aliyunplayerbase.view.tipsview;

public enum ErrorInfo {
    Normal,
    UnConnectInternet
}
