/*
 * Opens another activity through an explicit Intent for a given class, optionally copying
 * string-keyed Serializable extras into it, and starts it plainly, for a result, or while
 * finishing the caller. Every Context and Activity path builds the intent first and then passes it
 * to skipStatistics before starting, so the statistics hook sees the final intent with all its
 * extras. skipStatistics reports only when the caller is a BaseActivity and silently does nothing
 * otherwise. The two BaseFragment overloads build no intent here and hand everything to the
 * fragment's own skipForResult.
 */
package com.zaldatra.wskj.brushquestions.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.statistics.utils.StatisticsSkipUtils;

import java.io.Serializable;

public class BQActivitySkipUtil {

    /**
     * Callers here may pass a non-activity Context; such callers are not BaseActivity instances,
     * so the statistics step does nothing for them.
     */
    public static void skip(Context activity, Class cla) {
        Intent intent = new Intent();
        intent.setClass(activity, cla);
        skipStatistics(activity,intent);
        activity.startActivity(intent);
    }

    public static void skip(Context activity, String key, Serializable value, Class cla) {
        Intent intent = new Intent();
        intent.setClass(activity, cla);
        // The extra is added only when the key is non-empty and the value non-null; otherwise the
        // target still opens, just without that extra.
        if (!TextUtils.isEmpty(key) && value != null) {
            intent.putExtra(key, value);
        }
        skipStatistics(activity,intent);
        activity.startActivity(intent);
    }

    public static void skip(Context activity, String[] keys, Serializable[] values, Class cla) {
        Intent intent = new Intent();
        intent.setClass(activity, cla);

        // Keys and values are paired by index, and the loop is bounded by keys.length, so values
        // must be at least as long as keys. Each pair is checked on its own: keys {"a", ""} with
        // values {1, 2} puts only "a"=1.
        for (int index = 0; index < keys.length; index++) {
            String key = keys[index];
            Serializable value = values[index];
            if (!TextUtils.isEmpty(key) && value != null) {
                intent.putExtra(key, value);
            }
        }
        skipStatistics(activity,intent);
        activity.startActivity(intent);
    }

    public static void skip(Activity activity, Class cla, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(activity, cla);
        skipStatistics(activity,intent);
        activity.startActivity(intent);
        // Finishing comes after startActivity, so the caller closes only once the new activity has
        // been launched.
        if (isFinish) {
            activity.finish();
        }
    }

    public static void skip(Activity activity,String[] keys, Serializable[] values, Class cla, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(activity, cla);
        // Same pairing rule as the Context overload: index i of keys goes with index i of values,
        // and pairs with an empty key or a null value are skipped.
        for (int index = 0; index < keys.length; index++) {
            String key = keys[index];
            Serializable value = values[index];
            if (!TextUtils.isEmpty(key) && value != null) {
                intent.putExtra(key, value);
            }
        }
        skipStatistics(activity,intent);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }


    /**
     * The result comes back to this activity's onActivityResult, tagged with requestCode.
     */
    public static void skipForResult(Activity activity, Class cla, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, cla);
        skipStatistics(activity,intent);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void skipForResult(Activity activity, String key, Serializable value, Class cla, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, cla);
        if (!TextUtils.isEmpty(key) && value != null) {
            intent.putExtra(key, value);
        }
        skipStatistics(activity,intent);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void skipForResult(Activity activity, String[] keys, Serializable[] values, Class cla, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, cla);

        for (int index = 0; index < keys.length; index++) {
            String key = keys[index];
            Serializable value = values[index];
            if (!TextUtils.isEmpty(key) && value != null) {
                intent.putExtra(key, value);
            }
        }
        skipStatistics(activity,intent);
        activity.startActivityForResult(intent, requestCode);
    }

    // 跳转到下一个页面，用于统计
    public static void skipStatistics(Object activity,Intent intent) {
        // The parameter is typed Object so any caller can be passed in; only BaseActivity
        // instances reach StatisticsSkipUtils.
        if (activity instanceof BaseActivity)
            StatisticsSkipUtils.skipToNext((BaseActivity) activity,intent);
    }

    public static void skipForResult(BaseFragment fragment, Class cla, int requestCode) {
        // The fragment starts the activity itself, so the result is delivered to that fragment,
        // and no statistics call is made from this class.
        fragment.skipForResult(cla,requestCode);
    }

    public static void skipForResult(BaseFragment fragment, String[] keys, Serializable[] values, Class cla, int requestCode) {
        // keys, values, cla and requestCode pass through unchanged, with a fixed false in between.
        fragment.skipForResult(keys,values,cla,false,requestCode);
    }

}
