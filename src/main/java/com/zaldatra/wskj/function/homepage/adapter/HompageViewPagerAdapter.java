/*
 * Feeds a fixed list of fragments and tab titles to a ViewPager through FragmentStatePagerAdapter.
 * The currently shown fragment is stored in a static field on every setPrimaryItem call. A
 * FragmentManager lifecycle callback clears that field when the fragment is destroyed, so
 * getInstantFragment returns either the current page or null.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class HompageViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mTabFragments;
    private List<String> mTabTitles;
    /**
     * This field is static, so all instances of the adapter share it and the most recent
     * setPrimaryItem call wins.
     */
    public static Fragment mInstantFragment;


    public HompageViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mTabFragments = fragments;
        mTabTitles = titles;
        // Registered with false, so only fragments directly under fm are observed. Clearing on
        // destroy keeps a destroyed fragment from being returned.
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                if (mInstantFragment == f) {
                    mInstantFragment = null;
                }
            }
        }, false);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before super runs, each time the pager reports its primary page.
        mInstantFragment = (Fragment) object;
        Log.e("---------", "------是否相等:" + position+(object== mTabFragments.get(position)) );
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getInstantFragment(){
        return  mInstantFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's prebuilt fragment instead of creating a new one.
        return mTabFragments.get(position);
    }


    @Override
    public int getCount() {
        return mTabFragments == null ? 0 : mTabFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share indices with mTabFragments, so the title list needs at least getCount()
        // entries.
        return mTabTitles.get(position);
    }
}
