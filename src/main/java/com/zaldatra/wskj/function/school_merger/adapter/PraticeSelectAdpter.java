/*
 * Lists chapter sections with a multi-select checkmark, ticking a row when its chaptersub_id is in
 * the selected-id list. The list of ids is only read here; callers replace it through
 * setSelectIdList or replaceAll to change which rows show as selected.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.bean.ChapterSubBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Description : 学校合并 学情中的同步练习选择课程的adpter
 */
public class PraticeSelectAdpter extends SuperAdapter<ChapterSubBean> {

    /**
     * Holds the ids of the selected sections; matched against chaptersub_id with contains, so
     * duplicates make no difference.
     */
    private List<String> mSelectIdList;

    public PraticeSelectAdpter(Context context, List<ChapterSubBean> items, List<String> selectIdList) {
        super(context, items, R.layout.item_school_merger_study_condition_pratice_select_item);
        mSelectIdList = selectIdList;
        // Only the constructor turns null into an empty list; the setters below store whatever
        // they receive, and a null there would fail in onBind.
        if (mSelectIdList == null) {
            mSelectIdList = new ArrayList<>();
        }
    }

    /**
     * Rebinds every row so all checkmarks follow the new list.
     */
    public void setSelectIdList(List<String> mSelectIdList) {
        this.mSelectIdList = mSelectIdList;
        notifyDataSetChanged();
    }

    public void replaceAll(List<ChapterSubBean> items, List<String> selectIdList) {
        mSelectIdList = selectIdList;
        // A null or empty list clears the rows instead of being passed to super.replaceAll.
        if (items == null || items.size() < 1) {
            clear();
        } else {
            super.replaceAll(items);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChapterSubBean item) {
        ImageView imgState = holder.findViewById(R.id.imgState);
        String chapterID = item.chaptersub_id;
        // A null chaptersub_id is ticked only if the list itself contains null.
        imgState.setImageResource(mSelectIdList.contains(chapterID) ? R.mipmap.icon_green_mutil_select : R.mipmap.icon_green_mutil_unselect);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.chaptersub);
    }

}
