/*
 * Tags an outgoing Intent with the current page's PageIdEnum under KEY_PRE_PAGE_ID_ENUM as the
 * previous page. Nothing is added when the intent or the page id is null, or when the target class
 * lies outside the app's package.
 */
package com.zaldatra.wskj.function.statistics.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.fragment.BaseFragment;

public class StatisticsSkipUtils {
    public static void skipToNext(BaseActivity activity, Intent intent) {
        if (intent == null) return;
        if (activity.mPageIdEnum == null) return;
        String className = null;
        if (null != intent.getComponent()) {
            // It stays null for implicit intents, which are then left untagged.
            className = intent.getComponent().getClassName();
        }

        // The activity version matches the target against its runtime package name, while the
        // fragment version below uses the fixed com.zaldatra.wskj prefix.
        if (!TextUtils.isEmpty(className) && className.startsWith(activity.getPackageName())) {
            intent.putExtra("KEY_PRE_PAGE_ID_ENUM", activity.mPageIdEnum);
        }
    }


    public static void skipToNext(BaseFragment fragment, Intent intent) {
        if (intent == null) return;
        if (fragment.mPageIdEnum == null) return;
        String className = null;
        if (null != intent.getComponent()) {
            className = intent.getComponent().getClassName();
        }

        if (!TextUtils.isEmpty(className) && className.startsWith("com.zaldatra.wskj")) {
            intent.putExtra("KEY_PRE_PAGE_ID_ENUM", fragment.mPageIdEnum);
        }
    }
}
