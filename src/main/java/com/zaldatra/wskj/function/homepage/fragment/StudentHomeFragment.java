/*
 * Builds a student home screen whose tabs come from a home-data request. getData fetches the data,
 * then initTabViewPager builds parallel title and child-fragment lists and binds them to the
 * ViewPager and sliding tab bar; it reuses child fragments that the child FragmentManager still
 * holds, matched by tag id. The page-change listener keeps mTabSelectPos, the statistics page enum
 * and the join times in step as tabs change, and it stops or starts video in the outgoing and
 * incoming child. Around this sit the header actions (scan, service, search, cart, retry), an
 * empty-state panel chosen by setEmptyDefault, a once-per-launch advert capped per day, and
 * lifecycle hooks that forward to the video dialog.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.bean.UserRoleEnum;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQAdvertisementDialog;
import com.zaldatra.wskj.commodity.util.SkipUtis;
import com.zaldatra.wskj.dialog.FirstTipDailog;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.activity.HomepageSearchActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.function.homepage.bean.SearchHistoryInstanceBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeChildTypeBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.homepage.request.HomeRequest;
import com.zaldatra.wskj.function.homepage.util.CartNumUtils;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.function.homepage.view.CustomTextSwitcher;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.fragment.BookHomeFragment;
import com.zaldatra.wskj.platform.imp.PlatformSkipListener;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every child fragment it creates receives it as their third listener, and so does the advert
 * dialog, so those callers reach playVideo here; the listeners stored by
 * setOnHomepageScrollListener are passed on to each child.
 */
