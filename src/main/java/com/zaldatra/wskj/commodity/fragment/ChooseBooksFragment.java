/*
 * Shows a paged list of books filtered by one category, under a toolbar with a category picker,
 * search and a cart badge. The chosen category id and name start from values held by ConfigUtil
 * and are written back there once a request for that category returns books. The picker is filled
 * from a separately fetched category list cached in mBookCatBean, which getData drops on every
 * page 1 request, so the next opening of the picker fetches it again. Picking a category, or a
 * call to updateDataAndCatId, updates the label and calls updateDataAll, and onResume refreshes
 * the cart badge.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.activity.BQShoppingCartActivity;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.BooksSearchListActivity;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.adapter.BooksCategoryTwoAdapter;
import com.zaldatra.wskj.commodity.bean.BookCatBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.commodity.view.CategoryChooseView;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import me.grantland.widget.AutofitTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: （选书）
 */
public class ChooseBooksFragment extends CCRecyclerViewFragment implements View.OnClickListener {

    private BooksAdapter mAdapter;
    /**
     * Category list from the last successful getBooksCats response; null until fetched, and reset
     * to null whenever getData requests page 1.
     */
    private BookCatBean mBookCatBean;

    /**
     * Current category filter passed to getBooksList; choosing the empty selection in the picker
     * sets it to null, and the label then shows the default text.
     */
    private String mCatId;
    private String mCatName;

    private ImageView mImgSelectType;
    private TextView mTvTitle;
    private ImageView mImgSearch;

    private ImageView mImgCart;
    private View mViewTitleLine;
    private CategoryChooseView mCategoryChooseView;

    private View mViewStatue;
    private AutofitTextView mTvRightNum;
    private TextView mTvType;

    /**
     * Kept so that a visibility set through setViewStatueVisible before the views exist is still
     * applied in initViewsAndEvents.
     */
    private int mViewStatueVisible = View.VISIBLE;

