/*
 * Fetches the app's configuration from the settings endpoint and stores it as a SettingBean.
 * refreshSettingInfo decrypts the returned data with AES256GCMDecryptor, parses the JSON with
 * fastjson and saves the bean. It reports success only when both access_key and access_secret are
 * present. Request failures and missing network map to their own ErrorEnum kinds.
 */
package com.zaldatra.wskj.util.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.bean.SettingBean;
import com.zaldatra.wskj.util.AES256GCMDecryptor;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class SettingUtils {

    /**
     * 获取系统配置信息
     */
    public static void getSettingInfo(OnHttpServiceListener listener) {
        // Sends a GET through HttpServiceUtil to the fixed base URL plus the settings path, and
        // HttpServiceUtil reports the outcome to the listener.
        HttpServiceUtil.getDataReturnDataNew(null, "https://api.example",
                "/api/v1/setting", HttpServiceUtil.RequestEnum.get, listener);
    }

    public static void refreshSettingInfo( final LoginResult result) {
        getSettingInfo(new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                SettingBean settingBean = null;
                String msg = String.valueOf(data);
                try {
                    // If decryption or parsing throws, the exception is swallowed and settingBean
                    // stays null. The check below then reports that as contentError, so nothing is
                    // thrown to the caller.
                    msg = AES256GCMDecryptor.decrypt(msg);
                    settingBean = JSONObject.parseObject(msg, SettingBean.class);
                    SettingBean.setSettingBean(settingBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result != null) {
                    // A bean missing either credential is a content error even though it has
                    // already been stored above.
                    if (settingBean == null || TextUtils.isEmpty(settingBean.access_key) || TextUtils.isEmpty(settingBean.access_secret)) {
                        result.error(ErrorEnum.contentError, "ak敏感信息错误");
                    } else {
                        result.success();
                    }
                }
            }

            @Override
            public void error(String tip) {
                if (result != null) {
                    result.error(ErrorEnum.requestError, tip);
                }
            }

            @Override
            public void notNet(String tip) {
                if (result != null) {
                    result.error(ErrorEnum.notNet, tip);
                }
            }
        });
    }
}
