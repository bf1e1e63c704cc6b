/*
 * Builds request maps for fetching exercise questions and a book's chapter list and passes them to
 * HttpServiceUtil together with the target bean class.
 */
package com.zaldatra.wskj.commodity.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BookExerciseRequest {


    /**
     * All six keys are always put, so an id the caller passes as null goes into the map as a null
     * value instead of being left out. The current user's id is read without a login check.
     */
    public static void getExerciseTopic(String bookId, String chapterId, String chapterSubId,
                                        String kmId, String paperId, OnHttpServiceListener<BQQuestionTotalBean> listener) {

        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("book_id", bookId);
        map.put("chapter_id", chapterId);
        map.put("chaptersub_id", chapterSubId);
        map.put("km_id", kmId);
        map.put("paper_id", paperId);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getExercisesTopicTab1V2", BQQuestionTotalBean.class, listener);
    }



    /**
     * Uses the same BookDetailBean type and the same login-dependent user_id rule as
     * BookDetailRequest.getBookDetail, but a different path.
     */
    public static void getBookChapter(String bookId, OnHttpServiceListener<BookDetailBean> listener) {
        Map<String, String> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("book_id", bookId);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getBookChapterTab1V1", BookDetailBean.class, listener);

    }
}
