/*
 * Searches the book catalogue by keyword, optionally limited to the category id given in the
 * Intent extra "catId". Results come from BooksRequest.getBooksList and are paged: page 1 replaces
 * the list and later pages append. Each book tap also reports a search statistic through the
 * inherited statisticsUpdateSearch, and the search content id is set to the book type for that
 * reporting.
 */
package com.zaldatra.wskj.commodity.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.function.statistics.enums.ContentIdEnum;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class BooksSearchListActivity extends CCSearchNoTitleActivity {

    private BooksAdapter mAdapter;
    private String mCatId;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditHint("请输入书名丨作者丨ISBN");
        mCatId = getIntent().getStringExtra("catId");
        // The adapter is built with false and a click callback; the callback ignores the book and
        // click type it receives and only records that a search result was used.
        setAdapter(mAdapter = new BooksAdapter(this, null, false, new BooksAdapter.OnBookClickImp(){
            @Override
            public void click(BooksListBean.BookBean book, int type) {
                statisticsUpdateSearch();
            }
        },mPageIdEnum));
        editTextGetFocus();
        // Assigned after the adapter is set up; this inherited field is what marks these searches
        // as book searches.
        mSearchContentId = ContentIdEnum.book.getIdStr();
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerView) {
        // A vertical linear layout with 12dp spacing, converted to pixels, on both spacing
        // arguments.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int space = DensityUtil.dip2px(this, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true ,true));
        return true;
    }

    @Override
    public void getData() {
        showLoading();
        // Unlike the series screens, this request is keyed by category, not by series, and the
        // category may be null if the Intent had no "catId".
        BooksRequest.getBooksList(mCatId, getKeyWord(),getPage(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean bean) {
                dismissLoading(null);
                if(bean != null && bean.list != null && bean.list.size() > 0) {
                    // Here the list is replaced before the empty state is cleared; either way a
                    // non-empty first page shows results and moves the page counter to the server
                    // page plus one.
                    if(bean.page == 1) {
                        mAdapter.replaceAll(bean.list);
                        setEmptyDefault(0);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    setPage(bean.page + 1);
                } else if(bean == null || bean.page == 1){
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Request failure uses empty state 3 and a missing network uses state 2, each
                // after the loading view is dismissed with the message.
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
