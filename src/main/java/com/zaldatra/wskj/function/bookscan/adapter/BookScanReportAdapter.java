/*
 * Builds a report list from enum rows: the question row shows one chapter report's totals,
 * accuracy, proposal and a collapsible breakdown, and every other row shows a two-column grid of
 * goods. The view type is the enum ordinal, and only the question value has its own layout. Both
 * bind paths read mBean, which only the two-argument replaceAll sets, so that call must come
 * before rows are bound. Clicks on goods and on the feedback view go to the listener given at
 * construction, when it is non-null.
 */
package com.zaldatra.wskj.function.bookscan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQCEReportDetailAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQChapterReportTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQReportTypeBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.function.bookscan.bean.ReportInfoEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridAllSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookScanReportAdapter extends SuperAdapter<ReportInfoEnum> {
    /**
     * Report data shared by all rows; null until replaceAll(items, bean) runs, and onBind
     * dereferences it without a check.
     */
    private BQChapterReportTotalBean mBean;
    private OnBookScanReportListener mListener;

    public BookScanReportAdapter(Context context, List<ReportInfoEnum> items, OnBookScanReportListener listener) {
        super(context, items, new SimpleMulItemViewType<ReportInfoEnum>() {
            @Override
            public int getItemViewType(int position, ReportInfoEnum item) {
                return item.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == ReportInfoEnum.question.ordinal()) {
                    return R.layout.item_book_scan_report_question_info;
                }

                return R.layout.item_recycleview;
            }
        });
        this.mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ReportInfoEnum item) {
        if (item == ReportInfoEnum.question) {
            // Only the first chapter report is shown, so list must hold at least one entry
            // whenever a question row is present.
            initQuestionReport(holder, mBean.list.get(0));
        } else {
            initGoods(holder, mBean.classlist);
        }
    }

    public void replaceAll(List<ReportInfoEnum> items, BQChapterReportTotalBean bean) {
        // The bean is stored before the list is replaced, so rows bound by the replacement read
        // the new data.
        mBean = bean;
        replaceAll(items);
    }

    private void initGoods(SuperViewHolder holder, List<BQShopTotalBean.BQShopBean> goodsList) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
        // Holders are reused and each bind adds one decoration; removing the previous one first
        // keeps the count at one, so spacing does not pile up on rebinds.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        int spacing = DensityUtil.dp2px(mContext, 5);
        // The column count of 2 matches the grid's span count, and the spacing values are
        // converted from dp so they scale with screen density.
        GridAllSpacingItemDecoration itemDecoration = new GridAllSpacingItemDecoration(2, spacing, spacing, spacing, spacing,
                DensityUtil.dp2px(mContext, 15));
        recyclerView.addItemDecoration(itemDecoration);

        // A new goods adapter is made on every bind, so the click listener reads items from the
        // adapter of the current bind.
        ReportGoodsAdapter courseAdapter = new ReportGoodsAdapter(mContext, goodsList);
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mListener != null) {
                    // position indexes the inner goods adapter, not this adapter.
                    mListener.skipGoodsDetail(courseAdapter.getItem(position));
                }
            }
        });
    }

    private void initQuestionReport(SuperViewHolder holder, final BQChapterReportTotalBean.BQChapterReportBean reportBean) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(reportBean.getTitle());
        TextView tvTotal = holder.findViewById(R.id.tvTotalNum);
        tvTotal.setText("题目总数：" + reportBean.user_counts + "题");
        TextView tvRight = holder.findViewById(R.id.tvRightRate);
        tvRight.setText("做题正确率：" + reportBean.accuracy + "%");
        TextView tvProposalLabel = (TextView) holder.findViewById(R.id.tvProposalLabel);
        TextView tvProposal = (TextView) holder.findViewById(R.id.tvProposal);
        // Proposal views start hidden and show only for non-empty proposal text; setExpandState
        // below then applies the same emptiness check together with the expand state.
        int state = View.GONE;
        tvProposal.setText(reportBean.proposal);
        if (!TextUtils.isEmpty(reportBean.proposal)) {
            state = View.VISIBLE;
        }
        tvProposalLabel.setVisibility(state);
        tvProposal.setVisibility(state);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the inner list scrolls along with the outer list.
        recyclerView.setNestedScrollingEnabled(false);

        List<BQReportTypeBean> typeData = new ArrayList<>();
        // With a null or empty type_list the breakdown stays empty; otherwise a null entry goes
        // first, so three types give four entries.
        if (reportBean.type_list != null && reportBean.type_list.size() > 0) {
            typeData.add(null);
            typeData.addAll(reportBean.type_list);
        }

        recyclerView.setAdapter(new BQCEReportDetailAdapter(mContext, typeData));

        TextView tvFeedbackError = (TextView) holder.findViewById(R.id.tvFeedbackError);
        tvFeedbackError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The paper id comes from the report bound here, captured in the closure, not
                    // read from mBean at click time.
                    mListener.feedbackError(reportBean.paper_id);
                }
            }
        });

        LinearLayout llLayout = (LinearLayout) holder.findViewById(R.id.llExpandArrow);
        ImageView ivFingerArrow = (ImageView) holder.findViewById(R.id.ivFingerArrow);
        ImageView ivArrow = (ImageView) holder.findViewById(R.id.ivArrow);

        // Every bind starts collapsed, including a holder that was expanded before being reused.
        setExpandState(false, ivFingerArrow, ivArrow, recyclerView, tvProposalLabel, tvProposal, tvFeedbackError);
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expand state is not stored in a field; the breakdown's visibility is the
                // state, so each click flips whatever that visibility currently is.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    setExpandState(false, ivFingerArrow, ivArrow, recyclerView, tvProposalLabel, tvProposal, tvFeedbackError);
                } else {
                    setExpandState(true, ivFingerArrow, ivArrow, recyclerView, tvProposalLabel, tvProposal, tvFeedbackError);
                }
            }
        });
    }

    private void setExpandState(boolean isExpand, ImageView ivFingerArrow, ImageView ivArrow,
                                RecyclerView recyclerView, TextView tvProposalLabel, TextView tvProposal, TextView tvFeedbackError) {
        int iconIndex = R.mipmap.icon_finger_arrow_right;
        int arrowIndex = R.mipmap.icon_white_arrow_right;
        // Collapsed is the default; expanding swaps both arrows to their down icons and shows the
        // breakdown.
        int recyclerViewState = View.GONE;
        if (isExpand) {
            iconIndex = R.mipmap.icon_finger_arrow_down;
            arrowIndex = R.mipmap.icon_white_arrow_down;
            recyclerViewState = View.VISIBLE;
        }

        ivFingerArrow.setImageResource(iconIndex);
        ivArrow.setImageResource(arrowIndex);
        recyclerView.setVisibility(recyclerViewState);
        // Proposal views show only when expanded and the proposal text is non-empty; expanded with
        // empty text keeps them GONE.
        int proposalState = TextUtils.isEmpty(tvProposal.getText()) ? View.GONE : recyclerViewState;
        tvProposalLabel.setVisibility(proposalState);
        tvProposal.setVisibility(proposalState);
        // The feedback view is shown and hidden together with the breakdown.
        tvFeedbackError.setVisibility(recyclerViewState);
    }

    /**
     * Host callbacks: one for a tapped goods item, and one for the feedback view, which gets the
     * bound report's paper id.
     */
    public interface OnBookScanReportListener {
        void skipGoodsDetail(BQShopTotalBean.BQShopBean bean);

        void feedbackError(int paperId);
    }
}
