/*
 * Searches books inside one series by keyword, using the series id passed in the Intent extra
 * "id". It uses the same BooksRequest call as the series list screen, adding the keyword typed
 * into the inherited search box, and it pages results the same way. skipToCurrent is the entry
 * point and puts the series id under that key.
 */
package com.zaldatra.wskj.commodity.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

//搜索书籍
public class BooksListSearchActivity extends CCSearchNoTitleActivity{
    private BooksAdapter mAdapter;
    private String mSeriesId;
    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSeriesId = getIntent().getStringExtra("id");
        setEditHint("请输入书名丨作者丨ISBN");
        // mPageIdEnum is not assigned in this class, so the adapter gets whatever value the base
        // class holds at this point.
        setAdapter(mAdapter = new BooksAdapter(this,null, mPageIdEnum));
        editTextGetFocus();
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerView) {
        // Returning true after configuring the view reports to the base class that layout manager
        // and spacing have been set here.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int space = DensityUtil.dip2px(this, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true ,true));
        return true;
    }

    @Override
    public void getData() {
        showLoading();
        // Each call reads the current keyword and page from the base class, so a new search
        // depends on the base class resetting the page to 1.
        BooksRequest.getSeriesBookList(mSeriesId, getKeyWord(),getPage(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean bean) {
                dismissLoading(null);
                // A non-empty page 1 replaces any earlier results, which clears a previous
                // keyword's list; later pages append and set the next page to the server page plus
                // one.
                if(bean != null && bean.list != null && bean.list.size() > 0) {
                    if(bean.page == 1) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(bean.list);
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
     * Reads the series id back from the same "id" extra that onCreate takes it from.
     */
    public static void skipToCurrent(BaseActivity activity, String seriesId) {
        activity.skip("id", seriesId, BooksListSearchActivity.class, false);
    }
}
