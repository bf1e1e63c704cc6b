/*
 * Shows the ask screen as three swipeable tabs (book, course and test question), each an
 * AskReplyFragment set to the matching AskType. initTabViewPager builds a title list and a
 * fragment list in the same order. It serves both through a pager adapter and links the pager to
 * the SlidingTabLayout.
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
import com.zaldatra.wskj.fragment.AskReplyFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：提问（图书、课程、试题）
 */

public class AskReplyActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_reply);
        ButterKnife.bind(this);
        mTvTitle.setText("提问");
        initTabViewPager();
    }

    @OnClick({R.id.imgBack})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化TabLayout和ViewPager
     */
    private void initTabViewPager() {
        mTitleList = new ArrayList<String>();
        mFragmentList = new ArrayList<Fragment>();

        // Titles and fragments are matched by index, so both lists must be filled in the same
        // order.
        mTitleList.add("图书");
        mTitleList.add("课程");
        mTitleList.add("试题");
        mFragmentList.add(new AskReplyFragment().setType(AskReplyFragment.AskType.BOOK));
        mFragmentList.add(new AskReplyFragment().setType(AskReplyFragment.AskType.COURSE));
        mFragmentList.add(new AskReplyFragment().setType(AskReplyFragment.AskType.QUESTION));
        //为ViewPager添加适配器
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // The page count follows the title list, so each title needs a fragment at the
                // same index.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // Each tab is a quarter of the screen width in dp. For example, on a 360 dp screen each
        // tab is 90 dp, and the three tabs span 270 dp.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 4.0F);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // A limit of 3 covers every other page of the three, so no fragment is destroyed while
        // swiping between tabs.
        mViewPager.setOffscreenPageLimit(3);
    }
}
