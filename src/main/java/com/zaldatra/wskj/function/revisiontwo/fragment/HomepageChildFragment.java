/*
 * Shows one homepage tab as a list of content groups loaded from a URL given in the fragment
 * arguments, with a function-area group placed right after the banner. initViewsAndEvents reads
 * the "request_url" and "home_type" arguments and builds the adapter. It also forwards video-play
 * and scroll-state events to the listeners stored by setHomepageListener. getData fetches the data
 * and replaces the adapter contents, and lazyLoadGetDataMore asks for a refresh only while the
 * list is still empty.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.revisiontwo.adapter.HomepageChildAdapter;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageAdapterItemEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.imp.HomepageListener;
import com.zaldatra.wskj.function.revisiontwo.request.HomeRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

public class HomepageChildFragment extends CCRecyclerViewFragment {

    private String mUrl;
    private HomepageTypeEnum mTypeEnum;

    private HomepageChildAdapter mChildAdapter;

    private HomepageListener mHomepageListener;
    private OnHomepageScrollListener mOnHomepageScrollListener;
    /**
     * Both listeners are read only when an event fires, so they can be set before or after the
     * views exist. Passing null turns off forwarding.
     */
    public void setHomepageListener(HomepageListener homepageListener, OnHomepageScrollListener scrollListener){
        mHomepageListener = homepageListener;
        mOnHomepageScrollListener = scrollListener;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_revisiontwo_homepage_child;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isLoadMore) {
        super.lazyLoadGetDataMore(isLoadMore);
        // Refetches only while nothing is shown, so later lazy-load callbacks do not reload a
        // filled list. The adapter is null until initViewsAndEvents runs.
        if (mChildAdapter != null && mChildAdapter.getItemCount()<1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        // Paging is off, so each getData call loads the whole list in one request.
        setLoadMore(false);

        mUrl = FragmentUtil.getString(this, "request_url");
        mTypeEnum = (HomepageTypeEnum) FragmentUtil.getSerializable(this, "home_type");

        // The adapter starts with no data and is filled by replaceAll in getData.
        mChildAdapter = new HomepageChildAdapter(mContext, null, mTypeEnum, new BQSkipUtils.BQSkipSelectListener() {
            @Override
            public void playVideo(String cover, String path) {
                if (mHomepageListener != null) mHomepageListener.playVideo(cover, path);
            }
        });
        mRecyclerView.setAdapter(mChildAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mOnHomepageScrollListener != null) {
                    // Idle reports false, and any other state (dragging or settling) reports true.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mOnHomepageScrollListener.onScrollState(false);
                    } else {
                        mOnHomepageScrollListener.onScrollState(true);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        HomeRequest.getHomeIndexData(mUrl, new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean data){
                // 刷新搜索词, 仅在首页
                if (mTypeEnum == HomepageTypeEnum.homepage) {
                    // Search words are pushed only when the list is non-empty, so an empty
                    // response keeps the previous words.
                    if (data != null && data.searchList != null && data.searchList.size()>0) {
                        if (mHomepageListener != null) {
                            mHomepageListener.updateSearchList(data.searchList);
                        }
                    }
                }

                if (data != null) {
                    int index = 0; // 功能区插入到轮播广告之后, 没有轮播广告时插入到最前
                    List<HomeDataGroupBean> list = new ArrayList<>();
                    if (data.pageTags != null) {
                        // Stops at the first banner tag. For example, tags [banner, news] give
                        // index 1, so the function group lands between them. Without a banner,
                        // index stays 0 and the group goes first.
                        for(int i=0; i<data.pageTags.size(); i++){
                            if (HomepageAdapterItemEnum.banner.getTagcode().equals(data.pageTags.get(i).tagcode)){
                                index = i+1;
                                break;
                            }
                        }
                        list.addAll(data.pageTags);
                    }

                    HomeDataGroupBean functionGroupBean = new HomeDataGroupBean();
                    functionGroupBean.tagcode = HomepageAdapterItemEnum.function.getTagcode();
                    // When the banner is the last tag, index equals the size, so the group is
                    // appended. For example, [news, banner] gives index 2. When pageTags is null,
                    // the group is the only entry.
                    if (data.pageTags != null && index != data.pageTags.size()) {
                        list.add(index, functionGroupBean);
                    } else {
                        list.add(functionGroupBean);
                    }

                    mChildAdapter.replaceAll(list);
                    if (list.size()>0) {
                        // 0 is used when groups exist, 1 for no data, 2 for no network and 3 for a
                        // request error.
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(1);
                    }
                } else {
                    setEmptyDefault(1);
                }

                // A successful load passes no message. The failure callbacks below pass theirs.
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
}
