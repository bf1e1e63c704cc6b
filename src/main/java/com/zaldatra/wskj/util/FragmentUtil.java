package com.zaldatra.wskj.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Static helpers that build a fragment's arguments Bundle from key/value pairs and read single
 * values back. Every put method except saveSerializable replaces any arguments already set with a
 * fresh Bundle.
 */
public class FragmentUtil {
    /**
     * Keys are written in order, so if two keys are equal the later value wins.
     */
    public static void putString(Fragment fragment, String key, String value, String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        fragment.setArguments(bundle);
    }

    /**
     * Despite the name, this stores a boolean and an int, not a Serializable.
     */
    public static void putSerializable(Fragment fragment, String key, boolean value, String key1, int value1) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        bundle.putInt(key1, value1);
        fragment.setArguments(bundle);
    }
    /**
     * Pairs keys[i] with serializable[i]. If either array is null or the lengths differ, nothing
     * is stored, but the fragment still gets an empty Bundle that replaces its old arguments.
     */
    public static void putSerializable(Fragment fragment, String[] keys, Serializable[] serializable){
        Bundle bundle = new Bundle();
        if (keys != null && serializable != null&&keys.length == serializable.length) {
            for (int i = 0; i < keys.length; i++) {
                bundle.putSerializable(keys[i], serializable[i]);
            }
        }
        fragment.setArguments(bundle);
    }

    /**
     * Adds entries to the existing arguments instead of replacing them. A new Bundle is created
     * only when the fragment has none yet.
     */
    public static void saveSerializable(Fragment fragment,String[] keys, Serializable[] serializable){
        boolean destory = false;
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        } else {
            // The existing Bundle is filled in place, so setArguments is not called again for it.
            destory = true;
        }

        // The same rule as the array overload of putSerializable applies: null or mismatched
        // arrays add nothing.
        if (keys != null && serializable != null&&keys.length == serializable.length) {
            for (int i = 0; i < keys.length; i++) {
                bundle.putSerializable(keys[i], serializable[i]);
            }
        }
        if (!destory) {
            fragment.setArguments(bundle);
        }
    }
    /**
     * Falls back to an empty Bundle when the intent is null or has no extras, so this call never
     * leaves the arguments null.
     */
    public static void putSerializable(Fragment fragment, Intent intent) {
        Bundle bundle = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            bundle = intent.getExtras();
        }
        fragment.setArguments(bundle);
    }
    public static void putSerializable(Fragment fragment, String key, boolean value, String key1, int value1, String key2,
                                       boolean b) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        bundle.putInt(key1, value1);
        bundle.putBoolean(key2, b);
        fragment.setArguments(bundle);
    }

    /**
     * The key parameter named uploadstatus is an ordinary key paired with the value s.
     */
    public static void putSerializable(Fragment fragment, String key, String type, String key1, String s2, String uploadstatus, String s) {
        Bundle bundle = new Bundle();
        bundle.putString(key, type);
        bundle.putString(key1, s2);
        bundle.putString(uploadstatus, s);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String serialiKey, int serializable, String key, int onlyLook) {
        Bundle bundle = new Bundle();
        bundle.putInt(serialiKey, serializable);
        bundle.putInt(key, onlyLook);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String serialiKey, String serializable, String key, int onlyLook) {
        Bundle bundle = new Bundle();
        bundle.putString(serialiKey, serializable);
        bundle.putInt(key, onlyLook);
        fragment.setArguments(bundle);
    }

    /**
     * Each value is stored under the key just before it in the parameter list. Parameter names
     * such as TYPE_SETTING are only labels for keys.
     */
    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       String name, String TYPE_SETTING, int onlyLook) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putString(key, name);
        bundle.putInt(TYPE_SETTING, onlyLook);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       String name, String TYPE_SETTING, int onlyLook, String mOnlyLook, boolean b) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putString(key, name);
        bundle.putInt(TYPE_SETTING, onlyLook);
        bundle.putBoolean(mOnlyLook, b);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       String name, String TYPE_SETTING, int onlyLook, String mOnlyLook, boolean b, String k3, boolean b2) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putString(key, name);
        bundle.putInt(TYPE_SETTING, onlyLook);
        bundle.putBoolean(mOnlyLook, b);
        bundle.putBoolean(k3, b2);
        fragment.setArguments(bundle);
    }

    /**
     * TYPE_SETTING is the key for the string title, and title1 is the key for the int onlyLook.
     */
    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       String name, String TYPE_SETTING, String title, String title1, int onlyLook) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putString(key, name);
        bundle.putString(TYPE_SETTING, title);
        bundle.putInt(title1, onlyLook);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       String name, String TYPE_SETTING, String title, String title1, int onlyLook, String mOnlyLook, boolean b) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putString(key, name);
        bundle.putString(TYPE_SETTING, title);
        bundle.putInt(title1, onlyLook);
        bundle.putBoolean(mOnlyLook, b);
        fragment.setArguments(bundle);
    }


    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       String name, String TYPE_SETTING, String title, String title1, int onlyLook, String mOnlyLook, boolean b,
                                       String mOnlyLoo, boolean b1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putString(key, name);
        bundle.putString(TYPE_SETTING, title);
        bundle.putInt(title1, onlyLook);
        bundle.putBoolean(mOnlyLook, b);
        bundle.putBoolean(mOnlyLoo, b1);
        fragment.setArguments(bundle);
    }

    /**
     * The pairing here does not follow parameter order. title1 is the key for title2, title3 is
     * the key for test3, and intKey is the key for onlyLook.
     */
    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       String name, String TYPE_SETTING, String title, String title1, String title2, String title3, String test3,
                                       String intKey, int onlyLook, String mOnlyLook, boolean b) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putString(key, name);
        bundle.putString(TYPE_SETTING, title);
        bundle.putInt(intKey, onlyLook);
        bundle.putBoolean(mOnlyLook, b);
        bundle.putString(title1, title2);
        bundle.putString(title3, test3);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       String name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putString(key, name);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String serialiKey, Serializable serializable, String key,
                                       boolean name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(serialiKey, serializable);
        bundle.putBoolean(key, name);
        fragment.setArguments(bundle);
    }

    /**
     * The string parameters are key/value pairs: searchStr -> isClear and type -> id. AREA_TYPE is
     * the key for the int TAB_TYPE.
     */
    public static void putSerializable(Fragment fragment, String serialiKey, int kind_type, String searchStr, String isClear,
                                       String type, String id, String AREA_TYPE, int TAB_TYPE) {
        Bundle bundle = new Bundle();
        bundle.putInt(serialiKey, kind_type);
        bundle.putString(searchStr, isClear);
        bundle.putString(type, id);
        bundle.putInt(AREA_TYPE, TAB_TYPE);
        fragment.setArguments(bundle);
    }

    public static void putString(Fragment fragment, String title, String typeName) {
        Bundle bundle = new Bundle();
        bundle.putString(title, typeName);
        fragment.setArguments(bundle);
    }

    /**
     * Returns null when the fragment has no arguments or the key is absent.
     */
    public static String getString(Fragment fragment, String title) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle.getString(title);
        }
        return null;
    }

    /**
     * Returns null when the fragment has no arguments or the key is absent.
     */
    public static Serializable getSerializable(Fragment fragment, String id) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle.getSerializable(id);
        }
        return null;
    }

    /**
     * Returns false when there are no arguments or the key is absent, so a stored false looks the
     * same as a missing key.
     */
    public static boolean getBoolean(Fragment fragment, String mOnlyLook) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle.getBoolean(mOnlyLook);
        }
        return false;
    }

    public static void putInt(Fragment fragment, String TAB_TYPE, int current) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_TYPE, current);
        fragment.setArguments(bundle);
    }

    public static void putBoolean(Fragment fragment, String mOnlyLook, boolean b) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(mOnlyLook, b);
        fragment.setArguments(bundle);
    }

    /**
     * Returns 0 when there are no arguments or the key is absent, so a stored 0 looks the same as
     * a missing key.
     */
    public static int getInt(Fragment fragment, String TAB_TYPE) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle.getInt(TAB_TYPE);
        }
        return 0;
    }
}
