/*
 * Shows two tabs, the user's own notes and collected notes, each a BQMyNotesFragment set up
 * through FragmentUtil arguments with a type, a source label, a request path and the topic id from
 * the launching intent. The title bar's right button shows the selected subject name and opens
 * ChooseSubjectActivity. When that screen returns RESULT_OK, the label is reread and both
 * fragments are told to reload.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.fragment.BQMyNotesFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BQMyNotesActivity extends BaseActivity {
        @BindView(R.id.tablayout)
        SlidingTabLayout mTabLayout;
        @BindView(R.id.viewPager)
        ViewPager mViewPager;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvRight)
        TextView mTvRight;
        @BindView(R.id.viewTitleLine)
        View mViewTitleLine;
        private List<String> mTitleList;
        private List<Fragment> mFragmentList;
        /**
         * Read from the "topic_id" intent extra, defaulting to 0, and passed unchanged to both
         * fragments.
         */
        private int mTopicId;
        /**
         * Never assigned in this class, so it keeps its default 0 and the pager opens on the first
         * tab.
         */
        private int mCurentTab;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_bqmy_notes);
            ButterKnife.bind(this);

            mTopicId=getIntent().getIntExtra("topic_id",0);

            mTvTitle.setText("笔记");
            mTvRight.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            // The label comes from BrushQuestionsConfig's selected subject, and onActivityResult
            // reads it again after a new choice.
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
            mViewTitleLine.setVisibility(View.VISIBLE);

            initTabViewPager();
        }

        @OnClick({R.id.imgBack, R.id.tvRight})
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.imgBack:
                    finish();
                    break;
                case R.id.tvRight:
                    // Sends a "subject" extra of true and waits for REQUEST_CODE_CHOOSE_SUBJECT in
                    // onActivityResult.
                    skipForResult("subject", true, ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                    break;
                default:
                    break;
            }
        }


        private void initTabViewPager() {
            mTitleList = new ArrayList<>();
            mFragmentList = new ArrayList<>();

            mTitleList.add("我的笔记");
            mTitleList.add("收藏的笔记");

            BQMyNotesFragment myNotesFragment=new BQMyNotesFragment();
            // Arguments go in as key/value pairs. The two fragments differ only in type (0 or 1),
            // source label and request path, and share the same topic_id.
            FragmentUtil.putSerializable(myNotesFragment,"type",0,"source","我的笔记","url","/getAppindexUserNoteTopic","topic_id",mTopicId);
            BQMyNotesFragment collectedNotesFragment=new BQMyNotesFragment();
            FragmentUtil.putSerializable(collectedNotesFragment,"type",1,"source","收藏的笔记","url","/getUserCollectNote","topic_id",mTopicId);
            mFragmentList.add(myNotesFragment);
            mFragmentList.add(collectedNotesFragment);

            MyFragmentStatePagerAdapter adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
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
            };
            mViewPager.setAdapter(adapter);

            // Screen width in dp divided by 2.5 gives each of the two tabs 40% of the width: a
            // 360dp screen gives 144dp per tab.
            mTabLayout.setTabWidth((DensityUtil.px2dp(BQMyNotesActivity.this, DensityUtil.getScreenWidth(BQMyNotesActivity.this)))/2.5f);
            mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
            mViewPager.setCurrentItem(mCurentTab);
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode,resultCode,data);
            // Ignores cancelled results and any request code other than the subject chooser.
            if (resultCode== Activity.RESULT_OK) {
                if (requestCode==BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT) {
                    mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
                    // Every fragment reloads so both tabs reflect the new subject; the cast holds
                    // because only BQMyNotesFragment instances are added to the list.
                    for (Fragment fragment : mFragmentList) {
                        ((BQMyNotesFragment)fragment).onRefresh(null);
                    }
                }
            }
    }
}
