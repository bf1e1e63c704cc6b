/*
 * Lists a course's online exams page by page and runs the flow for opening one. A tap goes through
 * examClick, then, for students, a confirmation dialog and checkExam, then getTopics, which builds
 * the question bundle. After that, getExamTime either launches the answering screen for a result
 * or sends the paper through submitPaper. Teachers and administrators skip the dialog and
 * checkExam and go straight to getTopics. The confirmation dialog, the delayed callbacks and the
 * callback inside checkExam share mCheckErrorMsg. The list reloads when the answering screen
 * returns or three seconds after a successful submit.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.ExamTimerUtils;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.enums.PaperCacheEnum;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionExamOnlineAdapter;
import com.zaldatra.wskj.function.school_merger.bean.ExamTimeBean;
import com.zaldatra.wskj.function.school_merger.bean.ExamTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.ExamTabEnum;
import com.zaldatra.wskj.function.school_merger.enums.TopicSubmitTypeEnum;
import com.zaldatra.wskj.function.school_merger.enums.TopicViewTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.PaperTopicCacheUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.HashMap;

/**
 * Passes itself to the adapter as the click listener, so exam taps from list rows arrive in
 * examClick.
 */
public class StudyConditionExamOnlineFragment extends CCRecyclerViewFragment implements StudyConditionExamOnlineAdapter.OnExamClickListener {
    /**
     * Tags the answering-screen launch in getExamTime so that onActivityResult can tell its return
     * apart.
     */
    private static final int REQUEST_CODE_UPDATE = 1;

    /**
     * Created in initViewsAndEvents, so the null check in lazyLoadGetDataMore covers calls that
     * come before the views exist.
     */
    private StudyConditionExamOnlineAdapter mAdapter;
    private String mCourseId;
    private ExamTabEnum mTabEnum;

