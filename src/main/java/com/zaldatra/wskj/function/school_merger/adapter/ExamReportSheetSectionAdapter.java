/*
 * Shows one question-type section as grid cells, each a question number styled by its result from
 * a map keyed by that same number string. Not-done cells get an empty background and
 * title-coloured text; right and wrong cells get coloured backgrounds and white text.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExamReportSheetSectionAdapter extends SuperAdapter<String> {

    // 1 正确 2错误 0未做
    private Map<String, Integer> mMapInfo;

    /**
     * Every item must be a key in mapInfo; ExamReportSheetAdapter fills both from the same loop.
     */
    public ExamReportSheetSectionAdapter(Context context, List<String> items, Map<String, Integer> mapInfo) {
        super(context, items, R.layout.layout_bq_answer_sheet_child_item);
        mMapInfo = mapInfo;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvSection = holder.findViewById(R.id.tvSection);

        int background = 0;
        int textColor = R.color.white;

        // Unboxing a missing key would throw NullPointerException, so an item without a map entry
        // cannot be bound.
        int flag = mMapInfo.get(item);
        if (flag == 0) {
            background = R.drawable.shape_bq_section_unselect_empty_bg;
            textColor = R.color.title_two;
        } else {
            // Any non-zero value other than 1 gets the error background.
            background = flag == 1 ? R.drawable.shape_bq_section_right_bg : R.drawable.shape_bq_section_error_bg;
            textColor = R.color.white;
        }
        tvSection.setBackgroundResource(background);
        tvSection.setTextColor(mContext.getResources().getColor(textColor));
        tvSection.setText(item);
    }
}
