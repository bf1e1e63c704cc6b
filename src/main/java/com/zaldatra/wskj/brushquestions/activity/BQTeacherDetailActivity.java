/*
 * Shows a teacher's profile screen: onCreate reads the mode, kind and teacher ids from the intent
 * and calls getData, which posts a request and, on success, passes the parsed bean to fillData for
 * the header and then to initTabViewPager for the tabbed pages. Failures and empty replies go
 * through setEmptyDefault, which swaps the scrolling content for an empty panel whose button
 * either closes the screen or retries getData. mModel (3 versus anything else) picks the title,
 * endpoint, header image and which tabs appear. onResume and the course tab's update callback both
 * re-run getData, so the view-building steps replace rather than append to what an earlier load
 * left.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.fragment.BQTeacherDetailCourseFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCBookFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCTeacherInfoFragment;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VETeacherDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BQTeacherDetailActivity extends BaseActivity{
    /**
     * Screen mode from the intent; 3 selects the mooc endpoint, the big header image and up to
     * three tabs, while any other value gives the course-only layout.
     */
    private int mModel;
    /**
     * Stays 0 when the intent carries no kind_id, in which case getData falls back to the
     * configured kind id.
     */
    private int mKindId;
    private int mTeacherId;
    /**
     * Login state seen at the last getData; onResume compares against it to reload once after the
     * user signs in.
     */
    private boolean mIsLogin;
    /**
     * Recreated by fillData on each load that has course names; initTop adds chips to it, so it
     * must exist before initTop runs.
     */
    private FlowLayout mFlowLayout;
    /**
     * Parallel lists: entry i of mTitleList is the tab label for the fragment at entry i of
     * mFragmentList, and the pager adapter reads both by the same position.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    /**
     * Created lazily by showLoading; dismissLoading assumes it already exists.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.imgTeacher)
    ImageView mImgTeacher;
    @BindView(R.id.llSubjectTip)
    LinearLayout mLlSubjectTip;
    @BindView(R.id.rlSubject)
    RelativeLayout mRlSubject;

    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.llLabel)
    LinearLayout mLlLabel;
    @BindView(R.id.tvLabelOne)
    TextView mTvLabelOne;
    @BindView(R.id.tvLabelTwo)
    TextView mTvLabelTwo;
    @BindView(R.id.tvFeature)
    TextView mTvFeature;

    @BindView(R.id.rlLayout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.clContent)
    CoordinatorLayout mClContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqteacher_detail);
        ButterKnife.bind(this);

        // A missing extra falls back to 2, which takes the non-3 layout everywhere.
        mModel = getIntent().getIntExtra("VE_SHOP_TYPE_MODEL", 2);
        String titleStr = "授课名师";
        if (mModel == 3) titleStr = "名师详情";
        mTvTitle.setText(titleStr);
        mImgRight.setImageResource(R.mipmap.icon_bq_right_share);
        mImgRight.setVisibility(View.GONE);
        mKindId = getIntent().getIntExtra("kind_id", 0);
        mTeacherId = getIntent().getIntExtra("teacher_id", 0);
        // Drives the tab-area background and divider swap in mOnOffsetChangedListener as the
        // header collapses.
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        getData();
    }

    /**
     * Inflates one chip per course name into mFlowLayout; an empty list adds nothing.
     */
    private void initTop(List<String> courseNames) {
        for (int i = 0; i < courseNames.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_bq_teacher_subject_item, null);
            TextView tvRight = view.findViewById(R.id.tvItem);
            tvRight.setText(courseNames.get(i));
            mFlowLayout.addView(view);
        }
    }

    /**
     * Rebuilds the tab titles and fragments from the bean. In mode 3 tabs are added in the order
     * info, courses, books, each only when its data is non-empty; e.g. a bean with info text and
     * books but no courses yields two tabs. Other modes get at most a courses tab.
     */
    private void initTabViewPager(final VETeacherDetailBean data) {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        if (mModel == 3) {
            if (data.detail != null && !TextUtils.isEmpty(data.detail.info)) {
                mTitleList.add("履历介绍");
                CCTeacherInfoFragment infoFragment = new CCTeacherInfoFragment().setInfo(data.detail.info);
                mFragmentList.add(infoFragment);
            }
            if (data.teacher_cur != null && data.teacher_cur.size() > 0) {
                mTitleList.add("主讲课程");
                BQTeacherDetailCourseFragment courseFragment = new BQTeacherDetailCourseFragment().setData(data.teacher_cur, BQTeacherDetailCourseFragment.TYPE_CLOUDE);
                // Only the mode-3 course list can ask for a reload; its update callback re-fetches
                // the whole screen.
                courseFragment.setOnUpdateListener(new BQTeacherDetailCourseFragment.OnUpdateListener() {
                    @Override
                    public void update() {
                        getData();
                    }
                });
                mFragmentList.add(courseFragment);
            }
            if (data.books != null && data.books.size() > 0) {
                mTitleList.add("出版图书");
                CCBookFragment bookFragment = new CCBookFragment().setBookData(data.books);
                mFragmentList.add(bookFragment);
            }
        } else {
            if (data.teacher_cur != null && data.teacher_cur.size() > 0) {
                mTitleList.add("主讲课程");
                BQTeacherDetailCourseFragment courseFragment = new BQTeacherDetailCourseFragment().setData(data.teacher_cur, BQTeacherDetailCourseFragment.TYPE_COURSE);
                mFragmentList.add(courseFragment);
            }
        }
        // With no tabs the whole tab area is hidden and the adapter cleared, so pages from a
        // previous load don't linger.
        if (mTitleList.size() == 0) {
            mRlLayout.setVisibility(View.GONE);
            mViewPager.setAdapter(null);
            return;
        }
        mRlLayout.setVisibility(View.VISIBLE);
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
        // Tab width is a third of the screen width in dp, e.g. 1080 px at 3x density is 360 dp,
        // giving 120 dp per tab.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this,DensityUtil.getScreenWidth(this)) / 3f);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // A limit equal to the page count keeps every page alive off-screen, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    @OnClick({R.id.imgBack, R.id.imgRight, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The empty button closes the screen when its text equals the literal compared
                // here and otherwise retries the load; setEmptyDefault sets that text for each
                // state.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean loginState = ConfigUtil.getLoginState();
        // Reloads only on a logged-out to logged-in transition, so a sign-in done elsewhere adds
        // user_id to the next request; a logout does not trigger a reload.
        if (!mIsLogin && loginState) {
            mIsLogin = loginState;
            getData();
        }
    }


    //滚动时切换标签栏背景和标题分割线
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The offset runs from 0 toward negative values as the bar collapses, so its absolute
            // value is the distance scrolled.
            int aVerticalOffset = Math.abs(i);
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Up to 220 dp of scroll the tab area keeps its rounded white top shape and no
            // divider; past that it turns solid white and the title divider appears.
            if (aVerticalOffset <= DensityUtil.dp2px(BQTeacherDetailActivity.this,220)) {
                mRlLayout.setBackgroundResource(R.drawable.shape_top_white_20);
                mViewTitleLine.setVisibility(View.GONE);
            } else {
                mRlLayout.setBackgroundColor(getResources().getColor(R.color.white));
                mViewTitleLine.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Records the current login state, shows the loading dialog, builds the request parameters and
     * posts to the endpoint for the current mode; every listener branch dismisses the dialog and
     * sets an empty state, and only a reply with detail reaches fillData.
     */
    private void getData() {
        mIsLogin = ConfigUtil.getLoginState();
        showLoading();
        Map params = new HashMap<>();
        // Anonymous requests omit user_id entirely rather than sending an empty value.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        params.put("teacher_id", mTeacherId + "");
        // kind_id 0 means none was passed; e.g. mKindId 12 sends 12, while 0 sends
        // VocationalEducationConfig's kind id.
        if (mKindId == 0) {
            params.put("kind_id", VocationalEducationConfig.getKindId());
        } else {
            params.put("kind_id", mKindId + "");
        }
        String url = "/getAppTeacherDetail";
        if (mModel == 3) url = "/getMoocTeacherDetail";
        HttpServiceUtil.getDataReturnObject(params, "https://host.example", url, VETeacherDetailBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                VETeacherDetailBean data = (VETeacherDetailBean) result;
                // fillData dereferences data.detail throughout, so a reply without detail is shown
                // as the no-content state instead.
                if (data == null || data.detail == null) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    fillData(data);
                }
                // Dismissed with null so a successful reply shows no toast.
                dismissLoading(null);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Request errors pass 3, which lands in setEmptyDefault's final branch.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Fills the header from data.detail, which getData has already checked is non-null, then
     * builds the course chips and the tabs. Mode 3 uses the bigimg field for the photo, other
     * modes appimg1.
     */
    private void fillData(VETeacherDetailBean data) {
        if (mModel == 3) {
            ImageGlideUtil.setDefaultMatrixImage(this, mImgTeacher, data.detail.bigimg);
        } else {
            ImageGlideUtil.setDefaultMatrixImage(this, mImgTeacher, data.detail.appimg1);
        }
        mTvName.setText(data.detail.teacher);
        if (data.detail.labels != null && data.detail.labels.size() > 0) {
            mLlLabel.setVisibility(View.VISIBLE);
            mTvLabelOne.setText(data.detail.labels.get(0));
            if (data.detail.labels.size() > 1) {
                mTvLabelTwo.setVisibility(View.VISIBLE);
                mTvLabelTwo.setText(data.detail.labels.get(1));
                // Posted so it runs after layout, when getLineCount reflects the real wrapping; a
                // second label that wraps past one line is hidden rather than shown broken.
                mTvLabelTwo.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvLabelTwo.getLineCount() > 1) {
                            mTvLabelTwo.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                mTvLabelTwo.setVisibility(View.GONE);
            }
        } else {
            mLlLabel.setVisibility(View.GONE);
        }
        mTvFeature.setText(data.detail.feature);
        if (data.teacher_courses != null && data.teacher_courses.size() > 0) {
            mRlSubject.setVisibility(View.VISIBLE);
            mLlSubjectTip.setVisibility(View.VISIBLE);
            // Clears the FlowLayout from a previous load before adding a fresh one, so reloads
            // don't stack duplicate chips.
            mRlSubject.removeAllViews();
            mFlowLayout = new FlowLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mFlowLayout.setLayoutParams(layoutParams);
            mRlSubject.addView(mFlowLayout);
            initTop(data.teacher_courses);
        } else {
            mRlSubject.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the tip row's space in the layout.
            mLlSubjectTip.setVisibility(View.INVISIBLE);
        }
        initTabViewPager(data);
    }

    //显示加载提示框
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(BQTeacherDetailActivity.this);
    }

    //隐藏加载提示框
    private void dismissLoading(String msg) {
        // Relies on showLoading having run first; a null or empty message skips the toast.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    //设置空提示
    private void setEmptyDefault(int tag) {
        // Tag 0 shows the content; 1 means no content, 2 no network, and any other value (getData
        // passes 3) a request error, each with its own image, text and button label.
        if (tag == 0) {
            mClContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (tag == 1) {
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (tag == 2) {
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
