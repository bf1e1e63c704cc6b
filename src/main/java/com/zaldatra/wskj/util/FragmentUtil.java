/*
 * Static helpers that pack values into a Bundle and attach it as a Fragment's arguments, plus
 * getters that read one value back. Every put method except saveSerializable builds a new Bundle
 * and calls setArguments, so it replaces whatever arguments the fragment held before;
 * saveSerializable writes into the existing Bundle instead. In every overload each value is stored
 * under the key just before it, and if two keys are equal the later put overwrites the earlier
 * value. The getters fall back to null, false or 0 when the fragment has no arguments, the same
 * values Bundle returns for a missing key.
 */
package com.zaldatra.wskj.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class FragmentUtil {
    /**
     * Three string pairs; same effect as the three-string putSerializable overload further down.
     */
    public static void putString(Fragment fragment, String key, String value, String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        fragment.setArguments(bundle);
    }

    /**
     * Despite the name, stores a boolean and an int as plain Bundle values, not as Serializable.
     */
    public static void putSerializable(Fragment fragment, String key, boolean value, String key1, int value1) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        bundle.putInt(key1, value1);
        fragment.setArguments(bundle);
    }
    public static void putSerializable(Fragment fragment, String[] keys, Serializable[] serializable){
        Bundle bundle = new Bundle();
        // If either array is null or their lengths differ, for example two keys and three values,
        // nothing is put, yet setArguments still runs with the empty Bundle and clears the earlier
        // arguments.
        if (keys != null && serializable != null&&keys.length == serializable.length) {
            for (int i = 0; i < keys.length; i++) {
                bundle.putSerializable(keys[i], serializable[i]);
            }
        }
        fragment.setArguments(bundle);
    }

    /**
     * Merges values into the fragment's current arguments instead of replacing them, so keys set
     * earlier survive unless one of the given keys matches them.
     */
    public static void saveSerializable(Fragment fragment,String[] keys, Serializable[] serializable){
        boolean hadArguments = false;
        Bundle bundle = fragment.getArguments();
        // hadArguments records whether the Bundle came from the fragment; only a newly created one
        // needs attaching.
        if (bundle == null) {
            bundle = new Bundle();
        } else {
            hadArguments = true;
        }

        // Same guard as the array putSerializable: null arrays or unequal lengths add nothing.
        if (keys != null && serializable != null&&keys.length == serializable.length) {
            for (int i = 0; i < keys.length; i++) {
                bundle.putSerializable(keys[i], serializable[i]);
            }
        }
        // An existing Bundle is not set again because the code relies on getArguments returning
        // the Bundle the fragment holds, which the puts above already changed.
        if (!hadArguments) {
            fragment.setArguments(bundle);
        }
    }
    /**
     * Hands the Intent's extras to the fragment as its arguments in one step.
     */
    public static void putSerializable(Fragment fragment, Intent intent) {
        Bundle bundle = new Bundle();
        // With a null Intent or one without extras, the empty Bundle is set, which clears any
        // earlier arguments.
        if (intent != null && intent.getExtras() != null) {
            bundle = intent.getExtras();
        }
        fragment.setArguments(bundle);
    }
    /**
     * Boolean, int, then boolean; the two boolean keys must differ or value2 replaces value.
     */
    public static void putSerializable(Fragment fragment, String key, boolean value, String key1, int value1, String key2,
                                       boolean value2) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        bundle.putInt(key1, value1);
        bundle.putBoolean(key2, value2);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String key, String value, String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        fragment.setArguments(bundle);
    }

    /**
     * Single Serializable value; a null value is stored as a mapping to null.
     */
    public static void putSerializable(Fragment fragment, String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        fragment.setArguments(bundle);
    }

    /**
     * Two int pairs; if key equals key1 only value1 remains.
     */
    public static void putSerializable(Fragment fragment, String key, int value, String key1, int value1) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        bundle.putInt(key1, value1);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String key, String value, String key1, int value1) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putInt(key1, value1);
        fragment.setArguments(bundle);
    }

    /**
     * Each value is stored under the key just before it in the parameter list.
     */
    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       String value1, String key2, int value2) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putString(key1, value1);
        bundle.putInt(key2, value2);
        fragment.setArguments(bundle);
    }

    /**
     * Same as the Serializable, String, int overload with one boolean added under key3.
     */
    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       String value1, String key2, int value2, String key3, boolean value3) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putString(key1, value1);
        bundle.putInt(key2, value2);
        bundle.putBoolean(key3, value3);
        fragment.setArguments(bundle);
    }

    /**
     * Adds a second boolean under key4 to the previous overload.
     */
    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       String value1, String key2, int value2, String key3, boolean value3, String key4, boolean value4) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putString(key1, value1);
        bundle.putInt(key2, value2);
        bundle.putBoolean(key3, value3);
        bundle.putBoolean(key4, value4);
        fragment.setArguments(bundle);
    }

    /**
     * Serializable, two strings, then an int; the next two overloads add booleans to this layout.
     */
    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       String value1, String key2, String value2, String key3, int value3) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        bundle.putInt(key3, value3);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       String value1, String key2, String value2, String key3, int value3, String key4, boolean value4) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        bundle.putInt(key3, value3);
        bundle.putBoolean(key4, value4);
        fragment.setArguments(bundle);
    }


    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       String value1, String key2, String value2, String key3, int value3, String key4, boolean value4,
                                       String key5, boolean value5) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        bundle.putInt(key3, value3);
        bundle.putBoolean(key4, value4);
        bundle.putBoolean(key5, value5);
        fragment.setArguments(bundle);
    }

    /**
     * Each value is stored under the key just before it in the parameter list, but the puts do
     * not follow parameter order: key5 and key6 are put before key3 and key4.
     */
    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       String value1, String key2, String value2, String key3, String value3, String key4, String value4,
                                       String key5, int value5, String key6, boolean value6) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        // Order matters only when keys coincide: if key3 equals key5, the string put below
        // replaces the int put here.
        bundle.putInt(key5, value5);
        bundle.putBoolean(key6, value6);
        bundle.putString(key3, value3);
        bundle.putString(key4, value4);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       String value1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putString(key1, value1);
        fragment.setArguments(bundle);
    }

    public static void putSerializable(Fragment fragment, String key, Serializable value, String key1,
                                       boolean value1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        bundle.putBoolean(key1, value1);
        fragment.setArguments(bundle);
    }

    /**
     * Starts with an int rather than a Serializable; otherwise the layout matches the String,
     * String, int tail of the overloads above.
     */
    public static void putSerializable(Fragment fragment, String key, int value, String key1, String value1,
                                       String key2, String value2, String key3, int value3) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        bundle.putInt(key3, value3);
        fragment.setArguments(bundle);
    }

    /**
     * Single-string version; like the others it discards existing arguments.
     */
    public static void putString(Fragment fragment, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragment.setArguments(bundle);
    }

    /**
     * Returns null when the fragment has no arguments, when the key is absent, or when the key
     * holds a value of another type, since Bundle.getString falls back to null then.
     */
    public static String getString(Fragment fragment, String key) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle.getString(key);
        }
        return null;
    }

    /**
     * null when there are no arguments or no such key.
     */
    public static Serializable getSerializable(Fragment fragment, String key) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle.getSerializable(key);
        }
        return null;
    }

    /**
     * false stands for a stored false as well as a missing key or missing arguments, so callers
     * cannot tell them apart.
     */
    public static boolean getBoolean(Fragment fragment, String key) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle.getBoolean(key);
        }
        return false;
    }

    /**
     * Replaces all existing arguments with this single int.
     */
    public static void putInt(Fragment fragment, String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        fragment.setArguments(bundle);
    }

    public static void putBoolean(Fragment fragment, String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        fragment.setArguments(bundle);
    }

    /**
     * 0 is returned both for a stored 0 and for no arguments or no key.
     */
    public static int getInt(Fragment fragment, String key) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle.getInt(key);
        }
        return 0;
    }
}
