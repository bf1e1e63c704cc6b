/*
 * Binds a WeChat account: it fetches the user's WeChat profile through the Umeng social SDK and
 * posts it, with the current user_id, to the server's bindWechat endpoint. It reuses
 * BindAlipayUtil.LoadingListener, so one listener handles both bindings, and the bound account
 * comes back packed into an AlipayUserInfo. authorizeWeixin starts the flow, and mUmAuthListener
 * receives the SDK callbacks and calls bindWechat on success.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldatra.wskj.bean.AlipayUserInfo;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BindWeixinUtils {

    private Activity mContext;
    private BindAlipayUtil.LoadingListener mLoadingListener;
    public BindWeixinUtils(Activity mContext, BindAlipayUtil.LoadingListener loadingListener) {
        this.mContext = mContext;
        mLoadingListener = loadingListener;
    }

    public void authorizeWeixin(){
        // When QQSkipUtil reports no WeChat, dismissAlipayLoading gets the prompt even though
        // showAlipayLoading was never called. The listener must therefore accept a dismiss without
        // a matching show.
        if (!QQSkipUtil.isWeixinAvilible(mContext)){
            mLoadingListener.dismissAlipayLoading("请检查是否安装微信");
            return;
        }

        mLoadingListener.showAlipayLoading();


        UMShareConfig config = new UMShareConfig();
        // Set on the UMShareAPI obtained for this Activity before getPlatformInfo, so fetching the
        // profile goes through WeChat authorization.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mContext).setShareConfig(config);

        isAuth(SHARE_MEDIA.WEIXIN);
    }

    private void isAuth(SHARE_MEDIA media){
        UMShareAPI.get(mContext).getPlatformInfo(mContext, media, mUmAuthListener);
    }

    private UMAuthListener mUmAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("-------", "----onStart-----"+platform.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("-----", "--登录---"+platform.getName()+"-------"+action);

            // openid, iconurl and name are read from the SDK's profile map. A missing key yields
            // null, which is posted as is.
            String openId = data.get("openid");
            String photo = data.get("iconurl");
            String user_name = data.get("name");
            bindWechat(openId,photo,user_name);


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("-------", "----onError-----"+t.getMessage());
            // Errors and cancels end the loading with a fixed message and make no server call.
            mLoadingListener.dismissAlipayLoading("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("----------", "----onCancel----");
            mLoadingListener.dismissAlipayLoading("授权取消");
        }
    };


    /**
     * user_id is read from the UserBean singleton at call time, so a user must already be set
     * before binding.
     */
    private void bindWechat(String openId,String photo,String user_name) {

        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("openid",openId);
        map.put("headimg", photo);
        map.put("nick", user_name);
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/bindWechat", new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                mLoadingListener.dismissAlipayLoading(null);

                // The server's response object is not read. Success is shown by rebuilding the
                // profile locally: the openid goes into cashzfb, and the WeChat name and avatar go
                // into nick_name and iconurl.
                AlipayUserInfo userInfo = new AlipayUserInfo();
                userInfo.nick_name = user_name;
                userInfo.cashzfb = openId;
                userInfo.iconurl = photo;
                mLoadingListener.alipayUserInfo(userInfo);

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
}
