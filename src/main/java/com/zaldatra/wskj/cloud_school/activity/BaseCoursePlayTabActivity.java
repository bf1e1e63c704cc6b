/*
 * Hosts a course video player above a tab strip and pager, with an optional bottom bar, an
 * empty-state panel and an in-video interaction overlay; loading data, starting playback and
 * record handling are left to subclasses through abstract hooks. onCreate binds the views, sizes
 * the status-bar spacer and only then calls initDataAndView, so subclass setup belongs there.
 * Subclasses fill mFragmentList and mTitleList before calling initViewpage, and switch between
 * content and empty states with setEmptyDefault. updatePlayerViewMode resizes the video area for
 * portrait or landscape. The back arrow, back key, empty button and overlay all route through
 * setBackLast and backLast.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.svideo.common.utils.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseAliyunPlayActivity;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.course_interact.CourseInteractBean;
import com.zaldatra.wskj.function.course_interact.CourseInteractTotalView;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.List;

 /**
 * 课程播放支持TAB 页面的公共
 */
public abstract class BaseCoursePlayTabActivity extends BaseAliyunPlayActivity {
    @BindView(R.id.rlBg)
    RelativeLayout mRlBg;
    @BindView(R.id.viewVState)
    View mViewVState;
    @BindView(R.id.rlVideo)
    RelativeLayout mRlVideo;
    @BindView(R.id.imgCover)
    ImageView mImgCover;
    @BindView(R.id.tvStartPlay)
    TextView mTvStartPlay;
    @BindView(R.id.imgVideoBack)
    ImageView mImgVideoBack;
    @BindView(R.id.playerView)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.llStart)
    LinearLayout mLlStart;
    @BindView(R.id.tvNewStart)
    TextView mTvNewStart;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    @BindView(R.id.viewLine)
    View mViewLine;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.ciView)
    CourseInteractTotalView mCourseInteractTotalView;

    /**
     * Created lazily by either showLoading overload and shared with dismissLoading, so the dialog
     * that was shown is the one dismissed.
     */
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Pages by position; initViewpage reads this list and mTitleList, so both must be filled
     * first, with at least as many fragments as titles because getCount uses the title count.
     */
    public List<Fragment> mFragmentList;
    public List<String> mTitleList;
    /**
     * Starts at -100, which matches neither portrait nor landscape, so the first
     * updatePlayerViewMode call with hasDotVie() true always refreshes the dot view; after that it
     * refreshes only when the orientation changes.
     */
    private int mLastOrientation = -100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isStrangePhone comes from the parent class; light status-bar mode is skipped when it
        // returns true.
        if (!isStrangePhone()) {
            StatusBarUtil.setStatusBarLightMode(this);
        }
        // Binding must come before any field below is touched; until then every @BindView field is
        // null.
        ButterKnife.bind(this);

        //动态设置状态栏高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewVState.getLayoutParams();
        // The spacer takes the status bar's height so the video area starts below the bar.
        params.height = StatusBarUtil.getStatusBarHeight(this);
        mViewVState.setLayoutParams(params);

        // getBGColor returns a color resource id that is resolved here; a subclass can override
        // it, or return false from isSetBg to keep the layout's own background.
        if (isSetBg()) {
            mRlBg.setBackgroundColor(getResources().getColor(getBGColor()));
        }

        // Runs last, so the subclass hook sees bound views and the final background.
        initDataAndView();

    }

    public enum From {
        cloud_course, school_course;
    }

    @Override
    public boolean setIsShowTop() {
        return true;
    }


    @Override
    protected boolean getDoBar() {
        return true;
    }

    protected int getBGColor() {
        return R.color.white;
    }

    protected boolean isSetBg() {
        return true;
    }

    @Override
    public int getContenViewLayoutId() {
        return R.layout.layout_activity_base_course_play_tab;
    }

    /**
     * Empty by default; onCreate calls it once, after binding, so overrides can load data and
     * build views here.
     */
    public void initDataAndView() {
    }

    /**
     * 添加底部布局
     *
     * @param bottomView
     */
    public void addBottomView(View bottomView) {
        // Any previous bottom view is dropped, so the container holds one view at a time, and it
        // is made visible even if it was hidden earlier.
        mRlBottom.removeAllViews();
        mRlBottom.addView(bottomView);
        mRlBottom.setVisibility(View.VISIBLE);
    }

    public void setBottomViewVisible(int visible) {
        mRlBottom.setVisibility(visible);
    }

    public void setTabVisible(int visible) {
        mRlTab.setVisibility(visible);
    }


    public void setTabLineVisible(int visible) {
        mViewLine.setVisibility(visible);
    }

    /**
     * 设置预加载个数
     *
     * @param offscreenPageLimit
     */
    public void setOffscreenPageLimit(int offscreenPageLimit) {
        mViewPager.setOffscreenPageLimit(offscreenPageLimit);
    }

    public void setTabPaddingEpual(float titlePadding) {
        mTabLayout.setTabPaddingEpual(titlePadding);
    }

    public void initViewpage() {

        // The adapter reads mFragmentList and mTitleList on every call, so fragments are matched
        // to titles by index and getItem fails if there are fewer fragments than titles.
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

        // With the default getTabCount() of 0, tab sizing is skipped and the tab layout keeps its
        // own sizing. Otherwise the screen width, converted by DensityUtil.px2dp, is split evenly:
        // if that gives 360 and getTabCount() returns 3, each tab is 120 wide.
        if (getTabCount() > 0) {
            mTabLayout.setTabPadding(DensityUtil.dp2px(BaseCoursePlayTabActivity.this, 6));
            mTabLayout.setTabWidth(DensityUtil.px2dp(BaseCoursePlayTabActivity.this, DensityUtil.getScreenWidth(BaseCoursePlayTabActivity.this)) / getTabCount());
        }
        // The titles go in as an array sized to mTitleList, giving one tab per page.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

    }

    /**
     * TAB的个数
     *
     * @return
     */
    protected float getTabCount() {
        // Returns float so the width division in initViewpage keeps fractions; 0 means leave tab
        // widths alone.
        return 0;
    }

    /**
     * 注册滑动监听
     */
    public void addViewpagerOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 设置当前显示
     */
    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * 初始化填充viewpager数据
     */
    public abstract void initViewpageData();


    public void setViewState(int vState) {
        mViewVState.setVisibility(vState);
    }

    public void setVideoSize(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlVideo.getLayoutParams();
        params.width = width;
        params.height = height;
        mRlVideo.setLayoutParams(params);
    }

    public AliyunVodPlayerView getAliyunVodPlayerView() {
        return mAliyunVodPlayerView;
    }

    public RelativeLayout getRLVidelView() {
        return mRlVideo;
    }

    @OnClick({R.id.tvStartPlay, R.id.imgVideoBack, R.id.llStart, R.id.tvEmptyBtn})
    public void onClick(View view) {
        // The start label and the start layout both trigger clickStartPlay. The back arrow uses
        // backLast only when setBackLast() is true and otherwise finishes.
        switch (view.getId()) {
            case R.id.tvStartPlay:
            case R.id.llStart:
                clickStartPlay();
                break;
            case R.id.imgVideoBack:
                if (setBackLast()) {
                    backLast();
                } else {
                    finish();
                }
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button acts as back only when its text is exactly this literal;
                // any other text set by setEmptyDefault reloads through getData().
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    if (setBackLast()) {
                        backLast();
                    } else {
                        finish();
                    }

                } else {
                    getData();
                }
                break;
        }
    }

    public abstract void setVideoRecord(boolean isRecord);

    /**
     * 点击开播
     */
    public abstract void clickStartPlay();

    /**
     * 刷新页面
     */
    public abstract void getData();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delete key is consumed on key-down and never reaches the parent.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        // When setBackLast() is true, the back key goes to backLast instead of the default
        // handling; otherwise it falls through to super.
        if (setBackLast() && keyCode == KeyEvent.KEYCODE_BACK) {
            backLast();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Defaults to true, so back actions go through backLast; overriding it to false makes the back
     * arrow, empty button, back key and overlay close the activity directly.
     */
    public boolean setBackLast() {
        return true;
    }

    public void backLast() {
        // Delegates to the player view's own backLast while the player is bound; finish() runs
        // only when the field is null, for example after unbind.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.backLast();
        } else {
            finish();
        }
    }

    /**
     * Defaults to false, which keeps updatePlayerViewMode from touching the player's dot view.
     */
    public boolean hasDotVie() {
        return false;
    }

    public void setVideoCover(boolean isShow, String startTime) {
        // The start-play label is hidden whatever isShow is. A null or empty startTime leaves the
        // previous text in mTvNewStart.
        mImgCover.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mImgVideoBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvStartPlay.setVisibility(View.GONE);
        mLlStart.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(startTime)) {
            mTvNewStart.setText(startTime);
        }
    }

    public void setImgVideoBackVisble(int visible) {
        mImgVideoBack.setVisibility(visible);
    }

    public void setImageCover(String imgUrl) {
        // Loads the URL into the cover image using ImageGlideUtil's 16:9 type option.
        ImageGlideUtil.setImage(this, mImgCover, imgUrl, ImageGlideUtil.TYPE_16_9);
    }

    @Override
    public void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);

    }

    public void showLoading(String message) {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this, message);
    }

    @Override
    public void dismissLoading(String message) {
        // Dismisses only if a dialog helper was ever created, and toasts message only when it is
        // non-empty, so null dismisses silently.
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause passes false to the subclass's record hook, after the parent's own pause
        // handling.
        setVideoRecord(false);
    }

    @Override
    public void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            // Portrait clears fullscreen, shows the spacer and sizes the video box to 16:9 of the
            // screen width: a width of 1080 gives 1080 * 9 / 16 = 607.5, truncated to 607.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mCourseInteractTotalView.setRequestedOrientations(true);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtil.transparencyBar(this);

                mViewVState.setVisibility(View.VISIBLE);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                int height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlVideo.getLayoutParams();
                params.height = height;
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mRlVideo.setLayoutParams(params);
                layoutParams.height = height;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;


                // Clears pending dot messages and refreshes the dot view once per orientation
                // change, passing false for portrait and true for landscape.
                if (hasDotVie() && mLastOrientation != orientation) {
                    mLastOrientation = orientation;
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.removeDotMsg();
                        mAliyunVodPlayerView.updateDotView(false);
                    }
                }

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape hides the spacer and stretches the video box and player to fill the
                // window; system bars are hidden with immersive-sticky flags unless
                // isStrangePhone() is true.
                mCourseInteractTotalView.setRequestedOrientations(false);
                mViewVState.setVisibility(View.GONE);

                if (!isStrangePhone()) {
                    this.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }


                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlVideo.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mRlVideo.setLayoutParams(params);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                if (hasDotVie() && mLastOrientation != orientation) {
                    mLastOrientation = orientation;
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.removeDotMsg();
                        mAliyunVodPlayerView.updateDotView(true);
                    }
                }
            }
        }
    }

    public void setCourseInteract(String tvTitle, List<CourseInteractBean> list, final String coursereportId) {
        // A null or empty list hides the overlay and restores player controls without pausing
        // playback.
        if (list == null || list.size() <= 0) {
            mCourseInteractTotalView.setVisibility(View.GONE);
            mAliyunVodPlayerView.setControlViewVisible(View.VISIBLE);
            return;
        }
        // Playback pauses before the overlay appears, and the overlay resumes it only through
        // continueNext.
        mAliyunVodPlayerView.pause();

        // The listener sends the overlay's loading, dismiss and back requests to this activity, so
        // back from the overlay follows the same setBackLast rule as the back arrow.
        mCourseInteractTotalView.setData(tvTitle, list, coursereportId, new CourseInteractTotalView.OnCIListener() {
            @Override
            public void continueNext() {
                mCourseInteractTotalView.setVisibility(View.GONE);
                mAliyunVodPlayerView.setControlViewVisible(View.VISIBLE);
                mAliyunVodPlayerView.start();
            }

            @Override
            public void showLoading() {
                BaseCoursePlayTabActivity.this.showLoading();
            }

            @Override
            public void dismissLoading(String msg) {
                BaseCoursePlayTabActivity.this.dismissLoading(msg);
            }

            @Override
            public void backLast() {
                if (setBackLast()) {
                    BaseCoursePlayTabActivity.this.backLast();
                } else {
                    BaseCoursePlayTabActivity.this.finish();
                }
            }
        });

        // The player controls become invisible rather than gone while the overlay covers the
        // video.
        mAliyunVodPlayerView.setControlViewVisible(View.INVISIBLE);
        mCourseInteractTotalView.setVisibility(View.VISIBLE);
    }

    public void forbidProgressBar(boolean b) {
        // This and the next two pass-throughs do nothing when the player field is null.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.forbidProgressBar(b);
        }
    }

    public void forbidFastForward(boolean isTip, long second) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.forbidFastForward(isTip, second);
        }
    }

    public void forbidSpeedPlay(boolean b) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.forbidSpeedPlay(b);
        }
    }

    /**
     * 设置空页面
     */
    public void setEmptyDefault(int status) {
        // Uses getEmptyText() as the message, which only the no-content state 1 displays.
        setEmptyDefault(status, getEmptyText());
    }


    /**
     * 空页面 -1 全部隐藏  0 显示TAB   1 无内容   2 无网络   其他 数据异常
     */
    public void setEmptyDefault(int status, String msg) {

        // Only status 0 keeps the video area visible; every other value, including -1, hides it.
        if (status == 0) {
            mRlVideo.setVisibility(View.VISIBLE);
        } else {
            mRlVideo.setVisibility(View.GONE);
        }

        // -1 hides everything, including the empty panel, leaving only the bottom bar and overlay
        // as they were.
        if (status == -1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else if (status == 0) {
            mRlTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (status == 1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(msg);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));

        } else if (status == 2) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));

        } else {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * Default message for the no-content state; override it to change the text shown by
     * setEmptyDefault(int).
     */
    public String getEmptyText() {

        return "暂无内容";
    }
}
