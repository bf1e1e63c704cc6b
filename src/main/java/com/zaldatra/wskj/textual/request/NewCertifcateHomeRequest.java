/*
 * Fetches the data for the new course home page: the header section with exam categories and
 * adverts, and the free trial course list for a kind and course. Both requests add the user id
 * only when someone is logged in.
 */
package com.zaldatra.wskj.textual.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取新版课程首页的tab接口
 */
public class NewCertifcateHomeRequest {

    /**
     * 获取头部的考试类别、广告等信息
     *
     * @param listener listener
     */
    public static void getNewCertificateHomeData(OnHttpServiceListener<NewCertificateHomeBean> listener) {
        String path = "/getNewAppTab1V3";

        // When no user is logged in, this map stays empty and the request carries no parameters.
        Map<String, String> nv = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            nv.put("user_id", UserBean.getInstance().user_id);
        }

        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, NewCertificateHomeBean.class, listener);

    }

    /**
     * 获取免费试听的课程数据
     *
     * @param kindId        kindId
     * @param courseId      courseId
     * @param listener      listener
     */
    public static void getFreeCourseList(String kindId, String courseId,
                                         OnHttpServiceListener<VEHomeStudyCourseBean> listener) {
        // Endpoint of the free trial courses.
        String path = "/getKindVideosuitTab1V1";

        // user_id is optional, so free trial courses load for logged-out users too.
        Map<String, String> nv = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            nv.put("user_id", UserBean.getInstance().user_id);
        }
        nv.put("kind_id", kindId);
        nv.put("course_id", courseId);

        // Parses into the same VEHomeStudyCourseBean as the in-progress course list in
        // CourseRequest.
        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, VEHomeStudyCourseBean.class, listener);

    }

}
