/*
 * Shows a two-column grid of exercise books, loaded page by page for a category id that ConfigUtil
 * remembers. The right image toggles a category chooser and fetches the category list if none is
 * cached; picking a category saves the id, clears the grid and reloads from page 1. getData sends
 * page 1 to replaceAll and later pages to addAll, and moves the page counter forward. Tapping a
 * book opens BooksExerciseListActivity with its id under "BOOK_ID", and the second right image
 * opens the search screen.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.BooksCategoryTwoAdapter;
import com.zaldatra.wskj.commodity.adapter.BooksListAdapter;
import com.zaldatra.wskj.commodity.bean.BookCatBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.commodity.view.CategoryChooseView;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 教材练习
 */

public class BooksExerciseActivity extends CCRecyclerViewActivity {
    @BindView(R.id.categoryChooseView)
    CategoryChooseView mCategoryChooseView;

    /**
     * Cached category tree; it stays null until getChooseTypeData succeeds, and a non-empty cache
     * lets showChooseType open without another request.
     */
    private BookCatBean mBookCatBean;
    /**
     * Null means no category filter; read from ConfigUtil at creation and written back on each
     * selection.
     */
    private String mCatId;

    private BooksListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCatId = ConfigUtil.getChooseBookExerciseCatId();
        setTitle("教材练习");
        setTitleLineVisible(View.VISIBLE);
        setImgRightVisible(View.VISIBLE, R.mipmap.icon_select_type);

        setImgRightTwoVisible(View.VISIBLE, R.mipmap.icon_answering_search);

        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        int space = DensityUtil.dip2px(this, 12.0F);
        // Uses the same 12dp spacing that the image-width calculation below subtracts.
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(2, space, true, true));
        // Width of one image: screen width minus three 12dp gaps (both edges and the middle),
        // halved. E.g. 1080px wide at 3x density gives 12dp = 36px and (1080 - 108) / 2 = 486px.
        int imageWidth = (ScreenUtils.getWidth(this) - DensityUtil.dip2px(this, 12.0F) * 3) / 2;
        // Passes null as the initial list; items arrive later through replaceAll or addAll in
        // getData.
        mAdapter = new BooksListAdapter(this, null, imageWidth);
        getRecyclerView().setAdapter(mAdapter);
        // Must come after mAdapter is created, because addListener registers an item listener on
        // it.
        addListener();
        getData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void clickImgRightTwo() {
        super.clickImgRightTwo();
        // Closes the chooser before leaving, so it isn't still open when the user returns.
        mCategoryChooseView.setShow(false);
        skip(BooksExerciseSearchActivity.class, false);
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        showChooseType();
    }

    @Override
    public boolean setBackLast() {
        return true;
    }

    @Override
    public void backLast() {
        // Back first closes an open chooser instead of leaving the screen.
        if (mCategoryChooseView != null && mCategoryChooseView.isShow()) {
            mCategoryChooseView.setShow(false);
        } else {
            finish();
        }
    }

    /**
     * Toggles the chooser. Opening needs cached categories; without them it fetches them, and on
     * success getChooseTypeData calls back here, where the filled cache now takes the opening
     * branch.
     */
    private void showChooseType() {
        if (mCategoryChooseView.isShow()) {
            mCategoryChooseView.setShow(false);
        } else {
            if (mBookCatBean != null && mBookCatBean.cats != null && mBookCatBean.cats.size() > 0) {
                mCategoryChooseView.setData(mBookCatBean, mCatId);
                mCategoryChooseView.setShow(true);
            } else {
                getChooseTypeData();
            }
        }
    }

    private void addListener() {
        mCategoryChooseView.setBooksCateListener(new BooksCategoryTwoAdapter.BooksCateListener() {

            @Override
            public void select(BookCatDetailBean bookCatDetailBean) {
                mCategoryChooseView.setShow(false);
                // A null selection clears the filter, and that null is also what gets saved.
                if (bookCatDetailBean == null) {
                    mCatId = null;
                } else {
                    mCatId = bookCatDetailBean.cat_id;
                }
                // Old items are cleared at once, so the previous category's books aren't shown
                // while page 1 loads.
                mAdapter.clear();
                ConfigUtil.setChooseBookExerciseCatId(mCatId);
                updateAllDate();
            }

        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The position indexes the adapter's current items, which getData keeps in page
                // order.
                BooksListBean.BookBean book = mAdapter.getItem(position);
                String bookId = book.book_id;
                skip("BOOK_ID", bookId, BooksExerciseListActivity.class, false);
            }
        });
    }

    private void updateAllDate() {
        // Resets paging so the next response is requested as page 1 and replaces the list.
        setDataType(0);
        setPage(1);
        getData();
    }


    @Override
    public void getData() {
        showLoading();
        BooksRequest.getBookExercisesList(mCatId, null, getPage(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean bean) {
                dismissLoading(null);
                // Only a non-empty list moves paging forward. Page 1 replaces the items, hides the
                // empty view and scrolls to the top; a later page appends. E.g. a response for
                // page 2 appends and sets the next request to page 3.
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    if (bean.page == 1) {
                        mAdapter.replaceAll(bean.list);
                        setEmptyDefault(0);
                        getRecyclerView().scrollToPosition(0);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    setPage(bean.page + 1);
                } else {
                    // An empty later page just stops paging and leaves the loaded items; a null
                    // bean or an empty first page shows empty state 1.
                    if (bean == null || bean.page == 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // Error and no-network responses set empty states 3 and 2 respectively, whatever
                // page was being loaded.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    private void getChooseTypeData() {
        showLoading();
        BooksRequest.getBooksCats(new OnHttpServiceListener<BookCatBean>() {
            @Override
            public void result(BookCatBean bean) {
                dismissLoading(null);
                // Only a non-empty category list is cached; the following showChooseType call then
                // opens the chooser unless it is already showing.
                if (bean != null && bean.cats != null && bean.cats.size() > 0) {
                    mBookCatBean = bean;
                    showChooseType();
                } else {
                    toast("暂无类别");
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_books_exercise;
    }
}