public class StudentHomeFragment extends BaseFragment implements BQSkipUtils.BQSkipSelectListener {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewMore)
    View mViewMore;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvCartNum)
    TextView mTvCartNum;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.viewStatue)
    View mViewStatue;
    @BindView(R.id.textSwitcher)
    CustomTextSwitcher mTextSwitcher;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    /**
     * Released in onDestroyView; after that the bound view fields are cleared, which the null
     * checks on mViewPager and mLLEmpty rely on.
     */
    private Unbinder mUnbinder;

    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Last result of getData. Its category list supplies every tab after the fixed ones, and its
     * searchList feeds the search hints.
     */
    public HomeDataBean mTotalDataBean;
    /**
     * Page index of the fixed home tab. It is -1 when mCategoryId is 4 and that tab is left out,
     * and it is reset at the start of each initTabViewPager.
     */
    private int mRegularPos;
    /**
     * Page index of the category whose id is 4, or -1 when the data has no such category.
     */
    private int mSchoolPos;
    /**
     * Index of the selected page, used by the record and video helpers; each of them checks it
     * against mFragmentList before use.
     */
    private int mTabSelectPos = 0;//选择项
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private OnHomepageScrollListener mScrollListener;
    private OnHomepageListener mOnHomepageListener;
    private PlatformSkipListener mPlatformSkipListener;
    /**
     * Category sent with the home request. A value of 4 drops the fixed home and book tabs, and
     * together with mIsSelectItem it picks the tab to open.
     */
    public int mCategoryId;
    private boolean mIsSelectItem;
    /**
     * Holds the last reported scroll side, so the more-view visibility changes only on a
     * transition and not on every event.
     */
    private boolean mIsTabRight;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Join time shared by all pages other than 0. It is reset to mJoinTime on each rebuild and
     * refreshed whenever the selection moves onto or off page 0.
     */
    private long mCurrentTime;

    /**
     * Returns this for chaining. Call it before the home data arrives: initTabViewPager copies
     * these listeners into each child fragment when it builds the child, so listeners set later
     * never reach existing children.
     */
    public StudentHomeFragment setOnHomepageScrollListener(OnHomepageScrollListener scrollListener,
                                                           OnHomepageListener onHomepageListener,
                                                           PlatformSkipListener platformSkipListener){
        mScrollListener = scrollListener;
        mOnHomepageListener = onHomepageListener;
        mPlatformSkipListener = platformSkipListener;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homepage_student;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Views must be bound before anything below touches them; the unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this,view);
        // Sizes the spacer view to the status bar height so the header sits below the status bar.
        mViewStatue.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        setTabListener();
        getData();
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @OnClick({R.id.imgScan, R.id.imgService, R.id.tvEmptyBtn, R.id.llSearch, R.id.rlCart})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgScan://扫码
                // Scanning is offered only to a logged-in user.
                if (HomeLoginUtils.isLogin(mContext)) {
                    requestPermission();
                }
                break;
            case R.id.imgService://客服
                // Type 1 takes the customer-service branch of getPublicParams.
                getPublicParams(1);
                break;
            case R.id.llSearch://搜索
                // Records the hop from the current tab to the search page, and passes the
                // resulting JSON along to the search screen.
                String recordInfo = setRecordStudentHome(null,  "searchPage");
                HomepageSearchActivity.skipToCurren(mContext, null, null, -1, SearchHistoryInstanceBean.Type.homepage, null, recordInfo);
                break;
            case R.id.tvEmptyBtn://刷新
                // Retry fetches the home data again and refreshes the cart badge.
                getData();
                CartNumUtils.setCartNum(mTvCartNum);
                break;
            case R.id.rlCart: {//购物车
                SkipUtis.skipCart(mContext, null);
                break;
            }
        }
    }

    /**
     * 设置搜索词切换广告
     */
    private void setSearchSwitch(){
        // Only called when searchList is non-empty, so the switcher always receives at least one
        // word.
        mTextSwitcher.bindData(mTotalDataBean.searchList.toArray(new String[0]));
        // 120000 ms, that is two minutes.
        mTextSwitcher.startSwitch(HomepageConfig.SEARCH_SWITCH_TIME);
    }

    /**
     * When the tab strip reports the right state, the more-view is hidden; any other state shows
     * it again.
     */
    private void setTabListener(){
        mTabLayout.setOnScrollStateListener(new SlidingTabLayout.OnScrollStateListener() {
            @Override
            public void scrollStateChange(SlidingTabLayout.ScrollState scrollState) {
                if (scrollState==SlidingTabLayout.ScrollState.right){
                    if (mIsTabRight) return;
                    mViewMore.setVisibility(View.GONE);
                    mIsTabRight = true;
                } else {
                    if (!mIsTabRight) return;
                    mViewMore.setVisibility(View.VISIBLE);
                    mIsTabRight = false;
                }
            }
        });
    }

    /**
     * Arms a one-shot request: the next initTabViewPager selects the tab whose category id equals
     * mCategoryId, then clears this flag.
     */
    public void setSelectItem(boolean select){
        mIsSelectItem = select;
    }

    /**
     * 初始化Tab和ViewPager
     */
    public void initTabViewPager() {
        // Both special positions are reset, because the tab set can differ on every rebuild.
        mRegularPos = -1;
        mSchoolPos = -1;
        mCurrentTime = mJoinTime;
        // Children still attached to the child FragmentManager, such as those from an earlier
        // build, are indexed by tag id so the same instances are reused rather than created again.
        // Plain and tabbed children go into separate maps.
        Map<Integer, HomepageChildFragment> childMap = new HashMap<>();
        Map<Integer, HomepageChildTabFragment> childTabMap = new HashMap<>();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomepageChildFragment) {
                HomepageChildFragment childFragment = (HomepageChildFragment) fragment;
                childMap.put(childFragment.getTagId(), childFragment);
            } else if (fragment instanceof HomepageChildTabFragment) {
                HomepageChildTabFragment childTabFragment = (HomepageChildTabFragment) fragment;
                childTabMap.put(childTabFragment.getTagId(), childTabFragment);
            }
        }
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // For any category other than 4, the fixed home tab takes index 0 and a book tab takes
        // index 1, so category pages start at index 2. For category 4, category pages start at 0.
        if (mCategoryId != 4) {
            mRegularPos = 0;
            mTitleList.add("首页");
            HomeChildTypeBean childTypeBean = new HomeChildTypeBean();
            childTypeBean.pageId = "generalPage";
            childTypeBean.pageIdEnum = PageIdEnum.home_normal;
            childTypeBean.viewUrl = "https://api.appserver.example/api/v1/getIndexInfo";
            childTypeBean.vajraDistricType = 1;
            HomepageChildFragment startFragment;
            // The lookup uses this bean's categoryId, which this block does not set, so it relies
            // on the bean's default value.
            if (childMap.containsKey(childTypeBean.categoryId)){
                startFragment = childMap.get(childTypeBean.categoryId);
                childMap.remove(childTypeBean.categoryId);
            } else {
                startFragment = null;
            }
            if (startFragment==null) startFragment = new HomepageChildFragment();
            startFragment.setInitTime(mJoinTime);
            // The child reads its page config and its record map from these arguments, both
            // serialised here.
            FragmentUtil.putSerializable(startFragment, "KEY_HOME_TYPE", ConfigUtil.getJsonData(childTypeBean),
                    "KEY_RECORD_INFO", ConfigUtil.getUserRecordMap("generalPage"));
            startFragment.setOnHomepageScrollListener(mScrollListener, mOnHomepageListener, this);
            mFragmentList.add(startFragment);

            mPageIdEnum = PageIdEnum.home_normal;
            mTitleList.add("图书");
            // A new BookHomeFragment is built on every rebuild; unlike the other children, it is
            // never taken from the reuse maps.
            mFragmentList.add(new BookHomeFragment().setPlatformScollListener(mPlatformSkipListener, mScrollListener));
        } else {
            mPageIdEnum = PageIdEnum.home_currency;
        }
        if (mTotalDataBean!=null && mTotalDataBean.category!=null && mTotalDataBean.category.size()>0){
            for (int i=0;i<mTotalDataBean.category.size();i++) {
                HomeMoreTypeBean homeMoreTypeBean = mTotalDataBean.category.get(i);
                homeMoreTypeBean.pageId = "categoryPage";
                if (homeMoreTypeBean.id==4){
                    // Read before the add below, so this is the index the category will take.
                    // Example: with the two fixed tabs and categories [1, 4], id 4 lands at index
                    // 3.
                    mSchoolPos = mFragmentList.size();
                    homeMoreTypeBean.pageIdEnum = PageIdEnum.cloud_course;
                } else {
                    homeMoreTypeBean.pageIdEnum = PageIdEnum.home_currency;
                }
                homeMoreTypeBean.viewUrl = "https://api.appserver.example/api/v1/getIndexInfo";
                homeMoreTypeBean.categoryId = homeMoreTypeBean.id;
                homeMoreTypeBean.oneId = homeMoreTypeBean.id;
                // Stores the page index this category will take, read before the add below. The
                // select flag is one-shot and cleared once a match is found.
                if (homeMoreTypeBean.id==mCategoryId && mIsSelectItem){
                    mTabSelectPos = mFragmentList.size();
                    mIsSelectItem = false;
                }
                // Category 1 uses vajraDistricType 2, while the fixed home tab uses 1.
                if (homeMoreTypeBean.id==1){
                    homeMoreTypeBean.vajraDistricType = 2;
                }
                mTitleList.add(homeMoreTypeBean.name);
                // A category with children gets a tabbed fragment; one without gets a plain child
                // fragment. Each type is looked up only in its own reuse map.
                if (homeMoreTypeBean.child!=null && homeMoreTypeBean.child.size()>0){
                    HomepageChildTabFragment homepageChildTabFragment;
                    if (childTabMap.containsKey(homeMoreTypeBean.categoryId)){
                        homepageChildTabFragment = childTabMap.get(homeMoreTypeBean.categoryId);
                        childTabMap.remove(homeMoreTypeBean.categoryId);
                    } else {
                        homepageChildTabFragment = null;
                    }
                    if (homepageChildTabFragment==null) homepageChildTabFragment = new HomepageChildTabFragment();
                    homepageChildTabFragment.setInitTime(mJoinTime);
                    FragmentUtil.putSerializable(homepageChildTabFragment, "KEY_HOME_TYPE", ConfigUtil.getJsonData(homeMoreTypeBean),
                            "KEY_RECORD_INFO", ConfigUtil.getUserRecordMap("categoryPage"));
                    homepageChildTabFragment.setOnHomepageScrollListener(mScrollListener, mOnHomepageListener, this);
                    mFragmentList.add(homepageChildTabFragment);
                } else {
                    HomepageChildFragment homepageChildFragment;
                    if (childMap.containsKey(homeMoreTypeBean.categoryId)) {
                        homepageChildFragment = childMap.get(homeMoreTypeBean.categoryId);
                        childMap.remove(homeMoreTypeBean.categoryId);
                    } else {
                        homepageChildFragment = null;
                    }
                    if (homepageChildFragment == null) homepageChildFragment = new HomepageChildFragment();
                    homepageChildFragment.setInitTime(mJoinTime);
                    FragmentUtil.putSerializable(homepageChildFragment, "KEY_HOME_TYPE", ConfigUtil.getJsonData(homeMoreTypeBean),
                            "KEY_RECORD_INFO", ConfigUtil.getUserRecordMap("categoryPage"));
                    homepageChildFragment.setOnHomepageScrollListener(mScrollListener, mOnHomepageListener, this);
                    mFragmentList.add(homepageChildFragment);
                }
            }
        }
        // This only empties the lookup maps; fragments that were not reused are not detached here.
        childMap.clear();
        childTabMap.clear();
        //初始化ViewPager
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
        // Titles are taken from the same list, so each tab lines up with its page.
        mTabLayout.setViewPager(mViewPager,mTitleList.toArray(new String[mTitleList.size()]));
        //设置TAB和viewpager关联
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the home tab or the id-4 tab closes the current statistics view and
                // opens one under that page's enum. Any other tab switches to home_currency only
                // when leaving one of those two, for example moving from index 0 to 3.
                if (position == mRegularPos) {
                    leaveStatisticsView();
                    mPrePageIdEnum = mPageIdEnum;
                    mPageIdEnum = PageIdEnum.home_normal;
                    mInitTime = System.currentTimeMillis()/1000;
                } else if (position == mSchoolPos) {
                    leaveStatisticsView();
                    mPrePageIdEnum = mPageIdEnum;
                    mPageIdEnum = PageIdEnum.cloud_course;
                    mInitTime = System.currentTimeMillis()/1000;
                } else if (mTabSelectPos == mRegularPos || mTabSelectPos == mSchoolPos) {
                    leaveStatisticsView();
                    mPrePageIdEnum = mPageIdEnum;
                    mPageIdEnum = PageIdEnum.home_currency;
                    mInitTime = System.currentTimeMillis()/1000;
                }
                // The outgoing tab's video is stopped while mTabSelectPos still points at it.
                if(mTabSelectPos != position){
                    dealFragmentVideo(false);
                }
                BaseFragment currentFragment = (BaseFragment) mFragmentList.get(position);
                // When the selection crosses page 0, the outgoing fragment records a hop to the
                // incoming page, the incoming fragment records where it came from, and the
                // incoming page's fresh join time becomes the shared mCurrentTime.
                if (mTabSelectPos == 0 && position != 0 || position == 0 && mTabSelectPos != 0) {
                    BaseFragment lastFragment = null;
                    if (mTabSelectPos >= 0 && mTabSelectPos < mFragmentList.size()) {
                        lastFragment = (BaseFragment) mFragmentList.get(mTabSelectPos);
                    }
                    if (lastFragment!=null){
                        lastFragment.toRecordPtop(currentFragment.mPageId,currentFragment.getCurrentPageCode());
                        currentFragment.setLastPage(lastFragment.mPageId,lastFragment.getCurrentPageCode());
                    }
                    currentFragment.setInitTime();
                    mCurrentTime = currentFragment.mJoinTime;
                }
                // Pages other than 0 share one join time. Example: going from 0 to 2 takes page
                // 2's new time; going on from 2 to 3 gives page 3 that same time.
                if (position != 0) currentFragment.setInitTime(mCurrentTime);
                // The index is updated first, so the video start below applies to the new tab.
                mTabSelectPos = position;
                dealFragmentVideo(true);
            }
        });
        FirstTipDailog.scanSigninFirstTip(mContext);
        // Opens the tab chosen during the build, or keeps the previous index when it is still in
        // range.
        if (mTabSelectPos >= 0 && mTabSelectPos < mFragmentList.size())
            mViewPager.setCurrentItem(mTabSelectPos);
    }

    /**
     * Records a hop from the current tab to the given page and returns that tab's record map as
     * JSON. It returns null when there are no tabs yet or the index is out of range.
     */
    public String setRecordStudentHome(String toPageId, String toPageCode) {
        if (mTabSelectPos >= 0 && mFragmentList != null && mTabSelectPos < mFragmentList.size()) {
            BaseFragment fragment = (BaseFragment) mFragmentList.get(mTabSelectPos);
            fragment.toRecordPtop(toPageId,toPageCode);
            Map<String,Object> map = fragment.getRecordMap();
            return ConfigUtil.getJsonData(map);
        }
        return null;
    }

    /**
     * Same record step as setRecordStudentHome, but the map is returned as is instead of as JSON.
     */
    public Map<String, Object> setCurrentRecordStudentHome(String toPageId, String toPageCode) {
        if (mTabSelectPos >= 0 && mFragmentList != null && mTabSelectPos < mFragmentList.size()) {
            BaseFragment fragment = (BaseFragment) mFragmentList.get(mTabSelectPos);
            fragment.toRecordPtop(toPageId,toPageCode);
            return fragment.getRecordMap();
        }
        return null;
    }

    /**
     * Acts on the tab at mTabSelectPos. A plain child fragment is only ever stopped, since a start
     * request does nothing for it; a tabbed child passes both start and stop on to its own pages.
     */
    public void dealFragmentVideo(boolean isStart){
        if (mTabSelectPos >= 0 && mFragmentList != null &&
                mFragmentList.size()>mTabSelectPos){
            Fragment fragment = mFragmentList.get(mTabSelectPos);
            if (fragment instanceof HomepageChildFragment){
                HomepageChildFragment childFragment = (HomepageChildFragment) fragment;
                if (!isStart) {
                    childFragment.onVideoStop();
                }
            } else if (fragment instanceof HomepageChildTabFragment){
                HomepageChildTabFragment homepageChildTabFragment = (HomepageChildTabFragment) fragment;
                homepageChildTabFragment.dealFragmentVideo(isStart);
            }
        }
    }

    private void getData() {
        // The loading dialog is closed in every branch of the callback.
        showLoading();
        HomeRequest.getHomeData("generalPage", mCategoryId, new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean homeDataBean) {
                dismissLoading(null);
                // The response can arrive after onDestroyView has unbound the views, so it stops
                // here before touching them.
                if (mViewPager == null) return;
                mTotalDataBean = homeDataBean;
                // A null result still builds the fixed tabs (unless the category is 4) and then
                // shows the no-content panel.
                initTabViewPager();
                if (homeDataBean!=null && homeDataBean.searchList!=null && homeDataBean.searchList.size()>0){
                    setSearchSwitch();
                }
                if (homeDataBean != null) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                // Code 3 shows the error panel and code 2 shows the no-network panel; both offer a
                // retry button that calls getData.
                setEmptyDefault(3);
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String tipInfo) {
                setEmptyDefault(2);
                dismissLoading(tipInfo);
            }
        });
    }

    private void showLoading() {
        // Created lazily and then reused, so repeated requests share one loading dialog.
        if (mCustomDialogUtil == null) mCustomDialogUtil = new CustomDialogUtil();
        mCustomDialogUtil.showDialog(mContext);
    }

    private void dismissLoading(String tip) {
        if (mCustomDialogUtil != null) mCustomDialogUtil.dismissDialog();
        // Closing the dialog with null or an empty tip shows no toast.
        if (!TextUtils.isEmpty(tip)) toast(tip);
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    public void onResume() {
        super.onResume();
        // On each return to the screen, the cart badge and the video dialog are refreshed, the
        // advert check runs, and video resumes in the current tab.
        CartNumUtils.setCartNum(mTvCartNum);
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing())
            mVideoDialogUtil.onResume();
        getAdv();
        dealFragmentVideo(true);
    }

    private void getAdv(){
        // The application-wide flag is cleared before the role check, so the advert request runs
        // at most once per process, and only for a student.
        if (WSKJApplication.mFirstHomeMain){
            WSKJApplication.mFirstHomeMain = false;
            if (ConfigUtil.getUserRole()!= UserRoleEnum.student) return;
            PlatformRequest.getPlatformAdvert(new OnHttpServiceListener<BQHomeTotalBean.BQHomeAdvBean>() {
                @Override
                public void result(BQHomeTotalBean.BQHomeAdvBean advBean) {
                    if (advBean!=null && !TextUtils.isEmpty(advBean.img)) {
                        String day = DataUtils.getCurrentDay();
                        // The per-day counter caps the advert at two showings a day. Example: a
                        // new day stores the day, sets the counter to 1 and shows; the same day
                        // with 1 shows and sets 2; with 2 it shows nothing.
                        if (day.equals(ConfigUtil.getAdvertDay())) {
                            int times = ConfigUtil.getAdvertTimes();
                            if (times < 2) {
                                times = times + 1;
                                ConfigUtil.setAdvertTimes(times);
                                new BQAdvertisementDialog(mContext, true, StudentHomeFragment.this).showDialog(advBean);
                            }
                        } else {
                            ConfigUtil.setAdvertDay(day);
                            int times = 1;
                            ConfigUtil.setAdvertTimes(times);
                            new BQAdvertisementDialog(mContext, true, StudentHomeFragment.this).showDialog(advBean);
                        }
                    }
                }

                // Advert failures are silent; the home screen works the same without the advert.
                @Override
                public void error(String errorInfo) {

                }

                @Override
                public void notNet(String tipInfo) {

                }
            });
        }
    }

    /**
     * Type 1 opens the online-service page and type 2 opens the official-account dialog. Any other
     * type only closes the loading dialog, and each branch shows a toast when its URL is missing.
     */
    private void getPublicParams(int type){
        showLoading();
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                PublicParamsBean mPublicParamsBean = (PublicParamsBean) o;
                if (type==1){
                    if (mPublicParamsBean!=null && !TextUtils.isEmpty(mPublicParamsBean.service_url)){
                        skip("url", mPublicParamsBean.service_url, OnlineConsultationActivity.class, false);
                    } else {
                        toast("暂无在线客服");
                    }
                } else if (type==2){
                    if (mPublicParamsBean!=null && !TextUtils.isEmpty(mPublicParamsBean.official_account_url)){
                        WorkStudyExplainDialog.weixinOfficialAccmount(mContext, mPublicParamsBean.official_account_url);
                    } else {
                        toast("暂无微信公众号");
                    }
                }
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String tipInfo) {
                dismissLoading(tipInfo);
            }
        });
    }

    @Override
    public boolean isLeaveStatisticsView() {
        return true;
    }

    //扫一扫需要动态权限
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    /**
     * Holds only CAMERA, so index 0 is the permission checked by quanxian and requested by the
     * prompt dialog.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };

    private void requestPermission(){
        ScanUtils.skipQrcodeScan(getActivity());
    }


    /**
     * The dialog cannot be cancelled. Its positive button requests CAMERA with the same code that
     * onRequestPermissionsResult checks; its negative button closes the dialog and shows a toast.
     */
    private void showDialogTipUserRequestPermission() {

        new AlertDialog
                .Builder(mContext)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法扫码）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ToastUtil.showToast(mContext, "取消授权将不能扫码", R.mipmap.cuo, 1000);
                            }
                        }).setCancelable(false).show();
    }

    /**
     * Below Android M, permissions are granted at install time, so it returns true; from M on, it
     * returns whether CAMERA is granted.
     */
    private boolean quanxian() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        //检查该权限是否被允许
        int checkResult = ContextCompat.checkSelfPermission(mContext, permissions[0]);

        //如果该权限被允许，则执行相关流程。
        if (checkResult == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    /**
     * Kept so that its own negative button and a later grant in onRequestPermissionsResult can
     * dismiss it.
     */
    AlertDialog permissionDialog;

    //提示用户去设置界面打开相应权限的Dialog
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog
                .Builder(mContext)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(mContext) + "使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The package scheme with this app's package name opens this app's details page in system
        // settings.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);

        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    /**
     * Only this fragment's request code is handled. An empty permissions array ends handling. The
     * grant is checked again through ContextCompat rather than read from grantResults; if denied,
     * the settings prompt is shown, and if granted, the prompt is closed and the scanner opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE) {
            if (permissions == null || permissions.length <= 0) return;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            //检查相机权限是否被授权，如果没有被授权去设置页面手动授权;如果被授权执行相关操作
            if (ContextCompat.checkSelfPermission(mContext, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserGoToAppSettting();
            } else {
                // 执行相关操作
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                ScanUtils.skipScan(getActivity());
            }
        }
    }

    /**
     * Shows the video dialog only when the network is connected. Each call replaces the stored
     * dialog, and only the stored one receives the onResume and onStop forwarding.
     */
    @Override
    public void playVideo(String url, String pageId) {
        if (NetUtil.isNetworkConnected()) {
            mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, url, null, pageId);
            mVideoDialogUtil.show();
        } else {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
        }
    }

    /**
     * Pauses the video dialog and the current tab's video while the screen is stopped, mirroring
     * onResume.
     */
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing())
            mVideoDialogUtil.onStop();
        dealFragmentVideo(false);
    }

    /**
     * 0 hides the panel; 1 shows no-content with no button; 2 shows the no-network text with a
     * refresh button; any other value shows the request-error text with a try-again button. After
     * the views are unbound it does nothing.
     */
    public void setEmptyDefault(int type) {
        if (mLLEmpty == null) return;
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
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
}
