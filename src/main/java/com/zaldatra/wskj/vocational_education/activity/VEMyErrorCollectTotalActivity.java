/*
 * Shows an entry screen with two panels, both of which open BQMyErrorOrCollectQuestionActivity.
 * The error panel passes a "type" extra of 0 and the collect panel passes 1, each with a
 * "VE_SHOP_FREOM_VE" flag set to true.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BQMyErrorOrCollectQuestionActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.util.TextViewUtil;

import java.io.Serializable;

/**
 *  [我的错题收藏入口]
 */
public class VEMyErrorCollectTotalActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.llError)
    LinearLayout mLlError;
    @BindView(R.id.llCollect)
    LinearLayout mLlCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vemy_error_collect_total);
        ButterKnife.bind(this);
        mTvTitle.setText("错题及收藏");

        // The shape background is applied after binding, because both panels are bound fields.
        TextViewUtil.setBackgroundShape(mLlError);
        TextViewUtil.setBackgroundShape(mLlCollect);
    }

    @OnClick({R.id.imgBack, R.id.llCollect, R.id.llError})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llError: // 错题
                // The two panel cases differ only in the type value: 0 here, 1 for the collect
                // panel.
                skip(new String[]{"type", "VE_SHOP_FREOM_VE"}, new Serializable[]{Integer.valueOf(0), true},
                        BQMyErrorOrCollectQuestionActivity.class, false);
                break;
            case R.id.llCollect:// 收藏
                skip(new String[]{"type", "VE_SHOP_FREOM_VE"}, new Serializable[]{Integer.valueOf(1), true},
                        BQMyErrorOrCollectQuestionActivity.class, false);
                break;
        }
    }
}
