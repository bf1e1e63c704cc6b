/*
 * Shows the user's orders as seven scrollable tabs, each a BQOrderFragment filtered by an order
 * status string. The pager's page listener cancels the timer of the tab being left and refreshes
 * the tab being entered, with mCurrentTab holding the outgoing index. The starting tab depends on
 * an intent extra and is refreshed once after a short delay. A "more" arrow is hidden while the
 * tab strip reports it is scrolled to the right. showToPayNum and paySuccess are public entry
 * points for other code to call.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.TeacherWXActivity;
import com.zaldatra.wskj.brushquestions.fragment.BQOrderFragment;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BQMyOrderListActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgHasMore)
    ImageView mImgHasMore;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    /**
     * Remembers the last reported scroll side, so the arrow's visibility changes only when the
     * side flips.
     */
    private boolean mIsTabRight;
    /**
     * Index of the selected page. onPageSelected reads it as the outgoing page before overwriting
     * it.
     */
    private int mCurrentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqmy_order_list);
        ButterKnife.bind(this);

        // A PAY_STATUE extra of false opens on tab index 1 (status "1"); a missing extra defaults
        // to true and keeps tab 0.
        if (!getIntent().getBooleanExtra("PAY_STATUE",true)){
            mCurrentTab=1;
        }

        mTvTitle.setText("我的订单");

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

        mTitleList.add("全部");
        mTitleList.add("待支付");
        mTitleList.add("待发货");
        mTitleList.add("待收货");
        mTitleList.add("已完成");
        mTitleList.add("售后/退货");
        mTitleList.add("已取消");


        // Status strings by tab index are "", "1", "2", "3", "0", "-1" and "10", matching the
        // title order above, so the two lists must be edited together.
        mFragmentList.add(new BQOrderFragment().setOrderStatus(""));
        mFragmentList.add(new BQOrderFragment().setOrderStatus("1"));
        mFragmentList.add(new BQOrderFragment().setOrderStatus("2"));
        mFragmentList.add(new BQOrderFragment().setOrderStatus("3"));
        mFragmentList.add(new BQOrderFragment().setOrderStatus("0"));
        mFragmentList.add(new BQOrderFragment().setOrderStatus("-1"));
        mFragmentList.add(new BQOrderFragment().setOrderStatus("10"));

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
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mCurrentTab still holds the previous page at this point. Cancelling its timer
                // before the assignment below is what stops the timer of the tab being left.
                BQOrderFragment fragment=(BQOrderFragment)mFragmentList.get(mCurrentTab);
                if (fragment != null) {
                    fragment.cancelTimer();
                }
                mCurrentTab=position;
                fragment=(BQOrderFragment)mFragmentList.get(mCurrentTab);
                if (fragment != null) {
                    fragment.refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // Guards the starting index against the number of tabs before selecting it.
        if (mCurrentTab<mFragmentList.size()) {
            mViewPager.setCurrentItem(mCurrentTab);
            BQOrderFragment fragment=(BQOrderFragment)mFragmentList.get(mCurrentTab);
            if (fragment != null) {
                // The starting tab's data is loaded by this explicit refresh 200 ms later through
                // WSKJApplication.postDelay, separately from the page-change listener.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        fragment.refreshData();
                    }
                }, 200);
            }
        }

        mTabLayout.setOnScrollStateListener(new SlidingTabLayout.OnScrollStateListener() {
            @Override
            public void scrollStateChange(SlidingTabLayout.ScrollState state) {
                // A "right" state hides the arrow and any other state shows it again. The flag
                // skips repeated calls while the state is unchanged.
                if (state== SlidingTabLayout.ScrollState.right) {
                    if (!mIsTabRight) {
                        mImgHasMore.setVisibility(View.GONE);
                        mIsTabRight=true;
                    }
                } else {
                    if (mIsTabRight) {
                        mImgHasMore.setVisibility(View.VISIBLE);
                        mIsTabRight=false;
                    }
                }
            }
        });
    }

    /**
     * Puts a count badge on tab index 1, the tab whose fragment uses status "1".
     */
    public void showToPayNum(int num) {
        mTabLayout.showNumMsg(1,num);
    }

    /**
     * Opens TeacherWXActivity through BaseActivity.skip with a false flag.
     */
    public void paySuccess() {
            skip(TeacherWXActivity.class,false);
    }
}
