/*
 * Shows subject groups as rows, each with a nested list of courses that can be expanded or
 * collapsed. The group whose zyclass_id equals the stored SP_CLASS_ID starts expanded. That state
 * is rebuilt by initExpand whenever the data is replaced or selectChange is called, and then
 * toggled per row in mExpandMap, keyed by layout position. Tapping a course writes the group and
 * course ids and names to shared preferences and then calls selectFinish.
 * SGChooseSubjectChildAdapter reads SP_CLASS_CHILD_ID back from those preferences to highlight the
 * chosen course.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.studygarden.bean.SGSubjectBean;
import com.zaldatra.wskj.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SGChooseSubjectAdapter extends SuperAdapter<SGSubjectBean> {
    private SelectSubjectListener mSelectSubjectListener;
    /**
     * Keyed by layout position, so it has to be rebuilt whenever the list contents change.
     */
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();

    public SGChooseSubjectAdapter(Context context, List<SGSubjectBean> item, SelectSubjectListener selectSubjectListener) {
        super(context, item, R.layout.layout_sg_choose_subject_item);
        mSelectSubjectListener = selectSubjectListener;
    }

    public void replaceAllData(List<SGSubjectBean> data) {
        mExpandMap.clear();
        // The map is filled before replaceAll so that the rows it rebinds already see the expanded
        // group.
        initExpand(data);
        replaceAll(data);
    }

    /**
     * Recomputes expansion from the stored class id against the current list, which discards any
     * manual toggles, and then rebinds every row.
     */
    public void selectChange() {
        mExpandMap.clear();
        initExpand(mData);
        notifyDataSetChanged();
    }

    private void initExpand(List<SGSubjectBean> data) {
        // If nothing is stored, or the stored value is empty, no group is pre-expanded.
        String classId = SPUtil.getShareStringData("SP_CLASS_ID");
        // 展开选中的分类
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(classId)) {
            for (int i = 0; i < data.size(); i++) {
                // Only the first matching group is expanded. For example, if the stored id matches
                // index 2, the map becomes {2→true} and all other groups stay collapsed.
                if (classId.equals(data.get(i).zyclass_id)) {
                    mExpandMap.put(i, true);
                    break;
                }
            }
        }
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, final SGSubjectBean item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item.zyclass_name);
        final RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // Children are copied into a List<Object> because the child adapter is typed on Object. A
        // null or empty child list gives an empty nested list.
        final List<Object> subjectDataList = new ArrayList<>();
        if (item.child != null && item.child.size() > 0) {
            subjectDataList.addAll(item.child);
        }
        // A new child adapter is created on every bind of this group row.
        final SGChooseSubjectChildAdapter adapter = new SGChooseSubjectChildAdapter(mContext, subjectDataList);
        recyclerView.setAdapter(adapter);

        LinearLayout llType = holder.findViewById(R.id.llType);
        final ImageView imgArrow = holder.findViewById(R.id.imgArrow);

        // 初始化展开状态
        final Integer key = layoutPosition;
        // Visibility is reset from the map on every bind because the holder may carry the state of
        // another group.
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        updateArrow(imgArrow, key);
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开收起
                if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                    recyclerView.setVisibility(View.GONE);
                    mExpandMap.put(key, false);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    mExpandMap.put(key, true);
                }
                updateArrow(imgArrow, key);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewType, int position) {
                // The cast holds because subjectDataList was filled only from item.child.
                SGSubjectBean.SubjectChildBean bean = (SGSubjectBean.SubjectChildBean) adapter.getItem(position);
                // All four values are written before the listener runs, so anything it refreshes
                // reads the new selection.
                SPUtil.setShareStringData("SP_CLASS_ID", item.zyclass_id);
                SPUtil.setShareStringData("SP_CLASS_NAME", item.zyclass_name);
                SPUtil.setShareStringData("SP_CLASS_CHILD_ID", bean.kscourse_id);
                SPUtil.setShareStringData("SP_CLASS_CHILD_NAME", bean.kscourse_name);
                if (mSelectSubjectListener != null) {
                    mSelectSubjectListener.selectFinish();
                }
            }
        });
    }

    private void updateArrow(ImageView imgAlly, Integer key) {
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            imgAlly.setImageResource(R.mipmap.icon_sg_arrow_down);
        } else {
            imgAlly.setImageResource(R.mipmap.icon_sg_arrow_right);
        }
    }

    public interface SelectSubjectListener {
        void selectFinish();
    }
}
