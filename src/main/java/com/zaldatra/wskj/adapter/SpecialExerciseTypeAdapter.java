/*
 * Shows question types or chapters as toggleable chips for a multi-select in which ALL_ID stands
 * for all and never appears together with specific ids. mSelectList is the only selection state:
 * onBind colours each chip from it, and each click edits it, redraws the whole list and reports
 * the joined ids plus a copy of the list.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.SpecialExerciseListBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 专项练习中"类型""章节"的多选：ALL_ID 代表全部，不与其它 id 同时选中。
 * 条目为 SpecialExerciseListBean.QuestionTypeBean(类型)或 ListBean(章节)。
 */
public class SpecialExerciseTypeAdapter extends SuperAdapter<Object> {
    public static final String ALL_ID = "0";

    /**
     * A copy of the caller's initial selection; insertion order is kept and is the order in which
     * getSelectIds joins the ids.
     */
    private List<String> mSelectList = new ArrayList<>();
    private TypeSelectListener mListener;

    public SpecialExerciseTypeAdapter(Context context, List<Object> list, List<String> selectList,
                                      TypeSelectListener listener) {
        super(context, list, R.layout.layout_bq_special_exercise_type_item);
        if (selectList != null && selectList.size() > 0) {
            mSelectList.addAll(selectList);
        }
        mListener = listener;
    }

    /**
     * Joins the ids with commas, so [3, 7] becomes 3,7; a click never leaves the list empty.
     */
    private String getSelectIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectList.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(mSelectList.get(i));
        }
        return builder.toString();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        final String id;
        TextView textView = holder.findViewById(R.id.tvSection);
        if (item instanceof SpecialExerciseListBean.QuestionTypeBean) {
            SpecialExerciseListBean.QuestionTypeBean bean = (SpecialExerciseListBean.QuestionTypeBean) item;
            textView.setText(bean.name);
            // Type ids are ints turned into strings so that both item kinds are compared against
            // the same string list.
            id = String.valueOf(bean.id);
        } else {
            SpecialExerciseListBean.ListBean bean = (SpecialExerciseListBean.ListBean) item;
            textView.setText(bean.chapter);
            // Chapters already carry cid as a string.
            id = bean.cid;
        }
        if (mSelectList.contains(id)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_new_empty_button_bg);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.title_two));
            textView.setBackgroundResource(R.drawable.shape_special_type_unselect_bg);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking all drops every specific id.
                if (ALL_ID.equals(id)) {
                    mSelectList.clear();
                    mSelectList.add(id);
                } else if (mSelectList.contains(id)) {
                    mSelectList.remove(id);
                    //取消最后一个时回到"全部"
                    if (mSelectList.isEmpty()) {
                        mSelectList.add(ALL_ID);
                    }
                } else {
                    // Picking a specific id drops all; for example, [0] plus 5 becomes [5], and
                    // deselecting 5 again gives back [0].
                    mSelectList.remove(ALL_ID);
                    mSelectList.add(id);
                }
                // Refreshes the whole list because one click can change other chips, such as
                // deselecting all.
                notifyDataSetChanged();
                if (mListener != null) {
                    // A new ArrayList, so the listener cannot alter mSelectList.
                    mListener.selectIds(getSelectIds(), new ArrayList<>(mSelectList));
                }
            }
        });
    }

    public interface TypeSelectListener {
        void selectIds(String value, List<String> detail);
    }
}
