/*
 * Wraps the exam and question-paper calls: listing exams, checking an exam, loading its questions
 * and timer, uploading answer images, submitting answers, fetching reports, incrementing usage
 * counters, and fetching an upload STS token. Most methods build a fresh map with the partner code
 * and hand it to HttpServiceUtil, which parses typed responses into beans. getUploadStsToken is
 * the only method that adds no partner code. getCourseExamList switches both path and HTTP method
 * on SchoolMergerConfig.isStudent. topicUploadFile wraps the caller's listener so that every
 * outcome is delivered on the UI thread. The submit, report and counter methods merge
 * caller-supplied maps first and put fixed keys after them, so the fixed keys win on any
 * collision.
 */
package com.zaldatra.wskj.function.school_merger.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionSubmitBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.ExamTimeBean;
import com.zaldatra.wskj.function.school_merger.bean.ExamTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.UploadStsTokenBean;
import com.zaldatra.wskj.function.school_merger.enums.ExamTabEnum;
import com.zaldatra.wskj.function.school_merger.enums.TopicSubmitTypeEnum;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamRequest {

    /**
     * 获取考试
     *
     * @param pageIndex             页码
     * @param courseId              课程id
     * @param examName              考试名
     * @param policeType            考试类型
     * @param courseType            考试状态
     * @param examTabEnum           考试类型TabEnum
     * @param onHttpServiceListener 回调监听
     */
    public static void getCourseExamList(int pageIndex, String courseId, String examName, String policeType,
                                         String courseType, ExamTabEnum examTabEnum,
                                         OnHttpServiceListener<ExamTotalBean> onHttpServiceListener) {
        // Page size is fixed at 20. examName, policeType and courseType go under the keys exam,
        // exam_type and exam_state. examTabEnum must be non-null because getValue() is called on
        // it.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("page", pageIndex);
        requestMap.put("limit", 20);
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("exam", examName);
        requestMap.put("exam_type", policeType);
        requestMap.put("exam_state", courseType);
        requestMap.put("app_tab", examTabEnum.getValue());
        String phpDomain = "https://api.school.example";
        String url;
        HttpServiceUtil.RequestEnum requestEnum;
        // Students get their own exam list over POST, and any other role gets the admin exam index
        // over GET; both are parsed into ExamTotalBean, so both responses must fit that shape.
        if (SchoolMergerConfig.isStudent()) {
            requestEnum = HttpServiceUtil.RequestEnum.post;
            url = "/school/learn/myExamList";
        } else {
            requestEnum = HttpServiceUtil.RequestEnum.get;
            url = "/school/admin/exam/index";
        }
        HttpServiceUtil.getDataReturnObjectNew(requestMap, phpDomain, url,
                requestEnum, ExamTotalBean.class, onHttpServiceListener);
    }

    /**
     * 检测考试信息
     *
     * @param examId   考试Id
     * @param listener 回调监听
     */
    public static void checkExam(String examId, OnHttpServiceListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestParams.put("exam_id", examId);
        String url = "https://api.school.example";
        // The check's outcome is passed raw to the listener, not parsed into a bean.
        HttpServiceUtil.getDataReturnResultNew(requestParams, url, "/school/topic/userExamCheck", listener);
    }

    /**
     * 获取问题 列表
     *
     * @param courseId 课程ID
     * @param paperId  试卷ID
     * @param flag     Tab类型
     * @param examId   考试ID
     * @param hwId     试题ID
     * @param listener 回调监听
     */
    public static void getTopics(String courseId, String paperId, String flag, String examId, String hwId,
                                 OnHttpServiceListener<TopicTotalBean> listener) {
        // All five ids are put unconditionally, so a null argument is stored as a null map value;
        // flag is the tab type per the Javadoc.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("paper_id", paperId);
        requestMap.put("flag", flag);
        requestMap.put("exam_id", examId);
        requestMap.put("hw_id", hwId);
        String url = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestMap, url, "/school/topic/getPaperTopic", HttpServiceUtil.RequestEnum.post,
                TopicTotalBean.class, listener);
    }

    /**
     * 获取考试考试信息
     *
     * @param examId   考试ID
     * @param listener 回调监听
     */
    public static void getExamTime(String examId, OnHttpServiceListener<ExamTimeBean> listener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("exam_id", examId);
        String url = "https://api.school.example";
        // Only the exam id and partner code are sent, and the parsed ExamTimeBean comes back
        // through the listener.
        HttpServiceUtil.getDataReturnObjectNew(requestMap, url, "/school/topic/examTimer", HttpServiceUtil.RequestEnum.post,
                ExamTimeBean.class, listener);
    }

    /**
     * 上传图片文件
     *
     * @param file     文件
     * @param state    类型
     * @param params   参数
     * @param topicId  试题ID
     * @param subId    子题ID
     * @param listener 监听
     */
    public static void topicUploadFile(File file, String state, Map<String, String> params,
                                       String topicId, String subId,
                                       OnHttpServiceListener listener) {
        // course_id is read from params, so params must be non-null or the get call throws
        // NullPointerException; user_id comes from the UserBean singleton.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", UserBean.getInstance().user_id);
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestParams.put("topic_id", topicId);
        requestParams.put("sub_id", subId);
        requestParams.put("course_id", params.get("course_id"));
        String url = "https://api.school.example";
        // The inner listener translates the raw response for the caller and posts every callback
        // through WSKJApplication.runOnUiThread.
        HttpServiceUtil.getDataReturnResult(requestParams, null, file, url, "/school/topic/upload",
                new OnHttpServiceListener<String>() {
                    @Override
                    public void result(String resultJson) {
                        // Stays false on an empty response, malformed JSON or a missing fnm, and
                        // each of these ends in the generic upload-failed error below.
                        boolean isSuccess = false;
                        if (!TextUtils.isEmpty(resultJson)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                // optString yields an empty string for a missing key, so a
                                // response without fnm counts as a failure, while an empty
                                // file_name does not affect success.
                                final String url = jsonObject.optString("fnm");
                                final String urlName = jsonObject.optString("file_name");
                                if (!TextUtils.isEmpty(url)) {
                                    if (listener != null) {
                                        WSKJApplication.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The list holds exactly two items, the fnm value at
                                                // index 0 and the file_name value at index 1; for
                                                // example, fnm x and file_name y yield [x, y].
                                                List<String> pathList = new ArrayList<>();
                                                pathList.add(url);
                                                pathList.add(urlName);
                                                listener.result(pathList);
                                            }
                                        });
                                    }
                                    // Set even when listener is null, so a successful upload with
                                    // no listener raises no error.
                                    isSuccess = true;
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged here; isSuccess stays false, so
                                // the failure branch below reports it.
                                e.printStackTrace();
                            }
                        }
                        if (!isSuccess) {
                            if (listener != null) {
                                WSKJApplication.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.error("文件上传失败"); // 直接返回
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void error(final String errorMsg) {
                        // Transport errors are forwarded with their message unchanged, on the UI
                        // thread.
                        if (listener != null) {
                            WSKJApplication.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.error(errorMsg); // 直接返回
                                }
                            });
                        }
                    }

                    @Override
                    public void notNet(final String errorMsg) {
                        // Forwarded through notNet rather than error, so the caller can tell a
                        // missing connection apart from other failures.
                        if (listener != null) {
                            WSKJApplication.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.notNet(errorMsg); // 直接返回
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 试题报告 收卷上报
     *
     * @param bqQuestionTotalBean 总试题数据
     * @param operateType         操作类型
     * @param listener            回调监听
     */
    public static void submitTopics(BQQuestionTotalBean bqQuestionTotalBean, String operateType,
                                    OnHttpServiceListener listener) {
        // 填写的答案集合
        Map<String, Map<String, Map<String, BQQuestionSubmitBean>>> answerListMap = BQQuestionReportRequest
                .getAnswerMap(bqQuestionTotalBean);

        Map<String, Object> requestParams = new HashMap<>();
        // Caller-defined words are merged first so that the fixed keys below override any entry of
        // the same name.
        requestParams.putAll(bqQuestionTotalBean.selfDefineBean.selfWordMap);
        requestParams.put("submit", operateType);
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());
        Gson gson = new Gson();
        // Gson serialises the nested answer map into one JSON string, which is sent as a single
        // value.
        requestParams.put("answer_list", gson.toJson(answerListMap)); // 答案列表
        String url = "https://api.school.example";
        // This overload always targets the fixed submit-exam path, whereas the enum overload takes
        // its path from selfDefineBean.submitUrl.
        HttpServiceUtil.getDataReturnResultNew(requestParams, url, "/school/topic/submitExam", listener);
    }

    /**
     * 获取 报告或解析报告
     *
     * @param wordMap         报告参数
     * @param reportInterface 接口地址
     * @param listener        回调监听
     */
    public static void getTopicsReport(Map<String, String> wordMap, String reportInterface,
                                       OnHttpServiceListener<TopicTotalBean> listener) {
        Map<String, Object> requestParams = new HashMap<>();
        // wordMap goes in first so that partnercode below wins on a clash; reportInterface is the
        // path, which the caller chooses to get a report or its analysis.
        requestParams.putAll(wordMap);
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());

        String url = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestParams, url, reportInterface,
                HttpServiceUtil.RequestEnum.post, TopicTotalBean.class, listener);
    }

    /**
     * 考试裁剪使用次数加 1
     *
     * @param cropCountMap 裁剪次数参数
     */
    public static void addExamCutCount(Map<String, String> cropCountMap, OnHttpServiceListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        // The caller's map says what to count, and partnercode is added last so it overrides any
        // caller entry with that key.
        requestParams.putAll(cropCountMap);
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());

        String url = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestParams, url, "/school/topic/incCutNumbers", listener);
    }

    /**
     * 开启ai次数累计
     *
     * @param aiWordMap 报告参数
     * @param listener  回调监听
     */
    public static void incAiCheckCounts(Map<String, String> aiWordMap, OnHttpServiceListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        // Follows the same merge order as addExamCutCount: caller words first, partnercode last.
        requestParams.putAll(aiWordMap);
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());

        String url = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestParams, url, "/school/topic/incAiCheckCounts", listener);
    }

    /**
     * 试题报告 收卷上报
     *
     * @param bqQuestionTotalBean 总试题数据
     * @param tsteEnum            试题提交类型枚举
     * @param bqQuestionBean      单题数据，为空时提交全部答案
     * @param listener            回调监听
     */
    public static void submitTopics(BQQuestionTotalBean bqQuestionTotalBean, TopicSubmitTypeEnum tsteEnum,
                                    BQQuestionTypeBean.BQQuestionBean bqQuestionBean, OnHttpServiceListener listener) {
        String answerListStr;
        // With a single question, only its answers are sent, keyed by Integer. With null, every
        // answer in bqQuestionTotalBean is collected and keyed by String, as in the other
        // submitTopics.
        if (bqQuestionBean != null) {
            Map<Integer, Map<String, Map<String, BQQuestionSubmitBean>>> answerListMap = BQQuestionReportRequest
                    .getAProblemAnswerMap(bqQuestionBean);
            Gson gson = new Gson();
            answerListStr = gson.toJson(answerListMap);
        } else {
            // 填写的答案集合
            Map<String, Map<String, Map<String, BQQuestionSubmitBean>>> answerListMap = BQQuestionReportRequest
                    .getAnswerMap(bqQuestionTotalBean);
            Gson gson = new Gson();
            answerListStr = gson.toJson(answerListMap);
        }

        Map<String, Object> requestParams = new HashMap<>();
        // selfWordMap goes in first, so partnercode, user_id and answer_list override any
        // same-named entries in it.
        requestParams.putAll(bqQuestionTotalBean.selfDefineBean.selfWordMap);
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestParams.put("user_id", UserBean.getInstance().user_id);
        // submit is added only when tsteEnum is given; with null, any submit value already in
        // selfWordMap is left in place.
        if (tsteEnum != null) {
            requestParams.put("submit", tsteEnum.value);
        }
        requestParams.put("answer_list", answerListStr); // 答案列表
        String url = "https://api.school.example";
        // The path comes from selfDefineBean.submitUrl, so this one method serves any paper whose
        // bean carries a submit URL.
        HttpServiceUtil.getDataReturnResultNew(requestParams, url, bqQuestionTotalBean.selfDefineBean.submitUrl,
                listener);
    }

    public static void getUploadStsToken(Map<String, String> requestParams, FunctionTypeEnum functionTypeEnum,
                                         OnHttpServiceListener<UploadStsTokenBean> listener) {
        Map<String, Object> requestMap = new HashMap<>();
        // The caller's params are copied as given; unlike every other call in this class, no
        // partner code is added.
        requestMap.putAll(requestParams);

        String url = "https://api.school.example";
        String uploadToken;
        // Only learningCenter uses the ebook token path; every other FunctionTypeEnum value, and
        // null, falls through to the school path.
        if(functionTypeEnum== FunctionTypeEnum.learningCenter){
            uploadToken = "/api/v1/ebook/topic/getUploadStsToken";
        }else{
            uploadToken = "/school/common/getUploadStsToken";
        }

        HttpServiceUtil.getDataReturnObjectNew(requestMap, url, uploadToken,
                HttpServiceUtil.RequestEnum.post, UploadStsTokenBean.class, listener);
    }
}
