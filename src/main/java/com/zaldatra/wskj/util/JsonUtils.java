/*
 * Turns JSON text into Java collections keyed by the object's property names. Each map builder
 * walks the top-level keys of an org.json JSONObject, takes each value back out as text with
 * optString, and hands that text to fastjson to build the bean or list, so the two JSON libraries
 * work side by side. Every builder catches any exception, prints it and returns null for the whole
 * map, so one bad key or value discards all entries parsed before it. getJSONArrayByList
 * serialises a list to array text and getListByJson parses array text, both through fastjson
 * alone.
 */
package com.zaldatra.wskj.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.bean.DayExerciseSaveBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.vocational_education.bean.VECourseDetailBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {
    /**
     * 对象集合转JSONArray字符串
     */
    public static String getJSONArrayByList(List<?> modelList) {
        JSONArray jsonArray = new JSONArray();
        // Null or empty input gives "[]".
        if (modelList == null || modelList.isEmpty()) {
            return jsonArray.toJSONString();
        }
        for (Object object : modelList) {
            jsonArray.add(object);
        }
        return jsonArray.toJSONString();
    }

    public static List getListByJson(String JsonStr, Class clazz) {
        // With raw types the list is unchecked; its elements are clazz instances and the caller's
        // cast decides the element type it sees.
        return JSON.parseArray(JsonStr, clazz);
    }

    /**
     * 将JsonMap转为bean 对象，解析失败返回null
     */
    public static Map<Integer, VECourseDetailBean> getVEMap(String JsonStr, Class mClass) {
        // Keys must be decimal integers: {"7":{...}} gives {7=bean}, while a key such as "a" makes
        // Integer.valueOf throw and the catch returns null.
        Map<Integer, VECourseDetailBean> map = null;
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(JsonStr);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            map = new HashMap<>();
            VECourseDetailBean mapObject = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                // optString returns a nested object as its JSON text, which fastjson then parses
                // into mClass.
                value = jsonObject.optString(key);
                // mClass must be VECourseDetailBean or a subtype; otherwise the cast throws and
                // the whole call returns null.
                mapObject = (VECourseDetailBean) com.alibaba.fastjson.JSONObject.parseObject(value, mClass);
                // A HashMap keeps no key order, and keys such as "7" and "07" both become 7, with
                // the later one replacing the earlier.
                map.put(Integer.valueOf(key), mapObject);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * 将JsonMap转为bean 对象，解析失败返回null
     */
    public static Map<Integer, CourseVideoBean> getMap(String JsonStr, Class mClass) {
        // Same steps as getVEMap, with CourseVideoBean values and the same integer-key rule.
        Map<Integer, CourseVideoBean> map = null;
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(JsonStr);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            map = new HashMap<>();
            CourseVideoBean mapObject = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.optString(key);
                mapObject = (CourseVideoBean) com.alibaba.fastjson.JSONObject.parseObject(value, mClass);
                map.put(Integer.valueOf(key), mapObject);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * 将JsonMap转为字符串Map，解析失败返回null
     */
    public static Map<String, String> getMap(String JsonStr) {
        // Values are kept as text: a number 5 becomes "5" and a nested object becomes its JSON
        // text.
        Map<String, String> map = null;
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(JsonStr);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            map = new HashMap<>();
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.optString(key);
                map.put(key, value);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * 将JsonMap转为bean 对象，解析失败返回null
     */
    public static Map<Integer, DayExerciseSaveBean> getDayExerciseMap(String JsonStr, Class mClass) {
        // Same steps as getVEMap, with DayExerciseSaveBean values.
        Map<Integer, DayExerciseSaveBean> map = null;
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(JsonStr);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            map = new HashMap<>();
            DayExerciseSaveBean mapObject = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.optString(key);
                mapObject = (DayExerciseSaveBean) com.alibaba.fastjson.JSONObject.parseObject(value, mClass);
                map.put(Integer.valueOf(key), mapObject);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * 将JsonMap转为bean 对象，解析失败返回null
     */
    public static Map<String, ProfileListBean.ProfileBean> getProfileMap(String JsonStr, Class mClass) {
        // Keys stay as strings here, so any property name is accepted, unlike in the integer-keyed
        // builders.
        Map<String, ProfileListBean.ProfileBean> map = null;
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(JsonStr);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            map = new HashMap<>();
            ProfileListBean.ProfileBean mapObject = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.optString(key);
                mapObject = (ProfileListBean.ProfileBean) com.alibaba.fastjson.JSONObject.parseObject(value, mClass);
                map.put(key, mapObject);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * 将JsonMap转为linkedHashMap，解析失败返回null
     */
    public static LinkedHashMap<String, List<String>> getLinkedHashMap(String JsonStr) {
        LinkedHashMap<String, List<String>> linkedHashMap = null;
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(JsonStr);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            // Entries keep the order in which the JSONObject iterator returns keys, since a
            // LinkedHashMap preserves insertion order.
            linkedHashMap = new LinkedHashMap<>();
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.optString(key);
                // Each value must be array text: {"a":["x","y"]} gives {a=[x, y]}. If fastjson
                // throws on any value, the whole result is null.
                linkedHashMap.put(key, com.alibaba.fastjson.JSONObject.parseArray(value, String.class));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        return linkedHashMap;
    }
}
