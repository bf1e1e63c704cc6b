/*
 * Shows a course's test-point chapters as an expandable list, and opens a question session when a
 * free test point is picked. getData loads the chapters for mKindId, mCourseId and mModelId into
 * mAdapter. The adapter calls back into chooseKM with the chosen item and its two positions.
 * chooseKM saves those positions and starts the question screen with REQUEST_CODE_UPDATE. When
 * that screen returns, onActivityResult reloads the list, and the reload re-expands and scrolls to
 * the saved chapter so the user lands back where they left.
 */
package com.zaldatra.wskj.textual.fragment;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQTestPointPracticeOneAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointKMBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VETestPointTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 考点练习
 */
public class TestSitePracticeFragment extends CCRecyclerViewFragment implements BQTestPointPracticeOneAdapter.ChooseKMListener, VELoadListener {

    private BQTestPointPracticeOneAdapter mAdapter;
    private String mTitle;
    private int mModelId;
    private String mClassId;
    private String mKindId;
    private String mCourseId;
    private String mCourseName;
    /**
     * Passed unchanged both to the purchase prompt in shopShow and to the question session built
     * in chooseKM.
     */
    private BaseExamTabActivity.FROM mFrom;

    /**
     * Stores the context the list depends on: modeId is sent as appset_id, and the ids and course
     * name go into both the list request and the question request.
     */
    public TestSitePracticeFragment(int modeId, String title, String classId, String kindId, String courseId, String courseName, BaseExamTabActivity.FROM from) {
        super();
        mTitle = title;
        mModelId = modeId;
        mClassId = classId;
        mKindId = kindId;
        mCourseId = courseId;
        mCourseName = courseName;
        mFrom = from;
    }

    /**
     * Leaves every field at its default (null strings, 0 for mModelId), so requests built from
     * such an instance carry null ids and appset_id "0".
     */
    public TestSitePracticeFragment() {
        super();
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);

