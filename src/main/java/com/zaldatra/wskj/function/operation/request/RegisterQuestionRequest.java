/*
 * Wraps three registration calls: fetching the questionnaire options, recording the user's
 * answers, and fetching the ad shown after registration. The last two read user_id from the
 * UserBean singleton at call time, so they send whatever id it holds then. Each call passes its
 * outcome through the given listener.
 */
package com.zaldatra.wskj.function.operation.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.operation.bean.RegisterQuestionBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class RegisterQuestionRequest {
    public static void getRegisterQuestionData(OnHttpServiceListener<RegisterQuestionBean> onHttpServiceListener){
        // The call sends no parameters, so a null map is passed.
        HttpServiceUtil.getDataReturnObjectNew(null, "https://api.example", "/api/getRegisterQuestion",
                RegisterQuestionBean.class, onHttpServiceListener);
    }

    public static void recordRegisterQuestion(String pTagIds, String userTag, OnHttpServiceListener onHttpServiceListener){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // pTagIds goes out as pagetag_ids and userTag as channel_id. Both are sent as the strings
        // given.
        map.put("pagetag_ids", pTagIds);
        map.put("channel_id", userTag);
        HttpServiceUtil.getDataReturnResultNew(map, "https://api.example", "/api/recordRegisterQuestion", onHttpServiceListener);
    }

    public static void getRegisterAdv(OnHttpServiceListener<HomeDataChildBean> onHttpServiceListener){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObjectNew(map, "https://api.example", "/api/registerFinishAdv",
                HomeDataChildBean.class, onHttpServiceListener);
    }
}
