/*
 * Reports whether the active network is connected, using the application context so no caller
 * needs to pass one.
 */
package com.zaldatra.wskj.util.http.netutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaldatra.wskj.WSKJApplication;

/**
 * 网络状态工具
 */
public class NetUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        // With no application context yet, this reports no network, and send then answers notNet.
        Context context = WSKJApplication.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network counts as not connected.
        return info != null && info.isConnected();
    }
}