    /**
     * Reloads only when the adapter holds no rows, so coming back to this tab keeps a list that is
     * already loaded and its page position.
     */
    @Override
    protected void lazyLoadGetDataMore(boolean root) {
        super.lazyLoadGetDataMore(root);
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View mRootView) {
        super.initViewsAndEvents(mRootView);
        // Course id and tab come from the fragment arguments; getData and getTopics reuse them on
        // every request.
        mCourseId = FragmentUtil.getString(this, "course_id");
        mTabEnum = (ExamTabEnum) FragmentUtil.getSerializable(this, "exam_tab");

        int spaces = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spaces, spaces, true, true));
        // Starts with no data; the first getData result fills it through replaceAll.
        mAdapter = new StudyConditionExamOnlineAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The first reply page replaces the rows and later pages append them. The page counter moves
     * to current_page + 1 only when the page returned rows, e.g. a reply for page 1 with 10 rows
     * replaces the list and sets the next request to page 2.
     */
    @Override
    public void getData() {
        showLoading();
        ExamRequest.getCourseExamList(getPage(), mCourseId, null, null, null, mTabEnum, new OnHttpServiceListener<ExamTotalBean>() {
            @Override
            public void result(ExamTotalBean result) {
                dismissLoading(null);
                ExamTotalBean.PaginateBean paginateBean = result == null ? null : result.getPaginateBean();
                // Empty-state code 0 is used when the server reports rows and 1 when the reply,
                // its paginate part or its total is missing or zero; the error paths below pass 3
                // and 2.
                if (paginateBean != null && paginateBean.total > 0) {
                    setEmptyDefault(0);
                    if (paginateBean.data != null && paginateBean.data.size() > 0) {
                        if (paginateBean.current_page > 1) {
                            mAdapter.addAll(paginateBean.data);
                        } else {
                            mAdapter.replaceAll(paginateBean.data);
                        }
                        setPage(paginateBean.current_page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Staff roles skip both the warning and the checkExam call. Everyone else must confirm a
     * dialog saying the timer starts when answering begins and keeps running if they leave. Only a
     * true choice from the dialog goes on to checkExam.
     */
    @Override
    public void examClick(final int position, final ExamTotalBean.ExamBean examBean, final TopicViewTypeEnum viewTypeEnum) {
        if (SchoolMergerConfig.isTeacher() || SchoolMergerConfig.isAdministrators()) {
            setDataType(0);
            showLoading();
            getTopics(examBean, viewTypeEnum, false);
        } else {
            WarnDialog.showWarnDialog(mContext, "开始答题后开始计时，中途退出后时间不会暂停，是否确认开始答题", "取消", "确认", new WarnDialog.OnWarnListener() {
                @Override
                public void click(boolean left_or_right) {
                    if (left_or_right) {
                        checkExam(examBean, viewTypeEnum);
                    }
                }
            });
        }
    }

    /**
     * Asks the server whether the exam can be opened before any questions are loaded. A success
     * clears the stored error and loads the topics. A failure only stores its message here, and
     * code() decides what the user sees.
     */
    private void checkExam(final ExamTotalBean.ExamBean examBean, final TopicViewTypeEnum viewTypeEnum) {
        // Cleared first so that a message left from an earlier attempt cannot be shown for this
        // one.
        mCheckErrorMsg = null;//重置
        setDataType(0);
        showLoading("试卷加载中");
        ExamRequest.checkExam(examBean.exam_id, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                mCheckErrorMsg = null;//重置
                getTopics(examBean, viewTypeEnum, false);
            }

            @Override
            public void error(String errorMsg) {
                // An empty server message is replaced by a generic retry text, which code() later
                // treats as "dismiss silently".
                if (TextUtils.isEmpty(errorMsg)) {
                    mCheckErrorMsg = "请求异常，请稍后重试！";
                } else {
                    mCheckErrorMsg = errorMsg;
                }
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void code(int code) {
                super.code(code);
                // Code -16 during a doing view loads the topics with isSubmit set, so the paper is
                // handed in at once instead of opened.
                if (code == -16 && viewTypeEnum == TopicViewTypeEnum.doing) {
                    getTopics(examBean, viewTypeEnum, true);//提交
                } else {
                    // The message is read 100 ms later instead of inside code(), so it reflects
                    // whatever error() has stored by then. The generic text closes the loader with
                    // no message. Any other non-empty text is shown as it closes.
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            if ("请求异常，请稍后重试！".equals(mCheckErrorMsg)) {
                                dismissLoading(null);
                            } else if (!TextUtils.isEmpty(mCheckErrorMsg)) {
                                dismissLoading(mCheckErrorMsg);
                            }
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Set by checkExam's error callback and read by its delayed runnable; reset at the start of
     * each check and on success.
     */
    private String mCheckErrorMsg;

    /**
     * Turns the server topic list into the bundle the answering screen expects. An empty or
     * missing list stops here with a "questions coming soon" notice. Looking mode opens a
     * read-only view directly. Other modes go to submitPaper when isSubmit is set, and to
     * getExamTime otherwise.
     */
    private void getTopics(final ExamTotalBean.ExamBean examBean, final TopicViewTypeEnum viewTypeEnum, final boolean isSubmit) {
        ExamRequest.getTopics(mCourseId, examBean.paper_id, "tt", examBean.exam_id, null, new OnHttpServiceListener<TopicTotalBean>() {
            @Override
            public void result(TopicTotalBean topicTotalBean) {
                if (topicTotalBean == null || topicTotalBean.topic_list == null || topicTotalBean.topic_list.size() < 1) {
                    dismissLoading("试题即将上传，敬请期待");
                    return;
                }
                BQQuestionTotalBean bqQuestionTotalBean = new BQQuestionTotalBean();
                bqQuestionTotalBean.topic_list = topicTotalBean.topic_list;

                bqQuestionTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                bqQuestionTotalBean.selfDefineBean.selfWordMap = new HashMap<>();
                bqQuestionTotalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                bqQuestionTotalBean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
                bqQuestionTotalBean.selfDefineBean.selfWordMap.put("flag", "tt");
                bqQuestionTotalBean.selfDefineBean.selfWordMap.put("exam_id", examBean.exam_id);
                bqQuestionTotalBean.selfDefineBean.selfWordMap.put("paper_id", examBean.paper_id);
                bqQuestionTotalBean.selfDefineBean.sourse = "学校-考试";
                bqQuestionTotalBean.selfDefineBean.selfHasReportContinue = false;
                bqQuestionTotalBean.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;
                bqQuestionTotalBean.selfDefineBean.submitUrl = "/school/topic/submitExam";
                bqQuestionTotalBean.selfDefineBean.getReportUrl = "/school/topic/upload";
                bqQuestionTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.school_merger;
                bqQuestionTotalBean.selfDefineBean.selfIsShowAutoTip = false;
                bqQuestionTotalBean.selfDefineBean.paperCacheEnum = PaperCacheEnum.schoolMaerger;
                bqQuestionTotalBean.selfDefineBean.timerExamTypeEnum = ExamTimerUtils.TimerExamTypeEnum.school;
                // The local cache key joins user, cache type, school, course, exam and paper with
                // underscores. For example, user 7, school 3, course 12, exam 5 and paper 9 give
                // 7_<type>_3_12_5_9. Answers are restored under this key in doing mode, and the
                // key is deleted after a successful submit.
                bqQuestionTotalBean.selfDefineBean.paperKey = UserBean.getInstance().user_id + "_" + PaperCacheEnum.schoolMaerger.type + "_" + SchoolMergerConfig.getSchoolId() + "_" + mCourseId + "_" + examBean.exam_id + "_" + examBean.paper_id;

                if (viewTypeEnum == TopicViewTypeEnum.looking) {//查看
                    bqQuestionTotalBean.selfDefineBean.selfHasAnswer = true;
                    bqQuestionTotalBean.selfDefineBean.selfHasSubmit = false;
                    bqQuestionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.book_work_look;//展示答案
                    // In looking mode the source label set above is replaced with the exam's own
                    // exam field.
                    bqQuestionTotalBean.selfDefineBean.sourse = examBean.exam;
                    bqQuestionTotalBean.selfDefineBean.selfHasSheet = true;
                    bqQuestionTotalBean.selfDefineBean.selfHasFeedBack = false;
                    bqQuestionTotalBean.selfDefineBean.selfIsSchoolMerger = true;
                    bqQuestionTotalBean.selfDefineBean.selfSheetShowTopic = true;

                    dismissLoading(null);
                    // Started without a request code, so returning from this read-only view does
                    // not refresh the list.
                    QuestionOptionUtil.skipToExam(mContext, bqQuestionTotalBean);
                } else {//考试或练习
                    if (topicTotalBean.exam != null) {
                        bqQuestionTotalBean.cutmaxcounts = topicTotalBean.exam.cutmaxcounts;//退出次数
                        bqQuestionTotalBean.cutcounts = topicTotalBean.exam.cutcounts;//当前退出的次数
                    } else {
                        // -1 marks the maximum exit count as unknown when the reply carries no
                        // exam object.
                        bqQuestionTotalBean.cutmaxcounts = -1;//无法获取最大次数
                    }

                    bqQuestionTotalBean.selfDefineBean.selfHasAnswer = false;
                    bqQuestionTotalBean.selfDefineBean.selfHasSheet = true;
                    bqQuestionTotalBean.selfDefineBean.selfHasSubmit = true;
                    bqQuestionTotalBean.selfDefineBean.selfHasFeedBack = false;
                    bqQuestionTotalBean.selfDefineBean.selfIsSchoolMerger = true;
                    bqQuestionTotalBean.selfDefineBean.selfSheetShowTopic = true;
                    bqQuestionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.cs_model_exam;
                    if (viewTypeEnum == TopicViewTypeEnum.doing) {
                        // Only the doing view merges locally saved answers for this paperKey into
                        // the bundle. The method returns the bundle to use, so the variable is
                        // reassigned.
                        bqQuestionTotalBean = PaperTopicCacheUtils.handlePaperTopicAnswer(mContext, bqQuestionTotalBean.selfDefineBean.paperKey, bqQuestionTotalBean);
                    }
                    if (isSubmit) {//提交
                        dismissLoading(null);
                        submitPaper(examBean, bqQuestionTotalBean);
                    } else {
                        // Before opening the exam, the server is asked how much time is left,
                        // since the clock keeps running while the user is away.
                        getExamTime(examBean, bqQuestionTotalBean);//检测时间
                    }
                }

            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });
    }

    /**
     * A null reply closes the loader and does nothing more. A timer of zero or less hands the
     * paper in. A positive timer becomes the bundle's examlong_time, and the exam opens for a
     * result so that its return triggers a list reload.
     */
    private void getExamTime(final ExamTotalBean.ExamBean examBean, final BQQuestionTotalBean bqQuestionTotalBean) {
        //查看是否剩余考试时间，没有则提交答卷
        ExamRequest.getExamTime(examBean.exam_id, new OnHttpServiceListener<ExamTimeBean>() {
            @Override
            public void result(ExamTimeBean result) {
                dismissLoading(null);
                if (result == null) {
                    return;
                }
                if (result.timer <= 0) {
                    submitPaper(examBean, bqQuestionTotalBean);
                } else {// 大于0 继续答题
                    bqQuestionTotalBean.examlong_time = result.timer;
                    QuestionOptionUtil.skipToExamForResult(StudyConditionExamOnlineFragment.this, bqQuestionTotalBean, REQUEST_CODE_UPDATE);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });
    }

    /**
     * Reopens the loader because callers may have already dismissed it. On success it shows a
     * toast, deletes the cached answers under paperKey so that a later doing view starts clean,
     * and reloads the list after 3000 ms.
     */
    private void submitPaper(final ExamTotalBean.ExamBean examBean, final BQQuestionTotalBean bqQuestionTotalBean) {
        setDataType(0);
        showLoading("交卷中...");
        ExamRequest.submitTopics(bqQuestionTotalBean, TopicSubmitTypeEnum.submitTopics, null, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                ToastUtil.snakeBarLongToast(mContext, "交卷成功");
                //删除本地缓存文件
                PaperTopicCacheUtils.deletePaperTopicSaveTotalBean(mContext, bqQuestionTotalBean.selfDefineBean.paperKey);
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 3000);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });
    }

    /**
     * Any return from the answering screen reloads the list, whatever resultCode says, so exam
     * states stay current after the user leaves early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_UPDATE == requestCode) {
            refreshData();
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }
}
