/*
 * Shows four AnsweringListFragment tabs (all, course, test, book) in a ViewPager with a sliding
 * tab bar, titled by the "type" extra. mPageCurrent follows the selected tab and starts from the
 * "page" extra. The search icon opens AnsweringSearchActivity with the type, the current tab's
 * category id and, for my questions, that tab's answer type.
 */
package com.zaldatra.wskj.activity;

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
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的问题、热点提问、我的收藏
 */
public class AnsweringActivity extends BaseActivity {

    @BindView(R.id.tvTitle) TextView mTvTitle;
    @BindView(R.id.imgRight) ImageView mImgRight;
    @BindView(R.id.viewTitleLine) View mViewTitleLine;
    @BindView(R.id.tablayout) SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager) ViewPager mViewPager;

    private List<String> mTitleList;
    private int mType;
    private List<Fragment> mFragmentList;
    private int mPageCurrent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answering);
        ButterKnife.bind(this);

        // Types 0 and 1 both mean my questions, both for the title and for the answer-type lookup
        // on search.
        mType = getIntent().getIntExtra("type", 0);
        // The page extra does not map to tab indexes directly: 1 opens 图书 (tab 3), 2 opens 课程 (tab
        // 1), and 3 opens 试题 (tab 2). Any other value, including a missing extra, leaves tab 0.
        int page = getIntent().getIntExtra("page", 0);
        if (page == 1) {
            mPageCurrent = 3;
        } else if (page == 2) {
            mPageCurrent = 1;
        } else if (page == 3) {
            mPageCurrent = 2;
        }

        if (mType == 1 || mType == 0) {//我的问题
            mTvTitle.setText("我的问题");
        } else if (mType == 2) {//热点提问 type=2
            mTvTitle.setText("热点提问");
        } else if (mType == 3) {//我的收藏 type=3
            mTvTitle.setText("我的收藏");
        }

        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.mipmap.icon_answering_search);
        mViewTitleLine.setVisibility(View.VISIBLE);
        initTabViewPager();
    }

    @OnClick({R.id.imgBack, R.id.imgRight}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:

                // Tab indexes 0 to 3 map to category ids 0, 3, 10 and 4, the same ids passed to
                // setType in initTabViewPager; both places must change together.
                int catId = 0;
                int answerType = -1;
                if (mType == 0 || mType == 1) {//我的问题
                    // The cast holds because every entry in mFragmentList is an
                    // AnsweringListFragment. For other types answerType stays -1.
                    answerType = ((AnsweringListFragment) mFragmentList.get(mPageCurrent)).getAnswerType();
                }
                if (mPageCurrent == 0) {
                    catId = 0;//全部 0
                } else if (mPageCurrent == 1) {
                    catId = 3;//课程
                } else if (mPageCurrent == 2) {
                    catId = 10;//试题
                } else if (mPageCurrent == 3) {
                    catId = 4;//图书
                }
                skip(new String[]{"type", "catId", "answerType"},
                        new Serializable[]{mType, catId, answerType}, AnsweringSearchActivity.class, false);
                break;
        }
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("全部");
        mTitleList.add("课程");
        mTitleList.add("试题");
        mTitleList.add("图书");

        // The second argument is the category id that the search mapping in onClick reuses.
        mFragmentList.add(new AnsweringListFragment().setType(mType, 0));
        mFragmentList.add(new AnsweringListFragment().setType(mType, 3));
        mFragmentList.add(new AnsweringListFragment().setType(mType, 10));
        mFragmentList.add(new AnsweringListFragment().setType(mType, 4));

        //viewPager
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });

        //ViewPager切换页面的时候
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // Keeps mPageCurrent on the visible tab, so the search extras match it.
                mPageCurrent = position;
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });

        // Each tab gets a fifth of the screen width in dp.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 5.0F);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

        // Runs after the adapter and listener are set, so the start page taken from the extra is
        // applied to the pager.
        mViewPager.setCurrentItem(mPageCurrent);
    }
}
