/*
 * Shows the question-bank list for one kind and course. Above the list are wrong-question and
 * favourites shortcuts, and two draggable buttons open notes and questions. onCreate reads class,
 * kind and course ids and names, the origin and the choose-course flag from the intent, builds the
 * views, writes those ids into TextualConfig and starts a refresh. getData's callback picks an
 * empty-state flag, and setEmptyDefault shows the top view and both drag buttons only when the
 * list has data. TextualConfig is shared state: in study mode it is rewritten from the intent
 * fields on create and on every pause, and the drag buttons and item clicks read it back.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BQMyErrorOrCollectQuestionActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.revisiontwo.request.LearningQuestionBankRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.textual.activity.MyCollectAtivity;
import com.zaldatra.wskj.textual.activity.MyNotesActivity;
import com.zaldatra.wskj.textual.activity.MyQuestionActivity;
import com.zaldatra.wskj.textual.adapter.MyExamBankAdapter;
import com.zaldatra.wskj.textual.bean.ExamBankBean;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 描述：学习题库详情
 */

public class LearningQuestionBankDetailActivity extends CCRecyclerViewActivity implements VELoadListener {
    private MyExamBankAdapter mAdapter;//题库列表adapter
    private DragView mDragNote;//拖动视图 笔记
    private DragView mDragAsk;//拖动视图 提问
    /**
     * Request codes for the course chooser; onActivityResult compares them to decide whether notes
     * or questions open after the chooser returns.
     */
    private static final int REQUEST_CODE_NOTE_CHOOSE_SUBJECT = 101;//笔记 选择课程 请求码
    private static final int REQUEST_CODE_ASK_CHOOSE_SUBJECT = 102;//提问 选择课程 请求码
    /**
     * Passed unchanged to the notes and questions screens; nothing here changes it from 1.
     */
    private int mDrogPos = 1;//传给笔记、问答页面的位置参数

