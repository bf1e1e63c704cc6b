/*
 * Binds one row per interest group: the group's tag as a label above a flow layout of chips built
 * from its tag_list. Picks are multi-choice and stored in the pagetagIds list given to the
 * constructor, which this adapter edits in place. Each tap toggles one id, reports the whole list
 * through OnSelectListener and rebinds all rows, so setItemState restyles every chip from that
 * list.
 */
package com.zaldatra.wskj.function.operation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HobbyChildAdapter extends SuperAdapter<HomeDataGroupBean> {
    private List<String> mPagetagIds;
    private OnSelectListener mOnSelectListener;

    /**
     * pagetagIds is kept by reference, so the adds and removes made here are seen by whoever
     * supplied the list; it must not be null, since binding and taps call contains on it.
     */
    public HobbyChildAdapter(Context context, List<HomeDataGroupBean> list, List<String> pagetagIds, OnSelectListener onSelectListener) {
        super(context, list, R.layout.item_hobby_two_child);
        mPagetagIds = pagetagIds;
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, HomeDataGroupBean bean) {
        //设置节点类型
        TextView tvLabel = viewHolder.findViewById(R.id.tvLabel);
        tvLabel.setText(bean.tag);

        //内容区域
        RelativeLayout rlContent = viewHolder.findViewById(R.id.rlContent);
        // Rebinding a recycled row first drops its old flow layout, so chips do not pile up.
        rlContent.removeAllViews();
        final FlowLayout flowLayout = new FlowLayout(mContext);
        flowLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        rlContent.addView(flowLayout);
        for (HomeDataChildBean childBean:bean.tag_list){
            View child = LayoutInflater.from(mContext).inflate(R.layout.item_hobby_child_item,null);
            final TextView textView = child.findViewById(R.id.tvItem);
            textView.setText(childBean.title);
            // The id is stored as a string, the same form held in mPagetagIds, so contains and
            // remove match it.
            textView.setTag("" + childBean.id);
            setItemState(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tvId = (String) textView.getTag();
                    // A tap toggles the chip: a picked id is removed and an unpicked one is
                    // appended; for example, ["3"] plus a tap on id 7 gives ["3","7"], and a tap
                    // on 3 then gives ["7"].
                    if (mPagetagIds.contains(tvId)){//已包含，则删除
                        mPagetagIds.remove(tvId);
                    }else{//不包含，添加
                        mPagetagIds.add(tvId);
                    }
                    if (mOnSelectListener != null)
                        mOnSelectListener.select(mPagetagIds);
                    // Rebinds every row and rebuilds all chips, so each chip gets its new style
                    // from setItemState.
                    notifyDataSetChanged();
                }
            });
            flowLayout.addView(child);
        }
    }

    //更新状态
    private void updateItemState(FlowLayout flowLayout){
        int childCount = flowLayout.getChildCount();
        for (int m=0;m < childCount;m++){
            TextView textView = flowLayout.getChildAt(m).findViewById(R.id.tvItem);
            setItemState(textView);
        }
    }

    //设置item的状态
    private void setItemState(TextView textView){
        String tvId = (String) textView.getTag();
        int colorId,bgId;
        // A chip is styled as picked whenever its id is in the shared list, so picks made before
        // this adapter was built show straight away.
        if (mPagetagIds.contains(tvId)){//选中
            colorId = R.color.color_theme;
            bgId = R.drawable.shape_corner_8_light_green;
        }else{
            colorId = R.color.title_one;
            bgId = R.drawable.shape_corner_8_light_gray;
        }
        textView.setTextColor(mContext.getResources().getColor(colorId));
        textView.setBackgroundResource(bgId);
    }

    public interface OnSelectListener{
        void select(List<String> ids);
    }
}
