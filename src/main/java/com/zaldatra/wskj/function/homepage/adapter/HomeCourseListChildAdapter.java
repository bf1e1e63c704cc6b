/*
 * Builds the course or news page as a RecyclerView whose items are ViewType markers, not data.
 * Each row reads its content from one shared HomeCourseTotalBean: category and filter headers from
 * typeCourseList and filter, the course list from list.data, and the placeholder from emptyType.
 * Public update methods write into that bean first and then add, remove or rebind the matching
 * marker row. Binding a header row creates the HomeTypeGroupAdapter and HomeCourseFilterAdapter
 * and keeps references to them, so updateType and updateFilter only reach those adapters after the
 * header has been bound. Category clicks are reduced to a last-selected id and forwarded to
 * OnItemClickListener.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.function.homepage.bean.EmptyType;
import com.zaldatra.wskj.function.homepage.bean.HomeCourseTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.function.homepage.bean.child.FilterChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildItemBean;
import com.zaldatra.wskj.function.homepage.util.EmptyUtils;
import com.zaldatra.wskj.platform.bean.StudyTypeEnum;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeCourseListChildAdapter extends SuperAdapter<HomeCourseListChildAdapter.ViewType> {
    /**
     * Never null after construction; all row bindings read from it, and the update methods mutate
     * it in place.
     */
    private HomeCourseTotalBean mTotalBean;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Replaced on every bind of a header row; holds whichever instance was created last.
     */
    private HomeTypeGroupAdapter mTypeGroupAdapter;//一级分类
    private HomeCourseFilterAdapter mFilterAdapter;//二级筛选条件
    /**
     * One-shot flag: set by replaceListData, consumed and cleared by the next list-row bind, and
     * cleared by addListData so appended pages keep the scroll position.
     */
    private boolean mScrollToTop = false;

    /**
     * Selection state passed to HomeTypeGroupAdapter on each header bind; updateType replaces it.
     */
    private Map<Integer, Integer> mSelectTypeMap;

    private int mTypeMaxLines;

    /**
     * Read when a header row is bound, so it must be set before that bind to reach the filter
     * adapter created there.
     */
    private HomeCourseFilterAdapter.OnFilterSelectListener mOnFilterSelectListener;

    private StudyTypeEnum mTypeEnum;

    public void setOnFilterSelectListener(HomeCourseFilterAdapter.OnFilterSelectListener listener) {
        mOnFilterSelectListener = listener;
    }

    public HomeCourseListChildAdapter(Context context, List<ViewType> items, HomeCourseTotalBean bean,
                                      Map<Integer, Integer> map, int maxLines, OnItemClickListener listener) {
        // Defaults the study type to StudyTypeEnum.course.
        this(context, items, bean, map, maxLines, StudyTypeEnum.course, listener);
    }

    public HomeCourseListChildAdapter(Context context, List<ViewType> items, HomeCourseTotalBean bean,
                                      Map<Integer, Integer> map, int maxLines, StudyTypeEnum typeEnum, OnItemClickListener listener) {
        // The enum ordinal doubles as the view type; course_list, news_list and any other ordinal
        // not matched below share the item_recycleview layout.
        super(context, items, new SimpleMulItemViewType<ViewType>() {
            @Override
            public int getItemViewType(int position, ViewType viewType) {
                return viewType.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == ViewType.course_type.ordinal() ||
                        viewType == ViewType.news_type.ordinal()) {
                    return R.layout.item_home_choose_type;
                }
                if (viewType == ViewType.empty.ordinal()) {
                    return R.layout.item_default_empty;
                }
                return R.layout.item_recycleview;
            }
        });

        // A null bean or map is replaced with an empty instance, so later code can dereference
        // both without checks.
        mTotalBean = null == bean ? new HomeCourseTotalBean() : bean;
        mOnItemClickListener = listener;
        mSelectTypeMap = map;
        mTypeMaxLines = maxLines;
        mTypeEnum = typeEnum;

        if (null == mSelectTypeMap) {
            mSelectTypeMap = new HashMap<>();
        }
    }

    /**
     * Drops every existing row, including list and empty rows, and leaves only the given header
     * type bound to the new category list.
     */
    public void replaceType(List<HomeMoreTypeBean> list, ViewType type) {
        mTotalBean.typeCourseList = list;
        List<ViewType> types = new ArrayList<>();
        types.add(type);
        replaceAll(types);
    }

    /**
     * With no filter adapter yet, the list is only stored and shows up the next time a header row
     * is bound. An empty list also rebinds the course_type rows so initType hides the filter
     * section.
     */
    public void updateFilter(List<List<FilterChildBean>> list) {
        if (null != mTotalBean) {
            mTotalBean.filter = list;
        }
        if (null != mFilterAdapter) {
            if (null == list || list.size() < 1) {
                mFilterAdapter.clear();
                for (int i = 0; i < getItemCount(); i++) {
                    if (getItem(i) == ViewType.course_type) {
                        notifyItemChanged(i);
                    }
                }
            } else {
                mFilterAdapter.replaceAll(list);
            }
        }
    }

    //更新一级分类
    public void updateType(Map<Integer, Integer> map) {
        if (null != mTypeGroupAdapter) {
            List<List<HomeMoreTypeBean>> list = new ArrayList<>();
            if (null != mTotalBean.typeCourseList && mTotalBean.typeCourseList.size() > 0) {
                list.add(mTotalBean.typeCourseList);
            }
            mSelectTypeMap = map;
            mTypeGroupAdapter.replaceAllData(list, mSelectTypeMap);
        }
    }

    //添加缺省页
    public void addEmptyView(EmptyType type) {
        // Replaces any list row with the placeholder: the last list row found is removed, then an
        // existing empty row is rebound with the new type or a new one is appended.
        if (null == mTotalBean) {
            mTotalBean = new HomeCourseTotalBean();
        }
        mTotalBean.emptyType = type;

        int index = -1;
        int listIndex = -1;
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i) == ViewType.empty) {
                    index = i;
                } else if (getItem(i) == ViewType.course_list ||
                        getItem(i) == ViewType.news_list) {
                    listIndex = i;
                }
            }
        }

        if (listIndex >= 0) {
            remove(listIndex);
        }

        if (index != -1) {
            notifyItemChanged(index);
        } else {
            add(ViewType.empty);
        }
    }

    /**
     * Stores the new page of data, removes a placeholder row if present, and either rebinds the
     * existing row of the given type or appends it; the scroll flag makes that bind jump to the
     * top.
     */
    public void replaceListData(List<HomeDataChildItemBean> list, ViewType type) {
        if (null == mTotalBean.list) {
            mTotalBean.list = new HomeCourseTotalBean.ListBean();
        }
        mTotalBean.list.data = list;

        int index = -1;
        int position = -1;

        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i) == type) {
                    index = i;
                } else if (getItem(i) == ViewType.empty) {
                    position = i;
                }
            }
        }

        mScrollToTop = true;
        if (position >= 0) {
            remove(position);
        }

        if (index != -1) {
            notifyItemChanged(index);
        } else {
            add(type);
        }
    }

    /**
     * The flag is cleared before the null check, so even an ignored call cancels a pending scroll
     * to top.
     */
    public void addListData(List<HomeDataChildItemBean> list, ViewType type) {
        mScrollToTop = false;
        if (null == list) {
            return;
        }
        if (null == mTotalBean.list) {
            mTotalBean.list = new HomeCourseTotalBean.ListBean();
        }
        if (null == mTotalBean.list.data) {
            mTotalBean.list.data = new ArrayList<>();
        }
        // Appends to the same list the nested HomeCourseListAdapter was built on, then rebinds the
        // first row of the given type to show it.
        mTotalBean.list.data.addAll(list);

        int index = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == type) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ViewType item) {
        if (viewType == ViewType.course_type.ordinal() ||
                viewType == ViewType.news_type.ordinal()) {
            initType(holder, layoutPosition, item);
        } else if (viewType == ViewType.empty.ordinal()) {
            initEmpty(holder);
        } else {
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            // The outer RecyclerView does the scrolling; the nested list is laid out in full
            // inside its row.
            recyclerView.setNestedScrollingEnabled(false);
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            int dp = DensityUtil.dp2px(mContext, 12);
            recyclerView.addItemDecoration(new SpacesItemDecoration(dp, dp, true, true));

            // A new adapter wraps mTotalBean.list.data directly, so later changes to that list
            // show after the next rebind.
            final HomeCourseListAdapter adapter = new HomeCourseListAdapter(mContext, mTotalBean.list.data);
            recyclerView.setAdapter(adapter);

            if (mScrollToTop && adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }

            mScrollToTop = false;
            adapter.setOnItemClickListener(new org.byteam.superadapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int layoutPosition) {
                    HomeDataChildItemBean bean = adapter.getItem(layoutPosition);
                    // Items whose content_id is "18" open the cloud course detail by course_id;
                    // all others open the textual detail with course name and code.
                    if ("18".equals(bean.content_id)) {
                        CloudCourseCommondityDetailActivity.skipToCurrent(mContext,
                                adapter.getItem(layoutPosition).course_id);
                    } else {
                        TextualCommondityDetailActivity.skipToCurrent(mContext, bean.course, bean.code);
                    }
                }
            });
        }
    }

    private void initEmpty(SuperViewHolder holder) {
        ImageView imgEmpty = holder.findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(EmptyUtils.getEmptyImgId(mTotalBean.emptyType));

        TextView tvEmpty = holder.findViewById(R.id.tvEmpty);
        tvEmpty.setText(EmptyUtils.getEmptyText(mContext, mTotalBean.emptyType));
    }

    /**
     * Shows the category section only when typeCourseList has entries. The filter section is
     * hidden for news_type or when there are no filters, and the divider is hidden along with it
     * even if categories are shown.
     */
    private void initType(SuperViewHolder holder, int position, ViewType item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerViewType);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 8)));

        List<List<HomeMoreTypeBean>> list = new ArrayList<>();
        if (null != mTotalBean.typeCourseList && mTotalBean.typeCourseList.size() > 0) {
            list.add(mTotalBean.typeCourseList);
        }

        // The field is reassigned here so updateType and dealwithTypeSelect act on the adapter of
        // the most recently bound header.
        mTypeGroupAdapter = new HomeTypeGroupAdapter(mContext, list, mSelectTypeMap, mTypeMaxLines, mTypeEnum);
        recyclerView.setAdapter(mTypeGroupAdapter);
        mTypeGroupAdapter.setOnTypeClickListener(new HomeTypeGroupAdapter.OnTypeClickListener() {
            @Override
            public void chooseType(Map<Integer, Integer> map) {
                dealwithTypeSelect(map);
            }
        });

        View viewLine = holder.findViewById(R.id.viewLine);

        if (mTypeGroupAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        RecyclerView recyclerView1 = holder.findViewById(R.id.recyclerViewLabel);
        if (item == ViewType.news_type || (null == mTotalBean.filter || mTotalBean.filter.size() < 1)) {
            viewLine.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.GONE);
        } else {
            recyclerView1.setVisibility(View.VISIBLE);
            recyclerView1.setNestedScrollingEnabled(false);
            recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
            if (recyclerView1.getItemDecorationCount() > 0) {
                recyclerView1.removeItemDecorationAt(0);
            }
            recyclerView1.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 8)));
            // Created only on this branch, so mFilterAdapter stays null while filters are absent
            // or only news headers are bound.
            mFilterAdapter = new HomeCourseFilterAdapter(mContext, mTotalBean.filter, mOnFilterSelectListener);
            recyclerView1.setAdapter(mFilterAdapter);
        }
    }

    //分类选框处理
    private void dealwithTypeSelect(Map<Integer, Integer> map) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.typeChange(map, getLastSelectId(map));
        }
    }

    /**
     * Reads the value at the largest key if it is above zero, otherwise the value at the
     * second-largest key. For example, {0:5, 1:7} gives 7, {0:5, 1:0} gives 5, and {0:0} gives 0;
     * a null or empty map also gives 0.
     */
    private int getLastSelectId(Map<Integer, Integer> map) {
        if (null != map && map.size() > 0) {
            // The comparator reverses natural order, so the first element of the list is the
            // largest key.
            TreeSet<Integer> treeSet = new TreeSet<Integer>(new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {//降序
                    return o2.compareTo(o1);
                }
            });
            treeSet.addAll(map.keySet());

            List<Integer> list = new ArrayList<>(treeSet);
            int maxIndex = list.get(0);
            if (map.get(maxIndex) > 0) {
                return map.get(maxIndex);
            } else {
                if (map.size() == 1) {
                    return 0;
                } else {
                    return map.get(list.get(1));
                }
            }
        }
        return 0;
    }


    /**
     * Receives the full selection map together with the id derived by getLastSelectId.
     */
    public interface OnItemClickListener {
        void typeChange(final Map<Integer, Integer> map, int lastSelectId);
    }

    /**
     * Declaration order sets the ordinals used as view types, so reordering the constants changes
     * which layout each row gets.
     */
    public enum ViewType {
        course_type, news_type, course_list, news_list, empty
    }
}
