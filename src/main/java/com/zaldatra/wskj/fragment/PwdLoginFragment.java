/*
 * Password login screen: the phone and password fields, their clear buttons and the login button
 * are bound with ButterKnife and handed to EditDeleteUtil, with the login button starting
 * unclickable and in its disabled style. Tapping login sends the trimmed phone and password
 * through LoginRequest while a progress dialog is shown. A returned user goes to LoginHandle, and
 * its success callback closes the host activity. The other two links open the code-login and
 * forgot-password activities.
 */
package com.zaldatra.wskj.fragment;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.CodeLoginActivity;
import com.zaldatra.wskj.activity.ForgetPwdActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

public class PwdLoginFragment extends BaseFragment {

    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPhoneD;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.imgPwdDelete)
    ImageView mImgPwdD;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_pwd_login;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        ButterKnife.bind(this, view);
        mCustomDialogUtil = new CustomDialogUtil();

        // The password is limited to 20 characters, and an emoji filter from EditInputFilterUtil
        // also applies.
        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(20)});
        mTvLogin.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvLogin.setClickable(false);
        EditDeleteUtil.editDelete(mContext, mEtPhone, mImgPhoneD, mEtPwd, mImgPwdD, mTvLogin);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @OnClick({R.id.tvCodeLogin, R.id.tvForgetPwd, R.id.tvLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCodeLogin:
                skip(CodeLoginActivity.class, false);
                break;
            case R.id.tvForgetPwd:
                skip(ForgetPwdActivity.class, false);
                break;
            case R.id.tvLogin:
                login();
                break;
        }
    }

    private void login() {
        // Login type 2 is sent with null in the code slot, and the same trimmed password fills
        // both of the last two text slots.
        LoginRequest.login(2, mEtPhone.getText().toString().trim(), null, mEtPwd.getText().toString().trim(),
                mEtPwd.getText().toString().trim(), new OnHttpServiceListener() {
                    @Override
                    public void loading() {
                        super.loading();
                        // The dialog opens here and each of the other three callbacks closes it
                        // before acting.
                        mCustomDialogUtil.showDialog(mContext);
                    }

                    @Override
                    public void notNet(String message) {
                        mCustomDialogUtil.dismissDialog();
                        // A missing network gets the base class toast, while a server error gets a
                        // long toast.
                        toast(message);
                    }

                    @Override
                    public void error(String message) {
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(mContext, message);
                    }

                    @Override
                    public void result(Object o) {
                        mCustomDialogUtil.dismissDialog();
                        // The result is cast to UserBean; null is passed where RegisterFragment
                        // passes its success text, and only the success callback acts.
                        LoginHandle.loginAfterHandle(mContext, (UserBean) o, null, new LoginResult() {
                            @Override
                            public void success() {
                                getActivity().finish();
                            }

                            @Override
                            public void error(ErrorEnum ee, String msg) {

                            }
                        });
                    }
                });
    }

}
