/*
 * Static wrappers, one per server call of this feature, that build a parameter map and give it to
 * HttpServiceUtil: kinds, courses, chapters, chapter detail, km detail, and the two updates
 * collect and study. Each adds user_id only when HomeLoginUtils.isLoginNoSkip() is true, so a
 * logged-out caller still sends the request, just without that key. The four reads are GET calls
 * parsed into the bean classes, as one object or as a list. The two updates use
 * getDataReturnResultNew with no bean type and take a raw listener.
 */
package com.zaldatra.wskj.function.daibei.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterDetailBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiCourseBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiKindsBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiKmDetailBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaibeiRequest {
    public static void getDaibeiKinds(OnHttpServiceListener<DaibeiKindsBean> listener) {
        Map<String, Object> map = new HashMap<>();
        // user_id is read from the UserBean singleton at call time; when not logged in the key is
        // left out rather than sent empty.
        if (HomeLoginUtils.isLoginNoSkip())
            map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObjectNew(map, "https://api.course.example", "/api/v1/kmKinds", HttpServiceUtil.RequestEnum.get, DaibeiKindsBean.class, listener);
    }

    /**
     * kindId goes into the map as given; HashMap accepts a null value, so a null id is still put
     * under kind_id.
     */
    public static void getDaibeiCourses(String kindId, OnHttpServiceListener<List<DaibeiCourseBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip())
            map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id", kindId);
        // Array form: the listener gets a List of DaibeiCourseBean, not a single object.
        HttpServiceUtil.getDataReturnArrayNew(map, "https://api.course.example", "/api/v1/kmIndex", HttpServiceUtil.RequestEnum.get, DaibeiCourseBean.class, listener);
    }

    public static void getDaibeiChapters(String courseId, OnHttpServiceListener<List<DaibeiChapterBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip())
            map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        HttpServiceUtil.getDataReturnArrayNew(map, "https://api.course.example", "/api/v1/kmChapters", HttpServiceUtil.RequestEnum.get, DaibeiChapterBean.class, listener);
    }

    /**
     * Result arrives as one DaibeiChapterDetailBean holding the four grouped PointBean lists.
     */
    public static void getDaibeiChapterDetail(String courseId, String chapterId, OnHttpServiceListener<DaibeiChapterDetailBean> listener) {
        Map<String, Object> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip())
            map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        map.put("chapter_id", chapterId);
        HttpServiceUtil.getDataReturnObjectNew(map, "https://api.course.example", "/api/v1/userChapterKm", HttpServiceUtil.RequestEnum.get, DaibeiChapterDetailBean.class, listener);
    }

    public static void getDaibeiKMDeatil(String courseId, String chapterId, String kmId, OnHttpServiceListener<DaibeiKmDetailBean> listener) {
        Map<String, Object> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip())
            map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        map.put("chapter_id", chapterId);
        map.put("km_id", kmId);
        HttpServiceUtil.getDataReturnObjectNew(map, "https://api.course.example", "/api/v1/kmDetail", HttpServiceUtil.RequestEnum.get, DaibeiKmDetailBean.class, listener);
    }

    /**
     * isCollect is sent as given under iscollect; nothing here checks its value.
     */
    public static void daibeiKMCollect(String courseId, String chapterId, String kmId, String isCollect, OnHttpServiceListener listener) {
        Map<String, Object> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip())
            map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        map.put("chapter_id", chapterId);
        map.put("km_id", kmId);
        map.put("iscollect", isCollect);
        // Unlike the reads, no RequestEnum or result class is passed.
        HttpServiceUtil.getDataReturnResultNew(map, "https://api.course.example", "/api/v1/collectKm", listener);
    }

    /**
     * Same parameters as daibeiKMCollect, except that isok replaces iscollect and the path
     * differs.
     */
    public static void daibeiKMStudy(String courseId, String chapterId, String kmId, String isOk, OnHttpServiceListener listener) {
        Map<String, Object> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip())
            map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        map.put("chapter_id", chapterId);
        map.put("km_id", kmId);
        map.put("isok", isOk);
        HttpServiceUtil.getDataReturnResultNew(map, "https://api.course.example", "/api/v1/studyKm", listener);
    }
}