    @Override
    protected void lazyLoadGetDataMore(boolean visibilityToUser) {
        super.lazyLoadGetDataMore(visibilityToUser);
        // Reloads only when the adapter holds no items, so showing the fragment again keeps a list
        // that was already loaded.
        if (mAdapter != null) {
            if (mAdapter.getItemCount() == 0) {
                updateDataAll();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_choose_books;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        mPageIdEnum = PageIdEnum.book_list;
        mCatId = ConfigUtil.getChooseBookCatId();
        mCatName = ConfigUtil.getChooseBookCatName();
        mViewStatue = rootView.findViewById(R.id.viewStatue);
        // The placeholder view takes the status bar height so the toolbar starts below the status
        // bar; its visibility comes from mViewStatueVisible.
        RelativeLayout.LayoutParams layoutParamsStatue = (RelativeLayout.LayoutParams) mViewStatue.getLayoutParams();
        layoutParamsStatue.height = StatusBarUtil.getStatusBarHeight(getActivity());
        mViewStatue.setVisibility(mViewStatueVisible);
        // 12 dp converted for the screen density, e.g. 36 px at density 3, used both horizontally
        // and vertically between items.
        int spacing = DensityUtil.dip2px(mContext, 12);
        SpacesItemDecoration decoration = new SpacesItemDecoration(spacing, spacing, true, true);
        mRecyclerView.addItemDecoration(decoration);
        // The adapter starts with no rows; getData fills it through replaceAll on page 1 and
        // addAll on later pages.
        mAdapter = new BooksAdapter(mContext, null, mPageIdEnum);
        mRecyclerView.setAdapter(mAdapter);
        initViews(rootView);
        addListener();
        // While ConfigUtil's first-choose flag is set, the picker is opened, or its categories are
        // requested, before the first list load.
        if (ConfigUtil.getFirstChooseBook()) {
            showChooseType();
        }
        updateDataAll();
        mViewUrl = "https://app.bookshop.example/getBookTab1V1";
    }

    /**
     * 根据父布局是否显示状态栏高度
     */
    public void setViewStatueVisible(int viewStatueVisible) {
        // The view is null before initViewsAndEvents has run; the stored value covers that case.
        if (mViewStatue != null) {
            mViewStatue.setVisibility(viewStatueVisible);
        }
        mViewStatueVisible = viewStatueVisible;
    }

    /**
     * 更新分类及数据
     */
    public void updateDataAndCatId() {
        // Re-reads the category saved in ConfigUtil and closes the picker before refreshing its
        // data and the list.
        mCatId = ConfigUtil.getChooseBookCatId();
        mCatName = ConfigUtil.getChooseBookCatName();
        mCategoryChooseView.setShow(false);
        if (mBookCatBean != null) {
            if (mBookCatBean.cat != null && mBookCatBean.cat.size() > 0) {
                mCategoryChooseView.setData(mBookCatBean, mCatId);
            }
        }
        if (ConfigUtil.getFirstChooseBook()) {
            showChooseType();
        } else {
            mTvType.setText(TextUtils.isEmpty(mCatName) ? "图书分类" : mCatName);
            updateDataAll();
        }
    }

    public void showChooseTypeDialog() {
        // Guard needed because showChooseType toggles, and calling it while the picker is open
        // would close it.
        if (mCategoryChooseView != null && mCategoryChooseView.isShow()) {
            return;
        }
        showChooseType();
    }

    private void addListener() {
        mCategoryChooseView.setBooksCateListener(new BooksCategoryTwoAdapter.BooksCateListener() {
            @Override
            public void select(BookCatDetailBean bookCatDetailBean) {
                // Runs when a category is picked: the picker closes, the filter and label change,
                // and the list reloads.
                mCategoryChooseView.setShow(false);
                if (bookCatDetailBean == null) {
                    mCatId = null;
                    mCatName = null;
                } else {
                    mCatId = bookCatDetailBean.cat_id;
                    mCatName = bookCatDetailBean.getCatName();
                }
                mTvType.setText(TextUtils.isEmpty(mCatName) ? "图书分类" : mCatName);
                updateDataAll();
            }
        });
        mImgSelectType.setOnClickListener(this);
        mImgCart.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);
        mTvType.setOnClickListener(this);
    }

    private void initViews(View rootView) {
        mCategoryChooseView = rootView.findViewById(R.id.categoryChooseView);
        // The imgBack slot of the shared toolbar is reused for the select-type icon but kept
        // hidden.
        mImgSelectType = rootView.findViewById(R.id.imgBack);
        mImgSelectType.setImageResource(R.mipmap.icon_select_type);
        mImgSelectType.setVisibility(View.GONE);
        mTvTitle = rootView.findViewById(R.id.tvTitle);
        mTvTitle.setText("选书");
        mTvTitle.setVisibility(View.GONE);
        mImgSearch = rootView.findViewById(R.id.imgRightTwo);
        mImgSearch.setImageResource(R.mipmap.icon_answering_search);
        mImgSearch.setVisibility(View.VISIBLE);
        mImgCart = rootView.findViewById(R.id.imgRight);
        mImgCart.setImageResource(R.mipmap.icon_shopping_cart_black);
        mImgCart.setVisibility(View.VISIBLE);
        mViewTitleLine = rootView.findViewById(R.id.viewTitleLine);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mTvRightNum = rootView.findViewById(R.id.tvRightNum);
        mTvType = rootView.findViewById(R.id.tvType);
        mTvType.setText(TextUtils.isEmpty(mCatName) ? "图书分类" : mCatName);
        mTvType.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The picker closes either way; the cart screen opens only when HomeLoginUtils.isLogin
            // reports a logged-in user.
            case R.id.imgRight://  购物车
                mCategoryChooseView.setShow(false);
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(BQShoppingCartActivity.class, false);
                }
                break;
            case R.id.tvType://  分类选择
                showChooseType();
                break;
            case R.id.imgRightTwo://  搜索
                skip(BooksSearchListActivity.class, false);
                mCategoryChooseView.setShow(false);
                break;
        }
    }

    //显示选择分类
    private void showChooseType() {
        // Toggles the picker: an open picker is closed; otherwise cached categories are shown at
        // once, or fetched when none are cached.
        if (mCategoryChooseView.isShow()) {
            mCategoryChooseView.setShow(false);
        } else {
            if (mBookCatBean != null) {
                if (mBookCatBean.cats != null && mBookCatBean.cats.size() > 0) {
                    mCategoryChooseView.setData(mBookCatBean, mCatId);
                    mCategoryChooseView.setShow(true);
                    // Sets ConfigUtil's first-choose flag to true each time the picker opens with
                    // data.
                    ConfigUtil.setFirstChooseBook(true);
                    return;
                }
            }
            //获取图书分类数据
            getChooseTypeData();
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        // A page 1 request clears the cached categories, so the next opening of the picker fetches
        // them again.
        if (getPage() == 1) {
            if (getPage() == 1) {
                //清空分类数据
                mBookCatBean = null;
            }
        }
        BooksRequest.getBooksList(
                mCatId,
                null,
                getPage(),
                new OnHttpServiceListener<BooksListBean>() {
                    @Override
                    public void result(BooksListBean result) {
                        dismissLoading(null);
                        // Only a response that carries at least one book saves the category to
                        // ConfigUtil and changes the list.
                        if (result != null && result.list != null && result.list.size() > 0) {
                            ConfigUtil.setChooseBookCatId(mCatId, mCatName);
                            if (result.page == 1) {
                                // Page 1 replaces the rows and scrolls back to the top; later
                                // pages are appended.
                                mAdapter.replaceAll(result.list);
                                mRecyclerView.scrollToPosition(0);
                                setEmptyDefault(0);
                            } else {
                                mAdapter.addAll(result.list);
                            }
                            // The next request asks for the page after the returned one, e.g. a
                            // response for page 2 sets the page to 3.
                            setPage(result.page + 1);
                        } else {
                            // An empty page after the first leaves both the rows and the page
                            // number unchanged; only an empty first page changes the empty state.
                            if (result != null && result.page == 1) {
                                setEmptyDefault(1);
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // Errors and missing network each pass a different code to
                        // setEmptyDefault, and neither clears the rows already shown.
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
     * 获取图书分类数据
     */
    private void getChooseTypeData() {
        showLoading();
        BooksRequest.getBooksCats(new OnHttpServiceListener<BookCatBean>() {
            @Override
            public void result(BookCatBean result) {
                dismissLoading(null);
                // A non-empty result is cached before showChooseType runs again; an empty result
                // caches nothing and only shows a toast.
                if (result != null && result.cats != null && result.cats.size() > 0) {
                    mBookCatBean = result;
                    showChooseType();
                } else {
                    toast("暂无图书类别");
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

    @Override
    public void onResume() {
        super.onResume();
        getCartNum();
    }

    private void getCartNum() {
        // A logged-out user gets no request, and the badge is hidden.
        if (HomeLoginUtils.isLoginNoSkip()) {
            OrderRequest.getUserCartCount(new OnHttpServiceListener() {
                @Override
                public void result(Object result) {
                    String res = (String) result;
                    int counts = 0;
                    // The count stays 0 when the response is empty or cannot be parsed, which
                    // hides the badge.
                    if (!TextUtils.isEmpty(res)) {
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            counts = jsonObject.optInt("counts");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (counts <= 0) {
                        mTvRightNum.setVisibility(View.GONE);
                    } else {
                        // The badge is capped: a count of 150 shows "99+", while 7 shows "7".
                        if (counts > 99) {
                            mTvRightNum.setText("99+");
                        } else {
                            mTvRightNum.setText(counts + "");
                        }
                        mTvRightNum.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void error(String msg) {
                }

                @Override
                public void notNet(String msg) {
                }
            });
        } else {
            mTvRightNum.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLeaveStatisticsView() {
        // Returns true to the superclass's isLeaveStatisticsView hook.
        return true;
    }
}
