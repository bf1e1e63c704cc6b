/*
 * Builds query maps for question-and-answer lists, details and actions, and sends them through
 * HttpServiceUtil with a path and, for reads, the bean type expected back. Most calls start a
 * fresh map with user_id from UserBean, but getSearchAllAskList and getAskDetail start from
 * VocationalEducationConfig.getVeAskReplyMap. getSearchAllAskList is the general entry:
 * getAllAskList calls it with neutral arguments, and it picks the endpoint from typePosition. Only
 * getAskDetail passes an explicit base URL, while the rest use HttpServiceUtil's path-only
 * overloads.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.AskDetail;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.HashMap;
import java.util.Map;

public class AnsweringRequest {

    public static void getUserAskList(int is_answer, int cat_id, int page,
                                      OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("is_answer", is_answer + "");
        // A cat_id of 0 means no category filter, so the key is left out rather than sent as "0".
        if (cat_id != 0) {
            map.put("cat_id", cat_id + "");
        }
        map.put("page", page + "");
        HttpServiceUtil.getDataReturnObject(map, "/getUserAsks", AskListBean.class,
                listener);
    }

    public static void getHotAskList(int cat_id, int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        if (cat_id != 0) {
            map.put("cat_id", cat_id + "");
        }
        map.put("page", page + "");
        HttpServiceUtil.getDataReturnObject(map, "/getHotAsks", AskListBean.class, listener);
    }

    public static void getAllAskList(int page, OnHttpServiceListener listener) {
        // typePosition -1 falls to the default branch and "/getAllAsks", askCatPosition 0 adds no
        // cat_id, and a null topic adds no keyword, so only page is added to the base map.
        getSearchAllAskList(-1, 0, -1, null, page, listener);
    }

    public static void getSearchAllAskList(int typePosition, int askCatPosition, int askAnswerPosition, String askTopic, int page, OnHttpServiceListener listener) {
        String api;
        Map<String, String> map = VocationalEducationConfig.getVeAskReplyMap();
        map.put("page", page + "");
        if (!TextUtils.isEmpty(askTopic)) {
            map.put("keyword", askTopic);
        }
        // Only positive positions become cat_id, so 0 or a negative value leaves the list
        // unfiltered.
        if (askCatPosition > 0) {
            map.put("cat_id", askCatPosition + "");
        }
        switch (typePosition) {
            case 0:
            case 1:
                api = "/getUserAsks";
                // The position is shifted by one before sending, so position 0 goes out as
                // is_answer "1" and position 1 as "2".
                map.put("is_answer", (askAnswerPosition + 1) + "");
                break;
            case 2://热点
                api = "/getHotAsks";
                break;
            case 3://我的收藏
                api = "/getAllCollectAsks";
                break;
            case 10:
                api = "/getAdminAskList";
                //传入所选年份和学习方式
                map.put("syear", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
                // Year and course come from values saved through SPUtil, not from the arguments.
                map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
                // In this branch a positive position is sent both as cat_id, set above, and as
                // content_id.
                if (askCatPosition > 0) {
                    map.put("content_id", askCatPosition + "");
                }
                break;
            default:
                api = "/getAllAsks";
                break;
        }
        HttpServiceUtil.getDataReturnObject(map, api, AskListBean.class, listener);
    }

    public static void getCollectAskList(int cat_id, int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("page", page + "");
        if (cat_id != 0) {
            map.put("cat_id", cat_id + "");
        }
        HttpServiceUtil.getDataReturnObject(map, "/getAllCollectAsks",
                AskListBean.class, listener);
    }

    public static void getAskDetail(int ask_id, int cat_id, OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getVeAskReplyMap();
        // This request keys the user as uid rather than user_id.
        map.put("uid", UserBean.getInstance().user_id);
        map.put("ask_id", ask_id + "");

        map.put("content_id", cat_id + "");
        String api;
        // The content id picks the detail endpoint: 3 goes to the course detail path, 10 to the
        // topic path, and any other value to the general path, and the id is sent as content_id in
        // every case.
        if (cat_id == 3) {
            api = "/getOneCurAskDetail";
        } else if (cat_id == 10) {
            api = "/getOneTopicAskDetail";
        } else {
            api = "/getAskDetail";
        }
        HttpServiceUtil.getDataReturnObject(map, "https://app.lessons.example", api,
                AskDetail.class, listener);
    }

    public static void askCollect(int ask_id, int cat_id, int collect,
                                  OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ask_id", ask_id + "");
        map.put("content_id", cat_id + "");
        // collect goes as given under is_collect, with the content id beside it.
        map.put("is_collect", collect + "");
        HttpServiceUtil.getDataReturnResult(map, "/askCollect", listener);
    }

    public static void askDelete(int ask_id, int catId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ask_id", ask_id + "");
        // Deletion keys the category as cat_id, where collect and comment use content_id.
        map.put("cat_id", catId + "");
        HttpServiceUtil.getDataReturnResult(map, "/delUserAsk", listener);
    }

    public static void askThumb(int ask_id, int cat_id, int type, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ask_id", ask_id + "");
        // type is sent unchanged as is_thumb.
        map.put("is_thumb", type + "");
        HttpServiceUtil.getDataReturnResult(map, "/thumbask", listener);
    }

    /**
     * The three star values go as given, with no range check.
     */
    public static void askComment(int ask_id, int opId, String paras, int contentId, String content,
                                  int star1, int star2, int star3, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ask_id", ask_id + "");
        map.put("op_id", opId + "");
        map.put("paras", paras);
        map.put("content_id", contentId + "");
        // The text goes under info, and paras passes through as given.
        map.put("info", content);
        map.put("star1", star1 + "");
        map.put("star2", star2 + "");
        map.put("star3", star3 + "");
        HttpServiceUtil.getDataReturnResult(map, "/commentask", listener);
    }
}
