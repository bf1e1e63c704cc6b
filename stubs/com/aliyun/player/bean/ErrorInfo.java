// Stand-in for the AliPlayer SDK's com.aliyun.player.bean.ErrorInfo (the SDK is not served).
package com.aliyun.player.bean;

public class ErrorInfo {

    private ErrorCode mCode;
    private String mMsg;

    public ErrorCode getCode() {
        return mCode;
    }

    public void setCode(ErrorCode code) {
        mCode = code;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
