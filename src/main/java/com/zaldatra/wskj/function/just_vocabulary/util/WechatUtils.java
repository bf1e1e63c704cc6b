/*
 * Opens a page of a WeChat mini program from the app through the WeChat open SDK, after first
 * checking that WeChat is installed.
 */
package com.zaldatra.wskj.function.just_vocabulary.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

public class WechatUtils {

    /**
     * 微信扫描书本二维码页面路径
     */
    public final static String PATH_BOOK_SCAN_WECHAT = "pages/answerCode/answerCode";


    /**
     * Sent as the request's userName to choose which mini program opens. PATH_BOOK_SCAN_WECHAT is
     * one page path callers can pass in.
     */
    public static final String WECHAT_MINI_ID = "YOUR_WECHAT_MINI_PROGRAM_ID";
    public final static String WECHAT_MINI_APP_ID = "YOUR_WECHAT_MINI_APP_ID";

    public static void skipToWetchatMini(Context context, String path) {
        // Without WeChat installed, the user sees a long toast and no request is built or sent.
        if (!QQSkipUtil.isWeixinAvilible(context)) {
            ToastUtil.showLong(context, "未安装微信");
            return;
        }
        IWXAPI iWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //这里的path为跳转小程序页面路径，可带参数 ? 后面的part 为传参
        req.userName = WECHAT_MINI_ID;
        req.path = path;
        //拉起小程序页面的可用版本，0为正式版，1为测试版，2为体验版
        int miniProgramTpye = 0;
        req.miniprogramType = miniProgramTpye;
        // 发送拉起小程序请求
        iWXAPI.sendReq(req);
    }

}
