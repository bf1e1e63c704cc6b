/*
 * Shows the homepage tab content split into one page per province. After the tab layout exists,
 * the lazy-load hook calls getData, which requests the home index data. The response's province
 * list then drives initViewpageData, which builds a fixed "全国" page followed by one
 * HomepageChildGrayFragment per province. Each child page gets the request URL, home type and
 * listeners that this fragment holds at the moment the page is built.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCTabLayoutFragment;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.revisiontwo.bean.ProvinceBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.imp.HomepageListener;
import com.zaldatra.wskj.function.revisiontwo.request.HomeRequest;
import com.zaldatra.wskj.function.revisiontwo.utils.ViewUtils;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment里面的tab对应fragment（按省份分tab）
 */
public class HomepageTabFragment extends CCTabLayoutFragment {


    /**
     * Request URL read from the "request_url" argument in initViewsAndEvents and handed on to the
     * request and to every child page.
     */
    private String mUrl;
    private HomepageTypeEnum mTypeEnum;
    /**
     * Provinces from the last successful response, or null when the response was null. It decides
     * how many tabs follow "全国".
     */
    private List<ProvinceBean> mProvinceList;
    private HomepageListener mHomepageListener;
    private OnHomepageScrollListener mOnHomepageScrollListener;

    /**
     * Child pages copy these listeners when they are created, so this must be called before
     * initViewpageData runs for them to receive non-null values.
     */
    public void setHomepageListener(HomepageListener listener, OnHomepageScrollListener onHomepageScrollListener) {
        this.mHomepageListener = listener;
        this.mOnHomepageScrollListener = onHomepageScrollListener;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Loading waits until the base class has a tab layout, because initViewpageData fills and
        // shows it.
        if (this.getTabLayout() != null) {
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        mUrl = FragmentUtil.getString(this, "request_url");
        mTypeEnum = (HomepageTypeEnum) FragmentUtil.getSerializable(this, "home_type");
        // Both the title and the tab bar stay hidden until data arrives; initViewpageData decides
        // whether the tab bar becomes visible.
        setTitleVisible(View.GONE);
        setTabLayoutVisible(View.GONE);
    }

    @Override
    public void getData() {
        showLoading();
        HomeRequest.getHomeIndexData(mUrl, "0", new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean response) {
                dismissLoading(null);
                if (response != null) {
                    mProvinceList = response.provinces;
                } else {
                    mProvinceList = null;
                }
                // Clears the empty state even when there are no provinces, because the "全国" page
                // is always built.
                setEmptyDefault(0);
                HomepageTabFragment.this.initViewpageData();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        // The tab bar is set visible here and then set again below, once the page count is known.
        ViewUtils.getFillSlidingTabLayout(mContext, getTabLayout());
        setTabLeft();
        setTabLineVisible(View.GONE);
        setTabLayoutVisible(View.VISIBLE);

        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("全国");
        // The nationwide page uses province id "0" and a null province name.
        mFragmentList.add(getHomepageChildGrayFragmentByProvinceId("0", null));

        if (mProvinceList != null) {
            for (ProvinceBean provinceBean : mProvinceList) {
                mTitleList.add(provinceBean.province);
                mFragmentList.add(getHomepageChildGrayFragmentByProvinceId(provinceBean.province_id, provinceBean.province));
            }
        }

        // With no provinces there is a single page, so the tab bar is hidden. For example, three
        // provinces give four pages and a visible tab bar.
        if (mFragmentList.size() <= 1) {
            setTabLayoutVisible(View.GONE);
        } else {
            setTabLayoutVisible(View.VISIBLE);
        }

        initViewpage();
    }

    private HomepageChildGrayFragment getHomepageChildGrayFragmentByProvinceId(String provinceId, String province) {
        HomepageChildGrayFragment childFragment = new HomepageChildGrayFragment();
        // Keys and values are paired by array position, so both arrays must keep the same order
        // and length.
        FragmentUtil.putSerializable(childFragment, new String[]{"liankao_province_id", "liankao_province", "request_url", "home_type"},
                new Serializable[]{provinceId, province, mUrl, mTypeEnum});
        childFragment.setHomepageListener(mHomepageListener,mOnHomepageScrollListener);
        return childFragment;
    }
}
