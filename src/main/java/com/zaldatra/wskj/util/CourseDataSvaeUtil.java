/*
 * Stores course video data in a JSON file named course_save as a map from vsuit_id to
 * CourseVideoBean, and rebuilds a course's current lesson from a download record. Each add reads
 * the whole map, replaces the entry for that id and writes the whole map back, so a later bean
 * with the same vsuit_id overwrites the earlier one. An empty file or a null parse result gives an
 * empty map, so callers never get a null map.
 */
package com.zaldatra.wskj.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.bean.CourseVideoBean;

import java.util.HashMap;
import java.util.Map;

public class CourseDataSvaeUtil {

    private Map<Integer, CourseVideoBean> getCourseBeanAll() {
        String json = FileUtil.getJsonFromSD("course_save");
        Map<Integer, CourseVideoBean> messageMap=null;
        if (!TextUtils.isEmpty(json)){
            messageMap= JsonUtils.getMap(json,CourseVideoBean.class);
        }
        if (messageMap == null) {
            messageMap = new HashMap<>();
        }
        return messageMap;
    }

    private void saveCourseBeanAllList(Map<Integer, CourseVideoBean> messageMap) {
        String json=new Gson().toJson(messageMap);
        FileUtil.saveJson("course_save",json);
    }

    public void addCourseBean(CourseVideoBean courseDownloadBean){
        Map<Integer, CourseVideoBean> allMessageMap = getCourseBeanAll();
        int id=courseDownloadBean.vsuit_id;
        allMessageMap.put(id,courseDownloadBean);
        saveCourseBeanAllList(allMessageMap);
    }

    /**
     * Looks up the course by the download's group id, then searches every chapter's lessons for
     * one whose avid equals the download's vid and whose lesson_id equals its lesson id. On a
     * match that lesson becomes detail and takes the download's group name as its title. If the
     * previous detail had a non-empty title, that title, syear and course_id are carried over
     * instead. With no match the bean comes back with detail unchanged; an unknown id returns
     * null.
     */
    public CourseVideoBean getCourseBean(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        Integer id=Integer.valueOf(aliyunDownloadMediaInfo.getGroupId());
        Map<Integer, CourseVideoBean> allMessageMap = getCourseBeanAll();

        if (allMessageMap.containsKey(id)) {
            CourseVideoBean courseDownloadBean = allMessageMap.get(id);
            if (courseDownloadBean != null && courseDownloadBean.list != null) {

                for (int i = 0; i < courseDownloadBean.list.size(); i++) {
                    CourseVideoBean.ChapterBean chapterBean = courseDownloadBean.list.get(i);

                    if (chapterBean!=null && chapterBean.lessons != null) {

                        for (int j = 0; j < chapterBean.lessons.size(); j++) {
                            CourseVideoBean.LessonBean lessonBean = chapterBean.lessons.get(j);

                            if (aliyunDownloadMediaInfo.getVid().equals(lessonBean.avid) && aliyunDownloadMediaInfo.getLessonId()==lessonBean.lesson_id){
                                CourseVideoBean.LessonBean detailBean = courseDownloadBean.detail;
                                courseDownloadBean.detail = lessonBean;
                                courseDownloadBean.detail.title=aliyunDownloadMediaInfo.getmGroupName();
                                if (detailBean != null && !TextUtils.isEmpty(detailBean.title)) {
                                    courseDownloadBean.detail.title = detailBean.title;
                                    courseDownloadBean.detail.syear = detailBean.syear;
                                    courseDownloadBean.detail.course_id = detailBean.course_id;
                                }
                                // Nothing here writes back to the file, so the new detail exists
                                // only in the returned object.
                                return courseDownloadBean;
                            }
                        }
                    }

                }
            }
            return courseDownloadBean;
        }
        return null;
    }

}
