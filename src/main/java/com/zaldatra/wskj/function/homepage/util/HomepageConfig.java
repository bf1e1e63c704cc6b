/*
 * Holds homepage constants (service phone, service link keys, timer intervals, storage keys) and
 * the customer-service actions. Online service fetches public params and checks for a service url.
 * With a url it opens the consultation screen with that url; otherwise it shows a toast.
 */
package com.zaldatra.wskj.function.homepage.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.platform.util.CellPhoneUtil;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

/**
 * @description: 首页配置
 */
public class HomepageConfig {
    //电话
    public final static String APP_SERVICE_PHONE = "10000000000";
    //在线客服
    public final static String APP_SERVICE_LINK = "get_service";

    /**
     * Unlike APP_SERVICE_LINK, this is a full page address.
     */
    public final static String SCHOOL_SERVICE_LINK = "https://www.course-platform.example/school_chat.html";

    //最新消息滑动间隔
    public static final int NOTICE_SWITCH_TIME = 5 * 1000;

    //搜索提示滑动间隔
    public static final int SEARCH_SWITCH_TIME = 120 * 1000;

    //搜索历史
    public final static String HOME_SEARCH_HISTORY = "HOME_SEARCH_HISTORY";

    //视频播放记录
    public final static String VIDEO_PLAY_HISTORY = "VIDEO_PLAY_HISTORY";


    /*
     * @description:联系客服
     */
    public static void callService(Activity activity) {
        // Dials the fixed service number through the phone helper, passing the activity along.
        CellPhoneUtil.callPhoneNoPermission(activity, APP_SERVICE_PHONE);
    }


    /*
     * @description:在线客服
     */
    public static void onlineService(Context context) {
        // The link is fetched on every call rather than cached, so each tap waits on a network
        // round trip.
        getServiceLink(new OnServiceLinkResult() {
            @Override
            public void result(boolean has, String link) {
                if (has) {
                    // The url goes to the consultation screen as an extra under the key url.
                    BQActivitySkipUtil.skip(context, "url", link, OnlineConsultationActivity.class);
                }
                else {
                    ToastUtil.showLong(context, "暂无在线客服");
                }
            }
        });
    }


    /*
     * @description:获取线上咨询连接
     */
    public static void getServiceLink(OnServiceLinkResult onServiceLinkResult) {
        // Each of the three callback paths makes exactly one result call, unless the caller passed
        // a null callback.
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener<PublicParamsBean>() {
            @Override
            public void result(PublicParamsBean result) {
                if (onServiceLinkResult != null) {
                    // A null bean or an empty service_url counts as no service, just like a failed
                    // request.
                    if (result != null && !TextUtils.isEmpty(result.service_url)) {
                        onServiceLinkResult.result(true, result.service_url);
                    }
                    else {
                        onServiceLinkResult.result(false, null);
                    }
                }
            }

            @Override
            public void error(String error) {
                if (onServiceLinkResult != null) {
                    onServiceLinkResult.result(false, null);
                }
            }

            @Override
            public void notNet(String error) {
                if (onServiceLinkResult != null) {
                    onServiceLinkResult.result(false, null);
                }
            }
        });
    }

    /**
     * Reports has as true with a non-empty link, or false with a null link.
     */
    public interface OnServiceLinkResult {
        void result(boolean has, String link);
    }
}
