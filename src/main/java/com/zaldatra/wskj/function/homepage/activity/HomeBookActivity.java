/*
 * Opens a book-list screen that hosts one ChooseBooksFragment. The launching Intent's extras
 * become the fragment's arguments. The static helpers build that Intent either from a key/value
 * map or from a title alone.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.activity.BaseFragmentActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.fragment.ChooseBooksFragment;

import java.io.Serializable;
import java.util.Map;

public class HomeBookActivity extends BaseFragmentActivity {
    private ChooseBooksFragment mChooseBooksFragment;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra, including a null passed to skipToCurrentWithTitle,
        // falls back to the default heading.
        setTitle(TextUtils.isEmpty(title) ? "图书" : title);
        mChooseBooksFragment = new ChooseBooksFragment();
        Bundle bundle = getIntent().getExtras();
        // Without extras the fragment gets no arguments at all, not an empty bundle.
        if (bundle != null) {
            mChooseBooksFragment.setArguments(bundle);
        }
        mChooseBooksFragment.setViewStatueVisible(View.GONE);
        setFragment(mChooseBooksFragment);

    }

    public static void skipToCurrent(Context context, Map<String, Object> map) {
        if (map != null && map.size() > 0) {
            // keySet and values of one unmodified map iterate in the same order in the standard
            // implementations, so keys[i] pairs with values[i]. Any value that is not Serializable
            // makes toArray throw ArrayStoreException.
            String keys[] = map.keySet().toArray(new String[0]);
            Serializable values[] = map.values().toArray(new Serializable[0]);
            BQActivitySkipUtil.skip(context, keys, values, HomeBookActivity.class);
        } else {
            // A null or empty map opens the screen with no extras.
            BQActivitySkipUtil.skip(context, HomeBookActivity.class);
        }
    }

    public static void skipToCurrentWithTitle(Context context, String title) {
        BQActivitySkipUtil.skip(context, new String[]{"title"}, new Serializable[]{title}, HomeBookActivity.class);
    }
}
