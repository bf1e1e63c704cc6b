/*
 * Renders answer-sheet cells, each showing item.index with a background chosen from item.state and
 * a display mode. setType switches the mode and rebinds every cell.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.studygarden.bean.SGPointAnserSheetBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SGPointAnswerSheetAdapter extends SuperAdapter<SGPointAnserSheetBean> {
    private int mType; // 0显示作答状态 其他显示对错

    public SGPointAnswerSheetAdapter(Context context, List<SGPointAnserSheetBean> items, int type) {
        super(context, items, R.layout.layout_bq_answer_sheet_child_item);
        mType = type;
    }

    /**
     * Rebinds all cells so they switch between the two background schemes.
     */
    public void setType(int type) {
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SGPointAnserSheetBean item) {
        TextView tvSection = holder.findViewById(R.id.tvSection);
        tvSection.setText(item.index);
        // Defaults to the right background. In mode 0 only state 0 changes it, to the empty
        // background. In any other mode every state except 1 uses the error background, so mode 1
        // with state 2 shows error.
        int bg = R.drawable.shape_bq_section_right_bg;
        if (mType == 0) {
            if (item.state == 0) {
                bg = R.drawable.shape_bq_section_unselect_empty_bg;
            }
        } else {
            if (item.state != 1) {
                bg = R.drawable.shape_bq_section_error_bg;
            }
        }
        tvSection.setBackground(mContext.getResources().getDrawable(bg));
    }
}
