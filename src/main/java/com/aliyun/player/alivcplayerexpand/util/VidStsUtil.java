/*
 * Builds VidSts play sources from the STS fields in GlobalPlayerConfig, and offers a callback form
 * of the same lookup. The synchronous overload copies the region and the three credential strings
 * into a new VidSts as they are, empty or not. The listener overload checks them first and reports
 * the outcome through OnStsResultListener.
 */
package com.aliyun.player.alivcplayerexpand.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.source.VidSts;

/**
 * 取点播 STS 凭证。本应用的凭证由服务端设置接口下发（登录时写入 GlobalPlayerConfig），这里从中取用。
 */
public class VidStsUtil {

    /**
     * 用当前凭证组装 vid 的 VidSts
     */
    public static VidSts getVidSts(String vid) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        vidSts.setRegion(GlobalPlayerConfig.mRegion);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        return vidSts;
    }

    /**
     * 取凭证，在主线程回调；没有凭证时回调 onFail
     */
    public static void getVidSts(final String vid, final OnStsResultListener listener) {
        // The work is always posted, even when called on the main thread, so the listener runs
        // after the current call returns and sees the config values as they are at that later
        // moment.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // Only the key id and secret are checked. An empty security token still goes to
                // onSuccess.
                if (TextUtils.isEmpty(GlobalPlayerConfig.mStsAccessKeyId) || TextUtils.isEmpty(GlobalPlayerConfig.mStsAccessKeySecret)) {
                    listener.onFail();
                } else {
                    listener.onSuccess(vid, GlobalPlayerConfig.mStsAccessKeyId, GlobalPlayerConfig.mStsAccessKeySecret,
                            GlobalPlayerConfig.mStsSecurityToken);
                }
            }
        });
    }

    public interface OnStsResultListener {
        void onSuccess(String vid, String akid, String akSecret, String token);

        void onFail();
    }
}
