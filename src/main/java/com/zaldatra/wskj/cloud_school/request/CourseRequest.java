/*
 * Builds and sends the requests behind the course-play tabs. Each static method fills a fresh
 * string map with the current user's id from UserBean and with the course ids and any search or
 * paging fields. It then hands the map to HttpServiceUtil with an endpoint path and, for reads,
 * the bean class that the reply is parsed into. The From value sets model_id, decides whether the
 * school id from CloudSchoolConfig is added as partner_id, and in two methods also picks the
 * endpoint. No state is kept between calls, so the methods can be called in any order, and results
 * arrive only through the listener passed in.
 */
package com.zaldatra.wskj.cloud_school.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.bean.CourseDetailTotalBean;
import com.zaldatra.wskj.cloud_school.bean.CourseHomeworkTotalBean;
import com.zaldatra.wskj.cloud_school.bean.StudyConditionTotalBean;
import com.zaldatra.wskj.cloud_school.util.videosignin.VideoSiginInstance;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

import static com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity.From.cloud_course;
import static com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity.From.school_course;

public class CourseRequest {
    /**
     * 获取课程1数据
     * */
    public static void getCourseInfo(String code, String course_id, BaseCoursePlayTabActivity.From from, OnHttpServiceListener<CourseDetailTotalBean> listener) {
        // A new map is built on every call, so two requests in flight never share parameters.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);

        // model_id and uri default to an empty string and the V2 path, and only the two branches
        // below overwrite them. For example, school_course gives model_id "2", adds partner_id and
        // keeps the V2 path, while cloud_course gives "1" and the V3 path with no partner_id.
        String model_id = "";
        String uri = "/getNewCurInfoTab1V2";
        // The enum constant is compared by reference, so a null from falls through both branches
        // without failing and is sent with an empty model_id.
        if(from == cloud_course){
            model_id = "1";
            uri = "/getNewCurInfoTab1V3";
        }else if(from== school_course){
            model_id = "2";
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
        }
        map.put("model_id", model_id);

        map.put("code", code);
        map.put("course_id", course_id);

        // The base address and the endpoint path are passed separately; the listener gets a parsed
        // CourseDetailTotalBean or one of its failure callbacks.
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", uri, CourseDetailTotalBean.class, listener);
    }


