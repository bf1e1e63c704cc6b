/*
 * Drives a two-level course picker whose rows are either plain courses or sub-categories that hold
 * more courses. A course row is selected by tapping the row itself. A sub-category row expands to
 * show its courses as chips in a FlowLayout, and tapping a chip selects that course. Rows and
 * chips share one selected id, mCourseId. Each selection change is reported to
 * OnItemSelectListener, then notifyDataSetChanged redraws the highlight colours. Expansion state
 * lives in a map keyed by adapter position, and replaceAllData resets it.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.SchoolCourseTotalBean;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//课程二层分类
public class ChooseCourseTwoAdapter extends SuperAdapter<Object> {

    private OnItemSelectListener mListener;
    /**
     * Id of the single selected course. An empty string and null both mean nothing is selected,
     * because every comparison checks TextUtils.isEmpty first.
     */
    private String mCourseId;

    //是否可以取消选择
    private boolean mClickCancel = true;

    public void setClickCancel(boolean mClickCancel) {
        this.mClickCancel = mClickCancel;
    }

    /**
     * Replaces the selection from outside and redraws every row, so row and chip colours follow
     * the new id.
     */
    public void setSelectCourseId(String courseId) {
        mCourseId = courseId;
        notifyDataSetChanged();
    }

    /**
     * Expanded flag per layout position, where a missing key counts as collapsed. It is tied to
     * positions, not beans, so it matches the right rows only while the list order stays the same.
     */
    private Map<Integer, Boolean> mExpandMap;

    public ChooseCourseTwoAdapter(Context context, List<Object> datas, String selectCourseId, OnItemSelectListener listener) {
        super(context, datas, R.layout.layout_books_category_two_item);
        this.mListener = listener;
        this.mExpandMap = new HashMap<>();
        this.mCourseId = selectCourseId;
    }

    /**
     * Starts a fresh list with only the first row expanded. A null or empty input empties the
     * backing list directly before replaceAll is called.
     */
    public void replaceAllData(List<Object> newData) {
        mExpandMap.clear();
        mExpandMap.put(0, true);
        if (newData == null || newData.size() < 1) {
            mData.clear();
        }
        replaceAll(newData);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, Object item) {
        final TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        final ImageView imgArrow = (ImageView) holder.findViewById(R.id.imgArrow);
        final RelativeLayout rlContent = (RelativeLayout) holder.findViewById(R.id.rlContent);
        final View viewM = holder.findViewById(R.id.viewM);

        // Captured so this row's click handler toggles the map entry for the position the row was
        // bound at.
        final Integer key = layoutPosition;

        if (item instanceof SchoolCourseTotalBean.CourseBean) {
            final SchoolCourseTotalBean.CourseBean courseBean = (SchoolCourseTotalBean.CourseBean) item;
            tvName.setText(courseBean.course);
            // Course rows have no children, so passing null hides the chip area and the arrow and
            // shows the viewM divider.
            updateRLContent(null, rlContent, imgArrow, viewM, key);
            holder.findViewById(R.id.llGroup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Tapping the selected course clears the selection and reports null;
                        // tapping any other course selects it. Without a listener the tap changes
                        // nothing.
                        if (!TextUtils.isEmpty(mCourseId) && mCourseId.equals(courseBean.course_id)) {
                            mCourseId = "";
                            mListener.select(null);
                        } else {
                            mCourseId = courseBean.course_id;
                            mListener.select(courseBean);
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            int colorRes = R.color.title_one;
            if (!TextUtils.isEmpty(mCourseId) && mCourseId.equals(courseBean.course_id)) {
                colorRes = R.color.color_app_theme;
            }
            tvName.setTextColor(mContext.getResources().getColor(colorRes));

        } else if (item instanceof SchoolCourseTotalBean.SubCatBean) {
            final SchoolCourseTotalBean.SubCatBean subCatBean = (SchoolCourseTotalBean.SubCatBean) item;
            tvName.setText(subCatBean.sub_cat_name);
            tvName.setTextColor(mContext.getResources().getColor(R.color.title_one));

            updateRLContent(subCatBean, rlContent, imgArrow, viewM, key);

            // Only sub-categories with at least one course react to taps. Empty ones get their
            // listener removed, so a recycled holder keeps no stale handler.
            if (subCatBean.curs != null && subCatBean.curs.size() > 0) {
                holder.findViewById(R.id.llGroup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the flag and redraws only this row's views in place, without
                        // notifying the adapter.
                        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                            mExpandMap.put(key, false);
                        } else {
                            mExpandMap.put(key, true);
                        }
                        updateRLContent(subCatBean, rlContent, imgArrow, viewM, key);
                    }
                });
            } else {
                holder.findViewById(R.id.llGroup).setOnClickListener(null);
            }
        }
    }

    /**
     * Sets a row's expand state from the bean and the map. Example: a sub-category with 3 courses
     * and a map entry of true shows the chip area, builds 3 chips, shows the down arrow and hides
     * viewM. With the entry false or missing, the chips are hidden, the up arrow shows and viewM
     * is visible. A null bean, or one without courses, hides both the arrow and the chips.
     */
    private void updateRLContent(SchoolCourseTotalBean.SubCatBean subCatBean, RelativeLayout rlContent, ImageView imgArrow, View viewM, Integer key) {
        int visible = View.GONE;
        int arrowVisible = View.GONE;
        int arrow = R.mipmap.icon_bq_arrow_up;

        if (subCatBean != null && subCatBean.curs != null && subCatBean.curs.size() > 0) {
            arrowVisible = View.VISIBLE;

            if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                visible = View.VISIBLE;
                addItems(rlContent, subCatBean);

                arrow = R.mipmap.icon_bq_arrow_down;
            }

        }
        rlContent.setVisibility(visible);
        viewM.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
        imgArrow.setImageResource(arrow);
        imgArrow.setVisibility(arrowVisible);
    }

    /**
     * Rebuilds the chip area from scratch on each call, so expanding again does not stack
     * duplicate chips. The chip whose id matches mCourseId gets the selected background and the
     * theme text colour.
     */
    private void addItems(RelativeLayout rl, SchoolCourseTotalBean.SubCatBean subCatBean) {
        rl.removeAllViews();

        FlowLayout ll = new FlowLayout(mContext);

        if (subCatBean.curs != null) {
            for (int i = 0; i < subCatBean.curs.size(); i++) {
                final SchoolCourseTotalBean.CourseBean courseBean = subCatBean.curs.get(i);

                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_books_category_thrid_item, null);
                TextView tvItem = (TextView) view.findViewById(R.id.tvItem);

                int itemBg = R.drawable.shape_books_category_unselect_bg;
                int itemTextColor = R.color.title_one;
                if (!TextUtils.isEmpty(mCourseId) && mCourseId.equals(courseBean.course_id)) {
                    itemBg = R.drawable.shape_books_category_select_bg;
                    itemTextColor = R.color.color_app_theme;
                }

                tvItem.setBackgroundResource(itemBg);
                tvItem.setTextColor(mContext.getResources().getColor(itemTextColor));
                tvItem.setText(courseBean.course);
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Clearing the selection needs both a matching id and mClickCancel; in
                            // every other case the tapped course becomes selected.
                            // notifyDataSetChanged runs even when no listener is set.
                            if (!TextUtils.isEmpty(mCourseId) && mCourseId.equals(courseBean.course_id) && mClickCancel) {
                                mCourseId = null;
                                mListener.select(null);
                            } else {
                                mCourseId = courseBean.course_id;
                                mListener.select(courseBean);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });

                ll.addView(view);
            }
        }

        rl.addView(ll);
    }

    /**
     * Receives the chosen course, or null when the selection is cleared.
     */
    public interface OnItemSelectListener {
        void select(SchoolCourseTotalBean.CourseBean bean);
    }
}
