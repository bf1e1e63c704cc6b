/*
 * Fetches the question bank home data for one kind_id: the id goes into a one-entry parameter map,
 * and HttpServiceUtil sends it to /getNewAppTab1V4, parses the reply into QuestionBankBean and
 * hands it to the listener.
 */
package com.zaldatra.wskj.function.questionbank.request;

import com.zaldatra.wskj.function.questionbank.bean.QuestionBankBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 题库首页请求获取数据
 */
public class QuestionBankRequest {
    public static void getQuestionBankHome(String kind_id, OnHttpServiceListener<QuestionBankBean> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("kind_id", kind_id);
        HttpServiceUtil.getDataReturnObjectNew(map, "https://app.example", "/getNewAppTab1V4", QuestionBankBean.class, listener);
    }

}
