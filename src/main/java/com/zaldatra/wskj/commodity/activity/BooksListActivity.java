/*
 * Shows the paged list of books in one series, whose id and title come from the launching Intent,
 * and fetches a page through BooksRequest each time the base class calls getData. Each response
 * either replaces the adapter contents (page 1) or appends to them, then moves the base class page
 * counter on. The right-side buttons open the shopping cart, only once the user is logged in, or
 * the search screen for this same series.
 */
package com.zaldatra.wskj.commodity.activity;

import android.os.Bundle;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.activity.BQShoppingCartActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

//书籍列表 ， 可以搜索
public class BooksListActivity extends CCRecyclerViewActivity {

    private BooksAdapter mAdapter;
    private String mSeriesId;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the adapter is built so that BooksAdapter receives this page id rather than
        // the inherited default.
        mPageIdEnum = PageIdEnum.book_home_list;
        setTitle(getIntent().getStringExtra("title"));
        mSeriesId = getIntent().getStringExtra("id");
        setImgRightTwoVisible(View.VISIBLE, R.mipmap.icon_right_search);
        mAdapter = new BooksAdapter(this, null, mPageIdEnum);
        int space = DensityUtil.dip2px(this, 12);
        // Spacing of 12dp, converted to pixels for this device's density, is passed for both
        // spacing arguments.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true ,true));
        getRecyclerView().setAdapter(mAdapter);
        getData();
        // These inherited fields are only assigned here.
        mSourseId = mSeriesId;
        mViewUrl = "https://app.bookhall.example/getSeriesBookIndexTab1V1";
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        // Without a login the base handling still runs, but the cart is not opened.
        if(HomeLoginUtils.isLogin(this)) {
            skip(BQShoppingCartActivity.class, false);
        }
    }

    @Override
    public void clickImgRightTwo() {
        super.clickImgRightTwo();
        // Passes the series id on, so a search stays inside this series.
        BooksListSearchActivity.skipToCurrent(this, mSeriesId);
    }

    @Override
    public void getData() {
        showLoading();
        // A null keyword asks for the unfiltered series list; the page number comes from the base
        // class counter.
        BooksRequest.getSeriesBookList(mSeriesId, null, getPage(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean bean) {
                dismissLoading(null);
                if(bean != null && bean.list != null && bean.list.size() > 0) {
                    // The page the server reports, not the one requested, decides replace versus
                    // append, and the next page is derived from it: a response for page 3 with
                    // items appends them and sets the next page to 4.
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
}
