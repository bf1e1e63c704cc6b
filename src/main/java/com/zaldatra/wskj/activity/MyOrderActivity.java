/*
 * Shows orders in four tabs: all, awaiting payment, awaiting receipt and completed. Each tab is an
 * OrderFragment given its own status filter. The tab titles and fragments are built in parallel
 * lists, and the pager adapter reads both by position.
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
import com.zaldatra.wskj.fragment.OrderFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private List<String> mTitleList; // 标题集合
    private List<Fragment> mFragmentList; // ViewPage界面集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);

        mTvTitle.setText("我的订单");
        initTabViewPager();
    }

    @OnClick(R.id.imgBack)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("全部");
        mTitleList.add("待支付");
        mTitleList.add("待收货");
        mTitleList.add("已完成");
        // The order matters: fragment i must match title i. The filters are "" for all, then "1",
        // "3" and "0" for the remaining tabs.
        mFragmentList.add(new OrderFragment().setOrderStatus(""));
        mFragmentList.add(new OrderFragment().setOrderStatus("1"));
        mFragmentList.add(new OrderFragment().setOrderStatus("3"));
        mFragmentList.add(new OrderFragment().setOrderStatus("0"));
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // The page count follows the title list, so each title must have a fragment at the
                // same index.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }

        });
        // Splits the screen width in dp evenly across the tabs. For example, 1080 px at density 3
        // gives 360 dp, which divided by 4 tabs is 90 dp each.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this,DensityUtil.getScreenWidth(this)) / mTitleList.size());
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // A limit of 4 exceeds the three neighbour pages, so all four fragments stay alive when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(4);
    }
}
