/*
 * Shows a study screen with two tabs, one for lessons and one for a question bank, under a
 * collapsing app bar with course and year pickers. When no user is logged in it shows a login
 * prompt instead. onResume compares the remembered user, kind and course, plus a global payment
 * flag, to decide whether both tabs must reload. The lesson tab reports the available courses,
 * years, chosen ids and assistant back through setCourseYearAssistane, and the pickers are filled
 * from that data. The app bar offset switches the status bar style and allows pull-to-refresh in
 * the tabs only while the bar is fully expanded.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.text.TextUtils;
import android.view.View;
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
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.MyDownloadActivity;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.view.TypeSelectPop;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;
import com.zaldatra.wskj.vocational_education.activity.VEDailyTaskActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyAskTotalActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyDataActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyErrorCollectTotalActivity;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;
import com.zaldatra.wskj.vocational_education.dialog.VEHomeAddTeacherWeiXinDialog;
import com.zaldatra.wskj.vocational_education.dialog.VETypeSelectPop;
import com.zaldatra.wskj.vocational_education.imp.VEStudySelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the VEStudySelectListener of the lesson tab, so course and year data reach
 * the pickers through setCourseYearAssistane.
 */
public class VEStudyFragment extends BaseFragment implements VEStudySelectListener {

    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;

    @BindView(R.id.tvType)
    TextView mTvType;

