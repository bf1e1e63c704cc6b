/*
 * Base pager adapter that keeps setUserVisibleHint behavior and saves no adapter state.
 */
package com.zaldatra.wskj.view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 项目通用的 FragmentStatePagerAdapter：调用方以匿名类实现 getItem / getCount / getPageTitle。
 * Fragment 由调用方的列表持有，页面状态不再由适配器保存与恢复。
 */
public abstract class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public MyFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public android.os.Parcelable saveState() {
        return null;
    }
}
