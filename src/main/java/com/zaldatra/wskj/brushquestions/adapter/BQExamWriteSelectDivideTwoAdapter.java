/*
 * Lists the string options of a select-one block, drawing the select icon on the row whose text
 * equals the value given at construction and the unselect icon on every other row.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQExamWriteSelectDivideTwoAdapter extends SuperAdapter<String> {

    /**
     * The chosen option text; null or empty selects no row.
     */
    private String mSelect;

    public BQExamWriteSelectDivideTwoAdapter(Context context, List<String> items,String select) {
        super(context, items, R.layout.layout_bq_test_point_exam_write_select_divide_two_child_item);
        mSelect=select;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        ImageView imgSelect=(ImageView)holder.findViewById(R.id.imgSelect);
        TextView tvText=(TextView)holder.findViewById(R.id.tvText);
        // Matching is by exact string equality, so identical options would all show selected.
        if(!TextUtils.isEmpty(mSelect)&&mSelect.equals(item))
            imgSelect.setImageResource(R.mipmap.icon_bq_section_select);
        else
            imgSelect.setImageResource(R.mipmap.icon_bq_section_unselect);
        tvText.setText(item);
    }

}
