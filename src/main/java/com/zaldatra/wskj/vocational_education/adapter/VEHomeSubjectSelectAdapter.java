/*
 * A single-choice list of subjects. The tapped row shows a check image and the accent colour, and
 * the previously chosen row is redrawn in the normal style. getSelectId returns the chosen
 * position, not an id, and gives -1 until the first tap.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEHomeSubjectSelectAdapter extends SuperAdapter<VEHomeTotalBean.PaperBean> {

    /**
     * The value -1 means nothing is chosen, so no row matches it before the first tap.
     */
    private int mSelectPos = -1;

    public VEHomeSubjectSelectAdapter(Context context, List<VEHomeTotalBean.PaperBean> items) {
        super(context, items, R.layout.layout_ve_home_subject_select_item);
    }

    public int getSelectId() {
        return mSelectPos;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, VEHomeTotalBean.PaperBean item) {
        TextView tvSubject = (TextView) holder.findViewById(R.id.tvSubject);
        tvSubject.setText(item.course);
        ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
        int isSelectVisible = View.GONE;

        int colorId = R.color.title_one;
        // Colour and check visibility are set on every bind, so a recycled row loses the selected
        // look unless it is the chosen position.
        if (layoutPosition == mSelectPos) {
            isSelectVisible = View.VISIBLE;
            colorId = R.color.color_dominant_hue;
        }

        tvSubject.setTextColor(mContext.getResources().getColor(colorId));
        imgSelect.setVisibility(isSelectVisible);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int prePos = mSelectPos;
                mSelectPos = layoutPosition;
                // Only the rows that change are rebound. Tapping row 3 after row 1 refreshes rows
                // 1 and 3, and the very first tap skips the old -1.
                if (prePos >= 0) {
                    notifyItemChanged(prePos);
                }
                notifyItemChanged(mSelectPos);
            }
        });
    }
}
