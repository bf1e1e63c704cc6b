/*
 * Binds string items as question rows. The divider shows under every row except the last, and the
 * title image and analysis panel start hidden until a tap reveals the panel. Each row's nested
 * three-column grid is set up once per view and gets a fresh ExamPointVideoAdapter on every bind.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyErrorQuestionItemAdapter extends SuperAdapter<String> {

    public MyErrorQuestionItemAdapter(Context context, List<String> data) {
        super(context,data ,R.layout.layout_error_question_item );
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        View view=holder.findViewById(R.id.viewLine);
        // With 3 items, positions 0 and 1 show the divider and position 2 hides it. The visible
        // case is set explicitly because a recycled view may still be GONE.
        if (layoutPosition==(getItemCount()-1)){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        //题目图片
        ImageView imgTitle=holder.findViewById(R.id.imgTitle);
        imgTitle.setVisibility(View.GONE);


        //查看析加载
        TextView tvLookAnly=holder.findViewById(R.id.tvLookAnly);
        final LinearLayout llAnly = holder.findViewById(R.id.llAnly);
        llAnly.setVisibility(View.GONE);
        // The click only makes llAnly visible; each bind starts it hidden.
        tvLookAnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llAnly.setVisibility(View.VISIBLE);
            }
        });


        RecyclerView recyclerViewPoint= holder.findViewById(R.id.recyclerViewPoint);
        Object tag=recyclerViewPoint.getTag();
        // Repeating addItemDecoration on every bind would stack the spacing, so tag 2 records that
        // this view's grid is already set up.
        if (tag==null||(int)tag!=2){
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
            recyclerViewPoint.setLayoutManager(gridLayoutManager);
            recyclerViewPoint.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(mContext,12),true));

            recyclerViewPoint.setTag(2);
        }

        recyclerViewPoint.setAdapter(new ExamPointVideoAdapter(mContext,null,null));

    }
}
