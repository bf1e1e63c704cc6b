/*
 * Lists homework category names and draws the selected category in the theme color. The selection
 * is set only from outside, and no click handling is installed here.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.CourseHomeworkTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionHomeworkSelectAdapter extends SuperAdapter<CourseHomeworkTotalBean.CatBean> {

    /**
     * Selected category id. When it is null or empty, the entry whose cat_id is also empty is the
     * one highlighted.
     */
    private String mSelectCatId;

    public StudyConditionHomeworkSelectAdapter(Context context, List<CourseHomeworkTotalBean.CatBean> items) {
        super(context, items, R.layout.layout_study_condition_homework_select_item);
    }

    public void setSelectCatId(String selectCatId) {
        this.mSelectCatId = selectCatId;
        // Redraws all rows at once, so the new highlight shows without any further call.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseHomeworkTotalBean.CatBean item) {
        int colorId = R.color.title_one;
        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item.cat_name);
        // Since && binds tighter than ||, there are two highlight cases: both ids empty, or both
        // non-empty and equal. For example, a null selection and an item with cat_id "" gives a
        // highlight.
        if (TextUtils.isEmpty(mSelectCatId) && TextUtils.isEmpty(item.cat_id) || (!TextUtils.isEmpty(mSelectCatId) && mSelectCatId.equals(item.cat_id))) {
            colorId = R.color.color_app_theme;
        }
        tvItem.setTextColor(mContext.getResources().getColor(colorId));
    }

}
