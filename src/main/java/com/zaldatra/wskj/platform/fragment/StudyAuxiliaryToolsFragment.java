/*
 * Shows a fixed two-row list of study tools with no refresh, no paging and no network load,
 * because getData and lazyLoadGetData are empty. The two empty strings given to the adapter only
 * set how many rows it has. setTopView builds a header whose buttons open the words screen and the
 * exchange screen.
 */
package com.zaldatra.wskj.platform.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ExchangeActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.just_vocabulary.activity.WordsActivity;
import com.zaldatra.wskj.platform.adapter.StudyAuxiliaryToolsAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudyAuxiliaryToolsFragment extends CCRecyclerViewFragment {

    private StudyAuxiliaryToolsAdapter mAdapter;

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setRefresh(false);
        setLoadMore(false);
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        // mPageIdEnum is passed through to the adapter, which decides what each of the two rows
        // shows.
        mAdapter = new StudyAuxiliaryToolsAdapter(mContext, list, mPageIdEnum);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Inflates the header layout, wires the ivWords and ivChanges buttons, and adds it above the
     * list with addTopView.
     */
    private void setTopView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_study_auxiliary_tools, null);
        view.findViewById(R.id.ivWords).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordsActivity.skipToCurrent(mContext, mPageIdEnum);
            }
        });
        view.findViewById(R.id.ivChanges).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BQActivitySkipUtil.skip(mContext, ExchangeActivity.class);
            }
        });
        addTopView(view);
    }

    @Override
    public void getData() {
    }

    @Override
    protected void lazyLoadGetData() {

    }
}
