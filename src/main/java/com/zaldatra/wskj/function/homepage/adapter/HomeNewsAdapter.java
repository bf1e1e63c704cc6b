/*
 * News list adapter: each NewsBean is shown with a square centre-cropped image and its title, with
 * the title dimmed once it is marked read. Read state lives in the shared VEExamNewsInstanceBean
 * and is keyed by title. updateClickPosition marks one item read and rebinds only that row.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.HomeNewsTotalBean;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeNewsAdapter extends SuperAdapter<HomeNewsTotalBean.NewsBean> {

    /**
     * The read store is obtained through getInstance, so marks made here are held by that shared
     * object.
     */
    private VEExamNewsInstanceBean mVEExamNewsInstanceBean=VEExamNewsInstanceBean.getInstance();

    public HomeNewsAdapter(Context context, List<HomeNewsTotalBean.NewsBean> items) {
        super(context, items, R.layout.item_homepage_news_child);
    }

    /**
     * Records the title at position as read, then notifyItemChanged rebinds the row so onBind
     * picks the dimmed colour.
     */
    public void updateClickPosition(int position){
        HomeNewsTotalBean.NewsBean item=getItem(position);
        mVEExamNewsInstanceBean.addRead(item.title);

        notifyItemChanged(position);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeNewsTotalBean.NewsBean item) {

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext,imgIcon,item.img,ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        // Read is decided by title, so two items with the same title share one read state.
        if(mVEExamNewsInstanceBean.hasRead(item.title)){
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_tip ));
        }else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_one ));
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        // With 5 items only layoutPosition 4 hides its divider. The else branch restores it,
        // because recycled views may have had it hidden.
        if(layoutPosition==getItemCount()-1){       //最后一条不显示底部的分隔
            viewLine.setVisibility(View.GONE);
        }else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
