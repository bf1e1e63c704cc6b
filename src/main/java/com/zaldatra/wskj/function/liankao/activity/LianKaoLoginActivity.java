/*
 * Shows a student-code and password form, pre-filled from the launching intent, and sends the
 * trimmed values to the exam login request. Blank fields are caught locally, so no request is made
 * while either one is empty. A reply carrying a user is stored, the purchase list opens with the
 * user's name, and both any open sign-info screen and this screen are closed; any other reply
 * shows a toast.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BasicActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.liankao.bean.LiankaoUserBean;
import com.zaldatra.wskj.function.liankao.request.LiankaoExamRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.EditTextPasswordTransformationMethod;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

public class LianKaoLoginActivity extends BasicActivity{
    private EditText mEtCode,mEtPwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the "title" extra that skipToCurrent puts into the intent.
        setTitle(getIntent().getStringExtra("title"));
        View view = LayoutInflater.from(this).inflate(R.layout.include_liankao_login, getRlContentView());

        mEtCode = view.findViewById(R.id.etCode);
        // Each field gets a single-element filter array, and setFilters replaces any filters the
        // layout declared.
        mEtCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mEtPwd = view.findViewById(R.id.etPwd);
        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});

        // Pre-fills both fields from the extras, so a caller can pass a known code and password
        // and the user only has to tap the button.
        mEtCode.setText(getIntent().getStringExtra("student_code"));
        mEtPwd.setText(getIntent().getStringExtra("pwd"));


        mEtPwd.setTransformationMethod(new EditTextPasswordTransformationMethod());

    }


    @Override
    public void onSelfView(View view) {
        super.onSelfView(view);
        int id = view.getId();
        // Only the view with id tvButton starts a login; other ids get just the base class
        // handling.
        if (id == R.id.tvButton) {
            liankaoLogin();
        }
    }

    /**
     * Both values are trimmed, and each empty field toasts its own hint text as the prompt. The
     * code field is checked before the password.
     */
    private void liankaoLogin(){
        String studentCode = mEtCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(studentCode)) {
            toast(mEtCode.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            toast(mEtPwd.getHint().toString());
            return;
        }
        // Each of the three callbacks below calls dismissLoading, so the indicator is cleared on
        // success, on server error and with no network.
        showLoading();
        LiankaoExamRequest.examLogin(studentCode,pwd,new OnHttpServiceListener<LiankaoUserBean>() {
            @Override
            public void result(LiankaoUserBean result) {
                dismissLoading(null);
                // A reply without a user object counts as a failure even when the request itself
                // succeeded.
                if(result!=null&&result.user!=null){
                    // The user bean is saved before the purchase list opens, and the sign-info
                    // screen is closed before this one finishes.
                    LiankaoUserBean.setLiankaoUserBean(result);
                    LiankaoPurchaseListActivity.skipToCurrent(LianKaoLoginActivity.this,result.user.name);
                    ActivityCollector.finish(LiankaoSignInfoActivity.class);
                    finish();
                }else {
                    toast("未获取到登录信息，请联系客服");
                }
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


    /**
     * Packs four extras; onCreate reads "title", "student_code" and "pwd".
     */
    public static void skipToCurrent(Context context,String title,String orderId,String studentCode,String pwd){
        BQActivitySkipUtil.skip(context,new String[]{"title","order_id","student_code","pwd"},
                new Serializable[]{title,orderId,studentCode,pwd},LianKaoLoginActivity.class);
    }
}
