/*
 * Gathers constants and shared-preference helpers for the question-practice module. The setters
 * store class, kind and course selections as id/name pairs under fixed keys, the getters read the
 * same keys back, and getSubjectMap bundles them with the user id into a parameter map. The rest
 * are skip-type codes, request and result codes, labels and report tip texts.
 */
package com.zaldatra.wskj.brushquestions;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrushQuestionsConfig {
    /** 是否是刷题模块 */
    public static final String BQ_IS_FROM_BRUSH = "BQ_IS_FROM_BRUSH";
    public static final int REQUEST_CODE_CHOOSE_SUBJECT = 111;
    public static final String SP_MODEL_KEY = "SP_MODEL_KEY";

    /**
     * Getters read these same six keys, so renaming one leaves values already stored under the old
     * key unread.
     */
    public static final String BQ_CLASS_ID = "BQ_CLASS_ID";
    public static final String BQ_CLASS_NAME = "BQ_CLASS_NAME";
    public static final String BQ_KIND_ID = "BQ_KIND_ID";
    public static final String BQ_KIND_NAME = "BQ_KIND_NAME";
    public static final String BQ_COURSE_ID = "BQ_COURSE_ID";
    public static final String BQ_COURSE_NAME = "BQ_COURSE_NAME";

    /**
     * Writes the id and the name together so the pair stays matched.
     */
    public static void setClassIDName(String classID, String classNeme) {
        SPUtil.setShareStringData(BQ_CLASS_ID, classID);
        SPUtil.setShareStringData(BQ_CLASS_NAME, classNeme);
    }

    public static void setKindIDName(String kindID, String kindNeme) {
        SPUtil.setShareStringData(BQ_KIND_ID, kindID);
        SPUtil.setShareStringData(BQ_KIND_NAME, kindNeme);
    }

    public static void setCourseIDName(String courseID, String courseNeme) {
        SPUtil.setShareStringData(BQ_COURSE_ID, courseID);
        SPUtil.setShareStringData(BQ_COURSE_NAME, courseNeme);
    }
    /**
     * The subject getters read the course keys, so "subject" and "course" are the same selection
     * here.
     */
    public static String getSelectedSubjectId() {
        return SPUtil.getShareStringData(BQ_COURSE_ID);
    }
    public static String getSelectedSubjectName() {
        return SPUtil.getShareStringData(BQ_COURSE_NAME);
    }
    public static String getSelectedClassId() {
        return SPUtil.getShareStringData(BQ_CLASS_ID);
    }
    public static String getSelectedClassName() {
        return SPUtil.getShareStringData(BQ_CLASS_NAME);
    }
    public static String getSelectedKindId() {
        return SPUtil.getShareStringData(BQ_KIND_ID);
    }
    public static String getSelectedKindName() {
        return SPUtil.getShareStringData(BQ_KIND_NAME);
    }

    /** 自定义学霸页跳转到二级页面的过度类型 */
    public static final int SKIP_TYPE_SHOP_DETAIL = 154;
    /**
     * Distinct codes: 181 to 188 in a row, then 191, 192 and 208.
     */
    public static final int SKIP_TYPE_TEST_POINT_EXERCISE = 181;
    public static final int SKIP_TYPE_CHAPTER_PRACTICE = 182;
    public static final int SKIP_TYPE_SPECIAL_EXERCISE = 183;
    public static final int SKIP_TYPE_HISTORY_EXAM = 184;
    public static final int SKIP_TYPE_MOCK_EXAM = 185;
    public static final int SKIP_TYPE_SECRET_EXAM = 186;
    public static final int SKIP_TYPE_QUESTION_REPORT = 187;
    public static final int SKIP_TYPE_DATA_DOWNLOAD = 188;
    public static final int SKIP_TYPE_SHOP = 191;
    public static final int SKIP_TYPE_ACCOUNTTANT_SHOP_DETAIL = 192;
    public static final int SKIP_TYPE_TEACHER_DETAIL = 208;
    public static final String SKIP_TYPE_KEY = "SKIP_TYPE_KEY";

    public static final String BQ_NO_QUESTION_TIP = "暂无试题，敬请期待";
    public static final String BQ_DOWMLOAD_PICTURE_TIP = "图片审核中";

    /** 支付请求判断用的code */
    public static final int BQ_REQUEST_CODE_PAY = 10000;
    /** 支付界面的返回码,状态为成功 */
    public static final int BQ_PAY_RESULT_OK = 10001;
    /** 支付界面的返回码,状态为失败 */
    public static final int BQ_PAY_RESULT_ERROR = 10002;

    /** 随堂练习 */
    public static final String BQ_COURSE_POINT_EXERCISE = "随堂练习";
    /** 考点练习 */
    public static final String BQ_TEST_POINT_EXERCISE = "考点练习";
    /** 分类练习 */
    public static final String BQ_CLASS_POINT_EXERCISE = "分类练习";
    /** 章节练习 */
    public static final String BQ_CHAPTER_PRACTICE = "章节练习";
    /** 专项练习 */
    public static final String BQ_SPECIAL_EXERCISE = "专项练习";
    /** 历年真题 */
    public static final String BQ_HISTORY_EXAM = "历年真题";
    /** 模拟试卷 */
    public static final String BQ_MOCK_EXAM = "模拟试卷";
    /** 密押套卷 */
    public static final String BQ_SECRET_EXAM = "密押套卷";
    /** 我的收藏 */
    public static final String BQ_MY_COLLECT_QUESTION = "我的收藏";
    /** 我的错题 */
    public static final String BQ_MY_ERROR_QUESTION = "我的错题";
    /** 写笔记 */
    public static final String BQ_ADD_NOTES = "写笔记";
    /** 我的笔记 */
    public static final String BQ_MY_NOTES = "我的笔记";
    /** 查看别人的笔记 */
    public static final String BQ_OTHERS_NOTES = "查看别人的笔记";
    /** 收藏的笔记 */
    public static final String BQ_COLLECT_NOTES = "收藏的笔记";

    /** 试题即将上传，敬请期待 */
    public static final String BQ_HAS_NO_PAPER = "试题即将上传，敬请期待";

    /** 提问详情 */
    public static final String BQ_ASK_DETAIL = "提问详情";

    /** 跳转到章节练习 */
    public static final int BQ_MODEL_CHAPTER_PRACTICE = 344;
    /** 跳转到考点练习 */
    public static final int BQ_MODEL_TEST_POINT_EXERCISE = 345;
    /** 跳转到专项练习 */
    public static final int BQ_MODEL_SPECIAL_EXERCISE = 346;
    /** 跳转到历年真题 */
    public static final int BQ_MODEL_HISTORY_EXAM = 347;
    /** 跳转到模拟试卷 */
    public static final int BQ_MODEL_MOCK_EXAM = 348;
    /** 跳转到密押套卷 */
    public static final int BQ_MODEL_SECRET_EXAM = 349;
    /** 试题报告 */
    public static final int BQ_MODEL_QUESTION_REPORT = 13;
    /** 下载数据 */
    public static final int BQ_MODEL_DATA_DPWNLOAD = 14;

    public static final String BQ_UPLOAD_TIP = "正在提交";

    /**
     * Builds a new map on each call; user_id is added only while IS_LOGIN is true, so a logged-out
     * call has three entries and a logged-in one four, e.g. {user_id=7, class_id, kind_id,
     * course_id}.
     */
    public static Map<String, String> getSubjectMap() {
        Map<String, String> map = new HashMap<>();
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            // getInstance restores the user from preferences if the instance was dropped.
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("class_id", BrushQuestionsConfig.getSelectedClassId());
        map.put("kind_id", BrushQuestionsConfig.getSelectedKindId());
        map.put("course_id", BrushQuestionsConfig.getSelectedSubjectId());
        return map;
    }

    /**
     * Each tip method returns a new list, so a caller can change it without affecting later calls.
     */
    public static List<String> getAdvTestReportTip() {
        List<String> tips = new ArrayList<>();
        tips.add("*该考试科目含主观题，由于主观题不支持判分，因此答对题数、正确率仅以客观题型为准。");
        return tips;
    }

    /**
     * Same single sentence as getExamReportTip.
     */
    public static List<String> getChapterReportTip() {
        List<String> tips = new ArrayList<>();
        tips.add("*该考试科目含主观题，由于主观题不支持判分，因此正确率和得分率仅以客观题型为准。");
        return tips;
    }

    public static List<String> getExamReportTip() {
        List<String> tips = new ArrayList<>();
        tips.add("*该考试科目含主观题，由于主观题不支持判分，因此正确率和得分率仅以客观题型为准。");
        return tips;
    }

    /**
     * Two tips: the weak-point rule first (error rate over 50%), then the subjective-question
     * note.
     */
    public static List<String> getTestPointReportTip() {
        List<String> tips = new ArrayList<>();
        tips.add("*上述薄弱考点是指该考点对应的练习错误率超过50%。");
        tips.add("*该考试科目含主观题，由于主观题不支持判分，因此正确率和得分率仅以客观题型为准。");
        return tips;
    }

    /**
     * Only the weak-point rule, without the subjective-question note.
     */
    public static List<String> getNoAutoTestPointReportTip() {
        List<String> tips = new ArrayList<>();
        tips.add("*上述薄弱考点是指该考点对应的练习错误率超过50%。");
        return tips;
    }
}
