/*
 * Shows a form for a student's number and name, plus the class in edit mode, then either binds the
 * student to a class or updates an existing class record. onCreate reads the launch extras and
 * builds the rows according to EditStudentEnum. The bottom button calls submitRequest, which
 * checks the rows, reads name and number from their mode-specific positions and sends the matching
 * ClassRequest. Picking a class goes to ChooseClassActivity and comes back through
 * onActivityResult, which replaces mClassId and the tapped row's text. After a successful request
 * the screen waits one second, sets a result and finishes.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.adapter.AssignWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.AssignWorkBean;
import com.zaldatra.wskj.function.book_work.enun.EditStudentEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AssignWorkAdapter.OnCustomeListener so the adapter can call chooseClick when a row
 * asks for a class choice.
 */
public class EditStudentInfoActivity extends CCRecyclerViewActivity implements AssignWorkAdapter.OnCustomeListener {


    @BindView(R.id.rlItemTip)
    RelativeLayout mRlItemTip;
    @BindView(R.id.tvTip)
    TextView mTvTip;

    private AssignWorkAdapter mAdapter;
    private String mBookId;
    private String mHwId;
    /**
     * Class the request targets; it starts equal to mOldClassId and is replaced whenever the class
     * chooser returns a result.
     */
    private String mClassId;
    /**
     * Class id the screen was opened with; after a successful edit it is compared with mClassId to
     * choose the result code.
     */
    public String mOldClassId;
    private String mStudentUserId;
    private String mClassRecordId;
    private EditStudentEnum mEditStudentEnum;
    private String mTitle;
    /**
     * Request code for ChooseClassActivity; onActivityResult reacts only to results carrying it.
     */
    private static final int REQUEST_CODE_CHANGE = 1;
    /**
     * Row that opened the class chooser, so the returned class name is written back into that same
     * row.
     */
    private int mChangePos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_student_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mBookId = getIntent().getStringExtra("KEY_BOOK_ID");
        mHwId = getIntent().getStringExtra("KEY_HW_ID");
        // Both fields start with the same id, so an edit that never opens the chooser counts as
        // "class unchanged".
        mOldClassId = mClassId = intent.getStringExtra("KEY_CLASS_ID");
        mStudentUserId = intent.getStringExtra("studentUserId");
        mClassRecordId = intent.getStringExtra("classRecordId");
        mTitle = intent.getStringExtra("title");
        final String oldClassname = intent.getStringExtra("className");
        String studentName = intent.getStringExtra("studentName");
        String studentCode = intent.getStringExtra("studentCode");
        // If the extra is missing this is null, the create branch below is skipped and the
        // three-row edit layout is built.
        mEditStudentEnum = (EditStudentEnum) intent.getSerializableExtra("editStudentEnum");

        setTitle(mTitle);
        setTitleLineVisible(View.VISIBLE);
        setRefresh(false);
        setLoadMore(false);
        setContentBg(R.drawable.shape_white_4_bg, DensityUtil.dp2px(this, 12));

        int space = DensityUtil.dp2px(this, 16);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        List<AssignWorkBean> list = new ArrayList<>();
        // Row order differs by mode: create puts the number at index 0 and the name at 1, while
        // edit puts the name at 0, the number at 1 and the class at 2. submitRequest reads values
        // by these indexes.
        if(mEditStudentEnum == EditStudentEnum.create){
            list.add(new AssignWorkBean("学号：", studentCode, "请输入你的学号", AssignWorkBean.Type.edit));
            list.add(new AssignWorkBean("姓名：", studentName, "请输入你的姓名", AssignWorkBean.Type.edit));

            // Only create mode makes the tip row visible; the edit branch leaves it as the layout
            // declares it.
            mRlItemTip.setVisibility(View.VISIBLE);

            StringBuilder tip = new StringBuilder();
            String tipLabel = "温馨提示：";
            tip.append(tipLabel);
            String tipText = "请认真填写！填写错误将无法统计作业成绩";
            tip.append(tipText);
            SpannableStringBuilder ssb = new SpannableStringBuilder(tip.toString());
            if (!TextUtils.isEmpty(tipLabel)) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // The span ends at tipLabel.length(), so only the prefix is bold, not the rest of the
                // tip.
                ssb.setSpan(styleSpan, 0, tipLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 加粗
            }
            mTvTip.setText(ssb);

        }else {
            list.add(new AssignWorkBean("姓名：", studentName, "请输入姓名", AssignWorkBean.Type.edit));
            list.add(new AssignWorkBean("学号：", studentCode, "请输入学号", AssignWorkBean.Type.edit));
            list.add(new AssignWorkBean("班级：", oldClassname, "请选择班级", AssignWorkBean.Type.click));
        }

        // The adapter holds the rows that submitRequest later reads back through getData and
        // getItem.
        mAdapter = new AssignWorkAdapter(this, list);
        mAdapter.setOnCustomeListener(this);
        getRecyclerView().setAdapter(mAdapter);

