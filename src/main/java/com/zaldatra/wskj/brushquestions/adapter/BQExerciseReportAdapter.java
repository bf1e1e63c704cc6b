/*
 * Feeds a two-type report list in which each Integer item is its own view type. TYPE_TOP maps to
 * the exercise top layout, and TYPE_ITEM maps to the exercise answer layout, which holds a nested
 * RecyclerView. Only TYPE_ITEM rows get binding work here.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 练习报告适配器
 */

public class BQExerciseReportAdapter extends SuperAdapter<Integer> {
    public static final int TYPE_TOP=0,TYPE_ITEM=1;

    public BQExerciseReportAdapter(Context context, List<Integer> items) {
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int i, Integer o) {
                return o;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Every view type other than TYPE_TOP falls to the answer layout.
                return viewType==TYPE_TOP?R.layout.layout_bq_exercise_report_top_item:
                        R.layout.layout_bq_exercise_answer_item;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if(viewType==TYPE_ITEM){
            RecyclerView recyclerView=(RecyclerView) holder.findViewById(R.id.recyclerView);
            // Tag 1 marks a recycled nested list as already set up, so the layout manager and the
            // 10 dp spacing decoration are added only once; without it, each rebind would stack
            // another decoration.
            if(!(recyclerView.getTag()instanceof Integer)||(Integer)recyclerView.getTag()!=1){
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext,10),0,false));
                recyclerView.setTag(1);
            }
           List<Integer>data=new ArrayList<>();
            for (int i=0;i<5;i++){
                data.add(BQExamReportAdapter.TYPE_ANSWER);
            }
        }
    }
}
