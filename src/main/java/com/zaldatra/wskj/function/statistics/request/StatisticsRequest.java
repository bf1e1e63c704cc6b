/*
 * Builds statistics requests and sends them to a fixed stats host. Most senders start from
 * getBaseMap, which gives a fresh map of device, platform, user and role fields, add their
 * event-specific keys, then post through HttpServiceUtil. Only the search calls pass a listener to
 * get a SearchResultBean back; the others pass null. Enum arguments are sent by ordinal, so
 * reordering any nested enum's constants changes the numbers the server receives. statiticsView
 * and the map overload of statisticsSearch skip the base map and send only what they are given.
 */
package com.zaldatra.wskj.function.statistics.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.function.statistics.bean.SearchResultBean;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class StatisticsRequest {


    /**
     * Sent as platform_id in every base map.
     */
    public static final int PLATFORM_ID = 141;

    /**
     * Each call makes a new HashMap, so callers can add keys without affecting other requests. A
     * user for whom isLoginNoSkip is false is sent as user_id 0.
     */
    public static Map<String, Object> getBaseMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("uni_id", DeviceUtil.getUUID());
        map.put("platform_id", PLATFORM_ID);
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        } else {
            map.put("user_id", 0);
        }
        map.put("identity", ConfigUtil.getUserRole().ordinal());
        return map;
    }


    public enum ResultEnum {
        none, has
    }

    public enum SkipEnum {
        none, skip
    }

    /**
     * intime is in Unix seconds, so 1700000000123 ms divided by 1000 gives 1700000000. identity is
     * put again with the same role ordinal the base map already holds.
     */
    public static void statisticsSearch(String keyWord, ResultEnum resultEnum, int contentId, SkipEnum skipEnum, OnHttpServiceListener<SearchResultBean> onHttpServiceListener) {
        Map<String, Object> map = getBaseMap();
        map.put("word", keyWord);
        map.put("has_result", resultEnum.ordinal());
        map.put("content_id", contentId);
        map.put("identity", ConfigUtil.getUserRole().ordinal());
        map.put("intime", System.currentTimeMillis() / 1000l);
        map.put("is_jump", skipEnum.ordinal());
        HttpServiceUtil.getDataReturnObjectNew(map, "https://stats.example", "/statistics/search", SearchResultBean.class, onHttpServiceListener);
    }

    /**
     * Posts the caller's map unchanged and adds no base fields, so the caller supplies every
     * field.
     */
    public static void statisticsSearch(Map<String, Object> map, OnHttpServiceListener<SearchResultBean> onHttpServiceListener) {
        HttpServiceUtil.getDataReturnObjectNew(map, "https://stats.example", "/statistics/search", SearchResultBean.class, onHttpServiceListener);
    }

    /**
     * Sends with a null listener, so the response is not handled here.
     */
    public static void statisticsUpdateSearch(String searchId) {
        Map<String, Object> map = getBaseMap();
        map.put("search_id", searchId);
        HttpServiceUtil.getDataReturnResultNew(map, "https://stats.example", "/statistics/updateSearch", null);
    }


    public static final void statisticsDownloadBkFile(int bookId, int dfId, int dfsubId, String title) {
        Map<String, Object> map = getBaseMap();
        map.put("book_id", bookId);
        map.put("df_id", dfId);
        map.put("dfsub_id", dfsubId);
        map.put("title", title);
        HttpServiceUtil.getDataReturnResultNew(map, "https://stats.example", "/statistics/downloadBkFile", null);
    }


    public enum ViewTypeEnum {
        none, appClick, scan
    }


    /**
     * wkId is sent under the key paper_id.
     */
    public static final void statisticsExercises(int bookId, int wkId, long duration, ViewTypeEnum viewType) {
        Map<String, Object> map = getBaseMap();
        map.put("book_id", bookId);
        map.put("paper_id", wkId);
        map.put("duration", duration);
        map.put("view_type", viewType.ordinal());
        HttpServiceUtil.getDataReturnResultNew(map, "https://stats.example", "/statistics/exercises", null);
    }

    public enum ViewEnum {
        none, instation, scan
    }

    public static final void statisticsWkView(int bookId, int wkId, int wksubId, ViewEnum viewType) {
        Map<String, Object> map = getBaseMap();
        map.put("book_id", bookId);
        map.put("wk_id", wkId);
        map.put("wksub_id", wksubId);
        map.put("view_type", viewType.ordinal());
        HttpServiceUtil.getDataReturnResultNew(map, "https://stats.example", "/statistics/wkView", null);
    }

    /**
     * The ordinals give is_success 0 for error and 1 for success.
     */
    public enum SuccessEnum {
        error, success
    }

    /**
     * /scanCode 扫码
     */
    public static final void statisticsScanCode(int bookId, SuccessEnum successEnum, String url, int codeId) {
        Map<String, Object> map = getBaseMap();
        map.put("book_id", bookId);
        map.put("is_success", successEnum.ordinal());
        // The role ordinal also goes out under the key indentity, beside identity from the base
        // map.
        map.put("indentity", ConfigUtil.getUserRole().ordinal());
        map.put("url", url);
        map.put("code_id", codeId);
        HttpServiceUtil.getDataReturnResultNew(map, "https://stats.example", "/statistics/scanCode", null);
    }



    /**
     * /articleShare 文章分享
     */
    public static final void statisticsArticleShare(String articleId) {
        Map<String, Object> map = getBaseMap();
        map.put("article_id", articleId);
        HttpServiceUtil.getDataReturnResultNew(map, "https://stats.example", "/statistics/articleShare", null);
    }

    /**
     * Sends a bare map whose only key is data, to /view rather than under /statistics.
     */
    public static void statiticsView(String json) {
        Map<String, Object> map = new HashMap<>();
        map.put("data", json);
        HttpServiceUtil.getDataReturnResultNew(map, "https://stats.example", "/view", null);

    }


    /**
     * /zcRecord 组场记录
     */
    public static void statisticsZCRecord(String examId){
        // partner_id comes from the cloud school id held by CloudSchoolConfig.
        Map<String, Object> map = getBaseMap();
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("exam_id",examId);
        HttpServiceUtil.getDataReturnResultNew(map, "https://stats.example", "/statistics/zcRecord", null);
    }



}
