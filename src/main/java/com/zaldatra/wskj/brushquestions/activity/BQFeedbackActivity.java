/*
 * Feedback form: the user enters a question and optional contact, which are posted to the
 * /subopinion endpoint while a loading dialog is shown, closing the screen on success.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class BQFeedbackActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.etQuestion)
    EditText mEtQuestion;
    @BindView(R.id.etContact)
    EditText mEtContact;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqfeedback);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("意见反馈");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Both fields reject emoji; the question is also capped at 200 characters, which enforces
        // the upper bound named in the validation toast.
        mEtQuestion.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this) ,new InputFilter.LengthFilter(200)});
        mEtContact.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View View) {
        switch (View.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.tvSubmit://点击提交
                submitFeedback();
                break;
        }
    }

    /**
     * 提交反馈建议
     */
    private void submitFeedback() {
        String question = mEtQuestion.getText().toString();
        // Only the lower bound is checked here: a 4-character question such as "abcd" is rejected,
        // 5 passes. The contact field is not validated and may be empty.
        if (TextUtils.isEmpty(question) || question.length() < 5) {
            toast("请输入您要反馈的问题（5-200字以内）");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("info", mEtQuestion.getText().toString());
        map.put("tel", mEtContact.getText().toString());

        HttpServiceUtil.uploadDataImage(map, null, "/subopinion",
                new OnHttpServiceListener() {

                    @Override
                    public void result(Object s) {
                        // On success the dialog closes with the success toast, then the activity
                        // finishes.
                        dismissLoading("提交成功");
                        finish();
                    }

                    @Override
                    public void error(String errorMsg) {
                        dismissLoading(errorMsg);
                    }

                    @Override
                    public void notNet(String string) {
                        dismissLoading(string);
                    }
                });
    }

    private void showLoading() {
        // Creates the dialog helper lazily if onCreate has not set it.
        if (mCustomDialogUtil == null)
            mCustomDialogUtil = new CustomDialogUtil();
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String string) {
        mCustomDialogUtil.dismissDialog();
        // Every dismissal shows a toast with the given message, including the network error texts.
        toast(string);
    }
}
