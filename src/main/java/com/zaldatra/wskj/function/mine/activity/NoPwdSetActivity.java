/*
 * Lets the user set an account password: two entries are checked locally, then the new password is
 * sent with the stored user id to the server, and the screen closes on success. The submit button
 * starts disabled, and clicks on the submit and back views reach onClick through the view binding.
 * A loading dialog covers the request and is dismissed in each of its three callbacks.
 */
package com.zaldatra.wskj.function.mine.activity;

import android.content.Context;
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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置新密码
 */
public class NoPwdSetActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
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
    /**
     * Created once in onCreate and reused on every submit; the request callbacks dismiss the
     * dialog that submitPwd showed.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_forget_pwd_two);
        ButterKnife.bind(this);
        mTvTitle.setText("设置密码");
        mViewTitleLine.setVisibility(View.VISIBLE);
        //    密码输入框监听事件
        EditDeleteUtil.editDelete(this, mEtPwd, mImgDelete, mEtPwdAgain, mImgAgainDelete, mTvSubmit
                , R.drawable.shape_new_empty_button_unclick_bg, R.drawable.shape_sg_green_button_bg);
        // The screen opens with submit unclickable, using the same background passed first to
        // EditDeleteUtil.
        mTvSubmit.setClickable(false);
        mTvSubmit.setBackgroundResource(R.drawable.shape_new_empty_button_unclick_bg);
        mCustomDialogUtil = new CustomDialogUtil();
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                submitPwd();
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void submitPwd() {
        // Both entries are trimmed before any check, so " abc123" and "abc123 " count as equal,
        // and the trimmed value is what gets sent.
        String pwd = mEtPwd.getText().toString().trim();
        String pwdAgain = mEtPwdAgain.getText().toString().trim();
        // Format is checked before the match, so a malformed password is reported even when both
        // fields agree.
        if (!RegularUtil.isRightPwd(pwd)) {
            toast("新密码格式不对!");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            toast("确认密码与新密码不一样");
            return;
        }
        mCustomDialogUtil.showDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("new_pwd", pwd);
        // Only result closes the screen; error and notNet leave it open for another try and show
        // nothing when the message is empty.
        HttpServiceUtil.getDataReturnResult(map, "/setUserPwd", new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                mCustomDialogUtil.dismissDialog();
                toast("设置密码成功!");
                finish();
            }

            @Override
            public void error(String msg) {
                mCustomDialogUtil.dismissDialog();
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg);
                }
            }

            @Override
            public void notNet(String msg) {
                mCustomDialogUtil.dismissDialog();
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg);
                }
            }
        });
    }

    /**
     * Entry point used by the prompt in PwdUtils; no extras are passed because the user id comes
     * from UserBean.
     */
    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, NoPwdSetActivity.class);
    }
}