        setButtomView();


    }

    /**
     * Adds a single bottom button whose label depends on the mode; in either mode a tap runs
     * submitRequest.
     */
    private void setButtomView(){
        TextView tvCancel = BookWorkButtomUtil.getButtomTextView(this);
        if(mEditStudentEnum == EditStudentEnum.create){
            tvCancel.setText("提交");
        }else {
            tvCancel.setText("确定");
        }
        addButtomView(tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest();
            }
        });
    }

    private void submitRequest(){
        // Every row needs a value. The first empty row shows its own hint as a toast, and
        // submission stops before any loading indicator appears.
        for(AssignWorkBean bean : mAdapter.getData()){
            if(TextUtils.isEmpty(bean.value)){
                toast(bean.hint);
                return;
            }
        }
        showLoading();

        // Indexes mirror the row order built in onCreate. For example, in edit mode row 0 is the
        // name and row 1 the number, while in create mode the two are swapped.
        final String name, code;
        if(mEditStudentEnum != null &&
                mEditStudentEnum == EditStudentEnum.edit){
            name = mAdapter.getItem(0).value;
            code = mAdapter.getItem(1).value;
        }else {
            name = mAdapter.getItem(1).value;
            code = mAdapter.getItem(0).value;
        }

        OnHttpServiceListener httpListener = new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                if(mEditStudentEnum != null &&
                        mEditStudentEnum == EditStudentEnum.edit){
                    dismissLoading("修改成功");
                }else {
                    dismissLoading("绑定成功");
                }
                // The result is delivered 1000 ms later so the success message from dismissLoading
                // stays visible before finish.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if(mEditStudentEnum != null &&
                                mEditStudentEnum == EditStudentEnum.edit){
                            // If the class is non-empty and unchanged, the edited name and number
                            // return with RESULT_OK so the caller can update the row in place.
                            // Otherwise ClassStudentListActivity.RESULT_CODE_CHANGE_CLASS is
                            // returned with no data.
                            if(!TextUtils.isEmpty(mOldClassId) &&
                                    mOldClassId.equals(mClassId)){
                                Intent intent = new Intent();
                                intent.putExtra("name", name);
                                intent.putExtra("code", code);
                                setResult(RESULT_OK, intent);
                            }else {
                                setResult(ClassStudentListActivity.RESULT_CODE_CHANGE_CLASS);
                            }

                        }else {
                            // After a successful bind, the screen opens the study screen through
                            // BQSkipUtils and then reports RESULT_OK.
                            BQSkipUtils.skipStudy(EditStudentInfoActivity.this, 5);
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                }, 1000L);
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        };
        // Editing also needs the class record id and the student user id, while binding sends only
        // the class id, name and number.
        if(mEditStudentEnum != null &&
                mEditStudentEnum == EditStudentEnum.edit){
            ClassRequest.editStudentInfo(mClassId, mClassRecordId, mStudentUserId, name, code, httpListener);
        }else {
            ClassRequest.bindClass(mClassId, name, code, httpListener);
        }
    }

    /**
     * Left empty because the rows are built locally in onCreate and refresh and load-more are
     * turned off.
     */
    @Override
    public void getData() {

    }

    /**
     * Starts this screen for a result. Keys and values are paired by position, so both arrays must
     * keep the same order and length.
     */
    public static void skipToCurrent(BaseActivity context, int requestCode,
                                     String title,
                                     String bookId,
                                     String homeWorkId,
                                     String classId,
                                     String className,
                                     String classRecordId,
                                     String studentUserId,
                                     String studentName,
                                     String studentCode,
                                     EditStudentEnum editStudentEnum){
        context.skipForResult(new String[]{"title", "KEY_BOOK_ID",
                                "KEY_HW_ID",
                                "KEY_CLASS_ID", "className", "classRecordId", "studentUserId", "studentName", "studentCode", "editStudentEnum"},
                new Serializable []{title, bookId, homeWorkId, classId,className, classRecordId, studentUserId, studentName, studentCode, editStudentEnum},
                EditStudentInfoActivity.class, requestCode);
    }

    /**
     * Starts without a result. The hwId argument is stored under KEY_CLASS_ID, so onCreate reads
     * it into both mClassId and mOldClassId, and the book, record and student extras stay null.
     */
    public static void skipToCurrent(Context context, String title, String hwId, EditStudentEnum type){
        BQActivitySkipUtil.skip(context, new String[]{"title", "KEY_CLASS_ID", "editStudentEnum"}, new Serializable[]{title, hwId, type}, EditStudentInfoActivity.class);
    }

    @Override
    public void chooseClick(int pos) {
        mChangePos = pos;
        ChooseClassActivity.skipToCurrent(this,
                REQUEST_CODE_CHANGE,
                mBookId,
                mHwId,
                mClassId,
                WorkTypeEnum.all);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results for other requests are ignored. The new class id is read
        // from KEY_CLASS_ID and its display name from "name".
        if(requestCode == REQUEST_CODE_CHANGE &&
                resultCode == RESULT_OK &&
                data != null){
            mClassId = data.getStringExtra("KEY_CLASS_ID");
            String value = data.getStringExtra("name");
            // Writes into the row saved by chooseClick and redraws only that item.
            mAdapter.getItem(mChangePos).value = value;
            mAdapter.notifyItemChanged(mChangePos);
        }
    }
}
