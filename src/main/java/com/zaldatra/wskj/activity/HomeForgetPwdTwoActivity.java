/*
 * Runs the second step of a password reset. It reads the phone and code extras from step one and
 * takes a new password typed twice. After a format check and an equality check, it posts mobile,
 * mobilecode and password to "/appupuserpwd". On success it closes both this screen and the
 * step-one screen; on failure it shows any non-empty message and stays open.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeForgetPwdTwoActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView mTvTitle;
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
    /**
     * Read from the "phone" and "code" extras; each is null when the activity is started without
     * them.
     */
    private String mPhone,mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_forget_pwd_two);
        ButterKnife.bind(this);
        mPhone=getIntent().getStringExtra("phone");
        mCode=getIntent().getStringExtra("code");
        mTvTitle.setText("重置密码");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // EditDeleteUtil receives both password fields with their delete icons, the submit button
        // and two backgrounds; the next lines set the unclickable starting state.
        EditDeleteUtil.editDelete(this, mEtPwd, mImgDelete, mEtPwdAgain, mImgAgainDelete, mTvSubmit, R.drawable.shape_new_empty_button_unclick_bg, R.drawable.shape_sg_green_button_bg);
        mTvSubmit.setClickable(false);
        mTvSubmit.setBackgroundResource(R.drawable.shape_new_empty_button_unclick_bg);
        mCustomDialogUtil = new CustomDialogUtil();
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                submitPwd();
                break;
        }
    }

    /**
     * Both entries are trimmed before checking, so "abc123 " and "abc123" count as equal. The
     * format check comes first, so a bad format is reported even when the two entries also differ.
     */
    private void submitPwd() {
        String pwd = mEtPwd.getText().toString().trim();
        String pwdAgain = mEtPwdAgain.getText().toString().trim();
        if (!RegularUtil.isRightPwd(pwd)) {
            toast("新密码格式不对!");
            return;
        }

        if (!pwd.equals(pwdAgain)) {
            toast("确认密码与新密码不一样");
            return;
        }
        // The dialog is shown only after both checks pass, so a rejected entry never leaves a
        // dialog open.
        mCustomDialogUtil.showDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("mobilecode",mCode );
        map.put("password", pwd);
        HttpServiceUtil.getDataReturnResult(map, "/appupuserpwd", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                mCustomDialogUtil.dismissDialog();
                toast( "密码修改成功!");
                // Step one is closed as well, so a successful reset does not return to the code
                // screen.
                ActivityCollector.finish(HomeForgetPwdOneActivity.class);
                finish();
            }

            @Override
            public void error(String s) {
                mCustomDialogUtil.dismissDialog();
                // Each failure path dismisses the dialog; empty messages produce no toast.
                if (!TextUtils.isEmpty(s)) {
                    toast(s);
                }
            }

            @Override
            public void notNet(String s) {
                mCustomDialogUtil.dismissDialog();
                if (!TextUtils.isEmpty(s)) {
                    toast(s);
                }
            }
        });
    }


}
