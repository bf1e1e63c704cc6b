/*
 * Builds the exam report screen as a vertical list of up to three kinds of rows: a score header, a
 * header without a score, and an answer sheet. The caller passes the row kinds in the list, and
 * the shared TopicTotalBean and the "show not done" flag through replaceAll. The score header
 * nests an ExamReportTopAdapter whose rows are chosen from homework, exam or paper data. The sheet
 * nests an ExamReportSheetAdapter that groups questions by type, and question taps go to the
 * listener given to the constructor.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.function.school_merger.bean.ExamReportTopBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Description : 学校合并 考试报告界面Adapter
 */
public class ExamReportAdapter extends SuperAdapter<ExamReportAdapter.ViewType> {

    /**
     * Each constant's ordinal doubles as the RecyclerView view type, so reordering the constants
     * changes which layout each row gets.
     */
    public enum ViewType {
        topScoreinfo, topNoScoreInfo, sheet
    }

    /**
     * Set only in replaceAll; every row reads it while binding, so replaceAll must have supplied
     * it before any row is bound.
     */
    private TopicTotalBean mTopicTotalBean;
    /**
     * When false, the sheet hides the not-done count and marker, and unanswered questions are
     * shown as wrong.
     */
    private boolean mIsShowNodone = true;
    private BQAnswerSheetAdapter.AnswerSheetItemClickListener mListener;

    /**
     * The listener is not used here; it is handed to each ExamReportSheetAdapter created when a
     * sheet row is bound.
     */
    public ExamReportAdapter(Context context, List<ViewType> items, BQAnswerSheetAdapter.AnswerSheetItemClickListener listener) {
        super(context, items, new SimpleMulItemViewType<ViewType>() {
            @Override
            public int getItemViewType(int position, ViewType viewType) {
                return viewType.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any view type other than the two header ordinals falls through to the answer
                // sheet layout.
                int layoutID = 0;
                if (viewType == ViewType.topScoreinfo.ordinal()) {
                    layoutID = R.layout.item_recycleview;
                } else if (viewType == ViewType.topNoScoreInfo.ordinal()) {
                    layoutID = R.layout.layout_bq_exercise_report_top_item;
                } else {
                    layoutID = R.layout.item_school_merger_exam_report_sheet;
                }
                return layoutID;
            }
        });
        mListener = listener;
    }

    /**
     * The data and flag are stored before super.replaceAll, because that call triggers the rebind
     * that reads them.
     */
    public void replaceAll(List<ViewType> list, TopicTotalBean data, boolean isShowNodone) {
        this.mTopicTotalBean = data;
        this.mIsShowNodone = isShowNodone;
        super.replaceAll(list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ViewType item) {
        // The no-score header is bound on its own and returns early; the other two types both look
        // up R.id.recyclerView below.
        if (viewType == ViewType.topNoScoreInfo.ordinal()) {
            initTopNoScoreInfo(holder);
            return;
        }

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // Holders are recycled and each bind adds one spacing decoration, so the previous one is
        // removed first; without this the gaps would grow on every rebind.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        if (viewType == ViewType.topScoreinfo.ordinal()) {
            initTopView(recyclerView, item);
        } else {
            // The total count is filled in but then hidden, so only the right, wrong and not-done
            // counts are visible.
            TextView tvTotleNum = holder.findViewById(R.id.tvTotalNum);
            tvTotleNum.setText("共" + mTopicTotalBean.selfTotalcounts + "题");
            tvTotleNum.setVisibility(View.GONE);

            TextView tvRightNum = holder.findViewById(R.id.tvDoneNum);
            tvRightNum.setText("正确(" + mTopicTotalBean.selfOkcounts + ")");
            TextView tvFalseNum = holder.findViewById(R.id.tvWrongNum);
            tvFalseNum.setText("错误(" + mTopicTotalBean.selfWrongcounts + ")");
            TextView tvNotDoneNum = holder.findViewById(R.id.tvNotDoneNum);
            tvNotDoneNum.setText("未做(" + mTopicTotalBean.selfNodocounts + ")");
            tvNotDoneNum.setVisibility(mIsShowNodone ? View.VISIBLE : View.GONE);
            View viewNotDone = holder.findViewById(R.id.viewNotDone);
            viewNotDone.setVisibility(mIsShowNodone ? View.VISIBLE : View.GONE);

            int space = DensityUtil.dp2px(mContext, 12);
            recyclerView.addItemDecoration(new SpacesItemDecoration(space, 0, false, true));

            // A new child adapter is created on every bind from topic_list, so data changes show
            // up only after this row is rebound.
            ExamReportSheetAdapter adapter = new ExamReportSheetAdapter(mContext, mTopicTotalBean.topic_list, mIsShowNodone, mListener);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Fills the score-less header with the total and correct counts, then sizes the banner image
     * to keep the drawable's aspect ratio across the screen width.
     */
    private void initTopNoScoreInfo(SuperViewHolder holder) {
        // 总题数、正确数
        TextView tvTotle = holder.findViewById(R.id.tvTotleNum);
        tvTotle.setText("" + mTopicTotalBean.selfTotalcounts);
        TextView tvCount = holder.findViewById(R.id.tvRightNum);
        tvCount.setText("" + mTopicTotalBean.selfOkcounts);

        TextView tvTip = holder.findViewById(R.id.tvTip);
        tvTip.setVisibility(View.GONE);

        // image
        ImageView imgTopLabel = holder.findViewById(R.id.imgTopLabel);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bq_exercise_report_top);
        // 图片真实宽高
        int bitmapRealWidth = drawable.getIntrinsicWidth();
        int bitmapRealHeigth = drawable.getIntrinsicHeight();
        // 图片预期宽度：屏幕宽度 - 左右边距24dp
        int bitmapExpectWidth = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 24);
        // 图片比例 * 预期宽度
        int bitmapExpectHeight = (int) (bitmapExpectWidth * 1.0 * bitmapRealHeigth / bitmapRealWidth);
        // Only the height changes; the layout parameters are cast to RelativeLayout's type, so the
        // image must sit directly inside a RelativeLayout. Example: a 750x300 drawable on a 1080px
        // screen at density 3 gives width 1080 - 72 = 1008 and height 1008 * 300 / 750 = 403.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgTopLabel.getLayoutParams();
        params.height = bitmapExpectHeight;
    }

