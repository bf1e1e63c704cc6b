/*
 * Builds request parameter maps for the vocabulary service and hands them to HttpServiceUtil, with
 * one static method per endpoint and one base URL for all of them. Most methods start the map with
 * the current user's id from the UserBean singleton, so that id must be set before they are
 * called. The Map overloads of submitWords, getDayWords and recordWordStudy send whatever map the
 * caller built. Calls through getDataReturnObject pass a bean class to parse the response into,
 * while calls through getDataReturnResult pass none. Each result comes back through the supplied
 * OnHttpServiceListener.
 */
package com.zaldatra.wskj.function.just_vocabulary.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.just_vocabulary.bean.SysPlanTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupPlanTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class WordsRequest {
    /**
     * 根据章节获取单词
     *
     * @param bookId       教材id
     * @param chapterId    章节一级id
     * @param chapterSubId 章节二级id
     */
    public static void getChapterWords(String bookId, String chapterId, String chapterSubId, final OnHttpServiceListener<WordTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        // Sends user_id, book_id, chapter_id and chaptersub_id, putting each value into the map as
        // given without any checks.
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", "/getChapterWords", WordTotalBean.class,
                listener);
    }

    /**
     * 根据作业获取单词（or见过的单词）
     */
    public static void getTaskWordDetail(String bookId, String hwId, String hwsubId, boolean seeTask, final OnHttpServiceListener<WordTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("book_id", bookId);
        params.put("hw_id", hwId);
        params.put("hwsub_id", hwsubId);
        // seeTask only picks the endpoint and the parameters stay the same: true requests
        // /getSeeTaskWords and false requests /getTaskWords.
        String upWord = seeTask ? "/getSeeTaskWords" : "/getTaskWords";
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", upWord, WordTotalBean.class,
                listener);
    }

    /**
     * 提交单词学习情况
     */
    public static void submitWords(String bookId, String hwId, String hwsubId, String chapterId, String chaptersubId, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("book_id", bookId);
        params.put("hw_id", hwId);
        params.put("hwsub_id", hwsubId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chaptersubId);
        // Fills both the homework ids and the chapter ids, then delegates to the Map overload, so
        // this path and a caller-built map both reach /subWordTask.
        submitWords(params, listener);
    }

    /**
     * 提交单词学习情况
     */
    public static void submitWords(Map<String, String> params, OnHttpServiceListener listener) {
        // Sends the caller's map unchanged, so user_id is sent only if the caller put it in.
        HttpServiceUtil.getDataReturnResult(params, "https://app.wordservice.example", "/subWordTask", listener);
    }

    /**
     * 获取单词包种类
     */
    public static void getWordKinds(OnHttpServiceListener<WordGroupTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // Uses the same endpoint and response bean as getKindWord, and the only difference is that
        // no group_id is sent here.
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", "/getWordGroups", WordGroupTotalBean.class
                , listener);
    }

    /**
     * 获取某种单词包种类
     */
    public static void getKindWord(String wordKindId, OnHttpServiceListener<WordGroupTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // Adds group_id to the /getWordGroups request, which narrows it to one word package kind.
        params.put("group_id", wordKindId);
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", "/getWordGroups", WordGroupTotalBean.class
                , listener);
    }

    /**
     * 获单词包计划集合
     */
    public static void getUserWordPlanKinds(OnHttpServiceListener<WordGroupPlanTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", "/getUserWordGroups", WordGroupPlanTotalBean.class
                , listener);
    }

    /**
     * Requests system plan options for a word count, which is passed through as a string under
     * word_counts.
     */
    public static void getSysPlans(String wordCounts, OnHttpServiceListener<SysPlanTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("word_counts", wordCounts);
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", "/getSysPlan", SysPlanTotalBean.class
                , listener);
    }

    /**
     * 添加单词计划
     */
    public static void addUserWordsPlan(String groupId, String planCounts, String doCounts, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("group_id", groupId);
        params.put("plancounts", planCounts);
        params.put("docounts", doCounts);
        // Sends the same four keys as changeUserWordPlan and differs only in the endpoint:
        // /addUserGroupWordPlan here and /upUserWordPlan there.
        HttpServiceUtil.getDataReturnResult(params, "https://app.wordservice.example", "/addUserGroupWordPlan", listener);
    }

    /**
     * 删除单词计划
     */
    public static void deleteUserWordsPlan(String groupId, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("group_id", groupId);
        // Only user_id and group_id are sent, so the plan to delete is picked by its group.
        HttpServiceUtil.getDataReturnResult(params, "https://app.wordservice.example", "/delUserGroupWord", listener);
    }

    /**
     * 获取用户单词包计划
     */
    public static void getUserWordsPlanDetail(String groupId, OnHttpServiceListener<WordGroupPlanTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("group_id", groupId);
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", "/getUserGroupDetail", WordGroupPlanTotalBean.class, listener);
    }

    /**
     * 修改单词包计划
     */
    public static void changeUserWordPlan(String groupId, String planCounts, String doCounts, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("group_id", groupId);
        params.put("plancounts", planCounts);
        params.put("docounts", doCounts);
        HttpServiceUtil.getDataReturnResult(params, "https://app.wordservice.example", "/upUserWordPlan", listener);
    }

    /**
     * 获取用户复习词
     */
    public static void getUserWordReview(String groupId, OnHttpServiceListener<WordGroupPlanTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("group_id", groupId);
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", "/getUserReview", WordGroupPlanTotalBean.class, listener);
    }

    /**
     * 搜索单词
     */
    public static void getSearchWords(int page, String groupId, String keyWord, OnHttpServiceListener<WordTotalBean> listener) {
        Map params = new HashMap();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("page", page + "");
        params.put("group_id", groupId);
        // Each page is fixed at 20 entries, and page is sent as its decimal string, so page 2 goes
        // out as "2".
        params.put("limit", "20");
        params.put("keyword", keyWord);
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", "/getSearchGroupWords", WordTotalBean.class, listener);
    }

    /**
     * 每日准备计划 获取单词
     */
    public static void getDayWords(String groupId, String daysIndex, OnHttpServiceListener<WordTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("group_id", groupId);
        params.put("days_id", daysIndex);
        // Puts days_id even when daysIndex is empty or null, and the Map overload then picks the
        // endpoint from that value.
        getDayWords(params, listener);
    }

    /**
     * 每日准备计划 获取单词
     */
    public static void getDayWords(Map<String, String> params, OnHttpServiceListener<WordTotalBean> listener) {
        String upUrl = "/getGroupWords";
        // A map whose days_id is present and non-empty goes to /getReviewWord, and anything else
        // goes to /getGroupWords, including a null map or a days_id of "" or null. For example,
        // getDayWords("g1", "3", l) requests /getReviewWord, while getDayWords("g1", "", l)
        // requests /getGroupWords.
        if (params != null && params.containsKey("days_id") && !TextUtils.isEmpty(params.get("days_id"))) {
            upUrl = "/getReviewWord";
        }
        HttpServiceUtil.getDataReturnObject(params, "https://app.wordservice.example", upUrl, WordTotalBean.class, listener);
    }

    /**
     * 记录准备计划 学习单词数
     */
    public static void recordWordStudy(String groupId, String daysIndex, int num, OnHttpServiceListener listener) {
        Map params = new HashMap();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("group_id", groupId);
        params.put("days_id", daysIndex);
        // num is sent as a decimal string under study_word_num, so 15 goes out as "15".
        params.put("study_word_num", num + "");
        recordWordStudy(params, listener);
    }

    /**
     * 记录准备计划 学习单词数
     */
    public static void recordWordStudy(Map<String, String> params, OnHttpServiceListener listener) {
        // Sends the caller's map as is to /upUserGroupWord, so user_id is included only if the
        // caller added it.
        HttpServiceUtil.getDataReturnResult(params, "https://app.wordservice.example", "/upUserGroupWord", listener);
    }


}
