/*
 * Builds the home-tab requests: recommended courses, question banks, general recommendations,
 * keyword search and the pop-up advert. Each method fills a string map, or passes null, and hands
 * it to HttpServiceUtil with the host, a path and a bean class; results come back through the
 * listener. The user id is added only when HomeLoginUtils.isLoginNoSkip() returns true, so the
 * same request goes out with or without it. The SEARCH_* constants hold category id strings, and
 * getSearchTab sends its searchType as cat_id.
 */
package com.zaldatra.wskj.platform.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.platform.bean.BookIndexBean;
import com.zaldatra.wskj.platform.bean.CourseIndexBean;
import com.zaldatra.wskj.platform.bean.CourseIndexTwoBean;
import com.zaldatra.wskj.platform.bean.RecommondIndexBean;
import com.zaldatra.wskj.platform.bean.SearchIndexBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class PlatformRequest {

    //课程
    public static final String SEARCH_COURSE = "18";
    //学校
    public static final String SEARCH_SCHOOL = "19";
    //题库
    public static final String SEARCH_BOOK = "4";
    //证书课程
    public static final String SEARCH_CER_COURSE = "87";
    //证书考试
    public static final String SEARCH_CER_EXAM = "170";
    //证书题库
    public static final String SEARCH_CER_BOOK = "88";


    /**
     * 推荐：课程
     *
     * @param page   第几页
     * @param catId  分类id
     * @param listen 回调
     */
    public static void getCourseIndex(int page, String catId, OnHttpServiceListener<CourseIndexBean> listen) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("cat_id", catId);
        // Twenty items per page. For page 3 the map holds page="3", the given cat_id and
        // limit="20".
        params.put("limit", "20");
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getCurIndexTab1V3",
                CourseIndexBean.class, listen);
    }

    /**
     * 推荐：课程
     *
     * @param listen 回调
     */
    public static void getCourseIndexTwo(OnHttpServiceListener<CourseIndexTwoBean> listen) {
        // Passes null instead of a params map, so this request carries no parameters.
        HttpServiceUtil.getDataReturnObject(null, "https://app.edu-platform.example", "/getCurIndexTab1V2",
                CourseIndexTwoBean.class, listen);
    }

    /**
     * 推荐：题库
     *
     * @param listen 回调
     */
    public static void getBookIndex(OnHttpServiceListener<BookIndexBean> listen) {
        Map<String, String> params = new HashMap<>();
        // The user id is included only when logged in according to isLoginNoSkip. Otherwise the
        // map is sent empty, but never null.
        if (HomeLoginUtils.isLoginNoSkip()) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getBookIndexTab1V2",
                BookIndexBean.class, listen);
    }


    /**
     * 推荐：推荐
     *
     * @param listen 回调
     */
    public static void getRecommodIndex(OnHttpServiceListener<RecommondIndexBean> listen) {
        HttpServiceUtil.getDataReturnObject(null, "https://app.edu-platform.example", "/getIndexTab1V1",
                RecommondIndexBean.class, listen);
    }

    /**
     * 搜索页面
     *
     * @param page       第几页
     * @param searchWord 搜索词
     * @param searchType 搜索类型
     * @param sta        0：普通查找，其他：套题查找接口
     * @param listen     回调
     */
    public static void getSearchTab(int page, String searchWord, String searchType, int sta, OnHttpServiceListener<SearchIndexBean> listen) {
        Map<String, String> params = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        params.put("keyword", searchWord);
        params.put("cat_id", searchType);
        params.put("page", "" + page);
        params.put("limit", "20");
        // sta picks the endpoint: 0 gives the ordinary search and any other value the suite
        // search. Both receive the same parameters.
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example",
                sta == 0 ? "/getSearchTab1V1" : "/getSuitSearchTab1V1",
                SearchIndexBean.class, listen);
    }


    /**
     * 获取广告图
     *
     * @param listener 回调
     */
    public static void getPlatformAdvert(OnHttpServiceListener<BQHomeTotalBean.BQHomeAdvBean> listener) {
        // Sends no parameters; the reply is parsed as the advert bean nested in BQHomeTotalBean.
        HttpServiceUtil.getDataReturnObject(null, "https://app.edu-platform.example", "/getPopAdvTab1V1",
                BQHomeTotalBean.BQHomeAdvBean.class, listener);
    }

}
