/*
 * Demonstrates DeleteBaseAdapter with TestBean rows: the message-item layout is the content, and
 * the base ViewHolder is used as it is. Binding adds the title and time on top of the base click
 * wiring, and setAllopen can open every row's delete menu on bind.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;
import com.zaldatra.wskj.bean.TestBean;

import java.util.List;

/**
 * 侧滑删除列表的测试适配器(消息条目样式)：显示标题与时间，可设置全部条目展开删除按钮。
 */
public class TestAdapter extends DeleteBaseAdapter<TestBean> {

    private boolean mAllOpen = false;

    public TestAdapter(Context context, List<TestBean> data) {
        super(context, data, R.layout.layout_message_list_item);
    }

    /**
     * 是否展开全部条目的删除按钮
     */
    public void setAllopen(boolean allOpen) {
        mAllOpen = allOpen;
        notifyDataSetChanged();
    }

    @Override
    public DeleteBaseViewHolder setViewHolder(View itemView, View contentView) {
        return new DeleteBaseViewHolder(itemView, contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must run first, because the base resets the scroll to closed and the optional openMenu
        // below then overrides that.
        super.onBindViewHolder(holder, position);
        final DeleteBaseViewHolder viewHolder = (DeleteBaseViewHolder) holder;
        TestBean bean = mDatas.get(position);
        TextView tvInfo = viewHolder.rlContent.findViewById(R.id.tvInfo);
        TextView tvTime = viewHolder.rlContent.findViewById(R.id.tvTime);
        // The null checks let a content layout without these ids bind without crashing.
        if (tvInfo != null) {
            tvInfo.setText(bean.title);
        }
        if (tvTime != null) {
            tvTime.setText(bean.time);
        }
        if (mAllOpen) {
            // Posted so that it runs after this bind, following the base's scroll reset.
            viewHolder.slidingButtonView.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.slidingButtonView.openMenu();
                }
            });
        }
    }
}
