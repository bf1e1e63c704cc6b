/*
 * Shows a course home screen assembled from a single course-index request: an ad banner, a news
 * list and a tab pager of course categories, with an empty or error panel instead when there is
 * nothing to show. The pull-to-refresh listener, the empty panel's retry button and refreshData
 * all route into getData, and mDataType decides whether that load shows a blocking dialog (0) or
 * ends a pull-to-refresh (1). A successful response flows through fillData into the banner, news
 * and tab builders, and each new tab list resets mCurrentPos. The app bar offset then switches
 * refresh and load-more on the current child page, so only one of the outer and inner lists reacts
 * to a drag at a time.
 */
package com.zaldatra.wskj.platform.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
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
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.platform.activity.PlatformNewsActivity;
import com.zaldatra.wskj.platform.adapter.PlatformNewsAdapter;
import com.zaldatra.wskj.platform.bean.CourseIndexBean;
import com.zaldatra.wskj.platform.bean.NewsBean;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.BannerView;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

public class CloudCourseHomeFragment extends BaseFragment implements OnRefreshListener, BQSkipUtils.BQSkipSelectListener {

    private SmartRefreshLayout mRefreshLayout;
    private CoordinatorLayout mClContent;
    private AppBarLayout mAbLayout;
    private SlidingTabLayout mTabLayout;
    private ImageView mImgHasMore;
    private ViewPager mViewPager;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty, mTvEmptyBtn;

    private RelativeLayout mRlBanner,mRlItem;
    private TextView mTvName;
    private RecyclerView mRecyclerView;
    private UltraViewPager mUltraViewPager;
    private UIndicator mIndicator;
    private PlatformNewsAdapter mNewsAdapter;

    /**
     * Load mode read by showLoading and dismissLoading: 0 means a blocking dialog is shown and
     * later dismissed, 1 means the SmartRefreshLayout spinner is finished; other values do
     * neither.
     */
    private int mDataType;

    /**
     * Article category id taken from the first news item of the latest response; it stays at its
     * previous value when the response has no articles.
     */
    private String mNewsCatId;

    /**
     * Child pages, one per category and parallel to mTitleList; both lists are replaced together
     * only when a response carries at least one category.
     */
    private List<CCHomeCourseFragment> mFragmentList;
    private List<String> mTitleList;

    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Index into mFragmentList, set by the page listener and reset to 0 with each new tab list. The
     * app bar listener reads it, so it must stay below the current list size.
     */
    private int mCurrentPos;

