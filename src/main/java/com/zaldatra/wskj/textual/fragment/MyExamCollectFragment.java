/*
 * Shows the collected-question categories for one kind and course. The list is fetched through the
 * error-question request pointed at the collect endpoint. A tap opens MyExamCollectActivity for
 * that category with REQUEST_CODE_UPDATE, and onActivityResult reloads the list when that code
 * comes back. Error and no-network results switch to the base fragment's empty states 3 and 2.
 */
package com.zaldatra.wskj.textual.fragment;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.brushquestions.bean.BQErrorQuestionBean;
import com.zaldatra.wskj.brushquestions.request.BQErrorQuestionRequest;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.MyExamCollectActivity;
import com.zaldatra.wskj.textual.adapter.MyExamCollectAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

public class MyExamCollectFragment extends CCRecyclerViewFragment {

    /**
     * Public so the opened activity can use it; onActivityResult compares against it to reload
     * after returning.
     */
    public static final int REQUEST_CODE_UPDATE = 11;
    private MyExamCollectAdapter mAdapter;
    private String mCourseId;
    private String mKindId;

    public MyExamCollectFragment() {

    }

    public MyExamCollectFragment(String kindId, String courseId) {
        this.mKindId = kindId;
        this.mCourseId = courseId;
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        int dp12 = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true));
        mAdapter = new MyExamCollectAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                BQErrorQuestionBean.BQTypeBean b = mAdapter.getItem(position);
                // Passes this fragment as the result target, the category name and id (type_id
                // turned into a string), a fixed 1 and the kind and course ids.
                MyExamCollectActivity.skipToCurent(mContext, MyExamCollectFragment.this, null, REQUEST_CODE_UPDATE, b.typenm, 1, mKindId, mCourseId, b.type_id + "");
            }
        });

        // The first load calls getData directly, while returns from the collect screen go through
        // refreshData.
        getData();
    }


    @Override
    public void getData() {
        showLoading();
        // The listener is raw, so result receives Object and has to cast it. The 1 and the
        // "/getUserCollectTopic" path make the error-question request return collected questions
        // instead.
        BQErrorQuestionRequest.getUserErrorTopic(mKindId, mCourseId, null, 1, "/getUserCollectTopic", new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                BQErrorQuestionBean b = (BQErrorQuestionBean) data;
                // An empty topic_type list shows empty state 1 and keeps the old adapter rows.
                if (b != null && b.topic_type != null && b.topic_type.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(b.topic_type);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on the matching request code, whether or not the activity reported a change.
        if (requestCode == REQUEST_CODE_UPDATE) {
            refreshData();
        }
    }
}
