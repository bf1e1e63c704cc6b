/*
 * Sets up the course page from the launching intent's extras. It reads the extras once in
 * onCreate, fills the title, paper name and cover image, shows the docs row only when a docs
 * address is present, and starts playback through the inherited playVideo. ButterKnife.bind
 * creates the generated binding, which routes imgBack and llDocs clicks to onClick. onClick either
 * finishes the activity or opens DownloadFileDialog for the stored docs address and title. mTitle
 * and mDocs are fields because onClick needs them after onCreate returns.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseAliyunPlayActivity;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.dialog.DownloadFileDialog;
import com.zaldatra.wskj.util.StatusBarUtil;

/**
 * 密卷课程：播放试卷的讲解视频，并提供试卷资料。
 * Extras: "img" 试卷图片, "title" 试卷名(也是视频标题), "avid" 讲解视频的 vid, "docs" 资料文件地址。
 * 没有 avid 时 playVideo 只提示视频上传中；没有 docs 时不显示资料条目。
 */
public class BQSecrectExamCourseActivity extends BaseAliyunPlayActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgCover)
    ImageView mImgCover;
    @BindView(R.id.tvPaperName)
    TextView mTvPaperName;
    @BindView(R.id.llDocs)
    LinearLayout mLlDocs;

    /**
     * Read from the intent in onCreate and reused as the dialog title when the docs row is
     * clicked.
     */
    private String mTitle;
    private String mDocs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent status bar is applied only when isStrangePhone returns false.
        if (!isStrangePhone()) {
            StatusBarUtil.transparencyBar(this);
        }
        // Must run before the view fields below are used; the generated binding fills them and
        // throws if any required view is missing.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        mDocs = getIntent().getStringExtra("docs");
        String img = getIntent().getStringExtra("img");
        String avid = getIntent().getStringExtra("avid");

        mTvTitle.setText(mTitle);
        mTvPaperName.setText(mTitle);
        ImageGlideUtil.setImage(this, mImgCover, img);
        // TextUtils.isEmpty covers both a missing extra and an empty string. A GONE row cannot be
        // tapped, so the download branch is only reachable when mDocs has text.
        mLlDocs.setVisibility(TextUtils.isEmpty(mDocs) ? View.GONE : View.VISIBLE);

        // The title is passed along with the vid so the player shows the same name as the page.
        playVideo(avid, 0, null, mTitle);
    }

    /**
     * Only these two ids are wired to onClick, so the default branch does not run for clicks
     * coming from the binding.
     */
    @OnClick({R.id.imgBack, R.id.llDocs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llDocs:
                //下载并打开试卷资料
                DownloadFileDialog.downloadFileDialog(this, this, mDocs, mTitle);
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the layout for this screen; it must contain tvTitle, imgCover, tvPaperName, llDocs
     * and imgBack, or binding throws.
     */
    @Override
    public int getContenViewLayoutId() {
        return R.layout.activity_bqsecrect_exam_course;
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }
}
