/*
 * Shows one homepage category as a RecyclerView of page sections and turns taps on those sections
 * into navigation, user-track records and click statistics. The category descriptor mTypeBean is
 * set by the caller, restored from saved state, or loaded through ConfigUtil under
 * "KEY_HOME_TYPE". initViewsAndEvents builds the adapter from it and borrows any missing listeners
 * from a parent HomepageChildTabFragment. getData then fetches the page tags with HomeRequest and
 * replaces the adapter contents. When the category has a third level, a panel of chips lets the
 * user pick threeId, which is written back into the arguments before the data is reloaded.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeCloudCourseActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeDataTabActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeNewsActivity;
import com.zaldatra.wskj.function.homepage.activity.HomePublishActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeTeacherListActivity;
import com.zaldatra.wskj.function.homepage.adapter.HomepageChildAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBaseGroupBean;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.function.homepage.bean.HomeVajraDistricTotalBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.homepage.imp.HomeChildToParentListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomeVideoStopListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageClickListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageStatisticsListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageTabListener;
import com.zaldatra.wskj.function.homepage.request.HomeRequest;
import com.zaldatra.wskj.function.homepage.request.UserRecordRequest;
import com.zaldatra.wskj.function.operation.activity.OperationTwoActivity;
import com.zaldatra.wskj.function.questionbank.activity.QuestionBankActivity;
import com.zaldatra.wskj.function.school_merger.utils.SchoolMergerSkipUtils;
import com.zaldatra.wskj.function.statistics.enums.EventTypeEnum;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.FlowLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to the adapter twice, as the click handler and as the statistics handler, so every
 * adapter tap comes back through the overrides below.
 */
public class HomepageChildFragment extends CCRecyclerViewFragment implements OnHomepageClickListener, OnHomeVideoStopListener, OnHomepageStatisticsListener {

    private HomepageChildAdapter mAdapter;

    /**
     * Category descriptor for this page. initViewsAndEvents and getData dereference it without a
     * null check, so it must be set or loadable before the views are built.
     */
    private HomeMoreTypeBean mTypeBean;
    private FlowLayout mFlowLayout;
    private boolean mHasLabelShow;
    /**
     * Container for the third-level chip panel; it is always shown and hidden together with
     * mViewChoose, the overlay behind it.
     */
    private RelativeLayout mRLChoose;
    private View mViewChoose;

    private OnHomepageScrollListener mScrollListener;
    private OnHomepageListener mOnHomepageListener;
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;
    private HomeChildToParentListener mHomeChildToParentListener;
    private OnHomepageTabListener mTabListener;

    public void setHomeMoreTypeBean(HomeMoreTypeBean bean){
        mTypeBean = bean;
    }

    /**
     * Same assignments as setListener, but returns this so it can be chained after construction.
     */
    public HomepageChildFragment setOnHomepageScrollListener(OnHomepageScrollListener scrollListener,OnHomepageListener listener,BQSkipUtils.BQSkipSelectListener selectListener){
        mScrollListener = scrollListener;
        mOnHomepageListener = listener;
        mBQSkipSelectListener = selectListener;
        return this;
    }

    public void setListener(OnHomepageScrollListener scrollListener,OnHomepageListener listener,BQSkipUtils.BQSkipSelectListener selectListener){
        mScrollListener = scrollListener;
        mOnHomepageListener = listener;
        mBQSkipSelectListener = selectListener;
    }

    public void setHomeChildToParentListener(HomeChildToParentListener listener){
        mHomeChildToParentListener = listener;
    }

    public void setOnHomepageTabListener(OnHomepageTabListener tabListener){
        mTabListener = tabListener;
    }

    /**
     * Restores the saved bean only when none is set yet, so a bean injected through
     * setHomeMoreTypeBean takes precedence over the saved one.
     */
    @Override
    public void onActivityCreated(Bundle saveInstance){
        super.onActivityCreated(saveInstance);
        if(saveInstance!=null) {
            if(mTypeBean==null)
                mTypeBean = (HomeMoreTypeBean) saveInstance.getSerializable("typeBean");
        }
    }

    /**
     * Loads the bean lazily if needed and returns 0 when none exists. It returns the plain
     * categoryId, not getRealCategoryId.
     */
    public int getTagId(){
        if(mTypeBean==null)
            mTypeBean = (HomeMoreTypeBean) ConfigUtil.getJsonDataObject(this,"KEY_HOME_TYPE",HomeMoreTypeBean.class);
        if(mTypeBean==null)
            return 0;
        return mTypeBean.categoryId;
    }

