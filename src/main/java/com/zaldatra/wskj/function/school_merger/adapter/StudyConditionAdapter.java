/*
 * Shows each StudyConditionEnum value as one row, using a single layout, with the icon and name
 * taken from the value's getLogo and getName.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.enums.StudyConditionEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionAdapter extends SuperAdapter<StudyConditionEnum> {

    public StudyConditionAdapter(Context context, List<StudyConditionEnum> list) {
        super(context, list, R.layout.item_school_merger_study_condition_dir);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, StudyConditionEnum item) {
        // Only sets the display; this adapter binds no click handling.
        ImageView imgIcon = (ImageView) viewHolder.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(item.getLogo());

        TextView tvName = (TextView) viewHolder.findViewById(R.id.tvName);
        tvName.setText(item.getName());
    }
}
