/*
 * Shows a searchable, paged list of books in which the user ticks books and sets quantities, with
 * the ticked books listed again in a panel above. mSelectedList is the shared state: it starts
 * from the JSON "select" extra, grows or shrinks through the selection callbacks of both adapters,
 * and is copied onto every page that getData loads. A change to a quantity or tick in either
 * adapter is copied to the row with the same book_id in the other adapter. Saving, either with the
 * save button or by going back with no keyword, returns the list as JSON under "select" with
 * RESULT_OK.
 */
package com.zaldatra.wskj.commodity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.adapter.ApplyBookChooseAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请选书
 */
public class ApplyBookChooseActivity extends CCSearchNoTitleActivity {

    @BindView(R.id.llSeleted)
    LinearLayout mLlSeleted;
    @BindView(R.id.recyclerViewSeleted)
    RecyclerView mRecyclerViewSeleted;
    @BindView(R.id.tvExpand)
    TextView mTvExpand;
    @BindView(R.id.llSelect)
    LinearLayout mLlSelect;
    @BindView(R.id.tvSave)
    TextView mTvSave;

    /**
     * Holds the paged search results.
     */
    private ApplyBookChooseAdapter mAdapter;
    /**
     * Holds the selected books; its display mode is set together with mSelectedList through
     * setShowEnum.
     */
    private ApplyBookChooseAdapter mSelectAdapter;
    /**
     * Starts collapsed. The expand toggle flips it, and showSelected resets it to close whenever
     * three or fewer books are selected.
     */
    private ApplyBookChooseAdapter.ShowEnum mShowEnum = ApplyBookChooseAdapter.ShowEnum.close;
    /**
     * Not null once onCreate has run. Entries are matched to search rows only by book_id.
     */
    private List<BooksListBean.BookBean> mSelectedList;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void kekwordClear() {
        super.kekwordClear();
        updateDataAll();
    }

