/*
 * Lists the current school's exams page by page and turns a tap on an exam into the matching
 * action. Depending on the exam, that is a toast for exams not yet open or already submitted,
 * course activation when the user has not signed up, an optional warning dialog, and then a paper
 * download. A downloaded paper is configured and then either submitted at once when no time is
 * left or handed to the exam screen for a result. The list reloads from page 1 when that screen
 * returns, after an automatic submit succeeds, or on resume when the school id has changed since
 * the last load. No loading happens until the first lazy load sees an empty adapter and sets
 * mInitData.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.adapter.CSExamListAdapter;
import com.zaldatra.wskj.cloud_school.bean.CSExamListTotalBean;
import com.zaldatra.wskj.cloud_school.imp.CSExamListener;
import com.zaldatra.wskj.cloud_school.request.CSExamRequest;
import com.zaldatra.wskj.commodity.activity.SchoolCourseCommodityDetailActivity;
import com.zaldatra.wskj.commodity.dialog.CourseActivationDialog;
import com.zaldatra.wskj.util.ButtonUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.PaperTopicCacheUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.HashMap;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Description:考试列表
 */
public class CSExamListFragment extends CCRecyclerViewFragment {

    /**
     * Request code for the exam screen; any result carrying it reloads the list, whatever the
     * result code.
     */
    private static final int REQUEST_CODE_UPDATE = 1;
    private CSExamListAdapter mAdapter;

