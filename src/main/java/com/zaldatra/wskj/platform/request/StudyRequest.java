/*
 * Requests for the user's study area: study mode, studied question banks and courses with their
 * delete calls, bound schools and unbinding, and the category kinds used to filter studied courses
 * and exercises. Most methods send a string map to the app host through getDataReturnObject,
 * getDataReturnResult or getDataReturnArray. getStudyMode, getCourseStudyKinds and
 * getExamStudyKinds instead build an Object map and use the New variants, which take an explicit
 * RequestEnum method. Every method reads the user id from UserBean at call time.
 */
package com.zaldatra.wskj.platform.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.platform.bean.StudyModelBean;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyRequest {

    /**
     * 获取学习模式
     */
    public static void getStudyMode(OnHttpServiceListener<StudyModelBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // Goes to the api host as a GET, with the user id as its only parameter.
        HttpServiceUtil.getDataReturnObjectNew(params, "https://api.edu-platform.example", "/api/v1/learning",
                HttpServiceUtil.RequestEnum.get, StudyModelBean.class, listener);
    }

    //用户学习的题库
    public static void getBookExerciseList(int page, OnHttpServiceListener<BooksListBean> listener) {
        // Delegates with a null keyword, so the map holds a keyword entry whose value is null.
        getBookExerciseList(page, null, listener);
    }

    public static void getBookExerciseList(int page, String keywords, OnHttpServiceListener<BooksListBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("page", "" + page);
        // HashMap accepts the null keyword value; how a null is sent is left to HttpServiceUtil.
        params.put("keyword", keywords);
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getUserStudyBooksTab1V1",
                BooksListBean.class, listener);
    }
    /**
     * 删除题库学习列表
     *
     * @param id 题库ID
     */
    public static void deleteBookExercise(String id, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("book_id", id);
        // Result-only call: the listener gets the outcome, and no bean class is given to parse the
        // reply into.
        HttpServiceUtil.getDataReturnResult(params, "https://app.edu-platform.example", "/delUserStudyBooksTab1V1",
                listener);
    }


    /**
     * 云课堂：用户学习的课程
     *
     * @param page   第几页
     * @param key    搜索关键词
     * @param listen 回调
     */
    public static void getCloudCourseList(int page, String key, OnHttpServiceListener<CourseListBean> listen) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("page", "" + page);
        params.put("keyword", key);
        // The category id comes from ConfigUtil at call time, so the list covers whatever category
        // it returns then.
        params.put("category_id", ConfigUtil.getStudyCourseCategoryId());
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getUserStudyCursTab1V2",
                CourseListBean.class, listen);
    }

    /**
     * 删除课程
     *
     * @param id 课程ID
     */
    public static void deleteCloudCourse(String id, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", id);
        // Removes a course from the personal study list. deleteSchoolCourse below differs by
        // adding partner_id and using its own endpoint.
        HttpServiceUtil.getDataReturnResult(params, "https://app.edu-platform.example", "/delUserStudyCursTab1V1",
                listener);
    }

    /**
     * 删除学校的课程
     *
     * @param id       课程id
     * @param listener 回调
     */
    public static void deleteSchoolCourse(String id, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", id);
        params.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnResult(params, "https://app.edu-platform.example", "/delUserSchoolCursTab1V1",
                listener);
    }

    /**
     * 获取绑定的学校列表
     *
     * @param listen 回调
     */
    public static void getBindSchoolList(OnHttpServiceListener<CSSChoolTotalBean> listen) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);

        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getUserSchoolTab1V1",
                CSSChoolTotalBean.class, listen);
    }


    /**
     * 解除绑定：云课堂
     *
     * @param schoolId 学校id
     */
    public static void unbindSchool(String schoolId, OnHttpServiceListener result) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // The school id is passed in rather than read from CloudSchoolConfig, so the caller
        // chooses which bound school to unbind.
        params.put("partner_id", schoolId);
        HttpServiceUtil.getDataReturnResult(params, "https://app.edu-platform.example", "/unUserBindSchoolTab1V1",
                result);
    }


    /**
     * 我的：我的学习：已学课程种类
     *
     * @param listener 回调
     */
    public static void getCourseStudyKinds(OnHttpServiceListener<List<HomeMoreTypeBean>> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // Sends a POST to the api host and parses the reply as a list of HomeMoreTypeBean.
        HttpServiceUtil.getDataReturnArrayNew(params, "https://api.edu-platform.example", "/api/v1/getUserBoughtCourseDeepCategory",
                HttpServiceUtil.RequestEnum.post, HomeMoreTypeBean.class, listener);
    }

    /**
     * 我的：我的学习：习题查询种类
     *
     * @param listener 回调
     */
    public static void getStudyQuestionKinds(OnHttpServiceListener<List<BookCatChildBean>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // Uses the same path as getExamStudyKinds, but through getDataReturnArray with a string
        // map, parsed as BookCatChildBean.
        HttpServiceUtil.getDataReturnArray(params, "https://app.edu-platform.example", "/getAllCatKindsTab1V2",
                BookCatChildBean.class, listener);
    }

    /**
     * 我的：我的学习，习题查询种类
     *
     * @param listener 回调
     */
    public static void getExamStudyKinds(OnHttpServiceListener<List<HomeMoreTypeBean>> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // Uses the same app-host path as getStudyQuestionKinds, but through getDataReturnArrayNew
        // with an explicit POST, parsed as HomeMoreTypeBean.
        HttpServiceUtil.getDataReturnArrayNew(params, "https://app.edu-platform.example", "/getAllCatKindsTab1V2",
                HttpServiceUtil.RequestEnum.post, HomeMoreTypeBean.class, listener);
    }


}
