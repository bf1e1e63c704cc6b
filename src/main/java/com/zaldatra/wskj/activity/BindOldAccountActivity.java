/*
 * Links the account described by the uid, name, head and type extras to an existing
 * phone-and-password account, sending them as bind_id, bind_type, nickname and head.
 * EditDeleteUtil ties the phone and password fields to the submit button. The server call returns
 * a UserBean, which LoginHandle uses to finish the login. On success the earlier login and binding
 * screens are closed and identity selection opens.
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
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class BindOldAccountActivity extends BaseActivity {

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etPwd)
    EditText mEtPwd;

    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPhoneD;
    @BindView(R.id.imgPwdDelete)
    ImageView mImgPwdD;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    private String mUid;
    private String mName;
    private String mHead;
    private int mType;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_old_account);
        ButterKnife.bind(this);
        mUid = getIntent().getStringExtra("uid");
        mName = getIntent().getStringExtra("name");
        mHead = getIntent().getStringExtra("head");
        // Type defaults to 0 and is sent as a string in bind_type.
        mType = getIntent().getIntExtra("type", 0);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("绑定已有账号");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // The password is capped at 20 characters and blocks emoji; the phone field gets no filter
        // here.
        mEtPwd.setFilters(new InputFilter[]{ EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        // Submit starts grey and unclickable. EditDeleteUtil.editDelete receives both fields,
        // their delete icons and this button.
        mTvSubmit.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvSubmit.setClickable(false);
        EditDeleteUtil.editDelete(this, mEtPhone, mImgPhoneD, mEtPwd, mImgPwdD, mTvSubmit);
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit, R.id.tvBindNew})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
            // Both back and the bind-new option just close this screen.
            case R.id.tvBindNew:
                finish();
                break;
            case R.id.tvSubmit:
                bindOldAccount();
                break;
        }
    }

    /**
     * Phone and password are trimmed before sending; the other values come straight from the
     * intent extras.
     */
    private void bindOldAccount(){
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("bind_id", mUid);
        map.put("bind_type", mType + "");
        map.put("nickname", mName);
        map.put("head", mHead);
        map.put("mobile", mEtPhone.getText().toString().trim());
        map.put("password", mEtPwd.getText().toString().trim());
        HttpServiceUtil.getDataReturnObject(map, "/appbindmobile", UserBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                // The cast matches the UserBean.class requested above. LoginHandle reports the
                // outcome through the LoginResult callbacks.
                LoginHandle.loginAfterHandle(BindOldAccountActivity.this, (UserBean) o, null, new LoginResult() {
                    @Override
                    public void success() {
                        // Closes the earlier login and binding screens through ActivityCollector
                        // before opening identity selection, so back navigation does not return to
                        // them.
                        ActivityCollector.finish(HomeCodeLoginActivity.class);
                        ActivityCollector.finish(LoginActivity.class);
                        ActivityCollector.finish(BindPhoneActivity.class);
                        BQSkipUtils.skipToIdentity(BindOldAccountActivity.this, false);//跳转到身份选择界面
                        finish();
                    }

                    @Override
                    public void error(ErrorEnum e, String msg) {

                    }
                });
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String network) {
                dismissLoading(network);
            }
        });
    }

    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Closes the dialog, and shows a toast only when the message is non-empty.
     */
    private void dismissLoading(String toast){
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toast))
            toast(toast);
    }

}
