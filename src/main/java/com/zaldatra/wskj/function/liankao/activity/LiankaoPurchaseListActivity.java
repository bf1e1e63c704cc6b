/*
 * Lists a student's exam cards page by page and runs the flow from picking a card to starting or
 * submitting the exam. Tapping a card calls checkExam. On success, getPapetTopic loads the topics
 * and getExamTime opens the exam with the remaining time. On code -16, the topics are loaded and
 * submitted at once; other failures end in a warning dialog. getPapetTopic builds a question bean
 * set up for exam mode and keyed by a paperKey for the local paper cache. paperSubmit sends the
 * answers, deletes that cache entry, and after three seconds opens the submit screen with the time
 * used and reloads the list.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ExamTimerUtils;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.enums.PaperCacheEnum;
import com.zaldatra.wskj.function.liankao.adapter.LiankaoPurchaseListAdapter;
import com.zaldatra.wskj.function.liankao.bean.LiankaoGoodsTotalBean;
import com.zaldatra.wskj.function.liankao.dialog.LianKaoExamWarnDialog;
import com.zaldatra.wskj.function.liankao.request.LiankaoExamRequest;
import com.zaldatra.wskj.function.school_merger.activity.ExamReportActivity;
import com.zaldatra.wskj.function.school_merger.bean.ExamTimeBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.TopicSubmitTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.PaperTopicCacheUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试入口：考试卡列表
 */
public class LiankaoPurchaseListActivity extends CCRecyclerViewActivity {
    /**
     * Request code for which onActivityResult reloads the list.
     */
    private static final int REQUEST_CODE_UPDATE = 1;

    /**
     * Student name from the intent. It is stored in each paper's word map and read back in
     * paperSubmit for the submit screen.
     */
    private String mStudentName;

    private LiankaoPurchaseListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mStudentName = this.getIntent().getStringExtra("student_name");

