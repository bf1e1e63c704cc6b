/*
 * Thin wrappers forward search, exercise, view, scan, share and exam events to StatisticsRequest.
 * addStatisticsView builds each page-view record as a single map and stores it in the static
 * mViewList. uploadView then sends it at once as a JSON string.
 */
package com.zaldatra.wskj.function.statistics.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldatra.wskj.function.statistics.bean.SearchResultBean;
import com.zaldatra.wskj.function.statistics.enums.EventTypeEnum;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticsUtils {


    public static void addSearch(String keyWord, StatisticsRequest.ResultEnum resultEnum, int contentId, OnHttpServiceListener<SearchResultBean> onHttpServiceListener) {
        StatisticsRequest.statisticsSearch(keyWord, resultEnum, contentId, StatisticsRequest.SkipEnum.none, onHttpServiceListener);
    }

    public static void updateSearch(String searchId) {
        StatisticsRequest.statisticsUpdateSearch(searchId);
    }

    public static void addBookExerciseds(int bookId, int wkId, long duration, StatisticsRequest.ViewTypeEnum viewType) {
        StatisticsRequest.statisticsExercises(bookId, wkId, duration, viewType);
    }

    public static void addWkView(int bookId, int wkId, int wksubId, StatisticsRequest.ViewEnum viewType) {
        StatisticsRequest.statisticsWkView(bookId, wkId, wksubId, viewType);
    }

    public static void addScanCode(int bookId, StatisticsRequest.SuccessEnum successEnum, String url, int codeId) {
        StatisticsRequest.statisticsScanCode(bookId, successEnum, url, codeId);
    }

    /**
     * Delegates with codeId 0.
     */
    public static void addScanCode(int bookId, StatisticsRequest.SuccessEnum successEnum, String url) {
        addScanCode(bookId, successEnum,url,0);
    }

    public static void addArticleShare(String articleId) {
        StatisticsRequest.statisticsArticleShare(articleId);
    }


    public static void uploadStatisticsData() {

    }

    /**
     * Shared between addStatisticsView and uploadView. It is cleared before each add, so an upload
     * carries only the latest record.
     */
    private static List<Map<String, Object>> mViewList = new ArrayList<>();

    /**
     * Nothing is sent when pageIdEnum is null. A null prePageIdEnum becomes pre_page_id 0, and an
     * empty sourceId becomes source_id 0.
     */
    public static void addStatisticsView(long intime, PageIdEnum pageIdEnum, PageIdEnum prePageIdEnum, long leaveTime, String sourceId, EventTypeEnum eventType, String url, String tagId, String tagsubId, String pagetagId, String categoryId) {
        if (pageIdEnum == null) return;
        Map<String, Object> viewMap = StatisticsRequest.getBaseMap();

        viewMap.put("intime", intime);
        if (pageIdEnum != null) viewMap.put("page_id", pageIdEnum.getId());
        if (prePageIdEnum != null) viewMap.put("pre_page_id", prePageIdEnum.getId());
        else viewMap.put("pre_page_id", 0);
        // duration and leavetime are sent only for view events: intime 100 and leaveTime 160 give
        // duration 60.
        if (eventType != null && eventType == EventTypeEnum.view)
            viewMap.put("duration", leaveTime - intime);
        if (eventType != null && eventType == EventTypeEnum.view)
            viewMap.put("leavetime", leaveTime);
        if (TextUtils.isEmpty(sourceId)) viewMap.put("source_id", 0);
        else viewMap.put("source_id", sourceId);
        // A null eventType leaves out event_type entirely.
        if(eventType!=null)viewMap.put("event_type", eventType.getType());
        viewMap.put("domain", RegularUtil.getHost(url));
        viewMap.put("url", url);
        // Tag and category ids arrive as strings and are converted by
        // DataConversionUtil.parseInteger before sending.
        viewMap.put("tag_id", DataConversionUtil.parseInteger(tagId));
        viewMap.put("tagsub_id", DataConversionUtil.parseInteger(tagsubId));
        viewMap.put("pagetag_id", DataConversionUtil.parseInteger(pagetagId));
        viewMap.put("category_id", DataConversionUtil.parseInteger(categoryId));
        // Clearing first keeps records from an earlier call out of this upload.
        mViewList.clear();
        mViewList.add(viewMap);
        uploadView();
    }


    public static void addDownloadBkFile(int bookId, int dfId, int dfsubId, String title) {
    }

    public static void uploadView() {
        // The list is serialized to JSON and then encoded again as a JSON string
        String json = new Gson().toJson(mViewList);
        json = new Gson().toJson(json);

        // The doubly encoded text becomes the data field of the /view request.
        StatisticsRequest.statiticsView(json);
    }

    public static void addStatisticsZCRecord(String examId){
        // Records the exam id together with the cloud school id.
        StatisticsRequest.statisticsZCRecord(examId);
    }
}
