/*
 * Sends the cloud school account requests: logging in with school and student details, binding a
 * school identity to an account with or without a phone code, setting a password, checking for an
 * existing account and reporting the school login time. Each method builds a string map of form
 * fields and passes it to HttpServiceUtil. All but the last ask for the reply parsed into a
 * UserBean for the listener. The user id is read from the UserBean singleton where it is needed,
 * except in setPwd, which takes it as a parameter.
 */
package com.zaldatra.wskj.cloud_school.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 云校园登录
 */
public class CSLoginRequest {

    /**
     * 未老用户登录
     * @param partner_id
     * @param student_number
     * @param student_name
     */
    public static void schoolUserLogin(String partner_id, String student_number, String student_name, OnHttpServiceListener listener) {
        // No user id is sent here, so the server identifies the account only by partner, student
        // number and student name.
        Map<String, String> map = new HashMap<String, String>();
        map.put("partner_id", partner_id);
        map.put("student_number", student_number);
        map.put("student_name", student_name);

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/schoolUserLoginTab1V1", UserBean.class, listener);
    }

    /**
     * 绑定学校用户（针对于已有用户或未老用户，无手机号再绑定的时候）
     * @param partner_id
     * @param student_number
     * @param student_name
     */
    public static void newBindSchoolUser(String partner_id, String student_number, String student_name, int role, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("partner_id", partner_id);
        map.put("student_number", student_number);
        map.put("student_name", student_name);

        // Unlike bindSchoolUser, this always sends user_id and role and adds no phone fields,
        // although both methods post to the same binding endpoint.
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("role", role+"");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/newBindSchoolUserTab1V1", UserBean.class, listener);
    }

    /**
     * 绑定学校用户
     * @param mobile
     * @param mobilecode
     * @param partner_id
     * @param student_number
     * @param student_name
     */
    public static void bindSchoolUser(String mobile, String mobilecode, String partner_id, String student_number, String student_name, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        // user_id is added only when HomeLoginUtils reports a login without skip. Otherwise the
        // server gets only the phone, code and student fields.
        if(HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }

        map.put("mobile", mobile);
        map.put("mobilecode", mobilecode);
        map.put("partner_id", partner_id);
        map.put("student_number", student_number);
        map.put("student_name", student_name);

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/newBindSchoolUserTab1V1", UserBean.class, listener);
    }

    /**
     * 设置密码
     * @param user_id
     * @param pwd
     * @param partner_id
     * @param student_number
     * @param student_name
     */
    public static void setPwd(String user_id, String pwd, String partner_id, String student_number, String student_name, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        // The id comes from the caller, not from the UserBean singleton, so the password is set
        // for whichever id is passed in.
        map.put("user_id", user_id);
        map.put("pwd", pwd);
        map.put("partner_id", partner_id);
        map.put("student_number", student_number);
        map.put("student_name", student_name);

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/upSchoolUserPwdTab1V1", UserBean.class, listener);
    }

    /**
     * 检测已存在的账号
     * @param mobilecode
     * @param partner_id
     * @param student_number
     * @param student_name
     * @param listener
     */
    public static void checkUser(String mobilecode, String partner_id, String student_number, String student_name, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("mobilecode", mobilecode);
        map.put("partner_id", partner_id);
        map.put("student_number", student_number);
        map.put("student_name", student_name);

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/checkSchoolUserTab1V1", UserBean.class, listener);
    }

    /**
     * 学校时间更新
     */
    public static void userSchoolTime() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());

        // Uses the JSON variant with a null listener, so the caller gets no reply from this
        // update.
        HttpServiceUtil.getDataReturnJson(map, "https://app.example", "/upUserLoginSchooltime", null);
    }
}
