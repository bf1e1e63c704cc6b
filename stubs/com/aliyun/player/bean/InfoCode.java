// Stand-in for the AliPlayer SDK's com.aliyun.player.bean.InfoCode (the SDK is not served).
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart,
    CurrentPosition
}
