/*
 * Builds requests for book-based questions: the book list, a book's question options, posting a
 * question with images, related questions, and course or topic questions. Most maps start fresh
 * with user_id from UserBean, except the personal book list, which takes
 * VocationalEducationConfig.getMap. Posting calls pass the photo list to HttpServiceUtil beside
 * the map, and getRelevantAsk chooses its extra keys from the category id.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.AskChooseBean;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.bean.BookAskBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookAskRequest {
    public static void getAPPBookList(boolean toMine, OnHttpServiceListener listener) {
        String api;
        Map<String, String> map;
        // toMine picks both the base map and the path: the personal list uses the shared config
        // map and "/getUserBookList", the other case sends only user_id to "/appbooklist", and
        // both go to the explicit base URL.
        if (toMine) {
            map = VocationalEducationConfig.getMap();
            api = "/getUserBookList";
        } else {
            map = new HashMap<>();
            map.put("user_id", UserBean.getInstance().user_id);
            api = "/appbooklist";
        }
        HttpServiceUtil.getDataReturnObject(map, "https://app.lessons.example", api,
                BookAskBean.class, listener);
    }

    public static void getBookAsk(int id, String code, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("book_id", id + "");
        // The code string is sent unchanged beside the numeric book id.
        map.put("code", code);
        HttpServiceUtil.getDataReturnObject(map, "/appbookask", AskChooseBean.class, listener);
    }

    public static void addBookAsk(int id,
                                  String code,
                                  int cid,
                                  int kmId,
                                  String page,
                                  String number,
                                  int isAsk,
                                  String askText,
                                  List<String> images,
                                  OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("book_id", id + "");
        map.put("code", code);
        // page and number go as unchecked strings, and isAsk becomes type.
        map.put("cid", cid + "");
        map.put("km_id", kmId + "");
        map.put("page", page);
        map.put("number", number);
        map.put("type", isAsk + "");
        map.put("info", askText);
        // images goes to HttpServiceUtil as a separate list, not as a map field.
        HttpServiceUtil.getDataReturnResult(map, images, "/addBookAsk", listener);
    }

    public static void getRelevantAsk(int page,
                                      int catId,
                                      int id,
                                      int chapter,
                                      OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("page", page + "");
        map.put("cat_id", catId + "");
        // The category id decides which target key goes out: 4 sends id as km_id, 3 sends it as
        // vsuit_id with chapter as section_id, 10 sends it as topic_id, and any other value sends
        // only user_id, page and cat_id.
        if (catId == 4) {
            map.put("km_id", id + "");
        } else if (catId == 3) {
            //获取课程答疑
            map.put("vsuit_id", id + "");
            map.put("section_id", chapter + "");
        } else if (catId == 10) {
            //获取话题问题答疑
            map.put("topic_id", id + "");
        }
        HttpServiceUtil.getDataReturnObject(map, "/getRelevantAsk", AskListBean.class, listener);
    }

    public static void addCourseAsk(int vsuit_id,
                                    int chapter,
                                    String text,
                                    List<String> ossPhotos,
                                    OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("vsuit_id", vsuit_id + "");
        // The chapter number goes under section_id, matching the course branch of getRelevantAsk.
        map.put("section_id", chapter + "");
        map.put("info", text);
        HttpServiceUtil.getDataReturnResult(map, ossPhotos, "/addCurAsk", listener);
    }

    public static void addTopicAsk(int topic_id,
                                   String text,
                                   String uploadPathName,
                                   List<String> ossPhotos,
                                   OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("topic_id", topic_id + "");
        map.put("info", text);
        // uploadPathName is sent as path next to the text, and the photo list goes apart from the
        // map.
        map.put("path", uploadPathName);
        HttpServiceUtil.getDataReturnResult(map, ossPhotos, "/addTopicAsk", listener);
    }
}
