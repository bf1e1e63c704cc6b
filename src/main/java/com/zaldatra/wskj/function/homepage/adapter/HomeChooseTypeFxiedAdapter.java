/*
 * Shows filter groups, each with an All label and a horizontal row of child options bound by
 * HomeChooseTypeFxiedChildAdapter. A group's All label is highlighted only while none of its
 * children has a positive selfId. Taps on All or on a child go to the single
 * OnTypeFxiedChangeListener together with the group's bound position. The adapter changes no bean
 * itself, so highlights update only after the data changes and the group is rebound.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.HomeFxiedTypeBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeChildFixedTypeBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeChooseTypeFxiedAdapter extends SuperAdapter<HomeFxiedTypeBean> {

    /**
     * Optional listener; clicks do nothing while it is null.
     */
    private OnTypeFxiedChangeListener mOnTypeFxiedChangeListener;

    public void setOnTypeFxiedChangeListener(OnTypeFxiedChangeListener l) {
        this.mOnTypeFxiedChangeListener = l;
    }

    public HomeChooseTypeFxiedAdapter(Context context, List<HomeFxiedTypeBean> items) {
        super(context, items, R.layout.item_home_choose_type_group);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeFxiedTypeBean bean) {
        TextView tvAll = (TextView) holder.findViewById(R.id.tvAll);
        tvAll.setText(bean.text);
        setTextAllState(tvAll, bean);

        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        // Each bind adds exactly one decoration, so removing index 0 keeps a recycled inner list
        // from stacking spacing.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(true, DensityUtil.dp2px(mContext, 8), DensityUtil.dp2px(mContext, 16),false,true));
        // A new child adapter is built on every bind, wrapping the group's own child list.
        HomeChooseTypeFxiedChildAdapter adapter = new HomeChooseTypeFxiedChildAdapter(mContext, bean.child);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemViewType, int position) {
                if (mOnTypeFxiedChangeListener != null) {
                    // layoutPosition is the group position captured at bind time. The child bean
                    // is read from the inner adapter at the tapped position.
                    mOnTypeFxiedChangeListener.chooseItem(layoutPosition, adapter.getItem(position));
                }
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTypeFxiedChangeListener != null) {
                    mOnTypeFxiedChangeListener.chooseAll(layoutPosition);
                }
            }
        });
    }

    /**
     * Scans the children for any positive selfId. For example, children with selfId 0, 0, 3 stop
     * at the third and leave All unhighlighted, while all zeros highlight All. bean.child must be
     * non-null because it is iterated directly.
     */
    private void setTextAllState(TextView textView, HomeFxiedTypeBean bean) {
        boolean isSelectHave = false;
        for (HomeChildFixedTypeBean childBean : bean.child) {
            if (childBean.selfId > 0) {
                isSelectHave = true;
                break;
            }
        }
        int color;
        if (!isSelectHave) {
            textView.setBackgroundResource(R.drawable.shape_home_choose_type_select);
            color = R.color.home_type_select;
        } else {
            textView.setBackground(null);
            color = R.color.title_tip;
        }
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * Callbacks receive the group's adapter position; chooseItem also receives the tapped child
     * bean.
     */
    public interface OnTypeFxiedChangeListener {
        void chooseAll(int groupPos);

        void chooseItem(int groupPos, HomeChildFixedTypeBean childBean);
    }
}
