/*
 * Provides a base fragment with a title bar, a sliding tab strip bound to a ViewPager, and an
 * empty-state panel that can replace them. Subclasses fill mTitleList and mFragmentList and then
 * call initViewpage, which builds a pager adapter over those lists and binds the tab strip to it.
 * setEmptyDefault switches between the tab content and an empty, error or login panel. That
 * panel's button either starts the login check or calls the subclass's getData again. Several tab
 * helpers post their work with a delay, so it takes effect after the call returns.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.List;

/**
 * Subclasses must implement initViewpageData and getData, and must populate both lists before
 * initViewpage runs.
 */
public abstract class CCTabLayoutFragment extends BaseFragment {

    private View mViewLine, mViewTopStatue;
    private ImageView mImgBack;
    private ImageView mImgEmpty;
    private TextView mTvTitle;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    private LinearLayout mLLEmpty;
    private LinearLayout mLlTiTle;
    private RelativeLayout mRlTab;
    private View mViewTitleLine;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Read by the pager adapter and by the position guards in scrollViewpager and setCurrentTab;
     * while it is null, those guards ignore every position.
     */
    public List<Fragment> mFragmentList;
    public List<String> mTitleList;

    private CustomDialogUtil customDialogUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cc_my_course;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mLlTiTle = rootView.findViewById(R.id.llTitle);
        mViewTopStatue = rootView.findViewById(R.id.viewTopStatue);
        mTvTitle = rootView.findViewById(R.id.tvTitle);
        mImgBack = rootView.findViewById(R.id.imgBack);
        // The back arrow starts hidden.
        mImgBack.setVisibility(View.GONE);
        mViewTitleLine = rootView.findViewById(R.id.viewTitleLine);

