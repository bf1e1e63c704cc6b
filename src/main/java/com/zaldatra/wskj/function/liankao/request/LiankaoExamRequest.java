/*
 * Builds parameter maps and sends exam requests through HttpServiceUtil to the base held in
 * LiankaoConfig.URL_BASE_LIANKAO_MODE, with a bean class for the listener's result. Most calls add
 * client_type "app" and the current user_id from the UserBean singleton, but getExamTime sends
 * only the exam id and examcode. uploadFiles works differently: it sends files through the
 * raw-result call, parses the JSON itself with fastjson, and posts every callback onto the UI
 * thread.
 */
package com.zaldatra.wskj.function.liankao.request;

import com.alibaba.fastjson.JSON;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.liankao.LiankaoConfig;
import com.zaldatra.wskj.function.liankao.bean.LiankaoGoodsTotalBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoUploadFileResultBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoUserBean;
import com.zaldatra.wskj.function.school_merger.bean.ExamTimeBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录，试卷请求
 */

public class LiankaoExamRequest {
    /**
     * 登录
     *
     * @param username username
     * @param pwd      pwd
     */
    public static void examLogin(String username, String pwd, OnHttpServiceListener<LiankaoUserBean> listener) {
        // The typed username goes out under the key examcode, and the response is parsed as
        // LiankaoUserBean.
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", "app");
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("examcode", username);
        params.put("password", pwd);
        HttpServiceUtil.getDataReturnObjectNew(params, LiankaoConfig.URL_BASE_LIANKAO_MODE, "/exam/login", HttpServiceUtil.RequestEnum.post, LiankaoUserBean.class, listener);
    }

    /**
     * Fetches one page of the exam list with GET and parses it into the PageBean nested in
     * LiankaoGoodsTotalBean.
     */
    public static void getExamList(int page, OnHttpServiceListener<LiankaoGoodsTotalBean.PageBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", "app");
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("page", page);
        HttpServiceUtil.getDataReturnObjectNew(params, LiankaoConfig.URL_BASE_LIANKAO_MODE, "/exam/examList", HttpServiceUtil.RequestEnum.get, LiankaoGoodsTotalBean.PageBean.class, listener);
    }

    /**
     * Uses getDataReturnResultNew with no bean class, unlike the other requests here, and takes a
     * raw-typed listener.
     */
    public static void checkExam(String exam_id, OnHttpServiceListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", "app");
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("exam_id", exam_id);
        HttpServiceUtil.getDataReturnResultNew(params, LiankaoConfig.URL_BASE_LIANKAO_MODE, "/exam/lk/userExamCheck", HttpServiceUtil.RequestEnum.get, listener);
    }

    /**
     * Posts the four ids together with the user id; the topics come back as a TopicTotalBean.
     */
    public static void getExamTopics(String province_id, String course_id, String paper_id, String exam_id, OnHttpServiceListener<TopicTotalBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", "app");
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("province_id", province_id);
        params.put("course_id", course_id);
        params.put("paper_id", paper_id);
        params.put("exam_id", exam_id);
        HttpServiceUtil.getDataReturnObjectNew(params, LiankaoConfig.URL_BASE_LIANKAO_MODE, "/exam/lk/paperTopic", HttpServiceUtil.RequestEnum.post, TopicTotalBean.class, listener);
    }

    // 获取考试剩余时间
    public static void getExamTime(String exam_id, String examcode, OnHttpServiceListener<ExamTimeBean> listener) {
        // No client_type or user_id is added here; only the exam id and examcode are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("examcode", examcode);
        params.put("exam_id", exam_id);
        HttpServiceUtil.getDataReturnObjectNew(params, LiankaoConfig.URL_BASE_LIANKAO_MODE, "/exam/examTimer", HttpServiceUtil.RequestEnum.get, ExamTimeBean.class, listener);
    }

    /**
     * The caller supplies string params, local file paths and the endpoint path uri. The strings
     * "file[" and "]" and the number 0 are passed to HttpServiceUtil together with the paths.
     */
    public static void uploadFiles(Map<String, String> params, List<String> paths, String uri, final OnHttpServiceListener<LiankaoUploadFileResultBean> listener) {
        HttpServiceUtil.getDataReturnResult(params, paths, "file[", 0, "]", null,
                LiankaoConfig.URL_BASE_LIANKAO_MODE, uri, new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        // Each callback is posted to the UI thread, so the caller's listener may
                        // touch views, and the null check on it runs at delivery time.
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    // String.valueOf turns the raw data into text, and fastjson
                                    // then maps that text into LiankaoUploadFileResultBean.
                                    LiankaoUploadFileResultBean resultBean = JSON.parseObject(String.valueOf(data), LiankaoUploadFileResultBean.class);
                                    listener.result(resultBean);
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String info) {
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.error(info);
                                }
                            }
                        });
                    }

                    @Override
                    public void notNet(String info) {
                        // The no-network case reaches the caller through error, because the typed
                        // listener is only given result and error here.
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.error(info);
                                }
                            }
                        });
                    }
                });
    }
}
