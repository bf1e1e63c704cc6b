/*
 * Shows one home category's subcategories as swipeable pages, each a HomepageChildFragment, under
 * a sliding tab strip. The category bean comes from setHomeMoreTypeBean, from saved state in
 * onCreate, or from the "KEY_HOME_TYPE" lookup in initViewsAndEvents. initTabViewPager then copies
 * parent fields into each subcategory bean and reuses child fragments already held by the child
 * fragment manager, matched by category id. It also wires the adapter, the tab strip and the
 * listeners. The selected page index is shared by the page-change listener, dealFragmentVideo,
 * chooseType and the tab-reselect handler.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.function.homepage.imp.HomeChildToParentListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomeVideoStopListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageTabListener;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the two listener interfaces so each child page, which receives this fragment as both
 * listeners, can call back into changePageId and chooseType.
 */
public class HomepageChildTabFragment extends BaseFragment implements HomeChildToParentListener, OnHomepageTabListener {
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private Unbinder mUnbinder;
    /**
     * Its child list defines the tabs, one per entry; stays null until the setter, saved state or
     * the argument lookup supplies it.
     */
    private HomeMoreTypeBean mHomeTypeBean;
    /**
     * Starts at 0 to match the pager's first page and is updated only by onPageSelected.
     */
    private int mTabSelectPos = 0;//位置

    public void setHomeMoreTypeBean(HomeMoreTypeBean bean) {
        this.mHomeTypeBean = bean;
    }

    /**
     * Titles, label texts and fragments are parallel lists built together in initTabViewPager, so
     * index i in each refers to the same tab.
     */
    private List<String> mTitleList;
    private List<String> mTabLabelList;
    private List<Fragment> mFragmentList;

