/*
 * Lets the user report a discussion post or a reply to it. It reads post_id and an optional
 * reply_id from the intent. Input is limited to 300 characters with emoji filtered out, and a
 * counter shows how many have been typed. On submit, the text must be at least 5 characters long.
 * It is then sent with user_id, post_id and reply_id to "/addpostcheck". A loading dialog covers
 * the request. Every outcome closes it with a toast, and on success the screen finishes one second
 * later. skipToCurrent opens this screen from a fragment.
 */
package com.zaldatra.wskj.cloud_course.activity;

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
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DiscussReportActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvRightBtn)
    TextView mTvRightBtn;
    @BindView(R.id.etQuestion)
    EditText mEtQuestion;
    @BindView(R.id.tvNum)
    TextView mTvNum;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * mReplyId is absent when the post itself is reported. In that case it is left out of the
     * request.
     */
    private String mPostId;
    private String mReplyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_report);
        ButterKnife.bind(this);

        mPostId = getIntent().getStringExtra("post_id");
        mReplyId = getIntent().getStringExtra("reply_id");

        mTvTitle.setText("举报");
        mTvRightBtn.setText("提交");
        mTvRightBtn.setTextColor(getResources().getColor(R.color.title_one));
        mTvRightBtn.setVisibility(View.VISIBLE);
        mViewTitleLine.setVisibility(View.VISIBLE);

        // The emoji filter runs first, then LengthFilter(300) caps the text at 300 characters.
        // That cap is the upper bound named in the prompt and shown by the counter.
        mEtQuestion.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this),new InputFilter.LengthFilter(300)});

        mEtQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length. For example, "hello" gives "5/300", and
                // empty text gives "0/300".
                String content = mEtQuestion.getText().toString();
                if(TextUtils.isEmpty(content)){
                    mTvNum.setText("0/300");
                }else{
                    mTvNum.setText(content.length()+"/300");
                }
            }
        });

    }

    @OnClick({R.id.imgBack, R.id.tvRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRightBtn:
                submitReport();
                break;
        }
    }

    private void submitReport(){
        String content = mEtQuestion.getText().toString();
        // Text shorter than 5 characters is rejected before any request is made. For example,
        // "abcd" (4 characters) only shows the prompt. Spaces count toward the length.
        if(TextUtils.isEmpty(content) || content.length() < 5){
            toast("请输入您要举报的问题（5-300字以内）");
            return;
        }
        // showLoading must come before the request, because all three callbacks call
        // dismissLoading, which uses the dialog that showLoading creates.
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("info",mEtQuestion.getText().toString());
        map.put("post_id",mPostId);
        // reply_id is sent only when it is non-empty. A post-level report carries just post_id.
        if(!TextUtils.isEmpty(mReplyId)){
            map.put("reply_id",mReplyId);
        }
        HttpServiceUtil.getDataReturnResultNew(map,
                "https://app.cloudcourse.example",
                "/addpostcheck",
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        dismissLoading("感谢您的举报！");
                        // After the thank-you toast, the screen closes 1000 ms later rather than
                        // immediately.
                        WSKJApplication.postDelay(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }

                    @Override
                    public void error(String message) {
                        // Errors and missing network keep the screen open with the typed text, so
                        // the user can submit again.
                        dismissLoading(message);
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                    }
                });
    }

    private void showLoading() {
        // Created on first use and reused by later submits.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Requires that showLoading has run, because mCustomDialogUtil is null until then.
     */
    private void dismissLoading(String message) {
        mCustomDialogUtil.dismissDialog();
        toast(message);
    }

    /**
     * Sends bean.post_id and replyId under the extra keys "post_id" and "reply_id", which onCreate
     * reads back. Passing a null replyId reports the post itself.
     */
    public static void skipToCurrent(BaseFragment fragment, CCCourseDiscussTotalBean.DiscussBean bean, String replyId){
        fragment.skipForResult(
                new String[]{"post_id", "reply_id"},
                new Serializable[]{bean.post_id, replyId},
                DiscussReportActivity.class,
                false,0);
    }

}
