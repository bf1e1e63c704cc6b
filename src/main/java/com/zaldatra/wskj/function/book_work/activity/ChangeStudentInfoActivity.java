/*
 * Shows a two-row form for a student's number and name and submits it for a homework. In create
 * mode it shows a warning with a bold title, sends the pair through bindHwUser, and then opens the
 * student's homework list. In edit mode it sends the new pair together with the old one through
 * editStudent and returns the new values to the caller. skipToCurrent packs its parameters into
 * extras that onCreate reads back under the same keys, and the adapter's first two items hold the
 * values that submitData checks and sends.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.AssignWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.AssignWorkBean;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业变更学生信息
 */
public class ChangeStudentInfoActivity extends CCRecyclerViewActivity {
    @BindView(R.id.rlItemTip)
    RelativeLayout mRlItemTip;
    @BindView(R.id.tvTip)
    TextView mTvTip;

    /**
     * Title shown in the bar and reused in the success message.
     */
    private String mTitle;
    private String mHwId;
    /**
     * Number and name before the change; they prefill the form and are also sent to editStudent
     * alongside the new values.
     */
    private String mOldCode;
    private String mOldName;
    private String mBookId;
    /**
     * Chooses between binding a new student (true) and editing an existing one (false); it is
     * false when the extra is absent.
     */
    private boolean mIsCreate;

    private AssignWorkAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mBookId = intent.getStringExtra("book_id");
        mHwId = intent.getStringExtra("hw_id");
        mOldCode = intent.getStringExtra("old_studentcode");
        mOldName = intent.getStringExtra("old_name");
        mIsCreate = intent.getBooleanExtra("isCreate", false);

        setTitle(mTitle);
        setTitleLineVisible(View.VISIBLE);
        setRefresh(false);
        setLoadMore(false);

        // Item spacing is 16sp converted to pixels and is used for both spacings of the
        // decoration.
        int dp12 = DensityUtil.sp2px(this, 16);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true));

        List<AssignWorkBean> list = new ArrayList<>();
        // Row order matters: submitData reads the number from index 0 and the name from index 1.
        list.add(new AssignWorkBean("学号：", mOldCode, "请输入你的学号", AssignWorkBean.Type.edit));
        list.add(new AssignWorkBean("姓名：", mOldName, "请输入你的姓名", AssignWorkBean.Type.edit));
        if (mIsCreate) {
            mRlItemTip.setVisibility(View.VISIBLE);
            String tip = "填错信息将会导致作业提交失败，请认真填写！";
            String tipTitle = "温馨提示：";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipTitle + tip);

            // Only the title prefix is bold, because the span runs from 0 to the title's length
            // and leaves the warning text regular.
            if (!TextUtils.isEmpty(tipTitle)) {
                int end = tipTitle.length();
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvTip.setText(spannableStringBuilder);
        }

        mAdapter = new AssignWorkAdapter(this, list);
        getRecyclerView().setAdapter(mAdapter);

        setButtomView();
        CustomServiceUtil.addServiceView(this, getContentView());
    }

    /**
     * Adds a full-width 44dp confirm button as the bottom view, inset 12dp at left, right and
     * bottom; tapping it runs submitData.
     */
    private void setButtomView() {
        TextView tvConfirm = new TextView(ChangeStudentInfoActivity.this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 44));
        int dp12 = DensityUtil.dp2px(this, 12);
        layoutParams.setMargins(dp12, 0, dp12, dp12);
        tvConfirm.setLayoutParams(layoutParams);
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvConfirm.setTextColor(Color.WHITE);
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setText("确定");
        tvConfirm.setBackgroundResource(R.drawable.shape_book_work_button);
        addButtomView(tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    private void submitData() {
        // Stops at the first empty row and shows that row's hint as a toast, so nothing is sent
        // unless both values are filled.
        for (int i = 0; i < 2; i++) {
            AssignWorkBean data = mAdapter.getItem(i);
            if (TextUtils.isEmpty(data.value)) {
                toast(data.hint);
                return;
            }
        }

        showLoading();
        // These locals are captured by the listener and returned to the caller in edit mode.
        String code = mAdapter.getItem(0).value;
        String name = mAdapter.getItem(1).value;

        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(mTitle + "成功");
                // Create mode opens the homework list for this book and homework and returns
                // RESULT_OK without data; edit mode returns the new name and code.
                if (mIsCreate) {
                    StudentWorkListActivity.skipToCurrent(ChangeStudentInfoActivity.this,
                            null, null, -1, mBookId, mHwId, null);
                    setResult(RESULT_OK);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

            // Failure and no-network both just close the loading view with the message, so the
            // form stays open for another try.
            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        };

        // The request follows mIsCreate, and both requests share the same listener.
        if (mIsCreate) {
            BookWorkRequest.bindHwUser(mHwId, code, name, listener);
        } else {
            BookWorkRequest.editStudent(mHwId, code, name, mOldCode, mOldName, listener);
        }
    }

    /**
     * Chooses how to open the form. With a non-negative requestCode it starts for a result, from
     * the activity if one is given and otherwise from the fragment. In any other case it starts a
     * plain activity from context, and it does nothing if context is also null. For example,
     * requestCode -1 with an activity given still goes through context.
     */
    public static void skipToCurrent(Context context, BaseActivity baseActivity,
                                     BaseFragment baseFragment, int requestCode, String title, String bookId, String hwId,
                                     String oldCode, String oldName, boolean isCreate) {
        // Keys pair by index with the values below and match the extras read in onCreate.
        String[] keyStrings = new String[]{
                "title", "book_id", "hw_id", "old_studentcode", "old_name", "isCreate"
        };
        Serializable[] dataSerializible = new Serializable[]{
                title, bookId, hwId, oldCode, oldName, isCreate
        };

        if (requestCode >= 0 && (baseActivity != null || baseFragment != null)) {
            if (baseActivity != null) {
                baseActivity.skipForResult(keyStrings, dataSerializible, ChangeStudentInfoActivity.class, requestCode);
            } else {
                baseFragment.skipForResult(keyStrings, dataSerializible,
                        ChangeStudentInfoActivity.class, false, requestCode);
            }
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, keyStrings, dataSerializible, ChangeStudentInfoActivity.class);
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_student_info;
    }

    @Override
    public void getData() {

    }
}
