/*
 * Opens the course list screen: one HomeCourseListFragment under a fixed title, with the launching
 * Intent forwarded to it through FragmentUtil. skipToCurrent turns a key/value map into Intent
 * extras.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.activity.BaseFragmentActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.homepage.fragment.HomeCourseListFragment;
import com.zaldatra.wskj.util.FragmentUtil;

import java.io.Serializable;
import java.util.Map;

public class HomeCourseACtivity extends BaseFragmentActivity {
    private HomeCourseListFragment mHomeCourseListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("课程");
        mHomeCourseListFragment = new HomeCourseListFragment();
        mHomeCourseListFragment.setViewStatueVisible(View.GONE);
        // The fragment receives the Intent before it is handed to setFragment.
        FragmentUtil.putSerializable(mHomeCourseListFragment, getIntent());
        setFragment(mHomeCourseListFragment);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    public static void skipToCurrent(Context context, Map<String, Object> map) {
        String keys[] = null;
        Serializable values[] = null;
        if (map != null && map.size() > 0) {
            // The arrays line up by index because both views of one unmodified map iterate in the
            // same order in the standard implementations. A non-Serializable value throws
            // ArrayStoreException.
            keys = map.keySet().toArray(new String[0]);
            values = map.values().toArray(new Serializable[0]);
        }
        // Non-empty values imply a non-empty map, so a null or empty map opens the screen without
        // extras.
        if (values != null && values.length > 0) {
            BQActivitySkipUtil.skip(context, keys, values, HomeCourseACtivity.class);
        } else {
            BQActivitySkipUtil.skip(context, HomeCourseACtivity.class);
        }
    }
}
