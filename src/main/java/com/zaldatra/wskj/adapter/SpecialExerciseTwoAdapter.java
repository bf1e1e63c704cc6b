/*
 * Feeds an ExpandableListView with chapters as groups and their sections as children, each shown
 * as a title plus a question-count label. Rows are built in code by bindRow rather than inflated,
 * and recycled LinearLayouts are rebound through the same two-TextView structure. Group and child
 * rows differ only in text size, left indent and bold title.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.CourseExerciseDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程练习的章节列表：组为章(SLessonBean)，子项为节(TLessonBean)，均显示标题与题目数量。
 */
public class SpecialExerciseTwoAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<CourseExerciseDetailBean.SLessonBean> mList;

    public SpecialExerciseTwoAdapter(Context context, List<CourseExerciseDetailBean.SLessonBean> list) {
        mContext = context;
        // A null list becomes an empty one, so getGroupCount needs no null check.
        mList = list == null ? new ArrayList<CourseExerciseDetailBean.SLessonBean>() : list;
    }

    public void replaceList(List<CourseExerciseDetailBean.SLessonBean> list) {
        mList = list == null ? new ArrayList<CourseExerciseDetailBean.SLessonBean>() : list;
        // Stores the reference instead of copying it, so later edits to the caller's list appear
        // after the next notify.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CourseExerciseDetailBean.TLessonBean> children = mList.get(groupPosition).slesson;
        // A chapter whose slesson is null counts as having no sections and shows no children.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only called for child positions below getChildrenCount, which is 0 when slesson is null.
        return mList.get(groupPosition).slesson.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false; child ids also
        // repeat across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CourseExerciseDetailBean.SLessonBean bean = mList.get(groupPosition);
        // Group rows use a 15sp bold title indented by 15dp.
        return bindRow(convertView, bean.title, bean.tcounts, 15, 15, true);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CourseExerciseDetailBean.TLessonBean bean = mList.get(groupPosition).slesson.get(childPosition);
        // Child rows use a 14sp plain title indented by 30dp, so they sit under their chapter.
        return bindRow(convertView, bean.title, bean.tcounts, 14, 30, false);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View bindRow(View convertView, String title, int counts, int textSize, int paddingLeftDp, boolean bold) {
        LinearLayout row;
        // Any LinearLayout convertView is treated as one built below, with the title at index 0
        // and the count at index 1; group and child rows share this shape, so either kind can be
        // reused for the other.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dp(48));
            TextView tvTitle = new TextView(mContext);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_one));
            // Zero width with weight 1 lets the title take all the space left after the count.
            row.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView tvNum = new TextView(mContext);
            tvNum.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            tvNum.setTextSize(13);
            row.addView(tvNum, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Padding, text size and boldness are set on every bind because a recycled row may come
        // from the other row kind.
        row.setPadding(dp(paddingLeftDp), dp(10), dp(15), dp(10));
        TextView tvTitle = (TextView) row.getChildAt(0);
        tvTitle.setText(title);
        tvTitle.setTextSize(textSize);
        // Fake bold lets the same TextView switch between bold and plain without changing its
        // typeface.
        tvTitle.getPaint().setFakeBoldText(bold);
        ((TextView) row.getChildAt(1)).setText("共" + counts + "题");
        return row;
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates; for example, 48dp at density 2.0 gives 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
