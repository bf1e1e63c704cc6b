/*
 * Lists the teacher's books in pages, each row offering delete, a code/share page, statistics and
 * assigning work through BookWorkAdapter callbacks. getData requests page getPage(): response page
 * 1 or less replaces the rows, later pages are appended, and the next page becomes response page +
 * 1. An empty response leaves one null row, turns off refresh and load-more, and hides the scan
 * button. The list load is triggered from the FirstTipDialog dismiss callback, and scan results
 * come back through onActivityResult.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.adapter.BookWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookTotalBean;
import com.zaldatra.wskj.function.book_work.dialog.FirstTipDialog;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图书作业
 */
public class BookWorkListActivity extends CCRecyclerViewActivity implements BookWorkAdapter.OnBookWorkListener {
    /**
     * Filled by BookWorkListActivity_ViewBinding from the layout returned by getLayoutId.
     */
    @BindView(R.id.imgScan)
    ImageView mImgScan;

    private BookWorkAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_work_list;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("图书作业");
        setTitleLineVisible(View.VISIBLE);

        int space = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        mAdapter = new BookWorkAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        // The dismiss callback of this dialog is what calls reloadData from onCreate.
        FirstTipDialog.showFirstTipDialog(this, "SP_KEY_BOOK_WORK_FIRST", R.mipmap.icon_book_work_first_tip, new FirstTipDialog.OnDialogListener() {
            @Override
            public void dismiss() {
                reloadData();
            }
        });

        mImgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanORCode();
            }
        });

        // Adds the customer-service view onto the content view.
        CustomServiceUtil.addServiceView(this, getContentView());
    }

    @Override
    public void getData() {
        showLoading();
        BookWorkRequest.getBookList(getPage(), new OnHttpServiceListener<BookTotalBean>() {
            @Override
            public void result(BookTotalBean bookTotalBean) {
                dismissLoading(null);
                setEmptyDefault(0);
                // A null response or a count below 1 takes the empty branch.
                if (bookTotalBean == null || bookTotalBean.count < 1) {
                    setRefresh(false);
                    setLoadMore(false);

                    // The title reads 布置作业 with no books and switches back to 图书作业 once books
                    // load.
                    setTitle("布置作业");

                    List<BookTotalBean.BookBean> list = new ArrayList<>();
                    // The list holds one null element in place of a book.
                    list.add(null);
                    mAdapter.replaceAll(list);
                    mImgScan.setVisibility(View.GONE);
                } else {
                    setRefresh(true);
                    setLoadMore(true);

                    setTitle("图书作业");

                    // Example: response page 1 replaces the rows and sets the next page to 2; page
                    // 2 appends and sets it to 3.
                    if (bookTotalBean.page <= 1) {
                        mAdapter.replaceAll(bookTotalBean.list);
                    } else {
                        mAdapter.addAll(bookTotalBean.list);
                    }

                    setPage(bookTotalBean.page + 1);
                    mImgScan.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
                setEmptyDefault(3);
                // The scan button is hidden on any failure and shown again only after a load that
                // has books.
                mImgScan.setVisibility(View.GONE);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
                setEmptyDefault(2);
                mImgScan.setVisibility(View.GONE);
            }
        });
    }

    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, BookWorkListActivity.class);
    }

    @Override
    public void scanORCode() {
        if (UsesPermissionUtil.requestPermissoonCamara()) {
            ScanUtils.skipScan(this);
        }
    }

    @Override
    public void deleteBook(BookTotalBean.BookBean bean, int position) {
        deleteBookTip(bean, position);
    }

    private void deleteBookTip(BookTotalBean.BookBean bean, int position) {
        // The positive button is labelled 取消 and has no listener; the negative button, labelled
        // 确定, starts the delete.
        new DialogFactory.TipDialogBuilder(this)
                .message("确认删除？")
                .message1TxtColorRes(R.color.title_one)
                .message1TxtSize(17)
                .message2("本书作业与学生作业记录将全部被清空")
                .message2TxtColorRes(R.color.title_one)
                .message2TxtSize(14)
                .positiveButtonTxtColor(R.color.white)
                .positiveButtonBgRes(R.drawable.shape_dialog_positive_button_bg)
                .positiveButton("取消", null)
                .negativeButtonTxtColor(R.color.title_one)
                .negativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteBookRequest(bean, position);
                    }
                }).build().create(true).show();
    }

    private void deleteBookRequest(BookTotalBean.BookBean bean, int position) {
        setDataType(0);
        showLoading();
        BookWorkRequest.deleteTaskBook(bean.book_id, bean.hw_id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                // After success the list reload waits 1000 ms; on error or no network the list is
                // left unchanged.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        reloadData();
                    }
                }, 1000);
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
            }
        });
    }

    @Override
    public void skipToWorkORCode(BookTotalBean.BookBean bean, int position) {
        // Opens ActionUrlActivity with the book's page URL and share data, with the service flag
        // false.
        skip(new String[]{"url", "share", "service"},
                new Serializable[]{bean.h5_urL, bean.share, false},
                ActionUrlActivity.class, false);
    }

    @Override
    public void skipToStatistical(BookTotalBean.BookBean bean, int position) {
        StatisticalResultsActivity.skipToCurrent(this, bean.book_id, bean.hw_id);
    }

    @Override
    public void assignWork(BookTotalBean.BookBean bean, int position) {
        WorkListActivity.skipToCurent(this, bean.book_id, bean.hw_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh result code reloads the list. Any other result goes to ScanUtils.
        if (resultCode == ScanUtils.RESULT_CODE_REFRESH) {
            reloadData();
        } else {
            ScanUtils.activityForResult(this, requestCode, resultCode, data);
        }
    }
}
