/*
 * Shows a book's file list supplied from outside and opens the tapped entry for reading. Nothing
 * is fetched here, which is why lazyLoadGetData is empty.
 */
package com.zaldatra.wskj.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.WordDisplayActivity;
import com.zaldatra.wskj.adapter.BookCatalogueAdapter;
import com.zaldatra.wskj.bean.BookDetailBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class BookCatalogueFragment extends BaseFragment {

    private BookCatalogueAdapter mAdapter;
    private List<BookDetailBean.BookFileBean> mBookFiles;
    private RecyclerView mRecyclerView;

    /**
     * Must be called before the view is created, because the adapter is built from this list in
     * initViewsAndEvents. Returns this for chaining.
     */
    public BookCatalogueFragment setBookFiles(List<BookDetailBean.BookFileBean> bookFiles) {
        mBookFiles = bookFiles;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_book_catalogue;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BookCatalogueAdapter(mContext, mBookFiles);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                String freefile = mAdapter.getItem(position).freefile;
                String file = mAdapter.getItem(position).file;
                // A full file takes precedence over a free trial file. An entry with both opens
                // the word display with file, one with only freefile opens the URL page, and one
                // with neither shows only a toast.
                if (!TextUtils.isEmpty(file)) {
                    skip(new String[]{"word","title"}, new Serializable[]{file,mAdapter.getItem(position).title}, WordDisplayActivity.class, false);
                } else if (!TextUtils.isEmpty(freefile)) {
                    skip(new String[]{"url","title"}, new Serializable[]{freefile,mAdapter.getItem(position).title}, ActionUrlActivity.class, false);
                } else {
                    toast("暂不支持试读");
                }
            }
        });
    }

    @Override
    protected void lazyLoadGetData() {

    }
}
