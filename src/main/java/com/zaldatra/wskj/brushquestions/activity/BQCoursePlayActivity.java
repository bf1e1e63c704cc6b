/*
 * Shows a course screen with a cover image loaded by Glide and center-cropped, an expandable list
 * filled by BQCoursePlayListAdapter, and a tvError tap target that opens
 * BQVideoErrorReportActivity. onCreate sets up the window, inflates the layout and binds views
 * before touching any of them, then loads the image and attaches the adapter.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQCoursePlayListAdapter;
import com.zaldatra.wskj.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料-课程播放与目录
 */
public class BQCoursePlayActivity extends BaseActivity {

    @BindView(R.id.imgCover)
    ImageView mImgCover;
    @BindView(R.id.expandableList)
    ExpandableListView mExpandableList;

    private BQCoursePlayListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent only when isStrangePhone() returns false, and this
        // happens before the content view is set.
        if (!isStrangePhone()) {
            StatusBarUtil.transparencyBar(this);
        }
        setContentView(R.layout.activity_bqcourse_play);
        // Binding must follow setContentView because the bound views come from that layout, and
        // ButterKnife fails if a required view is missing.
        ButterKnife.bind(this);
        GlideApp.with(this).
                load("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1390389478,854393981&fm=26&gp=0.jpg").
                centerCrop().into(mImgCover);

        // The adapter receives a list of four empty strings, so its data size is four while the
        // entries carry no text.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add("");
        }
        mAdapter = new BQCoursePlayListAdapter(this, list);
        mExpandableList.setAdapter(mAdapter);
    }

    @OnClick({R.id.tvError})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvError:
                skip(BQVideoErrorReportActivity.class, false);
                break;
        }
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }
}
