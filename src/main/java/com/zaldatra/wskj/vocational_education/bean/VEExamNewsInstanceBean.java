/*
 * Tracks which exam news ids the user has opened, held by one shared instance and persisted as a
 * JSON string list in ve_exam_news_save. The file is read only when canReadStorage passes. If that
 * check fails at construction, ids are kept only in memory, and each later hasRead or addRead call
 * runs initAgain. initAgain loads the file once access appears and merges the in-memory ids into
 * it. saveData writes the whole list, and does nothing while storage is unavailable.
 */
package com.zaldatra.wskj.vocational_education.bean;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.zaldatra.wskj.util.FileUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试资讯显示新红点
 */
public class VEExamNewsInstanceBean {


    private static VEExamNewsInstanceBean mVEExamNewsInstanceBean;
    private List<String> mData;

    /**
     * Set true once a file read has run with storage access; initAgain checks it so the file is
     * loaded at most once after a failed start.
     */
    private boolean mHasInit;

    private VEExamNewsInstanceBean() {
        initData();

    }

    private void initData() {
        if (canReadStorage()) {
            mHasInit = true;
            String jsonFromSD = FileUtil.getJsonFromSD("ve_exam_news_save");
            if (!TextUtils.isEmpty(jsonFromSD)) {
                try {
                    mData = JSONArray.parseArray(jsonFromSD, String.class);
                } catch (Exception e) {
                }
            }
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    public static VEExamNewsInstanceBean getInstance() {
        if (mVEExamNewsInstanceBean == null) {
            synchronized (VEExamNewsInstanceBean.class) {
                if (mVEExamNewsInstanceBean == null) {
                    mVEExamNewsInstanceBean = new VEExamNewsInstanceBean();
                }
            }
        }
        return mVEExamNewsInstanceBean;
    }

    private boolean canReadStorage() {
        // Passes when the storage permission is held or the device runs API level 29 or higher; on
        // those newer levels it passes without the permission.
        return UsesPermissionUtil.hasPermissoonStorage() || Build.VERSION.SDK_INT >= 29;
    }

    private void initAgain() {
        if (canReadStorage()) {
            if (!mHasInit) {
                // Ids added before access existed are copied first, because initData replaces
                // mData with the file contents; for example, memory [a] and file [b] end as [b,
                // a].
                List<String> newData = new ArrayList<>();
                if (mData != null && mData.size() > 0) {
                    newData.addAll(mData);
                }
                initData();
                if (newData.size() > 0) {
                    for (String newDatum : newData) {
                        if (!mData.contains(newDatum)) {
                            mData.add(newDatum);
                        }
                    }
                }

            }
        }
    }

    public boolean hasRead(String paraId) {
        initAgain();
        if (TextUtils.isEmpty(paraId)) {
            return false;
        }
        if (mData.contains(paraId)) {
            return true;
        }
        return false;
    }

    public void addRead(String paraId) {
        initAgain();
        // Duplicates are skipped here, but saveData still runs on every call, even when the id was
        // already present.
        if (!mData.contains(paraId)) {
            mData.add(paraId);
        }
        saveData();
    }

    private void saveData() {
        if (canReadStorage()) {
            String s = new Gson().toJson(mData);
            FileUtil.saveJson("ve_exam_news_save", s);
        }
    }
}
