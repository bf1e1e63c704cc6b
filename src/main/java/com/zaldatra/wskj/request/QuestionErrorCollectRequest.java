/*
 * Loads lists and details of wrong-answer or saved questions for the user, scoped by the exam year
 * and course id stored in shared preferences. The list method takes its path and reply type from
 * the caller, so one method serves both kinds of list.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.QuestionItemBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class QuestionErrorCollectRequest {
    /**
     * 获取错题或收藏列表
     * @param page 页数
     * @param url 请求地址
     * @param clazz 返回数据类型
     * @param listener 回调监听
     */
    public static void getErrorCollectList(int page,String url,Class clazz, OnHttpServiceListener listener){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Unlike ProfileRequest, year and course_id are always sent here, whatever the stored
        // values are.
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID")+"");
        map.put("page", page + "");
        map.put("limit", "15");
        HttpServiceUtil.getDataReturnObject(map, url, clazz, listener);
    }

    /**
     * 获取错题或收藏详情
     * @param topicId          试题题目id
     * @param subId 试题id
     * @param listener         回调监听
     */
    public static void getErrorOrCollectDetail(int topicId,int subId,OnHttpServiceListener listener){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID")+"");
        map.put("topic_id", topicId + "");
        // Both ids are sent as decimal text, and the reply is typed as QuestionItemBean.
        map.put("sub_id", subId + "");
        HttpServiceUtil.getDataReturnObject(map, "/getUserTopicDetail", QuestionItemBean.class, listener);
    }

}
