/*
 * Shows a scanned book's header (cover, title, editor) above two tabs, each a web page fragment:
 * one for the book's description and one for its contents. A floating drag button appears when a
 * QR-code string is supplied and leads to the answer screen. The launching intent carries a
 * serialized book detail and that QR-code string, and skipToCurrent packs both under the keys
 * onCreate reads. onCreate fills mDetailBean before setTopView and initViewpageData, both of which
 * dereference it. It then calls initViewpage, so the tabs are built from the lists just filled.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.commodity.fragment.WebviewFragment;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 简介和目录（书扫码）
 */
public class BookIntroductionActivity extends CCTabLayoutActivity {

    /**
     * Container for the drag button; its top margin is set to the status bar height because the
     * bar is made transparent.
     */
    @BindView(R.id.flDragView)
    FrameLayout mFlDragView;

    /**
     * Book supplied by the caller under the key "data"; setTopView and initViewpageData read its
     * fields without null checks, so it must be present.
     */
    private BookDetailBean.DetailBean mDetailBean;
    /**
     * QR-code string passed on to BookScanCustomerActivity; null or empty hides the drag button.
     */
    private String mQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setTitleLayoutVisible(View.GONE);
        mDetailBean = (BookDetailBean.DetailBean) getIntent().getSerializableExtra("data");
        mQRCode = getIntent().getStringExtra(BookScanActivity.KEY_BOOK_SCAN_QRCODE);
        setTopView(mDetailBean);
        initViewpageData();
        // Must follow initViewpageData so the title and fragment lists already exist.
        initViewpage();
        DragView dragView = findViewById(R.id.dragView);
        if (!TextUtils.isEmpty(mQRCode)) {
            dragView.setVisibility(View.VISIBLE);
        } else {
            dragView.setVisibility(View.GONE);
        }

        // The cast assumes the container sits in a RelativeLayout; the margin moves it below the
        // transparent status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlDragView.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        dragView.setOnClickCallback(new DragView.OnClickCallback() {
            @Override
            public void onClick(View view) {
                BookScanCustomerActivity.skipToCurrent(BookIntroductionActivity.this, mQRCode);
            }
        });
    }

    private void setTopView(BookDetailBean.DetailBean detailBean) {
        findViewById(R.id.imgTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tvTopTitle);
        tvTitle.setText("简介和目录");
        tvTitle.setVisibility(View.VISIBLE);
        ImageView imgBook = findViewById(R.id.imgBook);
        ImageGlideUtil.setImage(this, imgBook, detailBean.img, ImageGlideUtil.TYPE_BOOK);
        ((TextView) findViewById(R.id.tvBookTitle)).setText(detailBean.title);
        TextView tvEditor = findViewById(R.id.tvBookEditor);
        // When editor is empty, the view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(detailBean.editor)) {
            tvEditor.setText("主编：" + detailBean.editor);
        }
        findViewById(R.id.tvBookInfo).setVisibility(View.GONE);
        findViewById(R.id.rlTopContent).setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        // Titles and fragments are added in matching order, so index 0 is the description tab and
        // index 1 the contents tab.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("简介");
        WebviewFragment introFragment = new WebviewFragment();
        FragmentUtil.putString(introFragment, "url", mDetailBean.h5_desc);
        mFragmentList.add(introFragment);
        mTitleList.add("目录");
        WebviewFragment directoryFragment = new WebviewFragment();
        FragmentUtil.putString(directoryFragment, "url", mDetailBean.h5_list);
        mFragmentList.add(directoryFragment);
    }

    /**
     * Both values travel as Serializable extras keyed "data" and the shared QR-code key, matching
     * what onCreate reads.
     */
    public static void skipToCurrent(BaseActivity activity, BookDetailBean.DetailBean detailBean, String qrCode) {
        BQActivitySkipUtil.skip(activity, new String[]{"data", BookScanActivity.KEY_BOOK_SCAN_QRCODE},
                new Serializable[]{detailBean, qrCode},
                BookIntroductionActivity.class);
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
        return R.layout.activity_book_introduction;
    }
}
