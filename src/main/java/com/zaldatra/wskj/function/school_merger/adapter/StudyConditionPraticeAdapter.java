/*
 * Shows each practice entry of the enum list as an icon-only row; the enum constant itself
 * supplies the image.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.enums.StudyConditionPracticeEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionPraticeAdapter extends SuperAdapter<StudyConditionPracticeEnum> {

    public StudyConditionPraticeAdapter(Context context, List<StudyConditionPracticeEnum> items) {
        super(context, items, R.layout.item_study_condition_pratice);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StudyConditionPracticeEnum item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // Each enum constant carries its own drawable resource through getLogo, so adding an entry
        // needs no change here.
        imgIcon.setImageResource(item.getLogo());
    }

}
