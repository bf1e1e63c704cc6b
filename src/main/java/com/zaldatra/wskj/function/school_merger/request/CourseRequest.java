/*
 * Wraps each course-related backend call as a static method that builds a fresh parameter map and
 * hands it, with the host and a path, to HttpServiceUtil. Every method except getMoCourseList adds
 * the partner code from SchoolMergerConfig. Calls that take a typed listener use
 * getDataReturnObjectNew, so the response is parsed into a bean. The four recording calls (course
 * start, login count, video click and study time) use getDataReturnResultNew with null as the
 * listener, so their outcome never reaches the caller. No state is held between calls, so the
 * methods may be called in any order.
 */
package com.zaldatra.wskj.function.school_merger.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.CourseIndexBean;
import com.zaldatra.wskj.function.school_merger.bean.CourseListTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.CourseVideoIndexBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseStatusEnum;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class CourseRequest {

    /**
     * 获取课程首页信息 Api请求
     *
     * @param onHttpServiceListener 回调监听
     */
    public static void getCourseIndex(OnHttpServiceListener<CourseIndexBean> onHttpServiceListener) {
        // Only the partner code is sent, and the parsed CourseIndexBean is delivered through the
        // listener.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestMap, phpDomain, "/school/userCourse/courseIndex", HttpServiceUtil.RequestEnum.post,
                CourseIndexBean.class, onHttpServiceListener);
    }

    /**
     * 获取我的课程列表 Api请求
     *
     * @param pageIndex             页码
     * @param courseStatusEnum      课程状态枚举
     * @param keyword               关键词
     * @param onHttpServiceListener 回调监听
     */
    public static void getMyCourseList(int pageIndex, CourseStatusEnum courseStatusEnum, String keyword, OnHttpServiceListener<CourseListTotalBean> onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        // pageIndex is sent as given; the page size is fixed at 20 and is put as the string "20".
        requestMap.put("page", pageIndex);
        requestMap.put("limit", "20");
        // courseStatusEnum must be non-null because getValue() is called on it directly; keyword
        // is stored as is, so a null keyword becomes a null map value.
        requestMap.put("status", courseStatusEnum.getValue());
        requestMap.put("keyword", keyword);
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestMap, phpDomain, "/school/userCourse/index", HttpServiceUtil.RequestEnum.post,
                CourseListTotalBean.class, onHttpServiceListener);
    }

    /**
     * 获取课程列表 Api请求
     *
     * @param pageIndex             页码
     * @param courseStatusEnum      课程状态枚举
     * @param keyword               关键词
     * @param onHttpServiceListener 回调监听
     */
    public static void getSchoolCourseList(int pageIndex, CourseStatusEnum courseStatusEnum, String keyword, OnHttpServiceListener<CourseListTotalBean> onHttpServiceListener) {
        // Builds exactly the same parameters as getMyCourseList, with the same fixed page size of
        // 20; only the path differs.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("page", pageIndex);
        requestMap.put("limit", "20");
        requestMap.put("status", courseStatusEnum.getValue());
        requestMap.put("keyword", keyword);
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestMap, phpDomain, "/school/userCourse/schoolIndex", HttpServiceUtil.RequestEnum.post,
                CourseListTotalBean.class, onHttpServiceListener);
    }

    /**
     * 获取Mo课程列表
     *
     * @param onHttpServiceListener 回调监听
     */
    public static void getMoCourseList(OnHttpServiceListener<CourseListTotalBean> onHttpServiceListener) {
        String phpDomain = "https://api.school.example";
        // Passes null instead of a map, so neither the partner code nor paging is sent; the
        // listener receives the same CourseListTotalBean type as the other list calls.
        HttpServiceUtil.getDataReturnObjectNew(null, phpDomain, "/school/userCourse/moIndex", HttpServiceUtil.RequestEnum.post,
                CourseListTotalBean.class, onHttpServiceListener);
    }

    /**
     * 获取课程视频 Api请求
     *
     * @param courseId              课程ID
     * @param onHttpServiceListener 回调监听
     */
    public static void getCourseVideoIndex(String courseId,
                                           OnHttpServiceListener<CourseVideoIndexBean> onHttpServiceListener) {
        // Sends course_id with the partner code; the parsed CourseVideoIndexBean goes to the
        // listener.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestMap, phpDomain, "/school/resource/videoIndex",
                HttpServiceUtil.RequestEnum.post, CourseVideoIndexBean.class, onHttpServiceListener);
    }

    /**
     * 开启课程统计
     *
     * @param courseId 课程Id
     */
    public static void courseStartRecord(String courseId) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        String phpDomain = "https://api.school.example";
        // Null is passed as the listener, so the caller cannot learn whether the start was
        // recorded.
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/courseStart", null);
    }

    /**
     * 课程视频标记 Api请求
     *
     * @param courseId              课程Id
     * @param avId                  视频Id
     * @param isSign                是否标记 0 取消 1标记
     * @param onHttpServiceListener 回调监听
     */
    public static void courseMarkVideo(String courseId, String avId, int isSign, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("avid", avId);
        // isSign is sent as an int, 0 to unmark and 1 to mark per the Javadoc; the listener gets
        // the raw result rather than a parsed bean.
        requestMap.put("is_sign", isSign);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/signVideo", onHttpServiceListener);
    }

    /**
     * 用戶課程已經登錄次數累計加1
     *
     * @param courseId 课程id
     */
    public static void userCourseLoginCount(String courseId) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        String phpDomain = "https://api.school.example";
        // Unlike the other result calls here, this uses the overload that also takes an explicit
        // POST method; the listener is null, so nothing is reported back.
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/userCourse/loginCount",
                HttpServiceUtil.RequestEnum.post, null);
    }

    /**
     * 记录课程视频观看次数
     *
     * @param courseId 课程ID
     * @param avId     视频ID
     */
    public static void courseVideoClick(String courseId, String avId) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("avid", avId);
        String phpDomain = "https://api.school.example";
        // Counts one view of avId within courseId; no listener is passed.
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/videoClick", null);
    }

    /**
     * 记录视频学习时长
     *
     * @param courseId    课程ID
     * @param avId        视频ID
     * @param studentTime 学习时长
     */
    public static void courseVideoRecord(String courseId, String avId, long studentTime) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("avid", avId);
        // studentTime is sent under the key studytime as a long; nothing here converts it, so its
        // unit is whatever the caller measured.
        requestMap.put("studytime", studentTime);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/videoRecord", null);
    }

    /**
     * Api 请求 激活课程
     *
     * @param activeCode 激活码
     * @param courseId   课程id
     * @param listener   回调监听
     */
    public static void courseActive(String activeCode, String courseId, OnHttpServiceListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());
        // user_id is read from the UserBean singleton at call time, so the user must already be
        // loaded before activating; the activation code goes under the key code.
        requestParams.put("user_id", UserBean.getInstance().user_id);
        requestParams.put("code", activeCode);
        requestParams.put("course_id", courseId);
        String url = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestParams, url, "/school/userCourse/active", listener);
    }

    /**
     * 课程验证接口-判断是否能进入课程
     *
     * @param courseId 课程id
     * @param listener 回调监听
     */
    public static void userCourseVerify(String courseId, OnHttpServiceListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());
        // Builds the same parameters as courseActive without the code; the server's answer on
        // whether the course may be entered reaches the listener unparsed.
        requestParams.put("user_id", UserBean.getInstance().user_id);
        requestParams.put("course_id", courseId);
        String url = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestParams, url, "/school/userCourse/userCourseVerify", listener);
    }
}
