/*
 * Lists the teacher's scanned task books, filtered by the search keyword, and lets a book be
 * opened, deleted after confirmation, or added by QR scan. Paging is turned off, so each getData
 * call fetches the whole list for the current keyword and replaces the adapter contents. Deletion
 * runs through deleteItem, which asks for confirmation, and then deleteTaskBook, which calls the
 * server and reloads the list a second after success. The adapter reports taps back through the
 * OnItemClickListener interface this fragment implements.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.fragment.BaseSearchRecycleViewFragment;
import com.zaldatra.wskj.function.book_work.activity.BookWorkIndexActivity;
import com.zaldatra.wskj.function.book_work.bean.BookWorkIndexBean;
import com.zaldatra.wskj.function.book_work.bean.ChooseBookBean;
import com.zaldatra.wskj.function.revisiontwo.adapter.TeacherTextBookListAdapter;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.function.revisiontwo.request.TextBookRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherTextBookListFragment extends BaseSearchRecycleViewFragment implements TeacherTextBookListAdapter.OnItemClickListener {

    private TeacherTextBookListAdapter mAdapter;

    @Override
    protected void lazyLoadGetDataMore(boolean load) {
        super.lazyLoadGetDataMore(load);
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            // First load uses updateDataAll rather than refreshData, and only while the adapter
            // holds no items.
            updateDataAll();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Loading more is disabled; getData sends no page number, so one request returns the full
        // list.
        setLoadMore(false);
        setSearchHint("请输入图书名称/ISBN/主编，检索已扫码图书");
        final int dp12 = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(dp12, dp12, false, true));
        mAdapter = new TeacherTextBookListAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();
        TextBookRequest.getTaskBookList(getKeyword(), new OnHttpServiceListener<BookWorkIndexBean>() {
            @Override
            public void result(BookWorkIndexBean bookWorkIndexBean) {
                dismissLoading(null);
                List<ChooseBookBean> list = new ArrayList<>();
                // When no books come back and no keyword is set, one null entry is added, so the
                // list is not empty and the adapter receives null as an item. For example, no
                // books with an empty keyword gives size 1 and code 0, while no books with keyword
                // "abc" gives size 0 and code 1.
                if (bookWorkIndexBean != null && bookWorkIndexBean.books != null && bookWorkIndexBean.books.size() > 0) {
                    list.addAll(bookWorkIndexBean.books);
                } else if (TextUtils.isEmpty(getKeyword())) {
                    list.add(null);
                }
                // Always replaces the list, even with an empty one, so results from an earlier
                // search are cleared.
                mAdapter.replaceAll(list);
                if (list.size() > 0) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void clickItem(int position, ChooseBookBean item) {
        // Opens the book using its book_id and hw_id.
        BookWorkIndexActivity.skipToCurrent(mContext, item.book_id, item.hw_id, false);
    }

    @Override
    public void deleteItem(int position, final ChooseBookBean item) {
        // The book is deleted only when the dialog reports confirm; cancel leaves it unchanged.
        WarnDialog.showWarnDialog(mContext, "确认删除?", "取消", "确认", new WarnDialog.OnWarnListener() {
            @Override
            public void click(boolean isConfirm) {
                if (isConfirm) {
                    deleteTaskBook(item);
                }
            }
        });
    }

    @Override
    public void scanORCode() {
        ScanUtils.skipQrcodeScan(getActivity());
    }

    private void deleteTaskBook(final ChooseBookBean bean) {
        setDataType(0);
        showLoading();
        // The request is identified by hw_id, the same id that clickItem passes when opening the
        // book.
        TextBookRequest.deleteTaskBook(bean.hw_id, new OnHttpServiceListener() {
            @Override
            public void result(Object s) {
                // On success the success message is shown through dismissLoading, and the list
                // reloads after a 1000 ms delay.
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        updateDataAll();
                    }
                }, 1000);

            }

            @Override
            public void error(String errorMsg) {
                // On failure only the message is shown; the list keeps the book until the next
                // load.
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });


    }

}
