/*
 * Screen for writing a discussion topic for one course. The text box blocks emoji through
 * EditInputFilterUtil and stops at MAX_LENGTH characters, and a counter follows the length as the
 * user types. The publish button checks login, trims the text and sends it with the course_id
 * extra through TalkRequest. On success the screen sets RESULT_OK and closes one second later, so
 * a caller started through skipToCurrent gets the result under its request code.
 */
package com.zaldatra.wskj.function.ebook.activity;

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
import com.zaldatra.wskj.function.ebook.request.TalkRequest;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

/**
 * 发布话题：发布成功后以RESULT_OK返回，话题列表据此刷新
 */
public class EditTalkActivity extends BaseActivity {
    //话题最大字数
    private static final int MAX_LENGTH = 500;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRightBtn)
    TextView mTvRightBtn;
    @BindView(R.id.etTalk)
    EditText mEtTalk;
    @BindView(R.id.tvNum)
    TextView mTvNum;

    private String mCourseId;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_talk);
        ButterKnife.bind(this);

        mCourseId = getIntent().getStringExtra("course_id");

        mTvTitle.setText("发布话题");
        mTvRightBtn.setText("发布");
        mTvRightBtn.setVisibility(View.VISIBLE);

        // Filters run in array order, emoji first. LengthFilter also cuts pasted text, so the
        // content never goes past MAX_LENGTH.
        mEtTalk.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), new InputFilter.LengthFilter(MAX_LENGTH)});
        // The counter starts at 0/500 for the empty box, and afterTextChanged keeps it in step:
        // typing 12 characters shows 12/500.
        mTvNum.setText("0/" + MAX_LENGTH);
        mEtTalk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length including spaces, while addTalk sends the trimmed text.
                mTvNum.setText(s.length() + "/" + MAX_LENGTH);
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
                // When isLogin(this) returns false, nothing is sent.
                if (HomeLoginUtils.isLogin(this)) {
                    addTalk();
                }
                break;
        }
    }

    private void addTalk() {
        // Trimmed so that input of only spaces counts as empty and is rejected below without a
        // request.
        String talk = mEtTalk.getText().toString().trim();
        if (TextUtils.isEmpty(talk)) {
            toast("请输入话题内容");
            return;
        }
        showLoading();
        TalkRequest.addTalk(mCourseId, talk, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("发布成功");
                // setResult runs at once, but finish waits 1000 ms so the success toast can be
                // seen; the caller receives RESULT_OK when the activity ends.
                setResult(RESULT_OK);
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    private void showLoading() {
        // The dialog helper is created on first use and reused for later requests.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // A null or empty message only closes the dialog, with no toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Started for a result, so the caller gets RESULT_OK with requestCode after a successful post.
     */
    public static void skipToCurrent(BaseActivity activity, String courseId, int requestCode) {
        activity.skipForResult(new String[]{"course_id"}, new Serializable[]{courseId}, EditTalkActivity.class, requestCode);
    }
}
