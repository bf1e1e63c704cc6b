/*
 * Lists the current school's courses in one unpaged request and routes a tap according to the
 * user's permission. A permitted course is saved to shared preferences as the selected class and
 * opens the point chooser, while any other course opens activation. A successful activation marks
 * the row permitted and runs the same selection again, so the user reaches the point chooser
 * without tapping again. The list loads on every resume whose school id differs from the one last
 * requested, including the first.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.CSActivationActivity;
import com.zaldatra.wskj.cloud_school.adapter.CSExerciseAdapter;
import com.zaldatra.wskj.cloud_school.bean.CSExerciseCourseTotalBean;
import com.zaldatra.wskj.cloud_school.request.CSExerciseRequest;
import com.zaldatra.wskj.studygarden.activity.SGChoosePointActivity;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Description:系训
 */
public class CSExerciseFragment extends CCRecyclerViewFragment {

    /**
     * Separate request codes let onActivityResult tell activation results apart from returns from
     * the point chooser.
     */
    private static final int REQUEST_ACTIVATION = 100;
    private static final int REQUEST_UPDATE = 101;
    private ImageView mImgBack;
    private TextView mTvTitle;
    private View mViewTitleLine;

    private CSExerciseAdapter mAdapter;
    /**
     * Row that opened activation, read back when the activation result arrives; -1 means none has
     * been recorded.
     */
    private int mActivationPos = -1;
    private String mLastPartnerId;

    @Override
    protected boolean setBg() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cs_exercise;
    }

    @Override
    protected void initViewsAndEvents(View mParentView) {
        super.initViewsAndEvents(mParentView);
        mImgBack = mParentView.findViewById(R.id.imgBack);
        // Hides the back arrow and shows the title and its divider line.
        mImgBack.setVisibility(View.GONE);
        mTvTitle = mParentView.findViewById(R.id.tvTitle);
        mTvTitle.setText("科目选择");
        mViewTitleLine = mParentView.findViewById(R.id.viewTitleLine);
        mViewTitleLine.setVisibility(View.VISIBLE);
        // All courses arrive in one response, so load more is off.
        setLoadMore(false);

        mAdapter = new CSExerciseAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, final int position) {
                courseSelect(position);
            }
        });
    }

    private void courseSelect(int position) {
        CSExerciseCourseTotalBean.CourseBean item = mAdapter.getItem(position);
        // is_jurisdiction 1 lets the user open the course; any other value sends them to
        // activation first.
        if (item.is_jurisdiction == 1) {
            // Stores the course id and name as the current class before the chooser opens.
            SPUtil.setShareStringData("SP_CLASS_CHILD_ID", item.course_id);// 班级id
            SPUtil.setShareStringData("SP_CLASS_CHILD_NAME", item.course);// 班级名称

            // Passes CS_IS_FROM_CLOUD_SCHOOL as true; the return is handled under REQUEST_UPDATE.
            skipForResult("CS_IS_FROM_CLOUD_SCHOOL", true, SGChoosePointActivity.class, false, REQUEST_UPDATE);
        } else {
            // 报课
            mActivationPos = position;
            // Partner and course ids are passed to activation as extras paired by index.
            skipForResult(new String[]{"CS_SCHOOL_PARTNER_ID", "CS_COURSE_ID"}, new Serializable[]{item.partner_id, item.course_id}, CSActivationActivity.class, false, REQUEST_ACTIVATION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String partnerId = CloudSchoolConfig.getSchoolId();
        // mLastPartnerId is null at first, so the first resume always loads; later resumes load
        // only after a school switch.
        if (TextUtils.isEmpty(mLastPartnerId) || !mLastPartnerId.equals(partnerId)) {
            getData();
        }
    }

    @Override
    public void getData() {
        mLastPartnerId = CloudSchoolConfig.getSchoolId();
        showLoading();
        CSExerciseRequest.getSchoolCourse(new OnHttpServiceListener<CSExerciseCourseTotalBean>() {
            @Override
            public void result(CSExerciseCourseTotalBean t) {
                CSExerciseFragment.this.dismissLoading(null);
                // A null response, a null list or an empty list all show empty state 1; otherwise
                // the whole list is replaced.
                if (t != null && t.courses != null && t.courses.size() > 0) {
                    CSExerciseFragment.this.setEmptyDefault(0);
                    mAdapter.replaceAll(t.courses);
                } else {
                    CSExerciseFragment.this.setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                CSExerciseFragment.this.dismissLoading(errorInfo);
                CSExerciseFragment.this.setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNetInfo) {
                CSExerciseFragment.this.dismissLoading(notNetInfo);
                CSExerciseFragment.this.setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK activation with a recorded row updates it. The row is set to permitted in
        // place and redrawn, then courseSelect runs again and now takes the permitted branch. For
        // example, tapping row 3, activating and returning OK opens the chooser for row 3.
        if (requestCode == REQUEST_ACTIVATION && resultCode == Activity.RESULT_OK && mActivationPos >= 0) {
            mAdapter.getItem(mActivationPos).is_jurisdiction = 1;
            mAdapter.notifyItemChanged(mActivationPos);
            courseSelect(mActivationPos);
        }

        // Any return from the point chooser, whatever its result code, refreshes the adapter's
        // selection state.
        if (requestCode == REQUEST_UPDATE) {
            mAdapter.updateSelectState();
        }
    }
}
