/*
 * Lists the items of one tag on a scanned book page, fetched with BookScanRequest.getBookDetail
 * for the book_id and tag_id intent extras. Only the tag_list of the first pageTags entry is
 * shown. Tapping a row picks an action from its type: a video row plays in a VideoDialogUtil when
 * it has an avid, two other types open ActionUrlActivity with the row's URL, share data and QR
 * code, and any other type does nothing. The draggable customer button appears only when a QR code
 * was passed in, and resume and stop are forwarded to a showing video dialog.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.bookscan.adapter.BookScanItemAdapter;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTotalBean;
import com.zaldatra.wskj.function.bookscan.request.BookScanRequest;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class BookScanNewsActivity extends CCRecyclerViewActivity {

    private String mBookId;
    /**
     * Defaults to 0 when the intent has no tag_id.
     */
    private int mTagId;
    private String mQRCode;
    private BookScanItemAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_scan_data;
    }

    @Override
    protected int getBGColor() {
        return R.color.bookscan_color_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoadMore(false);
        // A transparent color lets the pull-to-refresh header blend into the page background.
        setFreshHeaderColor(R.color.transparent);

        setTitle(getIntent().getStringExtra("title"));
        mBookId = getIntent().getStringExtra("book_id");
        mTagId = getIntent().getIntExtra("tag_id", 0);
        mQRCode = getIntent().getStringExtra("KEY_BOOK_SCAN_QRCODE");

        mAdapter = new BookScanItemAdapter(this, null);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10),
                DensityUtil.dp2px(this, 15), true, true));
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The position is looked up in the adapter's current list, which getData replaces
                // on each load.
                HomeDataChildBean bean = mAdapter.getItem(position);
                // 157: video item; 155 and 189: items opened as a web page
                if (bean.type == 157) {
                    // A video row without an avid is ignored, so no empty dialog is opened.
                    if (!TextUtils.isEmpty(bean.getAvid())) {
                        playVideo(bean.getAvid(), bean.getItemTitle());
                    }
                } else if (bean.type == 155
                        || bean.type == 189) {
                    // Keys and values are paired by index. The QR code is passed on to the web
                    // page screen along with the URL and share data.
                    String[] keys = new String[]{"url", "share", "KEY_BOOK_SCAN_QRCODE"};
                    Serializable[] values = new Serializable[]{bean.getRealUrl(), bean.getShareBean(), mQRCode};
                    BQActivitySkipUtil.skip(BookScanNewsActivity.this, keys, values, ActionUrlActivity.class);
                }
            }
        });
        DragView dragView = (DragView) findViewById(R.id.dragView);
        // The customer entry is only shown when a QR code was passed in
        if (!TextUtils.isEmpty(mQRCode)) {
            dragView.setVisibility(View.VISIBLE);
        } else {
            dragView.setVisibility(View.GONE);
        }
        dragView.setOnClickCallback(new DragView.OnClickCallback() {
            @Override
            public void onClick(View view) {
                BookScanCustomerActivity.skipToCurrent(BookScanNewsActivity.this, mQRCode);
            }
        });
        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        BookScanRequest.getBookDetail(mBookId, mTagId, new OnHttpServiceListener<BookScanTotalBean>() {
            @Override
            public void result(BookScanTotalBean totalBean) {
                dismissLoading(null);
                // Empty states: 0 content, 1 no data, 2 no network, 3 error
                if (totalBean != null && totalBean.pageTags != null && totalBean.pageTags.size() > 0
                        && totalBean.pageTags.get(0) != null && totalBean.pageTags.get(0).tag_list != null
                        && totalBean.pageTags.get(0).tag_list.size() > 0) {
                    setEmptyDefault(0);
                    // Only the first tag group is displayed; any later pageTags entries are not
                    // shown.
                    mAdapter.replaceAll(totalBean.pageTags.get(0).tag_list);
                } else setEmptyDefault(1);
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

    public static void skipToCurrent(BaseActivity activity, String title, String book_id, int tag_id, String qrcode) {
        // tag_id travels in the Serializable array as an Integer; onCreate reads it back with
        // getIntExtra and falls back to 0 if it is missing.
        activity.skip(new String[]{"title", "book_id", "tag_id", "KEY_BOOK_SCAN_QRCODE"}, new Serializable[]{title, book_id, tag_id, qrcode}, BookScanNewsActivity.class, false);
    }

    public void playVideo(String avid, String name) {
        // When offline the user gets a long toast and no dialog is created.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        // 使用播放功能
        mVideoDialogUtil = new VideoDialogUtil(BookScanNewsActivity.this, BookScanNewsActivity.this, avid, null, name);
        mVideoDialogUtil.show();
    }

    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded only while the dialog is on screen.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }
}
