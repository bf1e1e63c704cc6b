/*
 * Sends question (ask) requests for listing, detail, deletion, collecting and thumbing. Each
 * method starts from getSubjectMap, adds its own fields and picks a path. Lists and details go
 * through getDataReturnObject with a bean class. Delete, collect and thumb use
 * getDataReturnResult, which takes no response class.
 */
package com.zaldatra.wskj.vocational_education.request;

import com.zaldatra.wskj.bean.AskDetail;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class VEAskRequest {


    /**
     * Kind and course ids come from TextualConfig rather than from parameters, so every request
     * here follows its current selection.
     */
    private static Map<String, String> getSubjectMap() {
        Map<String, String> map = new HashMap<>();

        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id", TextualConfig.getKindId());
        map.put("course_id", TextualConfig.getCourseId());

        return map;
    }

    /**
     * 获取问题列表
     *
     * @param askType 2热门3收藏，其余为我的
     */
    public static void getAsks(int askType, int page, int is_answer, int content_id, String keyword, OnHttpServiceListener listener) {
        // Defaults isApp to true, so this overload never reaches /getSearchAsks.
        getAsks(true, askType, page, is_answer, content_id, keyword, listener);
    }

    /**
     * 获取问题列表
     *
     * @param askType 2热门3收藏，其余为我的
     */
    public static void getAsks(boolean isApp, int askType, int page, int is_answer, int content_id, String keyword, OnHttpServiceListener listener) {
        Map<String, String> map = getSubjectMap();
        String path;

        // isApp false always selects /getSearchAsks and ignores askType. Otherwise 3 selects
        // collected asks, 2 hot asks, and any other value, such as 5, the user's own asks.
        path = isApp ? askType == 3 ? "/getAllCollectAsks" : askType == 2 ? "/getHotAsks" : "/getUserAsks" : "/getSearchAsks";

        map.put("page", page + "");
        // content_id 0 means no content filter, so the key is left out.
        if (content_id != 0) {
            map.put("content_id", content_id + "");
        }
        map.put("keyword", keyword);
        map.put("is_answer", is_answer + "");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", path, BQAskTotalBean.class, listener);
    }

    /**
     * 获取问题详情
     */
    public static void getAskDetail(BQAskTotalBean.BQAskBean bqAskBean, OnHttpServiceListener listener) {
        Map<String, String> map = getSubjectMap();
        String path;

        // Falls back to id when ask_id is 0, so ask_id 0 with id 57 sends ask_id "57".
        map.put("ask_id", (bqAskBean.ask_id == 0 ? bqAskBean.id : bqAskBean.ask_id) + "");

        // A missing content_id (0) is treated as 10, which selects the topic detail path; any
        // other value selects the course detail path.
        int content_id = bqAskBean.content_id == 0 ? 10 : bqAskBean.content_id;
        path = content_id == 10 ? "/getOneTopicAskDetail" : "/getOneCurAskDetail";

        map.put("content_id", content_id + "");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", path, AskDetail.class, listener);
    }

    /**
     * 删除问题
     */
    public static void deleteUserAsk(int askid, int content_id, OnHttpServiceListener listener) {
        Map<String, String> map = getSubjectMap();
        String path;

        map.put("ask_id", askid + "");
        map.put("content_id", content_id + "");

        path = "/delAppUserAsk";

        HttpServiceUtil.getDataReturnResult(map, "https://app.example", path, listener);
    }

    /**
     * 收藏问题
     */
    public static void collectUserAsk(int askId, int contentId, int isCollect, OnHttpServiceListener listener) {
        Map<String, String> map = getSubjectMap();

        map.put("ask_id", askId + "");
        map.put("content_id", contentId + "");

        // isCollect is the current state, and the request sends the opposite: 1 sends "0", and any
        // other value sends "1".
        if (isCollect == 1) {
            map.put("is_collect", "0");
        } else {
            map.put("is_collect", "1");
        }

        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/askAppCollect", listener);
    }

    /**
     * 点赞问题
     */
    public static void thumbUserAsk(int askId, int contentId, int isThumb, OnHttpServiceListener listener) {
        Map<String, String> map = getSubjectMap();

        map.put("ask_id", askId + "");
        map.put("content_id", contentId + "");
        // Same toggle as collecting: isThumb 1 sends "0", and anything else sends "1".
        if (isThumb == 1) {
            map.put("is_thumb", "0");
        } else {
            map.put("is_thumb", "1");
        }

        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/thumbAppAsk", listener);
    }
}