    /**
     * Fetches only when the adapter exists and holds no items, so returning to an already loaded
     * tab keeps its content. initTabChoose runs first so a default third-level choice exists
     * before refreshData.
     */
    @Override
    protected void lazyLoadGetDataMore(boolean isSelect) {
        super.lazyLoadGetDataMore(isSelect);
        if(mAdapter!=null){
            if(mAdapter.getItemCount()<1) {
                initTabChoose();
                refreshData();
            }
        }
    }

    /**
     * When the category has a third level and nothing is chosen yet (threeId 0), picks the first
     * child and tells the tab listener its id and short name.
     */
    private void initTabChoose(){
        if(mTypeBean!=null&&mTypeBean.hasThree()){
            if(mTypeBean.threeId==0) {
                HomeMoreTypeBean bean = mTypeBean.child.get(0);
                mTypeBean.threeId = bean.id;

                if(mTabListener!=null)
                    mTabListener.chooseType(bean.id, bean.shortname);
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // The whole page comes from one request, so paging is turned off and the refresh header is
        // made transparent.
        setFreshHeaderColor(R.color.transparent);
        setLoadMore(false);

        if(mTypeBean==null)
            mTypeBean = (HomeMoreTypeBean) ConfigUtil.getJsonDataObject(this,"KEY_HOME_TYPE",HomeMoreTypeBean.class);

        mRLChoose = rootView.findViewById(R.id.rlChoose);
        mViewChoose = rootView.findViewById(R.id.viewChoose);
        // The overlay closes the chooser only once a choice exists (threeId > 0), so the first
        // choice can't be skipped by tapping outside the panel.
        mViewChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTypeBean.threeId>0) {
                    mRLChoose.setVisibility(View.GONE);
                    mViewChoose.setVisibility(View.GONE);
                }
            }
        });

        // These inherited page fields must be copied before the adapter is built, because the
        // adapter receives mPageIdEnum.
        mPageIdEnum = mTypeBean.pageIdEnum;
        mViewUrl = mTypeBean.viewUrl;

        // If either main listener is missing, all listeners, including mBQSkipSelectListener, are
        // replaced with the parent tab fragment's. The parent also registers this fragment as its
        // video-stop listener and acts as its tab and child-to-parent listener.
        if(mScrollListener==null||mOnHomepageListener==null){
            Fragment fragment = getParentFragment();
            if(fragment!=null&&fragment instanceof HomepageChildTabFragment){
                HomepageChildTabFragment tabFragment = (HomepageChildTabFragment) fragment;
                mScrollListener = tabFragment.mScrollListener;
                mOnHomepageListener = tabFragment.mOnHomepageListener;
                mBQSkipSelectListener = tabFragment.mBQSkipSelectListener;
                mHomeChildToParentListener = tabFragment;
                tabFragment.mOnHomeVideoStopListener = this;
                mTabListener = tabFragment;
            }
        }

        // Starts with no data; getData fills it later through replaceAll.
        mAdapter = new HomepageChildAdapter(mContext,null,mTypeBean.getRealCategoryId(),mPageIdEnum,mOnHomepageListener,this, mBQSkipSelectListener,this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(Color.WHITE);

        // Reports true to the scroll listener while the list is dragging or settling, and false
        // once it is idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if(mScrollListener!=null){
                    if(newState==RecyclerView.SCROLL_STATE_IDLE)
                        mScrollListener.onScrollState(false);
                    else
                        mScrollListener.onScrollState(true);
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Stops any video playing in the current items before the content is replaced, both through
     * the homepage listener and through the adapter itself.
     */
    @Override
    public void getData() {
        showLoading();
        if(mOnHomepageListener!=null)
            mOnHomepageListener.getDataStopVideo();
        if(mAdapter!=null)
            mAdapter.onStop();

        // The request is keyed by the page id and the real category id, so a third-level choice
        // changes what is fetched.
        HomeRequest.getHomeData(mTypeBean.pageId,mTypeBean.getRealCategoryId(), new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean homeData) {
                dismissLoading(null);
                if(homeData!=null){
                    // The returned page id is forwarded to the parent and kept in mPageId only
                    // when a parent listener exists.
                    if(mHomeChildToParentListener!=null) {
                        mHomeChildToParentListener.changePageId(homeData.getPageId());
                        mPageId = homeData.page_id;
                    }

                    // A null response or an empty tag list both give empty state 1, error gives 3,
                    // no network gives 2, and 0 is set only after content has been placed in the
                    // adapter.
                    if(homeData.pageTags!=null&&homeData.pageTags.size()>0){
                        mAdapter.setCategoryId(mTypeBean.getRealCategoryId());
                        mAdapter.replaceAll(homeData.pageTags);
                        setEmptyDefault(0);
                    }else
                        setEmptyDefault(1);
                }else
                    setEmptyDefault(1);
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

    /**
     * Records the click statistic and user track before dispatching. The certificate type wins
     * over any content id; otherwise the parsed content id selects the target. For example "7"
     * opens the textual detail with the title and code. Ids 2 and 3 only play a video, when an
     * avid exists, and do not call toRecordPtop. Ids outside the listed ones do nothing beyond the
     * tracking.
     */
    @Override
    public void skipToDetail(HomepageChildAdapter.DetailType type, HomeDataChildBean bean) {
        advStatisticsClick(bean);
        UserRecordRequest.recordUserTrack(bean.getRecordMap());
        int typeId = DataConversionUtil.parseInteger(bean.getItemContentId());
        if(type== HomepageChildAdapter.DetailType.certificate){
            if(mOnHomepageListener!=null)
                mOnHomepageListener.skipPlatform(3,mPageIdEnum);
            toRecordPtop(null,null);
        }else if(typeId==2||typeId==3){
            if(mBQSkipSelectListener!=null&&!TextUtils.isEmpty(bean.getAvid()))
                mBQSkipSelectListener.playVideo(bean.getAvid(),bean.getItemTitle());
        }else if(typeId==4) {
            BookCommodityDetailActivity.skipToCurrent(mContext,bean.getItemBookId(),mPageIdEnum);
            toRecordPtop(null,null);
        }else if(typeId==7) {
            TextualCommondityDetailActivity.skipToCurrent(mContext,bean.getItemTitle(),bean.getItemCode(),mPageIdEnum);
            toRecordPtop(null,null);
        }else if(typeId==18) {
            CloudCourseCommondityDetailActivity.skipToCurrent(mContext,bean.getItemId(),mPageIdEnum);
            toRecordPtop(null,null);
        }else if(typeId==8||typeId==5){
            // Keys and values are parallel arrays matched by position, so both must change
            // together. The current page is passed as the previous page and home_news_detail as
            // the new one.
            BQActivitySkipUtil.skip(mContext,
                    new String[]{"url",
                            "share",
                            "KEY_PRE_PAGE_ID_ENUM",
                            "KEY_PAGE_ID_ENUM"},
                    new Serializable[]{
                            bean.getItemURL(),
                            bean.getShareBean(),
                            mPageIdEnum,
                            PageIdEnum.home_news_detail},
                    ActionUrlActivity.class);
            toRecordPtop(null,null);
        }
    }

    /**
     * Navigates first and then records group statistics; addStatisticsMore ignores a null bean.
     */
    @Override
    public void skipToCloudCourse(HomeDataBaseGroupBean bean,String title, int pageId, int categoryId) {
        HomeCloudCourseActivity.skipToCurrent(mContext,title,mTypeBean.getRealCategoryId(),pageId,categoryId,mPageIdEnum);
        toRecordPtop(null,null);

        addStatisticsMore(bean);
    }

    @Override
    public void skipToNews(HomeDataBaseGroupBean bean, String title, int pageId) {
        HomeNewsActivity.skipToCurrent(mContext,title,mTypeBean.getRealCategoryId(),pageId,mPageIdEnum);
        toRecordPtop(null,null);

        addStatisticsMore(bean);
    }

    /**
     * Records the "activePage" marker before opening, unlike the other targets, which record
     * afterwards.
     */
    @Override
    public void skipToWelfList(HomeDataBaseGroupBean bean,String title, int pageId) {
        toRecordPtop(null,"activePage");
        OperationTwoActivity.skipToCurrent(mContext,title);

        addStatisticsMore(bean);
    }

    /**
     * Dispatches on the tile type. Types that match no branch do nothing.
     */
    @Override
    public void vajraDistricClick(HomeDataBaseGroupBean bean, HomeVajraDistricTotalBean.VajraDistricBean vajraBean) {
        if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.examinfo){
            if(!TextUtils.isEmpty(vajraBean.url)) {
                // The examinfo web page opens only when the tile has a URL, and is passed the
                // service flag and "get_service" together with the tile text as title.
                skip(new String[]{"title","url","service","service_url","KEY_PRE_PAGE_ID_ENUM"},
                        new Serializable[]{vajraBean.text,vajraBean.url,true,"get_service",mPageIdEnum}, ActionUrlActivity.class, false);
                toRecordPtop(null,null);
            }
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.welfare){
            toRecordPtop(null,"activePage");
            OperationTwoActivity.skipToCurrent(mContext,vajraBean.text);
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.vip){
            // The vip tile goes through skipChooseCourse with the group bean, so group statistics
            // are recorded. It does so only when a homepage listener exists.
            if(mOnHomepageListener!=null)
                skipChooseCourse(bean,null,0,null,vajraBean.cousreFlag);
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.teacher){
            HomeTeacherListActivity.skipToCurrent(mContext,vajraBean.text,mTypeBean.getRealCategoryId());
            toRecordPtop(null,null);
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.datadownload){
            HomeDataTabActivity.skipToCurrent(mContext,vajraBean.text,mTypeBean.oneId,mTypeBean.getRealCategoryId());
            toRecordPtop(null,null);
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.goodchoose){
            // The good-choice tile passes the recommend label and no bean, so IS_RECOMMAND is set
            // and no group statistics are sent.
            skipChooseCourse(null,null,0,HomeCourseListFragment.Label.recomand,vajraBean.cousreFlag);
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.bookstore){
            if(mOnHomepageListener!=null)
                mOnHomepageListener.skipChooseBook(null,null,mPageIdEnum);
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.mywork){
            if(mOnHomepageListener!=null)
                mOnHomepageListener.skipMyWork(mTypeBean.pageId,mPageIdEnum);
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.school){
            SchoolMergerSkipUtils.skipToSchoolMergerHomePage(mContext,null,this);
            toRecordPtop(null,null);
        }else if(vajraBean.type== HomeVajraDistricTotalBean.VajraDistricBean.Type.questionbank){
            QuestionBankActivity.skipToCurrent(mContext,vajraBean.text,null,vajraBean.kind_id,mPageIdEnum);
            toRecordPtop(null,null);
        }
    }

    /**
     * Builds the filter map from the category ids, one label flag and an optional select flag. For
     * example, label hot with flag "a" gives IS_HOT=1 and KEY_SELECT_FLAG="a" next to GROUP_ID,
     * CHILD_ID and ID. Statistics are recorded even when no listener receives the map.
     */
    @Override
    public void skipChooseCourse(HomeDataBaseGroupBean bean, String title, int type, HomeCourseListFragment.Label label, String flag) {
        Map<String,Object> map = new HashMap<>();
        map.put("GROUP_ID",mTypeBean.oneId);
        map.put("CHILD_ID",mTypeBean.categoryId);
        map.put("ID",mTypeBean.getRealCategoryId());
        if(label!=null){
            if(label== HomeCourseListFragment.Label.free)
                map.put("IS_FREE",1);
            else if(label== HomeCourseListFragment.Label.hot)
                map.put("IS_HOT",1);
            else if(label== HomeCourseListFragment.Label.recomand)
                map.put("IS_RECOMMAND",1);
        }
        if(!TextUtils.isEmpty(flag)) {
            map.put("KEY_SELECT_FLAG", flag);
        }
        if(mOnHomepageListener!=null){
            mOnHomepageListener.skipChooseCourse(map,mPageIdEnum);
        }

        addStatisticsMore(bean);
    }

    /**
     * Statistics are sent first, even when h5_url is empty and nothing opens.
     */
    @Override
    public void businessClick(HomeDataGroupBean bean) {
        addStatisticsMore(bean);
        if(!TextUtils.isEmpty(bean.h5_url)){
            // "-1" marks the publish page instead of a web link
            if("-1".equals(bean.h5_url)){
                HomePublishActivity.skipToCurrent(mContext);
            }else
                BQActivitySkipUtil.skip(mContext,
                        new String[]{"url", "right","title","KEY_PRE_PAGE_ID_ENUM"},
                        new Serializable[]{bean.h5_url,true,bean.h5_title,mPageIdEnum}, ActionUrlActivity.class);
            toRecordPtop(null,null);
        }
    }

    /**
     * Saves the bean so onActivityCreated can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("typeBean",mTypeBean);
    }

    /**
     * Stops playback held by the adapter. stopVideo and the parent tab fragment both reach it.
     */
    public void onVideoStop(){
        if(mAdapter!=null)
            mAdapter.onStop();
    }

    public void onVideoResume(){
    }

    @Override
    public void stopVideo() {
        onVideoStop();
    }

    /**
     * Returns before touching views when there is no context. The panel is built and shown only
     * for a category with a third level and a non-empty child list.
     */
    public void showTabChoose(){
        if(mTypeBean==null)
            mTypeBean = (HomeMoreTypeBean) ConfigUtil.getJsonDataObject(this,"KEY_HOME_TYPE",HomeMoreTypeBean.class);
        if(mContext==null)
            return;
        if(mTypeBean!=null&&mTypeBean.hasThree()&&mTypeBean.child!=null&&mTypeBean.child.size()>0){
            setTabChoose(mTypeBean.child);
            mViewChoose.setVisibility(View.VISIBLE);
            mRLChoose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call replaces the panel's previous chips with a new FlowLayout. Each chip stores its
     * child id as its tag, which setItemState compares with threeId.
     */
    private void setTabChoose(List<HomeMoreTypeBean> list){
        FlowLayout flowLayout = new FlowLayout(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(layoutParams);
        mRLChoose.removeAllViews();
        mRLChoose.addView(flowLayout);
        mFlowLayout = flowLayout;
        for(HomeMoreTypeBean bean:list){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hobby_child_item, null);
            TextView textView = view.findViewById(R.id.tvItem);
            textView.setText(bean.name);
            textView.setTag(bean.id);
            setItemState(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set from bean.id, so the cast gives back that id as the new
                    // third-level choice.
                    mTypeBean.threeId = (int) textView.getTag();

                    Bundle bundle = getArguments();
                    // Writes the updated bean into the arguments as JSON under "KEY_HOME_TYPE", so
                    // the choice stays with the fragment's arguments.
                    bundle.putSerializable("KEY_HOME_TYPE", ConfigUtil.getJsonData(mTypeBean));

                    if(mTabListener!=null)
                        mTabListener.chooseType(bean.id, bean.shortname);
                    // Restyles every chip for the new choice, closes the panel and reloads the
                    // data for the chosen child.
                    updateItemState(mFlowLayout);
                    mViewChoose.setVisibility(View.GONE);
                    mRLChoose.setVisibility(View.GONE);

                    refreshData();
                }
            });
            flowLayout.addView(view);
        }
        mHasLabelShow = true;
    }

    /**
     * Walks all chips in the layout and restyles each one against the current threeId.
     */
    private void updateItemState(FlowLayout flowLayout){
        int count = flowLayout.getChildCount();
        for(int i=0;i<count;i++){
            View view = flowLayout.getChildAt(i);
            TextView textView = view.findViewById(R.id.tvItem);
            setItemState(textView);
        }
    }

    /**
     * A chip whose tag equals threeId gets the theme color on light green; any other chip gets the
     * title color on light gray. For example, with threeId 12 only the chip tagged 12 is
     * highlighted.
     */
    private void setItemState(TextView textView){
        int color;
        int resId;
        if((int)textView.getTag()==mTypeBean.threeId){
            color = R.color.color_theme;
            resId = R.drawable.shape_corner_8_light_green;
        }else{
            color = R.color.title_one;
            resId = R.drawable.shape_corner_8_light_gray;
        }
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setBackgroundResource(resId);
    }

    @Override
    public void advStatisticsClick(HomeDataChildBean bean) {
        // Sends an item-level click with the item id converted to text, plus the item's tag,
        // sub-tag, page-tag and category ids.
        addStatisticsView(bean.id+"", EventTypeEnum.click,bean.tag_id,bean.tagsub_id,bean.pagetag_id,bean.category_id);
    }

    @Override
    public void addStatisticsMore(HomeDataBaseGroupBean bean) {
        if(bean==null)
            return;
        // Group-level click with no item id. The numeric tag and sub-tag ids are sent as text, and
        // a null bean is ignored.
        addStatisticsView(null,EventTypeEnum.click,bean.tag_id+"",bean.tagsub_id+"",bean.pagetag_id,bean.category_id);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_student_home_child;
    }
}
