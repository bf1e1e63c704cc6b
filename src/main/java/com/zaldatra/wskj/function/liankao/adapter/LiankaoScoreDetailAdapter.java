/*
 * Builds a score report from two kinds of rows chosen by LiankaoScoreDetailItemEnum. One is a
 * summary row listing per-subject scores. The other is a topics row with correct, undone and wrong
 * counts, an answer sheet, and buttons for full and wrong-only analysis. Both rows read their data
 * from fields rather than from the enum items, so the five-argument replaceAll must load them
 * before rows bind. Answer-sheet taps go to the AnswerSheetItemClickListener and analysis-button
 * taps go to OnAnlyListener, while the summary row collapses a subject list longer than five and
 * expands it on tap.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoResultDetailBean;
import com.zaldatra.wskj.function.liankao.enums.LiankaoScoreDetailItemEnum;
import com.zaldatra.wskj.function.school_merger.adapter.ExamReportSheetAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LiankaoScoreDetailAdapter extends SuperAdapter<LiankaoScoreDetailItemEnum> {

    /**
     * Callbacks for the full-analysis and wrong-only-analysis buttons in the topics row.
     */
    public interface OnAnlyListener {
        void allAnly();
        void errAnly();
    }

    /**
     * Per-subject scores shown in the summary row; if this is null, the inner list is given null.
     */
    private List<LiankaoResultDetailBean.SubjectBean> mSubjectList;
    private BQQuestionTotalBean mTotalBean;

    private BQAnswerSheetAdapter.AnswerSheetItemClickListener mListener;
    private OnAnlyListener mOnAnlyListener;

    private int mSelectState = -1;

    /**
     * Subject name and achieved-score text for the summary row header, both set through
     * replaceAll.
     */
    private String mCourse;
    private String mGetScore;

    public LiankaoScoreDetailAdapter(Context context, List<LiankaoScoreDetailItemEnum> items, BQAnswerSheetAdapter.AnswerSheetItemClickListener listener, OnAnlyListener onAnlyListener) {
        // The view type is the enum ordinal; summary gets its own layout and every other constant
        // shares the report-list layout, so a new constant gets the topics row unless getLayoutId
        // and onBind change too.
        super(context, items, new SimpleMulItemViewType<LiankaoScoreDetailItemEnum>() {
            @Override
            public int getItemViewType(int position, LiankaoScoreDetailItemEnum liankaoScoreDetailItemEnum) {
                return liankaoScoreDetailItemEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == LiankaoScoreDetailItemEnum.summary.ordinal()) {
                    return R.layout.item_liankao_score_detail_summary;
                }

                return R.layout.layout_ve_pk_report_list;
            }

        });

        this.mListener = listener;
        this.mOnAnlyListener = onAnlyListener;
    }

    /**
     * The fields are set before replaceAll(items) because that call refreshes the list, and
     * binding reads these fields; the reverse order would bind with the previous data.
     */
    public void replaceAll(List<LiankaoScoreDetailItemEnum> items, BQQuestionTotalBean totalBean, List<LiankaoResultDetailBean.SubjectBean> subjectList, String getScore, String course) {
        this.mTotalBean = totalBean;
        this.mSubjectList = subjectList;
        this.mCourse = course;
        this.mGetScore = getScore;
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LiankaoScoreDetailItemEnum item) {
        // Only the summary type goes to initSummary; any other type is treated as the topics row.
        if (viewType == LiankaoScoreDetailItemEnum.summary.ordinal()) {
            initSummary(holder, layoutPosition, item);
        } else {
            initTopics(holder, layoutPosition);
        }
    }

    private void initTopics(SuperViewHolder holder, int layoutPosition) {
        TextView tvDoneNum = holder.findViewById(R.id.tvDoneNum);
        TextView tvNotDoneNum = holder.findViewById(R.id.tvNotDoneNum);
        TextView tvWrongNum = holder.findViewById(R.id.tvWrongNum);
        // mTotalBean and its selfDefineBean must already be set through replaceAll; each count is
        // shown in a form such as 正确(12).
        tvDoneNum.setText("正确(" + mTotalBean.selfDefineBean.okcounts + ")");
        tvNotDoneNum.setText("未做(" + mTotalBean.selfDefineBean.nodocounts + ")");
        tvWrongNum.setText("错误(" + mTotalBean.selfDefineBean.wrongcounts + ")");

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        // Removing the previous decoration before adding one keeps a rebind from doubling the 12dp
        // spacing.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int padding = DensityUtil.dp2px(mContext, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(padding, 0, false, true));

        // A fresh answer-sheet adapter over topic_list is built on each bind and given mListener,
        // so cell taps reach the screen.
        ExamReportSheetAdapter extendAdapter = new ExamReportSheetAdapter(mContext, mTotalBean.topic_list, mListener);
        recyclerView.setAdapter(extendAdapter);

        ImageView imgVideoAnly = holder.findViewById(R.id.imgVideoAnly);
        ImageView imgAllAnly = holder.findViewById(R.id.imgAllAnly);
        ImageView imgErrorAnly = holder.findViewById(R.id.imgErrorAnly);

        // The video-analysis button is hidden, and only the all and error buttons show, each with
        // its big icon.
        imgVideoAnly.setVisibility(View.GONE);

        imgAllAnly.setImageResource(R.mipmap.icon_bq_all_anly_big);
        imgErrorAnly.setImageResource(R.mipmap.icon_bq_error_anly_big);

        imgAllAnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAnlyListener != null) {
                    mOnAnlyListener.allAnly();
                }
            }
        });

        imgErrorAnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAnlyListener != null) {
                    mOnAnlyListener.errAnly();
                }
            }
        });
    }

    private void initSummary(SuperViewHolder holder, int layoutPosition, LiankaoScoreDetailItemEnum item) {
        TextView tvSubject = holder.findViewById(R.id.tvSubject);
        tvSubject.setText(mCourse);

        TextView tvTotalScore = holder.findViewById(R.id.tvTotalScore);
        tvTotalScore.setText(mGetScore);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        boolean showExpand = false;
        List<LiankaoResultDetailBean.SubjectBean> beanCloseList = new ArrayList<>();
        List<LiankaoResultDetailBean.SubjectBean> beanExpandList = new ArrayList<>();

        // More than five subjects turn on collapsing: the closed list holds the first five plus a
        // null placeholder at index 5, and the open list holds all of them plus a trailing null.
        // For example, 8 subjects give 6 closed entries and 9 open ones, with the null at index 8.
        // With five or fewer, mSubjectList is passed as is and there is no placeholder.
        if (mSubjectList != null && mSubjectList.size() > 5) {
            showExpand = true;

            beanCloseList.addAll(mSubjectList.subList(0, 5));
            beanCloseList.add(null);

            beanExpandList.addAll(mSubjectList);
            beanExpandList.add(null);
        }
        
        LiankaoScoreDetailSubjectAdapter subjectAdapter = 
                new LiankaoScoreDetailSubjectAdapter(mContext, showExpand ? beanCloseList : mSubjectList);
        recyclerView.setAdapter(subjectAdapter);

        // Only clicks on a row that reports the expand ordinal as its view type switch lists.
        // Position 5 is the closed list's placeholder, so a click there opens the full list; a
        // click at any other position, such as the trailing placeholder at index 8 in the
        // 8-subject case, restores the closed list.
        subjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                if (viewType == LiankaoScoreDetailItemEnum.expand.ordinal()) {
                    if (layoutPosition == 5) {
                        // Both lists are built once per bind and captured here, so toggling swaps
                        // between them without rebuilding.
                        subjectAdapter.replaceAll(beanExpandList);
                    } else {
                        subjectAdapter.replaceAll(beanCloseList);
                    }
                }
            }
        });
    }

}
