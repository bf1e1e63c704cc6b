/*
 * Shows the files attached to one scanned-book entry as a list, loaded from
 * BookScanRequest.getBookFiles using the df_id and para50_id intent extras. From onCreate until
 * onDestroy the activity is registered with ProfileInstanceBean as a download listener, and it
 * passes progress and completion events to the adapter's updateItem so each row shows its download
 * state. Video rows can open a VideoDialogUtil through playVideo, and the activity forwards its
 * own resume and stop events to that dialog while it is showing. A draggable button opens the
 * customer screen for the QR code that came with the intent.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.bookscan.adapter.BookScanDataAdapter;
import com.zaldatra.wskj.function.bookscan.request.BookScanRequest;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class BookScanDataActivity extends CCRecyclerViewActivity implements ProfileInstanceBean.FileDownloadListener {

    /**
     * Filter ids sent with every getBookFiles call; read once from the intent in onCreate and null
     * when the extra is absent.
     */
    private String mDfId;
    /**
     * QR code of the scanned book; an empty or missing value hides the draggable customer button.
     */
    private String mQRCode;
    private String mPara50Id;

    private BookScanDataAdapter mAdapter;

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
        // Load-more is off, so the list holds only what one getData response returns.
        setLoadMore(false);
        setTitle(getIntent().getStringExtra("title"));
        mDfId = getIntent().getStringExtra("df_id");
        mPara50Id = getIntent().getStringExtra("para50_id");
        mQRCode = getIntent().getStringExtra("KEY_BOOK_SCAN_QRCODE");
        // Spacing values are given in dp and converted to pixels with this screen's density.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10),
                DensityUtil.dp2px(this, 15), true, true));
        // Change animations are turned off and their duration set to zero because updateItem runs
        // on every progress callback, and animating each of those rebinds would make the rows
        // flicker.
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        getRecyclerView().getItemAnimator().setChangeDuration(0L);
        // The adapter starts with no items; getData fills it once the request returns.
        mAdapter = new BookScanDataAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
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
                BookScanCustomerActivity.skipToCurrent(BookScanDataActivity.this, mQRCode);
            }
        });
        getData();
        // Registration happens after the adapter is created, and onDestroy undoes it, so download
        // callbacks only arrive while this screen is alive.
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void getData() {
        // The loading indicator stays up until one of the three callbacks dismisses it. result
        // passes null, so no message is shown; error and notNet pass the server's text.
        showLoading();
        BookScanRequest.getBookFiles(mDfId, mPara50Id, new OnHttpServiceListener<List<FileListBean.FileBean>>() {
            @Override
            public void result(List<FileListBean.FileBean> fileBeans) {
                dismissLoading(null);
                // Empty states: 0 content, 1 no data, 2 no network, 3 error
                if (fileBeans != null && fileBeans.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(fileBeans);
                } else
                    setEmptyDefault(1);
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

    public static final void skipToCurrent(BaseActivity activity, String title, String df_id,
                                           String para50Id, String qrcode) {
        // The key strings must match the ones onCreate reads. Passing a null or empty qrcode opens
        // the screen without the customer button.
        BQActivitySkipUtil.skip(activity, new String[]{"title", "df_id", "para50_id", "KEY_BOOK_SCAN_QRCODE"}, new Serializable[]{title, df_id, para50Id, qrcode}, BookScanDataActivity.class);
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean data) {
        // Completion is reported to the adapter as a progress value of 100 with no speed, using
        // the same call as ordinary progress updates.
        if (mAdapter != null)
            mAdapter.updateItem(task, data, 100, null);
    }

    /**
     * Start and delete events change no row; the list reacts only to progress and completion.
     */
    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean data) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean data, int currentOffset, String speed) {
        if (mAdapter != null)
            mAdapter.updateItem(task, data, currentOffset, speed);
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean data) {

    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so download events stop reaching this
        // activity once it is gone.
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }

    public void playVideo(String cataNextId, String name) {
        // Checked before any dialog is built; when offline the user gets a long toast and any
        // earlier dialog stays in the field unchanged.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        // 使用播放功能
        mVideoDialogUtil = new VideoDialogUtil(BookScanDataActivity.this, BookScanDataActivity.this, cataNextId,null, name);
        mVideoDialogUtil.show();
    }

    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are passed on only while the dialog is on screen; a dismissed dialog is
        // left alone.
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
