/*
 * Starts book-work screens and flows: creating or editing classes and homework through the
 * activities' skipToCurrent helpers, and opening homework papers or a student's answer report. The
 * request-backed methods share one pattern: showLoading on the optional VELoadListener before the
 * call, then dismissLoading with null on success or with the error text on failure or no network.
 * createBookWork chains createComBookWork with a jump to the book-work index once an hw_id comes
 * back. lookStudentWorkDetail fetches a question bean, which skipPaperReport then configures and
 * opens.
 */
package com.zaldatra.wskj.function.book_work.util;

import android.app.Activity;
import android.content.Context;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.activity.BQExerciseReportActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.activity.AssignWorkActivity;
import com.zaldatra.wskj.function.book_work.activity.BookWorkIndexActivity;
import com.zaldatra.wskj.function.book_work.activity.WorkChapterActivity;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import org.json.JSONObject;

/**
 * 图书作业跳转util
 */

public class BookWorkSkipUtil {

    /**
     * Distinct request codes passed to the started activities, so that results returning from
     * create-work, create-class and edit-class can be told apart.
     */
    public static final int RECODE_CODE_CREATE_WORK = 60;
    public static final int RECODE_CODE_CREATE_CLASS = 61;
    public static final int RECODE_CODE_EDIT_CLASS = 63;


    public static void createWork(BaseActivity activity,BaseFragment fragment,String book_id,String book_name){
        WorkChapterActivity.skipToCurrent(null,activity,fragment, RECODE_CODE_CREATE_WORK,book_id,book_name);
    }

    /**
     * AssignWorkActivity.skipToCurrent takes positional arguments, so their order matters.
     * Creating a class passes only the title, school and city, with no class id or name.
     */
    public static void createClass(BaseActivity activity,BaseFragment fragment,String school_id,String city_id){
        AssignWorkActivity.skipToCurrent(null,activity,fragment,RECODE_CODE_CREATE_CLASS,"创建班级",null,school_id,city_id,null,null,null,null, EditWorkEnum.createClass,null);
    }

    /**
     * Editing differs from creating only by the class id, the class name, the title and the
     * editClass mode.
     */
    public static void editClass(BaseActivity activity,BaseFragment fragment,String school_id,String city_id,String classname,String class_id){
        AssignWorkActivity.skipToCurrent(null,activity,fragment,RECODE_CODE_EDIT_CLASS,"编辑班级",class_id,school_id,city_id,classname,null,null,null,EditWorkEnum.editClass,null);
    }

    /**
     * Builds a fresh SelfBean for read-only viewing of a homework paper: the book_work_look model
     * with feedback on and answers, sheet and submit off. It puts the work's ids and the current
     * user's id into selfWordMap, then hands the map, the bean and the listener to
     * VEQuestionRequest.getTopicList.
     */
    public static void skipPaperDataDeatil(Activity activity, BookWorkTotalBean.WorkBean currentWorkBean, VELoadListener listener){
        BQQuestionTotalBean.SelfBean selfDefineBean=new BQQuestionTotalBean.SelfBean();
        selfDefineBean.selfHasAnswer=false;
        selfDefineBean.selfHasSheet=false;
        selfDefineBean.selfHasSubmit=false;
        selfDefineBean.selfHasAsk=false;
        selfDefineBean.selfHasFeedBack=true;
        selfDefineBean.selfHasAdvert=false;
        selfDefineBean.selfHasCollect=false;
        selfDefineBean.selftHasNotes=false;
        selfDefineBean.sourse="作业详情";
        selfDefineBean.appset_id=-1;
        selfDefineBean.model= BQQuestionTotalBean.ExamModel.book_work_look;
        selfDefineBean.reportState= BQQuestionTotalBean.ReportState.precitice;
        selfDefineBean.selfHasReportContinue=false;
        selfDefineBean.selfWordMap.put("book_id",currentWorkBean.book_id);
        selfDefineBean.selfWordMap.put("hw_id",currentWorkBean.hw_id);
        selfDefineBean.selfWordMap.put("hwsub_id",currentWorkBean.hwsub_id);
        selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        selfDefineBean.from = BaseExamTabActivity.FROM.book_work;
        selfDefineBean.reportName = "答题情况";
        VEQuestionRequest.getTopicList(activity, selfDefineBean.selfWordMap, selfDefineBean, true, 3, false,listener);
    }

