/*
 * Builds a parameter map for each school-course call and passes it to HttpServiceUtil with a fixed
 * host and path. The detail and recommend-list calls use getDataReturnObject to parse the reply
 * into a bean; sign-up and activation use getDataReturnResult with an untyped listener. Every
 * request except non-school activation sends partner_id from CloudSchoolConfig. user_id comes from
 * the UserBean singleton: the detail call adds it only when logged in, while sign-up and
 * activation send it without checking.
 */
package com.zaldatra.wskj.commodity.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.commodity.bean.SchoolCourseDetailBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 网校课程：详情、报名、激活和推荐课程列表
 */
public class SchoolCourseRequest {

    /**
     * 获取网校课程详情
     *
     * @param courseId 课程ID
     * @param listener 回调
     */
    public static void getSchoolCourseDetail(String courseId, OnHttpServiceListener<SchoolCourseDetailBean> listener) {
        Map<String, String> map = new HashMap<>();
        // The sign-up state in the reply is per user, so user_id goes only when logged in.
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("course_id", courseId);
        // partner_id scopes the course lookup to the school currently set in CloudSchoolConfig.
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getSchoolCurDetailTab1V1", SchoolCourseDetailBean.class, listener);
    }

    /**
     * 网校课程报名
     *
     * @param courseId 课程ID
     * @param planId   开课计划ID
     * @param listener 回调，code -8 表示课程状态已改变
     */
    public static void schoolCourseSignup(String courseId, String planId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        // user_id is read straight from the singleton with no login check, unlike the detail call
        // above.
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        map.put("plan_id", planId);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/userSchoolSignupCurTab1V1", listener);
    }

    /**
     * 课程激活码激活
     *
     * @param isSchool 是否网校课程
     * @param courseId 课程ID
     * @param planId   开课计划ID，可为空
     * @param bookId   课程绑定的图书ID，可为空
     * @param code     激活码
     * @param listener 回调
     */
    public static void activationCourse(boolean isSchool, String courseId, String planId, String bookId, String code, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        // TextUtils.isEmpty covers both null and "", so an absent plan or book sends no key at all
        // rather than an empty value.
        if (!TextUtils.isEmpty(planId)) {
            map.put("plan_id", planId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            map.put("book_id", bookId);
        }
        map.put("code", code);
        String path;
        // isSchool selects the endpoint and also decides whether partner_id is sent; the plain
        // activation path carries no school scope.
        if (isSchool) {
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            path = "/activSchookCourseBook";
        } else {
            path = "/activCourseBook";
        }
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", path, listener);
    }

    /**
     * 学校推荐的课程列表（分页）
     *
     * @param page     页码
     * @param listener 回调
     */
    public static void getSchoolRecommendCourse(int page, OnHttpServiceListener<CourseListBean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        // The page number is sent as its decimal string, e.g. 2 becomes "2".
        map.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getSchoolCursTab1V1", CourseListBean.class, listener);
    }
}
