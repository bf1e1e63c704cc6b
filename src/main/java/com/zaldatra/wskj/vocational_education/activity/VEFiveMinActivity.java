/*
 * Shows one tab per course from a JSON array passed in the launching intent, each tab backed by a
 * VEFiveMinFragment. onCreate reads the title, the JSON text and a kind id from the extras and
 * parses the JSON into paper beans. initTabViewPager then turns each bean's course into a tab
 * title and its course_id, with the kind id, into a fragment. The two lists grow in step, so index
 * i of one matches index i of the other.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;
import com.zaldatra.wskj.vocational_education.fragment.VEFiveMinFragment;

import java.util.ArrayList;
import java.util.List;

public class VEFiveMinActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private String mKindId;

    /**
     * Filled once in onCreate; its order is the tab order.
     */
    public List<VEHomeTotalBean.PaperBean> mSimulations;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vefive_min);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("VE_TITLE");
        mTvTitle.setText(title);
        mViewTitleLine.setVisibility(View.VISIBLE);

        String subject = getIntent().getStringExtra("subject");
        // The all-functions screen sends only VE_TITLE and subject, so when launched from there
        // this is null and null is passed to every fragment.
        mKindId = getIntent().getStringExtra("kindId");
        mSimulations = JSONArray.parseArray(subject, VEHomeTotalBean.PaperBean.class);


        initTabViewPager();

    }

    private void initTabViewPager() {

        mTitleList = new ArrayList<>();

        mFragmentList = new ArrayList<>();

        // All fragments are created up front and kept in mFragmentList, and the adapter below
        // hands out these same instances rather than building new ones.
        for (int i = 0; i < mSimulations.size(); i++) {
            mTitleList.add(mSimulations.get(i).course);
            mFragmentList.add(new VEFiveMinFragment().setId(mKindId, mSimulations.get(i).course_id));
        }


        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList.size(); //页面的数目
            }

            @Override
            public CharSequence getPageTitle(int position) {
                //获取tablayout标题
                return mTitleList.get(position);
            }
        });
        //默认标题 TAB 嵌入 ViewPager
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
    }

    @OnClick({R.id.imgBack})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.imgBack:
                finish();
                break;

        }
    }
}
