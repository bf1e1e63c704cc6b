/*
 * Lists string options in one shared layout and shows a single selected row in the select color,
 * with every other row in white. The selection is held as a position and can be set directly by
 * index or by finding the first row whose text matches. Each setter refreshes only the old and new
 * rows.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEVideoTimesAdapter extends SuperAdapter<String> {
    /**
     * -1 means no row is selected.
     */
    private int mSelectPos = -1;

    public VEVideoTimesAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_ve_video_times_or_definition_item);
    }

    public void setSelectPos(int selectPos) {
        int i = mSelectPos;
        mSelectPos = selectPos;
        // A previous selection of -1 has no row to refresh.
        if (i >= 0){
            notifyItemChanged(i);
        }
        notifyItemChanged(mSelectPos);
    }

    public void setSelectPos(String selectStr) {
        if (TextUtils.isEmpty(selectStr)) {
            return;
        }
        if (mData != null && mData.size() > 0) {
            // The first equal string wins. If none match, or the string is empty, the selection
            // stays as it was.
            for(int i=0; i<mData.size(); i++){
                if (selectStr.equals(mData.get(i))){
                    int oldPos = mSelectPos;
                    mSelectPos = i;
                    // refresh the previously selected item so it loses its highlight
                    if (oldPos >= 0 && oldPos != i){
                        notifyItemChanged(oldPos);
                    }
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder holder,int viewType,int layoutPosition,String item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        setSelectState(tvItem,layoutPosition);
        tvItem.setText(item);
    }
    private void setSelectState(TextView tvItem,int layoutPosition){
        // The color comes from comparing the row position with mSelectPos on every bind; with
        // mSelectPos 2, only row 2 gets the select color.
        int color = layoutPosition == mSelectPos ? R.color.ve_video_select : R.color.white;
        tvItem.setTextColor(mContext.getResources().getColor(color));
    }
}
