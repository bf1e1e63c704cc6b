/*
 * Registration screen with phone, SMS code and password fields. The code button locks the
 * TimerButton before SendCodeRequest is sent. It starts the countdown when the send succeeds and
 * unlocks on error or no network. Register is sent only after the host LoginActivity's agreeSelect
 * confirmation. After LoginHandle succeeds, an attached fragment hands itself to
 * BaseActivity.showRegister as a SourceDialog.OnLoadingListener. That activity then drives
 * showLoading, dismissLoading, submitSuccess and jumpStatistics. A detached fragment calls
 * submitSuccess directly, so both paths end in the identity screen and finishAll.
 */
package com.zaldatra.wskj.fragment;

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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.dialog.BoxDialog;
import com.zaldatra.wskj.function.homepage.dialog.SourceDialog;
import com.zaldatra.wskj.request.RegisterRequest;
import com.zaldatra.wskj.request.SendCodeRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.TimerButton;

public class HomeRegisterFragment extends BaseFragment implements SourceDialog.OnLoadingListener {
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPhoneD;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.imgCodeDelete)
    ImageView mImgCodeD;
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.imgPwdDelete)
    ImageView mImgPwdD;
    @BindView(R.id.tvRegister)
    TextView mTvRegister;
    /**
     * Shared by the sendCode and register callbacks and by the SourceDialog listener methods. It
     * is null until initViewsAndEvents, which is why showLoading and dismissLoading check for
     * null.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View contentView) {
        ButterKnife.bind(this, contentView);
        mCustomDialogUtil = new CustomDialogUtil();
        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(20)});
        // The code field accepts at most 10 characters, while the password field above accepts 20,
        // both with emoji blocked.
        mEtCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(10)});
        EditDeleteUtil.editDelete(mContext, mEtPhone, mImgPhoneD, mEtCode
                , mImgCodeD, mEtPwd, mImgPwdD, mTvRegister, R.drawable.shape_empty_button_unclick_bg, R.drawable.shape_new_empty_4_button_bg);
        // These lines follow the bind and editDelete calls because binding a click listener makes
        // the view clickable again.
        mTvRegister.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvRegister.setClickable(false);
    }

    @OnClick({R.id.timerButton, R.id.tvRegister})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timerButton:
                // Only emptiness is checked, on untrimmed text, so a phone made only of spaces
                // passes and is sent as typed by getCode.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tvRegister:
                ((LoginActivity) getActivity()).agreeSelect(new BoxDialog.BoxDialogClickListener() {
                    @Override
                    public void posClick() {
                        register();
                    }

                    @Override
                    public void navClick() {

                    }
                });
                break;
            default:
                break;
        }
    }


    private void register() {
        // The phone and password are trimmed, but the code is sent exactly as typed, including
        // spaces.
        RegisterRequest.register(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString().trim(), mEtCode.getText().toString(),
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        mCustomDialogUtil.dismissDialog();
                        // Unlike the password login, a message string is passed to LoginHandle
                        // here instead of null.
                        LoginHandle.loginAfterHandle(mContext, (UserBean) o, "注册成功", new LoginResult() {
                            @Override
                            public void success() {
                                // getActivity() is null once the fragment is detached; in that
                                // case the SourceDialog step is skipped and the flow goes straight
                                // to submitSuccess.
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).showRegister(HomeRegisterFragment.this);
                                } else {
                                    submitSuccess();
                                }
                            }

                            @Override
                            public void error(ErrorEnum errorEnum, String msg) {

                            }
                        });
                    }

                    @Override
                    public void error(String errorMsg) {
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(mContext, errorMsg);
                    }

                    @Override
                    public void notNet(String msg) {
                        mCustomDialogUtil.dismissDialog();
                        toast(msg);
                    }

                    @Override
                    public void loading() {
                        super.loading();
                        mCustomDialogUtil.showDialog(mContext);
                    }
                });
    }


    private void getCode() {
        // Locking before the request prevents a second send while one is in flight. Each callback
        // except loading then either runs the countdown or unlocks.
        mTimerButton.lock();
        SendCodeRequest.sendCode(mEtPhone.getText().toString(), 2, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                timerButtonSuccess();
                mCustomDialogUtil.dismissDialog();
            }

            @Override
            public void error(String errorMsg) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(mContext, errorMsg);
            }

            @Override
            public void notNet(String msg) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(mContext, msg);
            }

            @Override
            public void loading() {
                super.loading();
                mCustomDialogUtil.showDialog(mContext);
            }
        });
    }

    /**
     * run() starts the countdown. Making the button focusable and requesting focus moves focus off
     * the phone and code fields.
     */
    private void timerButtonSuccess() {
        mTimerButton.run();
        mTimerButton.setFocusable(true);
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    /**
     * Unlocking lets the user tap again right away, with no countdown.
     */
    private void timerButtonFail() {
        mTimerButton.unLock();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_home_register;
    }

    /**
     * Called by the SourceDialog flow started in showRegister.
     */
    @Override
    public void showLoading() {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    @Override
    public void dismissLoading(String errorMsg) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // Both a null and an empty message close the dialog silently; only a non-empty message
        // becomes a toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            toast(errorMsg);
        }
    }

    @Override
    public void submitSuccess() {
        // The extra true argument is what sets this path apart from the two-argument
        // skipToIdentity call used after password login.
        BQSkipUtils.skipToIdentity(mContext, false, true);
        ActivityCollector.finishAll(LoginActivity.class);
    }

    @Override
    public void jumpStatistics() {
        submitSuccess();
    }
}
