/*
 * Lists one chapter's sections as text rows whose color shows their state, and keeps the
 * highlighted section id, redrawing every row when setSelectSubId changes it.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.bean.CCCourseChapterTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCMyCourseSectionAdapter extends SuperAdapter<CCCourseChapterTotalBean.ChapterSubBean> {
    private String mSelectSubId;

    public CCMyCourseSectionAdapter(Context context, List<CCCourseChapterTotalBean.ChapterSubBean> items, String sub_id) {
        super(context, items, R.layout.layout_cc_my_course_section_item);
        mSelectSubId = sub_id;
    }

    public void setSelectSubId(String subId) {
        mSelectSubId = subId;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int i, CCCourseChapterTotalBean.ChapterSubBean item) {
        TextView tvSection = holder.findViewById(R.id.tvSection);
        tvSection.setText(item.chaptersub);

        // Color priority: title_one by default, title_tip when is_study is 1, and
        // color_dominant_hue for the highlighted section, which wins even over a studied one; a
        // null or empty selection highlights nothing.
        int colorRes = R.color.title_one;

        // 已学习
        if (item.is_study == 1) {
            colorRes = R.color.title_tip;
        }

        if (!TextUtils.isEmpty(mSelectSubId) && mSelectSubId.equals(item.chaptersub_id)) {
            colorRes = R.color.color_dominant_hue;
        }

        tvSection.setTextColor(mContext.getResources().getColor(colorRes));
    }
}
