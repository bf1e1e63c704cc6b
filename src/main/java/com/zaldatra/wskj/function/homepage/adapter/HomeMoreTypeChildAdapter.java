/*
 * Horizontal chip adapter for one row of HomeMoreTypeBean items, highlighting the item whose
 * showId equals mSelectId. Whenever a selection is set, it looks up the matching item and hands it
 * to OnHomeMoreTypeChildListener so the owner can add that item's next level. The constructor
 * reports with isAutoShow true, and setSelectPos reports with false.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.platform.bean.StudyTypeEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 课程类型下的class adapter
 */

public class HomeMoreTypeChildAdapter extends SuperAdapter<HomeMoreTypeBean> {

    private OnHomeMoreTypeChildListener mOnHomeMoreTypeChildListener;

    /**
     * -1 matches no item; a stored 0 (the "all" id) or any other value not above 0 also skips the
     * next-level lookup.
     */
    private int mSelectId=-1;


    private StudyTypeEnum mTypeEnum;


    public HomeMoreTypeChildAdapter(Context context, List<HomeMoreTypeBean> items, int selectId, StudyTypeEnum enumType,OnHomeMoreTypeChildListener listener) {
        super(context, items, R.layout.item_home_choose_type_child);
        mOnHomeMoreTypeChildListener=listener;
        mSelectId=selectId;
        mTypeEnum=enumType;

        // Runs during construction, so a preselected id already asks for its next level before the
        // adapter is attached.
        showNextType(true);
    }

    /**
     * Order: store the id, report the next level, then redraw every chip so the highlight moves.
     */
    public void setSelectPos(int selectId){
        mSelectId=selectId;
        showNextType(false);
        notifyDataSetChanged();
    }

    //当前id是否设置了显示下一级数据
    public void showNextType(boolean isAutoShow) {
        // Only positive ids with a listener are looked up; the loop stops at the first item whose
        // showId matches.
        if(mSelectId>0 && mOnHomeMoreTypeChildListener!=null){
            for (int i=0;i<getItemCount();i++){
                HomeMoreTypeBean moreTypeBean=getItem(i);
                if(moreTypeBean.getShowId()==mSelectId){
                    mOnHomeMoreTypeChildListener.showNextType(moreTypeBean,isAutoShow);
                    return;
                }
            }
        }
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeMoreTypeBean item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        int color;
        // Exactly the chips whose showId equals mSelectId get the selected background and colour;
        // every other chip is reset, because views are recycled.
        if(mSelectId==item.getShowId()){
            tvItem.setBackgroundResource(R.drawable.shape_home_choose_type_select);
            color=R.color.home_type_select;
        }else {
            tvItem.setBackground(null);
            color=R.color.title_tip;
        }
        tvItem.setTextColor(mContext.getResources().getColor(color));
        tvItem.setText(item.getShowName());

    }

    public interface OnHomeMoreTypeChildListener{
        /**
         * 当前id是否显示下一级
         * @param item 当前bean
         */
        void showNextType(HomeMoreTypeBean item, boolean isAutoShow);
    }
}
