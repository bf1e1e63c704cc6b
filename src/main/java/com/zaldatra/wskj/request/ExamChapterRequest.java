/*
 * Builds the exam-practice requests: chapter lists, paper questions, favourites, answer submission
 * and results for chapter papers, special training and course-synced exercises, plus question
 * error reports. Most methods put user_id from UserBean into a fresh HashMap, and many add the
 * year and course selection read through SPUtil, before calling HttpServiceUtil. The three submit
 * methods share getAnswerJson, which flattens the question beans into one JSON array sent as
 * answer_list, so each bean's user_answer must already hold the answer before submission. No state
 * is kept between calls.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;
import android.util.Log;

import com.zaldatra.wskj.bean.CoursePaperBean;
import com.zaldatra.wskj.bean.PaperResultBean;
import com.zaldatra.wskj.bean.PaperTopicBean;
import com.zaldatra.wskj.bean.QuestionSubmitBean;
import com.zaldatra.wskj.bean.SpeciaPaperResultBean;
import com.zaldatra.wskj.bean.SpecialPaperBean;
import com.zaldatra.wskj.bean.TopicBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.bean.VideoErrorParasBean;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.QuestionServiceUrlUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:应试请求
 */
public class ExamChapterRequest {

    //===================================章节练习===================================
    /**
     * 获取章节列表
     */
    public static void getCgapterList(String loadUrl, Class clazz, final OnHttpServiceListener listener) {
        // The endpoint and response class are chosen by the caller, so the same three parameters
        // serve any chapter-list path.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        HttpServiceUtil.getDataReturnObject(map, loadUrl, clazz, listener);
    }

