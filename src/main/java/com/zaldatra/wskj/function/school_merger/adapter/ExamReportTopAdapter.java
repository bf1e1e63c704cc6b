/*
 * Builds the rows at the top of the exam report: an image, a score line with an optional time
 * used, a teacher comment, or a not-reviewed notice. ExamReportAdapter chooses which rows appear
 * and in what order, and passes one ExamReportTopBean whose values every row reads. Only the score
 * and comment rows bind data; the image and not-reviewed rows show their layout as is.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.bean.ExamReportTopBean;
import com.zaldatra.wskj.util.DataUtils;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Description : 学校合并 考试报告顶部信息Adapter
 */
public class ExamReportTopAdapter extends SuperAdapter<ExamReportTopAdapter.ViewType> {

    public enum ViewType {
        image, score, comment, notreviewed
    }

    /**
     * Shared by every row; ExamReportAdapter builds it fresh for each header bind.
     */
    private ExamReportTopBean mExamReportTopBean;

    public ExamReportTopAdapter(Context context, List<ViewType> items, ExamReportTopBean bean) {
        super(context, items, new SimpleMulItemViewType<ViewType>() {
            @Override
            public int getItemViewType(int position, ViewType viewType) {
                return viewType.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                int layoutID = 0;
                if (viewType == ViewType.image.ordinal()) {
                    layoutID = R.layout.item_school_merger_exam_report_image;
                } else if (viewType == ViewType.score.ordinal()) {
                    layoutID = R.layout.item_school_merger_exam_report_score;
                } else if (viewType == ViewType.comment.ordinal()) {
                    layoutID = R.layout.item_school_merger_exam_report_comment;
                } else {
                    layoutID = R.layout.item_school_merger_exam_report_not_reviewed;
                }
                return layoutID;
            }
        });

        mExamReportTopBean = bean;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ViewType item) {
        if (viewType == ViewType.score.ordinal()) {
            // 得分
            TextView tvGetScore = holder.findViewById(R.id.tvGetScore);
            // Html.fromHtml is used so only the score number takes the red font colour inside the
            // sentence.
            tvGetScore.setText(Html.fromHtml("得分 <font color='#EC5959'>" + mExamReportTopBean.getGetScore() + "</font> 分"));
            // 总分
            TextView tvTotalScore = holder.findViewById(R.id.tvTotalScore);
            tvTotalScore.setText(mExamReportTopBean.getFullscore() + "分");
            // 用时
            LinearLayout llUseTime = holder.findViewById(R.id.llUseTime);
            int usetimeS = mExamReportTopBean.usetime;
            // A negative time, set as -1 when the report is not an exam, hides the whole time row.
            if (usetimeS < 0) {
                llUseTime.setVisibility(View.GONE);
            } else {
                llUseTime.setVisibility(View.VISIBLE);
                TextView tvTime = holder.findViewById(R.id.tvTime);
                tvTime.setText(getTime(usetimeS));
            }
        } else if (viewType == ViewType.comment.ordinal()) {
            TextView tvComment = holder.findViewById(R.id.tvComment);
            tvComment.setText(mExamReportTopBean.comment);
        }

    }

    /**
     * Splits a number of seconds into hours, minutes and seconds, each formatted by
     * DataUtils.unitFormat. Example: 3725 gives 62 minutes and 5 seconds, then hour 1 and minute
     * 2, and the second recomputes as 3725 - 3600 - 120 = 5. Zero keeps all three parts at 0.
     */
    private String getTime(int usetimeS) {
        int hour = 0;
        int second = 0;
        int minute = 0;
        if (usetimeS > 0) {
            second = usetimeS % 60;
            minute = usetimeS / 60;
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
                second = usetimeS - hour * 60 * 60 - minute * 60;
            }
        }
        return DataUtils.unitFormat(hour) + ":" + DataUtils.unitFormat(minute) + ":" + DataUtils.unitFormat(second);
    }
}
