/*
 * Shows a course list with a header of category-type choices and filter groups, filtered by
 * category id, keyword, page and the selected filter values. State comes from fragment arguments:
 * base id, a JSON bean with types, filters and type selection, a JSON selection map and a flag to
 * preselect. dealWidthFilter turns each filter group's selected index into a flag-to-value entry
 * in mValueMap, which getData sends. Callbacks from the header adapter (chooseSelect, typeChange)
 * update that state, write it back to the arguments through saveChooseData and reload. Clearing
 * labels raises mHasChangeFilter so the next first-page reply replaces the filter groups.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.homepage.adapter.HomeCourseFilterAdapter;
import com.zaldatra.wskj.function.homepage.adapter.HomeCourseListChildAdapter;
import com.zaldatra.wskj.function.homepage.bean.EmptyType;
import com.zaldatra.wskj.function.homepage.bean.HomeCourseTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.function.homepage.bean.child.FilterChildBean;
import com.zaldatra.wskj.function.homepage.request.ChooseCourseRequest;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.JsonUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCourseListChildFragment extends CCRecyclerViewFragment implements HomeCourseListChildAdapter.OnItemClickListener, HomeCourseFilterAdapter.OnFilterSelectListener {

    /**Filter选择 删除的key map的json串*/
    public static final String KEY_SELECT_MAP = "KEY_SELECT_MAP";
    /**
     * Base category id from the "id" argument; used whenever the type choice gives no category
     * (zero or less) or is cleared.
     */
    private int mId;
    /**
     * Category sent with each request; starts as mId, may be replaced by the saved selection map
     * or by typeChange.
     */
    private int mCategoryId;
    private HomeCourseListChildAdapter mAdapter;
    /**
     * Tab的adapter （头部的Filter的Adapter）
     */
    private HomeCourseListChildAdapter mTypeAdapter;
    /**
     * TAB 的选项
     */
    private List<HomeMoreTypeBean> mTypeList;
    /**
     * Filter groups; each option marks its chosen entry in params by the index selfSelctParams.
     */
    private List<List<FilterChildBean>> mFilters;
    /**
     * The same map instance is handed to both adapters, so tabChooseClear clears it in place for
     * all of them.
     */
    private Map<Integer, Integer> mSelectTypeMap;
    /**
     * Filter values sent with the request, keyed by option flag; rebuilt by dealWidthFilter or
     * replaced by chooseSelect.
     */
    private Map<String, Object> mValueMap;
    /**
     * Set by clearLabels; consumed and reset by the next first-page reply.
     */
    private boolean mHasChangeFilter;
    private String mKeyword;

    /**
     * Option flag that dealWidthFilter forces to be selected; saveChooseData and clearLabels set
     * it to null before saving, so a restored fragment does not force it again.
     */
    private String mSelectFlag;

    /**
     * 选择数据
     *
     * @param id
     */
    private void dealWidthData(int id, List<HomeMoreTypeBean> list) {
        // Sets both mId and mCategoryId, so it must run before the saved selection map may
        // override mCategoryId.
        this.mId = id;
        this.mTypeList = list;
        mCategoryId = id;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
        refreshData();
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean visible) {
        super.lazyLoadGetDataMore(visible);
        // Reloads when the list holds fewer than two rows, so an empty or one-row list is fetched
        // again when this hook runs.
        if (mAdapter != null && mAdapter.getItemCount() < 2) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);

        setFreshHeaderColor(R.color.transparent);
        setFreshFooterColor(R.color.transparent);

        mSelectFlag = FragmentUtil.getString(this, "KEY_SELECT_FLAG");
        int id   = FragmentUtil.getInt(this, "id");
        // Parsed before dealWidthFilter runs, and after mSelectFlag is read, because
        // dealWidthFilter needs both the filters and the flag.
        HomeCourseTotalBean totalBean = (HomeCourseTotalBean) ConfigUtil.getJsonDataObject(this, "child", HomeCourseTotalBean.class);
        List<HomeMoreTypeBean> list = null;
        if (totalBean != null) {
            list = totalBean.typeCourseList;
            mFilters = totalBean.filter;
            mSelectTypeMap = totalBean.typeSelectMap;
            dealWidthFilter();
        }
        dealWidthData(id, list);

        //如果是第一次加载选择的选项 为默认的（非list接口返回的id）
        String json                 = FragmentUtil.getString(this, KEY_SELECT_MAP);
        Map<Integer, Integer> map = null;
        if (!TextUtils.isEmpty(json)) {
            map = JsonUtil.getMapByJson(json);
        }
        if (map != null && map.size() > 0) {
            // Category is the value stored under key size-1. Example: map {0:5, 1:9} has size 2,
            // so key 1 gives category 9.
            mCategoryId = map.get(map.size() - 1);
        }

        // Built before the list adapter so that mSelectTypeMap is already set when it is passed to
        // the list adapter below.
        setTopView(map);

        mAdapter = new HomeCourseListChildAdapter(mContext, null, null, mSelectTypeMap, 100, this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setBackgroundColor(Color.parseColor("#F7F7F7"));

    }

    private void dealWidthFilter() {
        // A fresh map each time, so values of options no longer selected drop out of the request.
        mValueMap = new HashMap<>();
        if (mFilters != null) {
            for (List<FilterChildBean> filterGroup : mFilters) {
                if (filterGroup == null || filterGroup.size() <= 0) continue;
                int allIndex = -1;
                boolean hasSelect = false;
                for (int i = 0; i < filterGroup.size(); i++) {
                    FilterChildBean bean = filterGroup.get(i);
                    if (bean.isAll()) {
                        allIndex = i;
                    }
                    // An option whose flag matches the preselect flag is set to its first value
                    // and counts as a selection.
                    if (!TextUtils.isEmpty(mSelectFlag) && mSelectFlag.equals(bean.flag)) {
                        //如果有搜索的 标签 就选中
                        bean.selfSelctParams = 0;
                        hasSelect = true;
                    }
                    // Only a non-"all" option with an in-range index contributes a value; an index
                    // of -1 or past the end is ignored.
                    if (!bean.isAll() && bean.selfSelctParams >= 0 && bean.selfSelctParams < bean.params.size()) {
                        mValueMap.put(bean.flag, bean.params.get(bean.selfSelctParams));
                        hasSelect = true;
                    }

                }
                // A group with an "all" option and nothing chosen gets "all" selected. Example:
                // [All(-1), A(-1), B(1)] adds B's second value and leaves All alone; if B were -1,
                // All is set to 0.
                if (allIndex >= 0) {
                    if (!hasSelect) {
                        filterGroup.get(allIndex).selfSelctParams = 0;
                    }
                }
            }
        }
    }

    private void setTopView(Map<Integer, Integer> map) {
        // The header is its own RecyclerView, full width and wrapping its height, added above the
        // course list.
        RecyclerView view = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.item_recycleview, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        view.setLayoutManager(new LinearLayoutManager(mContext));
        List<HomeCourseListChildAdapter.ViewType> typeList = new ArrayList<>();
        HomeCourseTotalBean totalBean = new HomeCourseTotalBean();

        typeList.add(HomeCourseListChildAdapter.ViewType.course_type);
        totalBean.typeCourseList = mTypeList;
        totalBean.filter = mFilters;
        // An empty type list stands in for null so the header adapter always gets a list.
        if (totalBean.typeCourseList == null) {
            totalBean.typeCourseList = new ArrayList<>();
        }
        // A type selection restored from the JSON bean wins; otherwise the argument map is used,
        // or an empty map.
        if (null == this.mSelectTypeMap) {
            if (null != map && map.size() > 0){
                this.mSelectTypeMap = map;
            }else {
                this.mSelectTypeMap = new HashMap<>();
            }
        }
        mTypeAdapter = new HomeCourseListChildAdapter(mContext, typeList, totalBean, mSelectTypeMap, 100, this);
        mTypeAdapter.setOnFilterSelectListener(this);
        view.setAdapter(mTypeAdapter);
        addTopView(view);
    }

    @Override
    public void getData() {
        showLoading();

        ChooseCourseRequest.getChooseCourseList(getPage(),
                mCategoryId,
                mKeyword,
                mValueMap,
                new OnHttpServiceListener<HomeCourseTotalBean>() {
                    @Override
                    public void result(HomeCourseTotalBean data) {
                        dismissLoading(null);
                        // The filter groups are refreshed only on a first-page reply while the
                        // header exists, and the change flag is reset on any such reply.
                        if (data != null && data.list != null && data.list.current_page <= 1 &&
                                mTypeAdapter != null) {
                            //标签的选择 有更新时 重新赋值过滤
                            if (mHasChangeFilter) {
                                mFilters = data.filter;
                                dealWidthFilter();
                                mTypeAdapter.updateFilter(mFilters);
                            }
                            mHasChangeFilter = false;
                        }

                        if (data != null &&
                                data.list != null &&
                                data.list.data != null &&
                                data.list.data.size() > 0
                                ) {
                            if (data.list.current_page <= 1) {
                                mAdapter.replaceListData(data.list.data, HomeCourseListChildAdapter.ViewType.course_list);
                                // A replaced list scrolls back to its top so the new first page is
                                // in view.
                                mRecyclerView.scrollToPosition(0);
                            }else {
                                mAdapter.addListData(data.list.data, HomeCourseListChildAdapter.ViewType.course_list);
                            }
                            setPage(data.list.current_page + 1);
                        }else {
                            // Uses the server's total, so an empty later page adds no empty view
                            // and the list is kept.
                            if (data == null ||
                                    data.list == null ||
                                    data.list.total <= 0
                                    ) {
                                mAdapter.addEmptyView(EmptyType.empty);
                            }
                        }
                    }

                    @Override
                    public void error(String errorInfo) {
                        dismissLoading(errorInfo);
                        mAdapter.addEmptyView(EmptyType.error);
                    }

                    @Override
                    public void notNet(String netInfo) {
                        dismissLoading(netInfo);
                        mAdapter.addEmptyView(EmptyType.noNet);
                    }
                });
    }

    @Override
    public void chooseSelect(Map<String, Object> valueMap) {
        // Adopts the header's filter values, stores them in the arguments, then reloads from the
        // first page.
        mValueMap = valueMap;
        saveChooseData();
        updateDataAll();
    }

    private void saveChooseData() {
        mSelectFlag                     = null;
        HomeCourseTotalBean totalBean = new HomeCourseTotalBean();
        totalBean.typeCourseList     = mTypeList;
        totalBean.filter                = mFilters;
        totalBean.typeSelectMap          = mSelectTypeMap;

        // Keys match those read in initViewsAndEvents, so a recreated fragment restores this same
        // selection.
        FragmentUtil.saveSerializable(this,
                new String[]{"id", "child", KEY_SELECT_MAP, "KEY_SELECT_FLAG"},
                new Serializable[]{mId, ConfigUtil.getJsonData(totalBean), ConfigUtil.getJsonData(mSelectTypeMap), mSelectFlag}
        );
    }

    @Override
    public void typeChange(Map<Integer, Integer> type, int categoryId) {
        this.mSelectTypeMap = type;
        // Reloads only when the resulting category changes. Example: mCategoryId 9, categoryId 0,
        // mId 5 gives 5, so labels are cleared and data reloaded; categoryId 9 only stores the
        // map.
        int temp = mCategoryId;
        if (categoryId <= 0) {
            mCategoryId = mId;
        }else {
            mCategoryId = categoryId;
        }
        if (temp != mCategoryId) {
            clearLabels();
            updateDataAll();
        }
    }

    /**
     * Resets the type choice and category to the base id and pushes the cleared map to the header;
     * it makes no request itself.
     */
    public void tabChooseClear() {
        if (null != this.mSelectTypeMap) this.mSelectTypeMap.clear();
        this.mCategoryId = this.mId;

        if (null != this.mTypeAdapter) this.mTypeAdapter.updateType(this.mSelectTypeMap);

        clearLabels();
    }

    /**
     * Only acts once mValueMap exists; the raised flag makes the next first-page reply replace the
     * filter groups.
     */
    private void clearLabels() {
        if (mValueMap != null) {
            mHasChangeFilter = true;
            mSelectFlag = null;
            mValueMap.clear();
            saveChooseData();
        }
    }





}
