/*
 * Keeps a process-wide list of handout ids the user has viewed. The list is loaded once from the
 * ve_course_look_save JSON file on the first getInstance call, and the whole list is written back
 * after each addRead. hasRead is a plain lookup in that in-memory list.
 */
package com.zaldatra.wskj.vocational_education.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.zaldatra.wskj.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程讲义是否看过了
 */
public class VECourseLookInstanceBean {


    private static VECourseLookInstanceBean mVECourseLookInstanceBean;
    private List<String> mData;

    private VECourseLookInstanceBean() {
        // A missing, empty or unparsable file leaves mData null; the fallback below then installs
        // an empty list, so hasRead and addRead never see null.
        String jsonFromSD = FileUtil.getJsonFromSD("ve_course_look_save");
        if (!TextUtils.isEmpty(jsonFromSD)) {
            try {
                mData = JSONArray.parseArray(jsonFromSD, String.class);
            } catch (Exception e) {
            }
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    public static VECourseLookInstanceBean getInstance() {
        if (mVECourseLookInstanceBean == null) {
            synchronized (VECourseLookInstanceBean.class) {
                if (mVECourseLookInstanceBean == null) {
                    mVECourseLookInstanceBean = new VECourseLookInstanceBean();
                }
            }
        }
        return mVECourseLookInstanceBean;
    }

    public boolean hasRead(String paraId) {
        if (TextUtils.isEmpty(paraId)) {
            return false;
        }
        if (mData.contains(paraId)) {
            return true;
        }
        return false;
    }

    public void addRead(String paraId) {
        // No duplicate check is made here, so adding the same id twice stores it twice; hasRead
        // still answers true.
        mData.add(paraId);
        saveData();
    }

    private void saveData() {
        String s = new Gson().toJson(mData);
        FileUtil.saveJson("ve_course_look_save", s);
    }
}
