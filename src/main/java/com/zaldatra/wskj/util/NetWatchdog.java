/*
 * Tracks the active network type through connectivity broadcasts on the application context
 * between startWatch and stopWatch. Each broadcast is reduced to one type, or -1 when not
 * connected, and only a change from mLastType reaches the listeners: loss goes to both, a
 * wifi/mobile switch to the change listener, and any new connection after the first seen state to
 * the connected listener.
 */
package com.zaldatra.wskj.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connection while started (startWatch / stopWatch): reports wifi <-> mobile changes
 * and loss to the NetChangeListener, and connection loss / return to the NetConnectedListener.
 */
public class NetWatchdog {

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    private final Context mContext;
    private NetChangeListener mNetChangeListener;
    private NetConnectedListener mNetConnectedListener;
    private boolean mIsWatching;
    /**
     * -2 means no state seen yet, -1 means disconnected, other values are ConnectivityManager
     * network types; the value is kept across stopWatch and startWatch.
     */
    private int mLastType = -2;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            int type = info != null && info.isConnected() ? info.getType() : -1;
            // Repeated broadcasts for the same state are dropped, so listeners hear each
            // transition once.
            if (type == mLastType) {
                return;
            }
            int last = mLastType;
            mLastType = type;
            if (type == -1) {
                if (mNetChangeListener != null) {
                    mNetChangeListener.onNetDisconnected();
                }
                if (mNetConnectedListener != null) {
                    mNetConnectedListener.onNetUnConnected();
                }
                return;
            }
            if (mNetChangeListener != null) {
                if (last == ConnectivityManager.TYPE_WIFI && type == ConnectivityManager.TYPE_MOBILE) {
                    mNetChangeListener.onWifiTo4G();
                } else if (last == ConnectivityManager.TYPE_MOBILE && type == ConnectivityManager.TYPE_WIFI) {
                    mNetChangeListener.on4GToWifi();
                }
            }
            // With last still -2 the first state seen reports nothing here; later, wifi to mobile
            // calls onWifiTo4G and then onReNetConnected(false), while -1 to wifi calls
            // onReNetConnected(true).
            if (mNetConnectedListener != null && last != -2) {
                mNetConnectedListener.onReNetConnected(last == -1);
            }
        }
    };

    public NetWatchdog(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener listener) {
        mNetChangeListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void startWatch() {
        // The flag keeps the receiver from being registered twice, or unregistered while not
        // registered, which would throw.
        if (!mIsWatching) {
            mIsWatching = true;
            mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void stopWatch() {
        if (mIsWatching) {
            mIsWatching = false;
            mContext.unregisterReceiver(mReceiver);
        }
    }
}
