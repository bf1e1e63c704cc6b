/*
 * Lists teachers, each row showing a round-cropped photo, the teacher's name, the feature text and
 * a nested vertical list of that teacher's videos built with FreeCourseVideoAdapter. When a
 * FreeCourseListListner has been set, tapping a video reports that video and tapping elsewhere on
 * the row reports the teacher.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.FreeCourseListBean;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class FreeCourseListAdapter  extends SuperAdapter<FreeCourseListBean.TeacherBean> {
    private FreeCourseListListner mListener;

    /**
     * Call this before rows are bound. onBind only attaches click handlers while a listener is
     * present, and rows already bound do not pick one up until they are bound again.
     */
    public void setListener(FreeCourseListListner mListener) {
        this.mListener = mListener;
    }

    public FreeCourseListAdapter(Context context, List<FreeCourseListBean.TeacherBean> list) {
        super(context, list, R.layout.layout_free_list_teacher_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final FreeCourseListBean.TeacherBean item) {
        ImageView imgHead = holder.findViewById(R.id.imgHead);
        // CircleCrop makes the teacher photo round.
        GlideApp.with(mContext). load(item.teacher_img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgHead);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.teacher_name);
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.feature);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // always shows the current teacher's videos.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the outer list handles scrolling while the inner list lays
        // out all its videos in place.
        recyclerView.setNestedScrollingEnabled(false);
        final FreeCourseVideoAdapter videoAdapter = new FreeCourseVideoAdapter(mContext, item.vidoes);
        recyclerView.setAdapter(videoAdapter);
        if (mListener != null) {
            videoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int layoutPosition) {
                    // The position comes from the inner adapter, so it indexes item.vidoes, not
                    // the teacher list.
                    mListener.playVideo(videoAdapter.getItem(layoutPosition));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.skipTeacherDetail(item);
                }
            });
        }


    }

    public interface FreeCourseListListner {
        void playVideo(FreeCourseListBean.VideoBean item);
        void skipTeacherDetail(FreeCourseListBean.TeacherBean item);
    }
}
