/*
 * Lists the subjects passed as JSON in the "data" extra and lets the user swap the teacher of one
 * subject. Tapping a row that has teachers opens DailyTaskChangeTeacherSelectActivity with that
 * subject and its index. When a teacher comes back, comma-joined teacher ids, course ids and ctids
 * for every subject are sent to DailyTaskRequest.getAppointTaskList together with the "day" and
 * "url" extras. Only after the server accepts the change is the row updated locally and
 * mResultCode raised to RESULT_OK. backFinsh hands that code back to the caller from both the back
 * button and the back key.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DailyTaskChangeTeacherAdapter;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;
import com.zaldatra.wskj.request.DailyTaskRequest;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class DailyTaskChangeTeacherActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Request code that onActivityResult checks to recognise replies from the teacher select
     * screen.
     */
    private static final int REQUEST_SELECT_TEACHER = 1;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CustomDialogUtil mCustomDialogUtil;
    private DailyTaskChangeTeacherAdapter mAdapter;
    /**
     * mDay and mUrl come from the launching intent and are passed unchanged to the save request.
     */
    private String mDay;
    private String mUrl;
    private List<DailyTaskTotalBean.SubjectBean> mBeanList;

    //返回时回传的结果码
    private int mResultCode = RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task_change_teacher);
        ButterKnife.bind(this);
        mTvTitle.setText("更换讲师");
        mCustomDialogUtil = new CustomDialogUtil();

        String data = getIntent().getStringExtra("data");
        mDay = getIntent().getStringExtra("day");
        mUrl = getIntent().getStringExtra("url");
        // The parsed list feeds both the adapter and the join loop in onActivityResult, so row
        // indexes and list indexes refer to the same subjects.
        mBeanList = JsonUtils.getListByJson(data, DailyTaskTotalBean.SubjectBean.class);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DailyTaskChangeTeacherAdapter(this, mBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        DailyTaskTotalBean.SubjectBean bean = mAdapter.getItem(position);
        // A null subject or an empty or missing teacher list shows a toast instead of opening the
        // select screen. That screen builds its list from bean.teachers without checking it.
        if (bean == null || bean.teachers == null || bean.teachers.size() <= 0) {
            toast("暂无可更换的讲师");
        } else {
            // The keys "data" and "position" must match what the select screen reads. The position
            // is echoed back in the result so this screen knows which row to change.
            skipForResult(new String[]{"data", "position"}, new Serializable[]{bean, position}, DailyTaskChangeTeacherSelectActivity.class, REQUEST_SELECT_TEACHER);
        }
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            backFinsh();
        }
    }

    /**
     * 手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to backFinsh, the same as the title back button, so the caller
        // always receives mResultCode. Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backFinsh();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("-------", "----判断-----" + (data != null));
        // Any other request code, a cancelled result, or a null intent does nothing. This covers
        // the select screen being closed with its own back button.
        if (requestCode == REQUEST_SELECT_TEACHER && resultCode == RESULT_OK && data != null) {

            // -1 is the default when the extra is missing, and the check below then skips the
            // request.
            int position = data.getIntExtra("position", -1);
            DailyTaskTotalBean.TeacherBean bean = (DailyTaskTotalBean.TeacherBean) data.getSerializableExtra("teacher");
            if (position != -1 && bean != null) {
                showLoading();
                StringBuilder ids = new StringBuilder();
                StringBuilder taskIds = new StringBuilder();
                StringBuilder ctids = new StringBuilder();
                // The new choice is used for the tapped subject while joining, so the joined
                // strings carry it. Every subject is sent, not just the changed one.
                for (int i = 0; i < mBeanList.size(); i++) {
                    DailyTaskTotalBean.SubjectBean beanSub = mBeanList.get(i);
                    //修改完成后的数据处理
                    // The three lists are built in the same order and stay aligned by index. Two
                    // subjects give "a,b," and the last comma is dropped below.
                    ids.append((position == i ? bean.teacher_id : beanSub.teacher_id) + ",");
                    taskIds.append(beanSub.course_id + ",");
                    ctids.append((position == i ? bean.ctids : beanSub.ctids) + ",");
                }
                // Drops the trailing comma. For example, "3,7," becomes "3,7".
                String idsStr = ids.substring(0, ids.length() - 1);
                String taskIdsStr = taskIds.substring(0, taskIds.length() - 1);
                String ctidsStr = ctids.substring(0, ctids.length() - 1);
                // The loading dialog shown above is closed in all three callbacks. The message
                // from a failure is shown as a toast.
                DailyTaskRequest.getAppointTaskList(mDay, idsStr, taskIdsStr, ctidsStr, mUrl, new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        // Sets the result code to OK after a successful save.
                        mResultCode = RESULT_OK;
                        dismissLoading("选择成功");
                        // Writes the saved choice into this list object, then redraws the rows.
                        mBeanList.get(position).teacher = bean.teacher;
                        mBeanList.get(position).teacher_id = bean.teacher_id;
                        mBeanList.get(position).ctids = bean.ctids;
                        mAdapter.replaceAll(mBeanList);
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                    }

                    @Override
                    public void notNet(String error) {
                        dismissLoading(error);
                    }
                });
            }

        }
    }

    /**
     * 左上角返回处理
     */
    private void backFinsh() {
        // This stays RESULT_CANCELED unless at least one save succeeded during this visit.
        setResult(mResultCode);
        finish();
    }

    /**
     * 显示dialog
     */
    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 关闭dialog
     */
    private void dismissLoading(String toast) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty message only closes the dialog, without a toast.
        if (!TextUtils.isEmpty(toast)) {
            toast(toast);
        }
    }
}
