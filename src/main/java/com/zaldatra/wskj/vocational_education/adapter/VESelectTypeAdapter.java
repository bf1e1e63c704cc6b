/*
 * Shows a list of text options and puts a check image on each selected one, in single-select or
 * multi-select mode. The selection is kept as a list of row positions owned by the caller, and
 * each tap changes that list in place.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/*
 * 职教  类型选择适配器
 */
public class VESelectTypeAdapter extends SuperAdapter<String> {
    /**
     * Holds positions as Integer objects; this is the caller's own list, so the caller sees every
     * change.
     */
    private List<Integer> mSelectList;//选中列表
    private boolean mIsSingle;//是否单选
    private onSelectListener mOnSelectListener;

    public VESelectTypeAdapter(Context context, List<String> contentList, List<Integer> selectList, boolean isSingle, onSelectListener onSelectListener) {
        super(context, contentList, R.layout.layout_bq_ve_select_type_item);
        mSelectList = selectList;
        mIsSingle = isSingle;
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, String content) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(content);
        // Boxed once so that remove(itemPosition) removes this position's value instead of the
        // element at that index.
        final Integer itemPosition = layoutPosition;
        ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        if (mSelectList.contains(itemPosition)) {
            imgSelect.setVisibility(View.VISIBLE);
        } else {
            imgSelect.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectList.contains(itemPosition)) {
                    mSelectList.remove(itemPosition);
                } else {
                    if (mIsSingle) {//单选
                        // Single mode drops any earlier choice, so at most one position stays
                        // selected.
                        mSelectList.clear();
                    }
                    mSelectList.add(itemPosition);
                }
                // Rebinds every row, because in single mode another row's check may have just been
                // cleared.
                notifyDataSetChanged();
                // Fires only after a selection in single mode; deselecting leaves the list empty
                // and fires nothing.
                if (mOnSelectListener != null && mIsSingle && mSelectList.size() == 1) {//单选并且选中时回调
                    mOnSelectListener.select(mSelectList.get(0));
                }
            }
        });
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getSelectList() {
        return mSelectList;
    }


    public interface onSelectListener {
        void select(int position);
    }
}
