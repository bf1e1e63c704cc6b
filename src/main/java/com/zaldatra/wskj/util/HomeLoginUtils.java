/*
 * Gates screens on a stored login flag and opens the login screen when it is unset. Both isLogin
 * variants read the same "IS_LOGIN" boolean through SPUtil and, on false, go through the matching
 * skip overload, so a caller should stop its own action whenever it gets false.
 * loginAgreementDialog builds a two-segment agreement prompt from getSecondList and passes the
 * user's choice to the caller's listener.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.dialog.BoxBean;
import com.zaldatra.wskj.dialog.BoxDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeLoginUtils {
    /**
     * 是否登录过了，未登录则跳转登录页
     *
     * @return true 是登录过的，否为未登录
     */
    public static boolean isLogin(Context mContext) {

        boolean islogin = SPUtil.getShareBooleanData("IS_LOGIN");
        if (islogin) {
            return true;
        } else {
            // Starts LoginActivity without waiting for a result; the flag is not read again here,
            // so the false returned below is the caller's signal to abort.
            skip(mContext, LoginActivity.class);
            return false;
        }
    }

    /**
     * 是否登录过了，未登录则跳转登录页并等待结果
     *
     * @return true 是登录过的，否为未登录
     */
    public static boolean isLogin(Activity activity, int REQUEST_CODE) {

        boolean islogin = SPUtil.getShareBooleanData("IS_LOGIN");
        if (islogin) {
            return true;
        } else {
            // startActivityForResult lets the caller match the login screen's result by
            // REQUEST_CODE in onActivityResult.
            skip(activity, LoginActivity.class, REQUEST_CODE);
            return false;
        }
    }

    /**
     * 是否登录过了，不跳转
     *
     * @return true 是登录过的，否为未登录
     */
    public static boolean isLoginNoSkip() {

        boolean islogin = SPUtil.getShareBooleanData("IS_LOGIN");
        if (islogin) {
            return true;
        }
        return false;
    }

    /**
     * 跳转页面，清除目标页面之上的页面
     */
    public static void skip(Context mContext, Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        // setFlags replaces any flags already on the intent; CLEAR_TOP closes the activities above
        // an existing instance of the target in the task instead of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    public static void skip(Activity mActivity, Class<?> clazz, int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivityForResult(intent, requestCode);
    }

    public static void loginAgreementDialog(Context mContext, BoxDialog.BoxDialogClickListener listener) {
        BoxDialog.boxDialogShow(mContext, null, getSecondList(), "我再想想", "同意", listener);
    }

    private static List<BoxBean> getSecondList() {
        List<BoxBean> list = new ArrayList<>();
        // The first segment passes null as its third value, while the second carries a link value
        // and the theme colour, so only the terms title has a target.
        list.add(new BoxBean("请阅读并同意", R.color.title_one, null));
        list.add(new BoxBean("《示例平台服务条款》", R.color.color_app_theme, "https://app.example/aboutexplain"));
        return list;
    }
}
