/*
 * Collects the old password, a new one and its repeat, and sends all three to
 * ChangePwdRequest.homeChangePwd. On success it opens a success screen and closes itself, and it
 * shows server or network messages on failure. The submit text starts grey and unclickable.
 * EditDeleteUtil is given each field with its clear icon, plus the submit view and its two
 * backgrounds. The loading dialog opens from the listener's loading callback, and every outcome
 * closes it.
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
import com.zaldatra.wskj.vocational_education.activity.VEAppraiseSuccessActivity;

public class HomeChangePwdActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.etOldPwd)
    EditText mEtOldPwd;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.etPwdAgain)
    EditText mEtPwdAgain;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.imgOldDelete)
    ImageView mImgOldDelete;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    @BindView(R.id.imgAgainDelete)
    ImageView mImgAgainDelete;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_change_pwd);
        ButterKnife.bind(this);

        mTvTitle.setText("修改密码");
        mViewTitleLine.setVisibility(View.VISIBLE);

        mCustomDialogUtil = new CustomDialogUtil();

        //禁止输入表情
        mEtOldPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        // setFilters replaces any earlier filters, so each field gets exactly an emoji block and a
        // 20-character limit.
        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        mEtPwdAgain.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});

        // Pairs each field with the clear icon after it, then passes the submit view along with
        // its grey and green backgrounds.
        EditDeleteUtil.editDelete(this, mEtOldPwd, mImgOldDelete, mEtPwd, mImgDelete, mEtPwdAgain, mImgAgainDelete,
                mTvSubmit, R.drawable.shape_new_empty_button_unclick_bg, R.drawable.shape_sg_green_button_bg);

        // Starts disabled: the grey background matches the first drawable given to EditDeleteUtil,
        // and clickable false makes taps do nothing until that changes.
        mTvSubmit.setBackgroundResource(R.drawable.shape_new_empty_button_unclick_bg);
        mTvSubmit.setClickable(false);
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit, R.id.tvForgetPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvForgetPwd:
                skip(HomeForgetPwdOneActivity.class, false);
                break;
            case R.id.tvSubmit:
                changePwd();
                break;
            default:
        }
    }

    private void changePwd() {
        // Each value is trimmed, so leading and trailing spaces are never sent.
        ChangePwdRequest.homeChangePwd(mEtOldPwd.getText().toString().trim(),
                mEtPwd.getText().toString().trim(),
                mEtPwdAgain.getText().toString().trim(), new OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        mCustomDialogUtil.dismissDialog();
                        // The success screen is launched before finish, so going back from it does
                        // not return to this form.
                        VEAppraiseSuccessActivity.skipToCurrent(HomeChangePwdActivity.this, "修改密码", "修改密码成功", null);
                        finish();
                    }

                    @Override
                    public void error(String errorMsg) {
                        mCustomDialogUtil.dismissDialog();
                        // An empty error message only closes the dialog, while notNet below always
                        // toasts its text.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            taostDialog(errorMsg);
                        }
                    }

                    @Override
                    public void notNet(String toast) {
                        mCustomDialogUtil.dismissDialog();
                        toast(toast);
                    }

                    @Override
                    public void loading() {
                        super.loading();
                        mCustomDialogUtil.showDialog(HomeChangePwdActivity.this);
                    }
                });
    }
}
