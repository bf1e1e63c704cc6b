/*
 * Shows a scoring form built from a homework task's evaluation standards. The same screen serves
 * four modes: creating the task, viewing it, self-evaluation and classmate evaluation. onCreate
 * reads the mode and ids from the intent and configures the adapter and the bottom button. getData
 * loads the task detail, fills the adapter and decides whether the button and the right icon
 * appear. The button either submits the entered scores or starts task creation, which may first
 * check or create the book homework. The static skip methods are the entry points, and each passes
 * a different set of intent keys.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.BookEvalScoreGroupAdapter;
import com.zaldatra.wskj.function.book_work.bean.HwStatusBean;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.enun.InputEnum;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自评互评 评分
 */

public class BookEvalScoreActivity extends CCRecyclerViewActivity{
    /**
     * Request code for the AssignWorkActivity launch; onActivityResult closes this screen when
     * that launch returns RESULT_OK.
     */
    private static final int REQUEST_CRAETE=3;
    /**
     * Read from the intent and checked again in onCreate, getData, the button click and the submit
     * purpose, so each mode takes its own path through all of them.
     */
    private EvalShowEnum mEvalShowEnum;
    private BookEvalScoreGroupAdapter mAdapter;
    /**
     * Set from the intent for create and view modes and fixed for self and classmate modes;
     * getData puts the task title on screen only when this is empty.
     */
    private String mTitle;

    /**
     * May be empty on entry; in create mode getData replaces it with the book id from the loaded
     * task info, which judgeClassCreate then sends to checkHwStatus.
     */
    private String mBookId;
    /** KEY_BOOK_ID 为空时为 true，创建前需先通过 checkHwStatus 接口判断作业状态*/
    private boolean mIsFromQRCode;
    /**
     * Starts as the intent value; judgeClassCreate overwrites it with the found or newly created
     * homework id before createTaskEval uses it.
     */
    private String mHwId;
    private String mTaskId;
    private String mChapterId;
    private String mChaptersubId;
    private String mHwsubId;
    /**
     * Only skipToCurrentClassmate passes this key; in self mode onCreate replaces it with the
     * logged-in user's id.
     */
    private String mStudentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        mEvalShowEnum = (EvalShowEnum) intent.getSerializableExtra("KEY_EVAL_SHOW_ENUM");
        mBookId=intent.getStringExtra("KEY_BOOK_ID");
        // TextUtils.isEmpty treats both null and "" as empty. The flag is set once here and is not
        // recomputed after getData fills mBookId.
        if (TextUtils.isEmpty(mBookId)){
            mIsFromQRCode=true;
        }
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mTaskId = intent.getStringExtra("KEY_TASK_ID");
        mChapterId = intent.getStringExtra("KEY_CHAPTER_ID");
        mChaptersubId = intent.getStringExtra("KEY_CHAPTERSUB_ID");
        mHwsubId = intent.getStringExtra("KEY_HW_SUB_ID");
        mStudentUserId = intent.getStringExtra("KEY_STUDENT_USER_ID");

        // These stay null for create and view modes, because those modes never set a score
        // display.
        BookEvalScoreGroupAdapter.ScoreStateEnum scoreState=null;
        BookEvalScoreGroupAdapter.ScoreShowEnum showScore=null;
        boolean isShowButtomView=true;
        String buttomViewName="提交";
        // Create mode labels the button with the create text, and view mode hides the button. Self
        // and classmate modes keep the submit label and make scores editable.
        if (mEvalShowEnum == EvalShowEnum.createEval) {
            mTitle = intent.getStringExtra("title");
            scoreState=BookEvalScoreGroupAdapter.ScoreStateEnum.gone;
            buttomViewName="创建";
        }else if (mEvalShowEnum == EvalShowEnum.showEval){//查看
            mTitle = intent.getStringExtra("title");
            scoreState=BookEvalScoreGroupAdapter.ScoreStateEnum.gone;
            isShowButtomView=false;
        }else if (mEvalShowEnum==EvalShowEnum.selfEval){
            scoreState= BookEvalScoreGroupAdapter.ScoreStateEnum.showAndEdit;
            mTitle="自评";
            showScore=BookEvalScoreGroupAdapter.ScoreShowEnum.self;
            mStudentUserId=UserBean.getInstance().user_id;
        }else {
            mTitle="互评";
            scoreState= BookEvalScoreGroupAdapter.ScoreStateEnum.showAndEdit;
            showScore=BookEvalScoreGroupAdapter.ScoreShowEnum.classmate;
        }