        mTabLayout = rootView.findViewById(R.id.tablayout);
        mViewPager = rootView.findViewById(R.id.viewPager);
        mRlTab = rootView.findViewById(R.id.rlTab);
        mViewLine = rootView.findViewById(R.id.viewLine);

        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        // One button serves several empty states, and its text decides the action. The login
        // prompt text set by setEmptyDefault(-2) triggers the login check. Any other text, such as
        // the refresh or try-again labels, re-runs getData.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("请先登录".equals(mTvEmptyBtn.getText().toString())) {
                    HomeLoginUtils.isLogin(mContext);
                } else {
                    getData();
                }
            }
        });
    }

    public void setTabLeft() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public void setTabLineVisible(int visible) {
        mViewLine.setVisibility(visible);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mTabLayout.setOnTabSelectListener(listener);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleLineVisible(int visible) {
        mViewTitleLine.setVisibility(visible);
    }

    public void setTitleVisible(int visible) {
        mLlTiTle.setVisibility(visible);
    }

    /**
     * Positions at or past the fragment list size are ignored, and so is any position while the
     * list is null.
     */
    public void scrollViewpager(int position) {
        if (mFragmentList != null && mFragmentList.size() > position)
            mViewPager.setCurrentItem(position);
    }

    public void setViewPagerVisible(int visible) {
        mViewPager.setVisibility(visible);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 设置最顶部处理
     */
    public void setViewTopStatue() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewTopStatue.getLayoutParams();
        // Sizes the top spacer to the status bar height reported for the hosting activity.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
    }

    public void setTitleContentVisible(View rootView, int visible) {
        RelativeLayout rlTitleContent = rootView.findViewById(R.id.rlTitleContent);
        rlTitleContent.setVisibility(visible);
    }

    public void setTabImage(int rcodeImg) {
        mTabLayout.setTabImage(rcodeImg);
    }

    /**
     * 初始化Viewpage
     */
    public void initViewpage() {
        // getCount comes from mTitleList while getItem reads mFragmentList, so the fragment list
        // must be at least as long as the title list, or paging past its end throws.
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
        // The base setTabCount returns 0, so the fixed padding and width are applied only when a
        // subclass overrides it with a positive count.
        if (setTabCount() > 0) {
            mTabLayout.setTabPadding(DensityUtil.dp2px(mContext, 6));
            // The screen width, converted by px2dp, is split evenly: a converted width of 360 with
            // setTabCount() of 4 gives each tab 90.
            mTabLayout.setTabWidth(DensityUtil.px2dp(mContext, DensityUtil.getScreenWidth(mContext)) / setTabCount());
        }
        // The tab titles are passed as an array copied from mTitleList, so the list must not be
        // null here.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
    }

    public void setTabPaddingEpual(float padding) {
        mTabLayout.setTabPaddingEpual(padding);
    }

    public void setTabPaddingEpualBefore(float padding, int type) {
        mTabLayout.setTabPaddingEpualBefore(padding, type);
    }

    public abstract void initViewpageData();

    public SlidingTabLayout getTabLayout() {
        return mTabLayout;
    }

    public void setTabLayoutVisible(int visible) {
        if (mRlTab != null)
            mRlTab.setVisibility(visible);
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    public void setViewpagerOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * Unlike scrollViewpager, this also rejects negative positions: -1 returns at once, and 3 with
     * only three fragments is ignored.
     */
    public void setCurrentTab(int position) {
        if (position < 0)
            return;
        if (mFragmentList != null && mFragmentList.size() > position)
            mViewPager.setCurrentItem(position);
    }

    /**
     * Returns 0 when the pager has not been looked up yet.
     */
    public int getViewpagerCurrentPos() {
        if (mViewPager != null)
            return mViewPager.getCurrentItem();

        return 0;
    }

    /**
     * Hook for subclasses; the value is used as a divisor only when it is positive.
     */
    public float setTabCount() {
        return 0;
    }

    /**
     * Does nothing before mTabLayout is found. Otherwise the number badge is applied 500 ms later
     * through the tab layout's message queue.
     */
    public void setTabLayoutRedNum(final int position, final int num) {
        if (mTabLayout != null) {
            mTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.showNumMsg(position, num);
                }
            }, 500);
        }
    }

    /**
     * A resource id of -1 means no image, so showTabImage receives a null drawable for that tab;
     * the update runs 100 ms later.
     */
    public void setTabImage(final int position, final int rcodeImg) {
        if (mTabLayout != null) {
            mTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Drawable drawable = null;
                    if (rcodeImg != -1) {
                       drawable = mContext.getResources().getDrawable(rcodeImg);
                    }

                    mTabLayout.showTabImage(position, drawable);
                }
            }, 100);
        }
    }

    /**
     * Tab是否已滑动到最右侧
     */
    private boolean mIsTabRight;

    /**
     * 显示更多
     */
    public void showTabMore(View rootView) {
        // Without a viewTabMore view in the layout, the method does nothing and no scroll listener
        // is installed.
        final View viewTabMore = rootView.findViewById(R.id.viewTabMore);
        if (viewTabMore != null) {
            mTabLayout.setOnScrollStateListener(new SlidingTabLayout.OnScrollStateListener() {

                @Override
                public void scrollStateChange(SlidingTabLayout.ScrollState scrollState) {
                    // Reaching the right edge hides the marker. Any other scroll state shows it
                    // again, but only if it was hidden by an earlier right-edge state.
                    if (scrollState == SlidingTabLayout.ScrollState.right) {
                        if (!mIsTabRight) {
                            viewTabMore.setVisibility(View.GONE);
                            mIsTabRight = true;
                        }
                    } else {
                        if (mIsTabRight) {
                            viewTabMore.setVisibility(View.VISIBLE);
                            mIsTabRight = false;
                        }
                    }
                }
            });

            // The marker is shown first. After 300 ms it is hidden if the screen is at least as
            // wide as the tabs container, meaning every tab already fits.
            viewTabMore.setVisibility(View.VISIBLE);
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    //容器大小小于屏幕大小时隐藏
                    if (ScreenUtils.getWidth(mContext) >= mTabLayout.getTabsContainerWidth()) {
                        // Marking the state as right-aligned lets a later non-right scroll state
                        // show the marker again.
                        mIsTabRight = true;
                        viewTabMore.setVisibility(View.GONE);
                    }
                }
            }, 300);
        }
    }


    public void showLoading() {
        // The dialog helper is created on first use and reused by later show and dismiss calls.
        if (customDialogUtil == null)
            customDialogUtil = new CustomDialogUtil();

        customDialogUtil.showDialog(mContext);
    }

    /**
     * Closes the dialog only if showLoading ran before. A null or empty error closes it silently;
     * any other text is also shown as a toast.
     */
    public void dismissLoading(String error) {
        if (customDialogUtil != null)
            customDialogUtil.dismissDialog();

        if (!TextUtils.isEmpty(error))
            toast(error);
    }

    /**
     * @param mType 空页面类型 -2：未登录， -1：全部隐藏 0:正常数据 1:暂无内容 2:拉取失败
     */
    public void setEmptyDefault(int mType) {
        // Each branch sets the tab row, pager, divider and empty panel together, so exactly one of
        // the content or the panel is visible afterwards.
        if (mType == -2) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_ve_default_login);
            mTvEmpty.setText("登录，探索更多知识～");
            mTvEmptyBtn.setText("请先登录");
            // In this state the message text is set but kept hidden. The button is always shown.
            mTvEmpty.setVisibility(View.GONE);
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if(mType == -1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else if (mType == 0) {
            mRlTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }  else if (mType == 1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (mType == 2) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    public abstract void getData();

    @Override
    protected void lazyLoadGetData() {

    }
}
