/*
 * Reads and writes single values of one private SharedPreferences file. Most calls reach the file
 * through the application context from WSKJApplication; getBoolean takes a Context and a default
 * of its own.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldatra.wskj.WSKJApplication;

/**
 * App-wide key/value store on one SharedPreferences file. A key never set reads as "", 0, 0L or
 * false.
 */
public class SPUtil {

    public static final String SP_NAME = "wskj_share_data";

    private static SharedPreferences getSp(Context context) {
        // The application context is used even when an Activity is passed, so no screen is held by
        // the preferences.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        // Works only once WSKJApplication has its context set.
        return getSp(WSKJApplication.getContext());
    }

    public static void setShareStringData(String key, String value) {
        // apply writes to disk in the background, but the new value is readable at once through
        // the same preferences.
        getSp().edit().putString(key, value).apply();
    }

    public static String getShareStringData(String key) {
        return getSp().getString(key, "");
    }

    public static void setShareIntData(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getShareIntData(String key) {
        return getSp().getInt(key, 0);
    }

    public static void setShareLongData(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getShareLongData(String key) {
        return getSp().getLong(key, 0L);
    }

    public static void setShareBooleanData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getShareBooleanData(String key) {
        return getSp().getBoolean(key, false);
    }

    /**
     * Unlike getShareBooleanData, the caller picks the value returned for a missing key.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
