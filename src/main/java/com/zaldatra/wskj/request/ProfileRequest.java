/*
 * Requests the learning-data course summary and a paged, filterable list of materials for the
 * current user. getProfileData reads the selected exam year and course id from shared preferences
 * at call time, so those choices must be stored beforehand to take effect.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.CourseYearsTotalBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class ProfileRequest {
    public static void getProfileCourseData(OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(map, "/getLearningDataCourse", CourseYearsTotalBean.class, listener);
    }

    /**
     * 获取资料
     * @param page 页码
     * @param keyword 查询关键词
     * @param stime 开始时间
     * @param etime 结束时间
     * @param listener 回调监听
     */
    public static void getProfileData(int page, String keyword, String stime, String etime, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("page", page + "");
        map.put("limit", "10");
        // year and course_id travel together: the course id is sent only when a year is stored,
        // and is skipped along with it otherwise, even if an id is stored.
        String year = SPUtil.getShareStringData("STUDY_YEARS_SELECT");//考试年份
        int courseId = SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID");//课程id
        if(!TextUtils.isEmpty(year)){
            map.put("year",year);
            map.put("course_id",courseId+"");
        }
        // The keyword and both time bounds are optional, and null or empty values are dropped
        // instead of sent as blanks.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(stime)) {
            map.put("stime", stime);
        }
        if (!TextUtils.isEmpty(etime)) {
            map.put("etime", etime);
        }
        HttpServiceUtil.getDataReturnObject(map, "/getLearningDatas", ProfileListBean.class, listener);
    }
}
