/*
 * Lists exercise courses, each with a lock icon and a highlight on the one whose id matches the
 * course id saved in shared preferences. That id is read once when the adapter is built. It is
 * read again only in updateSelectState, which then redraws every row, so callers must invoke it
 * after changing the stored selection.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.CSExerciseCourseTotalBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.view.AutoWrapTextView;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CSExerciseAdapter extends SuperAdapter<CSExerciseCourseTotalBean.CourseBean> {

    /**
     * Cached copy of the stored selection; rows compare against this value, not the live
     * preference.
     */
    private String mCourseId = SPUtil.getShareStringData("SP_CLASS_CHILD_ID");

    public CSExerciseAdapter(Context context, List<CSExerciseCourseTotalBean.CourseBean> items) {
        super(context, items, R.layout.layout_cs_exercise_course_item);
    }

    public void updateSelectState() {
        mCourseId = SPUtil.getShareStringData("SP_CLASS_CHILD_ID");
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CSExerciseCourseTotalBean.CourseBean item) {

        final AutoWrapTextView tvCourse = holder.findViewById(R.id.tvCourse);
        // The split text is set later, on the view's UI thread queue, rather than during the bind
        // call; the colour below is applied right away.
        tvCourse.post(new Runnable() {
            @Override
            public void run() {
                tvCourse.setText(tvCourse.splitText(item.course));
            }
        });
        int textColor = R.color.title_one;
        // An empty or missing stored id highlights nothing; otherwise only the exact id match gets
        // the dominant colour.
        if (!TextUtils.isEmpty(mCourseId) && mCourseId.equals(item.course_id)) {
            textColor = R.color.color_dominant_hue;
        }
        tvCourse.setTextColor(mContext.getResources().getColor(textColor));


        ImageView imgLock = holder.findViewById(R.id.imgLock);
        // Only is_jurisdiction == 1 hides the lock; any other value, 0 included, shows it.
        if (item.is_jurisdiction == 1) {
            imgLock.setVisibility(View.GONE);
        } else {
            imgLock.setVisibility(View.VISIBLE);
        }
    }

}
