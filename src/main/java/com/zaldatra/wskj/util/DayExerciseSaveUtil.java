/*
 * Keeps DayExerciseSaveBean records, through static methods, in a JSON file named course_save as a
 * map keyed by topic_id. Saving reads the whole map, replaces the entry for that topic and writes
 * all of it back. Reading returns the stored bean, or null when the topic is absent.
 */
package com.zaldatra.wskj.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldatra.wskj.bean.DayExerciseSaveBean;

import java.util.HashMap;
import java.util.Map;

public class DayExerciseSaveUtil {

    private static Map<Integer, DayExerciseSaveBean> getDaySaveAll() {
        String json = FileUtil.getJsonFromSD("course_save");
        Map<Integer, DayExerciseSaveBean> messageMap=null;
        if (!TextUtils.isEmpty(json)){
            messageMap= JsonUtils.getDayExerciseMap(json,DayExerciseSaveBean.class);
        }
        if (messageMap == null) {
            messageMap = new HashMap<>();
        }
        return messageMap;
    }

    private static void saveDayExerciseAllList(Map<Integer, DayExerciseSaveBean> messageMap) {
        String json=new Gson().toJson(messageMap);
        FileUtil.saveJson("course_save",json);
    }

    public static void addDayExerciseBean(DayExerciseSaveBean dayExerciseSaveBean){
        Map<Integer, DayExerciseSaveBean> allMessageMap = getDaySaveAll();
        int id=dayExerciseSaveBean.topic_id;
        allMessageMap.put(id,dayExerciseSaveBean);
        saveDayExerciseAllList(allMessageMap);
    }

    public static DayExerciseSaveBean getDayExerciseSaveBean(int topicId) {
        Map<Integer, DayExerciseSaveBean> allMessageMap = getDaySaveAll();
        Integer id=Integer.valueOf(topicId);
        // getDaySaveAll replaces a null parse result with an empty map, so an empty file gives
        // null here through the containsKey branch.
        if (allMessageMap != null && allMessageMap.containsKey(id)) {
            return allMessageMap.get(id);
        }
        return null;
    }

}
