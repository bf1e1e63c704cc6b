/*
 * Hosts a two-tab pager: the first tab writes or edits a note for the topic id taken from the
 * intent, and the second lists other users' notes on that topic. The first fragment drives the
 * title bar's right button by reporting its text through a listener. A click on that button calls
 * submit or editNote on the fragment, depending on the text shown. The button is visible only on
 * the first tab, and activity results are passed to the first fragment.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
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
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.brushquestions.fragment.BQMyNotesFragment;
import com.zaldatra.wskj.brushquestions.fragment.BQNoteDetailOrChangeFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BQAddNoteActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvRightBtn)
    TextView mTvRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private int mTopicId;
    private boolean mIsEdit;
    private int mCurentTab;
    private BQNoteTotalBean.BQNoteBean mBQNoteBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqadd_note);
        ButterKnife.bind(this);
        // A missing topic_id becomes 0, and a missing edit flag becomes false.
        mTopicId = getIntent().getIntExtra("topic_id",0);
        mIsEdit = getIntent().getBooleanExtra("edit",false);
        mTvTitle.setText("笔记");
        mTvRight.setVisibility(View.VISIBLE);
        // The button starts blank and gets its text only when the note fragment calls rightState.
        mTvRight.setText("");
        mViewTitleLine.setVisibility(View.VISIBLE);
        initTabViewPager();
    }

    @OnClick({R.id.imgBack, R.id.tvRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRightBtn:
                // Index 0 is always the note fragment, because of the order in which fragments are
                // added below.
                BQNoteDetailOrChangeFragment fragment = (BQNoteDetailOrChangeFragment) mFragmentList.get(0);
                String right = mTvRight.getText().toString();
                // Only the exact text 提交 submits; any other text, including the blank initial
                // text, calls editNote.
                if ("提交".equals(right)){
                    fragment.submit();
                }else {
                    fragment.editNote();
                }
                break;
            default:
                break;
        }
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("写笔记");
        mTitleList.add("查看别人的笔记");
        BQNoteDetailOrChangeFragment addAndEditNoteFragment = new BQNoteDetailOrChangeFragment();
        addAndEditNoteFragment.setEditNoteListener(new BQNoteDetailOrChangeFragment.EditNoteListener() {
            @Override
            public void rightState(String text) {
                mTvRight.setText(text);
            }
        });
        // Arguments are passed as alternating key and value pairs, which here give the fragment
        // the edit mode and the topic id.
        FragmentUtil.putSerializable(addAndEditNoteFragment,"edit",mIsEdit,"topic_id",mTopicId);
        BQMyNotesFragment otherNoteFragment = new BQMyNotesFragment();
        // The list fragment is told to load from /getOtherUserNote with type 1 for the same topic.
        FragmentUtil.putSerializable(otherNoteFragment,
                "type",1,
                "source","查看别人的笔记",
                "url","/getOtherUserNote",
                "topic_id",mTopicId);
        mFragmentList.add(addAndEditNoteFragment);
        mFragmentList.add(otherNoteFragment);

        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the title list, which has the same two entries in the same
                // order as mFragmentList, so each position maps to its own title and fragment.
                return mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurentTab = position;
                // The button acts only on fragment 0, so it is hidden while the second tab is
                // showing.
                if (position == 0){
                    mTvRight.setVisibility(View.VISIBLE);
                }else {
                    mTvRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tab is the screen width in dp divided by 2.5, e.g. 360dp gives 144dp, so the two
        // tabs fill 288dp.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 2.5f);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // mCurentTab still holds its default 0 here, so the pager opens on the note tab.
        mViewPager.setCurrentItem(mCurentTab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is also passed by a direct call to the note fragment's onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
        ((BQNoteDetailOrChangeFragment) mFragmentList.get(0)).onActivityResult(requestCode, resultCode, data);
    }
}
