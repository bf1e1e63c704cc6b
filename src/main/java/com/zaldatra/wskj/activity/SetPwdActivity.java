/*
 * Final step of a third-party sign-up: the user enters a password twice and an account bound to a
 * phone number is registered. onCreate reads the third-party id, nickname, avatar, type, phone and
 * verification code from the launching Intent into fields. Tapping submit runs thirdLogin, which
 * checks the two entries and then posts those fields plus the password to /appbindmobilereg. On
 * success the returned UserBean goes through LoginHandle: a user with no role is sent to
 * showRegister, while anyone else has the earlier login and phone-binding screens closed along
 * with this one.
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
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.bean.UserRoleEnum;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.function.homepage.dialog.SourceDialog;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class SetPwdActivity extends BaseActivity implements SourceDialog.OnLoadingListener {

    @BindView(R.id.imgPwdDelete)
    ImageView mImgPwdDelete;

    @BindView(R.id.imgPwdAgainDelete)
    ImageView mImgPwdAgainD;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    @BindView(R.id.etPwd)
    EditText mEtPwd;

    @BindView(R.id.etPwdAgain)
    EditText mEtPwdAgain;

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    //参数列表
    private String mUid; //第三方平台唯一id
    private String mName; //第三方平台昵称
    private String mHead; //第三方平台头像
    /**
     * Defaults to 0 when the Intent has no "type" extra, and is sent as its decimal string, so 3
     * becomes "3".
     */
    private int mType; //第三方类型
    private String mPhone; //手机号
    private String mCode; //验证码

    /**
     * Created once in onCreate and shared by showLoading and dismissLoading, so the same dialog
     * instance is both shown and dismissed.
     */
    private CustomDialogUtil mCustomDialogUtil;  //加载动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);

        // All extras are read once here, and a missing string extra leaves its field null; the
        // fields are only used later as request parameters.
        mUid = getIntent().getStringExtra("uid");
        mName = getIntent().getStringExtra("name");
        mHead = getIntent().getStringExtra("head");
        mType = getIntent().getIntExtra("type", 0);
        mPhone = getIntent().getStringExtra("phone");
        mCode = getIntent().getStringExtra("code");

        mCustomDialogUtil = new CustomDialogUtil();

        mViewTitleLine.setVisibility(View.VISIBLE);
        mTvTitle.setText("设置密码");

        EditDeleteUtil.editDelete(SetPwdActivity.this, mEtPwd, mImgPwdDelete, mEtPwdAgain, mImgPwdAgainD, mTvSubmit);
        // The submit button starts with the unclickable background and is marked not clickable;
        // this runs after editDelete, so this disabled look is what the user sees first.
        mTvSubmit.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvSubmit.setClickable(false);
    }

    @OnClick({
            R.id.imgBack,
            R.id.tvSubmit
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                thirdLogin();
                break;
        }
    }

    private void thirdLogin() {
        String password = mEtPwd.getText().toString().trim();
        String password1 = mEtPwdAgain.getText().toString().trim();

        // Each entry must pass the password rule on its own before the two are compared, so two
        // identical but invalid entries get the rule message rather than the mismatch one.
        if (!RegularUtil.isRightPwd(password) || !RegularUtil.isRightPwd(password1)) {
            toast("请按规则输入密码");
            return;
        }
        if (!password.equals(password1)) {
            toast("两次密码输入不一致");
            return;
        }
        // The spinner is shown before the request goes out, and every listener branch below calls
        // dismissLoading; the error and no-network branches pass their text so it is also toasted.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("bind_id", mUid);
        params.put("bind_type", "" + mType);
        params.put("nickname", mName);
        params.put("head", mHead);
        params.put("mobile", mPhone);
        params.put("mobilecode", mCode);
        params.put("password", password);
        HttpServiceUtil.getDataReturnObject(params, "/appbindmobilereg", UserBean.class,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        // Passing null only closes the dialog, because an empty message skips the
                        // toast.
                        dismissLoading(null);
                        UserBean userData = (UserBean) data;
                        LoginHandle.loginAfterHandle(SetPwdActivity.this, userData, null, new LoginResult() {
                            @Override
                            public void success() {
                                // After login handling, a user whose role is still none goes to
                                // the registration flow through showRegister and this screen stays
                                // open; otherwise the code-login, login and bind-phone screens are
                                // closed and this one finishes too.
                                if (ConfigUtil.getUserRole() == UserRoleEnum.none) {
                                    showRegister(SetPwdActivity.this);
                                } else {
                                    ActivityCollector.finish(HomeCodeLoginActivity.class);
                                    ActivityCollector.finish(LoginActivity.class);
                                    ActivityCollector.finish(BindPhoneActivity.class);
                                    finish();
                                }
                            }

                            @Override
                            public void error(ErrorEnum ee, String errorMsg) {

                            }
                        });
                    }

                    @Override
                    public void error(String errorMsg) {
                        dismissLoading(errorMsg);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
    }

    @Override
    public void showLoading() {
        mCustomDialogUtil.showDialog(SetPwdActivity.this);
    }

    @Override
    public void dismissLoading(String message) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    /**
     * Reached through SourceDialog.OnLoadingListener. It closes the same three login screens as a
     * successful login, then opens identity verification before finishing this screen.
     */
    @Override
    public void submitSuccess() {
        //跳转验证身份
        ActivityCollector.finish(HomeCodeLoginActivity.class);
        ActivityCollector.finish(LoginActivity.class);
        ActivityCollector.finish(BindPhoneActivity.class);
        BQSkipUtils.skipToIdentity(SetPwdActivity.this, false, true);
        finish();
    }

    @Override
    public void jumpStatistics() {
        submitSuccess();
    }
}
