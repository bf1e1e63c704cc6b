/*
 * Keeps the current user's profile as one lazily created shared instance, backed by the
 * "USER_INFO" JSON string and the "IS_LOGIN" flag in shared preferences. getInstance restores the
 * instance from that string. setUserBean replaces and stores it, passes school token data on, and
 * on a logged-out to logged-in change runs app init and push alias registration. replaceLogin and
 * logout both drop the instance and stored JSON and clear school info; logout also resets course
 * selections and moves between screens. The identity helpers only compare the Identity string.
 */
package com.zaldatra.wskj.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.CloudSchoolMainActivity;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.SchoolInfoTotalBean;
import com.zaldatra.wskj.function.school_merger.utils.SchoolUserInfoUtils;
import com.zaldatra.wskj.request.AppInitRequest;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.UmengPushUtil;

import java.util.List;

public class UserBean {
    /**
     * Null until first use and again after replaceLogin or logout, so the next getInstance call
     * rebuilds it from preferences.
     */
    private static UserBean mUserBean;
    private UserBean() {
    }

    public static UserBean getInstance() {
        if (mUserBean == null) {
            synchronized (UserBean.class) {
                if (mUserBean == null) {
                    // Parsed with fastjson, while setUserBean writes this string with Gson, so
                    // field names must suit both libraries.
                    String user = SPUtil.getShareStringData("USER_INFO");
                    if (!TextUtils.isEmpty(user)) {
                        mUserBean = JSON.parseObject(user, UserBean.class);
                    }
                    // Reached when nothing is stored or parsing gave null; the empty bean stands
                    // for a logged-out user, so getInstance never returns null.
                    if (mUserBean == null) {
                        SPUtil.setShareBooleanData("IS_LOGIN", false);
                        mUserBean = new UserBean();
                    }
                }
            }
        }
        return mUserBean;
    }

    public static void setUserBean(UserBean bean) {
        if (bean != null) {
            // True when no instance is cached or the user_id differs, e.g. cached "7" and incoming
            // "9" gives true.
            boolean isChangeUser = mUserBean == null || !bean.user_id.equals(mUserBean.user_id);
            mUserBean = bean;
            // Persisted so getInstance can restore the same user after the process restarts.
            SPUtil.setShareStringData("USER_INFO", new Gson().toJson(bean));
            // School info is taken from the token only when an access_token is present; otherwise
            // school info is cleared and refreshed, and only when the user changed.
            if (bean.user_token != null && bean.user_token.token != null && !TextUtils.isEmpty(bean.user_token.token.access_token)) {
                SchoolInfoTotalBean.setSchoolInfoTotalBean(bean.user_token);
                SchoolUserInfoUtils.dealwithToken(bean.user_token);
            } else if (isChangeUser) {
                SchoolUserInfoUtils.clearSchoolUserInfo();
                SchoolUserInfoUtils.refreshSchoolUserInfo();
            }
            // Runs only on the change from logged out to logged in, so repeated profile updates
            // don't repeat init or alias registration.
            if (!SPUtil.getShareBooleanData("IS_LOGIN")) {
                SPUtil.setShareBooleanData("IS_LOGIN", true);
                AppInitRequest.appInit();
                // mUserBean was already set above, so this reads the new bean's user_id.
                UmengPushUtil.setAliasJudgeRegister(UserBean.getInstance().user_id);

                // replaceLogin may save the previous user's id here; a different user logging in
                // sends the app back to the home activity.
                String lastUserId = CloudSchoolConfig.getCloudUserId();
                if (!TextUtils.isEmpty(lastUserId) && !lastUserId.equals(bean.user_id)) {
                    CloudSchoolConfig.backToHomeActivity();
                }
            }
        }
    }

