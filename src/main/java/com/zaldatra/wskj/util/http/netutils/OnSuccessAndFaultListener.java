/*
 * Callback interface that separates a successful result, a server-reported error message and a
 * request failure. It also has hooks for raw response text, status code and login state.
 */
package com.zaldatra.wskj.util.http.netutils;

/**
 * 网络请求Listener
 *
 */
public interface OnSuccessAndFaultListener {

    /**
     * 请求结果成功，对数据的处理
     */
    void onSuccess(String result);

    /**
     * 请求结果错误，对错误的处理
     */
    void onErrorMessage(String msg)  ;

    /**
     * 请求失败，对错误的处理.
     */
    void onFault(String errorIdentify);

    void onResponse(String response);
    void onCode(int code);
    void loginState(int isLogin);
}
