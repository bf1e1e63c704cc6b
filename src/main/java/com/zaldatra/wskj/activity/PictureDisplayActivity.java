/*
 * Shows a downloaded image file in a zoomable PhotoView loaded by Glide, and lets the user share
 * that file. onCreate checks the path extra first; if it is empty or points to no file, it only
 * shows a toast and stops, leaving the share icon and the image unset.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.AndroidShareUtil;

import java.io.File;

/**
 * 查看已下载的图片资料（png/jpg/gif），extra "title" 与本地完整路径 "path"，可缩放、分享
 */
public class PictureDisplayActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.photoView)
    PhotoView mPhotoView;

    /**
     * Set from the path extra in onCreate; it may be null or name a file that does not exist.
     */
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_display);
        ButterKnife.bind(this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mPath = getIntent().getStringExtra("path");
        // Returning here skips showing the share icon, enabling zoom and loading the image, so the
        // screen stays open with only the title.
        if (TextUtils.isEmpty(mPath) || !new File(mPath).exists()) {
            toast("无法找到本地资料，请删除重新下载");
            return;
        }
        mImgRight.setImageResource(R.mipmap.icon_bq_right_share);
        mImgRight.setVisibility(View.VISIBLE);
        // enable() switches on PhotoView's gesture zoom before Glide fills the view.
        mPhotoView.enable();
        // Glide loads the file asynchronously, tied to this activity's lifecycle through
        // with(this).
        GlideApp.with(this).load(new File(mPath)).into(mPhotoView);
    }

    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight://分享文件
                // Share passes the same local path that onCreate displayed.
                if (!TextUtils.isEmpty(mPath)) {
                    AndroidShareUtil.shareFile(this, mPath);
                }
                break;
        }
    }
}
