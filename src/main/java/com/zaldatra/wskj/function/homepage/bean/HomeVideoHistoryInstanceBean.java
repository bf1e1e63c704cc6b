/*
 * Keeps a process-wide record of video play times, grouped by Type and keyed by video id, and
 * persists it as JSON through FileUtil under one fixed name. The single instance loads stored data
 * when it is created, but only if storage is readable. If storage was not readable, the next call
 * to hasVideoRecord, addVideoRecord or getVideoRecord retries the load and merges in what was
 * recorded in memory meanwhile. Each change is written back at once with Gson, again only while
 * storage is readable.
 */
package com.zaldatra.wskj.function.homepage.bean;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zaldatra.wskj.util.FileUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HomeVideoHistoryInstanceBean {

    public enum Type {
        homepage;
    }

    private static HomeVideoHistoryInstanceBean mInstance;
    /**
     * Maps a Type key to a map from video id to play time.
     */
    private Map<String, Map<String, Integer>> mTotalMap;
    /**
     * Set once a load ran with storage readable; while it is false, initAgain keeps retrying.
     */
    private boolean mHasInit;

    private HomeVideoHistoryInstanceBean() {
        initData();
    }

    /**
     * Parses with fastjson. An empty file or a parse failure leaves mTotalMap as it was, and a map
     * that is still null is replaced by an empty one, so later code can skip null checks on
     * mTotalMap.
     */
    private void initData() {
        if (canReadStorage()) {
            mHasInit = true;
            String data = FileUtil.getJsonFromSD("VIDEO_PLAY_HISTORY");
            Log.e("---------", "----获取到的历史数据:" + data);
            if (!TextUtils.isEmpty(data)) {
                try {
                    mTotalMap = (Map) JSON.parse(data);
                } catch (Exception e) {

                }
            }
        }
        if (mTotalMap == null) {
            mTotalMap = new HashMap<>();
        }
    }

    public static HomeVideoHistoryInstanceBean getInstance() {
        if (mInstance == null) {
            synchronized (HomeVideoHistoryInstanceBean.class) {
                if (mInstance == null) {
                    mInstance = new HomeVideoHistoryInstanceBean();
                }
            }
        }
        return mInstance;
    }

    /**
     * Loads the stored history once storage becomes readable and merges in the records kept in memory so far.
     */
    private void initAgain() {
        if (canReadStorage()) {
            if (!mHasInit) {
                // Copies the records gathered before storage became readable, because initData may
                // replace mTotalMap with the stored map.
                Map<String, Map<String, Integer>> tempMap = new HashMap<>();
                if (mTotalMap != null && mTotalMap.size() > 0) {
                    tempMap.putAll(mTotalMap);
                }
                initData();
                if (tempMap.size() > 0) {
                    Set<String> ketSet = tempMap.keySet();
                    for (String typeKey : ketSet) {
                       // For a type present in both maps, stored entries win and only unseen video
                       // ids are added from memory. For example, stored {a:10} and memory {a:3,
                       // b:7} give {a:10, b:7}. Types found only in memory are copied whole.
                       if (mTotalMap.containsKey(typeKey)) {
                           Map<String, Integer> targetMap = tempMap.get(typeKey);
                           if (targetMap != null && targetMap.size() > 0) {
                               Map<String, Integer> myMap = mTotalMap.get(typeKey);
                               if (myMap == null) {
                                   myMap = new HashMap<>();
                               }
                               Set<String> videoIdset = targetMap.keySet();
                               for (String videoId : videoIdset) {
                                   if (!myMap.containsKey(videoId)) {
                                       myMap.put(videoId, targetMap.get(videoId));
                                   }
                               }
                               mTotalMap.put(typeKey, myMap);
                           }
                       } else {
                           mTotalMap.put(typeKey, tempMap.get(typeKey));
                       }
                    }
                }
            }
        }
    }

    /**
     * An empty videoId, or a type with no map, gives false.
     */
    public boolean hasVideoRecord(Type type, String videoId) {
        initAgain();
        if (TextUtils.isEmpty(videoId)) return false;
        String key = getKey(type);
        return mTotalMap.containsKey(key) && mTotalMap.get(key) != null && mTotalMap.get(key).containsKey(videoId);
    }

    /**
     * Unlike the other lookups it does not call initAgain. It returns the live inner map, or null
     * when the type has none.
     */
    public Map<String, Integer> getVideoRecordData(Type type) {
        String key = getKey(type);
        if (mTotalMap.containsKey(key) && mTotalMap.get(key) != null) {
            return mTotalMap.get(key);
        }
        return null;
    }

    /**
     * An empty videoId is ignored before any load. Otherwise the play time replaces any earlier
     * one for that video and the whole map is saved.
     */
    public void addVideoRecord(Type type, String videoId,Integer playTime) {
        if (TextUtils.isEmpty(videoId)) return;
        initAgain();
        String key = getKey(type);
        Map<String, Integer> list = null;
        if (mTotalMap.containsKey(key) && mTotalMap.get(key) != null) {
            list = mTotalMap.get(key);
        }
        if (list == null) {
            list = new HashMap<>();
        }
        list.put(videoId, playTime);
        mTotalMap.put(key, list);
        saveData();
    }

    /**
     * Returns 0 for a null type, an empty videoId or a video with no record.
     */
    public int getVideoRecord(Type type, String videoId) {
        if (type == null || TextUtils.isEmpty(videoId)) return 0;
        initAgain();
        String key = getKey(type);
        if (mTotalMap.containsKey(key) && mTotalMap.get(key) != null) {
            Map<String, Integer> list = mTotalMap.get(key);
            if (list.containsKey(videoId)) {
                return list.get(videoId);
            }
        }
        return 0;
    }

    /**
     * Removes the type's records from memory and saves; while storage is unreadable, the stored
     * file keeps them.
     */
    public void deleteAllRecord(Type type) {
        String key = getKey(type);
        if (mTotalMap.containsKey(key)) {
            mTotalMap.remove(key);
        }
        saveData();
    }

    /**
     * Keys by the enum ordinal as a string, so homepage becomes "0". Reordering Type would change
     * which stored records each value reads.
     */
    private String getKey(Type type) {
        return type.ordinal() + "";
    }

    private void saveData() {
        if (canReadStorage()) {
            try {
                FileUtil.saveJson("VIDEO_PLAY_HISTORY", new Gson().toJson(mTotalMap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Storage counts as readable when the storage permission is granted or the device runs Android
     * 10 (API 29, Q) or later.
     */
    private boolean canReadStorage() {
        return UsesPermissionUtil.hasPermissoonStorage() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
    }
}
