/*
 * Shows the name, size and type icon of a local file passed by intent extras. It has a button that
 * opens the file through FileSkipUtil and a title-bar action that shares it. When the name or path
 * is missing, or the file does not exist, it shows an error toast and closes after a delay.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.util.AndroidShareUtil;
import com.wx.common.view.CustomTitleView;

import java.io.File;

public class OpenOtherFileActivity extends BaseActivity implements CustomTitleView.OnClickListener {
    /**
     * Intent extra keys; the name and path extras are required, while the show title is optional.
     */
    public static final String KEY_FILE_NAME = "KEY_FILE_NAME";
    public static final String KEY_FILE_SHOW_TITLE = "KEY_FILE_SHOW_TITLE";
    public static final String KEY_FILE_PATH = "KEY_FILE_PATH";
    private String mFileName;
    private String mShowTitle;
    private String mFilePath;

    @BindView(R.id.ctTitleView)
    CustomTitleView mTitleView;
    @BindView(R.id.imgType)
    ImageView mImgType;
    @BindView(R.id.tvFileName)
    TextView mTvFileName;
    @BindView(R.id.tvFileSize)
    TextView mTvFileSize;
    @BindView(R.id.tvOpen)
    TextView mTvOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_other_file);
        ButterKnife.bind(this);

        mFileName = getIntent().getStringExtra(KEY_FILE_NAME);
        mFilePath = getIntent().getStringExtra(KEY_FILE_PATH);
        mShowTitle = getIntent().getStringExtra(KEY_FILE_SHOW_TITLE);
        // An empty name or path aborts setup, and the return keeps the rest of onCreate from
        // running with a bad path.
        if (TextUtils.isEmpty(mFileName) || TextUtils.isEmpty(mFilePath)) {
            finishACtivityError();
            return;
        }

        File file = new File(mFilePath);
        if (!file.exists()) {
            finishACtivityError();
            return;
        }

        mTvOpen.setVisibility(View.VISIBLE);
        // The show title is preferred, with the file name as the fallback.
        if (!TextUtils.isEmpty(mShowTitle)) {
            mTitleView.setTitle(mShowTitle);
        } else {
            mTitleView.setTitle(mFileName);
        }
        mTitleView.setRightImage(R.mipmap.icon_bq_right_share);
        mTitleView.showTitleLine(true);
        mTitleView.setListener(this);
        mImgType.setImageResource(FileSkipUtil.getImageByType(mFilePath));
        mTvFileName.setText(mFileName);
        mTvFileSize.setText(FileSkipUtil.formetFileSize(file.length()));
    }

    @OnClick(R.id.tvOpen)
    public void onClick(View view) {
        // The id check means only the tvOpen view opens the file, even though this method is
        // public.
        if (view.getId() == R.id.tvOpen) {
            FileSkipUtil.openAndroidFile(this, mFilePath);
        }
    }

    private void finishACtivityError() {
        toast("文件错误");
        // Finishing 1000 ms later leaves the toast on screen briefly instead of closing at once.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                OpenOtherFileActivity.this.finish();
            }
        },1000);
    }

    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void onClickRight() {
        AndroidShareUtil.shareFile(this, mFilePath);
    }
}