    /**
     * Fetches one student's answers for a homework sub-item. With a non-null bean, loading is
     * dismissed first and then the report opens. A null bean only dismisses loading, so nothing
     * navigates.
     */
    public static void lookStudentWorkDetail(Activity activity,String class_id,String book_id,String hw_id,String hwsub_id,String student_id,VELoadListener listener){
        if(listener!=null){
            listener.showLoading();
        }
        BookWorkRequest.getBookWorkTopicRes(student_id,book_id,hw_id,hwsub_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bean) {
                if(listener!=null){
                    listener.dismissLoading(null);
                }
                if(bean!=null){
                    skipPaperReport(activity,bean,class_id,book_id,hw_id,hwsub_id,student_id);
                }
            }

            @Override
            public void error(String error) {
                if(listener!=null){
                    listener.dismissLoading(error);
                }
            }

            @Override
            public void notNet(String netError) {
                if(listener!=null){
                    listener.dismissLoading(netError);
                }
            }
        });
    }

    /**
     * Mutates the passed bean: any existing selfDefineBean is replaced by a new one set up for a
     * book_work report with the answer sheet on. selfWordMap receives the class, book, homework,
     * sub-homework, student and current-user ids before QuestionOptionUtil.skipToReport opens
     * BQExerciseReportActivity.
     */
    public static void skipPaperReport(Activity activity,BQQuestionTotalBean bean,String class_id,String book_id,String hw_id,String hwsub_id,String student_id){
        bean.selfDefineBean=new BQQuestionTotalBean.SelfBean();
        bean.selfDefineBean.selfHasAnswer=false;
        bean.selfDefineBean.selfHasSheet=true;
        bean.selfDefineBean.selfHasSubmit=false;
        bean.selfDefineBean.selfHasAsk=false;
        bean.selfDefineBean.selfHasFeedBack=true;
        bean.selfDefineBean.selfHasAdvert=false;
        bean.selfDefineBean.selfHasCollect=false;
        bean.selfDefineBean.selftHasNotes=false;
        bean.selfDefineBean.sourse="图书作业";
        bean.selfDefineBean.appset_id=-1;
        bean.selfDefineBean.model= BQQuestionTotalBean.ExamModel.book_work;
        bean.selfDefineBean.reportState= BQQuestionTotalBean.ReportState.precitice;
        bean.selfDefineBean.selfHasReportContinue=false;
        bean.selfDefineBean.selfWordMap.put("class_id",class_id);
        bean.selfDefineBean.selfWordMap.put("book_id",book_id);
        bean.selfDefineBean.selfWordMap.put("hw_id",hw_id);
        bean.selfDefineBean.selfWordMap.put("hwsub_id",hwsub_id);
        bean.selfDefineBean.selfWordMap.put("student_id",student_id);
        bean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);

        // Report switches: showAnly and isReport turn on report display, while selfHasAnswer and
        // reportState repeat values already set above.
        bean.selfDefineBean.selfHasAnswer=false;
        bean.selfDefineBean.showAnly=true;
        bean.selfDefineBean.isReport=true;
        bean.selfDefineBean.reportState= BQQuestionTotalBean.ReportState.precitice;

        QuestionOptionUtil.skipToReport(activity, BQExerciseReportActivity.class,bean,false);
    }

    /**
     * Creates the task and, on success, opens the book-work index for the new hw_id with the same
     * requestCode. Failures reach only the loading listener.
     */
    public static void createBookWork(Context context,BaseActivity activity,int requestCode,String book_id, VELoadListener listener) {
        createComBookWork(context, activity, requestCode, book_id, listener, new OnCreateBookWorkResult() {
            @Override
            public void onSuccess(String hw_id) {
                BookWorkIndexActivity.skipToCurrent(context,activity,null,requestCode,book_id,hw_id);
            }
        });
    }


    /**
     * The success payload must be a JSON string. A non-String object or malformed JSON is caught
     * and printed, and onCreateBookWorkResult is then not called, although loading was already
     * dismissed.
     */
    public static void createComBookWork(Context context,BaseActivity activity,int requestCode,String book_id, VELoadListener listener,OnCreateBookWorkResult onCreateBookWorkResult) {
        if(listener!=null){
            listener.showLoading();
        }
        BookWorkRequest.createTaskBook(book_id, new OnHttpServiceListener() {

            @Override
            public void result(Object object) {
                if(listener!=null){
                    listener.dismissLoading(null);
                }
                if (object != null) {
                    try {
                        String jsonStr = (String) object;
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // optString does not throw when hw_id is absent, so the callback still
                        // fires with whatever it returns.
                        String hw_id= jsonObject.optString("hw_id");
                        if(onCreateBookWorkResult!=null){
                            onCreateBookWorkResult.onSuccess(hw_id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void error(String error) {
                if(listener!=null){
                    listener.dismissLoading(error);
                }
            }

            @Override
            public void notNet(String netError) {
                if(listener!=null){
                    listener.dismissLoading(netError);
                }
            }
        });
    }

    /**
     * Callback that receives the hw_id parsed from a successful createTaskBook response.
     */
    public interface OnCreateBookWorkResult {
        void onSuccess(String hw_id);
    }

    /**
     * Opens the book-work index with only a Context, passing no request code or ids.
     */
    public static void skipToBookWorkIndex(Context context) {
        BookWorkIndexActivity.skipToCurrent(context);
    }
}
