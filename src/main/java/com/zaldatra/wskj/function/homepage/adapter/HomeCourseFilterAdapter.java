/*
 * Drives the two-level course filter panel. The outer adapter binds one row per list of
 * FilterChildBean, and a nested horizontal HomeCourseFilterChildAdapter shows that row's options.
 * A leading "all" bean is pulled out into the tvAll chip. A click on either the chip or a child
 * option goes through itemChooseClick, which updates the selfSelctParams indexes of that row's
 * beans. It then rebuilds a flag-to-param map from every row in getData(), hands it to
 * OnFilterSelectListener, and refreshes the chip and child list styling.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.FilterChildBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * FileName: HomeCourseFilterAdapter
 * Function: 课程筛选
 */
public class HomeCourseFilterAdapter extends SuperAdapter<List<FilterChildBean>> {

    /**
     * Receives the full current selection map after every click; may be null, in which case clicks
     * only update selection state and styling.
     */
    private OnFilterSelectListener mOnFilterSelectListener;//筛选选中返回

    public HomeCourseFilterAdapter(Context context, List<List<FilterChildBean>> items,
                                   OnFilterSelectListener listener) {
        super(context, items, R.layout.item_home_choose_type_group);
        mOnFilterSelectListener = listener;
    }

    /**
     * Rebuilt from scratch on every bind, including the child adapter and click listeners, so
     * selection state lives only in the FilterChildBean objects and never in the views.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final List<FilterChildBean> item) {
        final TextView tvAll = holder.findViewById(R.id.tvAll);
        List<FilterChildBean> list = null;
        // A row whose first bean is the "all" option, e.g. [all, A, B], shows "all" in tvAll and
        // passes the subList view [A, B] to the child list; a row of just [all] leaves the child
        // list null.
        if (null != item && item.size() > 0) {
            boolean choose = item.get(0).isAll();
            if (choose) {
                tvAll.setText(item.get(0).name);
                tvAll.setVisibility(View.VISIBLE);
                setTextAllState(tvAll, item.get(0));
                if (item.size() > 1) {
                    list = item.subList(1, item.size());
                }
            } else {
                tvAll.setVisibility(View.GONE);
                list = item;
            }
        } else {
            // A null or empty row hides the chip and gives the child adapter a null list.
            tvAll.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Holders are recycled, so the previous decoration is removed first; otherwise each rebind
        // would stack another spacing decoration.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(true, DensityUtil.dp2px(mContext, 8),
                DensityUtil.dp2px(mContext, 16), false, true));
        final HomeCourseFilterChildAdapter adapter = new HomeCourseFilterChildAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                // Child positions skip the chip's bean: with the chip visible, child position 0 is
                // row index 1, so the offset maps the click back into the full row list.
                int more = 0;
                if (tvAll.getVisibility() == View.VISIBLE) {
                    more = 1;
                }
                itemChooseClick(item, layoutPosition + more, adapter, more == 1 ? tvAll : null);
            }
        });

        final List<FilterChildBean> finalItem = item;
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemChooseClick(finalItem, 0, adapter, null);
                setTextAllState(tvAll, finalItem.get(0));
            }
        });
    }

    /**
     * Applies one click to the beans of a single row, where selfSelctParams is -1 for unselected
     * or an index into params. The "all" bean and ordinary options exclude each other, and
     * ordinary options cycle through their params. The chip is restyled only when a TextView is
     * passed.
     */
    private void itemChooseClick(List<FilterChildBean> list, int index, HomeCourseFilterChildAdapter adapter, final TextView textView) {
        FilterChildBean all = list.get(index);
        if (all.isAll()) {
            // Tapping "all" clears every bean in the row and marks "all" with index 0; tapping it
            // while already selected leaves the states unchanged but still reports the selection.
            if (all.selfSelctParams == -1) {
                for (FilterChildBean bean : list) {
                    bean.selfSelctParams = -1;
                }
                list.get(index).selfSelctParams = 0;
            }
        } else {
            // Each tap advances to the next param and wraps to -1 after the last one; with two
            // params the index goes -1, 0, 1, -1.
            boolean unAll = all.selfSelctParams + 1 < all.params.size();
            if (unAll) {
                all.selfSelctParams++;
            } else {
                all.selfSelctParams = -1;
            }

            // Once an ordinary option points at a real param, any "all" bean in the row is
            // deselected.
            if (unAll) {
                for (FilterChildBean bean : list) {
                    if (bean.isAll()) {
                        bean.selfSelctParams = -1;
                    }
                }
            } else {
                // When an option wraps back to -1 and no other ordinary option in the row is still
                // selected, the "all" bean is reselected so the row never ends up with nothing
                // chosen.
                boolean child = false;
                for (FilterChildBean bean : list) {
                    if (!bean.isAll() && bean.selfSelctParams >= 0) {
                        child = true;
                    }
                }

                if (!child) {
                    for (FilterChildBean bean : list) {
                        if (bean.isAll()) {
                            bean.selfSelctParams = 0;
                        }
                    }
                }
            }
        }

        // Collects every selected non-"all" bean from all rows as flag to params value; if two
        // beans share a flag, the one visited later overwrites the earlier entry.
        if (null != mOnFilterSelectListener) {
            Map<String, Object> map = new HashMap<>();
            List<List<FilterChildBean>> parenList = getData();
            for (List<FilterChildBean> list1 : parenList) {
                for (FilterChildBean bean : list1) {
                    if (bean.selfSelctParams >= 0 && bean.selfSelctParams < bean.params.size() && !bean.isAll()) {
                        map.put(bean.flag, bean.params.get(bean.selfSelctParams));
                    }
                }
            }
            mOnFilterSelectListener.chooseSelect(map);
        }
        // Only the clicked row's child adapter is refreshed; other rows keep their current views.
        adapter.notifyDataSetChanged();

        if (null != textView) {
            setTextAllState(textView, list.get(0));
        }
    }

    /**
     * The chip's look is chosen by hasSelectParam of the "all" bean, using the same drawable and
     * colours as the child options.
     */
    private void setTextAllState(TextView textView, FilterChildBean bean) {
        int color;
        boolean select = bean.hasSelectParam();
        if (select) {
            textView.setBackgroundResource(R.drawable.shape_home_choose_type_select);
            color = R.color.home_type_select;
        } else {
            textView.setBackground(null);
            color = R.color.title_tip;
        }
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    public interface OnFilterSelectListener {
        void chooseSelect(Map<String, Object> hashMap);
    }
}
