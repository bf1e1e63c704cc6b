/*
 * Builds the revised home screen: a status-bar spacer, a search bar, message and cart badges, and
 * a sliding tab strip that drives a ViewPager of six pages. initViewsAndEvents binds the views,
 * wires the tab-scroll listener, then fills two parallel lists of titles and fragments that the
 * pager adapter and the tab strip both read by index. Page selection updates mCurrentPos, and the
 * search click uses it to choose between school search and general search. Child pages call back
 * through HomepageListener to play a video or supply search hints, and the public setEmptyDefault
 * switches the empty-state panel.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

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
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.commodity.util.SkipUtis;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.activity.HomepageSearchActivity;
import com.zaldatra.wskj.function.homepage.bean.SearchHistoryInstanceBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.homepage.util.CartNumUtils;
import com.zaldatra.wskj.function.homepage.view.CustomTextSwitcher;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.imp.HomepageListener;
import com.zaldatra.wskj.function.revisiontwo.utils.AppPublicParamsUtils;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageAdvUtils;
import com.zaldatra.wskj.function.school_merger.enums.SchoolTypeEnum;
import com.zaldatra.wskj.platform.activity.SchoolSearchListActivity;
import com.zaldatra.wskj.platform.fragment.BookHomeFragment;
import com.zaldatra.wskj.platform.fragment.SchoolHomeFragment;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.activity.VEMyMessageActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the HomepageListener handed to each page built by the get...ByUrl helpers, so video
 * playback and search hints from those pages are handled here.
 */
public class HomepageFragment extends BaseFragment implements BQSkipUtils.BQSkipSelectListener, HomepageListener {

    /**
     * Spacer whose height is set to the status bar height in initViewsAndEvents, so the content
     * below starts under the status bar.
     */
    @BindView(R.id.viewStatue)
    View mViewStatue;

    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    /**
     * Hint that more tabs lie off-screen; it is hidden once the strip is scrolled to its right
     * end, or when all tabs fit on screen.
     */
    @BindView(R.id.viewMore)
    View mViewMore;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    /**
     * Rotating search hints fed by updateSearchList; it swaps places with mTvSearch on the school
     * tab.
     */
    @BindView(R.id.textSwitcher)
    CustomTextSwitcher mTextSwitcher;
    @BindView(R.id.viewMassageRed)
    View mViewMassageRed;
    @BindView(R.id.tvCartNum)
    TextView mTvCartNum;

    /**
     * Empty-state panel; its image, text and button are always set together by setEmptyDefault.
     */
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private CustomDialogUtil mCustomDialogUtil;
    private VideoDialogUtil mVideoDialogUtil;
    private Unbinder mUnbinder;

    /**
     * True while the tab strip is at its right end or fully visible; lets the scroll listener
     * change mViewMore only when this state flips.
     */
    private boolean mIsTabRight;
    /**
     * Titles and pages are added in pairs, so index i of each list refers to the same tab, and
     * both lists must stay the same length.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    /**
     * Index of the selected page, kept in step with the pager by onPageSelected and setCurrentPos.
     */
    private int mCurrentPos;
    /**
     * Position of the school tab in the order built by initTabViewPager (0 home, 1 books, 2
     * vocational exam, 3 school); it must change if the tabs are reordered.
     */
    private final int mTabSchool = 3;

    /**
     * Read when the child pages are created, so it must be set before initViewsAndEvents runs to
     * reach them.
     */
    private OnHomepageScrollListener mScrollListener;

    public void setHomepageScrollListener(OnHomepageScrollListener listener) {
        this.mScrollListener = listener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_revisiontwo_homepage;
    }

    @Override
    public boolean isLeaveStatisticsView() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Binding must come first: every view field used below is null until this returns, and the
        // returned Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);

