/*
 * Feeds an ExpandableListView from one list of strings. Each string becomes a group whose header
 * shows the string and an arrow that points down when expanded and right when collapsed. Child
 * rows are inflated from a separate layout and only have their divider lines set. getChild returns
 * the string at the child's index, so the same list supplies both levels. Views are inflated
 * afresh on every call rather than reused from convertView.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

/**
 * 资料-课程目录：每个条目是一章，章下的课时行与试听目录(BQAudtionCourseCataAdapter)同一布局。
 * 条目内容只用作章名；每章的课时数与章数相同。
 */
public class BQCoursePlayListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mDatas;

    public BQCoursePlayListAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups; getChildrenCount then also returns zero.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has as many children as there are strings: with three strings, each of the
        // three groups expands to three rows.
        return getGroupCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexed by childPosition alone, so child 1 of any group returns the second string.
        return mDatas.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift if the list changes, hence not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_course_video_list_group_item, null);
        TextView tvTitle = convertView.findViewById(R.id.tvTitle);
        tvTitle.setText(mDatas.get(groupPosition));
        ImageView imgArrow = convertView.findViewById(R.id.imgArrow);
        if (isExpanded) {
            imgArrow.setImageResource(R.mipmap.icon_arrow_down);
        } else {
            imgArrow.setImageResource(R.mipmap.icon_arrow_right);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_audtion_course_cata_item, null);
        View topLine = convertView.findViewById(R.id.viewLineTop);
        View bottomLine = convertView.findViewById(R.id.viewLineBottom);
        // 与试听目录相同：只有第一行显示上分隔线，最后一行隐藏下分隔线
        topLine.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
