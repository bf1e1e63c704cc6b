/*
 * Shows course groups whose header toggles a nested list of CourseAuditionListChildAdapter rows.
 * Open groups are remembered by adapter position in mExpandMap, and the first group starts open.
 * setExpandState applies the stored state to the arrow, the nested list and a divider line
 * together.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.GoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CourseAuditionListAdapter extends SuperAdapter<GoodsBean.CurBean> {
    //记录项目的展开关闭状态
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();

    public CourseAuditionListAdapter(Context context, List<GoodsBean.CurBean> items) {
        super(context, items, R.layout.layout_course_goods_detail_audition_item);
        // Only position 0 starts expanded; any position missing from the map is treated as
        // collapsed.
        mExpandMap.put(0, true);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GoodsBean.CurBean item) {
        TextView tvType = (TextView) holder.findViewById(R.id.tvType);
        tvType.setText(item.course);
        ImageView imgArrow = (ImageView) holder.findViewById(R.id.imgArrow);
        View viewLine = holder.findViewById(R.id.viewLine);

        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The child adapter is built anew for each bind from this item's curs list.
        CourseAuditionListChildAdapter adapter = new CourseAuditionListChildAdapter(mContext, item.curs);
        recyclerView .setAdapter(adapter);

        // Applied before the listener is set, so a recycled row shows the stored state of its new
        // position and not the previous one.
        setExpandState(recyclerView, imgArrow, viewLine, layoutPosition);
        Integer key = layoutPosition;
        holder.findViewById(R.id.rlType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //记录节点的状态
                if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                    mExpandMap.put(key, false);
                } else {
                    mExpandMap.put(key, true);
                }
                setExpandState(recyclerView, imgArrow, viewLine, layoutPosition);
            }
        });
    }

    /**
     * 设置展开或收起的状态
     */
    private void setExpandState(RecyclerView recyclerView, ImageView imgArrow, View view, Integer key) {
        int imgResId;
        int state;
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            imgResId = R.mipmap.icon_sg_arrow_down;
            state = View.VISIBLE;
        } else {
            imgResId = R.mipmap.icon_sg_arrow_right;
            state = View.GONE;
        }
        // Glide's resumeRequests restarts any paused image loads for this context, so child icons
        // that just became visible can load.
        imgArrow.setImageResource(imgResId);
        recyclerView.setVisibility(state);
        GlideApp.with(mContext).resumeRequests();
        view.setVisibility(state);
    }
}
