/*
 * Shows hot books in two sections filled by one request: book suits in a vertical list and single
 * books in a two-column grid. Both adapters call back into this activity through
 * HotBookListListener to open the detail screen or add a book to the cart.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.BookRecommandListAdapter;
import com.zaldatra.wskj.adapter.HotBookListCoverAdapter;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.bean.HotBookListBean;
import com.zaldatra.wskj.impl.HotBookListListener;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

public class HotBookListActivity extends BaseActivity implements HotBookListListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerViewCover)
    RecyclerView mRecyclerViewCover;
    @BindView(R.id.recyclerViewSingle)
    RecyclerView mRecyclerViewSingle;

    private HotBookListCoverAdapter mCoverAdapter;
    private BookRecommandListAdapter mSingleAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_book_list);
        ButterKnife.bind(this);

        mTvTitle.setText("热门图书");
        mCustomDialogUtil = new CustomDialogUtil();
        mRecyclerViewCover.setLayoutManager(new LinearLayoutManager(this));
        // 16 dp spacing is converted to pixels for the current screen density.
        mRecyclerViewCover.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 16), DensityUtil.dp2px(this, 16)));
        mRecyclerViewCover.setNestedScrollingEnabled(false);

        mRecyclerViewSingle.setLayoutManager(new GridLayoutManager(this, 2));
        // The span count of 2 given to the decoration must match the grid's 2 columns, or the
        // spacing is computed for the wrong layout.
        mRecyclerViewSingle.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(this, 16), true, false));
        mRecyclerViewSingle.setNestedScrollingEnabled(false);

        // Both adapters start without data and are filled by replaceAll once the request returns.
        mCoverAdapter = new HotBookListCoverAdapter(this, null);
        mCoverAdapter.setListener(this);
        mRecyclerViewCover.setAdapter(mCoverAdapter);
        mSingleAdapter = new BookRecommandListAdapter(this, null);
        mRecyclerViewSingle.setAdapter(mSingleAdapter);
        mSingleAdapter.setListener(this);
        getHotBookData();
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    private void getHotBookData() {
        mCustomDialogUtil.showDialog(this);
        // Sent without parameters; failures only toast, leaving both lists as they were.
        HttpServiceUtil.getDataReturnObject(null, "/getHotBookList", HotBookListBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                mCustomDialogUtil.dismissDialog();
                fillData((HotBookListBean) data);
            }

            @Override
            public void error(String msg) {
                mCustomDialogUtil.dismissDialog();
                toast(msg);
            }

            @Override
            public void notNet(String msg) {
                mCustomDialogUtil.dismissDialog();
                toast(msg);
            }
        });
    }

    private void fillData(HotBookListBean detailBean) {
        // A null result leaves both lists unchanged.
        if (detailBean != null) {
            mCoverAdapter.replaceAll(detailBean.booksuits);
            mSingleAdapter.replaceAll(detailBean.booklist);
        }
    }

    /**
     * A non-empty suit_id opens it as type 1; otherwise book_id is used as type 0, the values
     * HotBookDetailActivity reads as mType. E.g. an empty suit_id and book_id "12" open id "12"
     * with type 0.
     */
    @Override
    public void skipBookDetail(HomepageBean.BookBean book) {
        String id = book.suit_id;
        int type;
        if (TextUtils.isEmpty(id)) {
            id = book.book_id;
            type = 0;
        } else {
            type = 1;
        }
        skip(new String[]{"id", "type", "cat_id"},
                new Serializable[]{id, type, book.cat_id}, HotBookDetailActivity.class, false);
    }

    @Override
    public void addCart(HomepageBean.BookBean book) {
        // Sends the book's code and category; success only toasts, since this screen has no cart
        // badge to refresh.
        mCustomDialogUtil.showDialog(this);
        ShoppingCartRequest.shoppingCartAdd(book.code, book.cat_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                mCustomDialogUtil.dismissDialog();
                toast("添加成功");
            }

            @Override
            public void error(String msg) {
                mCustomDialogUtil.dismissDialog();
                toast(msg);
            }

            @Override
            public void notNet(String msg) {
                mCustomDialogUtil.dismissDialog();
                toast(msg);
            }
        });
    }
}
