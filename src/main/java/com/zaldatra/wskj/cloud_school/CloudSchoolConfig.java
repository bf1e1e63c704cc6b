/*
 * Keeps the chosen cloud school and a few related flags, and sends the user to the right school
 * screen. The current school lives on the UserBean singleton's userschool, with copies of its id
 * and name stored through SPUtil. The school getters read the bean first and fall back to those
 * stored copies. Both the school writes and the school reads happen only while
 * HomeLoginUtils.isLoginNoSkip() is true. The navigation helpers close the login, phone-binding
 * and set-password activities through ActivityCollector before opening the school home page. They
 * also choose between the main cloud-school screen and the school search, based on whether a
 * school id resolves.
 */
package com.zaldatra.wskj.cloud_school;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.activity.CSSchooSearchActivity;
import com.zaldatra.wskj.cloud_school.activity.CSSchoolBindPhoneActivity;
import com.zaldatra.wskj.cloud_school.activity.CSSchoolLoginActivity;
import com.zaldatra.wskj.cloud_school.activity.CSSetPwdActivity;
import com.zaldatra.wskj.cloud_school.activity.CloudSchoolMainActivity;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.platform.activity.SchoolHomePageActivity;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class CloudSchoolConfig {

    public static final int CS_MODEL_EXAM = -100;

    public static final String CS_COURSE_ID = "CS_COURSE_ID";

    public static final String SP_OLD_SCHOOL_ID = "SP_OLD_SCHOOL_ID";
    public static final String SP_OLD_SCHOOL_NAME = "SP_OLD_SCHOOL_NAME";
    public static final String CS_IS_BIND = "CS_IS_BIND";
    //  安装App后，先进入学校
    public static final String CS_INSTALL_SCHOOL_FIRST = "CS_INSTALL_SCHOOL_FIRST";

    public static final String CS_USER_ID = "CS_USER_ID";

    public static final String CS_SCHOOL_PARTNER_ID = "CS_SCHOOL_PARTNER_ID";
    public static final String CS_SCHOOL_PARTNER = "CS_SCHOOL_PARTNER";
    public static final String CS_IS_FROM_CLOUD_SCHOOL = "CS_IS_FROM_CLOUD_SCHOOL";

    public static final String CS_SCHOOL_STUDENT_NAME = "CS_SCHOOL_STUDENT_NAME";//学生姓名
    public static final String CS_SCHOOL_STUDENT_NUMBER = "CS_SCHOOL_STUDENT_NUMBER";//学生学号

    /**
     * Mirrors the id and name into SPUtil storage so getSchoolId and getSchoolName can still
     * answer when userschool is null or has empty fields.
     */
    private static void setSchoolIdName(String schoolId, String schoolName) {
        SPUtil.setShareStringData(SP_OLD_SCHOOL_ID, schoolId);
        SPUtil.setShareStringData(SP_OLD_SCHOOL_NAME, schoolName);
    }

    /**
     * Does nothing unless logged in; otherwise it replaces userschool with a new SchoolBean
     * holding only partner and partner_id, saves the bean back through UserBean.setUserBean, and
     * mirrors both values to storage, so any other fields of the previous userschool are dropped.
     */
    public static void setSchoolData(String partnerId, String partner) {
        if (HomeLoginUtils.isLoginNoSkip()) {
            CSSChoolTotalBean.SchoolBean firstBean = new CSSChoolTotalBean.SchoolBean();
            firstBean.partner = partner;
            firstBean.partner_id = partnerId;
            UserBean userBean = UserBean.getInstance();
            userBean.userschool = firstBean;
            UserBean.setUserBean(userBean);
            setSchoolIdName(partnerId, partner);
        }
    }

    /**
     * Returns null when not logged in; otherwise it prefers userschool.partner and uses the stored
     * SP_OLD_SCHOOL_NAME when userschool is null or its partner is empty.
     */
    public static String getSchoolName() {
        String name = null;
        if (HomeLoginUtils.isLoginNoSkip()) {
            if (UserBean.getInstance().userschool != null) {
                name = UserBean.getInstance().userschool.partner;
            }
            if (TextUtils.isEmpty(name)) {
                name = SPUtil.getShareStringData(SP_OLD_SCHOOL_NAME);
            }
        }
        return name;
    }

    /**
     * Same lookup as getSchoolName but for the id; skiCloudSchool treats an empty result here as
     * no school chosen.
     */
    public static String getSchoolId() {
        String schoolId = null;
        if (HomeLoginUtils.isLoginNoSkip()) {
            if (UserBean.getInstance().userschool != null) {
                schoolId = UserBean.getInstance().userschool.partner_id;
            }
            if (TextUtils.isEmpty(schoolId)) {
                schoolId = SPUtil.getShareStringData(SP_OLD_SCHOOL_ID);
            }
        }
        return schoolId;
    }

    public static void setInstallSchoolFirst(boolean installSchoolFirst) {
        SPUtil.setShareBooleanData(CS_INSTALL_SCHOOL_FIRST, installSchoolFirst);
    }

    public static boolean getInstallSchoolFirst() {
        return SPUtil.getShareBooleanData(CS_INSTALL_SCHOOL_FIRST);
    }


    public static void setCloudUserId(String cloudUserId) {
        SPUtil.setShareStringData(CS_USER_ID, cloudUserId);
    }

    public static String getCloudUserId() {
        return SPUtil.getShareStringData(CS_USER_ID);
    }

    /**
     * A missing or empty stored id never matches, so two empty ids give false; otherwise a plain
     * equals, which is false for a null argument.
     */
    public static boolean isSameCloudUserId(String cloudUserId) {
        String userId = getCloudUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        return userId.equals(cloudUserId);
    }

    /**
     * Login-related screens are closed first, then the school is recorded (ignored when not logged
     * in), and only then is SchoolHomePageActivity opened.
     */
    public static void skipSchool(Context context, String schoolId, String schoolName) {
        finishSchoolLogin();
        setSchoolData(schoolId, schoolName);
        BQActivitySkipUtil.skip(context, SchoolHomePageActivity.class);

    }

    public static void finishSchoolLogin() {
        ActivityCollector.finish(CSSchoolLoginActivity.class);
        ActivityCollector.finish(CSSchoolBindPhoneActivity.class);
        ActivityCollector.finish(CSSetPwdActivity.class);
    }

    public static void skipSchoolByMine(Activity activity) {
        // If a CloudSchoolMainActivity is already tracked, the caller is finished to fall back to
        // it and position (0, 0) is selected on it; otherwise a new one is started with false
        // passed to skip.
        if (ActivityCollector.editActivity(CloudSchoolMainActivity.class)) {
            activity.finish();
            CloudSchoolMainActivity schoolMainActivity = (CloudSchoolMainActivity) ActivityCollector.getActivity(CloudSchoolMainActivity.class);
            if (schoolMainActivity != null) {
                schoolMainActivity.selectPosition(0, 0);
            }
        } else {
            BQActivitySkipUtil.skip(activity, CloudSchoolMainActivity.class, false);
        }

    }

    public static void skiCloudSchool(Context context) {
        // Logged in with a resolvable school id (from the bean or storage) goes to the main
        // cloud-school screen; every other case goes to the school search.
        if (HomeLoginUtils.isLoginNoSkip() && !TextUtils.isEmpty(getSchoolId())) {
            //已登录有云校
            BQActivitySkipUtil.skip(context, CloudSchoolMainActivity.class);
        } else {
            BQActivitySkipUtil.skip(context, CSSchooSearchActivity.class);
        }
    }

    public static void skiCloudSchoolByOutside(final Context context, final CustomDialogUtil customDialogUtil) {
        // When not logged in, this goes straight to the school search; otherwise it shows the
        // dialog and refreshes user info. Error and no-network callbacks close the dialog and open
        // the search, while result only closes the dialog. Where to go after a normal response is
        // decided in loginState instead.
        if (HomeLoginUtils.isLoginNoSkip()) {
            customDialogUtil.showDialog(context);
            LoginRequest.refreshUserInfo(new OnHttpServiceListener<UserBean>() {
                @Override
                public void result(UserBean userBean) {
                    customDialogUtil.dismissDialog();

                }

                @Override
                public void error(String netCode) {
                    customDialogUtil.dismissDialog();
                    BQActivitySkipUtil.skip(context, CSSchooSearchActivity.class);
                }

                @Override
                public void notNet(String errorMessage) {
                    customDialogUtil.dismissDialog();
                    BQActivitySkipUtil.skip(context, CSSchooSearchActivity.class);
                }

                @Override
                public void loginState(int i) {
                    super.loginState(i);
                    // For any login state other than 1, the refreshed bean is checked 150 ms
                    // later: a userschool with a non-empty partner_id opens the main screen,
                    // otherwise the search opens. If login is gone by then, no screen opens.
                    if (i != 1) {
                        WSKJApplication.postDelay(new Runnable() {
                            @Override
                            public void run() {
                                if (HomeLoginUtils.isLoginNoSkip()) {
                                    UserBean userBean = UserBean.getInstance();
                                    if (userBean.userschool != null && !TextUtils.isEmpty(userBean.userschool.partner_id)) {
                                        BQActivitySkipUtil.skip(context, CloudSchoolMainActivity.class);
                                    } else {
                                        BQActivitySkipUtil.skip(context, CSSchooSearchActivity.class);
                                    }
                                }
                            }
                        }, 150L);

                    }
                }
            });
        } else {
            BQActivitySkipUtil.skip(context, CSSchooSearchActivity.class);
        }
    }

    public static void backToHomeActivity() {
        ConfigUtil.backMainActivity();
    }

    //判断文本是否相同
    public static boolean isSameText(String text, String tagText) {
        // Null and empty count as equal, so (null, "") gives true; a non-empty text must equal
        // tagText exactly, so ("", "a") and ("a", null) both give false.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(tagText)) {
            return true;
        }
        if (!TextUtils.isEmpty(text) && text.equals(tagText)) {
            return true;
        }
        return false;
    }

    /**
     * 绑定成功后弹出提示框，提示需要重新登录
     *
     * @param activity
     * @param requestCode
     */
    public static void bindSuccessLoginOut(final Activity activity, final int requestCode) {
        // Cancel closes the login, bind-phone and set-password screens, then logs out with a null
        // activity and request code 0. Confirm logs out with the given activity and requestCode
        // instead. Both buttons pass true as the second logout argument.
        new DialogFactory.TipDialogBuilder(activity)
                .message("绑定成功，请使用知行账号登录！")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishSchoolLogin();
                        UserBean.logout(null, true, 0);
                    }
                })
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserBean.logout(activity, true, requestCode);
                    }
                })
                .build().create(true).show();
    }

}
