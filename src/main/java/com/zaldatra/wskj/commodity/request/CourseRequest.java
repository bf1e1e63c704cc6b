/*
 * Static builders for course category, course list, cloud-course detail, signup, collection and
 * partner-course URL requests. Each fills a string map and passes it with a path to
 * HttpServiceUtil. getCourse picks between two list paths by an int type.
 */
package com.zaldatra.wskj.commodity.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.commodity.bean.BookCatBean;
import com.zaldatra.wskj.commodity.bean.CloudCourseDetailBean;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.commodity.bean.PartnerCourseBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class CourseRequest {


    /**
     * 获取课程分类
     */
    public static void getCoursCat(OnHttpServiceListener<BookCatBean> listener) {
        // Reuses BookCatBean as the response type for course categories; no parameters are sent.
        HttpServiceUtil.getDataReturnObject(null, "https://api.example", "/getCurCatTab1V1", BookCatBean.class, listener);
    }

    /**
     * type 1 selects the /getMoCurTab1V1 list and any other value selects /getSuitTab1V1. The page
     * size is fixed at "20", so page 2 covers the second block of twenty results.
     */
    public static void getCourse(int type, String catId, String keyword, int page, OnHttpServiceListener<CourseListBean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("keyword", keyword);
        map.put("page", "" + page);
        map.put("limit", "20");
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", type == 1 ? "/getMoCurTab1V1" : "/getSuitTab1V1", CourseListBean.class, listener);


    }


    /**
     * 获取云课堂具体详情
     *
     * @param partnerId
     * @param listener
     */
    public static void getCloudCourseDetail(String courseId, String partnerId, OnHttpServiceListener<CloudCourseDetailBean> listener) {
        // user_id is added only for a logged-in user, so detail can be fetched without login.
        Map<String, String> map = new HashMap<>();

        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("course_id", courseId);
        map.put("partner_id", partnerId);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getCurDetailTab1V3", CloudCourseDetailBean.class, listener);

    }


    /**
     * 课程报名
     */
    public static void signupCourse(String courseId, OnHttpServiceListener listener) {

        // Always reads the current user's id, so it is meant to be called only once a user is
        // available.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/userSignupCurTab1V1", listener);

    }


    /**
     * 收藏课程
     *
     * @param courseId
     * @param state
     * @param listener
     */
    public static void collectCloudCourse(String courseId, int state, OnHttpServiceListener listener) {
        // state becomes the is_collect string, matching the format BookDetailRequest.collectBook
        // uses for books.
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        map.put("is_collect", "" + state);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/collectCur", listener);

    }

    /**
     * Sends the user's mobile number as phone alongside the supplier id and supplier course code;
     * both user fields come from the UserBean singleton.
     */
    public static void getPartnerCourseUrl(String suppllerId, String suppllerCourseCode, OnHttpServiceListener<PartnerCourseBean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("phone", UserBean.getInstance().mobile);
        map.put("supplier_id", suppllerId);
        map.put("supplier_coursecode", suppllerCourseCode);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getCooperationCourseUrl", PartnerCourseBean.class, listener);

    }
}
