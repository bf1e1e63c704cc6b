/*
 * Draws one numbered cell of the answer sheet. The label text is set, then the background and text
 * color are picked from the status that BQAnswerSheetAdapter stored under that label in the shared
 * map. Every label must be a key in the map, because the lookup result is unboxed to int.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQAnswerSheetSectionAdapter extends SuperAdapter<String> {

    private Map<String, Integer> mMapInfo;

    public BQAnswerSheetSectionAdapter(Context context, List<String> items, Map<String, Integer> mapInfo) {
        super(context, items, R.layout.layout_bq_answer_sheet_child_item);
        this.mMapInfo = mapInfo;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, final int layoutPosition, final String item) {
        TextView tvSection = viewHolder.findViewById(R.id.tvSection);
        if (!TextUtils.isEmpty(item) && item.contains("*")) {
            // Only the text after the last "*" is shown; for example "a*12" shows "12".
            String substring = item.substring(item.lastIndexOf("*") + 1, item.length());
            tvSection.setText(substring);
        } else {
            tvSection.setText(item);
        }

        // The lookup uses the full label, not the shortened text shown.
        int type = mMapInfo.get(item);

        // These defaults, an error background with white text, cover status 2 and any code not
        // listed below.
        int res = R.drawable.shape_bq_section_error_bg;
        int textColor = R.color.white;
        if (type == 13){
            //做题不完整
            res = R.drawable.shape_word_no_finish_section;
            textColor = R.color.title_two;
        }else if (type == 11){
            //未选中未完成
            res = R.drawable.shape_question_section_unselect;
            textColor = R.color.title_two;
        }else if (type == 12){
            //选中未完成
            res = R.drawable.shape_question_section_select;
            textColor = R.color.white;
        }else if (type == 1){
            // Status 1 (right) keeps the default white text.
            res = R.drawable.shape_bq_section_right_bg;
        }else if (type == 0){
            res = R.drawable.shape_bq_section_unselect_empty_bg;
            textColor = R.color.title_two;
        }else if (type == 3){
            //已答题
            res = R.drawable.shape_bq_section_essay_bg;
        }

        tvSection.setBackground(mContext.getResources().getDrawable(res));
        tvSection.setTextColor(mContext.getResources().getColor(textColor));
    }
}
