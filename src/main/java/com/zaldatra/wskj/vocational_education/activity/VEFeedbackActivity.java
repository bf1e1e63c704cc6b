/*
 * Collects a feedback question of 5 to 200 characters without emoji, plus a phone number or email,
 * and shows a live character count. Pressing the title-bar submit button validates both fields and
 * posts them, with the user_id from UserBean, to /subopinion. After a successful post it shows a
 * success toast and closes the screen one second later.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class VEFeedbackActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRightBtn)
    TextView mTvRightBtn;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.etQuestion)
    EditText mEtQuestion;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.etContact)
    EditText mEtContact;

    /**
     * Created in onCreate; showLoading also creates it if it is null.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vefeedback);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("意见反馈");
        mTvRightBtn.setText("提交");
        mTvRightBtn.setVisibility(View.VISIBLE);
        mViewTitleLine.setVisibility(View.VISIBLE);

        // The length filter caps the question at 200 characters, which is the limit shown by the
        // counter.
        mEtQuestion.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), new InputFilter.LengthFilter(200)});
        mEtContact.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mEtQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String question = mEtQuestion.getText().toString();
                // Updates the counter after every edit. An empty field shows 0/200, and 37
                // characters show 37/200.
                if (TextUtils.isEmpty(question)) {
                    mTvNum.setText("0/200");
                } else {
                    mTvNum.setText((question.length() + "/200"));
                }
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRightBtn:
                submitFeedback();
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void submitFeedback() {
        String question = mEtQuestion.getText().toString();
        // Questions shorter than 5 characters are rejected here; the 200-character ceiling is
        // enforced by the input filter.
        if (TextUtils.isEmpty(question) || question.length() < 5) {
            toast("请输入您要反馈的问题（5-200字以内）");
            return;
        }
        // The contact is trimmed before validation and sending, and it must match either
        // RegularUtil's mobile pattern or its email pattern.
        String contact = mEtContact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            toast("请输入手机号或邮箱");
            return;
        }
        if (!RegularUtil.isMobileNO(contact) && !RegularUtil.isEmail(contact)) {
            toast("请输入正确的手机号或邮箱");
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        // The question is read again from the field and sent untrimmed, while the contact is sent
        // trimmed.
        map.put("info", mEtQuestion.getText().toString());
        map.put("tel", contact);
        HttpServiceUtil.uploadDataImage(map, null, "/subopinion", new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("提交成功");
                // The 1000 ms delay keeps the success toast visible before the screen closes.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String text) {
                dismissLoading(text);
            }

            @Override
            public void notNet(String text) {
                dismissLoading(text);
            }
        });
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * The text always goes to toast, with no empty check.
     */
    private void dismissLoading(String text) {
        mCustomDialogUtil.dismissDialog();
        toast(text);
    }
}