        // The whole chapter list comes back in one response, so paging is turned off.
        setLoadMore(false);
        // The spacing is 12 dp converted to pixels for the current screen density and used for all
        // sides of the decoration.
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true));
        // The adapter starts with no data; rows arrive through replaceAll in getData, and this
        // fragment is the listener for test-point picks.
        mAdapter = new BQTestPointPracticeOneAdapter(mContext, null, 345, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // A tap on a top-level row flips that chapter's expand flag and redraws only that
                // row, so other rows keep their state.
                boolean oldState = ((BQTestPointBean) mAdapter.getItem(position)).expand;
                ((BQTestPointBean) mAdapter.getItem(position)).expand = !oldState;
                mAdapter.notifyItemChanged(position);
            }
        });

        // Runs last so the adapter, decoration and click listener already exist before any loaded
        // rows arrive.
        refreshData();
    }

    private void shopShow() {
        // Returns without any prompt when the login check fails.
        if (!HomeLoginUtils.isLogin(getActivity(), 2)) {
            return;
        }
        toBuyTip(mClassId, mKindId, mCourseName, TextualShoppingCenterActivity.ShopLabel.exam, mFrom);
    }

    @Override
    public void getData() {
        showLoading();
        Map<String, String> nv = new HashMap<>();
        // user_id is sent only when a user is logged in, so a logged-out user still gets the
        // chapter list.
        if (HomeLoginUtils.isLoginNoSkip()) {
            nv.put("user_id", UserBean.getInstance().user_id);
        }
        nv.put("kind_id", mKindId);
        nv.put("course_id", mCourseId);
        nv.put("appset_id", mModelId + "");
        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", "/getChapterKmTab1V1", VETestPointTotalBean.class, new OnHttpServiceListener<VETestPointTotalBean>() {
            @Override
            public void result(VETestPointTotalBean t) {
                dismissLoading(null);
                // A null response or null list becomes an empty list, so the code below never sees
                // null data.
                List<BQTestPointBean> mData = t != null ? t.list : null;
                if (mData == null) {
                    mData = new ArrayList<>();
                }

                // Restores the expansion saved by chooseKM. For example, after picking sub-item 1
                // of chapter 2 and coming back, chapter 2 and its sub-item 1 are expanded, as long
                // as the new list still has those indexes.
                if (mOnePosition >= 0 && mData != null && mData.size() > mOnePosition) {
                    mData.get(mOnePosition).expand = true;
                    if (mTwoPosition >= 0 && mData.get(mOnePosition).chapter_sub != null && mData.get(mOnePosition).chapter_sub.size() > mTwoPosition) {
                        mData.get(mOnePosition).chapter_sub.get(mTwoPosition).expand = true;
                    }
                }

                mAdapter.replaceAll(mData);

                // Scrolls to the restored chapter only when its index is still in range.
                if (mOnePosition >= 0 && mData != null && mData.size() > mOnePosition) {
                    mRecyclerView.scrollToPosition(mOnePosition);
                }

                if (mData == null || mData.size() < 1) {
                    // Code 1 is shown for an empty list and code 0 otherwise.
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                }

                // Cleared only after a successful load, so later refreshes do not re-expand. A
                // failed reload keeps the saved positions for the next try.
                mOnePosition = -1;
                mTwoPosition = -1;
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String netError) {
                dismissLoading(netError);
                setEmptyDefault(2);
            }
        });

    }

    @Override
    protected boolean setBg() {
        return false;
    }

    /**
     * -1 means there is no saved position. chooseKM sets these, and getData reads and then clears
     * them.
     */
    private int mOnePosition = -1;
    private int mTwoPosition = -1;
    /**
     * Passed to the question request as its request code, and matched in onActivityResult to
     * trigger a reload.
     */
    public static final int REQUEST_CODE_UPDATE = 11;

    @Override
    public void chooseKM(BQTestPointKMBean bean, int onePosition, int twoPosition) {
        // 判断登录
        if (!HomeLoginUtils.isLogin(getActivity(), 2)) {
            return;
        }

        // An isfree value other than 1 means the item is locked, so the purchase prompt is shown
        // instead of questions.
        if (bean.isfree != 1) {
            shopShow();
        } else {
            // Saved before leaving so the list can reopen at this chapter and sub-item on return.
            mOnePosition = onePosition;
            mTwoPosition = twoPosition;
            setDataType(0);
            BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
            selfBean.appset_id = mModelId;
            // These key-value pairs are the parameters of the question request, and km_id, added
            // last, selects the picked test point.
            selfBean.selfWordMap = new HashMap<>();
            selfBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
            selfBean.selfWordMap.put("class_id", mClassId);
            selfBean.selfWordMap.put("kind_id", mKindId);
            selfBean.selfWordMap.put("course_id", mCourseId);
            selfBean.selfWordMap.put("course_name", mCourseName);
            selfBean.selfHasCollect = true;
            selfBean.selftHasNotes = true;
            selfBean.selfHasAdvert = true;
            selfBean.selfHasAsk = true;
            selfBean.selfWordMap.put("appset_id", "" + mModelId);
            selfBean.selfHasAnswer = true;
            selfBean.selfHasSheet = true;
            selfBean.selfHasSubmit = true;
            selfBean.selfHasFeedBack = true;
            selfBean.sourse = mTitle;
            selfBean.appset_id = mModelId;
            selfBean.model = BQQuestionTotalBean.ExamModel.exercise;
            selfBean.reportState = BQQuestionTotalBean.ReportState.precitice;
            selfBean.from = mFrom;
            selfBean.reportName = "答题情况";
            selfBean.selfWordMap.put("km_id", bean.chapterkm_id + "");
            setDataType(0);
            // The fragment is passed both as the caller that receives the activity result and as
            // the load listener.
            VEQuestionRequest.getTopicList(this, selfBean.selfWordMap, selfBean, true, REQUEST_CODE_UPDATE, false, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads the list, including a cancel, so progress from the question
        // screen shows up.
        if (requestCode == REQUEST_CODE_UPDATE) {
            getData();
        }
    }
}
