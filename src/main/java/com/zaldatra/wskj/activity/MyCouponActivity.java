/*
 * Shows the user's coupons in four swipeable tabs. Each tab is a CouponFragment created with
 * status 1 to 4, in the same order as the tab titles. A SlidingTabLayout is bound to the
 * ViewPager, and the tabs are sized to share the screen width equally.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.CouponFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        mTvTitle.setText("优惠券");

        initTabViewPager();
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("未使用");
        mTitleList.add("即将过期");
        mTitleList.add("已使用");
        mTitleList.add("已过期");

        // Each status value must keep the same index as its title above, because the pager pairs
        // getItem(position) with getPageTitle(position).
        mFragmentList.add(new CouponFragment().setCouponStatus(1));
        mFragmentList.add(new CouponFragment().setCouponStatus(2));
        mFragmentList.add(new CouponFragment().setCouponStatus(3));
        mFragmentList.add(new CouponFragment().setCouponStatus(4));

        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // The page count comes from the title list, so the fragment list must hold at
                // least as many entries.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // The screen width is converted to dp and divided by the tab count, so all four tabs fit
        // without scrolling; for example, a 360 dp wide screen gives 90 dp per tab.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / mTitleList.size());
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // With four pages the farthest neighbour is three away, so a limit of 4 keeps every coupon
        // tab alive while swiping.
        mViewPager.setOffscreenPageLimit(4);
    }
}
