/*
 * Fetches the advertisement for a topic detail by sending the current user id with the given kind
 * and course ids. The response is parsed into BQQuestionAdvertBean before it reaches the listener.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionAdvertBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BQQuestionAdvertRequest {


    public static void getTopicDetailAdv(String kind_id,String course_id,OnHttpServiceListener listener){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id",kind_id);
        map.put("course_id",course_id);
        HttpServiceUtil.getDataReturnObject(map,"https://app.courses.example","/getTopicDetialAdv", BQQuestionAdvertBean.class,listener);
    }


}
