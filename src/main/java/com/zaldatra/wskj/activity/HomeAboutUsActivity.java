/*
 * Shows a static about screen with a fixed title, a visible title divider and the app's version
 * name from AppUtils; the back image closes it.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.AppUtils;

public class HomeAboutUsActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvVersion)
    TextView mTvVersion;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_about_us);
        ButterKnife.bind(this);

        mTvTitle.setText("关于云帆");
        mViewTitleLine.setVisibility(View.VISIBLE);

        // The version name is shown after a fixed label prefix.
        mTvVersion.setText("版本号: " + AppUtils.getVersionName(this));
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
        }
    }
}
