/*
 * Shows a paged list of articles for one category id taken from the fragment arguments. Page 1
 * loads lazily the first time the list is empty; after that, pull-to-refresh reloads and load-more
 * appends. The mType field records which trigger started the current request: 0 for the first
 * load, 1 for refresh, 2 for load more. It decides both whether the new page replaces or extends
 * the adapter and which loading indicator is shown and later dismissed. mPage holds the next page
 * to fetch. Tapping an article opens its url in another activity.
 */
package com.zaldatra.wskj.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.adapter.ArticleListAdapter;
import com.zaldatra.wskj.bean.ExamGuideBean;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.request.ExamGuideRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import org.byteam.superadapter.OnItemClickListener;

public class ArticleListFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private ArticleListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private String mCatId;
    private CustomDialogUtil mCustomDialogUtil;
    private int mType;
    /**
     * The next page to request. It starts at 1 and advances only after a response with at least
     * one item.
     */
    private int mPage = 1;

    //懒加载（仅当用户切换到当前tab时才会加载）
    @Override
    protected void lazyLoadGetDataMore(boolean isRefresh) {
        super.lazyLoadGetDataMore(isRefresh);
        // Loads only when nothing is shown yet, so returning to a tab that already has items does
        // not refetch. It resets to a first load that uses the dialog.
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            mPage = 1;
            mType = 0;
            getArticleListData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Category id read from the fragment's serializable arguments under key cat_id and passed
        // unchanged to every request.
        mCatId = (String) FragmentUtil.getSerializable(this, "cat_id");
        mCustomDialogUtil = new CustomDialogUtil();
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //adapter
        mAdapter = new ArticleListAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        //item 点击事件，打开文章链接
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                HomepageBean.ArticleBean bean = (HomepageBean.ArticleBean) mAdapter.getItem(position);
                String url = bean.url;
                // Items with an empty url ignore the tap.
                if (!TextUtils.isEmpty(url)) {
                    skip("url", url, ActionUrlActivity.class, false);
                }
            }
        });
        //刷新
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        //刷新或者加载的回调，刷新1 加载2
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout requestBody) {
                // Load more keeps mPage, which already points one past the last page received.
                mType = 2;
                getArticleListData();
            }

            @Override
            public void onRefresh(RefreshLayout requestBody) {
                // Refresh restarts from page 1, and its result replaces the adapter contents.
                mPage = 1;
                mType = 1;
                getArticleListData();
            }
        });
    }

    private void getArticleListData() {
        showLoading();
        ExamGuideRequest.getArticleListData(mCatId, mPage, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                ExamGuideBean examGuideBean = (ExamGuideBean) o;
                // A missing or empty list leaves both the adapter and mPage unchanged. For
                // example, a load more past the end keeps the old items, and the next load more
                // asks for the same page again.
                if (examGuideBean != null && examGuideBean.list != null && examGuideBean.list.size() > 0) {
                    // First load (0) and refresh (1) both replace the contents; only load more (2)
                    // appends.
                    if (mType != 2) {
                        mAdapter.replaceAll(examGuideBean.list);
                    } else {
                        mAdapter.addAll(examGuideBean.list);
                    }
                    // After page 1 replaces the list, mPage becomes 2, so the next load more asks
                    // for page 2.
                    mPage++;
                }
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


    private void showLoading() {
        // Only the first load shows the modal dialog. Refresh and load more rely on the refresh
        // layout's own header and footer.
        if (mType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String toast) {
        // Closes the indicator that matches how the request started; the same mType value must
        // still hold when the response arrives.
        if (mType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        // Error paths pass a message, which is toasted; the success path passes null and shows
        // nothing.
        if (!TextUtils.isEmpty(toast)) {
            toast(toast);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_article_list;
    }

    @Override
    protected void lazyLoadGetData() {

    }
}
