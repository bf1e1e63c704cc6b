/*
 * Password login screen: the phone and password fields, their clear icons and the login button
 * come from the layout through ButterKnife, and the button starts unclickable with the grey
 * background. Tapping the code-login or forgot-password text opens the matching activity. Tapping
 * login first goes through the host LoginActivity's agreeSelect confirmation, and only its
 * positive button sends LoginRequest.login. The request's callbacks show the shared progress
 * dialog while loading and dismiss it on every outcome. A successful response goes through
 * LoginHandle before the identity screen opens and finishAll runs.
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
import com.zaldatra.wskj.activity.HomeCodeLoginActivity;
import com.zaldatra.wskj.activity.HomeForgetPwdOneActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.dialog.BoxDialog;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

public class HomePwdLoginFragment extends BaseFragment {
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
    /**
     * Progress dialog shared by every callback of the login request: loading() shows it, and
     * result, error and notNet each dismiss it. It is created in initViewsAndEvents.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_home_pwd_login;
    }

    @Override
    protected void initViewsAndEvents(View contentView) {
        // Must come first, because every bound field stays null until this call and the lines
        // below use them.
        ButterKnife.bind(this, contentView);
        mCustomDialogUtil = new CustomDialogUtil();
        // setFilters replaces any filters from the layout, so this single array is the whole rule
        // for the field: emoji are blocked and at most 20 characters are accepted.
        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(20)});
        mTvLogin.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        // This runs after bind because setting a click listener on a View marks it clickable
        // again, so the button would otherwise start tappable.
        mTvLogin.setClickable(false);
        // EditDeleteUtil is given both fields with their clear icons, the button, and both
        // backgrounds, unclickable first and enabled second.
        EditDeleteUtil.editDelete(mContext, mEtPhone, mImgPhoneD, mEtPwd
                , mImgPwdD, mTvLogin, R.drawable.shape_empty_button_unclick_bg, R.drawable.shape_new_empty_4_button_bg);
    }

    @OnClick({R.id.tvCodeLogin, R.id.tvForgetPwd, R.id.tvLogin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCodeLogin:
                skip(HomeCodeLoginActivity.class, false);
                break;
            case R.id.tvForgetPwd:
                skip(HomeForgetPwdOneActivity.class, false);
                break;
            case R.id.tvLogin:
                ((LoginActivity) getActivity()).agreeSelect(new BoxDialog.BoxDialogClickListener() {
                    @Override
                    public void posClick() {
                        // The trimmed phone is sent with null in the next slot, and the trimmed
                        // password fills both of the following arguments.
                        LoginRequest.login(2, mEtPhone.getText().toString().trim(),
                                null, mEtPwd.getText().toString().trim(), mEtPwd.getText().toString().trim(), new OnHttpServiceListener() {
                                    @Override
                                    public void result(Object o) {
                                        // The dialog is dismissed before LoginHandle runs, so it
                                        // is already gone whichever LoginResult branch follows.
                                        mCustomDialogUtil.dismissDialog();
                                        LoginHandle.loginAfterHandle(mContext, (UserBean) o, null, new LoginResult() {
                                            @Override
                                            public void success() {
                                                BQSkipUtils.skipToIdentity(mContext, false);
                                                ActivityCollector.finishAll(LoginActivity.class);
                                            }

                                            // A LoginHandle error is ignored: no toast is shown
                                            // and the screen stays as it is.
                                            @Override
                                            public void error(ErrorEnum errorEnum, String msg) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void error(String errorMsg) {
                                        mCustomDialogUtil.dismissDialog();
                                        // A server error is shown as a long toast, while notNet
                                        // below uses the fragment's own toast.
                                        ToastUtil.showLong(mContext, errorMsg);
                                    }

                                    @Override
                                    public void notNet(String msg) {
                                        mCustomDialogUtil.dismissDialog();
                                        toast(msg);
                                    }

                                    @Override
                                    public void loading() {
                                        // The base loading() runs first, then the shared dialog
                                        // appears until one of the three outcomes dismisses it.
                                        super.loading();
                                        mCustomDialogUtil.showDialog(mContext);
                                    }
                                });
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
}
