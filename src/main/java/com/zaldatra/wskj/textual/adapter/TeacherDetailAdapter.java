/*
 * Builds a teacher detail page whose list items are Integers that double as view types, so a list
 * such as [0, 1, 2] yields a profile card, an info text row and a course grid. Every row's content
 * comes from one shared VETeacherDetailBean rather than from the item. Because each init method
 * reads that bean's fields, replaceAllData must store a bean before any row binds. Course clicks
 * are forwarded to TeacherListener.skipCourse with the matching video bean.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.platform.adapter.CSStudyCourseAdapter;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.vocational_education.bean.VETeacherDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherDetailAdapter extends SuperAdapter<Integer> {

    /**
     * Passed to CSStudyCourseAdapter each time the course grid is built; the constructor
     * overwrites the default.
     */
    private boolean mHasNum = true;
    private TeacherListener mTeacherListener;

    public static final int TYPE_CARD = 0;
    public static final int TYPE_INFO = 1;
    public static final int TYPE_COURSE = 2;
    private VETeacherDetailBean mTeacherDetailBean;

    public TeacherDetailAdapter(Context context, List<Integer> items, boolean hasNum, TeacherListener teacherListener) {
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                // Each item value is returned unchanged as its view type, so only values 0, 1 and
                // 2 lead to any binding in onBind.
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_CARD) {
                    return R.layout.layout_ve_home_teacher_item;
                } else if (viewType == TYPE_INFO) {
                    return R.layout.layout_teacher_detail_info_item;
                } else if (viewType == TYPE_COURSE) {
                    return R.layout.layout_teacher_detail_course_item;
                }
                return 0;
            }
        });
        this.mHasNum = hasNum;
        this.mTeacherListener = teacherListener;
    }

    /**
     * The bean is assigned before replaceAll so that rows bound as a result of the replacement
     * read the new bean rather than the previous one.
     */
    public void replaceAllData(List<Integer> items, VETeacherDetailBean bean) {
        this.mTeacherDetailBean = bean;
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (viewType == TYPE_CARD) {
            initCard(holder, layoutPosition);
        } else if (viewType == TYPE_INFO) {
            initInfo(holder, layoutPosition);
        } else if (viewType == TYPE_COURSE) {
            initCourse(holder, layoutPosition);
        }
    }

    private void initCourse(SuperViewHolder holder, int layoutPosition) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText("主讲课程");

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // The grid's layout manager, decoration and adapter are recreated on every bind. The old
        // decoration at index 0 is removed first so spacing does not accumulate on recycled
        // holders.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int space = DensityUtil.dp2px(mContext, 12);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, space, true, true), 0);

        // Courses are gathered from teacher_cur first and teacher_mo_cur second, skipping either
        // list when it is null or empty. With 2 and 3 entries, that gives five cells at positions
        // 0 to 4.
        List<SchoolCourseListBean.CourseBean> list = new ArrayList<>();
        if (mTeacherDetailBean.teacher_cur != null && mTeacherDetailBean.teacher_cur.size() > 0) {
            for (VETeacherDetailBean.VideoBean t : mTeacherDetailBean.teacher_cur) {
                list.add(t.getCourseBean());
            }
        }
        if (mTeacherDetailBean.teacher_mo_cur != null && mTeacherDetailBean.teacher_mo_cur.size() > 0) {
            for (VETeacherDetailBean.VideoBean t : mTeacherDetailBean.teacher_mo_cur) {
                list.add(t.getCourseBean());
            }
        }
        CSStudyCourseAdapter adapter = new CSStudyCourseAdapter(mContext, list, false, mHasNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int layoutPosition) {
                if (mTeacherListener != null) {
                    // The click rebuilds the raw video list in the same order as the display list,
                    // so layoutPosition indexes the matching entry. Position 3 in the
                    // two-plus-three case above picks the second item of teacher_mo_cur.
                    List<VETeacherDetailBean.VideoBean> list = new ArrayList<>();
                    if (mTeacherDetailBean.teacher_cur != null && mTeacherDetailBean.teacher_cur.size() > 0) {
                        list.addAll(mTeacherDetailBean.teacher_cur);
                    }
                    if (mTeacherDetailBean.teacher_mo_cur != null && mTeacherDetailBean.teacher_mo_cur.size() > 0) {
                        list.addAll(mTeacherDetailBean.teacher_mo_cur);
                    }
                    mTeacherListener.skipCourse(list.get(layoutPosition));
                }
            }
        });
    }

    private void initInfo(SuperViewHolder holder, int layoutPosition) {
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(mTeacherDetailBean.detail.info);
    }

    private void initCard(SuperViewHolder holder, int layoutPosition) {
        // The card gets 12dp side margins and a negative 4dp top margin, which pulls it up 4dp
        // over the row above.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int dp12 = DensityUtil.dp2px(mContext, 12);
        int dp_4 = -DensityUtil.dp2px(mContext, 4);
        layoutParams.setMargins(dp12, dp_4, dp12, 0);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(mTeacherDetailBean.detail.teacher);
        final LinearLayout llLabel = holder.findViewById(R.id.llLabel);
        // The label strip shows only when labels exist: the first label fills tvLabelOne, and a
        // second label, if present, fills tvLabelTwo.
        if (mTeacherDetailBean.detail.labels != null && mTeacherDetailBean.detail.labels.size() > 0) {
            llLabel.setVisibility(View.VISIBLE);
            TextView tvLabelOne = holder.findViewById(R.id.tvLabelOne);
            tvLabelOne.setText(mTeacherDetailBean.detail.labels.get(0));
            final TextView tvLabelTwo = holder.findViewById(R.id.tvLabelTwo);
            if (mTeacherDetailBean.detail.labels.size() > 1) {
                tvLabelTwo.setText(mTeacherDetailBean.detail.labels.get(1));
                tvLabelTwo.setVisibility(View.VISIBLE);
                // Line count is known only after layout, so the check is posted to run later; a
                // second label that wraps past one line is then hidden.
                tvLabelTwo.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvLabelTwo.getLineCount() > 1) {
                            tvLabelTwo.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                tvLabelTwo.setVisibility(View.GONE);
            }
        } else {
            llLabel.setVisibility(View.GONE);
        }
        TextView tvFeature = holder.findViewById(R.id.tvFeature);
        tvFeature.setText(mTeacherDetailBean.detail.feature);
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultMatrixImage(mContext, imgIcon, mTeacherDetailBean.detail.bigimg);
    }

    /**
     * Receives the video bean behind a tapped course cell.
     */
    public interface TeacherListener {
        void skipCourse(VETeacherDetailBean.VideoBean bean);
    }
}
