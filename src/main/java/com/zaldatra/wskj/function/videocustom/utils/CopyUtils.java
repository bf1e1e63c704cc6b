/*
 * Copies an object by serializing it to JSON with Gson and parsing that back with fastjson into
 * its runtime class; null gives null.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

public class CopyUtils  {
    public static <T> T deepCopyObject(T t){
        if(t==null)return null;
        Gson g = new Gson();
        String strJson = g.toJson(t);
        return (T) JSONObject.parseObject(strJson,t.getClass());
    }
}
