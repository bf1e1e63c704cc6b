/*
 * Shopping-cart requests. newFlag picks between the short paths and the /api/v1/shop paths. In
 * deleteCarsShop and getCarShopList it also picks VocationalEducationConfig's map or
 * BrushQuestionsConfig's subject map. Each method puts its arguments into the map and posts it.
 * Only getCarShopList names a response type, BQShopCarTotalBean.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.bean.BQShopCarTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.Map;

public class BQShopCartRequest {

    public static void deleteCarsShop(boolean newFlag, String id, OnHttpServiceListener listener){
        Map<String,String> paramsMap ;
        String strUrl;
        if (newFlag){
            paramsMap = VocationalEducationConfig.getMap();
            strUrl = "/delAppAllCart";
        }else {
            paramsMap = BrushQuestionsConfig.getSubjectMap();
            strUrl = "/api/v1/shop/deleteCarShop";
        }

        // The same key carries the id on both backends.
        paramsMap.put("code",id);

        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.question-bank.example", strUrl,listener);
    }

    /**
     * Unlike deleteCarsShop and getCarShopList, this uses the subject map whichever path newFlag
     * picks.
     */
    public static void setCarShopCount(boolean newFlag, String id, int counts, int contentId, OnHttpServiceListener listener){
        Map<String,String> paramsMap = BrushQuestionsConfig.getSubjectMap();
        paramsMap.put("code",id);
        paramsMap.put("counts",counts+"");
        paramsMap.put("content_id",contentId+"");

        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.question-bank.example", newFlag ? "/appCartnum" : "/api/v1/shop/setCarShopCount",listener);
    }

    public static void getCarShopList(boolean newFlag, OnHttpServiceListener listener){
        Map<String,String> paramsMap;
        String strUrl;
        if (newFlag){
            paramsMap = VocationalEducationConfig.getMap();
            strUrl = "/getAppUserCart";
        }else {
            paramsMap = BrushQuestionsConfig.getSubjectMap();
            strUrl = "/api/v1/shop/getCarShopList";
        }

        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.question-bank.example", strUrl, BQShopCarTotalBean.class,listener);
    }

    /**
     * Has no flag: it always uses VocationalEducationConfig's map and the short path.
     */
    public static void updateCartCheck(String code, int contentid, int ischeck, OnHttpServiceListener listener){
        Map<String,String> mBaseMap = VocationalEducationConfig.getMap();
        mBaseMap.put("code",code);
        mBaseMap.put("content_id",""+contentid);
        // The value sent is the opposite of ischeck. 1 sends "0", and any other value sends "1".
        mBaseMap.put("is_check",ischeck == 1 ? "0" : "1");

        HttpServiceUtil.getDataReturnResult(mBaseMap, "https://app.question-bank.example", "/upAppUserCartcheck",listener);
    }

    /**
     * Unlike updateCartCheck, the flag is sent as given, so true sends "1".
     */
    public static void updateAllCartCheck(boolean ischeck, OnHttpServiceListener listener){
        Map<String,String> mBaseMap = VocationalEducationConfig.getMap();
        mBaseMap.put("is_check",ischeck?"1":"0");

        HttpServiceUtil.getDataReturnResult(mBaseMap, "https://app.question-bank.example", "/upAppUserAllCartcheck",listener);
    }
}
