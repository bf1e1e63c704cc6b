/*
 * Shows the teachers of the one subject passed in the "data" extra, with the subject's current
 * teacher_id handed to the adapter for marking. Tapping a teacher returns that TeacherBean under
 * "teacher", along with the unchanged "position" extra, as RESULT_OK, then closes. The back button
 * closes without setting a result, so the caller gets RESULT_CANCELED and ignores it.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DailyTaskTeacherSelectAdapter;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;

import org.byteam.superadapter.OnItemClickListener;

public class DailyTaskChangeTeacherSelectActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.viewTitleLine)
    View mViewLine;

    private DailyTaskTeacherSelectAdapter mAdapter;
    private int mPosition;
    private DailyTaskTotalBean.SubjectBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task_change_teacher_select);
        ButterKnife.bind(this);
        mBean = (DailyTaskTotalBean.SubjectBean) getIntent().getSerializableExtra("data");
        // This screen does not use the position itself. It only passes it back so the caller can
        // find the row, and -1 (missing) makes the caller skip the save.
        mPosition = getIntent().getIntExtra("position", -1);
        mTvTitle.setText("更换讲师");
        mViewLine.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The current teacher_id lets the adapter mark the teacher already assigned.
        mAdapter = new DailyTaskTeacherSelectAdapter(this, mBean.teachers, mBean.teacher_id);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            // No setResult here, so the caller treats this as a cancel and keeps the old teacher.
            finish();
        }
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        DailyTaskTotalBean.TeacherBean bean = mAdapter.getItem(position);
        // The highlight is moved to the tapped teacher before the result is built and the screen
        // finishes.
        mAdapter.updateSelectTeacherId(bean.teacher_id);
        Intent intent = new Intent();
        intent.putExtra("teacher", bean);
        intent.putExtra("position", mPosition);
        setResult(RESULT_OK, intent);
        finish();
    }
}