    /**
     * Filled once from the intent in onCreate and null when an extra is absent. The kind and
     * course ids feed the detail request and the wrong-question shortcut, and all six feed
     * resetSubjectId.
     */
    private String mClassId, mClassName, mKindId, mKindName, mCourseId, mCourseName;
    /**
     * Only the study value makes resetSubjectId write to TextualConfig; the value is also
     * forwarded to the exam, notes and chooser screens.
     */
    private BaseExamTabActivity.FROM mFrom;
    private boolean mShowChooseCourse;//是否显示选择课程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);
        mClassId = intent.getStringExtra("question_bank_class_id");
        mClassName = intent.getStringExtra("question_bank_class");
        mKindId = intent.getStringExtra("question_bank_kind_id");
        mKindName = intent.getStringExtra("question_bank_kind");
        mCourseId = intent.getStringExtra("question_bank_course_id");
        mCourseName = intent.getStringExtra("question_bank_course");
        mFrom = (BaseExamTabActivity.FROM) intent.getSerializableExtra("question_bank_from");
        mShowChooseCourse = intent.getBooleanExtra("question_bank_show_choose_course", false);
        setLoadMore(false);
        initTopView();
        initDragView();
        // 12dp converted to pixels, used for both spacing arguments of the decoration.
        int space = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, false, true));
        mAdapter = new MyExamBankAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int viewType, int position) {
                ExamBankBean.ModelBean modelBean = mAdapter.getItem(position);
                // The exam opens with the class and kind ids currently held in TextualConfig
                // rather than this screen's own fields; outside study mode this screen never
                // writes those values.
                ExamUtils.skipExamByModelId(LearningQuestionBankDetailActivity.this, LearningQuestionBankDetailActivity.this,
                        modelBean.appset_id, modelBean.name, TextualConfig.getClassId(), TextualConfig.getKindId(),
                        null, null, null, mFrom, mShowChooseCourse,
                        LearningQuestionBankDetailActivity.this);
            }
        });

        // In study mode this writes the screen's ids into TextualConfig before the first load; the
        // drag buttons and item clicks read them from there.
        resetSubjectId();
        refresh();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * 初始化拖动视图
     */
    private void initDragView() {
        // One callback serves both buttons and branches on the view id. With no course id in
        // TextualConfig, each branch opens the course chooser with its own request code; otherwise
        // it opens notes or questions directly, and onActivityResult finishes the chooser path.
        DragView.OnClickCallback onClickCallback = new DragView.OnClickCallback() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dragNote://笔记
                        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
                            //选择课程
                            ChooseSubjectActivity.skipToCurrent(LearningQuestionBankDetailActivity.this, mFrom,
                                    REQUEST_CODE_NOTE_CHOOSE_SUBJECT);
                        } else {
                            MyNotesActivity.skipToCurrent(LearningQuestionBankDetailActivity.this, "我的笔记", mDrogPos, mFrom,
                                    mShowChooseCourse);
                        }
                        break;
                    case R.id.dragAsk://问答
                        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
                            //选择课程
                            ChooseSubjectActivity.skipToCurrent(LearningQuestionBankDetailActivity.this, mFrom,
                                    REQUEST_CODE_ASK_CHOOSE_SUBJECT);
                        } else {
                            MyQuestionActivity.skipToCurrent(LearningQuestionBankDetailActivity.this, "我的问答", mDrogPos,
                                    mShowChooseCourse);
                        }
                        break;
                }
            }
        };
        mDragAsk = findViewById(R.id.dragAsk);
        mDragAsk.setOnClickCallback(onClickCallback);
        mDragNote = findViewById(R.id.dragNote);
        mDragNote.setOnClickCallback(onClickCallback);

        //确定View的初始位置
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_study_question_note);
        // Both buttons are sized from the note icon plus 24dp. Example: a 1080x1920 screen at
        // density 3 with a 96px icon gives w = h = 96 + 72 = 168, a top margin of 1536 - 168 =
        // 1368 and a left margin of 1080 - 168 = 912. The ask button's right edge then meets the
        // screen edge, with its bottom at 80% of the screen height.
        int w = drawable.getIntrinsicWidth() + DensityUtil.dip2px(this, 24);
        int h = drawable.getIntrinsicHeight() + DensityUtil.dip2px(this, 24);
        int screenHeight = (int) (ScreenUtils.getHeight(this) * 0.8);
        int marginTop = screenHeight - h;
        int marginRight = ScreenUtils.getWidth(this) - w;
        RelativeLayout.LayoutParams askLp = (RelativeLayout.LayoutParams) mDragAsk.getLayoutParams();
        // marginRight is used as the left margin. The params change in onCreate, before the first
        // layout pass, so they take effect without a further layout request.
        askLp.setMargins(marginRight, marginTop, 0, 0);
        RelativeLayout.LayoutParams noteLp = (RelativeLayout.LayoutParams) mDragNote.getLayoutParams();
        // The note button sits 60dp below the ask button at the same left margin.
        noteLp.setMargins(marginRight, marginTop + DensityUtil.dip2px(this, 60), 0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause rewrites TextualConfig from this screen's intent fields. In study mode the
        // screen opened next therefore starts from this screen's class, kind and course.
        resetSubjectId();
    }

    /**
     * Acts only in study mode; otherwise TextualConfig keeps whatever it holds. Null fields are
     * written through as they are.
     */
    private void resetSubjectId() {
        if (mFrom == BaseExamTabActivity.FROM.study) {//学习阶段
            TextualConfig.setClassIDName(mClassId, mClassName);
            TextualConfig.setKindIDName(mKindId, mKindName);
            TextualConfig.setCourseIDName(mCourseId, mCourseName);
        }

    }

    /**
     * 设置顶部视图
     */
    private void initTopView() {
        // Inflated without a parent, so explicit layout params are set. It starts hidden, and
        // setEmptyDefault reveals it when data arrives.
        View topView = LayoutInflater.from(this).inflate(R.layout.top_learning_question_bank_detail, null);
        topView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addTopView(topView);
        setTopViewVisible(View.GONE);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ivWrong://错题
                        // Wrong questions are filtered by this screen's own kind and course ids,
                        // not the TextualConfig values.
                        BQMyErrorOrCollectQuestionActivity.skipToCurrent(LearningQuestionBankDetailActivity.this, null, null, -1, 0,
                                mKindId, mCourseId, 0, mShowChooseCourse);
                        break;
                    case R.id.ivCollect://收藏
                        MyCollectAtivity.skipToCurrent(LearningQuestionBankDetailActivity.this, mShowChooseCourse);
                        break;
                }
            }
        };

        topView.findViewById(R.id.ivWrong).setOnClickListener(listener);
        topView.findViewById(R.id.ivCollect).setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_question_bank_detail;
    }

    @Override
    public void getData() {
        showLoading();
        // Loads the list for this screen's kind and course ids. Each callback dismisses the
        // loader, with null on success and the message otherwise, then sets a flag: 0 for a
        // non-empty model list, 1 for a null or empty response, 3 on error and 2 with no network.
        LearningQuestionBankRequest.getLearningQuestionBankDetail(mKindId, mCourseId, new OnHttpServiceListener<ExamBankBean>() {
            @Override
            public void result(ExamBankBean examBankBean) {
                dismissLoading(null);
                if (examBankBean != null && examBankBean.models != null && examBankBean.models.size() >= 1) {
                    setEmptyDefault(0);
                    // The adapter is touched only on this branch, so an empty or failed reload
                    // leaves the earlier items in place.
                    mAdapter.replaceAll(examBankBean.models);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String err) {
                dismissLoading(err);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {

                dismissLoading(notNet);
                setEmptyDefault(2);
            }

        });
    }

    /**
     * 有数据时显示顶部视图和拖动视图，否则隐藏
     *
     * @param flag 0表示有数据
     */
    @Override
    public void setEmptyDefault(int flag) {
        super.setEmptyDefault(flag);
        // Any flag other than 0, including the 1, 2 and 3 used by getData, hides the top view and
        // both drag buttons.
        int visible = flag == 0 ? View.VISIBLE : View.GONE;

        setTopViewVisible(visible);
        mDragAsk.setVisibility(visible);
        mDragNote.setVisibility(visible);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser's result code is not checked. The next screen opens only when TextualConfig
        // holds a course id on return, and the request code picks notes or questions; if no course
        // was chosen, nothing opens.
        if (!TextUtils.isEmpty(TextualConfig.getCourseId())) {
            //选择课程回调 请求笔记和问答
            if (requestCode == REQUEST_CODE_NOTE_CHOOSE_SUBJECT) {
                MyNotesActivity.skipToCurrent(this, "我的笔记", mDrogPos, mFrom, mShowChooseCourse);
            } else if (requestCode == REQUEST_CODE_ASK_CHOOSE_SUBJECT) {
                MyQuestionActivity.skipToCurrent(this, "我的问答", mDrogPos, mShowChooseCourse);
            }
        }
    }

    /**
     * 跳转至此activity
     *
     * @param context
     * @param title
     */
    public static void skipToCurrent(Context context, String title, String classId, String className,
                                     String kindId, String kindName, String courseId,
                                     String courseName, BaseExamTabActivity.FROM from, boolean isShowChooseCourse) {
        // Keys and values pair by index, and each key matches an extra read in onCreate, so
        // renaming one needs the other changed too.
        BQActivitySkipUtil.skip(context, new String[]{"title", "question_bank_class_id", "question_bank_class",
                        "question_bank_kind_id", "question_bank_kind",
                        "question_bank_course_id", "question_bank_course",
                        "question_bank_from", "question_bank_show_choose_course"},
                new Serializable[]{title, classId, className, kindId, kindName, courseId, courseName, from,
                        isShowChooseCourse}, LearningQuestionBankDetailActivity.class);
    }
}
