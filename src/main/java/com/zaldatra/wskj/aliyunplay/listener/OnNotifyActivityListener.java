/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package com.zaldatra.wskj.aliyunplay.listener;

public interface OnNotifyActivityListener {
    abstract void onNotifyActivity();
}
