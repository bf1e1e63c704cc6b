/*
 * Lists a chapter's knowledge points one per row, each with an exercise link and, when the point
 * has videos, a course link. Taps go to BQPointReportListener together with the isfree and
 * videofree values given at construction, which are the same for every row.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointReportTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQPointReportDetailAdapter extends SuperAdapter<BQTestPointReportTotalBean.BQTestPointKmBean> {


    /**
     * When null, no click handlers are attached to any row.
     */
    private BQPointReportListener mListener;
    //试题跳转
    private int mIsFree;
    //课程跳转
    private int mVideoFree;

    public BQPointReportDetailAdapter(Context context, List<BQTestPointReportTotalBean.BQTestPointKmBean> items,int isfree,int videoFree,BQPointReportListener listener) {
        super(context, items, R.layout.layout_bq_point_report_detail_item);
        this.mIsFree = isfree;
        this.mVideoFree = videoFree;
        this.mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQTestPointReportTotalBean.BQTestPointKmBean item) {
        View viewLine = holder.findViewById(R.id.viewLine);
        // Hides the divider on the last row only; with 4 rows, the row at position 3 has no
        // divider.
        if(layoutPosition == getItemCount()-1){
            viewLine.setVisibility(View.GONE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.chapterkm_name);

        TextView tvExercise = holder.findViewById(R.id.tvExercise);
        TextView tvCourse = holder.findViewById(R.id.tvCourse);
        // The course link shows only for a non-null, non-empty video_list; the exercise link is
        // never hidden here.
        if(item.video_list != null && item.video_list.size() > 0){
            tvCourse.setVisibility(View.VISIBLE);
        }else{
            tvCourse.setVisibility(View.GONE);
        }

        if(mListener != null){
            tvExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the adapter-wide free flag along with this point's ids and name.
                    mListener.skipExercise(mIsFree,item.chapterkm_id,item.chapter_id,item.chapterkm_name);
                }
            });

            tvCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.skipCourse(mVideoFree,item.chapterkm_name,item.video_list);
                }
            });
        }
    }

    public interface BQPointReportListener{
        void skipExercise(int isFree, int kmId, int chapterId,String kmName);
        /**
         * videoFree comes from the adapter, and the list is the point's own video_list, which is
         * non-empty whenever the course link is visible to tap.
         */
        void skipCourse(int videoFree,String kmName,List<BQQuestionTypeBean.BQVideoBean> list);
    }
}