    @BindView(R.id.tvYear)
    TextView mTvYear;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.viewTopState)
    View mViewTopState;

    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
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


    /**
     * Tab titles, kept the same length and order as mFragmentList, because the adapter takes its
     * count from this list but its pages from the other.
     */
    private List<String> mTitleList;
    /**
     * Index 0 is always the VEStudyCourseFragment and index 1 the VEStudyQuestionBankFragment;
     * refreshKind, the offset listener and the callback cast by these fixed indexes.
     */
    private List<Fragment> mFragmentList;

    /**
     * A new popup is built each time a picker opens, and opening one picker dismisses the other.
     */
    private VETypeSelectPop mSubjectPop;
    private VETypeSelectPop mYearPop;

    private Unbinder mUnbinder;

    /**
     * Values seen at the last reload; onResume compares the current ones against them, and a null
     * or empty value always forces a reload.
     */
    private String mLastUid;
    private String mLastKindId;
    private String mLastCourseId;

    /**
     * Set only by setCourseYearAssistane, so tapping the course or year picker before the first
     * callback shows nothing.
     */
    private List<QuestionBankBean.CourseBean> mCourses;
    private List<QuestionBankBean.YearBean> mSyears;

    private VEHomeStudyCourseBean.AssistantBean mAssistant;

    /**
     * Pending tab index, with -1 meaning none; it is applied in onResume when no reload happens,
     * or in setCourseYearAssistane after a reload.
     */
    private int mToPosition = -1;

    /**
     * Switches tabs only for a valid index other than the current one; with two tabs, 2 or -1
     * return at once.
     */
    public void scrollPosition(int position) {
        if (position < 0) {
            return;
        }
        if (mFragmentList == null || mFragmentList.size() <= position) {
            return;
        }
        if (mViewPager.getCurrentItem() == position) {
            return;
        }
        if (mViewPager.getCurrentItem() == position) {
            return;
        }

        // mToPosition holds the target only while setCurrentItem runs and goes back to -1 as soon
        // as the call returns.
        mToPosition = position;
        mViewPager.setCurrentItem(position);
        mToPosition = -1;
    }

    /**
     * With kind and user unchanged, an empty mLastCourseId makes the next onResume reload both
     * tabs.
     */
    public void clearLastSubject() {
        mLastCourseId = null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_study;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Binding must come first because every step below uses bound views; the Unbinder is kept
        // for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        // Sizes the two spacer views to the status bar height; the casts assume the parent types
        // set in the layout, RelativeLayout for the first and LinearLayout for the second.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewState.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        mViewState.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mViewTopState.getLayoutParams();
        layoutParams1.height = StatusBarUtil.getStatusBarHeight(getActivity());
        mViewTopState.setLayoutParams(layoutParams1);

        // The tabs are built before the listener is attached because the listener reads both
        // entries of mFragmentList.
        initTabViewPager();

        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }

    @OnClick({R.id.rlType, R.id.rlYear, R.id.tvSubject, R.id.tvDownload, R.id.tvMyAsk, R.id.tvErrorCollect, R.id.tvAssistant,R.id.tvEmptyBtn,R.id.tvDailTask,R.id.tvMyData})
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty-state button reloads the tabs only when HomeLoginUtils.isLogin reports a
            // login.
            case R.id.tvEmptyBtn:
                if (HomeLoginUtils.isLogin(mContext)) {
                    refreshKind();
                }
                break;
            // Closes the year popup first, and acts as a toggle: a tap while the course popup is
            // open only closes it.
            case R.id.rlType:
                if (mYearPop != null) {
                    mYearPop.dismiss();
                }
                if (mSubjectPop != null && mSubjectPop.isShow()) {
                    mSubjectPop.dismiss();
                    return;
                }

                if (mCourses != null && mCourses.size() > 0) {
                    List<String> courseList = new ArrayList<>();
                    for (int i = 0; i < mCourses.size(); i++) {
                        // courseList keeps the same order as mCourses, so the pos returned by the
                        // popup indexes mCourses directly.
                        courseList.add(mCourses.get(i).course);
                    }

                    mSubjectPop = new VETypeSelectPop();
                    mSubjectPop.showTyoeSelectPop(mContext, courseList, "VE_COURSE_NAME", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                        @Override
                        public void selectItem(int pos, String name) {

                            // An empty name or the course already shown is ignored; otherwise the
                            // new course id and name are stored in the config and both tabs
                            // reload.
                            if (!TextUtils.isEmpty(name) && !name.equals(mTvType.getText().toString())) {

                                mTvType.setText(name);
                                VocationalEducationConfig.setCourseIDName("" + mCourses.get(pos).course_id, mCourses.get(pos).course);

                                refreshKind();
                            }
                        }
                    });

                }


                break;


            // Mirrors the course picker; the chosen year is not written to the config here, only
            // shown before the reload.
            case R.id.rlYear:

                if (mSubjectPop != null) {
                    mSubjectPop.dismiss();
                }
                if (mYearPop != null && mYearPop.isShow()) {
                    mYearPop.dismiss();
                    return;
                }


                if (mSyears != null && mSyears.size() > 0) {
                    List<String> syearList = new ArrayList<>();
                    for (int i = 0; i < mSyears.size(); i++) {
                        syearList.add(mSyears.get(i).syear);
                    }


                    mYearPop = new VETypeSelectPop();
                    mYearPop.showTyoeSelectPop(mContext, syearList, "VE_SELECT_YEAR", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                        @Override
                        public void selectItem(int pos, String name) {

                            if (!TextUtils.isEmpty(name) && !name.equals(mTvYear.getText().toString())) {

                                mTvYear.setText(name);
                                refreshKind();
                            }
                        }
                    });

                }


                break;
            case R.id.tvSubject:
                // Opens the subject chooser for a result under REQUEST_CODE_CHANGE_KIND.
                skipForResult(VEChooseSubjectActivity.class, VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND);
                break;

            case R.id.tvDownload:
                skip(MyDownloadActivity.class, false);
                break;
            case R.id.tvMyAsk:
                skip(VEMyAskTotalActivity.class, false);
                break;
            case R.id.tvErrorCollect:
                skip(VEMyErrorCollectTotalActivity.class, false);
                break;
            case R.id.tvAssistant:
                // The assistant dialog needs non-empty info; otherwise a toast says no assistant
                // is available yet.
                if (mAssistant != null && !TextUtils.isEmpty(mAssistant.info)) {
                    VEHomeAddTeacherWeiXinDialog.addWeixinDialog(mContext, mAssistant.info);
                } else {
                    toast("暂无助教");
                }

                break;
            case R.id.tvDailTask:
                BQActivitySkipUtil.skipForResult(getActivity(), VEDailyTaskActivity.class, 1);
                break;
            case R.id.tvMyData:
                skip("VE_TITLE", "资料下载", VEMyDataActivity.class, false);
                break;
        }
    }

    /**
     * Storing the kind id here still lets the first logged-in onResume reload, because mLastUid is
     * null at that point.
     */
    private void initTabViewPager() {
        mLastKindId = VocationalEducationConfig.getKindId();
        mTvSubject.setText(VocationalEducationConfig.getKindName());

        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("听课");
        mTitleList.add("题库");

        VEStudyCourseFragment courseFragment = new VEStudyCourseFragment();
        courseFragment.setListener(this);


        mFragmentList.add(courseFragment);
        mFragmentList.add(new VEStudyQuestionBankFragment());

        // Returns the prebuilt instances instead of creating pages, so the casts elsewhere refer
        // to the same fragments the pager shows.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager()) {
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

        // Half the screen width in dp, so the two tabs fill the width; if px2dp yields 360, each
        // tab is 180 wide.
        mTabLayout.setTabWidth(DensityUtil.px2dp(mContext, DensityUtil.getScreenWidth(mContext)) / 2.0F);

        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

    }


    @Override
    public void onResume() {
        super.onResume();
        // Logged out: shows the login prompt and skips any reload.
        if (!HomeLoginUtils.isLoginNoSkip()) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);

            String uid = UserBean.getInstance().user_id;
            String kindId = VocationalEducationConfig.getKindId();
            String course = VocationalEducationConfig.getCourseId();

            // The checks run in order and stop at the first one that sets isRefresh; for example,
            // a new kind chosen in the subject chooser changes getKindId and triggers a reload.
            boolean isRefresh = false;

            if (TextUtils.isEmpty(mLastKindId)) {
                isRefresh = true;
            } else if (!mLastKindId.equals(kindId)) {
                isRefresh = true;
            }

            if (!isRefresh) {
                if (TextUtils.isEmpty(mLastUid)) {
                    isRefresh = true;
                } else if (!mLastUid.equals(uid)) {
                    isRefresh = true;
                }
            }

            if (!isRefresh) {
                if (TextUtils.isEmpty(mLastCourseId)) {
                    isRefresh = true;
                } else if (!mLastCourseId.equals(course)) {
                    isRefresh = true;
                }
            }

            if (!isRefresh) {
                // A set payment flag forces a reload, and it is cleared below so one payment
                // causes only one reload.
                if (WSKJApplication.mHasPay) {
                    isRefresh = true;
                }
            }


            if (isRefresh) {
                WSKJApplication.mHasPay = false;
                // Remembers the values just used so the next resume with nothing changed skips the
                // reload.
                mLastKindId = kindId;
                mLastUid = uid;
                mLastCourseId = course;
                mTvSubject.setText(VocationalEducationConfig.getKindName());

                refreshKind();
            } else {
                // Without a reload no data callback follows, so the pending tab is applied here.
                if (mToPosition >= 0) {
                    mViewPager.setCurrentItem(mToPosition);
                    mToPosition = -1;
                }
            }

        }
    }

    /**
     * Open popups are dismissed because their lists would be stale after the reload; both tabs are
     * then reloaded through aginGetData.
     */
    private void refreshKind() {
        if (mSubjectPop != null) {
            mSubjectPop.dismiss();
        }

        if (mYearPop != null) {
            mYearPop.dismiss();
        }

        VEStudyCourseFragment courseFragment = (VEStudyCourseFragment) mFragmentList.get(0);
        courseFragment.aginGetData();
        VEStudyQuestionBankFragment questionBankFragment = (VEStudyQuestionBankFragment) mFragmentList.get(1);
        questionBankFragment.aginGetData();
    }

    /**
     * Left empty; loading is driven by onResume and refreshKind instead.
     */
    @Override
    protected void lazyLoadGetData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // ButterKnife unbind sets the bound views to null, which is what the mViewPager null
            // check in setCourseYearAssistane detects.
            mUnbinder.unbind();
        }
    }

    @Override
    public void setCourseYearAssistane(List<QuestionBankBean.CourseBean> courses, List<QuestionBankBean.YearBean> syears, String courseid, String year,VEHomeStudyCourseBean.AssistantBean assistant) {
        // 界面已销毁（课程列表的回复晚于 onDestroyView 到达），不再更新
        if (mViewPager == null) {
            return;
        }
        // These lists become the picker contents; passing null or empty lists leaves both pickers
        // doing nothing when tapped.
        mCourses = courses;
        mSyears = syears;
        mAssistant = assistant;

        mTvYear.setText(year);
        // Unlike the picker, this step writes the year into the config.
        VocationalEducationConfig.setSelectYear(year);

        // Matches courseid against the string form of each course_id, so "12" matches 12; with no
        // match the course label and config stay as they were.
        if (mCourses != null && mCourses.size() > 0 && !TextUtils.isEmpty(courseid)) {
            for (int i = 0; i < mCourses.size(); i++) {
                if (courseid.equals("" + mCourses.get(i).course_id)) {
                    mTvType.setText(mCourses.get(i).course);
                    VocationalEducationConfig.setCourseIDName(courseid, mCourses.get(i).course);
                    break;
                }
            }
        }

        // Only the visible question bank tab fetches again, now using the course and year stored
        // above.
        if(mViewPager.getCurrentItem() == 1){
            VEStudyQuestionBankFragment questionBankFragment = (VEStudyQuestionBankFragment) mFragmentList.get(1);
            questionBankFragment.getData();
        }


        // A tab requested before the data arrived is applied now and then cleared.
        if (mToPosition >= 0) {
            if (mViewPager.getCurrentItem() != mToPosition) {
                mViewPager.setCurrentItem(mToPosition);
            }
            mToPosition = -1;
        }


    }

    /**
     * The offset is 0 when the bar is fully expanded and falls to minus the total scroll range
     * when it is collapsed.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {


            int scrollRange = appBarLayout.getTotalScrollRange();

            // With a range of 400, an offset of -150 keeps the status bar transparent, -250
            // switches it to light mode, and -400 also shows the top spacer.
            if (Math.abs(verticalOffset) < scrollRange) {
                mViewTopState.setVisibility(View.GONE);

                if (Math.abs(verticalOffset) < scrollRange / 2) {
                    StatusBarUtil.transparencyBar(getActivity());
                } else {
                    StatusBarUtil.setStatusBarLightMode(getActivity());
                }
            } else {
                mViewTopState.setVisibility(View.VISIBLE);
                StatusBarUtil.setStatusBarLightMode(getActivity());
            }


            VEStudyCourseFragment courseFragment= (VEStudyCourseFragment) mFragmentList.get(0);
            VEStudyQuestionBankFragment bankFragment= (VEStudyQuestionBankFragment) mFragmentList.get(1);

            // Pull-to-refresh stays enabled only at offset 0, so a refresh gesture cannot start
            // while the bar is partly collapsed.
            if(verticalOffset>=0){
                courseFragment.setEnableRefresh(true);
                bankFragment.setEnableRefresh(true);
            }else{
                courseFragment.setEnableRefresh(false);
                bankFragment.setEnableRefresh(false);
            }


        }
    };

    /**
     * 0 shows the content, 1 shows the login prompt with its image, text and button label; any
     * other value changes nothing.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mClContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_ve_default_login);
            mTvEmpty.setText("登录，探索更多知识～");
            mTvEmptyBtn.setText("登录");

        }
    }


}
