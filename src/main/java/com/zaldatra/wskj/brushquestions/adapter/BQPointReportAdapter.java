/*
 * Builds the test point report list, made of chapter cards and tip lists, where each chapter card
 * holds a nested list of its knowledge points. Chapter beans map to type 0 and all other items to
 * type 1, and onBind casts the item by that type. This adapter never calls the listener itself. It
 * hands the listener to each nested detail adapter, together with the chapter's isfree and
 * videofree flags, so taps on knowledge point rows reach it.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointReportTotalBean;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQPointReportAdapter extends SuperAdapter<Object> {


    private BQPointReportDetailAdapter.BQPointReportListener mListener;

    public static final int TYPE_REPORT_ITEM = 0;
    public static final int TYPE_REPORT_TIP = 1;

    public BQPointReportAdapter(Context context, List<Object> items, BQPointReportDetailAdapter.BQPointReportListener listener) {
        super(context, items, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                // Any item that is not a chapter bean is treated as a tip item and must be a List
                // of String when it is bound.
                if(item instanceof BQTestPointReportTotalBean.BQTestPintReportBean){
                    return TYPE_REPORT_ITEM;
                }else{
                    return TYPE_REPORT_TIP;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType == TYPE_REPORT_TIP){
                    return R.layout.layout_bq_report_bottom_tip;
                }else if(viewType == TYPE_REPORT_ITEM){
                    return R.layout.layout_bq_point_report_item;
                }
                // Not reached through getItemViewType, which only returns the two types above.
                return 0;
            }
        });
        this.mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        if(viewType == TYPE_REPORT_ITEM){
            BQTestPointReportTotalBean.BQTestPintReportBean reportBean = (BQTestPointReportTotalBean.BQTestPintReportBean)item;
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            tvTitle.setText(reportBean.chapter);

            TextView tvTotalNum = holder.findViewById(R.id.tvTotalNum);
            tvTotalNum.setText("练习题目总数："+reportBean.user_counts+"题");

            TextView tvRightRate = holder.findViewById(R.id.tvRightRate);
            tvRightRate.setText("做题正确率："+reportBean.chapter_accuracy+"%");

            TextView tvExamTip = holder.findViewById(R.id.tvExamTip);
            // The exam tip line is shown only when the chapter has at least one knowledge point; a
            // null or empty chapter_km hides it.
            if(reportBean.chapter_km != null && reportBean.chapter_km.size() > 0){
                tvExamTip.setVisibility(View.VISIBLE);
            }else{
                tvExamTip.setVisibility(View.GONE);
            }

            // Rebuilt on every bind, with nested scrolling off so the outer list scrolls as a
            // single unit.
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // The free flags belong to the whole chapter, so every knowledge point row in it gets
            // the same values.
            BQPointReportDetailAdapter adapter = new BQPointReportDetailAdapter(mContext,reportBean.chapter_km,reportBean.isfree,reportBean.videofree,mListener);
            recyclerView.setAdapter(adapter);
        }else if(viewType == TYPE_REPORT_TIP){
            // Each string in the item becomes one row of the tip layout.
            List<String> bottomTips = (List<String>) item;
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            BQReportTipAdapter reportTipAdapter = new BQReportTipAdapter(mContext,bottomTips);
            recyclerView.setAdapter(reportTipAdapter);
        }
    }
}
