/*
 * Keeps one process-wide exam user, made of token, user info and a saved authorization, and
 * persists it as JSON in shared preferences under "liankao_user_info". getInstance loads it lazily
 * from storage, and setLiankaoUserBean replaces it and writes it back, so the stored copy follows
 * the last set value.
 */
package com.zaldatra.wskj.function.liankao.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zaldatra.wskj.function.school_merger.bean.SchoolInfoTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.TokenBean;
import com.zaldatra.wskj.util.SPUtil;

/**
 * 联考用户信息
 */
public class LiankaoUserBean {

    public TokenBean token;
    public LiankaoOrderPersonalInfoBean.PersonalInfoBean user;
    public String selfAuthorization;//本地保存的授权信息

    /**
     * The constructor is private, so instances come only from getInstance's fallback or from JSON
     * parsing.
     */
    private LiankaoUserBean() {
    }

    private static LiankaoUserBean mLiankaoUserBean;


    /**
     * 获取实例
     */
    public static LiankaoUserBean getInstance() {
        if (mLiankaoUserBean == null) {
            // The second null check inside the lock lets only the first caller parse storage. The
            // lock object is SchoolInfoTotalBean.class.
            synchronized (SchoolInfoTotalBean.class) {
                if (mLiankaoUserBean == null) {
                    String userDataStr = SPUtil.getShareStringData("liankao_user_info");
                    if (!TextUtils.isEmpty(userDataStr)) {
                        mLiankaoUserBean = JSON.parseObject(userDataStr, LiankaoUserBean.class);
                    }
                    // A missing, empty or unparseable entry yields a blank instance, so
                    // getInstance never returns null.
                    if (mLiankaoUserBean == null) {
                        mLiankaoUserBean = new LiankaoUserBean();
                    }
                }
            }
        }
        return mLiankaoUserBean;
    }

    /**
     * A null argument is ignored, leaving both the current instance and the stored copy unchanged.
     */
    public static void setLiankaoUserBean(LiankaoUserBean liankaoUserBean) {
        if (liankaoUserBean != null) {
            if (liankaoUserBean.token != null) {
                // The authorization is copied out of the token before saving, so it persists with
                // the rest of the JSON.
                liankaoUserBean.selfAuthorization = liankaoUserBean.token.getAuthorization();
            }
            mLiankaoUserBean = liankaoUserBean;
            // The bean is written with Gson but read back with fastjson in getInstance.
            SPUtil.setShareStringData("liankao_user_info", new Gson().toJson(mLiankaoUserBean));
        }
    }
}
