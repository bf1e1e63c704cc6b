/*
 * Lists the people under one signin venue, page by page, optionally filtered by a keyword. A
 * caller sets the venue id through setData before the view is built. initViewsAndEvents,
 * setKeyword and an empty lazy load all call refreshData, and getData's callback fills the
 * adapter. The first page puts the signin statistics object ahead of the person rows, so the
 * adapter holds mixed item types.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.adapter.SigninSearchAdapter;
import com.zaldatra.wskj.cloud_school.bean.SignUserTotalBean;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示某个会场下所有人员
 */
public class SigninAllPersonFragment extends CCRecyclerViewFragment {

    private String mId;
    private String mKeyword;
    private SigninSearchAdapter mAdapter;

    /**
     * Returns this so the call can be chained at creation; getData sends the stored id with each
     * request.
     */
    public SigninAllPersonFragment setData(String id) {
        mId = id;
        return this;
    }

    /**
     * Reloads at once with the new filter, so the caller does not trigger a refresh itself.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
        refreshData();
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFirstLazyLoad) {
        super.lazyLoadGetDataMore(isFirstLazyLoad);
        // Reloads only when nothing is shown yet, so returning to a populated tab keeps its rows.
        if(mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        int space = DensityUtil.dp2px(mContext, 8);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new SigninSearchAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        setBgId(R.color.ve_color_f7);
        refreshData();
    }

    /**
     * Uses greater than one rather than zero because on page 1 index 0 holds the statistics entry;
     * for example, a count of 1 is that header alone with no people.
     */
    public boolean getPersonData() { return mAdapter != null && mAdapter.getItemCount() > 1; }

    public String getKeyWord() {
        return mKeyword;
    }

    @Override
    public void getData() {
        showLoading();
        SchoolSigninRequest.getSchoolSignUser(mId, getPage(), mKeyword, new OnHttpServiceListener<SignUserTotalBean>() {
            @Override
            public void result(SignUserTotalBean bean) {
                dismissLoading(null);
                if(bean != null && bean.list != null && bean.list.size() > 0) {
                    List<Object> list = new ArrayList<>();
                    // 第一页在列表头部放入签到统计
                    if(bean.page == 1) list.add(bean.signcounts);
                    for(SignUserTotalBean.SignUserBean rb : bean.list) list.add(rb);
                    if(bean.page == 1) mAdapter.replaceAll(list);
                    else mAdapter.addAll(list);
                    // The next request asks for the page after the one the server reports; for
                    // example, a reply for page 2 sets page 3.
                    setPage(bean.page + 1);
                    // Status codes used across these fragments: 0 shows content, 1 the empty
                    // state, 2 no network, 3 a request error.
                    setEmptyDefault(0);
                } else {
                    // An empty list on a later page keeps the rows already shown; only a null
                    // reply or an empty first page shows the empty state.
                    if(bean == null || bean.page == 1) setEmptyDefault(1);
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
                setEmptyDefault(2);
            }
        });
    }
}
