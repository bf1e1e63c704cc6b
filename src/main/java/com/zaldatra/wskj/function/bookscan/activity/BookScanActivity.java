/*
 * Book-scan landing list that fetches a book's data through one of three requests and shows it in
 * a refreshable single-page list: a book header or tip card, followed by page tag sections. Item
 * taps are routed to the video, data, web page, introduction or more-news screens. The intent
 * extras book_id and pbcode choose the request and decide whether the AI button shows. The
 * response sets mDetailBean and mQRCode, which later taps and the drag button read. Two draggable
 * floating buttons sit over the list: one opens BookScanCustomerActivity with the QR code, the
 * other opens the AI screen. An open video dialog is forwarded onResume and onStop.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.function.bookscan.adapter.BookScanAdapter;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTotalBean;
import com.zaldatra.wskj.function.bookscan.request.BookScanRequest;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.utils.AppPublicParamsUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookScanActivity extends CCRecyclerViewActivity implements BookScanAdapter.OnBookScanItemListener {

    /**
     * Intent extra key shared by the screens in this package for passing the QR-code string.
     */
    public static final String KEY_BOOK_SCAN_QRCODE = "KEY_BOOK_SCAN_QRCODE";

    @BindView(R.id.flDragView)
    FrameLayout mFlDragView;
    @BindView(R.id.dragView)
    DragView mDragView;
    @BindView(R.id.dragAi)
    DragView mDragAi;

    /**
     * pbcode wins over book_id when getData chooses a request; either may be null.
     */
    private String mPbcode;
    private String mBookId;
    /**
     * Set from the response's book in getData; click reads its wk_id and df_id.
     */
    private BookDetailBean.DetailBean mDetailBean;
    private BookScanAdapter mAdapter;
    private VideoDialogUtil mVideoDialogUtil;
    private String mQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        mBookId = getIntent().getStringExtra("book_id");
        mPbcode = getIntent().getStringExtra("pbcode");
        setTitleLayoutVisible(View.GONE);
        setFreshHeaderColor(R.color.bookscan_color);
        setLoadMore(false);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 27), 0, false, true));
        // The third argument tells the adapter whether a specific book ID was requested.
        mAdapter = new BookScanAdapter(this, null, !TextUtils.isEmpty(mBookId), this);
        getRecyclerView().setAdapter(mAdapter);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlDragView.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mDragView.setOnClickCallback(new DragView.OnClickCallback() {
            @Override
            public void onClick(View view) {
                BookScanCustomerActivity.skipToCurrent(BookScanActivity.this, mQRCode);
            }
        });

        // This only positions the AI button and sets its click; setEmptyDefault decides its
        // visibility.
        setDragAiShow();

        setTopView();
        getData();
    }

    /**
     * 设置ai问答悬浮图标
     */
    private void setDragAiShow() {
        // Example: on a 1080 px wide screen at 3x density, 75 dp is 225 px, so the left margin is
        // 855 px and the top margin is 216 dp = 648 px, which puts the button at the right edge.
        int width = DensityUtil.dp2px(this, 75);
        int height = DensityUtil.dp2px(this, 216);
        int measuredWidth = ScreenUtils.getWidth(this) - width;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDragAi.getLayoutParams();
        layoutParams.setMargins(measuredWidth, height, 0, 0);
        mDragAi.setOnClickCallback(new DragView.OnClickCallback() {
            @Override
            public void onClick(View view) {
                AppPublicParamsUtils.skipToAi(BookScanActivity.this);
            }
        });
    }

    private void setTopView() {
        // Inflated without a parent and handed to addTopView, which places it.
        View topContentView = LayoutInflater.from(this).inflate(R.layout.layout_book_scan_top, null);
        topContentView.findViewById(R.id.imgTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addTopView(topContentView);
    }

    @Override
    public void getData() {
        showLoading();
        OnHttpServiceListener<BookScanTotalBean> onHttpServiceListener = new OnHttpServiceListener<BookScanTotalBean>() {
            @Override
            public void result(BookScanTotalBean data) {
                dismissLoading(null);
                if (data != null) {
                    mDetailBean = data.book;
                    List rows = new ArrayList();
                    BookScanTotalBean.TipBean tip = data.getTipBean();
                    // A tip card replaces the book header only when no book_id was requested and
                    // the response has no book, or a book with an empty book_id. For example, a
                    // plan-book request that returns no book shows the tip.
                    if (tip != null && TextUtils.isEmpty(mBookId) && (mDetailBean == null || TextUtils.isEmpty(mDetailBean.book_id))) {
                        rows.add(tip);
                    } else {
                        rows.add(data.book);
                    }
                    // Page tag sections follow the header row; pageTags must be non-null for
                    // addAll.
                    rows.addAll(data.pageTags);
                    mAdapter.replaceAll(rows);
                    // Kept for the drag button and for every screen opened from a tap.
                    mQRCode = data.qrcode;
                    if (!TextUtils.isEmpty(mQRCode)) {
                        mDragView.setVisibility(View.VISIBLE);
                    } else {
                        mDragView.setVisibility(View.GONE);
                    }
                    // Status 0 is the success path here; the branches below pass 1 for null data,
                    // 3 for an error and 2 for no network.
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
                mDragView.setVisibility(View.GONE);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
                mDragView.setVisibility(View.GONE);
            }
        };
        // Request choice: with a pbcode, the special detail request (book_id may be null);
        // otherwise with a book_id, the book detail request with 0; otherwise the plan-book
        // request with no ID.
        if (!TextUtils.isEmpty(mPbcode)) {
            BookScanRequest.getSpecialBookDetail(mBookId, mPbcode, onHttpServiceListener);
        } else if (!TextUtils.isEmpty(mBookId)) {
            BookScanRequest.getBookDetail(mBookId, 0, onHttpServiceListener);
        } else {
            BookScanRequest.getPlanBookDetail(onHttpServiceListener);
        }
    }

    @Override
    public void setEmptyDefault(int status) {
        super.setEmptyDefault(status);
        // The AI button shows only after a successful load requested by pbcode or book_id; the
        // plan-book path and every failure hide it.
        if (status == 0 && (!TextUtils.isEmpty(mPbcode) || !TextUtils.isEmpty(mBookId))) {
            ImageGlideUtil.setDefaultInsideImage(this, mDragAi, "https://cdn.example/ggpz/aianswers.gif");
            mDragAi.setVisibility(View.VISIBLE);
        } else {
            mDragAi.setVisibility(View.GONE);
        }
    }

    /**
     * Packs book_id and pbcode as the extras onCreate reads; either may be null, and that selects
     * the plan-book request.
     */
    public static void skipToCurrent(Activity activity, String bookId, String pbcode) {
        BQActivitySkipUtil.skip(activity, new String[]{"book_id", "pbcode"},
                new Serializable[]{bookId, pbcode},
                BookScanActivity.class);
    }

    @Override
    public void click(int pos, String realId, HomeDataChildBean item) {
        // TAG_DATA taps open the video screen when para50_id is "361" and the data screen
        // otherwise; both take the book's IDs from mDetailBean.
        if (pos == BookScanAdapter.TAG_DATA) {
            if ("361".equals(item.para50_id)) {
                BookScanVideoActivity.skipToCuurent(this, item.name, mDetailBean.wk_id, mQRCode);
            } else {
                String name = item.name;
                String dfId = mDetailBean.df_id;
                String id = item.para50_id;
                BookScanDataActivity.skipToCurrent(this, name, dfId, id, mQRCode);
            }
        } else {
            // Other taps: type 157 plays a video only if an avid exists, and 155 or 189 open a web
            // page with share data and the QR code. Any other type does nothing.
            if (item.type == 157) {
                if (!TextUtils.isEmpty(item.getAvid())) {
                    playVideo(item.getAvid(), item.getItemTitle());
                }
            } else if (item.type == 155 || item.type == 189) {
                BQActivitySkipUtil.skip(this, new String[]{"url", "share", KEY_BOOK_SCAN_QRCODE},
                        new Serializable[]{item.getRealUrl(), item.getShareBean(), mQRCode},
                        ActionUrlActivity.class);
            }
        }
    }

    @Override
    public void skipBookInfo(BookDetailBean.DetailBean detailBean) {
        BookIntroductionActivity.skipToCurrent(this, detailBean, mQRCode);
    }

    @Override
    public void skipToMore(int type, String title) {
        BookScanNewsActivity.skipToCurrent(this, title, mBookId, type, mQRCode);
    }

    /**
     * 播放视频
     */
    public void playVideo(String avid, String title) {
        // Checked before the dialog is built, so no dialog is created while offline.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        // Each call replaces the earlier reference, so lifecycle forwarding reaches only the
        // latest dialog.
        mVideoDialogUtil = new VideoDialogUtil(this,
                this,
                avid,
                null,
                title);
        mVideoDialogUtil.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded only while the dialog is showing.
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

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    protected int getBGColor() {
        return R.color.bookscan_color_bg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_scan;
    }
}
