/*
 * Lists the items for one wk_id and plays or opens the one the user taps. onCreate reads the
 * title, wk_id and QR code string from the intent, sets up the list and the floating entry, then
 * calls getData. getData fetches through BookScanRequest.getBookWks and fills the adapter. clickWk
 * chooses between an in-screen video dialog and a web page. The latest VideoDialogUtil is kept so
 * onResume and onStop can forward lifecycle calls to it while it is shown.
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
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.commodity.bean.WKSBean;
import com.zaldatra.wskj.function.bookscan.adapter.BookScanVideoAdapter;
import com.zaldatra.wskj.function.bookscan.request.BookScanRequest;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 扫码 - 图书微课视频列表（wk_id）
 */
public class BookScanVideoActivity extends CCRecyclerViewActivity {

    private String mWkId;
    private String mQRCode;
    private BookScanVideoAdapter mAdapter;
    private VideoDialogUtil mVideoDialogUtil;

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
        // One request returns the whole list, so paging is switched off.
        setLoadMore(false);
        setTitle(getIntent().getStringExtra("title"));
        mWkId = getIntent().getStringExtra("wk_id");
        mQRCode = getIntent().getStringExtra("KEY_BOOK_SCAN_QRCODE");
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10),
                DensityUtil.dp2px(this, 15), true, true));
        // Starts empty; getData fills it with replaceAll.
        mAdapter = new BookScanVideoAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                clickWk(mAdapter.getItem(position));
            }
        });
        DragView dragView = (DragView) findViewById(R.id.dragView);
        // 有二维码时才显示客服入口
        if (!TextUtils.isEmpty(mQRCode)) {
            dragView.setVisibility(View.VISIBLE);
        } else {
            dragView.setVisibility(View.GONE);
        }
        // Set even when the entry is hidden; it passes the current mQRCode along.
        dragView.setOnClickCallback(new DragView.OnClickCallback() {
            @Override
            public void onClick(View view) {
                BookScanCustomerActivity.skipToCurrent(BookScanVideoActivity.this, mQRCode);
            }
        });
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        BookScanRequest.getBookWks(mWkId, new OnHttpServiceListener<BookDetailBean>() {
            @Override
            public void result(BookDetailBean bookDetailBean) {
                dismissLoading(null);
                // Only a non-null, non-empty wks list counts as data and gets empty state 0. A
                // null bean or an empty list gives state 1, a failed request gives 3 and no
                // network gives 2.
                if (bookDetailBean != null && bookDetailBean.wks != null && bookDetailBean.wks.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bookDetailBean.wks);
                } else {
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
     * 有avid时按视频id播放，mp4地址直接播放，其它地址用网页打开
     */
    private void clickWk(WKSBean item) {
        if (item == null) {
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        // URL precedence is video_url, then video, then url. For example, an empty video_url and a
        // video of "a.mp4" yields "a.mp4".
        String url = !TextUtils.isEmpty(item.video_url) ? item.video_url : (!TextUtils.isEmpty(item.video) ? item.video : item.url);
        // avid wins over any URL. Otherwise a URL ending in .mp4, or any URL whose suffix is mp4
        // in any case, plays in the dialog: url "p.html" with suffix "MP4" still opens the video
        // dialog.
        if (!TextUtils.isEmpty(item.avid)) {
            // Each tap replaces mVideoDialogUtil, so only the latest dialog receives the lifecycle
            // forwarding below.
            mVideoDialogUtil = new VideoDialogUtil(this, this, item.avid, null, item.wkname);
            mVideoDialogUtil.show();
        } else if (!TextUtils.isEmpty(url) && (url.toLowerCase().endsWith(".mp4") || "mp4".equalsIgnoreCase(item.suffix))) {
            mVideoDialogUtil = new VideoDialogUtil(this, this, null, url, item.wkname);
            mVideoDialogUtil.show();
        } else if (!TextUtils.isEmpty(item.appurl) || !TextUtils.isEmpty(url)) {
            BQActivitySkipUtil.skip(this, new String[]{"url", "title"},
                    new Serializable[]{!TextUtils.isEmpty(item.appurl) ? item.appurl : url, item.wkname},
                    ActionUrlActivity.class);
        } else {
            ToastUtil.showLong(this, "更新中，敬请期待。");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded only while the dialog is showing, so a dismissed dialog receives no resume
        // call.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            // Same condition as in onResume: a dialog that is no longer showing receives no stop
            // call.
            mVideoDialogUtil.onStop();
        }
    }

    /**
     * 键名与onCreate中读取的一致，qrcode为空时不显示客服入口
     */
    public static void skipToCuurent(BaseActivity activity, String title, String wkId, String qrcode) {
        // Keys and values are parallel arrays matched by index.
        BQActivitySkipUtil.skip(activity, new String[]{"title", "wk_id", "KEY_BOOK_SCAN_QRCODE"},
                new Serializable[]{title, wkId, qrcode}, BookScanVideoActivity.class);
    }
}
