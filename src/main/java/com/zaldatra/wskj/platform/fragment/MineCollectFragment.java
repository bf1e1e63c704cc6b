/*
 * Pages through the user's collected items for one category id and lets each be opened or
 * uncollected. setData supplies the id before any request; getData fetches a page, replacing the
 * list on page 1 and appending after, while the empty view reports no data, errors or no network.
 * Item taps open a detail screen chosen by the id, and both a successful uncollect and a return
 * from that screen call refreshData.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.request.BookDetailRequest;
import com.zaldatra.wskj.commodity.request.CourseRequest;
import com.zaldatra.wskj.platform.adapter.MineCollectAdapter;
import com.zaldatra.wskj.platform.bean.CollectTotalBean;
import com.zaldatra.wskj.platform.request.CollectRequest;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.textual.request.GoodsRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 我的收藏
 */
public class MineCollectFragment extends CCRecyclerViewFragment implements MineCollectAdapter.OnCollectListener {
    private MineCollectAdapter mAdapter;

    /**
     * 课程分类
     */
    private String mCatId;

    /**
     * Must be called before loading: getData, the item click and cancelCollect all read this id,
     * and a null or unmatched id opens nothing.
     */
    public MineCollectFragment setData(String catId) {
        mCatId = catId;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isNetGet) {
        super.lazyLoadGetDataMore(isNetGet);
        // Reloads on lazy load only when the adapter exists and holds no items, so returning to a
        // filled tab keeps what is shown.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View parentView) {
        super.initViewsAndEvents(parentView);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(
                DensityUtil.dp2px(mContext, 12)));
        mAdapter = new MineCollectAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                //收藏商品
                CollectTotalBean.CollectBean collectBean = mAdapter.getItem(position);
                // Only these three ids navigate; a tap under any other id does nothing.
                if ("4".equals(mCatId)) {
                    BookCommodityDetailActivity.skipToCurrent(mContext, MineCollectFragment.this, null, REQUEST_CODE_UPDATE,
                            collectBean.id);
                } else if ("18".equals(mCatId)) {
                    CloudCourseCommondityDetailActivity.skipToCurrent(mContext, MineCollectFragment.this, null, REQUEST_CODE_UPDATE,
                            collectBean.id);
                } else if ("7".equals(mCatId)) {
                    TextualCommondityDetailActivity.skipToCurrent(mContext, MineCollectFragment.this, null, REQUEST_CODE_UPDATE,
                            collectBean.title, collectBean.code);
                }
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        CollectRequest.getMineCollect(mCatId, getPage(), new OnHttpServiceListener<CollectTotalBean>() {
            @Override
            public void result(CollectTotalBean data) {
                dismissLoading(null);
                if (data != null && data.list != null && data.list.size() > 0) {
                    setEmptyDefault(0);
                    // The server's page number drives the merge: page 1 replaces, later pages
                    // append, and the next request asks for page + 1. Example: a response with
                    // page 2 appends its items and sets the page to 3.
                    if (data.page == 1) {
                        mAdapter.replaceAll(data.list);
                    } else {
                        mAdapter.addAll(data.list);
                    }
                    setPage(data.page + 1);
                } else {
                    // An empty later page keeps the items already shown; only a null body or an
                    // empty first page shows the no-data state.
                    if (data == null || data.page == 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // Each outcome picks its own empty-state code: 0 with data, 1 with none, 3 on
                // error, 2 without network.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void cancelCollect(CollectTotalBean.CollectBean collectBean) {
        showLoading();
        // One raw-typed listener serves all three uncollect requests; success shows a confirmation
        // and reloads the list.
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("取消收藏成功");
                refreshData();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        };
        // Each category's collect call gets 0 as its second argument for uncollecting; with an
        // unmatched id no request is sent.
        if ("4".equals(mCatId)) {
            //取消收藏
            BookDetailRequest.collectBook(collectBean.id, 0, listener);
        } else if ("18".equals(mCatId)) {
            CourseRequest.collectCloudCourse(collectBean.id, 0, listener);
        } else if ("7".equals(mCatId)) {
            //取消收藏
            GoodsRequest.collectClass(collectBean.id, 0, listener);
        }
    }

    /**
     * Request code used when opening detail screens; any result for it, whatever its resultCode,
     * reloads the list so changes made there show up.
     */
    private static final int REQUEST_CODE_UPDATE = 1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE) {
            refreshData();
        }
    }
}
