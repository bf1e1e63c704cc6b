/*
 * Shows a confirmation screen whose title comes from the "title" extra. The title bar's back
 * action, the tvBack button and the hardware back key all lead to onClickBack. That method sets
 * RESULT_OK and finishes, so each of these exits reports success to the caller.
 */
package com.zaldatra.wskj.commodity.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.wx.common.view.CustomTitleView;

/**
 * 申请样书
 */
public class ApplyBookSuccessActivity extends BaseActivity implements CustomTitleView.OnClickListener{

    @BindView(R.id.titleView)
    CustomTitleView mTitleView;

    @Override
    public void onClickRight() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_book_success);
        ButterKnife.bind(this);

        mTitleView.setTitle(getIntent().getStringExtra("title"));
        mTitleView.showTitleLine(true);
        mTitleView.setListener(this);
    }

    @OnClick(R.id.tvBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                onClickBack();
                break;
        }
    }

    @Override
    public void onClickBack() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks the event's own key code and returns true for back, so the default back handling
        // does not run and the result is set first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onClickBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
