/*
 * List adapter for the picker dialog. Each row shows a name and a selected or unselected icon.
 * Tapping a row records its id and redraws every row, so only the matching id shows as selected.
 * The dialog can read the current choice through getSelectId.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.dialog.SpinnerSelectDialog;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 下拉选择
 */
public class SpinnerSelectAdapter extends SuperAdapter<SpinnerSelectDialog.SelectBean> {
    /**
     * Id of the chosen item; it starts as the id passed in and changes on each tap.
     */
    private String mSelectId;

    public SpinnerSelectAdapter(Context context, List<SpinnerSelectDialog.SelectBean> list, String select) {
        super(context, list, R.layout.item_school_merger_spinner_select);
        mSelectId = select;
    }

    public String getSelectId() {
        return mSelectId;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, SpinnerSelectDialog.SelectBean item) {
        ImageView imgState = (ImageView) viewHolder.findViewById(R.id.imgState);
        // An empty or null selected id matches no row, so every row then shows the unselected
        // icon.
        imgState.setImageResource(!TextUtils.isEmpty(mSelectId) && mSelectId.equals(item.id) ? R.mipmap.icon_bq_section_select : R.mipmap.icon_bq_section_unselect);
        TextView tvName = (TextView) viewHolder.findViewById(R.id.tvName);
        tvName.setText(item.name);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectId = item.id;
                // A full refresh is needed so the previously selected row loses its icon.
                notifyDataSetChanged();
            }
        });
    }
}
