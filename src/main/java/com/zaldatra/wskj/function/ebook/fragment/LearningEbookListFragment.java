/*
 * Shows the user's e-book list as a paged RecyclerView, loading pages through
 * EbookLearningRequest.getUserEbooks. initViewsAndEvents must run first, because it creates the
 * adapter that the lazy-load check and the result callback use. Each response either replaces the
 * rows (first page) or appends them and advances the page. An empty, failed or offline response
 * switches the base fragment's empty view through setEmptyDefault. Returning with
 * REQUEST_CODE_EBOOK_PROGRESS triggers a reload.
 */
package com.zaldatra.wskj.function.ebook.fragment;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.ebook.EBookConfig;
import com.zaldatra.wskj.function.ebook.adapter.LearningEbookListAdapter;
import com.zaldatra.wskj.function.ebook.bean.EbookLearningTotalBean;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.ebook.request.EbookLearningRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class LearningEbookListFragment extends CCRecyclerViewFragment {
    private LearningEbookListAdapter mAdapter;

    @Override
    protected void lazyLoadGetDataMore(boolean isNeedInit) {
        super.lazyLoadGetDataMore(isNeedInit);
        // Loads only when the adapter exists and holds no items, so a later lazy-load call with
        // rows already shown does not refetch. When not logged in, nothing is requested.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            if (HomeLoginUtils.isLoginNoSkip()) {
                refreshData();
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // One 12dp gap, converted to pixels for this screen density, is used for both spacing
        // arguments.
        int spc = DensityUtil.dp2px(mContext, 12.0F);
        final SpacesItemDecoration decoration = new SpacesItemDecoration(spc, spc, true, true);
        mRecyclerView.addItemDecoration(decoration);
        // Starts with null data and the formal read mode. Rows arrive later through replaceAll or
        // addAll in getData.
        mAdapter = new LearningEbookListAdapter(this, mContext, null, EbookReadEnum.formal);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        // Every callback branch below dismisses this indicator, passing the error or no-network
        // message where there is one.
        showLoading();
        EbookLearningRequest.getUserEbooks(getPage(), new OnHttpServiceListener<EbookLearningTotalBean>() {
            @Override
            public void result(EbookLearningTotalBean result) {
                dismissLoading(null);
                // A null result, null books or a total of 0 all count as empty. A positive total
                // with an empty data list leaves the current rows and page unchanged.
                if (result != null && result.books != null && result.books.total > 0) {
                    // 0: show data
                    setEmptyDefault(0);
                    if (result.books.data != null && result.books.data.size() > 0) {
                        // Page 1 or less replaces the rows so that a refresh drops stale items,
                        // and later pages append. Example: current_page 3 appends and sets the
                        // next page to 4.
                        if (result.books.current_page <= 1) {
                            mAdapter.replaceAll(result.books.data);
                        } else {
                            mAdapter.addAll(result.books.data);
                        }
                        // The next page comes from the page the server reports, not from
                        // getPage(), so the client follows the server's count.
                        setPage(result.books.current_page + 1);
                    }
                } else {
                    // 1: no data
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // 3: error
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
                // 2: no network
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base fragment still receives every result before the reload
        // check.
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code causes a full reload. Other results are ignored here.
        if (requestCode == EBookConfig.REQUEST_CODE_EBOOK_PROGRESS) {
            refreshData();
        }
    }
}
