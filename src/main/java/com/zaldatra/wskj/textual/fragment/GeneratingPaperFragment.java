/*
 * Loads the mock-paper sets for one kind, course and model id and shows them as a list. When the
 * user picks an entry, it opens that paper's questions if it is free; otherwise it shows an unlock
 * or purchase prompt. initViewsAndEvents builds the adapter with this fragment as its click
 * listener and starts the first load. The getData response decides which rows the adapter shows
 * and stores the free flag in mIsfree, which the rule-click path reads later. Both getPaper
 * overloads end in getPaperData. It opens the questions with REQUEST_CODE, and onActivityResult
 * matches that code to reload the list.
 */
package com.zaldatra.wskj.textual.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryExamTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryMockBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.textual.adapter.GeneratingPaperAdapter;
import com.zaldatra.wskj.textual.bean.GeneratingPaperTotalBean;
import com.zaldatra.wskj.textual.request.ExamListRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于组卷模考
 */
public class GeneratingPaperFragment extends CCRecyclerViewFragment implements VELoadListener, GeneratingPaperAdapter.OnExamClickListener {

    /**
     * Passed to VEQuestionRequest.getTopicList and compared in onActivityResult, so returning from
     * a paper opened here reloads the list.
     */
    private static final int REQUEST_CODE = 11;

    private BaseExamTabActivity.FROM mFrom;
    private String mClassId;
    private String mKindId;
    private String mCourseId;
    private String mTitle;
    /**
     * Model id sent as appset_id; it also picks the report state (348 gives pk) and which prompt a
     * non-free item opens (350 and 352 use questionFreeTip).
     */
    private int mModelId;
    private GeneratingPaperAdapter mAdapter;
    /**
     * Free flag of the whole response, set in getData. Rule rows check this instead of a per-item
     * flag, so it stays 0 (not free) until a response with data arrives.
     */
    private int mIsfree;
    private GeneratingPaperTotalBean mTotalBean;
    private String mCourseName;

    public GeneratingPaperFragment() {

    }

