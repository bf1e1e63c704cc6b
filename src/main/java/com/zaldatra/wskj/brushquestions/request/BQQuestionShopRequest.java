/*
 * Posts shop and video lookups for a topic by adding ids to a parameter map that the caller
 * supplies; the map is changed in place.
 */
package com.zaldatra.wskj.brushquestions.request;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.bean.BQQuestionShopTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQVideoTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.Map;

public class BQQuestionShopRequest {

    /**
     * A shop lookup that sends no video code.
     */
    public static void getQuestionShop(Map<String,String> map, int topic_id, OnHttpServiceListener mListener){
        getKmVideoShop(map,topic_id,null,mListener);
    }

    /**
     * A non-empty sub_id is sent as video_code. topic_id is always sent as appset_id.
     */
    public static void getKmVideoShop(Map<String,String> map, int topic_id, String sub_id, OnHttpServiceListener mListener){
        if (!TextUtils.isEmpty(sub_id)){
            map.put("video_code",sub_id);
        }
        map.put("appset_id",""+topic_id);

        HttpServiceUtil.getDataReturnObject(map,"https://app.question-bank.example", "/getTopicShop", BQQuestionShopTotalBean.class,mListener);
    }

    /**
     * Both ids are sent as decimal strings, and the response type is given as BQVideoTotalBean.
     */
    public static void getTopicVideo(Map<String,String> mMap, int topic_id, int sub_id, OnHttpServiceListener mListener){
        mMap.put("topic_id",""+topic_id);
        mMap.put("sub_id",""+sub_id);
        HttpServiceUtil.getDataReturnObject(mMap,"https://app.question-bank.example", "/getSmartTopicVideo", BQVideoTotalBean.class,mListener);
    }
}
