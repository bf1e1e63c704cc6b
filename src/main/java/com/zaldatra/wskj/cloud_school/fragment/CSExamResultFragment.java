/*
 * Shows the user's exam reports for the current school. They load in pages after the first lazy
 * load finds the list empty, and reload from page 1 when the school id changes between resumes.
 * Tapping a graded report opens its report_url in a word display screen titled as an answer
 * report; status 0 only shows a still-grading toast.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.activity.WordDisplayActivity;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.adapter.CSExamResultAdapter;
import com.zaldatra.wskj.cloud_school.bean.CSExamListTotalBean;
import com.zaldatra.wskj.cloud_school.request.CSExamRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Description:考试报告
 */
public class CSExamResultFragment extends CCRecyclerViewFragment {

    private CSExamResultAdapter mAdapter;

    private String mLastPartnerId;
    /**
     * Set by the first lazy load that finds the list empty; onResume reloads nothing until then.
     */
    private boolean mInitData;

    @Override
    protected void lazyLoadGetDataMore(boolean loadMore) {
        super.lazyLoadGetDataMore(loadMore);
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mInitData = true;
            updateInfo();
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View mParentView) {
        super.initViewsAndEvents(mParentView);
        int itemDecorationSize = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(itemDecorationSize, itemDecorationSize, true, true));
        mAdapter = new CSExamResultAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, final int position) {
                CSExamListTotalBean.ExamBean item = mAdapter.getItem(position);
                // is_status 0 means the paper is still being graded; any other value opens the
                // report.
                if (item.is_status == 0) {
                    toast("试卷评分中请耐心等待！");
                } else {
                    // Extra names and values are paired by index: title gets the report heading,
                    // word gets report_url.
                    String[] names = new String[]{"title", "word"};
                    Serializable[] values = new Serializable[]{"答题报告", item.report_url};
                    skip(names, values, WordDisplayActivity.class, false);
                }
            }
        });
    }

    /**
     * This reload has no mInitData check of its own; onResume checks the flag, and lazy loading
     * sets it just before calling.
     */
    private void updateInfo() {
        setPage(1);
        setDataType(0);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInitData) {
            String partnerId = CloudSchoolConfig.getSchoolId();
            // A null or empty last id, or a different school, reloads from page 1.
            if (TextUtils.isEmpty(mLastPartnerId) || !mLastPartnerId.equals(partnerId)) {
                updateInfo();
            }
        }
    }

    @Override
    public void getData() {
        mLastPartnerId = CloudSchoolConfig.getSchoolId();
        showLoading();
        CSExamRequest.getAchievementList(getPage(), new OnHttpServiceListener<CSExamListTotalBean>() {
            @Override
            public void result(CSExamListTotalBean tBean) {
                CSExamResultFragment.this.dismissLoading(null);
                if (tBean != null) {
                    if (tBean.list != null && tBean.list.size() > 0) {
                        CSExamResultFragment.this.setEmptyDefault(0);

                        // Page 1 replaces all rows; any other page appends.
                        if (tBean.page == 1) {
                            mAdapter.replaceAll(tBean.list);
                        } else {
                            mAdapter.addAll(tBean.list);
                        }

                    } else if (tBean.page == 1) {
                        // An empty first page or a null response shows empty state 1; an empty
                        // later page keeps the existing rows.
                        CSExamResultFragment.this.setEmptyDefault(1);
                    }
                } else {
                    CSExamResultFragment.this.setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                CSExamResultFragment.this.dismissLoading(errorInfo);
                CSExamResultFragment.this.setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNetInfo) {
                CSExamResultFragment.this.dismissLoading(notNetInfo);
                CSExamResultFragment.this.setEmptyDefault(2);
            }
        });
    }
}
