/*
 * Builds the paper exam report list, where each entry is either a report bean drawn as a score
 * card or a list of tip strings drawn as a nested list. Report beans map to type 0 and every other
 * item maps to type 1, and onBind casts the item according to that type. Each card builds its own
 * nested list of question-type rows. A card's error-feedback tap goes to the listener with that
 * card's paper id.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQExamReportTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQReportTypeBean;
import com.zaldatra.wskj.brushquestions.impl.BQFeedbackErrorListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQPaperExamReportAdapter extends SuperAdapter<Object> {

    /**
     * Receives the feedback tap; when it is null, taps on the feedback text do nothing.
     */
    private BQFeedbackErrorListener mListener;

    public static final int TYPE_REPORT = 0;
    public static final int TYPE_TIP = 1;

    public BQPaperExamReportAdapter(Context context, List<Object> items, BQFeedbackErrorListener listener) {
        super(context, items, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                // Only report beans get the report layout; every other item falls into the tip
                // branch of onBind and must be a List of String there, or the cast fails.
                if(item instanceof BQExamReportTotalBean.BQExamReportBean){
                    return TYPE_REPORT;
                }else{
                    return TYPE_TIP;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType == TYPE_TIP){
                    return R.layout.layout_bq_report_bottom_tip;
                }else{
                    return R.layout.layout_bq_paper_exam_report_item;
                }
            }
        });
        this.mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        if(viewType == TYPE_REPORT){
            BQExamReportTotalBean.BQExamReportBean reportBean = (BQExamReportTotalBean.BQExamReportBean)item;
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            tvTitle.setText(reportBean.paper);

            TextView tvMyScore = holder.findViewById(R.id.tvMyScore);
            tvMyScore.setText("我的得分："+reportBean.user_score+"分");

            TextView tvTotalScore = holder.findViewById(R.id.tvTotalScore);
            tvTotalScore.setText("总分："+reportBean.score+"分");

            TextView tvPassScore = holder.findViewById(R.id.tvPassScore);
            tvPassScore.setText("合格标准："+reportBean.passscore+"分");

            TextView tvUseTime = holder.findViewById(R.id.tvUseTime);
            tvUseTime.setText("做题时长："+reportBean.total_time+"分钟");

            TextView tvProposalLabel = holder.findViewById(R.id.tvProposalLabel);
            TextView tvProposal = holder.findViewById(R.id.tvProposal);

            // Label and text start out hidden and share one visibility value, so a null or empty
            // proposal hides both, even on a recycled holder that showed a proposal before.
            int visibility = View.GONE;

            if(!TextUtils.isEmpty(reportBean.proposal)){//不为空才展示
                visibility = View.VISIBLE;
                tvProposal.setText(reportBean.proposal);
            }

            tvProposalLabel.setVisibility(visibility);
            tvProposal.setVisibility(visibility);

            View viewDashLine = holder.findViewById(R.id.viewDashLine);
            // Draws the dashed divider in a software layer instead of through the
            // hardware-accelerated path.
            viewDashLine.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

            // A new layout manager and detail adapter are made on every bind, and nested scrolling
            // is turned off so the outer list does all the scrolling.
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            List<BQReportTypeBean> typeBeans = new ArrayList<>();
            // A null entry is put ahead of the types, so the detail list is empty when type_list
            // is null or empty and otherwise has one more entry than type_list; for example, 3
            // types give 4 entries.
            if(reportBean.type_list != null && reportBean.type_list.size() > 0){
                typeBeans.add(null);
                typeBeans.addAll(reportBean.type_list);
            }
            BQPEReportDetailAdapter adapter = new BQPEReportDetailAdapter(mContext,typeBeans);
            recyclerView.setAdapter(adapter);

            TextView tvFeedbackError = holder.findViewById(R.id.tvFeedbackError);
            tvFeedbackError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is checked when the tap happens. reportBean is captured at bind
                    // time, so the id sent belongs to the card last bound to this holder.
                    if(mListener != null){
                        mListener.feedbackError(reportBean.paper_id);
                    }
                }
            });
        }else{
            // Same nested-list setup as the card, but here each string in the item becomes one tip
            // row.
            List<String> bottomTips = (List<String>) item;
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            BQReportTipAdapter reportTipAdapter = new BQReportTipAdapter(mContext,bottomTips);
            recyclerView.setAdapter(reportTipAdapter);
        }
    }
}
