/*
 * Builds a sectioned daily-task list in which each element of the Integer data list is itself the
 * row type: a label row, a course row or a paper row. All rows read from one shared
 * DailyTaskTotalBean passed in through setData. Course and paper rows each host a nested
 * RecyclerView whose child adapter is rebuilt on every bind from the bean's list or other_list.
 * Taps in the nested lists and on the change-teacher link go to a DailyTaskClickListener. The
 * listener is only attached to views bound after setListener is called, so it should be set before
 * the first setData.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DailyTaskAdapter extends SuperAdapter<Integer>{

    /**
     * Row-type codes. The data list holds these values directly and getItemViewType returns them
     * unchanged, so an integer other than these three has no matching layout.
     */
    public static final int TYPE_LEBAL = 0;
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_PAPER = 2;


    /**
     * Shared source for every row and may be null. When it is null, the label tip keeps its layout
     * text and both nested lists receive a null list.
     */
    private DailyTaskTotalBean mTotalBean;
    private DailyTaskClickListener mListener;

    /**
     * 刷新数据
     * @param list
     */
    public void setData(List<Integer> list,DailyTaskTotalBean bean){
        // The bean is stored before notifyDataSetChanged so that the rebind it triggers reads the
        // new bean for every row.
        mTotalBean = bean;
        mData = list;
        notifyDataSetChanged();
    }

    public void setListener(DailyTaskClickListener listener){
        mListener = listener;
    }

    public DailyTaskAdapter(Context context, List<Integer> data) {
        super(context, data, new IMulItemViewType<Integer>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Integer type) {
                // The item value is the view type itself; for example, a list of 0 then 1 gives a
                // label row followed by a course row.
                return type;
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType == TYPE_LEBAL){
                    return R.layout.layout_daily_task_label_item;
                } else if(viewType == TYPE_COURSE){
                    return R.layout.layout_daily_task_course_item;
                } else if(viewType == TYPE_PAPER){
                    return R.layout.layout_daily_task_paper_item;
                }
                return 0;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer integer) {
        // A course row binds both the course list and the paper list. Its layout must therefore
        // also contain recyclerViewPaper, tvPaperTip and viewPaper, because initPaper uses them
        // without a null check.
        if(viewType == TYPE_LEBAL){
            initLabel(holder,layoutPosition,integer);
        } else if(viewType == TYPE_COURSE){
            initCourse(holder,layoutPosition,integer);
            initPaper(holder,layoutPosition,integer);
        } else if(viewType == TYPE_PAPER){
            initPaper(holder,layoutPosition,integer);
        }
    }

    private void initLabel(SuperViewHolder holder, int layoutPosition, Integer integer){
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        TextView tvLabelTip = holder.findViewById(R.id.tvLabelTip);
        TextViewUtil.setTextFontStyle(mContext,tvLabel,"fonts/shoushuti.ttf");
        TextViewUtil.setTextFontStyle(mContext,tvLabelTip,"fonts/shoushuti.ttf");
        if(mTotalBean != null){
            tvLabelTip.setText(mTotalBean.adv_title);
        }
    }

    private void initCourse(SuperViewHolder holder, int layoutPosition, Integer integer){
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so that drags on the inner list scroll the outer list
        // instead of being consumed by the nested one.
        recyclerView.setNestedScrollingEnabled(false);
        List<DailyTaskTotalBean.CourseBean> courseBeans = mTotalBean != null ? mTotalBean.list : null;
        //是否显示底部分隔线
        boolean hasBottomLine = false;
        // The last course keeps its divider only when papers follow, that is, when both list and
        // other_list are non-empty. With courses but no papers, DailyTaskCourseAdapter hides the
        // final divider.
        if(courseBeans != null && courseBeans.size() > 0 && mTotalBean.other_list != null && mTotalBean.other_list.size() > 0){
            hasBottomLine = true;
        }
        DailyTaskCourseAdapter adapter = new DailyTaskCourseAdapter(mContext,courseBeans,hasBottomLine);
        recyclerView.setAdapter(adapter);
        //是否显示换老师
        TextView tvChange = holder.findViewById(R.id.tvChange);
        // The change-teacher link appears only when is_teacher_switch equals 1 and course_list has
        // at least one subject. A click hands that whole course_list to the listener.
        if(mTotalBean != null && mTotalBean.is_teacher_switch == 1 && mTotalBean.course_list != null && mTotalBean.course_list.size() > 0){
            tvChange.setVisibility(View.VISIBLE);
            if(mListener != null){
                tvChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.changeTeacher(mTotalBean.course_list);
                    }
                });
            }
        } else{
            tvChange.setVisibility(View.GONE);
        }
        //点击回调事件
        if(mListener != null){
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    // position is the index inside the nested adapter, so the listener receives
                    // the CourseBean at that index of mTotalBean.list.
                    mListener.clickCourse(adapter.getItem(position));
                }
            });
        }
        //底部描述
        LinearLayout llCourseTip = holder.findViewById(R.id.llCourseTip);
        TextView tvCourseTip = holder.findViewById(R.id.tvCourseTip);
        View viewCourse = holder.findViewById(R.id.viewCourse);
        // The tip, its divider and their container are hidden together when the nested adapter
        // reports no items, so an empty section leaves no footer.
        if(adapter.getItemCount()<1){
            tvCourseTip.setVisibility(View.GONE);
            viewCourse.setVisibility(View.GONE);
            llCourseTip.setVisibility(View.GONE);
        }else{
            tvCourseTip.setVisibility(View.VISIBLE);
            viewCourse.setVisibility(View.VISIBLE);
            llCourseTip.setVisibility(View.VISIBLE);
        }
    }

    private void initPaper(SuperViewHolder holder, int layoutPosition, Integer integer){
        RecyclerView recyclerViewPaper = holder.findViewById(R.id.recyclerViewPaper);
        recyclerViewPaper.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewPaper.setNestedScrollingEnabled(false);
        // Papers come from other_list, the same list initCourse checks when deciding whether the
        // last course keeps its divider.
        List<DailyTaskTotalBean.PaperBean> paperBeans = mTotalBean != null ? mTotalBean.other_list : null;
        DailyTaskPaperAdapter adapter = new DailyTaskPaperAdapter(mContext,paperBeans);
        recyclerViewPaper.setAdapter(adapter);
        if(mListener != null){
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    mListener.clickPaper(adapter.getItem(position));
                }
            });
        }
        //底部描述
        TextView tvPaperTip = holder.findViewById(R.id.tvPaperTip);
        View viewPaper = holder.findViewById(R.id.viewPaper);
        // Same footer rule as for courses: the tip and divider show only when at least one paper
        // is listed.
        if(adapter.getItemCount()<1){
            tvPaperTip.setVisibility(View.GONE);
            viewPaper.setVisibility(View.GONE);
        }else{
            tvPaperTip.setVisibility(View.VISIBLE);
            viewPaper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks for the three user actions. Each one receives bean data rather than a position.
     */
    public interface DailyTaskClickListener{
        void changeTeacher(List<DailyTaskTotalBean.SubjectBean> list);
        void clickCourse(DailyTaskTotalBean.CourseBean course);
        void clickPaper(DailyTaskTotalBean.PaperBean paper);
    }
}
