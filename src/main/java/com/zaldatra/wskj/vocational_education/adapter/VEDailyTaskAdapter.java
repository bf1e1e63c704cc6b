/*
 * Outer adapter of the daily task screen, whose items are view type codes: each Integer picks a
 * course section or a paper section. setData stores a DailyTaskTotalBean and replaces the item
 * list, and onBind reads that bean, so setData must run before any row binds. Each section builds
 * a nested adapter over the matching list in the bean. Item taps go to DailyTaskClickListener,
 * cast to the matching bean type.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DailyTaskAdapter;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 每日任务 适配器
 */
public class VEDailyTaskAdapter extends SuperAdapter<Integer> {
    /**
     * Item values used as view types; any value other than VIEW_TYPE_COURSE gets the paper layout.
     */
    public static final int VIEW_TYPE_COURSE = 0;
    public static final int VIEW_TYPE_PAPER = 1;
    private DailyTaskAdapter.DailyTaskClickListener mListener;
    private DailyTaskTotalBean mTotalBean;

    public VEDailyTaskAdapter(Context context, List<Integer> data
            , DailyTaskAdapter.DailyTaskClickListener listener) {
        super(context, data, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                // The item value is returned as it is, so the list content sets section order; for
                // example, [0, 1] gives the course section, then the paper section.
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == VIEW_TYPE_COURSE) {
                    return R.layout.layout_ve_daily_task_course_item;
                }
                return R.layout.layout_ve_daily_task_paper_item;
            }
        });
        mListener = listener;
    }

    /**
     * The bean is stored before replaceAll, so rows bound by the refresh read the new data.
     */
    public void setData(List<Integer> viewTypeList, DailyTaskTotalBean totalBean) {
        mTotalBean = totalBean;
        replaceAll(viewTypeList);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so the inner list moves with the outer one; a new manager
        // and adapter are built on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        if (viewType == VIEW_TYPE_COURSE) {
            TextView tvChange = (TextView) holder.findViewById(R.id.tvChange);
            if (mTotalBean.is_teacher_switch == 1) {
                tvChange.setVisibility(View.VISIBLE);
                // The old listener is cleared first, so a recycled view keeps none when there is
                // no listener or the course list is empty; in that case the visible switch button
                // does nothing.
                tvChange.setOnClickListener(null);
                if (mListener != null
                        && mTotalBean.course_list != null
                        && mTotalBean.course_list.size() > 0) {
                    tvChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.changeTeacher(mTotalBean.course_list);
                        }
                    });
                }
            } else {
                tvChange.setVisibility(View.GONE);
            }
            VEDailyTaskCourseAdapter adapter = new VEDailyTaskCourseAdapter(mContext
                    , mTotalBean.list, getItemCount());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (mListener != null) {
                        // The position from the nested adapter fetches the item, which is cast to
                        // CourseBean before clickCourse.
                        mListener.clickCourse((DailyTaskTotalBean.CourseBean) adapter.getItem(position));
                    }
                }
            });
        } else if (viewType == VIEW_TYPE_PAPER) {
            // Paper rows list other_list; taps are cast to PaperBean before they reach clickPaper.
            VEDailyTaskPaperAdapter adapter = new VEDailyTaskPaperAdapter(mContext
                    , mTotalBean.other_list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (mListener != null) {
                        mListener.clickPaper((DailyTaskTotalBean.PaperBean) adapter.getItem(position));
                    }
                }
            });
        }
    }
}
