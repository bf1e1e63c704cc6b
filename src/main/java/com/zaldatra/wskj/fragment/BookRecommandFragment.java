/*
 * Shows recommended books in a two-column grid and handles the adapter's callbacks as
 * HotBookListListener. Data from setData is kept in mData. It is pushed to the adapter at once if
 * the adapter exists, or by initViewsAndEvents when the adapter is built. A tap opens
 * HotBookDetailActivity with the book's ids. The add action posts the book to the shopping cart,
 * shows a progress dialog until the request answers, and tells the cart listener on success.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.HotBookDetailActivity;
import com.zaldatra.wskj.adapter.BookRecommandListAdapter;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.impl.HotBookListListener;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍推荐页碎片
 **/
public class BookRecommandFragment extends BaseFragment implements HotBookListListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BookRecommandListAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Last list given to setData. It stays null until setData runs, and then null is what the new
     * adapter receives.
     */
    private List<HomepageBean.BookBean> mData;
    /**
     * True when setData has already pushed data into a live adapter. initViewsAndEvents makes a
     * new, empty adapter, so it clears this and fills the new adapter from mData.
     */
    private boolean mHasAssign;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_book_recommand;
    }

    /**
     * Optional; addCart notifies it only when it has been set.
     */
    private ShoppingMallFragment.CartNumListener mListner;

    /**
     * Can be called before the view exists: the list is stored and applied when initViewsAndEvents
     * creates the adapter.
     */
    public void setData(List<HomepageBean.BookBean> data) {
        mData = data;
        mHasAssign = false;
        if (mAdapter != null) {
            mHasAssign = true;
            mAdapter.replaceAll(data);
        }
    }

    /**
     * Returns this so it can be chained where the fragment is created.
     */
    public BookRecommandFragment setCartNumListener(ShoppingMallFragment.CartNumListener listener) {
        mListner = listener;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        ButterKnife.bind(this, rootView);
        mCustomDialogUtil = new CustomDialogUtil();
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(manager);
        // Two columns with a 16 dp gap converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(mContext, 16), true));
        mAdapter = new BookRecommandListAdapter(mContext, null);
        mHasAssign = false;
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);

        if (!mHasAssign) {
            mAdapter.replaceAll(mData);
        }
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public void skipBookDetail(HomepageBean.BookBean book) {
        // cat_id 4 maps to type 0 and every other category to 1; for example, cat_id 7 gives type
        // 1.
        int type = 1;
        if (book.cat_id == 4) {
            type = 0;
        }
        // Keys and values pair by position: id carries goods_id, then type and cat_id.
        skip(new String[]{"id", "type", "cat_id"}, new Serializable[]{book.goods_id, type, book.cat_id}, HotBookDetailActivity.class, false);
    }

    @Override
    public void addCart(HomepageBean.BookBean book) {
        // Each of the three callbacks dismisses this dialog, so every outcome takes it off screen.
        mCustomDialogUtil.showDialog(mContext);
        ShoppingCartRequest.shoppingCartAdd(book.code, book.cat_id, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                mCustomDialogUtil.dismissDialog();
                toast("添加成功");
                if (mListner != null) {
                    // Each successful add reports one more item to the cart listener.
                    mListner.addCart(1);
                }
            }

            @Override
            public void error(String tip) {
                mCustomDialogUtil.dismissDialog();
                toast(tip);
            }

            @Override
            public void notNet(String tip) {
                mCustomDialogUtil.dismissDialog();
                toast(tip);
            }
        });
    }
}
