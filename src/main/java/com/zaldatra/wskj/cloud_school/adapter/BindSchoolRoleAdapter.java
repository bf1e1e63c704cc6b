/*
 * Shows school roles as a row of cells that seems to go on without end, each cell one third of the
 * screen wide. The item count is Integer.MAX_VALUE, and every position maps onto the first three
 * beans by taking it modulo 3. So the three roles repeat as the user scrolls. A click sends the
 * raw adapter position together with its bean to the listener, and getItem turns any such position
 * back into a bean.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.SchoolRoleBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

public class BindSchoolRoleAdapter extends RecyclerView.Adapter<BindSchoolRoleAdapter.ViewHolder> {

    private Context mContext;
    /**
     * At least three entries are needed, because every lookup uses position % 3.
     */
    private List<SchoolRoleBean> mData;
    private BindSchoolRoleAdapter.OnItemClickListener mOnItemClickListener;
    private int mItemWidth;

    public BindSchoolRoleAdapter(Context context, List<SchoolRoleBean> dataList, BindSchoolRoleAdapter.OnItemClickListener onItemClickListener) {
        mContext = context;
        mData = dataList;
        mOnItemClickListener = onItemClickListener;
        // Fixed once at construction, so three cells fill the screen width; it is not recomputed
        // later if the screen width changes.
        mItemWidth = DensityUtil.getScreenWidth(context) / 3;
    }

    @Override
    public BindSchoolRoleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindSchoolRoleAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bind_school_role, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position 7 maps to index 7 % 3 = 1, so positions 1, 4, 7 and so on all show the second
        // bean.
        final SchoolRoleBean bean = mData.get(position % 3);
        // A new LayoutParams is set on each bind, forcing the fixed one-third width whatever width
        // the inflated layout had.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.rlItem.setLayoutParams(params);

        holder.tvItem.setText(bean.text);
        holder.imgItem.setImageResource(bean.imgId);
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the unreduced position; callers needing the bean's index must reduce
                    // it modulo 3 themselves.
                    mOnItemClickListener.onClickItem(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives the illusion of an endless loop; real data is only ever the first three beans.
        return Integer.MAX_VALUE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlItem;
        public ImageView imgItem;
        public TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rlItem);
            imgItem = itemView.findViewById(R.id.imgItem);
            tvItem = itemView.findViewById(R.id.tvItem);
        }

    }

    public SchoolRoleBean getItem(int pos) {
        // Applies the same modulo mapping as onBindViewHolder, so a raw position from a click
        // resolves to the bean that was shown.
        return mData.get(pos % 3);
    }

    public interface OnItemClickListener {
        void onClickItem(int pos, SchoolRoleBean bean);
    }
}
