/*
 * Builds the daily-practice requests for the task list, the data of chosen days and a month's
 * calendar. Each call starts from the map returned by VocationalEducationConfig.getMap() rather
 * than an empty one, adds its own parameters, and, where a url argument is accepted, lets the
 * caller replace the default endpoint.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.DailyTaskTotalBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.Map;

/**
 * Describe:每日一练
 */
public class DailyTaskRequest {

    /**
     * 获取每日一练答题时间列表及小云老师列表
     * @param day 日期，为空时不传
     * @param url 接口路径，为空时使用默认接口
     */
    public static void getTaskList(final String day, String url, final OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getMap();
        // day is added only when non-empty, so a null or empty day leaves the key out of the
        // request.
        if (!TextUtils.isEmpty(day)) {
            map.put("day", day);
        }
        // An empty url picks the built-in full address; otherwise the base address and the given
        // path go to the overload that takes them separately.
        if (TextUtils.isEmpty(url)) {
            HttpServiceUtil.getDataReturnObject(map, "https://app.courses.example/getTaskList", DailyTaskTotalBean.class, listener);
        } else {
            HttpServiceUtil.getDataReturnObject(map, "https://app.courses.example", url, DailyTaskTotalBean.class, listener);
        }
    }

    /**
     * 获取每日一练天数内的数据
     * @param day 日期
     * @param tids 当日列表ID，用逗号隔开
     * @param cids 当日课程ID，用逗号隔开
     * @param ctids 当日小云老师列表ID，用逗号隔开
     * @param url 接口路径，为空时使用默认接口
     */
    public static void getAppointTaskList(final String day, String tids, String cids,
                                          String ctids, String url, final OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("user_id", UserBean.getInstance().user_id);
        // Unlike getTaskList, day and the three id lists are put in unconditionally, even when
        // null or empty.
        map.put("day", day);
        map.put("tids", tids);
        map.put("cids", cids);
        map.put("ctids", ctids);
        if (TextUtils.isEmpty(url)) {
            HttpServiceUtil.getDataReturnResult(map, "https://app.courses.example/getAppointTaskList", listener);
        } else {
            HttpServiceUtil.getDataReturnResult(map, "https://app.courses.example", url, listener);
        }
    }

    /**
     * 获取某个月日历数据
     * @param day 日期
     */
    public static void getCalendarList(final String day, final OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("day", day);
        // The response is parsed as the nested MonthTotalBean type rather than DailyTaskTotalBean
        // itself.
        HttpServiceUtil.getDataReturnObject(map, "https://app.courses.example/getCalendarList", DailyTaskTotalBean.MonthTotalBean.class, listener);
    }
}
