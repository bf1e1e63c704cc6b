/*
 * Static wrappers that send course-product calls through HttpServiceUtil and pass each parsed
 * reply to the caller's listener. They cover product detail and the video chapter lists by product
 * code, plus the activation flow of tips and code check. Four of the five calls read user_id from
 * the UserBean singleton at the moment the request is built. Each call builds its own parameter
 * map, and nothing is kept between calls.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.revisiontwo.bean.CourseKzChapterListBean;
import com.zaldatra.wskj.function.revisiontwo.bean.CourseMcChapterListBean;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VEActivationTotalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程商品-课程
 */
public class CoursesGoodsRequest {

    /**
     * [课程产品详情]
     *
     * @param couesesCoder 商品code
     * @param listener
     */
    public static void getCoursesGoodsDetail(String couesesCoder, OnHttpServiceListener<CoursesGoodsTotalBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("code", couesesCoder);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", "/api/v1/shop/productDetails",
                HttpServiceUtil.RequestEnum.get, CoursesGoodsTotalBean.class, listener);
    }

    /**
     * [获取激活码提示信息]
     *
     * @param listener
     */
    public static void getActivationTip(OnHttpServiceListener<VEActivationTotalBean> listener) {
        // Uses the older getDataReturnObject, which takes a String-valued map and no RequestEnum,
        // on a different host from the other calls here.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(param, "https://app.studyapp.example", "/getAppActivationList",
                VEActivationTotalBean.class, listener);
    }

    /**
     * [激活码页面验证]
     *
     * @param code  激活码
     * @param couesesCoder 商品编号
     * @param listener
     */
    public static void activationCode(String code, String couesesCoder,OnHttpServiceListener listener) {
        // The only POST in this class; it goes through getDataReturnDataAll with a raw listener
        // and no bean class, unlike the other calls.
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        param.put("code", code);
        param.put("product_code", couesesCoder);
        HttpServiceUtil.getDataReturnDataAll(param, "https://php.studyapp.example", "/api/v1/shop/activationCode",
                HttpServiceUtil.RequestEnum.post, listener);
    }

    /**
     * [课程产品视频章节列表-mc]
     *
     * @param couesesCoder 商品code
     * @param listener
     */
    public static void getCourseMcChapter(String couesesCoder, OnHttpServiceListener<CourseMcChapterListBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        param.put("code", couesesCoder);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", "/api/v1/shop/getMcVideoChaptersV2",
                HttpServiceUtil.RequestEnum.get, CourseMcChapterListBean.class, listener);
    }

    /**
     * [课程产品视频章节列表-开卷]
     *
     * @param couesesCoder 商品code
     * @param listener
     */
    public static void getCourseKzChapter(String couesesCoder, OnHttpServiceListener<CourseKzChapterListBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        // The Kz chapter list sends the product code under the key vsuit_id, while the Mc list
        // sends it under code.
        param.put("vsuit_id", couesesCoder);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", "/api/v1/shop/getVsuitChapters",
                HttpServiceUtil.RequestEnum.get, CourseKzChapterListBean.class, listener);
    }


}
