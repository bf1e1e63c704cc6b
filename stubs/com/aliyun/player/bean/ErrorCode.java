// Stand-in for the AliPlayer SDK's com.aliyun.player.bean.ErrorCode (the SDK is not served):
// the error codes the app compares against, each with a distinct value.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000),
    ERROR_LOADING_TIMEOUT(0x20030001),
    ERROR_NETWORK_CONNECT_TIMEOUT(0x20030002),
    ERROR_SERVER_POP_UNKNOWN(0x20010000),
    ERROR_SERVER_POP_TOKEN_EXPIRED(0x20010001),
    ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME(0x20020001),
    DOWNLOAD_ERROR_NET_ERROR(0x20050001);

    private final int mValue;

    ErrorCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
