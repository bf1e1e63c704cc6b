/*
 * Lists past exam papers for one course, kind and model id, and handles taps on them. A tap needs
 * a logged-in user. A free paper opens its questions through getPaperData. A paid paper on model
 * 347 with WeChat unlock data opens an unlock dialog, and after a successful unlock the list
 * reloads. Any other paid paper opens the purchase prompt. getData loads the list and stores the
 * unlock data in mWechatUnLockBean, which the click handler reads later.
 */
package com.zaldatra.wskj.textual.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQExaminationListAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryExamTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryMockBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQQuestionAdverDialog;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 历届真题
 */
public class HistoryTopicsFragment extends CCRecyclerViewFragment implements VELoadListener {

    private String mTitle;
    private BaseExamTabActivity.FROM mFrom;
    private String mCourseId;
    private String mClassId;
    private String mKindId;
    private BQExaminationListAdapter mAdapter;
    private int mModelId;
    private String mCourseName;
    /**
     * Unlock info from the last non-empty response. It stays null until one arrives, and an empty
     * response leaves the previous value in place.
     */
    private BQHistoryExamTotalBean.BQWechatUnLockBean mWechatUnLockBean;

    public HistoryTopicsFragment() {

    }

    public HistoryTopicsFragment(int modelId, String title, String classId, String kindId, String courseId, String courseName, BaseExamTabActivity.FROM from) {
        this.mModelId = modelId;
        this.mTitle = title;
        this.mClassId = classId;
        this.mKindId = kindId;
        this.mCourseId = courseId;
        this.mCourseName = courseName;
        this.mFrom = from;
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        // The 12dp margins and white background are set on the list itself, while setBg returns
        // false to the base class.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        int dp12 = DensityUtil.dp2px(mContext, 12);
        linearParams.setMargins(dp12, dp12, dp12, dp12);
        mRecyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        mAdapter = new BQExaminationListAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Stops the click entirely when HomeLoginUtils.isLogin reports false, so neither
                // the paper nor the prompts are reached.
                if(!HomeLoginUtils.isLogin(getActivity()))return;
                // Adapter items are BQHistoryMockBean papers; only isfree == 1 counts as free.
                if (mAdapter.getItem(position).isfree == 1) {
                    getPaperData(mAdapter.getItem(position));
                } else {
                    if (mModelId == 347) {
                        // Without unlock info or a non-empty wx value, model 347 falls back to the
                        // same purchase prompt as other models.
                        if (mWechatUnLockBean == null || TextUtils.isEmpty(mWechatUnLockBean.wx)) {
                            shopShow();
                        } else {
                            // The dialog's listener forwards loading and toast calls to this
                            // fragment, so the unlock request reuses the fragment's loading UI.
                            BQQuestionAdverDialog.examActivationSuccessDialog(mContext, mWechatUnLockBean.title, mWechatUnLockBean.wx, new BQQuestionAdverDialog.BQExamActivationListener() {
                                @Override
                                public void showLoading() {
                                    HistoryTopicsFragment.this.showLoading();
                                }

                                @Override
                                public void dismissLoading(String message) {
                                    HistoryTopicsFragment.this.dismissLoading(message);

                                }

                                @Override
                                public void toast(String message) {
                                    // Unlock errors that are blank or 30 characters or longer are
                                    // replaced with a fixed failure text; a 45-character server
                                    // message is never shown, while a 10-character one is.
                                    if(TextUtils.isEmpty(message) || message.length() >= 30){
                                        message = "解锁失败";
                                    }
                                    HistoryTopicsFragment.this.toast(message);
                                }

                                @Override
                                public void success() {
                                    HistoryTopicsFragment.this.toast("解锁成功");
                                    // Waits 1000 ms after the success toast, then resets the data
                                    // type and calls getData, so the reloaded list shows the
                                    // unlocked papers.
                                    WSKJApplication.postDelay(new Runnable() {
                                        @Override
                                        public void run() {
                                            setDataType(0);
                                            getData();
                                        }
                                    }, 1000);
                                }
                            });
                        }
                    } else {
                        shopShow();
                    }
                }
            }
        });
        refreshData();
    }

    private void shopShow() {
        toBuyTip(mClassId, mKindId, mCourseName, TextualShoppingCenterActivity.ShopLabel.exam, mFrom);
    }

    /**
     * Builds the same identifier map as the exam-set screen, keyed by paper_id. It passes false
     * and -1 instead of a request code; with no onActivityResult here, the list is not reloaded on
     * return.
     */
    private void getPaperData(BQHistoryMockBean item) {
        setDataType(0);
        Map<String, String> selfWordMap = new HashMap<>();
        selfWordMap.put("paper_id", item.paper_id + "");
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
        // Always uses the exam report state and leaves reportName unset, whatever the model id is.
        selfBean.reportState = BQQuestionTotalBean.ReportState.exam;

        VEQuestionRequest.getTopicList(this, selfWordMap, selfBean, false, -1, false, this);
    }


    @Override
    public void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // user_id is added only for a logged-in user, so the list also loads without an account.
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("course_id", mCourseId);
        map.put("kind_id", mKindId);
        map.put("appset_id", mModelId + "");
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getModelTopicTab1V1", BQHistoryExamTotalBean.class, new OnHttpServiceListener<BQHistoryExamTotalBean>() {

            @Override
            public void result(BQHistoryExamTotalBean data) {
                dismissLoading(null);
                // Needs at least one paper. The unlock info and adapter contents are replaced only
                // in that case; otherwise only the empty state is shown.
                if (data != null && data.list != null && data.list.size() >= 1) {
                    mWechatUnLockBean = data.wechat;
                    mAdapter.replaceAll(data.list);
                    setEmptyDefault(0);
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

}
