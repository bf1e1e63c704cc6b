/*
 * Keeps one process-wide SettingBean holding an access key and secret. It is loaded lazily from
 * the SETTING_INFO preference and copied into the player's GlobalPlayerConfig STS fields.
 * getInstance parses the stored JSON when no instance is held yet. setSettingBean replaces the
 * instance and either saves it with Gson or, on null, clears the stored data. Both methods finish
 * by pushing the key pair to the player config.
 */
package com.zaldatra.wskj.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.google.gson.Gson;
import com.zaldatra.wskj.util.SPUtil;

public class SettingBean {

    private  static SettingBean mSettingBean;
    public String access_key;
    public String access_secret;

    /**
     * Returns "" instead of null, so the player config never receives null from these getters.
     */
    public String getAccess_key() {
        return TextUtils.isEmpty(access_key) ? "" : access_key;
    }

    public String getAccess_secret() {
        return TextUtils.isEmpty(access_secret) ? "" : access_secret;
    }

    /**
     * Falls back to an empty instance when nothing is stored or parsing yields null, so the return
     * value is never null.
     */
    public static SettingBean getInstance() {
        if (mSettingBean == null) {
            synchronized (SettingBean.class) {
                String shareStringData = SPUtil.getShareStringData("SETTING_INFO");
                if(!TextUtils.isEmpty(shareStringData)){
                    // Read back with fastjson although it is written with Gson, so both sides rely
                    // on the same public field names.
                    mSettingBean = JSON.parseObject(shareStringData, SettingBean.class);
                }
                if(mSettingBean == null){
                    mSettingBean = new SettingBean();
                }
                setAliyunKeySecret();
            }
        }
        return mSettingBean;
    }

    /**
     * Passing null resets to an empty instance and stores an empty string, which getInstance
     * treats as nothing stored.
     */
    public static void setSettingBean(SettingBean settingBean){
        if(settingBean != null){
            mSettingBean = settingBean;
            SPUtil.setShareStringData("SETTING_INFO", new Gson().toJson(mSettingBean));
        } else {
            mSettingBean = new SettingBean();
            SPUtil.setShareStringData("SETTING_INFO", "");
        }
        setAliyunKeySecret();
    }

    public static void setAliyunKeySecret() {
        if(mSettingBean != null){
            GlobalPlayerConfig.mStsAccessKeyId = mSettingBean.getAccess_key();
            GlobalPlayerConfig.mStsAccessKeySecret = mSettingBean.getAccess_secret();
        }
    }


}
