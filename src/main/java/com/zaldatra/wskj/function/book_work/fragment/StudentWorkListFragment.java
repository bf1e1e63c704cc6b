/*
 * Shows one student's items in a single book homework and opens the right screen when an item is
 * tapped. The list is narrowed by a submitted/unsubmitted filter and a homework type, both read
 * from the fragment arguments. getData pages the list from one of two endpoints. Evaluation
 * homework is fetched per student and copied into WorkBean rows, while other types arrive as
 * WorkBean rows directly. A tap is routed by task_id, topiccounts and isdone to an evaluation
 * score screen, a word list, a paper report or a new paper. Screens that can change the list use
 * request code 3, and onActivityResult reloads when they return RESULT_OK.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.activity.BQExerciseReportActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.BookEvalScoreActivity;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkListActivity;
import com.zaldatra.wskj.function.book_work.adapter.StudentWorkListAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.bean.StudentDetailBean;
import com.zaldatra.wskj.function.book_work.bean.StudentTotalBean;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.function.book_work.dialog.FirstTipDialog;
import com.zaldatra.wskj.function.book_work.enun.FinishEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkFilterEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.just_vocabulary.util.WorkDisplayUtils;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 图书作业列表fragment
 */
public class StudentWorkListFragment extends CCRecyclerViewFragment implements VELoadListener {

    /**
     * Created in initViewsAndEvents with no rows, and null until then, which lazyLoadGetDataMore
     * checks before using it.
     */
    private StudentWorkListAdapter mAdapter;

    private String mBookId;//图书id

    private String mHwId;//作业id

    /**
     * Read from the arguments. hasSubmit turns off the start/end checks in doWork, and its ordinal
     * becomes isdone for evaluation rows.
     */
    private WorkFilterEnum mWorkFilterEnum;//筛选条件（已提交/未提交）

    private WorkTypeEnum mWorkTypeEnum;//作业类型