    public GeneratingPaperFragment(int modelId, String title, String classId, String kindId, String courseId, String courseName, BaseExamTabActivity.FROM from) {
        this.mModelId = modelId;
        this.mTitle = title;
        this.mClassId = classId;
        this.mKindId = kindId;
        this.mCourseId = courseId;
        this.mCourseName = courseName;
        this.mFrom = from;
    }


    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // getData fetches everything in one request with no page parameter, so paging is turned
        // off.
        setLoadMore(false);
        mRecyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);

        // The adapter starts with no data, and this fragment is its OnExamClickListener, so row
        // clicks arrive in the getPaper overloads.
        mAdapter = new GeneratingPaperAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);

        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        ExamListRequest.getTopicsSetInfos(mKindId, mCourseId, mModelId, new OnHttpServiceListener<BQHistoryExamTotalBean>() {

            @Override
            public void result(BQHistoryExamTotalBean data) {

            }

            // All handling is in this two-argument callback, because it also needs the server
            // message for the empty state.
            @Override
            public void result(BQHistoryExamTotalBean data, String message) {
                dismissLoading(null);
                // Holds one view type per adapter row; the adapter receives it together with the
                // raw response.
                List<Integer> showType = new ArrayList<>();
                if (data != null) {
                    mIsfree = data.isfree;
                    // The paper list takes priority over rule_sub. Three papers give showType [2,
                    // 2, 2] on an f9 background with 12dp margins on every side.
                    if (data.list != null && data.list.size() > 0) {
                        for (int i = 0; i < data.list.size(); i++) {
                            showType.add(2);
                        }
                        setBgId(R.color.color_f9);
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the list is only as tall
                        // as its rows.
                        linearParams.height = -2;
                        int dp12 = DensityUtil.dp2px(mContext, 12);
                        linearParams.setMargins(dp12, dp12, dp12, dp12);
                    } else if (data.rule_sub != null && data.rule_sub.size() > 0) {
                        showType.add(0);
                        showType.add(1);
                        setBgId(R.color.white);
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        linearParams.height = -2;
                        int dp12 = DensityUtil.dp2px(mContext, 12);
                        linearParams.setMargins(dp12, DensityUtil.dp2px(mContext, 60), dp12, DensityUtil.dp2px(mContext, 12));
                    }
                }
                // Called even when data is null or both lists are empty; showType is then empty,
                // which clears the adapter.
                mAdapter.replaceAllData(showType, data);

                if (showType.size() > 0) {
                    setEmptyDefault(0);
                } else {
                    // A blank message or the plain "success!" reply is turned into null, so the
                    // empty state gets no custom text from it.
                    if (TextUtils.isEmpty(message) || "success!".equals(message)) {
                        message = null;
                    }
                    setEmptyDefault(1, message);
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
    public void getPaper(BQHistoryMockBean item) {
        // Papers carry their own isfree. Only the value 1 opens the paper, which is keyed by
        // paper_id and has no report name.
        if (item.isfree == 1) {
            Map<String, String> useWordMap = new HashMap<>();
            useWordMap.put("paper_id", item.paper_id + "");

            getPaperData(useWordMap, mModelId == 348 ? BQQuestionTotalBean.ReportState.pk : BQQuestionTotalBean.ReportState.exam, null);
        } else {
            // Models 352 and 350 get questionFreeTip with mode 3; every other model gets the
            // purchase prompt for the exam shop label.
            if(mModelId == 352 || mModelId == 350) {
                ExamUtils.questionFreeTip(mContext, null, (BaseActivity) getActivity(), 3, mClassId, mKindId, mFrom);
            }else {
                toBuyTip(mClassId, mKindId, mCourseName, TextualShoppingCenterActivity.ShopLabel.exam, mFrom);
            }
        }
    }

    @Override
    public void getPaper(BQHistoryExamTotalBean.RuleBean item) {
        // Rules have no free flag of their own, so the response-wide mIsfree from the last getData
        // decides. The paper is keyed by rule_id and titled with a fixed report name.
        if (mIsfree == 1) {
            Map<String, String> useWordMap = new HashMap<>();
            useWordMap.put("rule_id", item.rule_id);
            getPaperData(useWordMap, mModelId == 348 ? BQQuestionTotalBean.ReportState.pk : BQQuestionTotalBean.ReportState.exam, "答题情况");
        } else {
            if(mModelId == 352 || mModelId == 350) {
                ExamUtils.questionFreeTip(mContext, null, (BaseActivity) getActivity(), 3, mClassId, mKindId, mFrom);
            }else {
                toBuyTip(mClassId, mKindId, mCourseName, TextualShoppingCenterActivity.ShopLabel.exam, mFrom);
            }
        }
    }

    /**
     * Adds the shared identifiers into the caller's map and uses that same map both as request
     * parameters and as selfBean.selfWordMap. Every question-screen feature flag is turned on.
     * Passing REQUEST_CODE ties the opened screen back to onActivityResult.
     */
    private void getPaperData(Map<String, String> selfWordMap, BQQuestionTotalBean.ReportState reportState, String reportName) {
        setDataType(0);
        selfWordMap.put("appset_id", mModelId + "");
        selfWordMap.put("user_id", UserBean.getInstance().user_id);
        selfWordMap.put("class_id", mClassId);
        selfWordMap.put("kind_id", mKindId);
        selfWordMap.put("course_id", mCourseId);
        selfWordMap.put("course_name", mCourseName);
        BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
        selfBean.selfWordMap = selfWordMap;
        selfBean.model = BQQuestionTotalBean.ExamModel.exam;
        selfBean.appset_id = mModelId;
        selfBean.sourse = mTitle;
        selfBean.selfHasCollect = true;
        selfBean.selfHasSheet = true;
        selfBean.selfHasSubmit = true;
        selfBean.selfHasFeedBack = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAdvert = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAsk = true;
        selfBean.from = mFrom;
        selfBean.reportState = reportState;
        selfBean.reportName = reportName;
        setDataType(0);
        VEQuestionRequest.getTopicList(this, selfWordMap, selfBean, true, REQUEST_CODE, false, this);
    }

    /**
     * Reloads whenever the request code matches, whatever the resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            refreshData();
        }
    }
}
