/*
 * Binds each curriculum entry of a course's exercise list to a row showing its title and its
 * chapter count followed by 章.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.CourseExerciseListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CoursePracticeAdapter extends SuperAdapter<CourseExerciseListBean.CurriculumBean> {

    public CoursePracticeAdapter(Context context, List<CourseExerciseListBean.CurriculumBean> items) {
        super(context, items, R.layout.layout_course_practice_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseExerciseListBean.CurriculumBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvNum = holder.findViewById(R.id.tvNum);
        // chapter_counts is concatenated as text, so a count of 3 displays as 3章.
        tvNum.setText(item.chapter_counts+"章");
    }
}
