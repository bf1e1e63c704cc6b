/*
 * Shows one sign-in event of a course and submits a student's sign-in for it. The title, course id
 * and event arrive as intent extras built by skipToCurrent. The event's type decides whether a
 * button, a lock-pattern view or four single-character boxes is shown, and each input path stores
 * its code in mPwd before calling signInSubmit. On success the screen returns RESULT_OK after a
 * pause; on an error or no network the input is cleared so the student can try again, and
 * mIsSubmit guards against double submits of the four-box code.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.signin.bean.StudentSignInListTotalBean;
import com.zaldatra.wskj.function.signin.enums.SignInFormEnum;
import com.zaldatra.wskj.function.signin.request.StudentSignInRequest;
import com.zaldatra.wskj.function.signin.view.LockPatternView;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentSignInActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvSignInTitle)
    TextView mTvSignInTitle;
    @BindView(R.id.tvSignInEndTime)
    TextView mTvSignInEndTime;
    @BindView(R.id.tvSignIn)
    TextView mTvSignIn;
    @BindView(R.id.clPwd)
    ConstraintLayout mClPwd;
    @BindView(R.id.et1)
    EditText mEt1;
    @BindView(R.id.et2)
    EditText mEt2;
    @BindView(R.id.et3)
    EditText mEt3;
    @BindView(R.id.et4)
    EditText mEt4;
    @BindView(R.id.rlLockPattern)
    RelativeLayout mRlLockPattern;
    @BindView(R.id.lockPatternView)
    LockPatternView mLockPatternView;

    private String mCourseId;
    private SignInFormEnum mFormEnum;
    /**
     * This is null when the sign_json extra is missing or empty. In that case no input is shown
     * and signInSubmit returns immediately.
     */
    private StudentSignInListTotalBean.SignInBean mSignInBean;
    /**
     * Holds the code sent with the request: a pattern string, a four-box code, or null for button
     * sign-in.
     */
    private String mPwd;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_sign);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mTvTitle.setText(intent.getStringExtra("title"));
        mCourseId = intent.getStringExtra("course_id");
        String sign_json = intent.getStringExtra("sign_json");
        if (!TextUtils.isEmpty(sign_json)) {
            mSignInBean = JSONObject.parseObject(sign_json, StudentSignInListTotalBean.SignInBean.class);
        }
        if (mSignInBean != null) {
            mTvSignInTitle.setText(mSignInBean.title);
            mTvSignInEndTime.setText(mSignInBean.endtime);
            // A type other than button, graphic or pwd leaves every input hidden.
            mFormEnum = SignInFormEnum.getSignInFormEnumByType(mSignInBean.type);
            if (mFormEnum == SignInFormEnum.button) {
                mTvSignIn.setVisibility(View.VISIBLE);
            } else if (mFormEnum == SignInFormEnum.graphic) {
                mRlLockPattern.setVisibility(View.VISIBLE);
                mLockPatternView.setVisibility(View.VISIBLE);
                mLockPatternView.clear();
                graphicSignIn();
            } else if (mFormEnum == SignInFormEnum.pwd) {
                mClPwd.setVisibility(View.VISIBLE);
                pwdSignIn();
            }
        }
    }

    /**
     * Starts this screen for a result. The event is passed as a JSON string and parsed back in
     * onCreate, and the caller receives RESULT_OK on its requestCode after a successful sign-in.
     */
    public static void skipToCurrent(BaseActivity context,
                               int requestCode,
                               String title,
                               String courseId,
                               StudentSignInListTotalBean.SignInBean signInBean) {
        context.skipForResult(new String[]{
                "title",
                "course_id",
                "sign_json"
        }, new Serializable[] {
                title,
                courseId,
                JSONObject.toJSONString(signInBean)
        }, StudentSignInActivity.class, requestCode);
    }

    @OnClick({R.id.imgBack, R.id.tvSignIn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSignIn:
                // Button sign-in sends no code, so any leftover pattern or box code is cleared
                // first.
                mPwd = null;
                signInSubmit();
                break;
        }
    }

    private void graphicSignIn() {
        mLockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {

            }

            @Override
            public void onPatternEnd(String pattern) {
                // An empty pattern is ignored and nothing is submitted.
                if (pattern.length() >= 1) {
                    mPwd = pattern;
                    signInSubmit();
                }
            }

            @Override
            public void onPatternError(List<LockPatternView.Cell> inType) {
                // The view is cleared 200 ms after a pattern error rather than immediately.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        clearSignIn();
                    }
                }, 200L);
            }
        });
    }

    private void pwdSignIn() {
        final List<EditText> list = new ArrayList<>();
        list.add(mEt1);
        list.add(mEt2);
        list.add(mEt3);
        list.add(mEt4);
        // Only the first box gets a watcher here. Each later box gets its watcher when the
        // previous box receives text.
        editTextSetAfterTextChanged(list, 0);
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                editTextRequestFocus(mEt1);
            }
        }, 200L);
    }

    private void editTextRequestFocus(EditText et) {
        et.requestFocus();
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
        inputMgr.showSoftInput(et, 1);
    }

    /**
     * This is set when a four-character code is submitted and reset only in clearSignIn, so extra
     * text changes cannot resubmit the same code.
     */
    private boolean mIsSubmit = false;
    // Boxes that already have a watcher, so each box is watched only once.
    private final List<EditText> mWatchedList = new ArrayList<>();
    private void editTextSetAfterTextChanged(final List<EditText> editTextList, final int currentPos) {
        final EditText editText = editTextList.get(currentPos);
        if (mWatchedList.contains(editText)) return;
        mWatchedList.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text in a box moves focus to the next box and attaches that box's watcher. Text
                // in the last box hides the keyboard instead.
                if (s.length() > 0) {
                    if (currentPos < editTextList.size() - 1) {
                        int next = currentPos + 1;
                        editTextRequestFocus(editTextList.get(next));
                        editTextSetAfterTextChanged(editTextList, next);
                    } else {
                        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        m.hideSoftInputFromWindow(editTextList.get(currentPos).getWindowToken(), 0);
                        editTextList.get(currentPos).clearFocus();
                    }
                }
                // The code is rebuilt from all four trimmed boxes on every change. For example,
                // "1","2","3","4" gives "1234", which has length 4 and is submitted; deleting one
                // character gives length 3, and nothing is sent.
                StringBuilder mPwdBuilder = new StringBuilder();
                for (EditText et : editTextList) {
                    mPwdBuilder.append(et.getText().toString().trim());
                }
                mPwd = mPwdBuilder.toString();
                if (mPwd.length() == 4 && !mIsSubmit) {
                    mIsSubmit = true;
                    signInSubmit();
                }
            }
        });
    }

    private void signInSubmit() {
        if (mSignInBean == null) return;
        showLoading();
        // mCourseId and the event id identify the sign-in, and mPwd may be null here for button
        // sign-in.
        StudentSignInRequest.signIn(mCourseId, mSignInBean.id, mPwd, new OnHttpServiceListener() {
            @Override
            public void result(Object s) {
                dismissLoading("签到成功");
                // After the success toast, the screen waits one second before returning RESULT_OK
                // and closing.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000L);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                // The input is cleared on failure so the student can enter the code again.
                clearSignIn();
            }

            @Override
            public void notNet(String noNetMsg) {
                dismissLoading(noNetMsg);
                clearSignIn();
            }
        });
    }

    private void clearSignIn() {
        mPwd = null;
        // Button sign-in has no input to clear.
        if (mFormEnum == SignInFormEnum.pwd) {
            clearPwdInput(mEt1, mEt2, mEt3, mEt4);
        } else if (mFormEnum == SignInFormEnum.graphic) {
            mLockPatternView.clear();
        }
        // The flag is reset last, after the boxes are emptied, so those text changes cannot
        // trigger a submit.
        mIsSubmit = false;
    }

    private void clearPwdInput(final EditText et1, EditText et2, EditText et3, EditText et4) {
        // Each setText fires that box's watcher, and the watcher rebuilds mPwd from the now
        // shorter box contents.
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        // The first box is refocused 1100 ms later.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                editTextRequestFocus(et1);
            }
        }, 1100L);
    }

    private void showLoading() {
        // A single dialog helper is created on first use and reused for later submits.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // A toast is shown only when the message is non-empty.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
}
