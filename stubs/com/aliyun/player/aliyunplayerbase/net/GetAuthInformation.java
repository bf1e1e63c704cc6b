// Stand-in for com.aliyun.player.aliyunplayerbase.net.GetAuthInformation (vendor demo module
// aliyunplayerbase, not published). The original asks the vendor's demo server for playback
// credentials; that service is not available here, so every request answers with an error on the
// main thread.
package com.aliyun.player.aliyunplayerbase.net;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.aliyunplayerbase.bean.AliyunMps;
import com.aliyun.player.aliyunplayerbase.bean.AliyunPlayAuth;
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts;

/**
 * In this stub each request only posts its matching error callback, with a fixed message, to the
 * main thread and never reports success, unlike the real class, which requests the credentials
 * over the network.
 */
public class GetAuthInformation {

    private static final String NOT_AVAILABLE = "鉴权服务不可用";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnGetStsInfoListener {
        void onGetStsError(String msg);

        void onGetStsSuccess(AliyunSts.StsBean dataBean);
    }

    public interface OnGetPlayAuthInfoListener {
        void onGetPlayAuthError(String msg);

        void onGetPlayAuthSuccess(AliyunPlayAuth.PlayAuthBean dataBean);
    }

    public interface OnGetMpsInfoListener {
        void onGetMpsError(String msg);

        void onGetMpsSuccess(AliyunMps.MpsBean dataBean);
    }

    public void getVideoPlayStsInfo(final OnGetStsInfoListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetStsError(NOT_AVAILABLE);
            }
        });
    }

    public void getVideoPlayLiveStsInfo(final OnGetStsInfoListener listener) {
        getVideoPlayStsInfo(listener);
    }

    public void getVideoPlayAuthInfo(final OnGetPlayAuthInfoListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPlayAuthError(NOT_AVAILABLE);
            }
        });
    }

    public void getVideoPlayMpsInfo(final OnGetMpsInfoListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMpsError(NOT_AVAILABLE);
            }
        });
    }
}
