/*
 * Shows the user's coupons as four swipeable tabs, each backed by a BQCouponFragment given its own
 * status code. initTabViewPager builds parallel title and fragment lists, gives them to a pager
 * adapter, and binds the SlidingTabLayout to that pager; the back button only finishes the screen.
 */
package com.zaldatra.wskj.brushquestions.activity;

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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.fragment.BQCouponFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BQMyCouponActivity extends BaseActivity {

        @BindView(R.id.tablayout)
        SlidingTabLayout mTabLayout;
        @BindView(R.id.viewPager)
        ViewPager mViewPager;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        /**
         * Titles and fragments are parallel lists: the adapter takes its page count from the
         * titles and its fragment by the same index, so both lists must keep the same length and
         * order.
         */
        private List<String> mTitleList;
        private List<Fragment> mFragmentList;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_bqmy_coupon);
            ButterKnife.bind(this);

            mTvTitle.setText("优惠券");

            initTabViewPager();
        }

        @OnClick({R.id.imgBack})
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.imgBack:
                    finish();
                    break;
                default:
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

            // Status codes 1 to 4 follow the title order above, so reordering only one of the two
            // lists would put the wrong coupons under a label.
            mFragmentList.add(new BQCouponFragment().setCouponStatus(1));
            mFragmentList.add(new BQCouponFragment().setCouponStatus(2));
            mFragmentList.add(new BQCouponFragment().setCouponStatus(3));
            mFragmentList.add(new BQCouponFragment().setCouponStatus(4));

            MyFragmentStatePagerAdapter adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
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
            };
            mViewPager.setAdapter(adapter);

            // Each tab gets an equal share of the screen width in dp: a 360dp-wide screen divided
            // by 4 titles gives 90dp per tab.
            mTabLayout.setTabWidth(DensityUtil.px2dp(BQMyCouponActivity.this, DensityUtil.getScreenWidth(BQMyCouponActivity.this)) / mTitleList.size());
            mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
            // A limit of 4 covers the other three pages, so once created each coupon fragment
            // stays alive instead of being rebuilt when the user swipes back to it.
            mViewPager.setOffscreenPageLimit(4);
        }

}
