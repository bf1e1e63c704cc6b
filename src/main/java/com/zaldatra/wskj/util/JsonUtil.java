/*
 * Converts a model list to JSON array text and reads a flat JSON object into an integer-to-integer
 * map, using fastjson for both.
 */
package com.zaldatra.wskj.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonUtil {
    /**
     * 对象集合转JSONArray字符串
     */
    public static String getJSONArrayByList(List<?> modelList) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list still yields the text of an empty array, "[]", never null.
        if (modelList == null || modelList.isEmpty()) {
            return jsonArray.toJSONString();
        }
        for (Object object : modelList) {
            jsonArray.add(object);
        }
        return jsonArray.toJSONString();
    }

    public static Map<Integer, Integer> getMapByJson(String JsonStr) {
        Object jb = JSON.parseObject(JsonStr);
        // A null parse result returns null rather than an empty map. Each key and value goes
        // through DataConversionUtil.parseInteger, so {"3":"5"} becomes {3=5}; two keys that
        // convert to the same integer leave only the later one.
        if (jb != null) {
            Map<Integer, Integer> jsonBean = new HashMap<>();
            Set s = ((JSONObject) jb).keySet();
            for (Object key : s) {
                jsonBean.put(DataConversionUtil.parseInteger(String.valueOf(key)), DataConversionUtil.parseInteger(String.valueOf(((JSONObject) jb).get(key))));
            }
            return jsonBean;
        }
        return null;
    }
}