    public OnHomepageScrollListener mScrollListener;//滚动监听
    public OnHomepageListener mOnHomepageListener;
    public OnHomeVideoStopListener mOnHomeVideoStopListener;
    public BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    /**
     * Returns this for chaining. The stored listeners are handed to each child page only inside
     * initTabViewPager, so this must be called before the view is initialised to reach the pages.
     */
    public HomepageChildTabFragment setOnHomepageScrollListener(OnHomepageScrollListener scrollListener,OnHomepageListener homepageListener,BQSkipUtils.BQSkipSelectListener bqSkipSelectListener) {
        mScrollListener = scrollListener;
        mOnHomepageListener = homepageListener;
        mBQSkipSelectListener = bqSkipSelectListener;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homepage_child_tab;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is used only when no bean was set through the setter; it is written under
        // "typeBean" in onSaveInstanceState.
        if (savedInstanceState != null && mHomeTypeBean == null) {
            this.mHomeTypeBean = (HomeMoreTypeBean) savedInstanceState.getSerializable("typeBean");
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mUnbinder = ButterKnife.bind(this, view);

        // Falls back to the bean stored as JSON under "KEY_HOME_TYPE", the same key this class
        // uses when handing a subcategory bean to each child page.
        if (mHomeTypeBean == null) {
            mHomeTypeBean = (HomeMoreTypeBean) ConfigUtil.getJsonDataObject(this, "KEY_HOME_TYPE", HomeMoreTypeBean.class);
        }
        // The bean must be non-null from here on, since both tab building and the two lines below
        // dereference it.
        initTabViewPager();
        mPageIdEnum = mHomeTypeBean.pageIdEnum;
        mViewUrl = mHomeTypeBean.viewUrl;
    }

    public int getTagId() {
        if (mHomeTypeBean == null) {
            mHomeTypeBean = (HomeMoreTypeBean) ConfigUtil.getJsonDataObject(this, "KEY_HOME_TYPE", HomeMoreTypeBean.class);
        }

        // Gives 0 when no bean is available from either source.
        return mHomeTypeBean == null ? 0 : mHomeTypeBean.categoryId;
    }

    /**
     * 初始化Tab 和 分类
     */
    private void initTabViewPager() {
        // After recreation the child fragment manager already holds restored pages; indexing them
        // by tag id lets them be reused instead of creating duplicates.
        List<Fragment> list = getChildFragmentManager().getFragments();

        Map<Integer, HomepageChildFragment> map = new HashMap<>();

        for (Fragment fragment : list) {
            if (fragment instanceof HomepageChildFragment) {
                map.put(((HomepageChildFragment) fragment).getTagId(), (HomepageChildFragment) fragment);
            }
        }

        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTabLabelList = new ArrayList<>();

        // For each subcategory, the parent's page id, page enum, vajraDistricType and oneId are
        // copied down, and its own id becomes categoryId, the key matched against restored pages;
        // a subcategory with id 12 reuses the restored page whose getTagId returns 12.
        for (int i = 0; i < mHomeTypeBean.child.size(); i++) {
            HomeMoreTypeBean typeBean = mHomeTypeBean.child.get(i);
            mTitleList.add(typeBean.name);
            typeBean.pageId = mHomeTypeBean.pageId;
            typeBean.pageIdEnum = mHomeTypeBean.pageIdEnum;
            typeBean.categoryId = typeBean.id;
            typeBean.vajraDistricType = mHomeTypeBean.vajraDistricType;
            typeBean.oneId = mHomeTypeBean.oneId;

            HomepageChildFragment fragment = null;
            if (map.containsKey(typeBean.categoryId)) {
                fragment = map.get(typeBean.categoryId);
                // Removing the match means a second subcategory with the same id gets a fresh
                // fragment rather than sharing one instance.
                map.remove(typeBean.categoryId);
            }

            if (fragment == null) {
                fragment = new HomepageChildFragment();
            }

            // Done for reused pages as well, so every page gets the current subcategory bean and
            // record map serialized to JSON.
            FragmentUtil.putSerializable(fragment, "KEY_HOME_TYPE", ConfigUtil.getJsonData(typeBean),
                    "KEY_RECORD_INFO", ConfigUtil.getJsonData(getRecordMap()));
            fragment.setOnHomepageScrollListener(mScrollListener, mOnHomepageListener,mBQSkipSelectListener);
            fragment.setHomeChildToParentListener(this);
            fragment.setOnHomepageTabListener(this);

            mFragmentList.add(fragment);
            fragment.setInitTime(mJoinTime);
            mTabLabelList.add(typeBean.threeName);
        }

        // Restored pages that matched no subcategory are only dropped from this lookup map.
        map.clear();

        // The adapter hands out the prebuilt fragment instances; its count comes from the title
        // list, which always has the same size as the fragment list.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // Titles and label texts are passed as arrays in tab order, together with the label icon.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]), mTabLabelList.toArray(new String[mTabLabelList.size()]), mContext.getResources().getDrawable(R.mipmap.icon_home_type_label));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is updated first, so the following call acts on the newly selected
                // page.
                mTabSelectPos = position;
                dealFragmentVideo(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab row is hidden only when there is exactly one page; with zero pages it stays
        // visible.
        if (mFragmentList.size() == 1) {
            mRlTab.setVisibility(View.GONE);
        } else {
            mRlTab.setVisibility(View.VISIBLE);
        }

        // Selecting a different tab is handled by the page-change listener; reselecting the
        // current tab asks that page to show its type chooser.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                ((HomepageChildFragment) mFragmentList.get(mTabSelectPos)).showTabChoose();
            }
        });

    }

    /**
     * Shows tag as a label with the label icon on the tab at pos.
     */
    private void setTabLabel(int pos, String tag) {
        mTabLayout.showLabelMsg(pos, tag, mContext.getResources().getDrawable(R.mipmap.icon_home_type_label));
    }

    /**
     * 恢复或停止当前页的视频播放
     */
    public void dealFragmentVideo(boolean isPlay) {
        // Guards the case where there are no pages yet, or where the index is beyond the list.
        if (mTabSelectPos >= 0 && mFragmentList != null && mFragmentList.size() > mTabSelectPos) {
            HomepageChildFragment fragment = (HomepageChildFragment) mFragmentList.get(mTabSelectPos);
            if (isPlay) {
                fragment.onVideoResume();
            } else {
                fragment.onVideoStop();
            }
            // Each play or stop also resets the page's start time to mJoinTime.
            fragment.setInitTime(mJoinTime);
            // This listener has no setter in this class and is called only when assigned from
            // outside.
            if (mOnHomeVideoStopListener != null) {
                mOnHomeVideoStopListener.stopVideo();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the fragment is recreated.
        outState.putSerializable("typeBean", mHomeTypeBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void changePageId(String pageId) {
        mPageId = pageId;
    }

    /**
     * Records the chosen third-level id and name on the selected subcategory bean, which is kept
     * in saved state. It then shows the name as that tab's label.
     */
    @Override
    public void chooseType(int threeId, String mThreeName) {
        if(mHomeTypeBean != null) {
            mHomeTypeBean.child.get(mTabSelectPos).threeId = threeId;
            mHomeTypeBean.child.get(mTabSelectPos).threeName = mThreeName;
        }
        setTabLabel(mTabSelectPos, mThreeName);
    }
}
