/*
 * Keeps search history for each search type in one instance shared across the process. The history
 * is a map from the type's ordinal string to a newest-first list of entries, mirrored as JSON to
 * storage under "HOME_SEARCH_HISTORY". The constructor loads the file only when storage is
 * readable. If it was not, later calls to hasSearch and addSearch retry the load through initAgain
 * and merge in what was collected in memory meanwhile. addSearch and deleteAllSearch write the
 * whole map back after each change, and saving is skipped while storage is unreadable.
 */
package com.zaldatra.wskj.function.homepage.bean;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zaldatra.wskj.util.FileUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryInstanceBean {

    private static SearchHistoryInstanceBean mInstance = null;

    public enum Type{
        course,
        homepage
    }

    private Map<String, List<String>> mTotalMap;
    /**
     * Set only once a load from storage has been attempted; while it stays false, initAgain keeps
     * retrying the load.
     */
    private boolean mHasInit;

    private SearchHistoryInstanceBean(){
        initData();
    }

    /**
     * Parses the saved JSON with fastjson into mTotalMap. Empty content or a parse failure leaves
     * mTotalMap as it was, and a null map is then replaced with an empty one, so later lookups
     * never see null.
     */
    private void initData(){
        if(canReadStorage()) {
            mHasInit = true;
            String history = FileUtil.getJsonFromSD("HOME_SEARCH_HISTORY");
            Log.e("---------", "----获取到的历史数据:" + history);
            if (!TextUtils.isEmpty(history)) {
                try {
                    mTotalMap = (Map) JSON.parse(history);
                } catch (Exception e) {
                }
            }
        }
        if (mTotalMap == null){
            mTotalMap = new HashMap<>();
        }
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each building one.
     */
    public static SearchHistoryInstanceBean getInstance(){
        if (mInstance == null){
            synchronized (SearchHistoryInstanceBean.class){
                if (mInstance == null){
                    mInstance = new SearchHistoryInstanceBean();
                }
            }
        }
        return mInstance;
    }

    //尝试进行二次初始化
    private void initAgain(){
        // Copies the in-memory entries before initData may replace the map, then merges them back.
        // For a key present in both, old entries missing from the loaded list are appended after
        // it; a key only in memory is added whole. Example: loaded "0" = [a, b] and memory "0" =
        // [c, a] give [a, b, c]. The merged map reaches the file only with the next saveData.
        if(canReadStorage() && !mHasInit) {
            Map<String, List<String>> oldMap = new HashMap<>();
            if (mTotalMap != null && mTotalMap.size() > 0){
                oldMap.putAll(mTotalMap);
            }

            initData();
            if (oldMap.size() > 0){
                for (String oldKey : oldMap.keySet()){
                    if (mTotalMap.containsKey(oldKey)){
                        List<String> oldData = oldMap.get(oldKey);
                        if (oldData != null && oldData.size() > 0){
                            List<String> newData = mTotalMap.get(oldKey);
                            if (newData == null){
                                newData = new ArrayList<>();
                            }
                            for (String tmp : oldData){
                                if (!newData.contains(tmp)){
                                    newData.add(tmp);
                                }
                            }
                            mTotalMap.put(oldKey, newData);
                        }
                    }else {
                        mTotalMap.put(oldKey, oldMap.get(oldKey));
                    }
                }
            }
        }
    }

    public boolean hasSearch(Type type, String content){
        // Runs initAgain first, so history saved on storage is picked up once storage becomes
        // readable, before the check.
        initAgain();
        if (TextUtils.isEmpty(content)){
            return false;
        }
        String key = getKey(type);
        return mTotalMap.containsKey(key) && mTotalMap.get(key) != null && mTotalMap.get(key).contains(content);
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change the history; returns
     * null when the type has none. Unlike hasSearch and addSearch, it does not retry loading.
     */
    public List<String> getSearchData(Type type){
        String key = getKey(type);
        if (mTotalMap.containsKey(key) && mTotalMap.get(key) != null){
            return mTotalMap.get(key);
        }
        return null;
    }

    public void addSearch(Type type, String content){
        if (TextUtils.isEmpty(content)){
            return;
        }
        initAgain();
        String key = getKey(type);
        List<String> cacheList;
        if (mTotalMap.containsKey(key) && mTotalMap.get(key) != null){
            cacheList = mTotalMap.get(key);
        }else {
            cacheList = new ArrayList<>();
        }
        //如果包含这个数据，就把他从数组中移除
        if (cacheList.contains(content)){
            cacheList.remove(content);
        }
        //超过限制数量，就把最旧的一个去掉
        int maxHistoryCount = 30;
        // The duplicate is removed first, so re-adding an existing entry only moves it to the
        // front. Only a new entry added to a full list of 30 drops the last, oldest item, keeping
        // the size at most 30.
        if (cacheList.size() >= maxHistoryCount){
            cacheList.remove(cacheList.size() - 1);
        }
        //在前面添加一条数据
        cacheList.add(0, content);
        mTotalMap.put(key, cacheList);
        saveData();
    }

    /**
     * Removes the type's list and saves even when there was nothing to remove; it does not retry
     * loading first.
     */
    public void deleteAllSearch(Type type){
        String key = getKey(type);
        if (mTotalMap.containsKey(key)){
            mTotalMap.remove(key);
        }
        saveData();
    }

    /**
     * The key is the enum ordinal as text, "0" for course and "1" for homepage, so reordering Type
     * would attach saved history to the other type.
     */
    private String getKey(Type type){
        return String.valueOf(type.ordinal());
    }

    private void saveData(){
        if(canReadStorage()) {
            try {
                Gson gsn = new Gson();
                String totalData = gsn.toJson(mTotalMap);
                FileUtil.saveJson("HOME_SEARCH_HISTORY", totalData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats storage as readable when the permission check passes, or on API level 29 and above.
     */
    private boolean canReadStorage(){
        return UsesPermissionUtil.hasPermissoonStorage() || Build.VERSION.SDK_INT >= 29;
    }


}
