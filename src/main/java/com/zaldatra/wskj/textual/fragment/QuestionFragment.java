/*
 * Shows ten locally built question-and-answer entries with fixed text. getData is empty, so
 * nothing is fetched or refreshed.
 */
package com.zaldatra.wskj.textual.fragment;

import android.view.View;

import com.zaldatra.wskj.brushquestions.adapter.BQMyAskAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.QuestionDetailActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 我的问答
 */
public class QuestionFragment extends CCRecyclerViewFragment {

    private BQMyAskAdapter mAdapter;

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        List<BQAskTotalBean.BQAskBean> list = new ArrayList<>();

        // The list is filled before the adapter is created, so all ten rows appear as soon as the
        // view exists.
        for (int i = 0; i < 10; i++) {
            BQAskTotalBean.BQAskBean bean = new BQAskTotalBean.BQAskBean();
            bean.answer = "回复";
            bean.info = "内容内容";
            list.add(bean);
        }

        mAdapter = new BQMyAskAdapter(mContext, list, 1);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), 0, true, true));

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The position is ignored, so every entry opens the same detail screen with no
                // extras.
                skip(QuestionDetailActivity.class, false);
            }
        });
    }

    @Override
    public void getData() {

    }
}
