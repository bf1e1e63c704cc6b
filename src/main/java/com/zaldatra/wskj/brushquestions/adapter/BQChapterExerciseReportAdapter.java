/*
 * Shows a chapter exercise report: each BQChapterReportBean becomes a report card, and any other
 * element is taken as a list of tips. Each card fills its own nested RecyclerView of per-type
 * results through BQCEReportDetailAdapter, with a null header placed in front. The tip element is
 * shown the same way through BQReportTipAdapter. Tapping the feedback link on a card passes that
 * card's paper_id to the listener given at construction, if there is one.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQChapterReportTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQReportTypeBean;
import com.zaldatra.wskj.brushquestions.impl.BQFeedbackErrorListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 章节练习报告adapter
 */
public class BQChapterExerciseReportAdapter extends SuperAdapter<Object> {
    /**
     * May be null; the click handler checks it before each call.
     */
    private BQFeedbackErrorListener mListener;
    public static final int TYPE_REPORT = 0;
    public static final int TYPE_TIP = 1;

    public BQChapterExerciseReportAdapter(Context context, List<Object> data, BQFeedbackErrorListener listener) {
        super(context, data, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                // Any element that is not a report bean is bound as the tip block and cast to List
                // in onBind.
                if (item instanceof BQChapterReportTotalBean.BQChapterReportBean) {
                    return TYPE_REPORT;
                } else {
                    return TYPE_TIP;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_REPORT) {
                    return R.layout.layout_bq_chapter_exercise_report_item;
                } else {
                    return R.layout.layout_bq_report_bottom_tip;
                }
            }
        });
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        if (viewType == TYPE_REPORT) {
            BQChapterReportTotalBean.BQChapterReportBean reportBean = (BQChapterReportTotalBean.BQChapterReportBean) item;
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            tvTitle.setText(reportBean.getTitle());

            TextView tvTotalNum = holder.findViewById(R.id.tvTotalNum);
            tvTotalNum.setText("题目总数：" + reportBean.user_counts + "题");

            TextView tvRightRate = holder.findViewById(R.id.tvRightRate);
            tvRightRate.setText("做题正确率：" + reportBean.accuracy + "%");

            TextView tvProposalLabel = holder.findViewById(R.id.tvProposalLabel);
            TextView tvProposal = holder.findViewById(R.id.tvProposal);
            // The proposal label and its text are hidden together when proposal is null or empty.
            if (!TextUtils.isEmpty(reportBean.proposal)) {
                tvProposal.setText(reportBean.proposal);
                tvProposalLabel.setVisibility(View.VISIBLE);
                tvProposal.setVisibility(View.VISIBLE);
            } else {
                tvProposalLabel.setVisibility(View.GONE);
                tvProposal.setVisibility(View.GONE);
            }

            View viewDashLine = holder.findViewById(R.id.viewDashLine);
            viewDashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            // A new layout manager and adapter are created on every bind. Nested scrolling is
            // turned off so that the inner list does not scroll apart from the outer one.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            List<BQReportTypeBean> dataList = new ArrayList<>();
            // The leading null becomes the header row, so three types give four rows. With no
            // types the list stays empty, and even the header is left out.
            if (reportBean.type_list != null && reportBean.type_list.size() > 0) {
                dataList.add(null);
                dataList.addAll(reportBean.type_list);
            }
            BQCEReportDetailAdapter adapter = new BQCEReportDetailAdapter(mContext, dataList);
            recyclerView.setAdapter(adapter);

            TextView tvFeedbackError = holder.findViewById(R.id.tvFeedbackError);
            // The listener captures reportBean from this bind, so a tap reports the paper_id of
            // the card bound most recently to this holder.
            tvFeedbackError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.feedbackError(reportBean.paper_id);
                    }
                }
            });

        } else {
            // The raw List goes straight to BQReportTipAdapter, which decides what its elements
            // must be.
            List list = (List) item;
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            BQReportTipAdapter adapter = new BQReportTipAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
        }
    }
}