        setTitle("考试入口");
        setTitleLineVisible(View.VISIBLE);
        mAdapter = new LiankaoPurchaseListAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int viewType, int layoutPosition) {
                // Reads the tapped card from the adapter by its layout position and starts the
                // exam check for it.
                LiankaoGoodsTotalBean.GoodsBean bean = (LiankaoGoodsTotalBean.GoodsBean) mAdapter.getItem(layoutPosition);
                checkExam(bean);
            }
        });

        refresh();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * 获取数据
     */
    @Override
    public void getData() {
        showLoading();
        LiankaoExamRequest.getExamList(getPage(), new OnHttpServiceListener<LiankaoGoodsTotalBean.PageBean>() {
            @Override
            public void result(LiankaoGoodsTotalBean.PageBean beanT) {
                dismissLoading(null);

                // Requires total > 0. If total is positive but data is empty, the list is left
                // unchanged and the page does not advance.
                if (beanT != null && beanT.total > 0) {
                    setEmptyDefault(0);

                    if (beanT.data != null && beanT.data.size() > 0) {
                        // The first page (current_page ≤ 1) replaces the list and gives the
                        // RecyclerView a 12dp top margin; later pages append. The next page is
                        // current_page + 1, so a page-2 response sets page 3.
                        if (beanT.current_page <= 1) {
                            // 设置间距
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
                            layoutParams.setMargins(0, DensityUtil.dp2px(LiankaoPurchaseListActivity.this, 12f), 0, 0);

                            mAdapter.replaceAll(beanT.data);
                        } else {
                            mAdapter.addAll(beanT.data);
                        }

                        setPage(beanT.current_page + 1);
                    }

                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Message stored by checkExam's error callback and read later by the delayed runnable in its
     * code callback; it is cleared at the start of each check.
     */
    private String mCheckErrorMsg;

    /**
     * 检查考试
     */
    private void checkExam(LiankaoGoodsTotalBean.GoodsBean item) {
        mCheckErrorMsg = null;
        setDataType(0);
        showLoading("试卷加载中");
        LiankaoExamRequest.checkExam(item.exam_id, new OnHttpServiceListener() {
            @Override
            public void result(Object beanT) {
                // A passing check clears any stored message and loads the topics in normal
                // (non-submit) mode.
                mCheckErrorMsg = null;

                getPapetTopic(item, false);
            }

            @Override
            public void error(String error) {
                // An empty error becomes the generic message, which the code callback then
                // dismisses without showing a dialog.
                if (TextUtils.isEmpty(error)) {
                    mCheckErrorMsg = "请求异常，请稍后重试！";
                } else {
                    mCheckErrorMsg = error;
                }
            }

            @Override
            public void notNet(String error) {
                // With no network the loading is hidden and the warning dialog shows the error
                // text.
                dismissLoading(null);
                examWarnTip(error);
            }

            @Override
            public void code(int code) {
                super.code(code);
                // Code -16 loads the topics with isSubmit true, so the paper is handed in instead
                // of started.
                if (code == -16) {
                    getPapetTopic(item, true);
                } else {
                    // Reads mCheckErrorMsg 100 ms later, so the outcome depends on what error()
                    // has stored by then. The generic message only hides the loading; any other
                    // non-empty message also opens the warning dialog; a null message leaves the
                    // loading shown.
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            if ("请求异常，请稍后重试！".equals(mCheckErrorMsg)) {
                                dismissLoading(null);
                            } else {
                                if (!TextUtils.isEmpty(mCheckErrorMsg)) {
                                    dismissLoading(null);
                                    examWarnTip(mCheckErrorMsg);
                                }
                            }
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * 试卷提示信息
     */
    private void examWarnTip(String msg) {
        LianKaoExamWarnDialog dialog = new LianKaoExamWarnDialog(this);
        dialog.showDialog(msg);
    }

    /**
     * 获取试题
     */
    private void getPapetTopic(LiankaoGoodsTotalBean.GoodsBean item, boolean isSubmit) {
        LiankaoExamRequest.getExamTopics(item.province_id, item.course_id, item.paper_id, item.exam_id, new OnHttpServiceListener<TopicTotalBean>() {
            @Override
            public void result(TopicTotalBean beanT) {
                // At least one topic is required; otherwise the loading closes with a notice that
                // the questions are not yet uploaded.
                if (beanT != null && beanT.topic_list != null && beanT.topic_list.size() >= 1) {
                    BQQuestionTotalBean bequestionTotalBean = new BQQuestionTotalBean();
                    bequestionTotalBean.cutmaxcounts = -1;
                    bequestionTotalBean.topic_list = beanT.topic_list;
                    bequestionTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    bequestionTotalBean.selfDefineBean.paperCacheEnum = PaperCacheEnum.liankao;
                    bequestionTotalBean.selfDefineBean.timerExamTypeEnum = ExamTimerUtils.TimerExamTypeEnum.liankao;
                    // 本地保存
                    bequestionTotalBean.selfDefineBean.paperKey = UserBean.getInstance().user_id + "_" + PaperCacheEnum.liankao.type + "_" + item.province_id + "_" + item.course_id + "_" + item.exam_id + "_" + item.paper_id + "_" + item.examcode;
                    // Parameters carried with the paper; paperSubmit reads student_name and
                    // examcode back from this map.
                    bequestionTotalBean.selfDefineBean.selfWordMap = new HashMap<>();
                    bequestionTotalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                    bequestionTotalBean.selfDefineBean.selfWordMap.put("province_id", item.province_id);
                    bequestionTotalBean.selfDefineBean.selfWordMap.put("course_id", item.course_id);
                    bequestionTotalBean.selfDefineBean.selfWordMap.put("client_type", "app");
                    bequestionTotalBean.selfDefineBean.selfWordMap.put("exam_id", item.exam_id);
                    bequestionTotalBean.selfDefineBean.selfWordMap.put("paper_id", item.paper_id);
                    bequestionTotalBean.selfDefineBean.selfWordMap.put("examcode", item.examcode);
                    bequestionTotalBean.selfDefineBean.selfWordMap.put("student_name", mStudentName);

                    bequestionTotalBean.selfDefineBean.sourse = "联考-考试";
                    // 自定义报告相关参数
                    bequestionTotalBean.selfDefineBean.selfHasReportContinue = false;
                    bequestionTotalBean.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;

                    // A null getReportUrl makes paperSubmit take the toast-and-submit-screen
                    // branch instead of opening the report activity.
                    bequestionTotalBean.selfDefineBean.submitUrl = "/exam/lk/submitExam";
                    bequestionTotalBean.selfDefineBean.getReportUrl = null;
                    bequestionTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.school_merger;
                    bequestionTotalBean.selfDefineBean.uploadFileUrl = "/exam/upload";

                    bequestionTotalBean.selfDefineBean.selfIsShowAutoTip = false;
                    bequestionTotalBean.selfDefineBean.selfHasAnswer = false;
                    bequestionTotalBean.selfDefineBean.selfHasSheet = true;
                    bequestionTotalBean.selfDefineBean.selfHasSubmit = true;
                    bequestionTotalBean.selfDefineBean.selfHasFeedBack = false;
                    bequestionTotalBean.selfDefineBean.selfIsSchoolMerger = true;
                    bequestionTotalBean.selfDefineBean.selfSheetShowTopic = true;
                    bequestionTotalBean.selfDefineBean.minute10Tip = true;
                    // 考试模式
                    bequestionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.cs_model_exam;

                    // Passes the bean through the paper cache helper under paperKey and continues
                    // with the bean it returns.
                    bequestionTotalBean = PaperTopicCacheUtils.handlePaperTopicAnswer(LiankaoPurchaseListActivity.this, bequestionTotalBean.selfDefineBean.paperKey, bequestionTotalBean);

                    // The submit path (code -16) hides this loading first because paperSubmit
                    // shows its own "交卷中" loading.
                    if (isSubmit) {
                        dismissLoading(null);
                        paperSubmit(bequestionTotalBean);
                    } else {
                        getExamTime(item, bequestionTotalBean);
                    }

                } else {
                    dismissLoading("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * 获取考试时间
     */
    private void getExamTime(LiankaoGoodsTotalBean.GoodsBean goods, BQQuestionTotalBean questionTotalBean) {
        LiankaoExamRequest.getExamTime(goods.exam_id, goods.examcode, new OnHttpServiceListener<ExamTimeBean>() {
            @Override
            public void result(ExamTimeBean beanT) {
                dismissLoading(null);
                if (beanT != null) {
                    // Zero or negative remaining time submits the paper at once. Otherwise the
                    // remaining time becomes the exam length before the exam opens. A null
                    // response only closes the loading.
                    if (beanT.timer <= 0) {
                        paperSubmit(questionTotalBean);
                    } else {
                        questionTotalBean.examlong_time = beanT.timer;
                        QuestionOptionUtil.skipToExam(LiankaoPurchaseListActivity.this, questionTotalBean);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * 提交
     */
    private void paperSubmit(final BQQuestionTotalBean topicTotalBean) {
        setDataType(0);
        showLoading("交卷中...");
        ExamRequest.submitTopics(topicTotalBean, TopicSubmitTypeEnum.submitTopics, null, new OnHttpServiceListener() {
            @Override
            public void result(final Object beanT) {
                // The cached paper is deleted only after a successful submit; on error it stays
                // for the next attempt.
                PaperTopicCacheUtils.deletePaperTopicSaveTotalBean(LiankaoPurchaseListActivity.this, topicTotalBean.selfDefineBean.paperKey);
                dismissLoading(null);
                // With no report URL, the success toast is shown and the submit screen opens after
                // a 3000 ms delay; otherwise the report activity opens at once.
                if (TextUtils.isEmpty(topicTotalBean.selfDefineBean.getReportUrl)) {
                    ToastUtil.snakeBarLongToast(LiankaoPurchaseListActivity.this, "交卷成功");

                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            // The time used is read from the response's "data" field, which is
                            // parsed again as JSON. For example, {"data":"{\"uselong\":\"35\"}"}
                            // yields "35". A missing value, an empty value or a parse failure
                            // leaves "0".
                            String uselong = "0";
                            try {
                                String data = new JSONObject(String.valueOf(beanT)).optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    uselong = new JSONObject(data).optString("uselong");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                if (TextUtils.isEmpty(uselong)) {
                                    uselong = "0";
                                }
                            }
                            // 跳转到交卷界面
                            LiankaoExamSubmitActivity.skipTpCurrent(LiankaoPurchaseListActivity.this, topicTotalBean.selfDefineBean.selfWordMap.get("student_name"), topicTotalBean.selfDefineBean.selfWordMap.get("examcode"), uselong);

                            // Reloads the card list after opening the submit screen.
                            refreshData();
                        }
                    }, 3 * 1000);
                } else {
                    ExamReportActivity.skipToCurrent(LiankaoPurchaseListActivity.this, topicTotalBean.selfDefineBean.selfWordMap, topicTotalBean.selfDefineBean.getReportUrl, true);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_UPDATE) {
            refreshData();
        }
    }

    /**
     * 跳转到当前页
     */
    public static void skipToCurrent(Context mContext, String student_name) {
        // Launches the list with the "student_name" extra read in onCreate.
        BQActivitySkipUtil.skip(mContext, new String[]{"student_name"}, new Serializable[]{student_name}, LiankaoPurchaseListActivity.class);
    }
}
