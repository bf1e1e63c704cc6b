/*
 * Fetches the shared public-parameter record through PublicParamsRequest.getPublicParams and turns
 * single fields of it into UI actions. Those actions are toggling an unread-message dot, opening
 * the apply-platform or AI web page, and reporting an anti-cheat flag. Each call sends its own
 * request, and nothing is cached between calls. The navigation and anti-cheat helpers show a
 * loading dialog before the request, dismiss it in every listener callback, and show error text as
 * a long toast.
 */
package com.zaldatra.wskj.function.revisiontwo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

/**
 * 请求公共接口获取数据工具类
 */
public class AppPublicParamsUtils {

    /**
     * 设置未读消息小红点显示隐藏
     */
    public static void setMessageUnRead(View viewRed) {

        // Any positive count shows the dot. A count of zero hides it with INVISIBLE, so the dot
        // keeps its layout space; this includes the zero that comes back when the user is logged
        // out or the request fails.
        getMessageUnRead(new OnMessageNoReadResult() {
            @Override
            public void messageNoRead(int unReadNews) {
                if (unReadNews > 0) {
                    viewRed.setVisibility(View.VISIBLE);
                } else {
                    viewRed.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 获取未读消息数量
     */
    public static void getMessageUnRead(OnMessageNoReadResult onMessageNoReadResult) {
        // Logged-out users get 0 at once, and no request is sent.
        if (!HomeLoginUtils.isLoginNoSkip()) {
            if (onMessageNoReadResult != null) {
                onMessageNoReadResult.messageNoRead(0);
            }
        } else {
            PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
                @Override
                public void result(Object object) {

                    // The raw listener hands back an Object, so the cast expects the request to
                    // deliver a PublicParamsBean. A null object yields a count of 0.
                    PublicParamsBean publicParamsBean = (PublicParamsBean) object;
                    int unReadNews = 0;
                    if (publicParamsBean != null) {
                        unReadNews = publicParamsBean.unReadNews;
                    }
                    if (onMessageNoReadResult != null) {
                        onMessageNoReadResult.messageNoRead(unReadNews);
                    }
                }

                @Override
                public void error(String info) {

                    if (onMessageNoReadResult != null) {
                        onMessageNoReadResult.messageNoRead(0);
                    }
                }

                // When there is no network, the callback is not called, so the caller gets no
                // count and a dot set through setMessageUnRead keeps its current state.
                @Override
                public void notNet(String info) {

                }
            });
        }

    }

    /**
     * Receives the unread count. The value is 0 when the user is logged out or the request reports
     * an error.
     */
    public interface OnMessageNoReadResult {

        void messageNoRead(int unReadNews);
    }

    /**
     * Opens the apply-platform page in ActionUrlActivity through BQActivitySkipUtil. Unlike
     * skipToAi, it does not check login first.
     */
    public static void skipToapplyPlatform(Context context) {
        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(context);
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // Each callback dismisses the dialog first, so the dialog is cleared whatever the
                // outcome.
                customDialogUtil.dismissDialog();
                PublicParamsBean pbean = (PublicParamsBean) object;
                String applyPlatformDesc = null;
                if (pbean != null) {
                    applyPlatformDesc = pbean.apply_platform_desc;
                }
                // A null bean and an empty field both end in the same toast.
                if (TextUtils.isEmpty(applyPlatformDesc)) {
                    ToastUtil.showLong(context, "暂无数据，请联系客服");
                } else {
                    // Keys and values are paired by index: "url" gets the description URL and
                    // "KEY_BOTTOM_BTN" gets true. The order of the two arrays must match.
                    String[] key = {"url", "KEY_BOTTOM_BTN"};
                    Serializable[] value = {applyPlatformDesc, true};
                    BQActivitySkipUtil.skip(context, key, value, ActionUrlActivity.class);
                }
            }

            @Override
            public void error(String info) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context, info);
            }

            @Override
            public void notNet(String info) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context, info);
            }
        });
    }

    /**
     * 去AI提分
     */
    public static void skipToAi(Context context) {

        // When isLogin returns false, the method stops before any dialog is shown or request is
        // sent.
        if (!HomeLoginUtils.isLogin(context)) {
            return;
        }

        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(context);
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {

                customDialogUtil.dismissDialog();
                PublicParamsBean publicParamsBean = (PublicParamsBean) object;
                String aiConversionUrl = null;
                if (publicParamsBean != null) {
                    aiConversionUrl = publicParamsBean.ai_conversion_url;
                }

                if (TextUtils.isEmpty(aiConversionUrl)) {
                    ToastUtil.showLong(context, "暂无数据，请联系客服");
                } else {
                    // Opens the URL through ActionUrlActivity's own entry point rather than the
                    // key/value skip used for the apply-platform page.
                    ActionUrlActivity.skipToCurrent(context, aiConversionUrl, true);
                }
            }

            @Override
            public void error(String info) {

                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context, info);
            }

            @Override
            public void notNet(String info) {

                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context, info);
            }
        });
    }

    /**
     * 获取防作弊数据
     */
    public static void getExamPreventionCheat(Context context, OnExamPreventionCheatResult onExamPreventionCheatResult) {
        // There is no login check here. On error or with no network, the callback is not called
        // and only a toast appears, so callers must not wait for a result in those cases.
        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(context);
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                customDialogUtil.dismissDialog();
                PublicParamsBean pbean = (PublicParamsBean) object;
                // Defaults to false when the bean is null.
                boolean aiCheck = false;
                if (pbean != null) {
                    aiCheck = pbean.ai_check;
                }
                if (onExamPreventionCheatResult != null) {
                    onExamPreventionCheatResult.preventionCheat(aiCheck);
                }
            }

            @Override
            public void error(String info) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context, info);
            }

            @Override
            public void notNet(String info) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context, info);
            }
        });
    }

    /**
     * Receives the bean's ai_check value, or false when the bean was null.
     */
    public interface OnExamPreventionCheatResult {

        void preventionCheat(boolean isCheat);
    }


}
