/*
 * Product-detail requests and navigation. They add an item to the cart and fetch goods details
 * from one of two backends chosen by newFlag. They also open BQCourseGoodsDetailActivity with the
 * content id, para2 id and code under the CODE, CONTENT_ID and PARA2_ID keys.
 */
package com.zaldatra.wskj.brushquestions.request;

import android.app.Activity;
import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BQShopDetailRequest {

    /**
     * The key names under which skipShopDetail passes values to the detail screen; that screen
     * must read them by the same names.
     */
    public static final String CODE = "CODE";
    public static final String CONTENT_ID = "CONTENT_ID";
    public static final String PARA2_ID = "PARA2_ID";

    /**
     * Builds its own map from the user id rather than a config map. An empty course_id sends
     * neither course_id nor course_ids, and course_type -1 leaves out years and year. Otherwise
     * each value goes under both keys, and content_id and code are always sent.
     */
    public static void addShopToCart(boolean newFlag, String course_id, int course_type, int content_id, String code, OnHttpServiceListener mListener){
        Map<String,String> mBaseMap = new HashMap<String,String>();
        mBaseMap.put("user_id",UserBean.getInstance().user_id);
        if (!TextUtils.isEmpty(course_id)){
            mBaseMap.put("course_id",course_id);
            mBaseMap.put("course_ids",course_id);
        }

        mBaseMap.put("content_id",""+content_id);
        if (course_type != -1){
            mBaseMap.put("years",""+course_type);
            mBaseMap.put("year",""+course_type);
        }

        mBaseMap.put("code",code);
        HttpServiceUtil.getDataReturnResult(mBaseMap, "https://app.question-bank.example", newFlag ? "/addAppUserCart" : "/api/v1/shop/addShopToCart", mListener);
    }

    public static void getShopQuestionDetail(boolean newFlag, int para2_id, int classify_id, String code, OnHttpServiceListener listener){
        Map<String,String> paramsMap = null;
        String strUrl;
        if (newFlag){
            paramsMap = VocationalEducationConfig.getMap();
            paramsMap.put("para2_id",""+para2_id);
            // In both branches, classify_id is sent under the content_id key.
            paramsMap.put("content_id",""+classify_id);
            strUrl = "/getNewGoodsDetail";
        }else {
            paramsMap = BrushQuestionsConfig.getSubjectMap();
            paramsMap.put("content_id",""+classify_id);

            // On the older backend, para2_id 87 selects the lesson package path and any other
            // value selects the item bank path. On the newer backend para2_id is sent as a
            // parameter instead.
            if (para2_id == 87){
                strUrl = "/api/v1/shop/getLessonBankPackage";
            }else {
                strUrl = "/api/v1/shop/getItemBankPackage";
            }
        }

        paramsMap.put("code",code);

        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.question-bank.example", strUrl,BQShopDetailTotalBean.class,listener);
    }

    /**
     * Starts the detail screen for a result with request code 11. The values array must keep the
     * same order as the keys array.
     */
    public static void skipShopDetail(Activity activity, int content_id, int para2_id, String code, String tagName){
        BQActivitySkipUtil.skipForResult(activity, new String[]{CONTENT_ID, PARA2_ID, CODE},
                new Serializable[]{content_id,para2_id,code},BQCourseGoodsDetailActivity.class,11);

    }
}