    /**
     * School id read at the start of the last getData; onResume compares it with the current one
     * to decide whether to reload.
     */
    private String mLastPartnerId;
    /**
     * Stays false until the first lazy load finds the list empty; until then updateInfo and
     * onResume load nothing.
     */
    private boolean mInitData;
    /**
     * Optional callback, notified only after an automatic submit succeeds.
     */
    private CSExamListener mCSExamListener;
    /**
     * Returns this so the setter can be chained onto construction.
     */
    public CSExamListFragment setCSExamListener(CSExamListener mCSExamListener) {
        this.mCSExamListener = mCSExamListener;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean loadMore) {
        super.lazyLoadGetDataMore(loadMore);
        // Only an empty adapter starts a load here, so later lazy loads do not refetch a list that
        // already has rows.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mInitData = true;
            updateInfo();
        }
    }

    /**
     * Returns 0 before initViewsAndEvents has created the adapter.
     */
    public int getAdapterItemCount() {
        if (mAdapter != null) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    @Override
    protected void initViewsAndEvents(View mParentView) {
        super.initViewsAndEvents(mParentView);
        // 12 dp converted to pixels and used for both gaps of the decoration.
        int itemDecorationSize = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(itemDecorationSize, itemDecorationSize, true, true));
        mAdapter = new CSExamListAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, final int position) {
                // Drops a second tap that arrives too soon after the first, so one tap cannot open
                // two dialogs or start two downloads.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                final CSExamListTotalBean.ExamBean item = mAdapter.getItem(position);
                // is_status 0、2、7 还能考试
                if (item.is_status == 1) {
                    toast("考试未开始");
                } else if (item.is_status == 0 || item.is_status == 2 || item.is_status == 7) {
                    // is_signup 0 runs the activation dialog first, and on success it continues
                    // with the same steps the signed-up case takes.
                    if (item.is_signup == 0) {
                        // 未报课，先激活课程
                        CourseActivationDialog.courseActivationDialog(mContext, true, item.course_id, null, null, null, new CourseActivationDialog.CourseActivationListener() {
                            @Override
                            public void activationSuccess() {
                                // Marks the cached item signed up, so a later tap skips activation
                                // without a reload.
                                item.is_signup = 1;
                                // isStop 0 means the exam cannot be paused, so the warning dialog
                                // comes before the download.
                                if (item.isStop == 0) {
                                    toCannotStopTip(item);
                                } else {
                                    // needInit is true only for status 0; status 2 or 7 passes
                                    // false.
                                    getExamPaper(item, item.is_status == 0);
                                }
                            }

                            @Override
                            public void showLoading() {
                                CSExamListFragment.this.showLoading();
                            }

                            @Override
                            public void dismissLoading(String toastTxt) {
                                CSExamListFragment.this.dismissLoading(toastTxt);
                            }
                        });
                    } else {
                        if (item.isStop == 0) {
                            // 不可中断考试
                            toCannotStopTip(item);
                        } else {
                            // Pausable exams (isStop other than 0) skip the warning and download
                            // straight away.
                            getExamPaper(item, item.is_status == 0);
                        }
                    }
                } else if (item.is_status == 3 || item.is_status == 4 || item.is_status == 5) {
                    // 此时已交卷，不需要在此请求试卷
                    toast("您已参加过本考试，交卷后不可重新考试");
                }
            }
        });
    }

    private void toSignTip(final CSExamListTotalBean.ExamBean item) {
        new DialogFactory.TipDialogBuilder(mContext)
                .message("你未报课无法参加考试")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("去报课", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SchoolCourseCommodityDetailActivity.skipToCurrent(mContext, CSExamListFragment.this, null, 1, item.course_id);
                    }
                }).build().create(true).show();
    }

    private void toCannotStopTip(final CSExamListTotalBean.ExamBean item) {
        // cutmaxcounts above -1 picks the two-point warning: leaving the screen submits
        // automatically, and the phone should be set to do-not-disturb. A value of -1 or lower
        // shows only a confirmation question.
        String message = item.cutmaxcounts > -1 ? "① 考试开始后请勿离开考试界面，否则将会自动交卷\n② 手机考试期间，将手机设置为“免打扰”模式，以免来电引发考试中断"
                : "是否确认进入考试";
        new DialogFactory.TipDialogBuilder(mContext)
                .message(message)
                .message1TxtColorRes(R.color.color_dialog_message)
                .messageTxtGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("开始答卷", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming starts the download; cancelling just closes the dialog.
                        getExamPaper(item, item.is_status == 0);
                    }
                }).build().create(true).show();
    }

    /**
     * Downloads one paper by partner, course, exam and paper id, then decides what happens next;
     * needInit is copied onto the paper for the exam screen.
     */
    private void getExamPaper(final CSExamListTotalBean.ExamBean item, final boolean needInit) {
        setDataType(0);
        showLoading("试卷加载中");
        CSExamRequest.getExamPaper(item.partner_id, item.course_id, item.exam_id, item.paper_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean mQuestionBeanTotal) {
                CSExamListFragment.this.dismissLoading(null);
                if (mQuestionBeanTotal != null) {
                    // Configures the paper for school-exam mode. Pausing follows isStop == 1;
                    // answer sheet, submit, save and feedback are on; report is off; and the user,
                    // paper, partner, course and exam ids are carried in selfWordMap.
                    mQuestionBeanTotal.needInit = needInit;
                    mQuestionBeanTotal.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    mQuestionBeanTotal.selfDefineBean.model = BQQuestionTotalBean.ExamModel.cs_model_exam;
                    mQuestionBeanTotal.selfDefineBean.selfHasStop = item.isStop == 1;
                    mQuestionBeanTotal.selfDefineBean.selfHasSheet = true;
                    mQuestionBeanTotal.selfDefineBean.selfHasSubmit = true;
                    mQuestionBeanTotal.selfDefineBean.selfHasSave = true;
                    mQuestionBeanTotal.selfDefineBean.audioState = BQQuestionTotalBean.AudioState.no_sliding;
                    mQuestionBeanTotal.selfDefineBean.selfHasFeedBack = true;
                    mQuestionBeanTotal.selfDefineBean.selfHasReport = false;
                    mQuestionBeanTotal.selfDefineBean.selfWordMap = new HashMap<>();
                    mQuestionBeanTotal.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                    mQuestionBeanTotal.selfDefineBean.selfWordMap.put("paper_id", item.paper_id);
                    mQuestionBeanTotal.selfDefineBean.selfWordMap.put("partner_id", item.partner_id);
                    mQuestionBeanTotal.selfDefineBean.selfWordMap.put("course_id", item.course_id);
                    mQuestionBeanTotal.selfDefineBean.selfWordMap.put("exam_id", item.exam_id);
                    mQuestionBeanTotal.selfDefineBean.sourse = "云学校考试";
                }
                // 下载是否成功判断
                if (mQuestionBeanTotal == null) {
                    toast("试题即将上传，敬请期待");
                } else {
                    // time<=0, 试卷自动交卷
                    if (mQuestionBeanTotal.examlong_time <= 0) {
                        submitExamPaper(mQuestionBeanTotal);
                    } else if (mQuestionBeanTotal.topic_list == null || mQuestionBeanTotal.topic_list.size() < 1) {
                        // 没有题目，不做任何操作
                        toast("试题即将上传，敬请期待");
                    } else {
                        // Opens the exam screen for a result; onActivityResult then reloads the
                        // list through REQUEST_CODE_UPDATE.
                        QuestionOptionUtil.skipToExamForResult(CSExamListFragment.this, mQuestionBeanTotal, REQUEST_CODE_UPDATE);
                    }
                }
            }

            @Override
            public void error(String errorInfo) {
                CSExamListFragment.this.dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String notNetInfo) {
                CSExamListFragment.this.dismissLoading(notNetInfo);
            }

            @Override
            public void code(int code) {
                super.code(code);
                // Code -1 reloads the list from page 1 after the base handling has run.
                if (code == -1) {
                    updateInfo();
                }
            }
        });
    }

    /**
     * Sends the paper with its remaining examlong_time and 0 as the next argument. On success it
     * deletes the cached paper stored under selfDefineBean.paperKey, reloads the list and notifies
     * mCSExamListener. On failure it only dismisses the loading with the message.
     */
    private void submitExamPaper(final BQQuestionTotalBean bean) {
        setDataType(0);
        showLoading("交卷中...");
        CSExamRequest.submitPaper(bean, bean.examlong_time, 0, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                CSExamListFragment.this.dismissLoading("交卷成功");

                PaperTopicCacheUtils.deletePaperTopicSaveTotalBean(mContext, bean.selfDefineBean.paperKey);

                updateInfo();

                if (CSExamListFragment.this.mCSExamListener != null) {
                    CSExamListFragment.this.mCSExamListener.updateExamResultInfo();
                }
            }

            @Override
            public void error(String errorInfo) {
                CSExamListFragment.this.dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String notNetInfo) {
                CSExamListFragment.this.dismissLoading(notNetInfo);
            }
        });
    }

    /**
     * Restarts paging at page 1 and loads; does nothing until mInitData is set.
     */
    public void updateInfo() {
        if (mInitData) {
            setPage(1);
            setDataType(0);
            getData();
        }
    }

        @Override
    public void onResume() {
        super.onResume();
        if (mInitData) {
            String partnerId = CloudSchoolConfig.getSchoolId();
            // An empty last id (no load yet) or a different school id reloads; coming back to the
            // same school keeps the current rows.
            if (TextUtils.isEmpty(mLastPartnerId) || !mLastPartnerId.equals(partnerId)) {
                updateInfo();
            }
        }
    }

    @Override
    public void getData() {
        // Stored when the request starts, whatever its outcome, so onResume compares against the
        // school last requested.
        mLastPartnerId = CloudSchoolConfig.getSchoolId();
        showLoading();
        CSExamRequest.getExamList(getPage(), new OnHttpServiceListener<CSExamListTotalBean>() {
            @Override
            public void result(CSExamListTotalBean tBean) {
                CSExamListFragment.this.dismissLoading(null);
                if (tBean != null) {
                    if (tBean.list != null && tBean.list.size() > 0) {
                        CSExamListFragment.this.setEmptyDefault(0);

                        // The page echoed in the response decides replace or append: page 1
                        // replaces all rows, later pages add to the end.
                        if (tBean.page == 1) {
                            mAdapter.replaceAll(tBean.list);
                        } else {
                            mAdapter.addAll(tBean.list);
                        }

                    } else if (tBean.page == 1) {
                        // An empty first page shows empty state 1; an empty later page keeps the
                        // rows already shown.
                        CSExamListFragment.this.setEmptyDefault(1);
                    }

                    // The next page comes from the response: a response for page 2 sets page 3,
                    // even when page 2 was empty.
                    CSExamListFragment.this.setPage(tBean.page + 1);
                } else {
                    // A null body is shown the same way as an empty first page.
                    CSExamListFragment.this.setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                CSExamListFragment.this.dismissLoading(errorInfo);
                // Errors use empty state 3; no network uses 2 below.
                CSExamListFragment.this.setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNetInfo) {
                CSExamListFragment.this.dismissLoading(notNetInfo);
                CSExamListFragment.this.setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, so both a finished and a cancelled exam refresh the
        // statuses.
        if (requestCode == REQUEST_CODE_UPDATE) {
            updateInfo();
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }
}
