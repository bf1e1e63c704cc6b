/*
 * Loads the certificate home data and builds a tabbed pager with one child page per exam class. It
 * restores the class and kind saved in TextualConfig, shows that class's banner, and hands the
 * class's kind data to its child page. getData calls the request, and the result goes to
 * initViewpageData. That method fills mKinds and mClassDataMap, the title list and the child
 * fragments. setViewpagerSelect then runs for each selected page and saves the chosen class and
 * kind. mKindChange forces a child update after a tab switch made in code. mDataType switches
 * between full-page loading and pull-to-refresh feedback.
 */
package com.zaldatra.wskj.platform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCTabLayoutFragment;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.record.TempRecordRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;
import com.zaldatra.wskj.textual.activity.ChooseKindActivity;
import com.zaldatra.wskj.textual.request.NewCertifcateHomeRequest;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCertificateHomeFragment extends CCTabLayoutFragment implements BQSkipUtils.BQSkipSelectListener
        , NewCertificateHomeChildFrgament.OnCertificateHomeListener {
    private CoordinatorLayout mclContent;
    private AppBarLayout mAbLayout;
    private RelativeLayout mRlTab;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mRLBanner;
    private UltraViewPager mUltraViewPager;
    private UIndicator mIndicator;
    private SlidingTabLayout mTabLayout;
    private ImageView mImgHasMore;
    /**
     * Load mode: 0 uses the base class loading UI; the refresh listener sets it to 1, so
     * dismissLoading then finishes the refresh header and toasts any message.
     */
    private int mDataType;
    private List<BookCatChildBean> mKinds;
    /**
     * Maps class_id to a map from kind_id to that kind's response entry; a kind with no entry in
     * the response maps to null.
     */
    private Map<String, Map<String, NewCertificateHomeBean.ListBean>> mClassDataMap;
    /**
     * Both flags record the last applied state, so background and visibility are only changed when
     * the state actually flips.
     */
    private boolean mIsBgWhite;
    private boolean mIsTabRight;
    /**
     * Set just before setCurrentTab for a tab switch made in code, so the next onPageSelected
     * updates the child even if it already has data; setViewpagerSelect clears it.
     */
    private boolean mKindChange = false;

    public NewCertificateHomeFragment() {
        mPageIdEnum = PageIdEnum.home_textual;
        mViewUrl = "https://app.courses.example/getNewAppTab1V3";
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        initView(rootView);
        addListener();
        // The view system does not save or restore the pager's state, so after recreation the
        // selected page comes from TextualConfig in initViewpageData.
        getViewPager().setSaveEnabled(false);
        // Keeps two pages on each side of the current one alive, so their child fragments and
        // loaded data survive tab switches.
        setOffscreenPageLimit(2);
    }

    private void addListener() {
        mAbLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticaloffset) {
                // The app bar is fully collapsed when the absolute offset equals the total scroll
                // range (e.g. range 300, offset -300). The tab bar then gets a solid white
                // background; otherwise it gets the rounded-top drawable.
                if (appBarLayout.getTotalScrollRange() == Math.abs(verticaloffset)) {
                    if (!mIsBgWhite) {
                        mRlTab.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        mIsBgWhite = true;
                    }
                } else {
                    if (mIsBgWhite) {
                        mRlTab.setBackgroundResource(R.drawable.shape_top_white_20);
                        mIsBgWhite = false;
                    }
                }
            }
        });
        mTabLayout.setOnScrollStateListener(new SlidingTabLayout.OnScrollStateListener() {
            @Override
            public void scrollStateChange(SlidingTabLayout.ScrollState scrollState) {
                // The "more" indicator is hidden only while the tab strip is scrolled to its right
                // end.
                if (scrollState == SlidingTabLayout.ScrollState.right) {
                    if (!mIsTabRight) {
                        mImgHasMore.setVisibility(View.GONE);
                        mIsTabRight = true;
                    }
                } else {
                    if (mIsTabRight) {
                        mImgHasMore.setVisibility(View.VISIBLE);
                        mIsTabRight = false;
                    }
                }
            }
        });
    }

    /**
     * autoRefresh triggers the refresh listener set in initView, which sets mDataType to 1 and
     * calls getData. The null check covers calls that arrive before initView has run.
     */
    public void refreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void getData() {
        showLoading();
        NewCertifcateHomeRequest.getNewCertificateHomeData(new OnHttpServiceListener<NewCertificateHomeBean>() {
            @Override
            public void result(NewCertificateHomeBean newCertificateHomeBean) {
                // Only a non-empty list shows the tabs and pager and builds the pages. The
                // empty-state codes used are 0 for content, 1 for no data, 2 for no network and 3
                // for an error.
                boolean dataExits = false;
                if (newCertificateHomeBean != null) {
                    if (newCertificateHomeBean.list != null && newCertificateHomeBean.list.size() > 0) {
                        mRlTab.setVisibility(View.VISIBLE);
                        setViewPagerVisible(View.VISIBLE);
                        dataExits = true;
                        initViewpageData(newCertificateHomeBean);
                    } else {
                        mRlTab.setVisibility(View.GONE);
                        setViewPagerVisible(View.GONE);
                    }
                    if (!dataExits) {
                        //没有数据展示空页面
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                } else {
                    setEmptyDefault(1);
                }
                // Passing null means a successful load shows no toast in refresh mode.
                dismissLoading(null);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void showLoading() {
        // In refresh mode the pull header already shows progress, so the base loading view is
        // skipped.
        if (mDataType == 0) {
            super.showLoading();
        }
    }

    @Override
    public void dismissLoading(String msg) {
        if (mDataType == 0) {
            super.dismissLoading(msg);
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh();
            if (!TextUtils.isEmpty(msg)) {
                toast(msg);
            }
        }
    }

    /**
     * 获取Banner数据
     */
    private void initBannerData(List<BQHomeTotalBean.BQHomeAdvBean> advs) {
        // Collects the image URLs in the same order as advs, so a pager index also indexes advs.
        List<String> mImgList = new ArrayList<>();
        for (BQHomeTotalBean.BQHomeAdvBean LBBannerImgBean : advs) {
            mImgList.add(LBBannerImgBean.img);
        }
        //设置适配器
        UltraViewPagerAdapter adapter = new UltraViewPagerAdapter(mContext, mImgList, 4);
        mUltraViewPager.setAdapter(adapter);
        mIndicator.attachToViewPager(mUltraViewPager.getViewPager());
        mUltraViewPager.setVisibility(View.VISIBLE);
        // Auto-scroll interval is 5000 ms.
        mUltraViewPager.setAutoScroll(5000);
        StudyBannerUtils.setBannerShow(mUltraViewPager, mIndicator, mImgList);
        adapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // Looks up the ad by the pager's current item, opens it through BQSkipUtils, and
                // routes video targets back to this fragment's playVideo. It then records the
                // banner click.
                int currentPos = mUltraViewPager.getCurrentItem();
                BQHomeTotalBean.BQHomeAdvBean bean = advs.get(currentPos);
                BQSkipUtils.typeSkipNew(mContext, bean, new BQSkipUtils.BQSkipSelectListener() {

                    @Override
                    public void playVideo(String video, String title) {
                        NewCertificateHomeFragment.this.playVideo(video, title);
                    }
                });
                TempRecordRequest.bannerRequest(bean.page_id, bean.pagetag_id + "", bean.title, null);
            }
        });
    }

    /**
     * Returns early when the fragment is not attached, because the work below uses mContext
     * resources and creates child fragments.
     */
    public void initViewpageData(final NewCertificateHomeBean newBookCatBean) {
        if (!isAdded()) {
            return;
        }
        mKinds = newBookCatBean.kinds;

        // Indexes the response list by kind_id; if two entries share a kind_id, the later one
        // wins.
        Map<String, NewCertificateHomeBean.ListBean> kindDatas = new HashMap<>();
        if (newBookCatBean.list != null) {
            for (NewCertificateHomeBean.ListBean listBean :
                    newBookCatBean.list) {
                kindDatas.put(listBean.kind_id, listBean);
            }
        }

        mClassDataMap = new HashMap<>();
        StringBuffer allTitles = new StringBuffer();
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        int kindsIndex = 0;
        String homeClassId = TextualConfig.getHomeClassId();
        String homekindId = TextualConfig.getHomeKindId();

        // For each class this adds its title, builds its kind map, and adds a child page whose
        // update request triggers a full refresh. It also records the index of the saved class;
        // with no match the index stays 0, and if several match the last one wins.
        for (int i = 0; i < newBookCatBean.kinds.size(); i++) {
            BookCatChildBean bookCatChildBean = newBookCatBean.kinds.get(i);
            allTitles.append(bookCatChildBean.class_name);
            mTitleList.add(bookCatChildBean.class_name);

            Map<String, NewCertificateHomeBean.ListBean> kindDataMap = new HashMap<>();
            if (bookCatChildBean.getList() != null) {
                for (BookCatChildBean.CatTwoBean catTwoBean : bookCatChildBean.getList()) {
                    if (kindDatas.containsKey(catTwoBean.kind_id)) {
                        kindDataMap.put(catTwoBean.kind_id, kindDatas.get(catTwoBean.kind_id));
                    } else {
                        kindDataMap.put(catTwoBean.kind_id, null);
                    }
                }
            }

            mClassDataMap.put(bookCatChildBean.class_id, kindDataMap);

            NewCertificateHomeChildFrgament childFragment = new NewCertificateHomeChildFrgament();
            childFragment.setOnUpdateListener(new NewCertificateHomeChildFrgament.OnUpdateListener() {
                @Override
                public void onUpdateData() {
                    refreshData();
                }
            });
            mFragmentList.add(childFragment);

            if (!TextUtils.isEmpty(homeClassId) && homeClassId.equals(bookCatChildBean.class_id)) {
                kindsIndex = i;
            }
        }
        kindDatas.clear();
        // Measures all titles joined together at 14sp. It passes the leftover screen width and the
        // tab count to the base class, e.g. a 1080 px screen with 600 px of text leaves 480 px for
        // 4 tabs.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(mContext, 14f));
        float titleWidth = paint.measureText(allTitles.toString());
        setTabPaddingEpualBefore(ScreenUtils.getWidth(mContext) - titleWidth, newBookCatBean.kinds.size());
        initViewpage();

        // Assumes kinds is non-empty, since index 0 is read even when no saved class matched.
        BookCatChildBean catOneBean = newBookCatBean.kinds.get(kindsIndex);

        String saveKindid = null;
        String saveKindName = null;
        // With no saved kind, the first kind of the class is chosen. With a saved kind, only a
        // matching kind in this class is kept; otherwise the kind id and name are saved as null.
        if (TextUtils.isEmpty(homekindId)) {
            if (catOneBean.getList() != null && catOneBean.getList().size() > 0) {
                saveKindid = catOneBean.getList().get(0).kind_id;
                saveKindName = catOneBean.getList().get(0).kind_name;
            }
        } else {
            if (catOneBean.getList() != null) {
                for (BookCatChildBean.CatTwoBean kindBean : catOneBean.getList()) {
                    if (homekindId.equals(kindBean.kind_id)) {
                        saveKindid = kindBean.kind_id;
                        saveKindName = kindBean.kind_name;
                        break;
                    }
                }
            }
        }
        setSaveClassIdKindId(catOneBean.class_id, catOneBean.class_name, saveKindid, saveKindName);
        setViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int i) {
                // Passes mKindChange so a page switch made in code forces a child update, while a
                // swipe to a page that already has data does not.
                setViewpagerSelect(mKindChange, i);
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Page 0 is already current, so selecting it would not fire onPageSelected; the update is
        // called directly with the update forced. For other pages the flag is set and the tab
        // switch triggers the update.
        if (kindsIndex == 0) {
            setViewpagerSelect(true, kindsIndex);
        } else {
            mKindChange = true;
            setCurrentTab(kindsIndex);
        }
    }

    /**
     * The banner is refreshed on every selection. The child is skipped only when it already has
     * data and no update is forced. Otherwise the saved kind is used if it belongs to this class,
     * else the first kind. The choice is saved, and the child receives the class's kind map, the
     * chosen kind, the kind list and the class id.
     */
    private void setViewpagerSelect(boolean updateUI, int i) {
        BookCatChildBean catOneBean = mKinds.get(i);
        fillBannerData(catOneBean.top_advs);
        NewCertificateHomeChildFrgament fragment = (NewCertificateHomeChildFrgament) mFragmentList.get(i);
        if (fragment.hasData() && !updateUI) {
            return;
        }else{
            mKindChange = false;
        }
        String saveKindid = null;
        String saveKindName = null;
        String homekindId = TextualConfig.getHomeKindId();
        BookCatChildBean.CatTwoBean kindOneBean = null;
        if (!TextUtils.isEmpty(homekindId)) {
            //选中的是想要的
            if (catOneBean.getList() != null) {
                for (BookCatChildBean.CatTwoBean kindBean : catOneBean.getList()) {
                    if (homekindId.equals(kindBean.kind_id)) {
                        kindOneBean = kindBean;
                        break;
                    }
                }
            }
        }
        if (kindOneBean == null && catOneBean.getList() != null && catOneBean.getList().size() > 0) {
            kindOneBean = catOneBean.getList().get(0);
        }

        if (kindOneBean != null) {
            saveKindid = kindOneBean.kind_id;
            saveKindName = kindOneBean.kind_name;
        }

        setSaveClassIdKindId(catOneBean.class_id, catOneBean.class_name, saveKindid, saveKindName);
        fragment.updateSelectKind(mClassDataMap.get(catOneBean.class_id), kindOneBean, catOneBean.getList(), catOneBean.class_id, this);
    }

    /**
     * With ads, the banner is shown and the tab bar gets the rounded top. With none, the banner is
     * hidden, auto-scroll is stopped, and the tab bar turns plain white.
     */
    private void fillBannerData(List<BQHomeTotalBean.BQHomeAdvBean> b) {
        if (b != null && b.size() > 0) {
            initBannerData(b);
            mRLBanner.setVisibility(View.VISIBLE);
            mRlTab.setBackgroundResource(R.drawable.shape_top_white_20);
        } else {
            mUltraViewPager.setVisibility(View.GONE);
            mUltraViewPager.disableAutoScroll();
            mRLBanner.setVisibility(View.GONE);
            mRlTab.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Saves the class and kind that the next load and page selection read back from TextualConfig.
     */
    private void setSaveClassIdKindId(String saveClassId, String saveClassName, String saveKindid, String saveKindName) {
        TextualConfig.setHomeClassIDName(saveClassId, saveClassName);
        TextualConfig.setHomeKindIDName(saveKindid, saveKindName);
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is used; load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mDataType = 1;
                getData();
            }
        });
        mclContent = (CoordinatorLayout) rootView.findViewById(R.id.clContent);
        mAbLayout = rootView.findViewById(R.id.abLayout);
        mRlTab = rootView.findViewById(R.id.rlTab);
        // The tab bar and banner stay hidden until a load produces data.
        mRlTab.setVisibility(View.GONE);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        mImgHasMore = rootView.findViewById(R.id.imgHasMore);
        mRLBanner = rootView.findViewById(R.id.rlBanner);
        mUltraViewPager = rootView.findViewById(R.id.ultraViewPager);
        mUltraViewPager.setVisibility(View.GONE);
        mUltraViewPager.disableAutoScroll();

        mIndicator = (UIndicator) rootView.findViewById(R.id.indicator);
        // Banner margins are 12dp on the left, top and right, and 20dp at the bottom.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRLBanner.getLayoutParams();
        int margin = com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(mContext, 12f);
        params.setMargins(margin, margin, margin, com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(mContext, 20f));
        // Opens ChooseKindActivity with the current class list; its result is handled in
        // onActivityResult.
        rootView.findViewById(R.id.imgType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseKindActivity.skipCurrent(mContext, NewCertificateHomeFragment.this, null, (ArrayList<BookCatChildBean>) mKinds, "选择考种", 1);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_new_certificate_home;
    }

    /**
     * Rejects an empty video URL and a missing network before creating a new dialog, which
     * replaces the previous reference.
     */
    @Override
    public void playVideo(String video, String title) {
        if (TextUtils.isEmpty(video)) {
            toast("视频参数错误");
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }

        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, video, null, title);
        mVideoDialogUtil.show();
    }

    /**
     * Holds the last dialog created, so onResume and onStop can forward lifecycle events while it
     * is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    public void setEmptyDefault(int type) {
        super.setEmptyDefault(type);
        if (type != 0) {
            mUltraViewPager.setVisibility(View.GONE);
            mUltraViewPager.disableAutoScroll();
            mclContent.setVisibility(View.GONE);
            mRlTab.setVisibility(View.GONE);
        } else {
            mclContent.setVisibility(View.VISIBLE);
        }
    }

    public static final int REQUEST_CODE_CHOOSE_KIND = 0x01;
    public static final int REQUEST_CODE_UPDATE = 0x02;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful kind choice, the selection is re-read from TextualConfig. An update
        // request refreshes whatever the result code.
        if (requestCode == REQUEST_CODE_CHOOSE_KIND && resultCode == Activity.RESULT_OK) {
            updateKindSelect();
        } else if (requestCode == REQUEST_CODE_UPDATE) {
            refreshData();
        }
    }

    @Override
    public void initViewpageData() {

    }

    /**
     * Finds the page of the saved class, defaulting to 0. If it is already current, no page change
     * would fire, so the update is forced directly; otherwise the flag is set and the tab
     * switched.
     */
    private void updateKindSelect() {
        String homeClassId = TextualConfig.getHomeClassId();
        int kindsIndex = 0;
        for (int i = 0; i < mKinds.size(); i++) {
            BookCatChildBean bookCatChildBean = (BookCatChildBean) mKinds.get(i);
            if (!TextUtils.isEmpty(homeClassId) && homeClassId.equals(bookCatChildBean.class_id)) {
                kindsIndex = i;
            }
        }

        if (kindsIndex == getViewpagerCurrentPos()) {
            setViewpagerSelect(true, kindsIndex);
        } else {
            mKindChange = true;
            setCurrentTab(kindsIndex);
        }
    }


    @Override
    public void chooseKindId() {
        ChooseKindActivity.skipCurrent(mContext, this, null, (ArrayList<BookCatChildBean>) mKinds, "选择考种", 1);
    }

}
