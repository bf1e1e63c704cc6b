/*
 * Shows a QR code image under a transparent status bar, with a title and class name from the
 * intent, and lets the user share the image. skipToCurrent puts qrCode, title and className into
 * the intent. onCreate binds the views, loads the image from the qrCode string with
 * ImageGlideUtil, and keeps that string in mQRCode for the share button.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.UmengShareUtils;

import java.io.Serializable;

public class WorkQRCodeActivity extends BaseActivity {
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.imgQRCode)
    ImageView mImgQRCode;
    /**
     * Set in onCreate from the intent. It is both the image source and the image that gets shared.
     */
    private String mQRCode;
    @BindView(R.id.llTitle)
    LinearLayout mLLTitle;
    @BindView(R.id.viewTopStatue)
    View mViewTopStatue;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvClassName)
    TextView mTvClassName;
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.imgRight)
    ImageView mImgShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_qr_code);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mImgShare.setImageResource(R.mipmap.icon_bq_right_share);
        mImgShare.setVisibility(View.VISIBLE);
        mLLTitle.setBackgroundColor(Color.TRANSPARENT);
        // The spacer above the title row is as tall as the status bar, so the transparent title
        // row sits below the status bar icons.
        mViewTopStatue.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        mViewTopStatue.setVisibility(View.VISIBLE);
        mQRCode = getIntent().getStringExtra("qrCode");
        // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
        mImgQRCode.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageGlideUtil.setHDImage(this, mImgQRCode, mQRCode);
        String className = getIntent().getStringExtra("className");
        mTvClassName.setText(className);
    }


    @OnClick({
            R.id.imgBack,
            R.id.imgRight
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                // The share bean gets only share_code_img, the same string that was loaded into
                // the image view.
                BQArticleDetailBean.BQArticleShareBean shareBean = new BQArticleDetailBean.BQArticleShareBean();
                shareBean.share_code_img = mQRCode;
                UmengShareUtils.shareCustomize(this, shareBean);
                break;
        }
    }

    public static void skipToCurrent(Context currentActivity, String qrCode, String title, String className) {
        BQActivitySkipUtil.skip(currentActivity, new String[]{"qrCode", "title", "className"}, new Serializable[]{qrCode, title, className}, WorkQRCodeActivity.class);
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }
}
