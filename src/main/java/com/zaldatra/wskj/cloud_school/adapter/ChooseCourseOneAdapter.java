/*
 * Shows one flat list that mixes three levels of course data: CurBean categories, SubCatBean
 * sub-categories and CourseBean courses, each with its own label and click behaviour. Category and
 * sub-category rows share one selected position, mSelectPos. Clicking one moves the highlight and
 * redraws the previously selected row, and a listener is told to load the next level. Course rows
 * instead toggle mCourseId, the selected course id, and the whole list is redrawn. Any row
 * highlights when it sits at mSelectPos. A course row also highlights when its id equals
 * mCourseId. expand lets callers select a category or sub-category row by position without a tap.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.SchoolCourseTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseCourseOneAdapter extends SuperAdapter<Object> {
    /**
     * Starts at -1, meaning no category or sub-category row is selected yet.
     */
    private int mSelectPos = -1;

    private OnItemClickListener mListener;
    private String mCourseId;

    public ChooseCourseOneAdapter(Context context, List<Object> items, String courseId
        , OnItemClickListener listener) {
        super(context, items, R.layout.layout_books_category_type_item);
        mListener = listener;
        mCourseId = courseId;
    }


    /**
     * Only sub-category and category items react; calling this on a course row or any other object
     * does nothing.
     */
    public void expand(int position) {
        Object item = getItem(position);
        if (item instanceof SchoolCourseTotalBean.SubCatBean) {
            SchoolCourseTotalBean.SubCatBean subCatBean = (SchoolCourseTotalBean.SubCatBean) item;
            mSelectPos = position;
            if (mListener != null)
                mListener.selectCourseList(subCatBean);
            notifyDataSetChanged();
        } else if (item instanceof SchoolCourseTotalBean.CurBean) {

            SchoolCourseTotalBean.CurBean curBean = (SchoolCourseTotalBean.CurBean) item;
            mSelectPos = position;
            if (mListener != null)
                mListener.selectSubCatList(curBean);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, Object o) {
        RelativeLayout rlType = holder.findViewById(R.id.rlType);
        TextView tvType = holder.findViewById(R.id.tvType);
        View viewLine = holder.findViewById(R.id.viewLine);

        String curId = null;
        int viewLineVisibility = View.GONE;
        // Only course rows supply curId and show the divider, so only they can be highlighted by
        // the course id match.
        if (o instanceof SchoolCourseTotalBean.CourseBean) {
            viewLineVisibility = View.VISIBLE;
            final SchoolCourseTotalBean.CourseBean courseBean = (SchoolCourseTotalBean.CourseBean) o;
            curId = courseBean.course_id;
            tvType.setText(courseBean.course);
            tvType.setGravity(Gravity.LEFT);
            rlType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Tapping the already selected course clears the choice and sends null,
                        // and tapping any other course selects it; the toggle only happens when a
                        // listener exists.
                        if (!TextUtils.isEmpty(mCourseId) && mCourseId.equals(courseBean.course_id)) {
                            mCourseId = "";
                            mListener.selectCourse(null);
                        } else {
                            mCourseId = courseBean.course_id;
                            mListener.selectCourse(courseBean);
                        }
                    }
                    // Redraws every row so the old and new course highlights both update.
                    notifyDataSetChanged();
                }
            });
        } else if (o instanceof SchoolCourseTotalBean.SubCatBean) {
            tvType.setGravity(Gravity.CENTER);
            final SchoolCourseTotalBean.SubCatBean subCatBean = (SchoolCourseTotalBean.SubCatBean) o;
            tvType.setText(subCatBean.sub_cat_name);
            rlType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastSelect = mSelectPos;
                    // On the first selection there is no earlier row to clear, so the position is
                    // stored directly before the highlight check.
                    if (lastSelect < 0) mSelectPos = layoutPosition;
                    // Passes null as courseId, so this row's highlight comes only from the
                    // selected position.
                    updateSelectState(rlType, tvType, lastSelect, layoutPosition, null);
                    if (mListener != null)
                        mListener.selectCourseList(subCatBean);
                }
            });
        } else if (o instanceof SchoolCourseTotalBean.CurBean) {
            tvType.setGravity(Gravity.CENTER);
            final SchoolCourseTotalBean.CurBean curBean = (SchoolCourseTotalBean.CurBean) o;
            tvType.setText(curBean.cat_name);
            rlType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastSelect = mSelectPos;
                    if (lastSelect < 0) mSelectPos = layoutPosition;
                    updateSelectState(rlType, tvType, lastSelect, layoutPosition, null);
                    if (mListener != null)
                        mListener.selectSubCatList(curBean);
                }
            });
        }

        viewLine.setVisibility(viewLineVisibility);
        // lastSelect is -1 here, so nothing else is notified and the row only paints its own
        // state.
        updateSelectState(rlType, tvType, -1, layoutPosition, curId);
    }

    /**
     * Highlights the row when it is the selected position or matches the chosen course.
     */
    private void updateSelectState(RelativeLayout rlType, TextView tvType, int lastSelect, int now, String courseId) {
        // Tapping the row that is already selected skips all redrawing, though the click handler
        // still calls the listener afterwards.
        if (now == lastSelect) return;

        // With mSelectPos 2 and a tap on row 5, mSelectPos becomes 5 and row 2 is rebound so its
        // highlight is cleared.
        if (lastSelect >= 0) {
            mSelectPos = now;
            notifyItemChanged(lastSelect);
        }

        int textColor = R.color.title_one;
        // A row is highlighted when it is the selected position or when a non-empty course id
        // equals the one passed in.
        if (mSelectPos == now || (!TextUtils.isEmpty(mCourseId) && mCourseId.equals(courseId))) {
            rlType.setBackgroundResource(R.color.white);
            textColor = R.color.color_app_theme;
        } else {
            rlType.setBackground(null);
        }
        tvType.setTextColor(mContext.getResources().getColor(textColor));
    }


    public interface OnItemClickListener {

        void selectCourse(SchoolCourseTotalBean.CourseBean one);

        void selectCourseList(SchoolCourseTotalBean.SubCatBean two);

        void selectSubCatList(SchoolCourseTotalBean.CurBean three);
    }
}
