/*
 * Shows a confirmation screen whose title and one or two tip lines come from the "title", "tip1"
 * and "tip2" intent extras. skipToCurrent is the entry point that packs those three strings into
 * the launch intent. Back and the right-hand button both simply close the screen.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;

import java.io.Serializable;

public class VEAppraiseSuccessActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvTip1)
    TextView mTvTip1;
    @BindView(R.id.tvTip2)
    TextView mTvTip2;
    @BindView(R.id.tvRight)
    TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veappraise_success);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mTvTitle.setText(intent.getStringExtra("title"));
        mViewTitleLine.setVisibility(View.VISIBLE);
        mTvTip1.setText(intent.getStringExtra("tip1"));
        String tip2 = intent.getStringExtra("tip2");
        // Only a non-empty tip2 sets the text and makes the view visible. Otherwise the view keeps
        // its layout visibility.
        if (!TextUtils.isEmpty(tip2)) {
            mTvTip2.setText(tip2);
            mTvTip2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.imgBack, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvRight:
                finish();
                break;
        }
    }

    /**
     * Keys and values are paired by index, so both arrays must stay in the same order as the
     * extras read in onCreate.
     */
    public static void skipToCurrent(Context context, String title, String tip1, String tip2) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "tip1", "tip2"},
                new Serializable[]{title, tip1, tip2}, VEAppraiseSuccessActivity.class);
    }
}