    /**
     * Same as the overload above, with cid and question_type added only when non-empty; null or
     * empty values leave those keys out.
     */
    public static void getCgapterList(String cid, String questtionType, String loadUrl, Class clazz, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        }
        if (!TextUtils.isEmpty(questtionType)) {
            map.put("question_type", questtionType);
        }
        HttpServiceUtil.getDataReturnObject(map, loadUrl, clazz, listener);
    }

    /**
     * 获取试卷试题
     * @param paperId 试卷Id
     * @param paperToken 试卷令牌
     */
    public static void getPaperTopic(int paperId, String paperToken, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        String year = SPUtil.getShareStringData("STUDY_YEARS_SELECT");
        // An empty or missing year falls back to the literal "2020" instead of being sent empty.
        map.put("year", TextUtils.isEmpty(year) ? "2020" : year);
        int courseId = SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID");
        // A saved course id of 0 is replaced by 1; any other value, such as 7, is sent as is.
        map.put("course_id", (courseId == 0 ? 1 : courseId) + "");
        map.put("paper_id", paperId + "");
        map.put("paper_token", paperToken);
        HttpServiceUtil.getDataReturnObject(map, "/getPaperTopics", PaperTopicBean.class, listener);
    }

    /**
     * 试题收藏与取消
     * @param topicId 试题Id
     * @param isCollect 状态：0=>取消；1=>收藏
     */
    public static void questionCollect(int topicId, int isCollect, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("topic_id", topicId + "");
        // isCollect is sent as given; nothing here restricts it to 0 or 1.
        map.put("is_collect", isCollect + "");
        HttpServiceUtil.getDataReturnResult(map, "/userCollectTopic", listener);
    }

    /**
     * 提交章节套题答案
     * @param time 开始答题时间
     * @param paperId 试卷Id
     */
    public static void submitPaper(String time, String paperId, List<PaperTopicBean.ExamBean> list,
                                   final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("paper_id", paperId);
        map.put("start_time", time);
        // The answers are serialised before the call so the whole answer set goes out as one
        // answer_list text field.
        String answers = getAnswerJson(list);
        Log.e("------","---1111---"+answers);
        map.put("answer_list", answers);
        HttpServiceUtil.getDataReturnResult(map, "/subAppPaperAnwer", listener);
    }

    /**
     * 获取套题答题结果
     * @param paperId 试卷Id
     */
    public static void getPaperSubmitResult(int paperId, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("paper_id", paperId + "");
        HttpServiceUtil.getDataReturnObject(map, "/getUserPaperResult", PaperResultBean.class, listener);
    }


    //===================================特色专项训练===================================
    /**
     * 获取专项套题试题
     */
    public static void getSpecialPaper(String cid, String topicNums, String questtionType, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        // Each of the three filters is added only when non-empty; null or empty ones are left out
        // entirely.
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        }
        if (!TextUtils.isEmpty(topicNums)) {
            map.put("topic_nums", topicNums);
        }
        if (!TextUtils.isEmpty(questtionType)) {
            map.put("question_type", questtionType);
        }
        // The path comes from QuestionServiceUrlUtil instead of a literal, so changing it there
        // changes this request.
        HttpServiceUtil.getDataReturnObject(map, QuestionServiceUrlUtil.getSpecialTopicsURL(), SpecialPaperBean.class, listener);
    }


    /**
     * 提交专项试题答案
     */
    public static void specialPaperSubmit(List<PaperTopicBean.ExamBean> list, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        // Uses the same answer serialisation as submitPaper, but sends the year and course
        // selection instead of paper_id and start_time.
        String json = getAnswerJson(list);
        Log.e("-----", "------" + json);
        map.put("answer_list", json);
        HttpServiceUtil.getDataReturnResult(map, "/appSpecialsub", listener);
    }

    /**
     * 获取专项套题答题结果
     */
    public static void getSpecialPaperResult(final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        HttpServiceUtil.getDataReturnObject(map, "/getSpecialTopicRes", SpeciaPaperResultBean.class, listener);
    }


    //===================================课程同步练习===================================
    /**
     * 获取课程章节答题
     */
    public static void getCoursePaper(int lessonId, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        // lesson_id narrows the request to one lesson, on top of the usual year and course.
        map.put("lesson_id", lessonId + "");
        HttpServiceUtil.getDataReturnObject(map, "/getChapelTopicDetail", CoursePaperBean.class, listener);
    }

    /**
     * 提交课程同步试题答案
     */
    public static void submitCoursePaper(int lessonId, List<PaperTopicBean.ExamBean> list,
                                         final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        map.put("lesson_id", lessonId + "");
        // answer_list is built inline with the same helper as the other two submit methods.
        map.put("answer_list", getAnswerJson(list));
        HttpServiceUtil.getDataReturnResult(map, "/appChapelsub", listener);
    }

    /**
     * 获取同步课套题答题结果
     */
    public static void getCoursePaperResult(int lessonId, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        map.put("lesson_id", lessonId + "");
        // Both result calls, this and getSpecialPaperResult, parse into SpeciaPaperResultBean;
        // this one adds lesson_id.
        HttpServiceUtil.getDataReturnObject(map, "/getChapelTopicRes", SpeciaPaperResultBean.class, listener);
    }

    /**
     * 获取提交json
     */
    private static String getAnswerJson(List<PaperTopicBean.ExamBean> list) {
        // Walks the exam beans in order and makes one QuestionSubmitBean per question: an ordinary
        // question gives one entry, while type 8 (marked in the code as combination questions)
        // gives one entry per child in topics_two.topics. For example, one ordinary question plus
        // one type 8 question with three children yields four entries. The list, and each bean's
        // topics or topics_two.topics, are read without null checks, so they must be present.
        List<QuestionSubmitBean> submitBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PaperTopicBean.ExamBean examBean = list.get(i);
            if (examBean.type_id == 8) {   // 组合题
                for (int j = 0; j < examBean.topics_two.topics.size(); j++) {
                    TopicBean topicChildBean = examBean.topics_two.topics.get(j);
                    QuestionSubmitBean questionSubmitBean = new QuestionSubmitBean();
                    // Each child entry takes type_id from its parent, so all children go out with
                    // type 8, while sub_id and topic_id come from the child itself.
                    questionSubmitBean.type_id = examBean.type_id;
                    questionSubmitBean.sub_id = topicChildBean.sub_id;
                    questionSubmitBean.topic_id = topicChildBean.topic_id;
                    // An unanswered child is sent with an empty answer rather than skipped, so the
                    // entry count still matches the children.
                    if (!TextUtils.isEmpty(topicChildBean.user_answer)) {
                        // QuestionOptionUtil.getSubmitAnswer converts the stored user_answer into
                        // the submitted form and is only called on non-empty text.
                        questionSubmitBean.answer = QuestionOptionUtil.getSubmitAnswer(topicChildBean.user_answer);
                    } else {
                        questionSubmitBean.answer = "";
                    }
                    submitBeanList.add(questionSubmitBean);
                }
            } else {    // 普通题目
                QuestionSubmitBean questionSubmitBean = new QuestionSubmitBean();
                questionSubmitBean.type_id = examBean.type_id;
                questionSubmitBean.sub_id = examBean.topics.sub_id;
                questionSubmitBean.topic_id = examBean.topics.topic_id;
                // Same rule as for children: a blank user_answer becomes "" and the question stays
                // in the list.
                if (!TextUtils.isEmpty(examBean.topics.user_answer)) {
                    questionSubmitBean.answer = QuestionOptionUtil.getSubmitAnswer(examBean.topics.user_answer);
                } else {
                    questionSubmitBean.answer = "";
                }
                submitBeanList.add(questionSubmitBean);
            }
        }
        // The collected entries, in input order, are returned as one JSON array string from
        // JsonUtils.
        return JsonUtils.getJSONArrayByList(submitBeanList);
    }

    /**
     * 获取试题错误参数
     */
    public static void getQuestionErrorParas(final OnHttpServiceListener listener) {
        // The map is null, so no parameters are sent, yet the response reuses VideoErrorParasBean
        // like the video error call in CourseRequest.
        HttpServiceUtil.getDataReturnObject(null, "/getTopicErrParas", VideoErrorParasBean.class, listener);
    }

    /**
     * 提交试题错误反馈
     */
    public static void questionErrorFeedback(int topicId, String paras, String info, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Sends paras and info as given, like submitVideoErrorParas in CourseRequest, but keyed by
        // topic_id and without an image.
        map.put("topic_id", topicId + "");
        map.put("paras", paras);
        map.put("info", info);
        HttpServiceUtil.getDataReturnResult(map, "/subtopicerr", listener);
    }
}
