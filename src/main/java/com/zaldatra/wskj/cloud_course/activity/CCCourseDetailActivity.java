/*
 * Shows a course detail screen with an optional video. onCreate sizes a status-bar spacer and a
 * 16:9 video area, sets up the teacher strip, then getData posts code, mc_id and, when logged in,
 * user_id to a course-detail endpoint. A successful reply is kept in mBean and fillData builds the
 * header, teacher strip, a one-tab pager and the collect and enroll buttons; failures switch
 * setEmptyDefault to an error panel. The collect and enroll buttons call CCCourseDetailRequest and
 * flip fields on mBean locally on success. Playback starts only from the start button, and
 * updatePlayerViewMode moves the player view between the inline and fullscreen containers on
 * orientation or focus changes.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseAliyunPlayActivity;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQTeacherDetailActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQCourseTeacherAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDetailBean;
import com.zaldatra.wskj.cloud_course.request.CCCourseDetailRequest;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Uses the inherited mAliyunVodPlayerView, playVideo, showLoading, dismissLoading and
 * isStrangePhone from BaseAliyunPlayActivity.
 */
public class CCCourseDetailActivity extends BaseAliyunPlayActivity {

    @BindView(R.id.rlHasVideo)
    RelativeLayout rlHasVideo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewTitleLine)
    View viewTitleLine;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.viewVerticalState)
    View viewVerticalState;
    @BindView(R.id.rlPlayVideo)
    RelativeLayout mRlPlayVideo;
    @BindView(R.id.rlScreemVideo)
    RelativeLayout mRlScreemVideo;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.viewM)
    View mViewM;
    @BindView(R.id.tvTeacherLabel)
    TextView tvTeacherLabel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clContent)
    CoordinatorLayout clContent;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView tvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvEnroll)
    TextView tvEnroll;
    @BindView(R.id.rlLayout)
    RelativeLayout rlLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Null until the first successful getData, so every handler checks it first; the collect and
     * enroll callbacks change its is_collect and is_signup in place, and the buttons and backLast
     * read those values.
     */
    private CCCourseDetailBean mBean;
    /**
     * mMCId and mCode come from intent extras and are sent unchanged with every detail, collect
     * and signup request; a missing extra leaves them null.
     */
    private String mMCId;
    private String mCode;

    /**
     * True only after the start button has begun playback of a non-empty avid, and reset to false
     * by each fillData; the scroll listener and updatePlayerViewMode act on the player only while
     * it is true.
     */
    private boolean mIsPlay;
    //video开始
    private static final String DEFAULT_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
    private Common commenUtils;
    //video结束

    private List<String> mTitleList;
    /**
     * Parallel to mTitleList: page i uses fragment i and title i, and the pager's page count comes
     * from the title list.
     */
    private List<Fragment> mFragmentList;
    /**
     * The CC_FROM extra, default 0; only backLast reads it.
     */
    private int mFrom;

    private BQCourseTeacherAdapter mAdapter;
    /**
     * Login state captured at the start of each getData; onResume compares it with the current
     * state.
     */
    private boolean mIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status bar mode is skipped on devices flagged by isStrangePhone; the same check
        // skips the fullscreen flag in landscape.
        if (!isStrangePhone()) {
            StatusBarUtil.setStatusBarLightMode(this);
        }

        // Binding must come before any bound view field is touched below.
        ButterKnife.bind(this);
        // The spacer gets exactly the status bar height so the content starts beneath it; the cast
        // assumes its parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewVerticalState.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        viewVerticalState.setLayoutParams(lp);

        mCode = getIntent().getStringExtra("CC_CODE");
        mMCId = getIntent().getStringExtra("KEY_MC_ID");
        mFrom = getIntent().getIntExtra("CC_FROM", 0);

        tvTitle.setText("示例学堂");
        viewTitleLine.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data; fillData fills it with replaceAll once the course has teachers.
        mAdapter = new BQCourseTeacherAdapter(this, null);
        recyclerView.setAdapter(mAdapter);

        appBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Opens the tapped teacher's detail screen with its teacher_id and the model value
                // 3.
                BQShopDetailTotalBean.BQShopTeacherBean availableBean = mAdapter.getItem(position);
                skip(new String[]{"teacher_id", "VE_SHOP_TYPE_MODEL"},
                        new Serializable[]{availableBean.teacher_id, 3}, BQTeacherDetailActivity.class, false);
            }
        });

        int mWidth = ScreenUtils.getWidth(this);
        // 16:9 height from the screen width, e.g. 1080 px wide gives 607.5, cut to 607 by the int
        // cast.
        int mHeight = (int) ((mWidth * 9.0f) / 16.0f);
        RelativeLayout.LayoutParams rlparam = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
        rlparam.height = mHeight;
        rlparam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rlVideo.setLayoutParams(rlparam);

        getData();
    }

    // Pauses the player when the video area scrolls out of view and resumes it when it comes back
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            // The offset is 0 when the app bar is fully expanded and grows negative as it
            // collapses, so its absolute value measures how far it has scrolled.
            int abs = Math.abs(verticalOffset);

            // The returned range is discarded; the threshold below uses the screen width instead.
            appBarLayout.getTotalScrollRange();

            // Threshold is the 16:9 video height in integer math, e.g. 1080 * 9 / 16 = 607,
            // matching the height set in onCreate; with mIsPlay false the stop branch is never
            // taken.
            if (abs >= DensityUtil.getScreenWidth(CCCourseDetailActivity.this) * 9 / 16 && mIsPlay) {

                // mScrollStop makes the player stop once when the video scrolls out and resume
                // once when it returns, not on every offset callback.
                if (!mScrollStop) {
                    mScrollStop = true;
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.onStop();
                    }
                }

            } else if (mScrollStop) {
                mScrollStop = false;
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.onResume();
                }
            }

        }
    };
    private boolean mScrollStop;

    private void initInfo(String userNum) {
        // The count is placed as-is inside a red font tag, followed by the fixed suffix text.
        tvNum.setText(Html.fromHtml("<font color='#EC5959'>" + userNum + "</font>人在学"));
    }

    /**
     * The has-video overlay is only ever shown here; the start button hides it again once
     * playVideo succeeds.
     */
    private void initPicTop(String imgUrl) {
        ImageGlideUtil.setDefaultBannerImage(this, imgCover, imgUrl);
        tvTitle.setText(mBean.detail.title);
        if (!TextUtils.isEmpty(mBean.detail.avid)) {
            rlHasVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every fillData, so each reload creates new lists, a new fragment and a new pager
     * adapter.
     */
    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("课程简介");

        final BookDetailFragment bookDetailFragment = new BookDetailFragment();
        // setData runs 200 ms later through WSKJApplication.postDelay and reads mBean at that
        // moment, so a reload in between supplies the newer bean's detail_imgs.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                bookDetailFragment.setData(mBean.detail.detail_imgs, null, 0);
            }
        }, 200L);

        mFragmentList.add(bookDetailFragment);

        //绑定适配器
        viewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {

                return mFragmentList.get(i);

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
        // Each tab is a third of the screen width as converted by px2dp, e.g. 360 converted units
        // give 120 per tab.
        tablayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 3.0f);
        //绑定ViewPager
        tablayout.setViewPager(viewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // The limit equals the tab count, so no page is destroyed when swiping away.
        viewPager.setOffscreenPageLimit(mTitleList.size());
    }

    @OnClick({R.id.imgBack, R.id.tvStartPlay, R.id.tvEmptyBtn, R.id.rlCollect, R.id.tvEnroll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvStartPlay:
                //开始播放

                if (mBean != null && mBean.detail != null && !TextUtils.isEmpty(mBean.detail.avid)) {
                    mIsPlay = true;
                    initVideo();
                    // Cover and overlay are hidden only when playVideo reports success; on failure
                    // the player view stays visible from initVideo behind them.
                    if (playVideo(mBean.detail.avid, 0, null, mBean.detail.title)) {
                        imgCover.setVisibility(View.GONE);
                        rlHasVideo.setVisibility(View.GONE);
                    }

                }

                break;
            case R.id.tvEmptyBtn:

                // Compares the button's current text with a literal label; setEmptyDefault fills
                // that text from string resources, so which branch runs depends on those resource
                // values matching this literal.
                if ("返回".equals(tvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    getData();
                }

                break;
            case R.id.rlCollect:
                curCollect();
                break;
            case R.id.tvEnroll:
                curSignup();
                break;
        }
    }

    private void backLast() {
        // The enrolled check wins when the screen was opened with CC_FROM 1 and gives result 2.
        // Otherwise RESULT_OK is returned only for an uncollected course. With no loaded bean no
        // result is set.
        if (mFrom == CloudCourseConfig.CC_FROM_TEACHER_DETAIL && mBean != null && mBean.is_signup == 1) {
            // Result code 2 is a plain integer, not one of the Activity result constants.
            setResult(2);
        } else if (mBean != null && mBean.is_collect == 0) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void curSignup() {
        // Enrolled courses open CCMyCourseListActivity with title, mc_id and code and null chapter
        // ids; otherwise a signup request is sent, and with no bean loaded nothing happens.
        if (mBean != null && mBean.is_signup == 1) { //开启的是我的课程
            if (mBean != null && mBean.detail != null) {
                BQActivitySkipUtil.skip(this, new String[]{"CC_TITLE", "KEY_MC_ID", "CC_CODE", "CC_CHAPTER_ID", "CC_CHAPTER_SUB_ID"},
                        new Serializable[]{mBean.detail.title, mBean.mc_id, mBean.detail.code, null, null}, CCMyCourseListActivity.class);
            }
        } else {
            if (mBean != null && mBean.is_signup != 1) {

                showLoading();

                CCCourseDetailRequest.userSignupCur(this, mBean.mc_id, mBean.detail.code, new OnHttpServiceListener() {
                    @Override
                    public void result(Object response) {

                        // The enrolled flag is set locally without reading the response, so the
                        // button switches to its enrolled label at once.
                        mBean.is_signup = 1;

                        dismissLoading("报名成功");
                        setEnrollState(mBean.is_signup);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
            }
        }

        //0-没报名 1-报名了

    }

    /**
     * Sends the current is_collect so the request can tell add from remove; on success the flag is
     * toggled locally and the button redrawn.
     */
    private void curCollect() {

        if (mBean != null && mBean.detail != null) {

            showLoading();

            CCCourseDetailRequest.userCollectCur(this, mBean.mc_id, mBean.detail.code, mBean.is_collect, new OnHttpServiceListener() {
                @Override
                public void result(Object response) {
                    String msg = "";
                    // 0 becomes 1 with the collected message; any other value, e.g. 1, becomes 0
                    // with the uncollected message.
                    if (mBean.is_collect == 0) {
                        msg = "收藏成功";
                        mBean.is_collect = 1;
                    } else {
                        msg = "取消收藏成功";
                        mBean.is_collect = 0;
                    }

                    dismissLoading(msg);
                    setCollectState(mBean.is_collect);
                }

                @Override
                public void error(String msg) {
                    dismissLoading(msg);
                }

                @Override
                public void notNet(String msg) {
                    dismissLoading(msg);
                }
            });
        }


    }

    /**
     * Only makes the inherited player view visible; playVideo does the loading.
     */
    private void initVideo() {
        mAliyunVodPlayerView.setVisibility(View.VISIBLE);
    }

    private void getData() {

        // Captured before the request, so onResume reloads only when state changes from logged out
        // to logged in.
        mIsLogin = ConfigUtil.getLoginState();

        showLoading();

        Map<String, String> bodymMap = new HashMap<String, String>();

        // Anonymous requests omit the user_id key entirely rather than sending an empty value.
        if (mIsLogin) {
            bodymMap.put("user_id", UserBean.getInstance().user_id);
        }
        bodymMap.put("code", mCode);
        bodymMap.put("mc_id", mMCId);

        // The reply is parsed into CCCourseDetailBean; null or a missing detail shows the
        // no-content panel, type 1.
        HttpServiceUtil.getDataReturnObject(bodymMap, "https://app.example", "/getMoocCurDetail", CCCourseDetailBean.class, new OnHttpServiceListener() {

            @Override
            public void result(Object result) {

                dismissLoading(null);

                mBean = (CCCourseDetailBean) result;

                if (mBean == null || mBean.detail == null) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    fillData();
                }

            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Server error shows type 3 and no network type 2; mBean is assigned only on
                // success, so a failed reload keeps the previous bean.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }

        });

    }

    private void fillData() {
        // Resets play state so scroll and orientation handling ignore the player until start is
        // tapped again.
        mIsPlay = false;
        initPicTop(mBean.detail.bigimg);
        initInfo(mBean.detail.usercounts);
        tvName.setText(mBean.detail.info);

        int teacherVisibility = View.VISIBLE;
        // Divider, label and list are hidden together when teachers is null or empty; the adapter
        // then keeps whatever items it had before.
        if (mBean.teachers == null || mBean.teachers.size() <= 0) {
            teacherVisibility = View.GONE;
        } else {
            mAdapter.replaceAll(mBean.teachers);
        }
        mViewM.setVisibility(teacherVisibility);
        tvTeacherLabel.setVisibility(teacherVisibility);
        recyclerView.setVisibility(teacherVisibility);

        initTabViewPager();
        setCollectState(mBean.is_collect);
        setEnrollState(mBean.is_signup);
    }

    /**
     * Only 1 counts as enrolled; any other value shows the signup label.
     */
    private void setEnrollState(int is_signup) {

        String btnText = "立即报名";
        if (is_signup == 1) {
            btnText = "去听课";
        }
        tvEnroll.setText(btnText);

    }

    /**
     * Only 1 counts as collected; any other value shows the unselected icon and label.
     */
    private void setCollectState(int is_collect) {
        Drawable drawable = null;

        String btnText;
        if (is_collect == 1) {
            drawable = getResources().getDrawable(R.mipmap.icon_cc_collect_select);
            btnText = "已收藏";
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_cc_collect_unselect);
            btnText = "收藏";
        }
        tvCollect.setText(btnText);
        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

    }

    @Override
    public void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // Nothing changes unless a player exists, the course has a video id and playback was
            // started.
            if (mBean != null && mBean.detail != null && !TextUtils.isEmpty(mBean.detail.avid) && mIsPlay) {
                int orientation = getResources().getConfiguration().orientation;
                // Portrait clears fullscreen, shows the spacer, sizes the player to 16:9 and moves
                // it into mRlPlayVideo; both containers are emptied first because a view can have
                // only one parent.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    viewVerticalState.setVisibility(View.VISIBLE);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    int mWidth = ScreenUtils.getWidth(this);
                    layoutParams.height = (int) ((mWidth * 9.0f) / 16.0f);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    StatusBarUtil.setStatusBarLightMode(this);

                    mRlScreemVideo.removeAllViews();
                    mRlScreemVideo.setVisibility(View.GONE);
                    mRlPlayVideo.removeAllViews();
                    mRlPlayVideo.addView(mAliyunVodPlayerView);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isStrangePhone()) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    mRlPlayVideo.removeAllViews();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    viewVerticalState.setVisibility(View.GONE);
                    mRlScreemVideo.removeAllViews();
                    mRlScreemVideo.addView(mAliyunVodPlayerView);
                    mRlScreemVideo.setVisibility(View.VISIBLE);

                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reload once the user has logged in since the last request
        boolean loginState = ConfigUtil.getLoginState();
        if (!mIsLogin && loginState) {
            getData();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always goes through backLast and never reaches the player; other keys go to the
        // player first, and if it does not handle one the activity returns false without calling
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        if (mAliyunVodPlayerView != null) {
            boolean handler = mAliyunVodPlayerView.onKeyDown(keyCode, event);
            if (!handler) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus and configuration changes both re-run the layout so the player matches the current
        // orientation.
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Types: 0 content, 1 no content, 2 no network, 3 server error, 4 no permission; any other
     * value leaves the panel unchanged but still hides content, since isShowContent stays false.
     */
    public void setEmptyDefault(int emptyType) {
        boolean isShowContent = false;
        if (emptyType == 0) { //有内容显示
            llEmpty.setVisibility(View.GONE);
            isShowContent = true;
        } else if (emptyType == 1) { //都没问题，但是无内容
            llEmpty.setVisibility(View.VISIBLE);
            imgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            tvEmpty.setText("未找到你要搜索的内容");
            tvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));

            isShowContent = false;
        } else if (emptyType == 2) { //断网了
            llEmpty.setVisibility(View.VISIBLE);
            imgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            tvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            tvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            isShowContent = false;
        } else if (emptyType == 3) { //问题服务器错误了
            llEmpty.setVisibility(View.VISIBLE);
            imgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            tvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            tvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            isShowContent = false;
        } else if (emptyType == 4) { //问题没有权限的
            llEmpty.setVisibility(View.VISIBLE);
            imgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            tvEmpty.setText(VocationalEducationConfig.VE_NO_ASK_POWER);
            tvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            isShowContent = false;
        }

        if (isShowContent) {
            rlVideo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the video area's space in the layout.
            rlVideo.setVisibility(View.INVISIBLE);
        }

        clContent.setVisibility(isShowContent ? View.VISIBLE : View.GONE);

        llBottom.setVisibility(isShowContent ? View.VISIBLE : View.GONE);

    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    public int getContenViewLayoutId() {
        return R.layout.activity_cccourse_detail;
    }

    @Override
    public boolean setIsShowTop() {
        return false;
    }

}
