/*
 * Runs the Alipay account-binding flow for an Activity in three hops. The server supplies an auth
 * info string, the Alipay SDK's AuthTask turns it into an auth code on a worker thread, and that
 * code goes back to the server to bind the account and return the Alipay profile. The worker
 * thread passes its result to mHandler, so the second request and the toasts run on the handler's
 * thread. Progress reaches the caller only through LoadingListener: it is shown before each
 * request and dismissed with null on success or with the error text on failure.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.zaldatra.wskj.bean.AlipayInfoBean;
import com.zaldatra.wskj.bean.AlipayUserInfo;
import com.zaldatra.wskj.bean.AuthResult;
import com.zaldatra.wskj.request.PoliteRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.Map;

public class BindAlipayUtil {
    private Activity mContext;

    /**
     * Message.what tag that routes the AuthTask result in mHandler. The switch ignores any other
     * value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    public BindAlipayUtil(Activity context, LoadingListener loadingListener) {
        mContext = context;
        mLoadingListener = loadingListener;
    }

    private LoadingListener mLoadingListener;

    public void getAlipayInfo() {
        mLoadingListener.showAlipayLoading();
        PoliteRequest.getAlipayInfo(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // Loading is dismissed with null before the bean is checked. A missing infoStr is
                // therefore reported only by the toast, and no auth is attempted.
                mLoadingListener.dismissAlipayLoading(null);
                AlipayInfoBean alipayInfoBean = (AlipayInfoBean) object;
                if (alipayInfoBean == null || TextUtils.isEmpty(alipayInfoBean.infoStr)) {
                    ToastUtil.showShort(mContext, "获取支付宝信息失败");
                    return;
                }

                alipayAuth(alipayInfoBean.infoStr);

            }

            @Override
            public void error(String msg) {
                mLoadingListener.dismissAlipayLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                mLoadingListener.dismissAlipayLoading(msg);
            }
        });


    }


    /**
     * authV2 blocks until the Alipay flow returns, so it runs on a new thread rather than the
     * caller's.
     */
    private void alipayAuth(String orderInfo) {
        final String authInfo = orderInfo;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mContext);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                // The raw result map travels in msg.obj and is cast back in handleMessage.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * The no-argument Handler constructor runs during field initialization. The handler therefore
     * binds to the looper of the thread that constructs BindAlipayUtil, and constructing it on a
     * thread without a looper throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // It is sent as the bind request's authCode.
                        String authCode = authResult.getAuthCode();

                        // Starts the second server round trip from the handler thread, using the
                        // same show and dismiss contract as getAlipayInfo.
                        getAlipayUserInfo(authCode);

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShort(mContext, "授权失败");
                    }
                    break;
                }

            }
        }
    };



    /**
     * Public, so a caller that already holds an auth code can skip the SDK step. A null response
     * produces a toast and never reaches alipayUserInfo.
     */
    public void getAlipayUserInfo(String authCode) {

        mLoadingListener.showAlipayLoading();
        PoliteRequest.bindAlipayInfo(authCode, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {

                mLoadingListener.dismissAlipayLoading(null);
                AlipayUserInfo alipayUserInfo = (AlipayUserInfo) o;
                if (alipayUserInfo == null) {
                    ToastUtil.showShort(mContext, "暂无信息");
                    return;
                }
                mLoadingListener.alipayUserInfo(alipayUserInfo);

            }

            @Override
            public void error(String msg) {
                mLoadingListener.dismissAlipayLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                mLoadingListener.dismissAlipayLoading(msg);
            }
        });
    }

    /**
     * Removes only messages already queued, so an auth result waiting to be handled is dropped. A
     * result posted by the worker thread after this call is still delivered.
     */
    public void clearHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Also used by BindWeixinUtils. dismissAlipayLoading receives null on success or a message to
     * show on failure.
     */
    public interface LoadingListener {
        void showAlipayLoading();

        void dismissAlipayLoading(String msg);

        void alipayUserInfo(AlipayUserInfo alipayUserInfo);
    }


}