    private VideoDialogUtil mVideoDialogUtil;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cloud_course_home;
    }
    @Override
    protected void initViewsAndEvents(View rootView) {
        // The dialog helper must exist before autoRefresh below, because a load in mode 0 calls
        // showDialog on it.
        mCustomDialogUtil = new CustomDialogUtil();
        findViews(rootView);
        initBanner();
        initNews();
        addListener();
        // autoRefresh goes through onRefresh, so the first load runs in mode 1 and uses the pull
        // spinner rather than the dialog.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.autoRefresh();
        mViewPager.setSaveEnabled(false);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * Applies an 8dp left and right margin and a 6dp top margin to the news list, plus 8dp padding
     * on every side, before the shaped background is set.
     */
    private void initNews(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        int left = DensityUtil.dip2px(mContext, 8);
        params.setMargins(left, DensityUtil.dip2px(mContext, 6), left, 0);

        int padding8 = DensityUtil.dip2px(mContext, 8);
        mRecyclerView.setPadding(padding8,padding8,padding8,padding8);

        TextViewUtil.setBackgroundShape(mRecyclerView);
    }

    private void addListener(){
        mAbLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset arrives as zero or negative while the bar collapses, so it is made
                // positive to compare against getTotalScrollRange.
                i = Math.abs(i);
                if(mFragmentList==null){
                    return;
                }

                // Before any tab list exists mFragmentList is null and the offset is ignored.
                CCHomeCourseFragment fragment = mFragmentList.get(mCurrentPos);
                if(fragment==null){
                    return;
                }

                // Only a fully expanded bar (offset 0) lets the child page pull-to-refresh; any
                // partial collapse disables it.
                if(i == 0){
                    fragment.setRefresh(true);
                }else{
                    fragment.setRefresh(false);
                }
                // Load-more is enabled only when the bar is fully collapsed, for example a total
                // range of 300 with an offset of -300; an offset of -299 keeps it off.
                if(appBarLayout.getTotalScrollRange() == i){
                    fragment.setLoadMore(true);
                }else{
                    fragment.setLoadMore(false);
                }

            }
        });
        mTabLayout.setOnScrollStateListener(new SlidingTabLayout.OnScrollStateListener() {
            @Override
            public void scrollStateChange(SlidingTabLayout.ScrollState state) {
                // The "more tabs" hint is hidden once the strip reaches its right end and shown in
                // every other scroll state.
                if(state == SlidingTabLayout.ScrollState.right){
                    mImgHasMore.setVisibility(View.GONE);
                }else{
                    mImgHasMore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void findViews(View rootView){
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mClContent = rootView.findViewById(R.id.clContent);
        mAbLayout = rootView.findViewById(R.id.abLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        mImgHasMore = rootView.findViewById(R.id.imgHasMore);
        mViewPager = rootView.findViewById(R.id.viewPager);

        mRlBanner = rootView.findViewById(R.id.rlBanner);
        mUltraViewPager = rootView.findViewById(R.id.ultraViewPager);
        // The banner stays hidden with auto-scroll off until a response with at least one ad
        // arrives.
        mUltraViewPager.disableAutoScroll();
        mUltraViewPager.setVisibility(View.GONE);
        mIndicator = rootView.findViewById(R.id.indicator);
        mIndicator.setVisibility(View.GONE);

        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry from the empty panel uses mode 0, so it shows the blocking dialog,
                // because the refresh layout is not visible while the empty panel is up.
                mDataType = 0;
                getData();
            }
        });

        mRlItem = rootView.findViewById(R.id.rlItem);
        mRlItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mRlItem.setPadding(0, DensityUtil.dip2px(mContext, 12),0,0);
        mTvName = rootView.findViewById(R.id.tvName);
        mTvName.setText("云课资讯");
        rootView.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full news list with the same title shown in the section header and a
                // fixed category argument, not with mNewsCatId.
                PlatformNewsActivity.skipToCurrent(mContext,"云课资讯","329");
            }
        });


        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no items and receives this fragment as its video-play callback;
        // initNews(List) fills it later.
        mNewsAdapter = new PlatformNewsAdapter(mContext,null,this);
        mRecyclerView.setAdapter(mNewsAdapter);
    }

    /**
     * Applies a 12dp margin on the left, top and right of the banner container; the overload that
     * takes the ad list controls what the banner shows.
     */
    private void initBanner(){

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRlBanner.getLayoutParams();
        int left = DensityUtil.dip2px(mContext, 12);
        params.setMargins(left, left, left, 0);
    }

    private void initTabViewPager(String catId, List<BQHomeTotalBean.BQHomeCatBean> catList, final List<CourseBean> courseList){
        // Nothing changes if there are no categories or the fragment is detached, so an empty
        // category list leaves the previous tabs in place.
        if (catList != null && catList.size()>=1 && isAdded()) {

            mTitleList = new ArrayList<>();
            mFragmentList = new ArrayList<>();
            mCurrentPos = 0;

            for(BQHomeTotalBean.BQHomeCatBean catBean:catList){
                mTitleList.add(catBean.cat_name);

                // The response's course list is given only to the page whose cat_id matches catId,
                // or to a page with an empty cat_id when catId is also empty. For example, with
                // catId "5" and categories "3" and "5", only the second page gets the list and the
                // first gets null.
                if((TextUtils.isEmpty(catId) && TextUtils.isEmpty(catBean.cat_id)) ||
                        (!TextUtils.isEmpty(catId) && catId.equals(catBean.cat_id))){
                    mFragmentList.add(new CCHomeCourseFragment().setCatId(catBean.cat_id,courseList));
                }else{
                    mFragmentList.add(new CCHomeCourseFragment().setCatId(catBean.cat_id,null));
                }
            }


            // A new adapter is set on every successful fill, so the pager rebuilds its pages from
            // the freshly created fragments.
            mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    // The page count follows mTitleList, which always has the same length as
                    // mFragmentList because both are filled in the same loop.
                    return mTitleList==null ? 0 : mTitleList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitleList.get(position);
                }
            });

            mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

            // The previous page listener is removed first; otherwise each refresh would stack
            // another listener on the same pager.
            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    mCurrentPos = position;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            mViewPager.addOnPageChangeListener(mPageChangeListener);
        }
    }

    private void showLoading(){
        if(mDataType==0){
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    /**
     * In mode 0 the blocking dialog is dismissed and in mode 1 the pull spinner is finished; in
     * either case a non-empty error is shown as a toast.
     */
    private void dismissLoading(String error){
        if(mDataType==0){
            mCustomDialogUtil.dismissDialog();
        }else if(mDataType==1){
            mRefreshLayout.finishRefresh();
        }

        if(!TextUtils.isEmpty(error)){
            toast(error);
        }
    }

    /**
     * Reloads in whatever mode the last load left in mDataType.
     */
    public void refreshData() {
        getData();
    }

    private void getData(){
        showLoading();
        PlatformRequest.getCourseIndex(1, null, new OnHttpServiceListener<CourseIndexBean>() {
            @Override
            public void result(CourseIndexBean bean) {
                dismissLoading(null);
                // Because && binds tighter than ||, this counts as empty when the bean is null or
                // when ads, categories and articles are all missing or empty. A response that has
                // only articles still goes through fillData.
                if(bean == null ||
                        ((bean.advs==null || bean.advs.size()<=0) &&
                        (bean.cats==null || bean.cats.size()<=0))
                        && (bean.articles == null || bean.articles.size()<=0)){
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                fillData(bean);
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

    private void fillData(CourseIndexBean bean) {
        // Banner and news are refreshed before the tabs, and the tab pager is rebuilt only when
        // categories are present.
        initBanner(bean.advs);
        initNews(bean.articles);
        initTabViewPager(bean.cat_id,bean.cats,bean.list);
    }

    private void initNews(List<NewsBean> list){
        if(list!=null && list.size()>0){
            mNewsCatId = list.get(0).article_cat_id;
            mNewsAdapter.replaceAll(list);
            mRlItem.setVisibility(View.VISIBLE);
        }else{
            mRlItem.setVisibility(View.GONE);
        }
    }

    /**
     * With no ads the whole banner area is hidden and auto-scroll is stopped. Otherwise the image
     * URLs are copied in list order and the banner auto-scrolls every 5000 ms.
     */
    private void initBanner(final List<BQHomeTotalBean.BQHomeAdvBean> list){
        if(list==null || list.size()<1){
            mRlBanner.setVisibility(View.GONE);

            mUltraViewPager.setVisibility(View.GONE);
            mUltraViewPager.disableAutoScroll();
            mIndicator.setVisibility(View.GONE);
            return;
        }
        mRlBanner.setVisibility(View.VISIBLE);

        mUltraViewPager.setVisibility(View.VISIBLE);
        mUltraViewPager.setAutoScroll(5000);
        mIndicator.setVisibility(View.VISIBLE);

        List<String> urlList = new ArrayList<>();
        for (BQHomeTotalBean.BQHomeAdvBean advBean : list) {
            urlList.add(advBean.img);
        }

        UltraViewPagerAdapter adapter = new UltraViewPagerAdapter(mContext,urlList,4);
        mUltraViewPager.setAdapter(adapter);
        // The indicator attaches to the inner pager of the UltraViewPager, so it follows that
        // pager's current item.
        mIndicator.attachToViewPager(mUltraViewPager.getViewPager());

        adapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // The ad to open is looked up by the pager's current item rather than by the click
                // position argument, so list order and page order must match.
                BQHomeTotalBean.BQHomeAdvBean advBean = list.get(mUltraViewPager.getCurrentItem());
                BQSkipUtils.typeSkipNew(mContext,advBean,new BQSkipUtils.BQSkipSelectListener(){
                    @Override
                    public void playVideo(String avid, String title) {
                        // Video ads are routed back to this fragment's playVideo, which checks the
                        // id and the network before it opens the dialog.
                        CloudCourseHomeFragment.this.playVideo(avid,title);
                    }
                });
            }
        });
    }

    @Override
    public void playVideo(String avid, String title) {
        // An empty avid and no network are both rejected before any dialog is built. Each call
        // replaces mVideoDialogUtil with a new dialog.
        if(TextUtils.isEmpty(avid)){
            toast("视频参数错误");
            return;
        }
        if(!NetUtil.isNetworkConnected()){
            ToastUtil.showLong(mContext,"网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(getActivity(),mContext,avid,null,title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events reach the video dialog only while it is showing; a dismissed dialog
        // left in the field gets no calls.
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh and autoRefresh both load in mode 1, so dismissLoading will finish the
        // spinner.
        mDataType = 1;
        getData();
    }

    /**
     * Type 0 shows the content, type 1 shows "no content" with no button, and type 2 shows the
     * no-network state with a refresh button. Any other value, such as the 3 passed on a request
     * error, shows the error state with a retry button.
     */
    public void setEmptyDefault(int type){
        if(type==0){
            mClContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if(type==1){
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }else if(type==2){
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else{
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

}
