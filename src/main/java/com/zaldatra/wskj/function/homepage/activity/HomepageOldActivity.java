/*
 * A HomepageActivity variant whose first tab holds a PlatformHomeFragment built with a tab
 * position taken from the launching intent. The two skipToCurrent helpers start it with that
 * position or with any set of extras.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.platform.fragment.PlatformHomeFragment;

import java.io.Serializable;

public class HomepageOldActivity extends HomepageActivity {
    private int mOnlyShowTabPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set if showTab0 runs during the
        // superclass's creation; -1 is used when the extra is absent.
        mOnlyShowTabPos = getIntent().getIntExtra("onlyShowTabPos", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void showTab0(FragmentTransaction transaction, int tabPos) {
        // The fragment is created once with the tab position; later visits only call updateData,
        // so a changed position is not applied again.
        if (mHomeFragment == null) {
            mHomeFragment = new PlatformHomeFragment(mOnlyShowTabPos).setPlatformSkipListener(this);
        } else {
            mHomeFragment.updateData();
        }
        hideOrShowFragment(transaction, mHomeFragment, tabPos);
        setShowTab0Statue();
    }

    public static void skipToCurrent(Context baseActivity, int onlyShowTabPos) {
        // The position is stored under "onlyShowTabPos", the key that onCreate reads.
        BQActivitySkipUtil.skip(baseActivity, "onlyShowTabPos", onlyShowTabPos, HomepageOldActivity.class);
    }

    public static void skipToCurrent(Context baseActivity, String[] keys, Serializable[] values) {
        BQActivitySkipUtil.skip(baseActivity, keys, values, HomepageOldActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