    @Override
    protected void lazyLoadGetDataMore(boolean isLoadmore) {
        super.lazyLoadGetDataMore(isLoadmore);
        // Loads only when the adapter exists and is still empty, so returning to a list that
        // already has rows does not reload it.
        if (mAdapter != null && mAdapter.getCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        int space = DensityUtil.dp2px(mContext, 12f);
        // These arguments must be read before the adapter is built, because the adapter takes the
        // homework type.
        mBookId = FragmentUtil.getString(this, "KEY_BOOK_ID");
        mHwId = FragmentUtil.getString(this, "KEY_HW_ID");
        mWorkFilterEnum = (WorkFilterEnum) FragmentUtil.getSerializable(this, "KEY_WORK_FILTER");
        mWorkTypeEnum = (WorkTypeEnum) FragmentUtil.getSerializable(this, "KEY_WORK_TYPE_ENUM");

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new StudentWorkListAdapter(mContext, null, mWorkTypeEnum);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // position indexes the adapter's current rows, which getData replaces or appends
                // to.
                BookWorkTotalBean.WorkBean bean = mAdapter.getItem(position);
                doWork(bean);
            }
        });
    }

    private void doWork(BookWorkTotalBean.WorkBean workBean) {
        // A non-empty task_id marks an evaluation item, whatever the other fields say.
        if (!TextUtils.isEmpty(workBean.task_id)) {//评测作业
            // These status checks apply only outside the submitted filter. Per the toasts, status
            // "0" means the evaluation has not started and "2" means it has ended. Any other
            // status, or any status under hasSubmit, opens the score screen.
            if (mWorkFilterEnum != WorkFilterEnum.hasSubmit && "0".equals(workBean.status)) {
                toast("评价未开始");
            } else if (mWorkFilterEnum != WorkFilterEnum.hasSubmit && "2".equals(workBean.status)) {
                toast("评价已结束");
            } else {
                // Request code 3 is the code onActivityResult waits for before it reloads.
                BookEvalScoreActivity.skipToCurrentSelf(this, 3,
                        BookEvalScoreActivity.EvalShowEnum.selfEval, mHwId,
                        workBean.hwsub_id, workBean.task_id);
            }
        } else {
            // Without an evaluation task, a topic count of zero or less means word homework.
            // Otherwise it is a paper, shown as a report when isdone is 1 and as a new attempt for
            // any other value.
            if (workBean.topiccounts <= 0) {//单词作业
                getWordData(workBean);
            } else {
                if (workBean.isdone == 1) {//查看试卷
                    getPaperResult(workBean);
                } else {//做试卷
                    getPaperData(workBean);
                }
            }
        }
    }

    private void getWordData(final BookWorkTotalBean.WorkBean workBean) {
        setDataType(0);
        showLoading();
        WordsRequest.getTaskWordDetail(mBookId, mHwId,
                workBean.hwsub_id, workBean.isdone == 1,
                new OnHttpServiceListener<WordTotalBean>() {
                    @Override
                    public void result(final WordTotalBean bean) {
                        dismissLoading(null);
                        // A null body only hides the loading view, and nothing opens.
                        if (bean != null) {
                            // Collects the ids that identify this homework item and its chapter,
                            // partly from the list row and partly from the response, and attaches
                            // them to the word bean for the display screen.
                            Map<String, String> selfWordMap = new HashMap<>();
                            selfWordMap.put("user_id", UserBean.getInstance().user_id);
                            selfWordMap.put("book_id", mBookId);
                            selfWordMap.put("hw_id", mHwId);
                            selfWordMap.put("hwsub_id", workBean.hwsub_id);
                            selfWordMap.put("chapter_id", bean.chapter_id);
                            selfWordMap.put("chaptersub_id", bean.chaptersub_id);
                            bean.selfMap = selfWordMap;
                            // Finished work opens in view mode with no result. Unfinished work
                            // first shows a tip dialog, and only a click on it launches the word
                            // screen for a result with code 3.
                            if (workBean.isdone == 1) {//完成
                                WorkDisplayUtils.skipToWordDisplay(mContext, bean, WordMessageEvent.Type.work_look);
                            } else {//未完成
                                FirstTipDialog.workTipDialog(mContext, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WorkDisplayUtils.skipToWordDisplayFroResult(mContext, null,
                                                StudentWorkListFragment.this, 3, bean, WordMessageEvent.Type.work);
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
    }

    private void getPaperResult(final BookWorkTotalBean.WorkBean workBean) {
        setDataType(0);
        showLoading();
        // Results are looked up by the row's student_id plus the book, homework and sub-homework
        // ids.
        BookWorkRequest.getBookWorkTopicRes(workBean.student_id,
                mBookId, mHwId, workBean.hwsub_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
                    @Override
                    public void result(BQQuestionTotalBean response) {
                        dismissLoading(null);
                        if (response != null) {
                            skipPaperReport(response, workBean);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
    }

    /**
     * Builds display settings for viewing a finished paper: answer sheet and feedback on;
     * submitting, asking, ads, collecting and notes off; and the same id map that getPaperData
     * sends. It is launched without a request code, so returning does not refresh the list.
     */
    private void skipPaperReport(BQQuestionTotalBean examDataBean, BookWorkTotalBean.WorkBean workBean) {
        BQQuestionTotalBean.SelfBean selfDefineBean = new BQQuestionTotalBean.SelfBean();
        selfDefineBean.selfHasSheet = true;
        selfDefineBean.selfHasSubmit = false;
        selfDefineBean.selfHasAsk = false;
        selfDefineBean.selfHasFeedBack = true;
        selfDefineBean.selfHasAdvert = false;
        selfDefineBean.selfHasCollect = false;
        selfDefineBean.selftHasNotes = false;
        selfDefineBean.sourse = "图书作业";
        selfDefineBean.appset_id = -1;
        selfDefineBean.model = BQQuestionTotalBean.ExamModel.book_work;
        selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
        selfDefineBean.selfHasReportContinue = false;
        selfDefineBean.selfWordMap.put("book_id", mBookId);
        selfDefineBean.selfWordMap.put("hw_id", mHwId);
        selfDefineBean.selfWordMap.put("hwsub_id", workBean.hwsub_id);
        selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        examDataBean.selfDefineBean = selfDefineBean;
        // examDataBean.selfDefineBean is the object built above, so these writes add the
        // report-only flags after it is attached.
        examDataBean.selfDefineBean.selfHasAnswer = false;
        examDataBean.selfDefineBean.showAnly = true;
        examDataBean.selfDefineBean.isReport = true;
        examDataBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
        examDataBean.selfDefineBean.isBookWork = true;
        QuestionOptionUtil.skipToReport(getActivity(), BQExerciseReportActivity.class, examDataBean, false);
    }

    /**
     * Uses the same settings as skipPaperReport, except that submitting is allowed and the
     * exam-tab source and report name are set. Unlike the other loaders it does not call
     * showLoading here.
     */
    private void getPaperData(BookWorkTotalBean.WorkBean bookWorkBean) {
        setDataType(0);
        BQQuestionTotalBean.SelfBean selfDefineBean = new BQQuestionTotalBean.SelfBean();
        selfDefineBean.selfHasAnswer = false;
        selfDefineBean.selfHasSheet = true;
        selfDefineBean.selfHasSubmit = true;
        selfDefineBean.selfHasAsk = false;
        selfDefineBean.selfHasFeedBack = true;
        selfDefineBean.selfHasAdvert = false;
        selfDefineBean.selfHasCollect = false;
        selfDefineBean.selftHasNotes = false;
        selfDefineBean.sourse = "图书作业";
        selfDefineBean.appset_id = -1;
        selfDefineBean.model = BQQuestionTotalBean.ExamModel.book_work;
        selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
        selfDefineBean.selfHasReportContinue = false;
        selfDefineBean.selfWordMap.put("book_id", mBookId);
        selfDefineBean.selfWordMap.put("hw_id", mHwId);
        selfDefineBean.selfWordMap.put("hwsub_id", bookWorkBean.hwsub_id);
        selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        selfDefineBean.from = BaseExamTabActivity.FROM.book_work;
        selfDefineBean.reportName = "答题情况";
        selfDefineBean.isBookWork = true;
        // Sends the id map as request parameters, passes request code 3 for the exam screen, and
        // uses this fragment as the load listener.
        VEQuestionRequest.getTopicList(this, selfDefineBean.selfWordMap, selfDefineBean,
                true, 3, false, this);
    }

    @Override
    public void getData() {
        showLoading();
        // Both endpoints take getPage(), and each success with rows sets the next page to
        // current_page + 1. For example, a page-1 response replaces the rows and asks for page 2
        // next.
        if (mWorkTypeEnum == WorkTypeEnum.eval) {//评测
            // The filter is mapped to FinishEnum done or notDone for this endpoint, while the
            // other endpoint takes the filter enum itself.
            BookEvalRequest.getClassStudentAllEval(getPage(), mBookId,
                    mHwId, null,
                    UserBean.getInstance().user_id,
                    mWorkFilterEnum == WorkFilterEnum.hasSubmit ? FinishEnum.done : FinishEnum.notDone,
                    null,
                    new OnHttpServiceListener<StudentTotalBean>() {
                        @Override
                        public void result(StudentTotalBean response) {
                            dismissLoading(null);
                            if (response != null && response.list != null) {
                                if (response.list.data != null && response.list.data.size() > 0) {
                                    List<BookWorkTotalBean.WorkBean> workBeans = new ArrayList<>();
                                    // Evaluation rows arrive as StudentTaskBean and are copied
                                    // into WorkBean so the shared adapter and doWork can handle
                                    // both kinds.
                                    for (TaskTotalBean.StudentTaskBean taskBean : response.list.data) {
                                        BookWorkTotalBean.WorkBean bean = new BookWorkTotalBean.WorkBean();
                                        bean.title = taskBean.title;
                                        bean.task_id = taskBean.task_id;
                                        bean.hw_id = taskBean.hw_id;
                                        bean.hwsub_id = taskBean.hwsub_id;
                                        // isdone comes from the filter's declaration position in
                                        // WorkFilterEnum, not from the server, so reordering that
                                        // enum changes it.
                                        bean.isdone = mWorkFilterEnum.ordinal();
                                        bean.tips = taskBean.tips;
                                        bean.is_expired = taskBean.is_expired;
                                        bean.status = taskBean.status;
                                        workBeans.add(bean);
                                    }
                                    // Pages after the first are appended, and page 1 or lower
                                    // replaces the list, which covers a refresh.
                                    if (response.list.current_page > 1) {
                                        mAdapter.addAll(workBeans);
                                    } else {
                                        mAdapter.replaceAll(workBeans);
                                    }
                                    setPage(response.list.current_page + 1);
                                    setEmptyDefault(0);
                                } else if (response.list.total <= 0) {
                                    setEmptyDefault(1);
                                }

                            } else {
                                setEmptyDefault(1);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            dismissLoading(msg);
                            // Error and no-network results set different empty states, the same
                            // two codes the non-evaluation branch uses.
                            setEmptyDefault(3);
                        }

                        @Override
                        public void notNet(String msg) {
                            dismissLoading(msg);
                            setEmptyDefault(2);
                        }
                    });
        } else {//非评测作业列表
            BookWorkRequest.getBookStudentWorkList(getPage(), mBookId,
                    mHwId, UserBean.getInstance().user_id,
                    mWorkFilterEnum, mWorkTypeEnum,
                    new OnHttpServiceListener<StudentDetailBean>() {
                        @Override
                        public void result(StudentDetailBean response) {
                            dismissLoading(null);
                            // A total of at least 1 clears the empty state even when this page's
                            // data is null or empty. In that case the rows and the page stay
                            // unchanged.
                            if (response != null && response.data != null && response.data.total >= 1) {
                                setEmptyDefault(0);
                                if (response.data != null
                                        && response.data.data != null
                                        && response.data.data.size() > 0) {
                                    // current_page of 1 or lower replaces the rows, so page 0 is
                                    // also treated as the first page.
                                    if (response.data.current_page <= 1) {
                                        mAdapter.replaceAll(response.data.data);
                                    } else {
                                        mAdapter.addAll(response.data.data);
                                    }
                                    setPage(response.data.current_page + 1);
                                }
                            } else {
                                setEmptyDefault(1);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            dismissLoading(msg);
                            setEmptyDefault(3);
                        }

                        @Override
                        public void notNet(String msg) {
                            dismissLoading(msg);
                            setEmptyDefault(2);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 covers the evaluation, word and paper screens launched above.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // For the unsubmitted list the host activity rebuilds through initViewpageData(1), so
            // the host must be StudentWorkListActivity or the cast throws. Other filters just
            // reload this list.
            if (mWorkFilterEnum == WorkFilterEnum.notSubmit) {//未完成的
                ((StudentWorkListActivity) getActivity()).initViewpageData(1);
            } else {
                refreshData();
            }
        }
    }

}
