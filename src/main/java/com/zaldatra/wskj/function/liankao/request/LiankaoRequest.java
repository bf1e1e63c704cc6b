/*
 * Sends requests for provinces, goods, personal exam info, scores and exam files to one fixed API
 * host. Each goes through HttpServiceUtil.getDataReturnObjectNew, which delivers a bean of the
 * given class to the listener. Province-scoped calls read the province id from LiankaoConfig at
 * call time, so they use whatever province is stored there when called. User-scoped calls add
 * user_id from the UserBean singleton, and no call here adds client_type.
 */
package com.zaldatra.wskj.function.liankao.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.liankao.LiankaoConfig;
import com.zaldatra.wskj.function.liankao.bean.LiankaoExanAnlyTotalBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoGoodsTotalBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoOrderPersonalInfoBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoResultDetailBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoResultTotalBean;
import com.zaldatra.wskj.function.liankao.bean.ProvinceTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class LiankaoRequest {
    /**
     * 获取联考各个省
     */
    public static void getProvinces(OnHttpServiceListener<ProvinceTotalBean> listener) {

        // Sends null params, so this is a GET with no values of its own; the result is parsed into
        // ProvinceTotalBean.
        HttpServiceUtil.getDataReturnObjectNew(null, "https://exam-api.example", "/api/v1/lkProvince", HttpServiceUtil.RequestEnum.get, ProvinceTotalBean.class, listener);
    }

    /**
     * Takes the province id as an argument instead of reading LiankaoConfig, so a home page can be
     * loaded for a province other than the stored one.
     */
    public static void getProvinceHome(String province_id, OnHttpServiceListener<HomeDataBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("province_id", province_id);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://exam-api.example", "/api/v1/unitedExam/home", HttpServiceUtil.RequestEnum.get, HomeDataBean.class, listener);
    }

    /**
     * 获取各省联考商品列表
     *
     * @param page     页码
     * @param listener 监听器
     */
    public static void getProvinceGoods(int page, OnHttpServiceListener<LiankaoGoodsTotalBean> listener) {
        // Only the page number comes from the caller; the province is read from LiankaoConfig at
        // call time.
        Map<String, Object> params = new HashMap<>();
        params.put("province_id", LiankaoConfig.getLiankaoProvinceId());
        params.put("page", page);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://exam-api.example", "/api/v1/unitedExam/index", HttpServiceUtil.RequestEnum.get, LiankaoGoodsTotalBean.class, listener);
    }

    /**
     * 生成考生准考证信息
     *
     * @param name     姓名
     * @param orderId  订单id
     * @param listener 监听器
     */
    public static void getPersonalExaminfo(String name, String orderId, OnHttpServiceListener<LiankaoOrderPersonalInfoBean> listener) {
        // Sent as POST with the name and order id. getOrderPersonalExaminfo fetches the same
        // LiankaoOrderPersonalInfoBean by order id only, with GET.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("name", name);
        params.put("order_id", orderId);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://exam-api.example", "/api/v1/unitedExam/generatePersonalExamInfo",
                HttpServiceUtil.RequestEnum.post, LiankaoOrderPersonalInfoBean.class, listener);
    }


    public static void getOrderPersonalExaminfo(String orderId, OnHttpServiceListener<LiankaoOrderPersonalInfoBean>
            listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("order_id", orderId);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://exam-api.example", "/api/v1/unitedExam/personalInfo",
                HttpServiceUtil.RequestEnum.get, LiankaoOrderPersonalInfoBean.class, listener);
    }

    public static void getLiankaoResult(int page, String year, String month, OnHttpServiceListener<LiankaoResultTotalBean> listener) {
        // year and month go out as syear and smonth, alongside the page number and the stored
        // province.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("page", page);
        params.put("province_id", LiankaoConfig.getLiankaoProvinceId());
        params.put("syear", year);
        params.put("smonth", month);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://exam-api.example", "/api/v1/unitedExam/score/person", HttpServiceUtil.RequestEnum.get, LiankaoResultTotalBean.class, listener);
    }

    public static void getLiankaoResultDetail(String course_id, String paper_id, String exam_id, String student_id, OnHttpServiceListener<LiankaoResultDetailBean> listener) {
        // student_id is sent under the key examcode, the same key LiankaoExamRequest uses for the
        // login name and the exam timer.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("province_id", LiankaoConfig.getLiankaoProvinceId());
        params.put("course_id", course_id);
        params.put("paper_id", paper_id);
        params.put("exam_id", exam_id);
        params.put("examcode", student_id);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://exam-api.example", "/api/v1/unitedExam/examInfo", HttpServiceUtil.RequestEnum.get, LiankaoResultDetailBean.class, listener);
    }

    public static void getLiankaoExamAnly(String course_id, String year, String begin_month, OnHttpServiceListener<LiankaoExanAnlyTotalBean> listener) {
        // year and begin_month go out as syear and smonth, the same keys getLiankaoResult uses,
        // together with the course id.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("province_id", LiankaoConfig.getLiankaoProvinceId());
        params.put("course_id", course_id);
        params.put("syear", year);
        params.put("smonth", begin_month);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://exam-api.example", "/api/v1/unitedExam/examFiles", HttpServiceUtil.RequestEnum.get, LiankaoExanAnlyTotalBean.class, listener);
    }
}
