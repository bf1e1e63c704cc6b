/*
 * Searches books that have supporting resources, one page at a time, using the keyword from the
 * base search fragment. Tapping a book requests that book's file list and shows it in a download
 * dialog, always with type 4. The list loads the first time the fragment becomes visible, and
 * again whenever the adapter is still empty.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.fragment.BaseSearchRecycleViewFragment;
import com.zaldatra.wskj.function.revisiontwo.adapter.BookResourceDownloadAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.BookResourceFileTotalBean;
import com.zaldatra.wskj.function.revisiontwo.bean.BookResourceTotalBean;
import com.zaldatra.wskj.function.revisiontwo.dialog.BookResourceDownloadDialog;
import com.zaldatra.wskj.function.revisiontwo.request.ResourceDownloadRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 功    能：搜索配套资源
 */
public class BookResourceDownloadFragment extends BaseSearchRecycleViewFragment {

    private int mType;
    private BookResourceDownloadAdapter mAdapter;

    public BookResourceDownloadFragment() {
        // Fixed at 4 and passed to every dialog opened here.
        mType = 4;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean lazyLoadGetData) {
        super.lazyLoadGetDataMore(lazyLoadGetData);
        // The list is refetched on lazy load only while it is empty, so a filled list survives
        // switching back to this page.
        if (mAdapter != null && mAdapter.getItemCount() < 1){
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        // 设置间隔
        int spaceSize = DensityUtil.dp2px(mContext, 12);

        // 左右间隔12
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spaceSize, spaceSize, false , true));
        // 实例化适配器
        mAdapter = new BookResourceDownloadAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                getBookResourceFiles(mAdapter.getItem(position));
            }
        });
    }

    /**
     * 获取书籍下配套资源列表
     */
    private void getBookResourceFiles(final BookResourceTotalBean.BookResourceBean bookResourceBean) {
        setDataType(0);
        showLoading();
        // The dialog is opened only when the book has at least one file. A null or empty result
        // shows the "no data" toast instead.
        ResourceDownloadRequest.getBookResourceFileList(bookResourceBean.book_id, new OnHttpServiceListener<BookResourceFileTotalBean>() {
            public void result(BookResourceFileTotalBean result) {
                dismissLoading(null);
                if (result != null && result.data != null && result.data.size() > 0){
                    new BookResourceDownloadDialog((BaseActivity) getActivity(), mContext, bookResourceBean, result.data, mType).showDialog();
                }else {
                    toast("暂无数据");
                }
            }

            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }
            public void notNet(String notNetMsg) {
                dismissLoading(notNetMsg);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        ResourceDownloadRequest.getBookResourceList(getPage(), getKeyword(), new OnHttpServiceListener<BookResourceTotalBean>() {
            public void result(BookResourceTotalBean result) {
                dismissLoading(null);
                // A total of 0 or less, or a missing payload, shows empty state 1. Errors show 3,
                // and lack of network shows 2.
                if (result == null || result.data == null || result.data.total <= 0){
                    setEmptyDefault(1);
                }else {
                    setEmptyDefault(0);
                    if (result != null && result.data != null && result.data.data != null && result.data.data.size() > 0) {
                        // current_page 1 or lower replaces the rows, and later pages append. The
                        // next request asks for current_page + 1, so after page 2 it requests page
                        // 3. An empty page with a positive total leaves both the rows and the page
                        // number unchanged.
                        if (result.data.current_page <= 1) {
                            mAdapter.replaceAll(result.data.data);
                        } else {
                            mAdapter.addAll(result.data.data);
                        }
                        setPage(result.data.current_page + 1);
                    }
                }
            }

            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }
            public void notNet(String notNetMsg) {
                dismissLoading(notNetMsg);
                setEmptyDefault(2);
            }
        });
    }
}