    /**
     * 定时上传视频观看记录
     * */
    public static void recordVideo(String course_id, String chapter_id, String chaptersub_id, String file_id, String points, BaseCoursePlayTabActivity.From from, OnHttpServiceListener listener) {
        // The record names the file being watched by course, chapter, sub-chapter and file id, and
        // carries the position reached as the points string.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        map.put("chaptersub_id", chaptersub_id);
        map.put("file_id", file_id);
        // partner_id is added only for school courses; any other From, including null, sends no
        // partner_id.
        if(from== school_course){
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
        }
        map.put("points", points);

        // The caller's listener may be null, so each callback checks it before forwarding. The two
        // failure paths go further and hand the whole record to the VideoSiginInstance singleton
        // through addBean.
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/recordCurPointsTab1V1", new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                if(listener!=null){
                    listener.result(obj);
                }
            }

            @Override
            public void error(String msg) {
                if(listener!=null){
                    listener.error(msg);
                }
                // addBean gets the same fields that were sent, with an empty partner id outside
                // school courses. The reason string joins a fixed error prefix with the server's
                // message.
                VideoSiginInstance.getInstance().addBean(UserBean.getInstance().user_id,
                        course_id,
                        chapter_id,
                        chaptersub_id,
                        file_id,
                        from==school_course?CloudSchoolConfig.getSchoolId():"",
                        points,
                        "接口报错："+msg
                );
            }

            @Override
            public void notNet(String msg) {
                if(listener!=null){
                    listener.notNet(msg);
                }
                // This is the same record as on the error path, but the reason is a fixed
                // network-failure text with no message added.
                VideoSiginInstance.getInstance().addBean(UserBean.getInstance().user_id,
                        course_id,
                        chapter_id,
                        chaptersub_id,
                        file_id,
                        from==school_course?CloudSchoolConfig.getSchoolId():"",
                        points,
                        "网络问题"
                );
            }
        });

    }

    /**
     * 获取课程tab
     * */
    public static void getCourseTaskTab(String code, String course_id, String chapter_id, String chaptersub_id, String keywrod, String catId, int page, BaseCoursePlayTabActivity.From from, OnHttpServiceListener<CourseHomeworkTotalBean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", code);


        map.put("course_id", course_id);
        {
            map.put("chapter_id", chapter_id);
            map.put("chaptersub_id", chaptersub_id);
        }

        // Unlike getCourseInfo, any From other than school_course, including cloud_course and
        // null, is sent as model_id "1", so an empty model_id never occurs here.
        String model_id = "";
        if(from== school_course){
            model_id = "2";
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            map.put("model_id", model_id);

        }else{
            model_id = "1";
            map.put("model_id", model_id);
        }

        map.put("keyword", keywrod);
        // The category id is sent under the key is_down.
        map.put("is_down", catId);
        // page is sent as its decimal text, so 3 becomes "3"; no lower bound is checked before
        // sending.
        map.put("page", page+"");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getCurTaskTab1V1", CourseHomeworkTotalBean.class , listener);
    }


    /**
     * 获取课程考试tab
     * */
    public static void getCourseExamTab(String code, String course_id,  String keywrod, BaseCoursePlayTabActivity.From from, OnHttpServiceListener<CourseHomeworkTotalBean> listener) {
        // Uses the task tab's parameters minus chapter, category and page, so no paging field is
        // sent and keyword is the only filter.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", code);


        map.put("course_id", course_id);

        String model_id = "";
        if(from== school_course){
            model_id = "2";
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            map.put("model_id", model_id);

        }else{
            model_id = "1";
            map.put("model_id", model_id);
        }

        map.put("keyword", keywrod);

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getCurExamTab1V1", CourseHomeworkTotalBean.class , listener);
    }


    /**
     * 获取课程考试tab
     * */
    public static void getCourseTestTab(String code, String course_id,  String keywrod, BaseCoursePlayTabActivity.From from, OnHttpServiceListener<CourseHomeworkTotalBean> listener) {
        // Same parameters as getCourseExamTab, but the request goes to a different endpoint and
        // adds fixed paging.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", code);


        map.put("course_id", course_id);

        String model_id = "";
        if(from== school_course){
            model_id = "2";
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            map.put("model_id", model_id);

        }else{
            model_id = "1";
            map.put("model_id", model_id);
        }

        map.put("keyword", keywrod);
        // page and limit are fixed at "1" and "100", so a caller cannot ask for a later page or a
        // different page size.
        map.put("page", 1+"");
        map.put("limit", 100+"");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getUserZcExamPaperTab1V1", CourseHomeworkTotalBean.class , listener);
    }



    /**
     * 删除测试记录
     * @param exam_id
     * @param paper_id
     * @param code
     * @param course_id
     * @param from
     * @param listener
     */
    public static void clearCourseTestRecord(String exam_id, String paper_id, String code,
                                             String course_id, BaseCoursePlayTabActivity.From from, OnHttpServiceListener listener){
        // The record to reset is named by exam_id and paper_id together with the user, code and
        // course.
        Map<String, String> map = new HashMap<>();

        map.put("exam_id", exam_id);
        map.put("paper_id", paper_id);
        map.put("user_id", UserBean.getInstance().user_id);


        map.put("code", code);
        map.put("course_id", course_id);


        String model_id = "";
        if(from== school_course){
            model_id = "2";
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            map.put("model_id", model_id);

        }else{
            model_id = "1";
            map.put("model_id", model_id);
        }


        // getDataReturnResult is used here, so the reply is not parsed into a bean and reaches the
        // untyped listener as is.
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/resetZcExamRecord", listener);
    }


    /**
     * 获取课程笔记tab
     * @param code
     * @param course_id
     * @param from
     * @param listener
     */
    public static void getCourseNoteTab(String code, String course_id, String chapter_id, String chaptersub_id,  String keyword, int page, BaseCoursePlayTabActivity.From from, OnHttpServiceListener<StudyConditionTotalBean> listener) {
        // Uses the same parameters as getCourseTaskTab except the category id; the reply is parsed
        // into StudyConditionTotalBean.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", code);


        map.put("course_id", course_id);
        {
            map.put("chapter_id", chapter_id);
            map.put("chaptersub_id", chaptersub_id);
        }

        String model_id = "";
        if(from== school_course){
            model_id = "2";
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            map.put("model_id", model_id);

        }else{
            model_id = "1";
            map.put("model_id", model_id);
        }

        map.put("keyword", keyword);
        map.put("page", page+"");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getCurNoteTab1V1", StudyConditionTotalBean.class,listener);
    }


    /**
     *  获取课程的课件资源
     * */
    public static void getCourseData(String code, String course_id, BaseCoursePlayTabActivity.From from, OnHttpServiceListener<CourseDetailTotalBean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", code);
        map.put("course_id", course_id);
        String model_id = "";
        String url = "";
        // Here From also picks the endpoint. school_course goes to the V1 file path with
        // partner_id, and any other value, including null, goes to the V2 path without it.
        if(from== school_course){
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            model_id = "2";
            map.put("model_id", model_id);
            url = "/getCurFileTab1V1";
        }else{
            model_id = "1";
            map.put("model_id", model_id);
            url = "/getCurFileTab1V2";
        }

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", url, CourseDetailTotalBean.class, listener);
    }
}
