/*
 * Changes the password using three fields: old, new and repeated new. onCreate limits each field
 * to 20 characters with emoji filtered, wires the delete icons and submit button through
 * EditDeleteUtil, and starts the submit button greyed and unclickable. Tapping submit sends the
 * trimmed values through ChangePwdRequest. The loading dialog appears from the loading callback
 * and every other callback dismisses it; success toasts and closes the screen.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.request.ChangePwdRequest;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

/**
 * 更换密码
 */
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etOldPwd)
    EditText mEtOldPwd;
    @BindView(R.id.imgOldDelete)
    ImageView mImgOldDelete;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    @BindView(R.id.etPwdAgain)
    EditText mEtPwdAgain;
    @BindView(R.id.imgAgainDelete)
    ImageView mImgAgainDelete;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        mTvTitle.setText("修改密码");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mCustomDialogUtil = new CustomDialogUtil();
        mEtOldPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        mEtPwdAgain.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        EditDeleteUtil.editDelete(this, mEtOldPwd, mImgOldDelete, mEtPwd, mImgDelete, mEtPwdAgain, mImgAgainDelete, mTvSubmit);
        // Starts disabled; mTvSubmit is also passed to editDelete above, together with every field
        // and icon.
        mTvSubmit.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvSubmit.setClickable(false);
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                changePwd();
                break;
        }
    }

    /**
     * 更换密码
     */
    private void changePwd() {
        // Nothing is checked here: empty or mismatched entries go to ChangePwdRequest as they are,
        // and any rejection comes back through error.
        ChangePwdRequest.changePwd(mEtOldPwd.getText().toString().trim(), mEtPwd.getText().toString().trim(), mEtPwdAgain.getText().toString().trim(), new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                mCustomDialogUtil.dismissDialog();
                toast("密码修改成功");
                finish();
            }

            @Override
            public void error(String msg) {
                mCustomDialogUtil.dismissDialog();
                // error toasts only a non-empty message, while notNet toasts whatever it receives.
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg);
                }
            }

            @Override
            public void notNet(String msg) {
                mCustomDialogUtil.dismissDialog();
                toast(msg);
            }

            @Override
            public void loading() {
                super.loading();
                mCustomDialogUtil.showDialog(ChangePwdActivity.this);
            }
        });
    }
}