        mViewStatue.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());

        setTabListener();
        initTabViewPager();

        // Deferred so the tab strip is laid out before its width is read. If the screen is at
        // least as wide as all tabs together, e.g. 1080 wide against 900 of tabs, nothing can
        // scroll, so the hint is hidden and mIsTabRight is set so that the scroll listener does
        // not hide it again.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                // The view may be unbound before the delay ends; unbind sets this field to null.
                if (mTabLayout == null) return;
                if (ScreenUtils.getWidth(mContext) >= mTabLayout.getTabsContainerWidth()) {
                    mIsTabRight = true;
                    mViewMore.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    @Override
    protected void lazyLoadGetData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        //视频
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        // Badges and the home ad are refreshed on every resume, so changes made on other screens
        // show on return.
        CartNumUtils.setCartNum(mTvCartNum);
        AppPublicParamsUtils.setMessageUnRead(mViewMassageRed);
        HomepageAdvUtils.homepageAdShow(mContext, this);
    }

    @OnClick({R.id.llSearch, R.id.rlMassage, R.id.rlCart, R.id.tvEmptyBtn, R.id.imgScan, R.id.imgAi})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry button of the empty-state panel; it also refreshes the cart count.
            case R.id.tvEmptyBtn:
                getData();
                CartNumUtils.setCartNum(mTvCartNum);
                break;

            case R.id.llSearch://搜索

                // On the school tab the search box opens the school search list with the
                // new-school type and returns early, skipping the general search below.
                if (mCurrentPos == mTabSchool) {
                    skip(new String[]{"school_type"}, new Serializable[]{SchoolTypeEnum.newSchool},
                            SchoolSearchListActivity.class, false);
                    return;
                }

                HomepageSearchActivity.skipToCurren(mContext, null, null, -1, SearchHistoryInstanceBean.Type.homepage,
                        null, null);
                break;

            case R.id.rlMassage://消息
                // Messages, and scanning below, open only when isLogin returns true.
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(VEMyMessageActivity.class, false);
                }
                break;

            case R.id.rlCart://购物车
                SkipUtis.skipCart(mContext, null);
                break;

            case R.id.imgAi://AI
                AppPublicParamsUtils.skipToAi(mContext);
                break;

            case R.id.imgScan:
                if (HomeLoginUtils.isLogin(mContext)) {
                    ScanUtils.skipQrcodeScan(getActivity());
                }
                break;
        }
    }

    /**
     * Ignored until the pager is built, while the list is null, and for out-of-range positions:
     * with six pages, pos 6 or -1 does nothing. If the page changes, onPageSelected sets
     * mCurrentPos again.
     */
    public void setCurrentPos(int pos) {
        if (mFragmentList == null || pos < 0 || pos >= mFragmentList.size()) return;

        mCurrentPos = pos;
        mViewPager.setCurrentItem(pos);
    }

    /**
     * Builds the six pages in a fixed order and attaches them to the pager and tab strip. Home
     * uses HomepageChildFragment, the vocational-exam tab uses HomepageTabFragment, and the
     * e-textbook and mall tabs use HomepageChildGrayFragment, while the books and school pages are
     * platform fragments configured directly.
     */
    private void initTabViewPager() {

        mCurrentPos = 0;

        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("首页");

        //首页
        mFragmentList.add(getHomepageChildFragmentByUrl(HomepageTypeEnum.homepage));

        mTitleList.add("图书");
        BookHomeFragment bookHomeFragment = new BookHomeFragment();
        // The books page is flagged with home_book_revisiontwo and receives only the scroll
        // listener, not this fragment as HomepageListener.
        bookHomeFragment.setPlatformScollListener(null, mScrollListener);
        FragmentUtil.putSerializable(bookHomeFragment, "home_book_revisiontwo", true);
        mFragmentList.add(bookHomeFragment);

        mTitleList.add("职教高考");
        mFragmentList.add(getHomepageTabFragmentByUrl(HomepageTypeEnum.zhijiaogaokao));

        mTitleList.add("学校");
        // The school page must sit at index mTabSchool, because onPageSelected and onClick rely on
        // that position.
        SchoolHomeFragment fragment = new SchoolHomeFragment();
        fragment.setHomepageScrollListener(mScrollListener);
        FragmentUtil.putSerializable(fragment, "school_type", SchoolTypeEnum.newSchool);
        mFragmentList.add(fragment);

        mTitleList.add("数字教材");
        mFragmentList.add(getHomepageChildGrayFragmentByUrl(HomepageTypeEnum.ebook));

        mTitleList.add("商城");
        mFragmentList.add(getHomepageChildGrayFragmentByUrl(HomepageTypeEnum.shoppingMall));

        // Pages are served from the list rather than created per position, so each tab keeps the
        // instance configured above. getCount reads the titles list, so a page without a title
        // would never be reached.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });

        // Tab labels come from the same titles list, so tab i selects page i.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                if (position == mTabSchool) {
                    mTvSearch.setText("请输入学校名称");
                    mTextSwitcher.setVisibility(View.GONE);
                    mTvSearch.setVisibility(View.VISIBLE);

                    // Checks that the page really is the school fragment before casting.
                    if (mFragmentList != null && mFragmentList.size() > position) {
                        Fragment currentFragment = mFragmentList.get(position);
                        if (currentFragment instanceof SchoolHomeFragment) {
                            ((SchoolHomeFragment) currentFragment).refreshData();
                        }
                    }

                } else {
                    mTvSearch.setVisibility(View.GONE);
                    mTextSwitcher.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabListener() {
        // Toggles mViewMore only when the reported edge state changes: reaching the right end
        // hides it, and any other state shows it again.
        mTabLayout.setOnScrollStateListener(new SlidingTabLayout.OnScrollStateListener() {
            @Override
            public void scrollStateChange(SlidingTabLayout.ScrollState state) {
                if (state == SlidingTabLayout.ScrollState.right) {
                    if (!mIsTabRight) {
                        mViewMore.setVisibility(View.GONE);
                        mIsTabRight = true;
                    }
                } else {
                    if (mIsTabRight) {
                        mViewMore.setVisibility(View.VISIBLE);
                        mIsTabRight = false;
                    }
                }
            }
        });
    }

    /**
     * Each helper stores the enum's url and the enum itself under request_url and home_type in the
     * page's arguments, then registers this fragment and mScrollListener as callbacks. The three
     * helpers differ only in the page class they build.
     */
    private HomepageChildFragment getHomepageChildFragmentByUrl(HomepageTypeEnum typeEnum) {
        HomepageChildFragment fragment = new HomepageChildFragment();
        FragmentUtil.putSerializable(fragment, new String[]{"request_url", "home_type"}, new Serializable[]{typeEnum.url, typeEnum});
        fragment.setHomepageListener(this, mScrollListener);
        return fragment;
    }

    private HomepageChildGrayFragment getHomepageChildGrayFragmentByUrl(HomepageTypeEnum typeEnum) {
        HomepageChildGrayFragment fragment = new HomepageChildGrayFragment();
        FragmentUtil.putSerializable(fragment, new String[]{"request_url", "home_type"}, new Serializable[]{typeEnum.url, typeEnum});
        fragment.setHomepageListener(this, mScrollListener);
        return fragment;
    }
    private HomepageTabFragment getHomepageTabFragmentByUrl(HomepageTypeEnum typeEnum) {
        HomepageTabFragment fragment = new HomepageTabFragment();
        FragmentUtil.putSerializable(fragment, new String[]{"request_url", "home_type"}, new Serializable[]{typeEnum.url, typeEnum});
        fragment.setHomepageListener(this, mScrollListener);
        return fragment;
    }

    /**
     * 展示加载View
     */
    private void showLoading() {
        // The dialog helper is created on first use and reused after that.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * 去除加载View
     */
    private void dismissLoading(String tip) {
        // Dismisses the dialog only if it was ever created; a null or empty tip shows no toast.
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(tip)) {
            toast(tip);
        }
    }

    /**
     * @param state 0:去除 1:暂无内容 2：无网络 3：加载异常
     */
    public void setEmptyDefault(int state) {

        // Returns quietly once the views are unbound.
        if (mLLEmpty == null) return;

        // Any state other than 0, 1 or 2 falls through to the load-error layout, so 3 and 7 both
        // show the retry button.
        if (state == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            // The no-content state hides the button, so nothing is offered to retry.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //视频
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and click listener; after this the null checks in the
        // delayed tab check and in setEmptyDefault keep late calls away from the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void playVideo(String url, String playUrl) {
        // Without a network no dialog is created, and any previous dialog stays referenced.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        // Each call replaces the dialog reference, so onResume and onStop only reach the latest
        // dialog.
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, url, null, playUrl);
        mVideoDialogUtil.show();
    }

    @Override
    public void updateSearchList(List<String> list) {
        // Copies the list into an array for the switcher and restarts rotation, passing 120000 to
        // startSwitch.
        mTextSwitcher.bindData(list.toArray(new String[0]));
        mTextSwitcher.startSwitch(120000);
    }

    private void getData() {
    }

}
