/*
 * Collects a candidate's name for an order, confirms it in a dialog, then fetches that person's
 * exam credentials and opens LiankaoSignInfoActivity with them. On start it loads the order's
 * course names, which replace both the displayed text and mCourse, so the dialog and the next
 * screen use the server's names. On success it sets RESULT_OK for the caller and finishes, leaving
 * the info screen in its place.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.BasicActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.liankao.bean.LiankaoOrderPersonalInfoBean;
import com.zaldatra.wskj.function.liankao.dialog.LiankaoSignDialog;
import com.zaldatra.wskj.function.liankao.request.LiankaoRequest;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

public class LiankaoSignActivity extends BasicActivity {

    /**
     * The launch route is chosen by the first non-null argument: activity, then fragment, then
     * plain context. Only the first two request a result, and with all three null nothing is
     * launched.
     */
    public static void skipToCurrent(BaseActivity activity, BaseFragment fragment, Context context, String title, String order_id, int requestCode) {
        String[] columns = new String[]{"title",
                "order_id"};
        Serializable[] values = new Serializable[]{title, order_id};
        if (activity != null) {
            activity.skipForResult(columns, values, LiankaoSignActivity.class, requestCode);
        } else if (fragment != null) {
            fragment.skipForResult(columns, values, LiankaoSignActivity.class, false, requestCode);
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, columns, values, LiankaoSignActivity.class);
        }
    }


    /**
     * mCourse starts from the launch extra and is overwritten once the order info arrives.
     */
    private String mOrderId, mCourse;
    private EditText mEtName;
    private TextView mTvCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        mCourse = getIntent().getStringExtra("liankao_course");
        mOrderId = getIntent().getStringExtra("order_id");
        View mView = LayoutInflater.from(this).inflate(R.layout.include_liankao_sign, getRlContentView());

        mTvCourses = (TextView) mView.findViewById(R.id.tvCourse);
        mTvCourses.setText(mCourse);

        mEtName = (EditText) mView.findViewById(R.id.etName);
        mEtName.setHint("请输入姓名");
        // Name input runs through the emoji filter from EditInputFilterUtil.
        mEtName.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        getOrderInfo();
    }

    private void getOrderInfo() {
        showLoading();
        LiankaoRequest.getOrderPersonalExaminfo(mOrderId, new OnHttpServiceListener<LiankaoOrderPersonalInfoBean>() {
            @Override
            public void result(LiankaoOrderPersonalInfoBean resultBean) {
                dismissLoading(null);
                // A null result leaves the extra-based course text in place, and failures only
                // dismiss the loader.
                if (resultBean != null) {
                    mCourse = resultBean.courseNames;
                    mTvCourses.setText(resultBean.courseNames);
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

    private void getPersonalExaminfo(String name) {
        showLoading();
        LiankaoRequest.getPersonalExaminfo(name, mOrderId, new OnHttpServiceListener<LiankaoOrderPersonalInfoBean>() {
            @Override
            public void result(LiankaoOrderPersonalInfoBean resultBean) {
                dismissLoading(null);
                // The flow continues only when studentInfo is present. Otherwise the screen stays
                // as it is, with no message.
                if (resultBean != null && resultBean.studentInfo != null) {
                    // The result is set before finish so that a caller launched with a request
                    // code receives RESULT_OK. The launch title is carried over to the next
                    // screen.
                    setResult(RESULT_OK);
                    LiankaoSignInfoActivity.skipToCurrent(LiankaoSignActivity.this, getIntent().getStringExtra("title"), mOrderId,
                            mCourse, resultBean.studentInfo.name, resultBean.studentInfo.examcode, resultBean.studentInfo.password);
                    finish();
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

    @Override
    public void onSelfView(final View v) {
        super.onSelfView(v);
        switch (v.getId()) {
            case R.id.tvButton://提交
                // The input is trimmed, so a name made only of spaces counts as empty.
                final String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    toast("请输入姓名");
                } else {
                    // The credential request is sent only from the dialog's confirm click, using
                    // the name captured at the time of the tap.
                    new LiankaoSignDialog(this).showDialog(mCourse, name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPersonalExaminfo(name);
                        }
                    });
                }
                break;
        }
    }
}
