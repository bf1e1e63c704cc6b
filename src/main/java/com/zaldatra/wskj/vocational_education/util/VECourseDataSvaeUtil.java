/*
 * Keeps course detail beans in a JSON file named "ve_course_save", as a map keyed by integer vsuit
 * id. Every add reads the whole map from the file, puts one entry and writes the whole map back.
 * Every lookup reads the file again, since no copy is held between calls. Lookups start from
 * either of two AliyunDownloadMediaInfo classes and take the vsuit id from the group id's last
 * underscore-separated piece.
 */
package com.zaldatra.wskj.vocational_education.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldatra.wskj.aliyunplay.utils.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FileUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.vocational_education.bean.VECourseDetailBean;

import java.util.HashMap;
import java.util.Map;

public class VECourseDataSvaeUtil {
    public VECourseDataSvaeUtil() {
    }


    /**
     * Falls back to an empty HashMap when the file text is empty or parsing yields null, so
     * callers can put or containsKey without a null check.
     */
    private Map<Integer, VECourseDetailBean> getCourseBeanAll() {
        Map<Integer, VECourseDetailBean> map = null;
        String json = FileUtil.getJsonFromSD("ve_course_save");
        if (!TextUtils.isEmpty(json)) {
            map = JsonUtils.getVEMap(json, VECourseDetailBean.class);
        }
        if(map == null){
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * Overwrites the file with the entire map; Gson writes the Integer keys as JSON object keys,
     * which are strings.
     */
    private void saveCourseBeanAllList(Map<Integer, VECourseDetailBean> map) {
        String json = new Gson().toJson(map);
        FileUtil.saveJson("ve_course_save", json);
    }

    /**
     * Read-modify-write on the whole file: a bean whose vsuit_id is already stored replaces the
     * older entry.
     */
    public void addCourseBean(VECourseDetailBean info) {
        Map<Integer, VECourseDetailBean> map = getCourseBeanAll();
        Integer vsuitId = DataConversionUtil.parseInteger(info.vsuit_id);
        map.put(vsuitId,info);
        saveCourseBeanAllList(map);
    }

    /**
     * Returns null when the parsed vsuit id has no entry in the stored map.
     */
    public VECourseDetailBean getCourseBean(AliyunDownloadMediaInfo info) {
        Integer vsuitId = DataConversionUtil.parseInteger(getVsuitId(info));
        Map<Integer, VECourseDetailBean> map = getCourseBeanAll();
        VECourseDetailBean infoBean = null;
        if (map.containsKey(vsuitId)) {
            infoBean = map.get(vsuitId);
        }
        return infoBean;
    }

    /**
     * Splits on "_" and keeps the last piece, e.g. group id "12_345" gives "345"; an id without an
     * underscore is returned whole, and a null info or empty group id gives null.
     */
    private String getVsuitId(com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo info){
        if(info == null || TextUtils.isEmpty(info.getGroupId())) {
            return null;
        }else {
            String groupId = info.getGroupId();
            //这里的截取是vsuitId
            if(groupId.contains("_")) {
                String[] split = groupId.split("_");
                groupId = split[split.length - 1];
            }
            return groupId;
        }
    }
    /**
     * Same rule as the overload above, for the other AliyunDownloadMediaInfo class.
     */
    private String getVsuitId(AliyunDownloadMediaInfo info){
        if(info == null || TextUtils.isEmpty(info.getGroupId())) {
            return null;
        }else {
            String groupId = info.getGroupId();
            //这里的截取是vsuitId
            if(groupId.contains("_")) {
                String[] split = groupId.split("_");
                groupId = split[split.length - 1];
            }
            return groupId;
        }
    }

    /**
     * Same lookup as the other getCourseBean, for the player-expand download info class; null when
     * absent.
     */
    public VECourseDetailBean getCourseBean(com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo info) {
        Integer vsuitId = DataConversionUtil.parseInteger(getVsuitId(info));
        Map<Integer, VECourseDetailBean> map = getCourseBeanAll();
        VECourseDetailBean infoBean = null;
        if (map.containsKey(vsuitId)) {
            infoBean = map.get(vsuitId);
        }
        return infoBean;
    }

}
