package com.zaldatra.wskj.aliyunplay.view.tipsview;

/**
 * Append new states at the end; inserting one shifts the ordinal() of every later state.
 */
public enum ErrorInfo {
    Normal, //正常

    UnConnectInternet, // 连接不到互联网

    ServerResponseError, //数据返回错误，即下载错误

    ServerRequestError   //服务器请求错误，即接口请求异常
}
