/*
 * Binds one sub-group card inside a cloud-course group: a label, a course count, a nested vertical
 * list of the sub-group's courses, and a "more" link. Each bind builds a new
 * HomepageChildCCItemAdapter over the sub-group's tag_list. Its item clicks go to the shared
 * OnHomepageClickListener as cloud_course details. The group name and tag id given to the
 * constructor are sent with each "more" click, along with the sub-group and its tagsub_id.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.HomeDataSubGroupBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageClickListener;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 云课程child适配器
 * item_homepage_vocaltional_skill
 * 父分组
 */
public class HomepageChildCloudCourseAdapter extends SuperAdapter<HomeDataSubGroupBean> {

    /**
     * This listener may be null; both click paths check it before calling.
     */
    private OnHomepageClickListener mOnHomepageClickListener;
    private int mWidth;
    private String mGroupName;
    private int mTagId;

    public HomepageChildCloudCourseAdapter(Context context, List<HomeDataSubGroupBean> items,
                                           String groupName, int tagId,
                                           OnHomepageClickListener onHomepageClickListener) {
        super(context, items, R.layout.item_homepage_vocaltional_skill);
        mOnHomepageClickListener = onHomepageClickListener;
        mGroupName = groupName;
        mTagId = tagId;
        // The card width is 80% of the screen width minus 36dp and is computed once. On a 1080px
        // screen where 36dp is 108px, (1080 - 108) * 0.8 = 777.6, which truncates to 777px.
        mWidth = (int) ((ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 36)) * 0.8);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataSubGroupBean item) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        // The width is set on every bind so that recycled cards keep the same size.
        rlItem.getLayoutParams().width = mWidth;

        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setText(item.tagsub);

        TextView tvNum = holder.findViewById(R.id.tvNum);
        tvNum.setText("共" + item.tag_counts + "门课");

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A recycled holder brings back the same RecyclerView, so the old spacing decoration is
        // removed before a new one is added. Without this, decorations would pile up with each
        // rebind.
        if (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12),
                0, false, false));

        HomepageChildCCItemAdapter itemAdapter = new HomepageChildCCItemAdapter(mContext,
                item.tag_list);
        recyclerView.setAdapter(itemAdapter);
        // itemAdapter is captured here so that a click looks up the bean in the inner course list,
        // not in the outer sub-group list.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int clickPosition) {
                if (null != mOnHomepageClickListener)
                    mOnHomepageClickListener.skipToDetail(HomepageChildAdapter.DetailType
                                    .cloud_course,
                            itemAdapter.getItem(clickPosition));
            }
        });

        holder.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnHomepageClickListener)
                    mOnHomepageClickListener.skipToCloudCourse(item, mGroupName,mTagId, item
                            .tagsub_id);
            }
        });
    }
}
