/*
 * Declares the callbacks a loading operation reports through: showing and dismissing a loading
 * state, then success or an error message.
 */
package com.zaldatra.wskj.function.school_merger.listener;

public interface OnLoadingResultListener {
    void showLoading();

    void dismissLoading();

    void success();

    void error(String errMsg);
}
