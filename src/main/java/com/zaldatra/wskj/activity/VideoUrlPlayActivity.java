/*
 * Plays one media URL, passed with a title in the intent, on the player provided by
 * BaseAliyunPlayActivity. The player sits under a title bar topped by a spacer sized to the status
 * bar. A URL ending in .mp3 or .MP3 also gets a centered play icon over the background.
 * updatePlayerViewMode switches between portrait, with the title bar shown, and landscape, where
 * the bars are hidden and the window goes immersive fullscreen unless isStrangePhone is true.
 * skipToCurrent packs the two extras that onCreate reads.
 */
package com.zaldatra.wskj.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.bookscan.view.DragRelativeLayout;
import com.zaldatra.wskj.util.StatusBarUtil;

import java.io.Serializable;

public class VideoUrlPlayActivity extends BaseAliyunPlayActivity{

    @BindView(R.id.viewVState)
    View mViewVState;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llTitle)
    LinearLayout mLlTitle;
    @BindView(R.id.flDownload)
    FrameLayout mFlDownload;
    @BindView(R.id.dgDownload)
    DragRelativeLayout mDGDownload;
    @BindView(R.id.imgD)
    ImageView mImgD;
    @BindView(R.id.tvDProgress)
    TextView mTvDProgress;
    private String mTitle;
    private String mVideoUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isStrangePhone()) {
            StatusBarUtil.setStatusBarLightMode(this);
        }
        // Binding must follow super.onCreate, because this class sets no content view itself and
        // ButterKnife needs the views to exist.
        ButterKnife.bind(this);
        // The spacer takes the status bar's height so the title row starts below it; the cast
        // requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewVState.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        mViewVState.setLayoutParams(layoutParams);
        mTitle = getIntent().getStringExtra("title");
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        mTvTitle.setText(mTitle);
        // The download area in this layout is always hidden on this page.
        mFlDownload.setVisibility(View.GONE);
        // Example: "a.mp3" and "a.MP3" get the icon, but "a.Mp3" does not, since only two case
        // forms are checked. A null or empty URL skips the check.
        if (!TextUtils.isEmpty(mVideoUrl) && (mVideoUrl.endsWith(".mp3") || mVideoUrl.endsWith(".MP3"))) {//如果是音频
            RelativeLayout rlBg = (RelativeLayout) findViewById(R.id.rlBg);
            ImageView imgPlay = new ImageView(this);
            imgPlay.setImageResource(R.mipmap.icon_liankao_audio_play);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlBg.addView(imgPlay, layoutParams1);
        }
        // Playback starts immediately with the title and URL taken from the intent.
        playWK();
    }

    private void playWK() {
        playVideo(mTitle, mVideoUrl);
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the base player view exists, and also for any orientation other than
     * portrait or landscape.
     */
    @Override
    public void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                mViewVState.setVisibility(View.VISIBLE);
                mLlTitle.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                mViewVState.setVisibility(View.GONE);
                mLlTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    /**
     * Layout id handed to the base class; it must contain every view bound above.
     */
    @Override
    public int getContenViewLayoutId() {
        return R.layout.activity_book_scan_video_play;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The keys must match the extras onCreate reads. A null videoPath reaches playVideo as null.
     */
    public static void skipToCurrent(Context context, String title, String videoPath) {
        String[] keys = {"title","videoUrl"};
        Serializable[] values = {title, videoPath};
        BQActivitySkipUtil.skip(context, keys, values, VideoUrlPlayActivity.class);
    }
}
