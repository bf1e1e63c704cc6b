/*
 * Builds the parameter maps for the school practice endpoints and sends each one through
 * HttpServiceUtil to the course host, passing the caller's listener straight through. Every
 * request includes the partnercode from SchoolMergerConfig. Most methods take a FunctionTypeEnum
 * that picks one of two API families. For learningCenter the id is sent as e_id to an
 * /api/v1/ebook path; for any other value it is sent as course_id to a /school path. getTopicList
 * wraps getPracticeTopicList: it shows loading on the activity, then builds a BQQuestionTotalBean
 * from the returned topics and hands it to QuestionOptionUtil.skipToExam.
 */
package com.zaldatra.wskj.function.school_merger.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.ChapterBean;
import com.zaldatra.wskj.function.school_merger.bean.ChapterSubBean;
import com.zaldatra.wskj.function.school_merger.bean.PraticeSpecialTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicCountBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.PracticeTypeEnum;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeRequest {

    /**
     * Fetches the practice tab data for one chapter, typed as PraticeSpecialTotalBean. The branch
     * test uses ==, so a null fte, or any value other than learningCenter, takes the /school path
     * and sends the id as course_id.
     */
    public static void getPracticeTab(FunctionTypeEnum fte, String id, String chapterId, OnHttpServiceListener<PraticeSpecialTotalBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        keyValueMap.put("chapter_id", chapterId);

        String url;
        if (fte == FunctionTypeEnum.learningCenter) {
            keyValueMap.put("e_id", id);
            url = "/api/v1/ebook/topic/getPracticeTab";
        } else {
            keyValueMap.put("course_id", id);
            url = "/school/topic/getPracticeTab";
        }

        // The bean class is passed along with the listener, so the listener is typed to
        // PraticeSpecialTotalBean.
        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", url, HttpServiceUtil.RequestEnum.post, PraticeSpecialTotalBean.class, listener);
    }

    /**
     * Same e_id or course_id split as getPracticeTab, but the result is a list, so the array
     * variant of the call is used with ChapterBean as the element type.
     */
    public static void getPraticeChapterList(FunctionTypeEnum fte, String id, String subjectId, OnHttpServiceListener<List<ChapterBean>> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        keyValueMap.put("subject_id", subjectId);

        String url;
        if (fte == FunctionTypeEnum.learningCenter) {
            keyValueMap.put("e_id", id);
            url = "/api/v1/ebook/getESubjectChapterList";
        } else {
            keyValueMap.put("course_id", id);
            url = "/school/common/chapter/getCourseSubjectChapterList";
        }

        HttpServiceUtil.getDataReturnArrayNew(keyValueMap, "https://php.coursehost.example", url, HttpServiceUtil.RequestEnum.post, ChapterBean.class, listener);
    }

    /**
     * Lists the sub-chapters under one chapter. It sends both subject_id and chapter_id, plus the
     * id under whichever key the branch picks.
     */
    public static void getPraticeChaptersubList(FunctionTypeEnum fte, String id, String subjectId, String chapterId, OnHttpServiceListener<List<ChapterSubBean>> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        keyValueMap.put("subject_id", subjectId);
        keyValueMap.put("chapter_id", chapterId);

        String url;
        if (fte == FunctionTypeEnum.learningCenter) {
            keyValueMap.put("e_id", id);
            url = "/api/v1/ebook/getESubjectChapterSubList";
        } else {
            keyValueMap.put("course_id", id);
            url = "/school/common/chapter/getCourseSubjectChapterSubList";
        }

        HttpServiceUtil.getDataReturnArrayNew(keyValueMap, "https://php.coursehost.example", url, HttpServiceUtil.RequestEnum.post, ChapterSubBean.class, listener);
    }

    /**
     * The parameter is named e_id, but on the school branch its value is sent as course_id.
     */
    public static void getPracticeTopicCount(FunctionTypeEnum fte, String e_id, String subject_id, String chapter_id, List<String> chapterSubIds, OnHttpServiceListener<TopicCountBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        keyValueMap.put("subject_id", subject_id);
        keyValueMap.put("chapter_id", chapter_id);
        // The sub-chapter ids are joined with commas, so ["3","7"] becomes "3,7". A null or empty
        // list leaves the chaptersub_id key out of the map entirely rather than sending an empty
        // value.
        if (chapterSubIds != null && chapterSubIds.size() > 0) {
            keyValueMap.put("chaptersub_id", String.join(",", chapterSubIds));
        }

        String url;
        if (fte == FunctionTypeEnum.learningCenter) {
            keyValueMap.put("e_id", e_id);
            url = "/api/v1/ebook/topic/getPracticeCounts";
        } else {
            keyValueMap.put("course_id", e_id);
            url = "/school/topic/getPracticeCounts";
        }

        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", url, HttpServiceUtil.RequestEnum.post, TopicCountBean.class, listener);
    }

    /**
     * Asks the server to assemble a practice paper. The number argument is sent unchanged as
     * counts, and sub-chapter ids are joined with commas as in getPracticeTopicCount. The listener
     * is raw, and the result call is used without a bean class.
     */
    public static void assemblePracticePaper(FunctionTypeEnum fte, PracticeTypeEnum pte, String id, String subject_id, String chapter_id, List<String> chapterSubIds, String number, OnHttpServiceListener listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        keyValueMap.put("subject_id", subject_id);
        keyValueMap.put("chapter_id", chapter_id);
        if (chapterSubIds != null && chapterSubIds.size() > 0) {
            keyValueMap.put("chaptersub_id", String.join(",", chapterSubIds));
        }
        keyValueMap.put("counts", number);

        String url;
        if (fte == FunctionTypeEnum.learningCenter) {
            keyValueMap.put("e_id", id);
            // The practice type is sent only on the learningCenter branch, and only when pte is
            // non-null. The school branch ignores pte.
            if (pte != null) {
                keyValueMap.put("type", pte.getValue());
            }
            url = "/api/v1/ebook/topic/assemblePracticePaper";
        } else {
            keyValueMap.put("course_id", id);
            url = "/school/topic/assemblePracticePaper";
        }
        HttpServiceUtil.getDataReturnResultNew(keyValueMap, "https://php.coursehost.example", url, listener);
    }

    /**
     * Has no FunctionTypeEnum, so it always goes to the /school endpoint with course_id.
     */
    public static void assembleSimulationPaper(String course_id, OnHttpServiceListener listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        keyValueMap.put("course_id", course_id);
        HttpServiceUtil.getDataReturnResultNew(keyValueMap, "https://php.coursehost.example", "/school/topic/assembleSimulationPaper", listener);
    }

    /**
     * Fetches the topic list for the paper. The ebook or school path chosen here must match the
     * submit and report URLs that getTopicList sets later.
     */
    public static void getPracticeTopicList(FunctionTypeEnum fte, String id, OnHttpServiceListener<TopicTotalBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());

        String url;
        if (fte == FunctionTypeEnum.learningCenter) {
            keyValueMap.put("e_id", id);
            url = "/api/v1/ebook/topic/zcPaperTopic";
        } else {
            keyValueMap.put("course_id", id);
            url = "/school/topic/zcPaperTopic";
        }

        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", url, HttpServiceUtil.RequestEnum.post, TopicTotalBean.class, listener);
    }

    /**
     * Loading is shown before the request, and each of the three callbacks dismisses it. A success
     * passes null; error and notNet pass the callback's message through.
     */
    public static void getTopicList(CCRecyclerViewActivity activity, FunctionTypeEnum functionTypeEnum, String course_id) {
        activity.showLoading();
        PracticeRequest.getPracticeTopicList(functionTypeEnum, course_id, new OnHttpServiceListener<TopicTotalBean>() {

            @Override
            public void result(TopicTotalBean value) {
                activity.dismissLoading(null);
                // Needs a non-null response with at least one topic. A null bean, a null list or
                // an empty list skips the exam and shows the fixed toast text instead.
                if (value != null && value.topic_list != null && value.topic_list.size() >= 1) {
                    BQQuestionTotalBean bean = new BQQuestionTotalBean();
                    bean.topic_list = value.topic_list;

                    // These flags and enums are stored on the bean for the exam screen reached
                    // through skipToExam. This method only sets their values and reads none of
                    // them.
                    bean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    bean.selfDefineBean.selfHasAnswer = false;
                    bean.selfDefineBean.selfHasSheet = true;
                    bean.selfDefineBean.selfHasSubmit = true;
                    bean.selfDefineBean.selfHasFeedBack = false;
                    bean.selfDefineBean.selfIsSchoolMerger = true;
                    bean.selfDefineBean.selfSheetShowTopic = true;
                    bean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.school_merger;
                    bean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.chapter_exercise;

                    bean.selfDefineBean.functionTypeEnum = functionTypeEnum;
                    // The word map holds the signed-in user's id, plus the id under the same key
                    // the list request used. The submit and report URLs below follow the same
                    // branch, so the whole exam stays in one API family.
                    bean.selfDefineBean.selfWordMap = new HashMap<>();
                    bean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                    if (functionTypeEnum == FunctionTypeEnum.learningCenter) {
                        bean.selfDefineBean.selfWordMap.put("e_id", course_id);
                        bean.selfDefineBean.submitUrl = "/api/v1/ebook/topic/submitZcExam";
                        bean.selfDefineBean.getReportUrl = "/api/v1/ebook/topic/zcPaperReport";
                    } else {
                        bean.selfDefineBean.selfWordMap.put("course_id", course_id);
                        bean.selfDefineBean.submitUrl = "/school/topic/submitZcExam";
                        bean.selfDefineBean.getReportUrl = "/school/topic/zcPaperReport";
                    }

                    // paper_id is sent as the fixed string "0" for both branches.
                    bean.selfDefineBean.selfWordMap.put("paper_id", "0");
                    bean.selfDefineBean.sourse = "学校-练习";
                    bean.selfDefineBean.selfHasReportContinue = false;
                    bean.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;
                    bean.selfDefineBean.selfIsShowAutoTip = false;

                    QuestionOptionUtil.skipToExam(activity, bean);
                } else {
                    activity.toast("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String value) {
                activity.dismissLoading(value);
            }

            @Override
            public void notNet(String value) {
                activity.dismissLoading(value);
            }
        });
    }
}
