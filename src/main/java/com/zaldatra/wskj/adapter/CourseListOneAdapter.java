/*
 * Shows a list of video categories, each row holding its own nested RecyclerView of that
 * category's videos driven by CourseListTwoAdapter. Tapping a video with is_schedule 4 shows its
 * schedule_desc as a toast. Tapping any other video opens CourseVideoActivity with the lesson and
 * suit ids, and a result is requested when the context is an Activity.
 */
package com.zaldatra.wskj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.CourseListActivity;
import com.zaldatra.wskj.activity.CourseVideoActivity;
import com.zaldatra.wskj.bean.CourseListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CourseListOneAdapter extends SuperAdapter<CourseListBean.VideoTypeBean> {

    public CourseListOneAdapter(Context context, List<CourseListBean.VideoTypeBean> items) {
        super(context, items, R.layout.layout_course_list_one_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseListBean.VideoTypeBean item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item.para_name);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // Tag 1 marks a nested list that already has its layout manager and spacing; without the
        // check, each rebind of a recycled row would stack another decoration and widen the gaps.
        Object tag = recyclerView.getTag();
        if(tag==null||(int)tag!=1){
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext,4)));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setTag(1);
        }

        // A new inner adapter is built on every bind, so the click listener below always reads
        // from this row's own videos.
        CourseListTwoAdapter adapter=new CourseListTwoAdapter(mContext,item.videos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                CourseListBean.VideoBean item = adapter.getItem(position);
                if(item.is_schedule==4){
                    ToastUtil.showLong(mContext,item.schedule_desc);
                }else{
                    Intent intent=new Intent(mContext,CourseVideoActivity.class);
                    intent.putExtra("lessonId",item.lesson_id);
                    intent.putExtra("vsuitId",item.vsuit_id);
                    intent.putExtra("isStart",true);
                    // startActivityForResult exists only on Activity, so a plain Context falls
                    // back to startActivity and no result with REQUEST_CODE_UPDATE comes back.
                    if (mContext instanceof Activity) {
                        ((Activity)mContext).startActivityForResult(intent,CourseListActivity.REQUEST_CODE_UPDATE);
                    } else {
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
