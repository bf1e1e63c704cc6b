/*
 * Shows a question list screen whose mode (favorites, hot questions or the user's own questions)
 * comes from the "type" intent extra, split into four tabs backed by VEAskFragment. onCreate sets
 * the title and the starting tab, then refreshKind calls VEAskRequest.getAsks. On success it syncs
 * the year and course labels and VocationalEducationConfig, then builds the tabs. On failure or no
 * network it swaps the content for an empty or error panel through setEmptyDefault. The course and
 * year pickers and the retry button all call refreshKind again, and mPageCurrent is shared by
 * intent parsing, the pager listener and the search button.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.brushquestions.activity.BQAskSearchActivity;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.view.TypeSelectPop;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.dialog.VETypeSelectPop;
import com.zaldatra.wskj.vocational_education.fragment.VEAskFragment;
import com.zaldatra.wskj.vocational_education.request.VEAskRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VECollectAskActivity extends BaseActivity {

    //3：我的收藏，2：热点提问，其他：我的问题
    private int mType;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rlLayout)
    RelativeLayout mRlTab;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private CustomDialogUtil mCustomDialogUtil;


    private List<String> mTitleList;
    private List<Fragment> mFragmentList;// 保存fragment的集合

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;
    private List<QuestionBankBean.CourseBean> mCourses;
    private List<QuestionBankBean.YearBean> mSyears;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.tvYear)
    TextView mTvYear;
    private VETypeSelectPop mSubjectPop, mYearPop;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Index of the visible tab; starts at 0, is set from the "page" extra in onCreate, then by
     * onPageSelected, and is read by the search button and initTabViewPager.
     */
    private int mPageCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vecollect_ask);
        ButterKnife.bind(this);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.mipmap.icon_bq_search);
        mImgRight.setVisibility(View.VISIBLE);
        mType = getIntent().getIntExtra("type", 3);

        String title;
        if (mType == 3) {
            title = "我的收藏";
        } else if (mType == 2) {
            title = "热点提问";
        } else {
            title = "我的问题";
        }
        mTvTitle.setText(title);

        // Remaps the "page" extra to a tab index: 1 selects index 3, 2 selects 1, 3 selects 2, and
        // 0 or any other value leaves index 0, the "全部" tab.
        int page = getIntent().getIntExtra("page", 0);
        if (page == 1) {
            mPageCurrent = 3;
        } else if (page == 2) {
            mPageCurrent = 1;
        } else if (page == 3) {
            mPageCurrent = 2;
        }

        // The tabs exist only after the request succeeds, so the chosen index is applied later, in
        // initTabViewPager.
        refreshKind();
    }

    @OnClick({R.id.imgBack, R.id.rlType, R.id.rlYear, R.id.tvEmptyBtn, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                // Turns the visible tab index into a content_id for the search screen: index 1
                // sends 3, 2 sends 4, 3 sends 10, and index 0 keeps 0.
                int content_id = 0;
                if (mPageCurrent == 1) {
                    content_id = 3;
                } else if (mPageCurrent == 2) {
                    content_id = 4;
                } else if (mPageCurrent == 3) {
                    content_id = 10;
                }
                // Keys and values pair up by position, so both arrays must keep the same length
                // and order.
                skip(new String[]{"VE_SHOP_FREOM_VE", "type", "content_id"},
                        new Serializable[]{true, mType, content_id}, BQAskSearchActivity.class, false);

                break;
            case R.id.rlType:
                // Both pickers anchor to mLlTypeSelect, so the year popup is closed first to keep
                // only one popup open.
                if (mYearPop != null) {
                    mYearPop.dismiss();
                }
                // A second tap on the same row closes the open popup; nothing opens while the
                // course list is null or empty.
                if (mSubjectPop != null && mSubjectPop.isShow()) {
                    mSubjectPop.dismiss();
                } else if (mCourses != null && mCourses.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mCourses.size(); i++) {
                        list.add(mCourses.get(i).course);
                    }
                    mSubjectPop = new VETypeSelectPop();
                    mSubjectPop.showTyoeSelectPop(this, list, "VE_COURSE_NAME", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                        @Override
                        public void selectItem(int position, String content) {
                            // Ignores empty picks and re-picks of the course already shown, so a
                            // reload runs only on a real change. The position indexes mCourses
                            // because the list was built from it in the same order.
                            if (!TextUtils.isEmpty(content) && !content.equals(mTvType.getText().toString())) {
                                mTvType.setText(content);
                                VocationalEducationConfig.setCourseIDName(mCourses.get(position).course_id + "", mCourses.get(position).course);
                                refreshKind();
                            }
                        }
                    });
                }
                break;
            case R.id.rlYear:
                if (mSubjectPop != null) {
                    mSubjectPop.dismiss();
                }
                if (mYearPop != null && mYearPop.isShow()) {
                    mYearPop.dismiss();
                } else if (mSyears != null && mSyears.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mSyears.size(); i++) {
                        list.add(mSyears.get(i).syear);
                    }
                    mYearPop = new VETypeSelectPop();
                    mYearPop.showTyoeSelectPop(this, list, "VE_SELECT_YEAR", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                        @Override
                        public void selectItem(int position, String content) {
                            // Same guard as the course picker; the year shown here is later
                            // overwritten by the year refreshKind receives from the server.
                            if (!TextUtils.isEmpty(content) && !content.equals(mTvYear.getText().toString())) {
                                mTvYear.setText(content);
                                refreshKind();
                            }
                        }
                    });
                }
                break;
            case R.id.tvEmptyBtn:
                // The button label decides the action: "返回" closes the screen, while the refresh
                // and try-again labels set in setEmptyDefault reload.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {//数据为空可返回
                    finish();
                } else {//数据错误
                    refreshKind();
                }
                break;
        }
    }

    private void refreshKind(){
        showLoading();
        // Only mType varies between calls; the other arguments are fixed. Each listener branch
        // first dismisses the loading dialog, then picks an empty-state code.
        VEAskRequest.getAsks(mType, 1, 0, 0, null, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                BQAskTotalBean bqAskTotalBean = (BQAskTotalBean) obj;
                // A null body counts as no content (state 1), not as a request error.
                if (bqAskTotalBean == null) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    // The server's year replaces whatever the year picker chose and is also stored
                    // in VocationalEducationConfig.
                    mTvYear.setText(bqAskTotalBean.year);
                    VocationalEducationConfig.setSelectYear(bqAskTotalBean.year);
                    // Finds the course name for the returned course_id by comparing ids as
                    // strings. If mCourses is empty or no id matches, the course label and config
                    // keep their old values.
                    if (mCourses != null && mCourses.size() > 0 && !TextUtils.isEmpty(bqAskTotalBean.course_id)) {
                        for (QuestionBankBean.CourseBean courseBean : mCourses) {
                            if (bqAskTotalBean.course_id.equals(courseBean.course_id + "")) {
                                mTvType.setText(courseBean.course);
                                VocationalEducationConfig.setCourseIDName(bqAskTotalBean.course_id, courseBean.course);
                                break;
                            }
                        }
                    }
                    // Runs on every successful load and replaces the adapter and fragments each
                    // time.
                    initTabViewPager();
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String tip) {
                dismissLoading(tip);
                setEmptyDefault(2);
            }
        });
    }


    /**
     * Builds four VEAskFragment tabs, each given a "VE_ASK_CAT_ID" and the mode type: 全部 0, 课程 3,
     * 试题 10, 图书 4. Titles and fragments are appended in lockstep, so position i in one list
     * matches position i in the other.
     */
    private void initTabViewPager() {

        mTitleList = new ArrayList<>();
        mTitleList.add("全部");
        mFragmentList = new ArrayList<>();// 放入fragment的集合
        VEAskFragment allFragment = new VEAskFragment();
        FragmentUtil.putSerializable(allFragment, "VE_ASK_CAT_ID", 0, "type", mType);
        mFragmentList.add(allFragment);

        mTitleList.add("课程");
        VEAskFragment courseFragment = new VEAskFragment();
        FragmentUtil.putSerializable(courseFragment, "VE_ASK_CAT_ID", 3, "type", mType);
        mFragmentList.add(courseFragment);

        mTitleList.add("试题");
        VEAskFragment examFragment = new VEAskFragment();
        FragmentUtil.putSerializable(examFragment, "VE_ASK_CAT_ID", 10, "type", mType);
        mFragmentList.add(examFragment);

        mTitleList.add("图书");
        VEAskFragment bookFragment = new VEAskFragment();
        FragmentUtil.putSerializable(bookFragment, "VE_ASK_CAT_ID", 4, "type", mType);
        mFragmentList.add(bookFragment);

        // The adapter reads both lists through the fields. getCount uses the title list, so the
        // fragment list must be at least as long.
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

        // Keeps mPageCurrent in step with page changes so the search button knows which tab is
        // visible.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPageCurrent = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Divides the screen width in dp by 4.5, so four tabs take less than the full width; a
        // 360dp screen gives 80dp tabs, 320dp in all.
        int screenWidth = DensityUtil.getScreenWidth(this);
        int widthDp = DensityUtil.px2dp(this, screenWidth);
        mTabLayout.setTabWidth(widthDp / 4.5f);

        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // Shows the tab chosen from the "page" extra, or, after a reload, the last tab viewed,
        // since onPageSelected keeps mPageCurrent current.
        mViewPager.setCurrentItem(mPageCurrent);//切换到当前条目
    }

    /**
     * Creates the dialog helper on first use; dismissLoading calls the helper directly, so
     * showLoading must run before it.
     */
    private void showLoading() {
        if (null == mCustomDialogUtil) mCustomDialogUtil = new CustomDialogUtil();
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty tip dismisses quietly; otherwise the tip is shown as a toast, which is how
     * request errors reach the user.
     */
    private void dismissLoading(String tip) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(tip)) toast(tip);
    }

    /**
     * Any state other than 0, 1 or 2 falls through to the request-error panel, which refreshKind
     * requests with 3. Every non-zero state hides the tab bar and the pager.
     */
    private void setEmptyDefault(int state) {
        if (state == 0) {
            // 显示内容页
            mRlTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            // 显示空页面
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // The label is still set, but the button stays hidden, so the no-content panel offers
            // no action.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {
            // 显示无网络
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            // 显示请求异常
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