    /**
     * Page 1 replaces the list and later pages are appended. The next page is stored as bean.page
     * + 1. setEmptyDefault gets 0 for a filled first page, 1 for an empty first page, 3 on error
     * and 2 without a network.
     */
    @Override
    public void getData() {
        showLoading();
        BooksRequest.getBooksList(null, getKeyWord(), getPage(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean bean) {
                dismissLoading(null);
                // An empty or null list on a later page leaves the rows and the page number as
                // they are, so the next load asks for the same page again.
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    // Stamps the selection on the rows before they reach the adapter. For example,
                    // a book already chosen with select_num 3 shows up ticked with 3 on whatever
                    // page it appears.
                    updateDataSelectState(bean.list);
                    if (bean.page == 1) {
                        mAdapter.replaceAll(bean.list);
                        setEmptyDefault(0);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    setPage(bean.page + 1);
                } else {
                    if (bean != null && bean.page == 1) {
                        setEmptyDefault(1);
                    }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditHint("请输入书名丨作者丨ISBN");

        // The caller passes the current selection as a JSON array string, which fastjson parses
        // into BookBean objects. An absent or empty extra leaves an empty list.
        String select = getIntent().getStringExtra("select");
        if (!TextUtils.isEmpty(select)) {
            mSelectedList = JSONObject.parseArray(select, BooksListBean.BookBean.class);
        }
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<>();
        }

        mAdapter = new ApplyBookChooseAdapter(this, null,
                ApplyBookChooseAdapter.ShowEnum.none,
                new ApplyBookChooseAdapter.BookChooseListener() {
                    @Override
                    public void toast(String msg) {
                        ApplyBookChooseActivity.this.toast(msg);
                    }

                    @Override
                    public void selectStateChange(int pos, BooksListBean.BookBean book) {
                        // The adapter has already set the book's select_state: a value of 1 adds
                        // the book to the front of mSelectedList, anything else removes it by
                        // book_id.
                        updateSelectedBook(book);
                        showSelected();
                    }

                    @Override
                    public void changeItemNum(int pos, BooksListBean.BookBean book) {
                        // A quantity changes the selection only when the book is ticked. Only the
                        // first entry with that book_id is updated. The row is refreshed only if
                        // its index is within the selected adapter's count, which the code checks
                        // separately from the list size.
                        if (book.select_state == 1) {
                            for (int i = 0; i < mSelectedList.size(); i++) {
                                if (mSelectedList.get(i).book_id.equals(book.book_id)) {
                                    mSelectedList.get(i).select_num = book.select_num;
                                    if (i < mSelectAdapter.getCount()) {
                                        mSelectAdapter.notifyItemChanged(i);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
        (mSelectAdapter = new ApplyBookChooseAdapter(this, null,
                mShowEnum,
                new ApplyBookChooseAdapter.BookChooseListener() {
                    @Override
                    public void toast(String msg) {
                        ApplyBookChooseActivity.this.toast(msg);
                    }

                    @Override
                    public void selectStateChange(int pos, BooksListBean.BookBean book) {
                        updateSelectedBook(book);
                        // Unticking a book in the panel also updates the matching search row,
                        // because that row is a separate item in the other adapter.
                        updateDataSelectState(book);
                        showSelected();
                    }

                    @Override
                    public void changeItemNum(int pos, BooksListBean.BookBean book) {
                        // Copies the new quantity to the first search row with the same book_id.
                        // Books outside the loaded pages are skipped.
                        for (int i = 0; i < mAdapter.getCount(); i++) {
                            if (mAdapter.getItem(i).book_id.equals(book.book_id)) {
                                mAdapter.getItem(i).select_num = book.select_num;
                                mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                })).setShowEnum(mShowEnum, mSelectedList);
        setAdapter(mAdapter);

        mRecyclerViewSeleted.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSeleted.setAdapter(mSelectAdapter);
        mRecyclerViewSeleted.setNestedScrollingEnabled(false);
        getRecyclerView().setNestedScrollingEnabled(false);
        // Runs before updateDataAll, so the panel already reflects the incoming selection before
        // the search list is filled.
        showSelected();
        updateDataAll();
        // Toggles between close and expand, swaps the label and the arrow icon, and passes the new
        // mode along with the current list to the panel adapter.
        mTvExpand.setOnClickListener(v -> {
            Drawable drawable;
            String title;
            if (mShowEnum == ApplyBookChooseAdapter.ShowEnum.close) {
                mShowEnum = ApplyBookChooseAdapter.ShowEnum.expand;
                drawable = getResources().getDrawable(R.mipmap.icon_bq_arrow_up);
                title = "收起";
            } else {
                mShowEnum = ApplyBookChooseAdapter.ShowEnum.close;
                drawable = getResources().getDrawable(R.mipmap.icon_bq_arrow_down);
                title = "展开";
            }
            mTvExpand.setText(title);
            mTvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable, null, null, null);
            mSelectAdapter.setShowEnum(mShowEnum, mSelectedList);
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChoose();
            }
        });
    }

    @Override
    public boolean backLast() {
        // Back first clears a non-empty search keyword. Only with an empty keyword does it save
        // and return the selection. Both paths return true.
        if (!TextUtils.isEmpty(getKeyWord())){
            setEditText("");
        }else {
            saveChoose();
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_book_choose;
    }

    private void showSelected() {
        int size = mSelectedList.size();
        // With three or fewer books, the panel is forced back to collapsed and the toggle is
        // hidden. For example, going from 5 selected books down to 3 while expanded resets the
        // mode to close. With more than three, the toggle shows and the current mode is kept.
        if (size <= 3) {
            mShowEnum = ApplyBookChooseAdapter.ShowEnum.close;
            mSelectAdapter.setShowEnum(mShowEnum, mSelectedList);
            mTvExpand.setText("展开");
            mTvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.icon_bq_arrow_down), null, null, null);
        }
        if (size <= 0) {
            mLlSeleted.setVisibility(View.GONE);
        } else {
            mLlSeleted.setVisibility(View.VISIBLE);
            if (size > 3) {
                mTvExpand.setVisibility(View.VISIBLE);
            } else {
                mTvExpand.setVisibility(View.GONE);
            }
        }
    }

    private void saveChoose() {
        Intent intent = new Intent();
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<>();
        }
        // Writes the list with Gson under the same "select" key that onCreate reads with fastjson,
        // so the caller can feed the result straight back into skipToCurrent.
        intent.putExtra("select", new Gson().toJson(mSelectedList));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 更新已选书
     */
    private void updateSelectedBook(BooksListBean.BookBean book) {
        if (book.select_state == 1) {
            // A newly ticked book is placed at index 0, so the latest selection is listed first in
            // the panel.
            mSelectedList.add(0, book);
            mSelectAdapter.setShowEnum(mShowEnum, mSelectedList);
        } else {
            // Rebuilds the list without any entry that has the given book_id. The same
            // mSelectedList object is then refilled in place rather than replaced.
            List<BooksListBean.BookBean> list = new ArrayList<>();
            for (BooksListBean.BookBean bookBean : mSelectedList) {
                if (!book.book_id.equals(bookBean.book_id)) {
                    list.add(bookBean);
                }
            }
            mSelectedList.clear();
            mSelectedList.addAll(list);
            mSelectAdapter.setShowEnum(mShowEnum, mSelectedList);
        }
    }

    /**
     * 更新全部数据选中状态
     */
    private void updateDataSelectState(BooksListBean.BookBean book) {
        // Finds the first search row with the same book_id and copies its tick and quantity, then
        // refreshes only that row.
        if (mAdapter.getCount() > 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                BooksListBean.BookBean b = mAdapter.getItem(i);
                if (b.book_id.equals(book.book_id)) {
                    b.select_state = book.select_state;
                    b.select_num = book.select_num;
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 更新数据列表选中状态
     */
    private void updateDataSelectState(List<BooksListBean.BookBean> list) {
        // For each incoming book, copies the tick and quantity from the selected entry with the
        // same book_id. The work is page size times selection size. With no selection the list is
        // left unchanged.
        if (mSelectedList != null && mSelectedList.size() > 0) {
            if (list != null && list.size() > 0) {
                for (BooksListBean.BookBean bean : list) {
                    for (BooksListBean.BookBean bookBean : mSelectedList) {
                        if (bookBean.book_id.equals(bean.book_id)) {
                            bean.select_state = bookBean.select_state;
                            bean.select_num = bookBean.select_num;
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the chooser for a result, with the current selection as JSON under "select". A null
     * list is sent as an empty JSON array, and code is the request code passed on to
     * skipForResult.
     */
    public static void skipToCurrent(BaseActivity activity, int code, List<BooksListBean.BookBean> bookBeans) {
        String[] names = new String[]{"select"};
        if (bookBeans == null) {
            bookBeans = new ArrayList<>();
        }
        Serializable[] datas = new Serializable[]{new Gson().toJson(bookBeans)};

        activity.skipForResult(names, datas, ApplyBookChooseActivity.class, code);
    }

}
