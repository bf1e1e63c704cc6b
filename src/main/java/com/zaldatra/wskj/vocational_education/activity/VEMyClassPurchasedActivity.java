/*
 * Shows a titled screen with a three-tab ViewPager. Each tab is backed by its own
 * VEClassPurchasedFragment created without arguments, and a SlidingTabLayout is attached with the
 * three matching titles. The back image closes the activity. setEmptyDefault switches between the
 * tab area and an empty-state panel (image, message, button), keyed by an integer state.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.fragment.VEClassPurchasedFragment;

import java.util.ArrayList;
import java.util.List;

public class VEMyClassPurchasedActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Titles and fragments are matched by index: the adapter counts pages from mTitleList but
     * takes pages from mFragmentList, so both must hold the same number of entries.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vemy_class_purchased);
        // Binding looks views up under the window's decor view, so it has to follow setContentView
        // and come before any use of the bound fields such as mTvTitle.
        ButterKnife.bind(this);
        mTvTitle.setText("我的班级");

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
        mTitleList.add("零基础班");
        mTitleList.add("双师班");
        mTitleList.add("30天高校班");

        mFragmentList.add(new VEClassPurchasedFragment());
        mFragmentList.add(new VEClassPurchasedFragment());
        mFragmentList.add(new VEClassPurchasedFragment());


        // The adapter reads both lists on demand, so they are filled before it is installed.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // Tabs are sized so that about tabWidth of them span the screen: 4.5 by default, or the
        // title count plus a half when there are fewer than five. With three titles that is 3.5,
        // so if px2dp gives 360 for the screen width, each tab gets 360 / 3.5 ≈ 102.9.
        float tabWidth = 4.5f;
        if (mTitleList != null && mTitleList.size() < 5) {
            tabWidth = mTitleList.size() + 0.5f;
        }
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / tabWidth);
        //设置视图
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
    }

    /**
     * @param type 0-默认展示  1-暂无数据  2-加载失败 3-加载异常
     */
    private void setEmptyDefault(int type) {
        // Type 0 shows the tab strip and pager and hides the empty panel. Every other value hides
        // both and fills the panel, and any value other than 1 or 2 gets the load-exception look.
        if (type == 0) {
            mRlTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // Only the no-content state hides the panel's button; the two failure states set its
            // label but leave its visibility unchanged.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
