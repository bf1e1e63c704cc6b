/*
 * Shows a downloaded PDF. onCreate builds the file path from the fileName extra and calls
 * displayFile. If the file is absent, displayFile switches to an empty state. Otherwise it creates
 * a fresh PDFView in rlPdf and loads it, keeping a loading overlay up until the library reports
 * completion. Load errors move the screen to an error state whose retry button calls displayFile
 * again, and the share icon sends the same path to AndroidShareUtil. setEmptyDefault switches
 * between the PDF container and the empty panel.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.util.AndroidShareUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;

import java.io.File;

/**
 * 打开已下载到 ProfileDownloadUtil.PARENT_PATH 的 PDF 资料，extra "title" 与 "fileName"
 */
public class OpenPdfActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.rlLoading)
    RelativeLayout mRlLoading;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.rlPdf)
    RelativeLayout mRlPdf;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Replaced on every displayFile call; only the latest instance is attached to mRlPdf.
     */
    private PDFView mPDFView;
    /**
     * Stays null when the fileName extra is empty; displayFile and the share branch both check for
     * that.
     */
    private String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_pdf);
        ButterKnife.bind(this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        String fileName = getIntent().getStringExtra("fileName");
        if (!TextUtils.isEmpty(fileName)) {
            // For fileName "a.pdf" this is PARENT_PATH followed by "/a.pdf"; with an empty or
            // missing extra the path stays null and displayFile shows the not-found state.
            mFilePath = ProfileDownloadUtil.PARENT_PATH + "/" + fileName;
        }
        // The share icon is shown even when the path is null; in that case the click handler does
        // nothing.
        mImgRight.setImageResource(R.mipmap.icon_bq_right_share);
        mImgRight.setVisibility(View.VISIBLE);
        displayFile();
    }

    @OnClick({R.id.imgBack, R.id.imgRight, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight://分享文件
                if (!TextUtils.isEmpty(mFilePath)) {
                    AndroidShareUtil.shareFile(this, mFilePath);
                }
                break;
            case R.id.tvEmptyBtn://重试
                // Retries by rebuilding the viewer from scratch; the retry button is visible only
                // in state 3.
                displayFile();
                break;
        }
    }

    /**
     * 展示文档
     */
    private void displayFile() {
        // A missing extra and a deleted file both end here in state 1, which shows no retry
        // button.
        if (TextUtils.isEmpty(mFilePath) || !new File(mFilePath).exists()) {
            setEmptyDefault(1, "无法找到本地资料，请删除重新下载");
            return;
        }
        // State 0 leaves mRlLoading untouched, so the overlay is switched on explicitly next.
        setEmptyDefault(0, null);
        mRlLoading.setVisibility(View.VISIBLE);
        // Removing the previous PDFView before adding a new one keeps a retry from stacking
        // viewers in rlPdf.
        mRlPdf.removeAllViews();
        mPDFView = new PDFView(this, null);
        mPDFView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPDFView.fitToWidth();
        mRlPdf.addView(mPDFView);
        // Pages scroll vertically from page 0, with no password and no gap between pages. The
        // library's load and error listeners then decide whether the overlay is hidden or the
        // error state follows.
        mPDFView.fromFile(new File(mFilePath))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Hiding the overlay is the only step on success; state 0 was already set
                        // before loading began.
                        mRlLoading.setVisibility(View.GONE);
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // A null or empty message falls back to the generic failure text inside
                        // setEmptyDefault.
                        setEmptyDefault(3, t.getMessage());
                    }
                })
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();
    }

    /**
     * @param type 0：正常 1：无内容 3：异常
     */
    private void setEmptyDefault(int type, String message) {
        // Any type other than 0, 1 or 3 changes nothing.
        if (type == 0) {
            mRlPdf.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRlPdf.setVisibility(View.GONE);
            mRlLoading.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(message);
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 3) {
            mRlPdf.setVisibility(View.GONE);
            mRlLoading.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(TextUtils.isEmpty(message) ? "文件打开失败" : message);
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
