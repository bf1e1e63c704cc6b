/*
 * Sends a school's offline sign-in requests: creating, reading, updating and deleting sign-in
 * sessions, making a QR code for one, listing and exporting its users, and reading the school's
 * users and courses. Every method builds a new map holding the current user_id and the school id
 * from CloudSchoolConfig as partner_id, adds its own fields, and passes the map to
 * HttpServiceUtil. Writes (add, update, delete) go through getDataReturnResult with an untyped
 * listener. Reads go through getDataReturnObject with the bean class the reply is parsed into. No
 * state is kept, so each call stands alone.
 */
package com.zaldatra.wskj.cloud_school.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.bean.QRCodeBean;
import com.zaldatra.wskj.cloud_school.bean.SchoolCourseTotalBean;
import com.zaldatra.wskj.cloud_school.bean.SchoolUserBean;
import com.zaldatra.wskj.cloud_school.bean.SignUserTotalBean;
import com.zaldatra.wskj.cloud_school.bean.SigninTotalBean;
import com.zaldatra.wskj.function.book_work.bean.ExportBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class SchoolSigninRequest {
    /**
     * 添加线下签到
     * @param course_id
     * @param title
     * @param startTime
     * @param endTime
     * @param listener
     */
    public static void addSchoolSigninTab(String course_id, String title, String startTime, String endTime, OnHttpServiceListener listener) {
        // The start and end times are sent exactly as the caller's strings, with no parsing or
        // ordering check, under the lowercase keys starttime and endtime.
        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("title", title);
        map.put("starttime", startTime);
        map.put("endtime", endTime);

        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/addSchoolSigninTab1V1", listener);
    }

    /***
     * 获取签到列表
     * @param listener
     */
    public static void getSchoolSigninTab(int page, String keyWord, OnHttpServiceListener<SigninTotalBean> listener) {
        // page is sent as decimal text and keyword as given; a null keyword is stored in the
        // HashMap as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("page", page+"");
        map.put("keyword", keyWord);
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getSchoolSigninTab1V1", SigninTotalBean.class,listener);
    }

    /**
     * 获取单个签到信息
     * @param listener
     */
    public static void getOneSignin(String id, OnHttpServiceListener<SigninTotalBean.SigninBean> listener) {
        // The reply is parsed straight into the nested SigninBean, not the list wrapper that
        // getSchoolSigninTab uses.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("id", id);
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getOneSchoolSigninTab1V1", SigninTotalBean.SigninBean.class,listener);
    }

    /**
     * 更新线下签到
     * @param course_id
     * @param title
     * @param startTime
     * @param endTime
     * @param listener
     */
    public static void updateSignin(String id, String course_id, String title, String startTime, String endTime, OnHttpServiceListener listener) {
        // Takes the same fields as addSchoolSigninTab plus the id of the session to change, so
        // every editable field is sent again on each update.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());

        map.put("id", id);

        map.put("course_id", course_id);
        map.put("title", title);

        map.put("starttime", startTime);
        map.put("endtime", endTime);
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/upSchoolSigninTab1V1", listener);
    }

    /**
     * 删除签到
     * @param id
     * @param listener
     */
    public static void deleteSchoolSignin(String id, OnHttpServiceListener listener) {
        // The session id alone names what is deleted; the result is passed back unparsed.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("id", id);

        HttpServiceUtil.getDataReturnResult(map,"https://app.example", "/delSchoolSigninTab1V1", listener);
    }

    /**
     * 生成签到二维码
     * @param id
     * @param listener
     */
    public static void createSignQCodeTab(String id, OnHttpServiceListener<QRCodeBean> listener) {
        // The id picks the session; the reply is parsed into QRCodeBean.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("id", id);

        HttpServiceUtil.getDataReturnObject(map,"https://app.example", "/createSignQrcodeTab1V1", QRCodeBean.class, listener);
    }

    /**
     *  获取签到人员
     * @param id
     * @param listener
     */
    public static void getSchoolSignUser(String id, int page, String keyWord, OnHttpServiceListener<SignUserTotalBean> listener) {
        // Lists one session's users a page at a time, filtered by keyword.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("id", id);
        map.put("page", page+"");
        map.put("keyword", keyWord);

        HttpServiceUtil.getDataReturnObject(map,"https://app.example", "/getSchoolSignUserTab1V1", SignUserTotalBean.class, listener);
    }
    public static void getExportSignUserData(String id, String keyWord, OnHttpServiceListener<ExportBean> listener) {
        // Uses the same filters as getSchoolSignUser but sends no page field; the reply is parsed
        // into ExportBean.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("id", id);
        map.put("keyword", keyWord);

        HttpServiceUtil.getDataReturnObject(map,"https://app.example", "/exportSignUser", ExportBean.class, listener);
    }
    public static void getSchoolImportSignUser(String id, int isSign, int page, String keyWord, OnHttpServiceListener<SignUserTotalBean> listener) {
        // Works like getSchoolSignUser with an added is_sign flag sent as decimal text, so 1
        // becomes "1"; what each value selects is decided on the server.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("id", id);
        map.put("page", page+"");
        map.put("keyword", keyWord);
        map.put("is_sign", isSign+"");

        HttpServiceUtil.getDataReturnObject(map,"https://app.example", "/getImportignUserTab1V1", SignUserTotalBean.class, listener);
    }

    /**
     * 获取学校人员名单
     * @param listener
     */
    public static void getSchoolUser(OnHttpServiceListener<SchoolUserBean> listener) {
        // Needs only the user and school ids; the reply is parsed into SchoolUserBean.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getSchoolUserInfoTab1V1", SchoolUserBean.class, listener);
    }

    /**
     * 获取学校课程
     * @param listener
     */
    public static void getSchoolCourse(OnHttpServiceListener<SchoolCourseTotalBean> listener) {
        // Sends the same two ids as getSchoolUser; the reply is parsed into SchoolCourseTotalBean.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnObject(map,"https://app.example", "/getSchoolCursTab1V1", SchoolCourseTotalBean.class, listener);
    }
}