    /**
     * Chooses the rows of the score header and fills an ExamReportTopBean for them; the image row
     * always comes first.
     */
    private void initTopView(RecyclerView recyclerView, ViewType item) {
        recyclerView.setBackgroundColor(Color.WHITE);
        int space = DensityUtil.dp2px(mContext, 20);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, 0, false, true));
        ExamReportTopBean examReportTopBean = new ExamReportTopBean();
        List<ExamReportTopAdapter.ViewType> list = new ArrayList<>();
        list.add(ExamReportTopAdapter.ViewType.image);
        // The paper's full score is only a default; the exam and zc_paper branches below overwrite
        // it.
        if (mTopicTotalBean.paper != null && !TextUtils.isEmpty(mTopicTotalBean.paper.id)) {
            examReportTopBean.fullscore = mTopicTotalBean.paper.fullscore;
        }
        // -1 tells ExamReportTopAdapter to hide the time row; only the exam branch sets a real
        // time.
        examReportTopBean.usetime = -1;

        // Homework is checked first, then exam, then zc_paper, so the first source with a
        // non-empty id (or full score) wins and the others are ignored.
        if (mTopicTotalBean.hw != null && !TextUtils.isEmpty(mTopicTotalBean.hw.hw_id)) {
            // Status "4" shows the score row plus an optional comment row; any other status shows
            // the not-reviewed row instead.
            if ("4".equals(mTopicTotalBean.hw.uh_status)) {
                list.add(ExamReportTopAdapter.ViewType.score);
                if (!TextUtils.isEmpty(mTopicTotalBean.hw.comment)) {
                    list.add(ExamReportTopAdapter.ViewType.comment);
                    examReportTopBean.comment = mTopicTotalBean.hw.comment;
                }
            } else {
                list.add(ExamReportTopAdapter.ViewType.notreviewed);
            }
            // The score is copied even when the homework is not reviewed, though the not-reviewed
            // row does not display it.
            examReportTopBean.getscore = mTopicTotalBean.hw.getscore;
        } else if (mTopicTotalBean.exam != null && !TextUtils.isEmpty(mTopicTotalBean.exam.id)) {
            list.add(ExamReportTopAdapter.ViewType.score);
            examReportTopBean.getscore = mTopicTotalBean.exam.getscore;
            examReportTopBean.fullscore = mTopicTotalBean.exam.score;
            examReportTopBean.usetime = mTopicTotalBean.exam.uselong;

        } else if (mTopicTotalBean.zc_paper != null && !TextUtils.isEmpty(mTopicTotalBean.zc_paper.fullscore)) {
            list.add(ExamReportTopAdapter.ViewType.score);
            examReportTopBean.fullscore = mTopicTotalBean.zc_paper.fullscore;
            examReportTopBean.getscore = mTopicTotalBean.zc_paper.getscore;

        }

        ExamReportTopAdapter adapter = new ExamReportTopAdapter(mContext, list, examReportTopBean);
        recyclerView.setAdapter(adapter);

    }

}
