/*
 * Shows the course, name, exam code and password received as extras. The button opens the exam
 * login screen with the order id, code and password.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BasicActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;

import java.io.Serializable;

public class LiankaoSignInfoActivity extends BasicActivity {

    /**
     * Values are paired with keys by position, and onCreate reads them back under the same keys.
     */
    public static void skipToCurrent(Context context, String title, String order_id, String course,
                                     String name, String studentCode, String pwd) {
        BQActivitySkipUtil.skip(context,
                new String[]{"title", "order_id", "liankao_course", "student_name",
                        "student_code", "pwd"},
                new Serializable[]{title, order_id, course, name, studentCode, pwd},
                LiankaoSignInfoActivity.class);
    }


    /**
     * These are kept in fields because the button handler passes them to the login screen.
     */
    private String mOrderId, mStudentCode, mPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("order_id");
        setTitle(intent.getStringExtra("title"));
        View mView = LayoutInflater.from(this).inflate(R.layout.include_liankao_sign_info, getRlContentView());
        ((TextView) mView.findViewById(R.id.tvCourse)).setText(intent.getStringExtra("liankao_course"));
        ((TextView) mView.findViewById(R.id.tvName)).setText(intent.getStringExtra("student_name"));
        mStudentCode = intent.getStringExtra("student_code");
        ((TextView) mView.findViewById(R.id.tvStudentCode)).setText(mStudentCode);
        mPwd = intent.getStringExtra("pwd");
        ((TextView) mView.findViewById(R.id.tvPwd)).setText(mPwd);
    }

    @Override
    public void onSelfView(View v) {
        super.onSelfView(v);
        switch (v.getId()) {
            case R.id.tvButton://登录考试系统
                // The fixed title "考试入口" is used for the login screen, together with the order id,
                // exam code and password stored in onCreate.
                LianKaoLoginActivity.skipToCurrent(this,"考试入口", mOrderId, mStudentCode, mPwd);
                break;
        }
    }

}