        setTitle(mTitle);
        setTitleLineVisible(View.VISIBLE);
        setContentBg(R.color.transparent, DensityUtil.dp2px(this,12));
        // Starts with no data; getData fills it through replaceAll.
        mAdapter=new BookEvalScoreGroupAdapter(this,null,scoreState,showScore);
        getRecyclerView().setAdapter(mAdapter);
        if (isShowButtomView){
            // Hidden at first; getData shows it in create mode, or in self and classmate modes
            // only when the server allows editing.
            setBottomView(View.GONE);
            TextView tvButtom= BookWorkButtomUtil.getButtomTextView(this);
            tvButtom.setText(buttomViewName);
            tvButtom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In create mode the homework status is checked first only when no book id
                    // arrived in the intent. Every other mode submits scores.
                    if (mEvalShowEnum == EvalShowEnum.createEval) {
                        if (mIsFromQRCode){
                            judgeClassCreate();
                        }else {
                            createTaskEval();
                        }
                    }else {
                        submitEval();
                    }
                }
            });
            addButtomView(tvButtom);
        }

        // The list is a single page, so load-more is turned off.
        setLoadMore(false);
        refresh();
    }

    /**
     * Opens the assignment editor in createWork mode with the current ids. It expects mHwId to be
     * set already, which judgeClassCreate ensures when it runs first.
     */
    private void createTaskEval(){
        String intentTitle="创建作业";
        AssignWorkActivity.skipToCurrentEval(this,this,null,REQUEST_CRAETE,intentTitle,null,mBookId,mHwId,mChaptersubId,mTaskId,null,null, EditWorkEnum.createWork);
    }

    /**
     * Asks the server whether homework exists for mBookId. If it does, its id is reused. If not, a
     * book homework is created first and its returned id is used, and either way creation
     * continues in createTaskEval.
     */
    private void judgeClassCreate(){
        setDataType(0);
        showLoading();

        BookEvalRequest.checkHwStatus(mBookId,new OnHttpServiceListener<HwStatusBean>() {
            @Override
            public void result(HwStatusBean bookWorkInfo) {
                dismissLoading(null);
                // A null response is handled the same way as "no homework", which leads to
                // creating one.
                if (bookWorkInfo != null && bookWorkInfo.has) {
                    mHwId=bookWorkInfo.hw_id;
                    createTaskEval();
                } else {
                    // The loading listener forwards to this activity's own loading indicator while
                    // the homework is being created.
                    BookWorkSkipUtil.createComBookWork(BookEvalScoreActivity.this,BookEvalScoreActivity.this,0,mBookId, new VELoadListener() {
                        @Override
                        public void showLoading() {
                            BookEvalScoreActivity.this.showLoading();
                        }

                        @Override
                        public void dismissLoading(String tip) {
                            BookEvalScoreActivity.this.dismissLoading(tip);
                        }
                    }, new BookWorkSkipUtil.OnCreateBookWorkResult() {
                        @Override
                        public void onSuccess(String hwId) {
                            mHwId=hwId;
                            createTaskEval();
                        }
                    });
                }
            }

            @Override
            public void error(String tip) {
                dismissLoading(tip);
            }

            @Override
            public void notNet(String tip) {
                dismissLoading(tip);
            }
        });
    }

    /**
     * The right icon is only made visible in self mode when classmate evaluation is editable.
     * Tapping it opens the QR code screen for the same homework, sub-homework and task.
     */
    @Override
    public void clickImgRight() {
        super.clickImgRight();
        BookEvalQRCodeActivity.skipToCurrent(this,mHwId,mHwsubId,mTaskId);
    }

    /**
     * Builds a map from each sub-standard id to its entered score and stops with a toast at the
     * first empty score. For example, two sub-standards scored "5" and "" send nothing. Standards
     * without sub-items add no scores.
     */
    private void submitEval(){
        List<TaskTotalBean.TaskStandardBean> tasks = mAdapter.getData();
        Map<String,String> standardsScore=new HashMap<>();
        String taskTitle=null;
        for (TaskTotalBean.TaskStandardBean task : tasks) {
            if (task.sub!=null){
                for (TaskTotalBean.TaskStandardsubBean standardsubBean : task.sub) {
                    if (TextUtils.isEmpty(standardsubBean.selfInputScore)){
                        toast("你还有未评价项，无法提交。");
                        return;
                    }
                    standardsScore.put(standardsubBean.taskstandardsub_id,standardsubBean.selfInputScore);
                }
            }
            // If more than one row uses self input, the last one's text becomes the task title; if
            // none does, null is sent.
            if (task.inputEnum== InputEnum.selfInput){
                taskTitle=task.editContent;
            }
        }
        setDataType(0);
        showLoading();
        // Self mode sends "self" and every other mode sends "help".
        String purpose=mEvalShowEnum==EvalShowEnum.selfEval?"self":"help";
        BookEvalRequest.submitEval(mHwId, mHwsubId, mTaskId, mStudentUserId,standardsScore,taskTitle, purpose,null, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                // The result is set before finish so that a caller that used skipToCurrentSelf
                // receives RESULT_OK. The finish screen opens first.
                setResult(RESULT_OK);
                BookEvaluateFinishActivity.skipToCurrent(BookEvalScoreActivity.this,mEvalShowEnum,mHwId,mHwsubId,mTaskId,mStudentUserId);
                finish();
            }

            @Override
            public void error(String tip) {
                dismissLoading(tip);
            }

            @Override
            public void notNet(String tip) {
                dismissLoading(tip);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();

        // Create mode loads the same view-style detail as view mode.
        boolean isShow=mEvalShowEnum == EvalShowEnum.showEval||mEvalShowEnum == EvalShowEnum.createEval;
        BookEvalRequest.getBookEvalDetail(mHwId, mHwsubId, mTaskId, mStudentUserId, isShow, new OnHttpServiceListener<TaskTotalBean>() {
            @Override
            public void result(TaskTotalBean taskTotalBean) {
                dismissLoading(null);
                // A null list becomes an empty list so that the self-input row can still be
                // appended below.
                List<TaskTotalBean.TaskStandardBean> tasks = taskTotalBean!=null?taskTotalBean.getTaskStandardBeanList(isShow):null;
                if (tasks==null){
                    tasks=new ArrayList<>();
                }
                if (taskTotalBean!=null){
                    String taskTitle=taskTotalBean.getTaskTitle(isShow);

                    if (TextUtils.isEmpty(mTitle)&&!TextUtils.isEmpty(taskTitle)){
                        setTitle(taskTitle);
                    }

                    if (mEvalShowEnum == EvalShowEnum.createEval){
                        if (taskTotalBean.task_info!=null){
                            mBookId=taskTotalBean.task_info.book_id;
                        }

                        // Create mode always shows the button once data arrives.
                        setBottomView(View.VISIBLE);
                    }else if (mEvalShowEnum==EvalShowEnum.selfEval){
                        boolean selfEvalCanEdit = taskTotalBean.getSelfEvalCanEdit();
                        // The self-input row's editability follows the server's self-evaluation
                        // flag.
                        TaskTotalBean.TaskStandardBean selfTaskStardardBean = taskTotalBean.getSelfTaskStardardBean(selfEvalCanEdit);
                        if (selfTaskStardardBean!=null){
                            tasks.add(selfTaskStardardBean);
                        }
                        setBottomView(selfEvalCanEdit?View.VISIBLE:View.GONE);

                        // When editing is not allowed, scores stay visible but read-only.
                        mAdapter.setScoreStateEnum(selfEvalCanEdit?BookEvalScoreGroupAdapter.ScoreStateEnum.showAndEdit: BookEvalScoreGroupAdapter.ScoreStateEnum.visible);
                        if (taskTotalBean.getHelpEvalCanEdit()) {
                            setImgRightVisible(View.VISIBLE, R.mipmap.icon_people_exchange);
                        }
                    }else if (mEvalShowEnum==EvalShowEnum.classmateEval){
                        // The header with the student's number and name is added before the rows.
                        // The self-input row is always requested as read-only here.
                        boolean helpEvalCanEdit = taskTotalBean.getHelpEvalCanEdit();
                        addClassmateEvalTopView(taskTotalBean);
                        setBottomView(helpEvalCanEdit?View.VISIBLE:View.GONE);
                        mAdapter.setScoreStateEnum(helpEvalCanEdit?BookEvalScoreGroupAdapter.ScoreStateEnum.showAndEdit:BookEvalScoreGroupAdapter.ScoreStateEnum.visible);
                        TaskTotalBean.TaskStandardBean selfTaskStardardBean = taskTotalBean.getSelfTaskStardardBean(false);
                        if (selfTaskStardardBean!=null){
                            tasks.add(selfTaskStardardBean);
                        }
                    }

                    mAdapter.replaceAll(tasks);

                    // tasks is non-null by this point, so only its size decides between 0
                    // (content) and 1 (the same code used for a null response).
                    if (tasks!=null&&tasks.size()>0){
                        setEmptyDefault(0);
                    }else {
                        setEmptyDefault(1);
                    }
                }else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String tip) {
                dismissLoading(tip);
                // Errors use code 3 and lack of network uses code 2, each after the tip is passed
                // to dismissLoading.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String tip) {
                dismissLoading(tip);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Inflates the classmate header and fills the number and name only when studentInfo is
     * present. Otherwise the layout's own text stays.
     */
    private void addClassmateEvalTopView(TaskTotalBean taskTotalBean){
        View topRlp=LayoutInflater.from(this).inflate(R.layout.top_book_eval_score_classmate,null);
        TextView tvStudentNum=topRlp.findViewById(R.id.tvStudentNum);
        TextView tvStudentName=topRlp.findViewById(R.id.tvStudentName);
        if (taskTotalBean.studentInfo!=null){
            tvStudentNum.setText("学号："+taskTotalBean.studentInfo.studentcode);
            tvStudentName.setText("姓名："+taskTotalBean.studentInfo.name);
        }
        addTopView(topRlp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Creation finished in the editor, so this screen closes as well.
        if (requestCode==REQUEST_CRAETE&&resultCode==RESULT_OK){
            finish();
        }
    }

    /**
     * Used for create and view modes: it passes a title, book id and chapter ids but no student
     * id.
     */
    public static void skipToCurrent(Context context,EvalShowEnum evalShowEnum,String title,String bookId,String hwId, String hwSubId, String taskId,String chapterId,String chapterSubId){
        BQActivitySkipUtil.skip(context,
                new String[]{"KEY_EVAL_SHOW_ENUM","title","KEY_BOOK_ID","KEY_HW_ID","KEY_HW_SUB_ID","KEY_TASK_ID","KEY_CHAPTER_ID","KEY_CHAPTERSUB_ID"},
                new Serializable[]{evalShowEnum,title,bookId,hwId,hwSubId,taskId,chapterId,chapterSubId},
                BookEvalScoreActivity.class);
    }

    /**
     * Opens the screen only after the server call succeeds. Error and no-network cases show the
     * tip as a long toast and do not navigate.
     */
    public static void skipToCurrentClassmate(Context context, EvalShowEnum detailEnum, String hw_id, String hwsub_id, String task_id, String student_user_id){
        //首先判断互评状态
        BookEvalRequest.checkClassmateEvalStatus(hw_id,hwsub_id,task_id,student_user_id,new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                BQActivitySkipUtil.skip(context,
                        new String[]{"KEY_EVAL_SHOW_ENUM","KEY_HW_ID","KEY_HW_SUB_ID","KEY_TASK_ID","KEY_STUDENT_USER_ID"},
                        new Serializable[]{detailEnum,hw_id,hwsub_id,task_id,student_user_id},
                        BookEvalScoreActivity.class);
            }

            @Override
            public void error(String tip) {
                ToastUtil.showLong(context,tip);
            }

            @Override
            public void notNet(String tip) {
                ToastUtil.showLong(context,tip);
            }
        });
    }

    /**
     * Launches from a fragment for a result with no title or book id; submitEval returns RESULT_OK
     * to that request code.
     */
    public static void skipToCurrentSelf(BaseFragment base,int requestCode,EvalShowEnum evalShowEnum,String hwId, String hwSubId, String taskId){
        base.skipForResult(new String[]{"KEY_EVAL_SHOW_ENUM","KEY_HW_ID","KEY_HW_SUB_ID","KEY_TASK_ID"},
                new Serializable[]{evalShowEnum,hwId,hwSubId,taskId},
                BookEvalScoreActivity.class,false,requestCode);
    }

    @Override
    protected boolean isSetBg() {
        // Returns false, so the base class background is not applied; onCreate sets a transparent
        // content background instead.
        return false;
    }

    public enum EvalShowEnum{
        createEval,//创建
        selfEval,//自评
        classmateEval,//同学互评
        showEval//查看
    }
}