    /**
     * Logs out without resetting course selections or navigating, remembering the outgoing user id
     * when ConfigUtil.isMainActivity() is false.
     */
    public static void replaceLogin() {
        if (!ConfigUtil.isMainActivity()) {
            CloudSchoolConfig.setCloudUserId(UserBean.getInstance().user_id);
        }
        SPUtil.setShareBooleanData("IS_LOGIN", false);
        // Must read the user before mUserBean is nulled; afterwards getInstance would rebuild an
        // empty bean from the cleared string.
        UmengPushUtil.deleteAliasJudgeRegister(UserBean.getInstance().user_id);
        mUserBean = null;
        SPUtil.setShareStringData("USER_INFO", "");
        SchoolUserInfoUtils.clearSchoolUserInfo();
    }

    public static void logout() {
        logout(null, false, 0);
    }
    /**
     * With login true and a non-null activity, opens LoginActivity for result with requestCode;
     * with login false, returns home if ActivityCollector.editActivity reports true for
     * CloudSchoolMainActivity.
     */
    public static void logout(Activity activity, boolean login, int requestCode) {
        SPUtil.setShareBooleanData("IS_LOGIN", false);
        UmengPushUtil.deleteAliasJudgeRegister(UserBean.getInstance().user_id);
        mUserBean = null;
        SPUtil.setShareStringData("USER_INFO", "");
        SchoolUserInfoUtils.clearSchoolUserInfo();

        // Also clears the stored study category and the class, course and kind selections.
        ConfigUtil.setStudyCourseCategotyId(null);
        ConfigUtil.setStudyCourseCategotyData(null);
        ConfigUtil.setStudyCourseCategoryShow(false);
        TextualConfig.setClassIDName(null, null);
        TextualConfig.setCourseIDName(null, null);
        TextualConfig.setKindIDName(null, null);
        if (login) {
            if (activity != null) {
                BQActivitySkipUtil.skipForResult(activity, LoginActivity.class, requestCode);
            }
        } else {
            if (ActivityCollector.editActivity(CloudSchoolMainActivity.class)) {
                CloudSchoolConfig.backToHomeActivity();
            }
        }
    }

    /**
     * Returns true for any arguments.
     */
    public static boolean identityShow(Context context, boolean isShow) {
        return true;
    }

    public String user_id;
    public String user_name;
    public String user_head;
    public String sex;
    public int is_pwd;
    public int is_admin;
    public String createtime;
    public String sessionid;
    public boolean no_pwd;
    public String mobile;

    public String is_study;
    public String is_show_identity;
    public List<TypeBean> edus;
    public List<TypeBean> majors;
    public List<TypeBean> specializeds;
    public String edu;
    public String major;
    public String specialized;

    public static class TypeBean {
        public int id;
        public String name;
    }

    public String isshow;
    public CSSChoolTotalBean.SchoolBean userschool;

    /** 学校信息 */
    public SchoolInfoTotalBean user_token;

    /** 0学生，1老师，2班主任 */
    public String Identity;

    @Override
    public String toString() {
        return "UserBean{" +
                "user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_head='" + user_head + '\'' +
                ", sex='" + sex + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }

    /** 是否有权限 */
    public static boolean hasAuthority() {
        // True for any non-empty identity other than "0": "1" or "2" give true, "0", "" or null
        // give false.
        String identity = UserBean.getInstance().Identity;
        return !TextUtils.isEmpty(identity) && !"0".equals(identity);
    }

    /** 是否是老师身份 */
    public boolean isTeacherIden() {
        if ("1".equals(Identity)) {
            return true;
        }
        return false;
    }

    /** 是否是班主任身份 */
    public boolean isCoorIden() {
        if ("2".equals(Identity)) {
            return true;
        }
        return false;
    }

    /** 班主任/老师身份，返回true */
    public boolean isTeacherCoorIden() {
        // True for "2" or "1"; false for "0", null and any other value.
        return isCoorIden() || isTeacherIden();
    }

    /** 是否是学生身份 */
    public boolean isStudentIden() {
        if ("0".equals(Identity)) {
            return true;
        }
        return false;
    }
    /** 是否还没有身份 */
    public boolean notHaveIden() {
        if (TextUtils.isEmpty(Identity)) {
            return true;
        }
        return false;
    }
}
