/*
 * Feeds an ExpandableListView with subject groups (SGSubjectBean) and their child course lists.
 * The list view tracks expansion itself and passes it in as isExpanded. Group and child views are
 * inflated fresh on every call, and convertView is not reused. A child is highlighted when its
 * kscourse_id equals the stored SP_CLASS_CHILD_ID. The divider moves with the expansion state: it
 * appears under a collapsed group header, or under the last child of an expanded group.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.studygarden.bean.SGSubjectBean;
import com.zaldatra.wskj.util.SPUtil;

import java.util.List;

public class SGChooseSubjectExpandAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Holds the caller's list reference directly; updateAll swaps the reference and asks the list
     * view to redraw.
     */
    private List<SGSubjectBean> mData;

    public SGChooseSubjectExpandAdapter(Context context, List<SGSubjectBean> data){
        mContext = context;
        mData = data;
    }

    public void updateAll(List<SGSubjectBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list is reported as zero groups, so nothing else is queried.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires every group's child list to be non-null; unlike the group count, there is no
        // null check here.
        return mData.get(groupPosition).child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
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
        // Inflated with a null parent on every call rather than reusing convertView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sg_choose_subject_item, null);
        TextView tvType = view.findViewById(R.id.tvType);
        ImageView imgAlly = view.findViewById(R.id.imgArrow);
        View viewLine = view.findViewById(R.id.viewLine);
        tvType.setText(mData.get(groupPosition).zyclass_name);
        // Expanded groups hide their own divider because the last child draws one instead;
        // collapsed groups show it.
        if (isExpanded){
            imgAlly.setImageResource(R.mipmap.icon_sg_arrow_down);
            viewLine.setVisibility(View.GONE);
        }else {
            imgAlly.setImageResource(R.mipmap.icon_sg_arrow_right);
            viewLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sg_choose_subject_child_item, null);
        ImageView imgState = view.findViewById(R.id.imgState);
        TextView tvSubject = view.findViewById(R.id.tvSubject);
        View viewLine = view.findViewById(R.id.viewLine);
        SGSubjectBean.SubjectChildBean item = mData.get(groupPosition).child.get(childPosition);
        tvSubject.setText(item.kscourse_name);
        boolean select = false;
        if (!TextUtils.isEmpty(item.kscourse_id) && item.kscourse_id.equals(SPUtil.getShareStringData("SP_CLASS_CHILD_ID"))) {
            select = true;
        }
        updateState(imgState, tvSubject, select);
        // Only the last child shows the divider. For example, in a group of 3 children, only index
        // 2 has it visible.
        if (childPosition == mData.get(groupPosition).child.size() - 1){
            viewLine.setVisibility(View.VISIBLE);
        }else{
            viewLine.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view dispatch child click events for every child row.
        return true;
    }

    private void updateState(ImageView imgState, TextView tvSubject, boolean select) {
        int imgId;
        int color;
        if (select) {
            imgId = R.mipmap.icon_sg_subject_point_select;
            color = R.color.color_dominant_hue;
        } else {
            imgId = R.mipmap.icon_sg_subject_point_unselect;
            color = R.color.title_one;
        }
        // getColor resolves the resource id to a colour value before it is applied to the text.
        tvSubject.setTextColor(mContext.getResources().getColor(color));
        imgState.setImageResource(imgId);
    }
}
