/*
 * Fetches a set of exam questions and opens the question screen from an Activity or a
 * BaseFragment. Each getTopicList picks a path from the SelfBean model, shows loading and sends
 * the caller's map. Its result callback rejects empty topic lists with a message, attaches the
 * SelfBean and navigates through QuestionOptionUtil. Both variants share clickAnble and the static
 * mLastTime, so two successful results less than 1.5 seconds apart open only one screen.
 */
package com.zaldatra.wskj.vocational_education.request;

import android.app.Activity;
import android.view.View;

import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.dialog.FirstTipDialog;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.util.Map;

public class VEQuestionRequest {

    /**
     * 防止1.5秒内重复跳转
     */
    public static boolean clickAnble() {
        long currentTime = System.currentTimeMillis();

        if ((currentTime - mLastTime) >= 1500) {
            mLastTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Convenience overload without an OnQuestionListener.
     */
    public static void getTopicList(Activity activity, Map<String, String> map, BQQuestionTotalBean.SelfBean selfDefineBean, boolean needResult, int requestCode, boolean isFinish, VELoadListener loadListener) {
        getTopicList(activity, map, selfDefineBean, needResult, requestCode, isFinish, loadListener, null);
    }

    /**
     * Time of the last accepted navigation in milliseconds, shared by both getTopicList variants
     * through clickAnble.
     */
    private static long mLastTime;

    /**
     * 获取试题
     */
    public static void getTopicList(Activity activity, Map<String, String> map, BQQuestionTotalBean.SelfBean selfDefineBean, boolean needResult, int requestCode, boolean isFinish, VELoadListener loadListener,OnQuestionListener onQuestionListener) {
        // loadListener is optional. Every branch below checks it, and each outcome ends in one
        // dismissLoading call when it is present.
        if (loadListener != null) {
            loadListener.showLoading();
        }

        // book_work_select_question uses /getChapterTopicTab1V1 and book_work_look uses
        // /getTaskDetail. Every other model uses /getNewTopicsTab1V1.
        String path = selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_select_question ? "/getChapterTopicTab1V1" :
                selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_look ? "/getTaskDetail" :
                        "/getNewTopicsTab1V1";
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                BQQuestionTotalBean bqQuestionBean = (BQQuestionTotalBean) obj;
                // A null body, a null list or an empty list ends loading with a message instead of
                // navigating. appset_id 345 gets the first of the two messages.
                if (bqQuestionBean == null || bqQuestionBean.topic_list == null || bqQuestionBean.topic_list.size() < 1) {
                    if (loadListener != null) {
                        if (selfDefineBean.appset_id == 345) {
                            loadListener.dismissLoading("此试题维护中");
                        } else {
                            loadListener.dismissLoading("试题即将上传，敬请期待");
                        }
                    }
                    return;
                }
                // The bean is attached before the throttle check, so it carries the caller's
                // settings into the navigation call.
                bqQuestionBean.selfDefineBean = selfDefineBean;

                // Throttled results end loading with null and neither navigate nor notify
                // onQuestionListener.
                if (!clickAnble()) {
                    if (loadListener != null) {
                        loadListener.dismissLoading(null);
                    }
                    return;
                }

                // Notified just before the screen opens, and only for results that pass both
                // checks.
                if (onQuestionListener != null) {
                    onQuestionListener.skipToQuestion();
                }

                //跳转到问题页面
                if (needResult) {
                    //加入了考试的返回
                    QuestionOptionUtil.skipToExamForResult(activity, bqQuestionBean, requestCode, isFinish);
                } else {
                    //不需要返回结果
                    QuestionOptionUtil.skipToExam(activity, bqQuestionBean, isFinish);
                }
                // This variant ends loading after navigation; the fragment variant ends it before.
                if (loadListener != null) {
                    loadListener.dismissLoading(null);
                }
            }

            @Override
            public void error(String errStr) {
                // Server errors and a missing network both end loading with the given text.
                if (loadListener != null) {
                    loadListener.dismissLoading(errStr);
                }
            }

            @Override
            public void notNet(String errStr) {
                if (loadListener != null) {
                    loadListener.dismissLoading(errStr);
                }
            }
        };

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", path, BQQuestionTotalBean.class, onHttpServiceListener);
    }

    public static void getTopicList(BaseFragment activity, Map<String, String> map, BQQuestionTotalBean.SelfBean selfDefineBean, boolean needResult, int requestCode, boolean isFinish, VELoadListener loadListener) {
        if (loadListener != null) {
            loadListener.showLoading();
        }

        // Unlike the Activity variant, book_work selects /getTaskTopic, and
        // book_work_select_question falls through to /getNewTopicsTab1V1.
        String path = selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work ? "/getTaskTopic" :
                selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_look ? "/getTaskDetail" :
                        "/getNewTopicsTab1V1";

        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                BQQuestionTotalBean bqQuestionBean = (BQQuestionTotalBean) obj;
                if (bqQuestionBean == null || bqQuestionBean.topic_list == null || bqQuestionBean.topic_list.size() < 1) {
                    if (loadListener != null) {
                        if (selfDefineBean.appset_id == 345) {
                            loadListener.dismissLoading("此试题维护中");
                        } else {
                            loadListener.dismissLoading("试题即将上传，敬请期待");
                        }
                    }
                    return;
                }

                if (!clickAnble()) {
                    if (loadListener != null) {
                        loadListener.dismissLoading(null);
                    }
                    return;
                }

                // Loading ends before navigation, so it is already dismissed while the tip dialog
                // below is shown.
                if (loadListener != null) {
                    loadListener.dismissLoading(null);
                }
                //设置定义实体属性
                bqQuestionBean.selfDefineBean = selfDefineBean;

                // For book_work the screen opens only when the tip dialog's click listener runs;
                // other models open at once.
                if (selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work) {
                    FirstTipDialog.workTipDialog(activity.getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // skipToExamForResult receives the fragment itself, while skipToExam
                            // receives its host Activity.
                            if (needResult) {
                                //加入了考试的返回
                                QuestionOptionUtil.skipToExamForResult(activity, bqQuestionBean, requestCode, isFinish);
                            } else {
                                //不需要返回结果
                                QuestionOptionUtil.skipToExam(activity.getActivity(), bqQuestionBean, isFinish);
                            }
                        }
                    });
                } else {
                    //跳转到问题页面
                    if (needResult) {
                        //加入了考试的返回
                        QuestionOptionUtil.skipToExamForResult(activity, bqQuestionBean, requestCode, isFinish);
                    } else {
                        //不需要返回结果
                        QuestionOptionUtil.skipToExam(activity.getActivity(), bqQuestionBean, isFinish);
                    }
                }
            }

            @Override
            public void error(String errStr) {
                if (loadListener != null) {
                    loadListener.dismissLoading(errStr);
                }
            }

            @Override
            public void notNet(String errStr) {
                if (loadListener != null) {
                    loadListener.dismissLoading(errStr);
                }
            }
        };

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", path, BQQuestionTotalBean.class, onHttpServiceListener);
    }

    /**
     * Optional hook for the Activity variant, called right before it navigates.
     */
    public interface OnQuestionListener {

        void skipToQuestion();
    }

}
