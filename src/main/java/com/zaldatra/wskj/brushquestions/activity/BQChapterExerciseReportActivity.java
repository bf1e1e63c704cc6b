/*
 * Shows a paged chapter-exercise report for one question-bank module, for a subject made of class,
 * kind and course. onCreate reads the extras, resolves the subject through initSubjectData, and
 * then getData sends the user, subject, model id and page to the report endpoint. The callback
 * switches between the list and one of three empty states, and replaces or appends rows depending
 * on the page. mDataType records what started a request (first load or retry, pull-to-refresh,
 * load-more), so showLoading and dismissLoading drive either the dialog or the refresh-layout
 * indicator. Choosing another course returns through onActivityResult and reloads from page 1, and
 * the exit paths hand the current subject back to the caller.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQChapterExerciseReportAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQReportTipAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQChapterReportTotalBean;
import com.zaldatra.wskj.brushquestions.impl.BQFeedbackErrorListener;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习-章节练习报告
 *
 */

public class BQChapterExerciseReportActivity extends BaseActivity implements OnRefreshLoadMoreListener, BQFeedbackErrorListener, BQQuestionReportRequest.BQTopicErrorListener{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgLabel)
    ImageView mImgLabel;
    @BindView(R.id.recyclerViewTip)
    RecyclerView mRecyclerViewTip;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.tvRight)
    TextView mTvRight;

    /**
     * Taken from the "from" extra and may be null. Null hides the course chooser. study makes
     * initSubjectData read TextualConfig instead of the intent.
     */
    private BaseExamTabActivity.FROM mFrom;

    private CustomDialogUtil mCustomDialogUtil;
    private BQChapterExerciseReportAdapter mAdapter;
    /**
     * Defaults to 0 when the extra is absent. It picks the label image and is sent as model_id.
     */
    private int mModelId;
    //0-请求数据（页面loading） 1-下拉刷新 2-上拉加载
    private int mDataType, mPage = 1;
    /**
     * Set only by initSubjectData. They are sent on every report request and returned to the
     * caller by backLast.
     */
    private String mClassId,mKindId,mCourseId,mCourseName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqchapter_exercise_report);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        //获得题库的模块id
        mModelId = intent.getIntExtra("SP_MODEL_KEY", 0);
        mFrom = (BaseExamTabActivity.FROM) intent.getSerializableExtra("from");
        // Must follow the read of mFrom, since initSubjectData branches on it. It also writes
        // mTvRight, so it must follow ButterKnife.bind.
        initSubjectData(intent);
        // Only model 402 gets the video label; any other id, including the default 0, gets the
        // chapter label.
        if(mModelId==402){
            mImgLabel.setImageResource(R.mipmap.icon_bq_report_video_custom_label);
        }else{
            mImgLabel.setImageResource(R.mipmap.icon_bq_report_chapter_label);
        }
        mCustomDialogUtil = new CustomDialogUtil();
        tvTitle.setText(intent.getStringExtra("title"));
        // The chooser button shows only when a "from" value exists and
        // question_bank_show_choose_course is not false (it defaults to true); it gets a down
        // triangle at its end.
        if(mFrom==null){
            mTvRight.setVisibility(View.GONE);
        }else{
            mTvRight.setVisibility(intent.getBooleanExtra("question_bank_show_choose_course",true)? View.VISIBLE:View.GONE);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,drawable,null);
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,12),DensityUtil.dp2px(this,12),false));
        // The adapter starts with no rows. Passing this as the third argument routes row feedback
        // to feedbackError.
        mAdapter = new BQChapterExerciseReportAdapter(this,null,this);
        mRecyclerView.setAdapter(mAdapter);

        // Only the layout manager is set here; an adapter is attached later in the result
        // callback, and only when isauto is not 1.
        mRecyclerViewTip.setLayoutManager(new LinearLayoutManager(this));
        // The first request runs with the field defaults, mDataType 0 and mPage 1, so it shows the
        // dialog and replaces the list.
        getData();
    }

    @OnClick({R.id.imgBack,R.id.tvRight,R.id.tvEmptyBtn})
    public  void onClick(View view){
        if(view.getId()==R.id.imgBack){
            backLast();
        }else if(view.getId()==R.id.tvRight){
            ChooseSubjectActivity.skipToCurrent(this,mCourseId,mFrom,BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
        }else if(view.getId()==R.id.tvEmptyBtn){
            // The button's text decides its action, and that text comes from the string resources
            // set in setEmptyDefault. Any text other than "返回" triggers a full reload from page 1
            // with the dialog.
            if("返回".equals(mTvEmptyBtn.getText().toString())){
                backLast();
            }else{
                //重新请求
                mDataType = 0;
                mPage = 1;
                getData();
            }
        }
    }


    //手机自带的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not also run;
        // backLast sets the result before finishing.
        if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @describe 返回上一页
     */
    private void backLast(){

        Intent intent = new Intent();
        //班级id
        intent.putExtra("class_id",mClassId);
        //学科类型
        intent.putExtra("kind_id",mKindId);
        //科目id
        intent.putExtra("course_id",mCourseId);
        //科目
        intent.putExtra("course_name",mCourseName);
        // RESULT_OK is sent even when the subject never changed, so the caller always receives the
        // subject currently shown here.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice reloads. A cancelled chooser keeps the current subject, page and
        // rows.
        if(requestCode==BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT&&resultCode == RESULT_OK){
            initSubjectData(data);
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }
    private void initSubjectData(Intent intent){

        // With study, the intent is not read at all, including one returned by the chooser; all
        // four values come from TextualConfig.
        if(mFrom!=null&&mFrom== BaseExamTabActivity.FROM.study){
            mClassId = TextualConfig.getClassId();
            mKindId = TextualConfig.getKindId();
            mCourseId = TextualConfig.getCourseId();
            mCourseName = TextualConfig.getCourseName();
        }else{
            mClassId = intent.getStringExtra("class_id");
            mKindId = intent.getStringExtra("kind_id");
            mCourseId = intent.getStringExtra("course_id");
            mCourseName = intent.getStringExtra("course_name");
        }

        // The chooser button shows the course name, which may be null when the extra is missing.
        mTvRight.setText(mCourseName);
    }
    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        // Resetting to page 1 makes the result replace the list instead of appending to it.
        mPage = 1;
        getData();
    }

    //上拉加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is left as is, because it already names the next page after the last successful
        // load.
        mDataType = 2;
        getData();
    }

    /**
     * @describe 获取数据
     */
    private void getData(){
        // Only a mDataType 0 request shows the dialog; refresh and load-more rely on the refresh
        // layout's own indicators.
        showLoading();
        Map<String,String> mParams = new HashMap<>();
        mParams.put("user_id", UserBean.getInstance().user_id);
        //班级id
        mParams.put("class_id", mClassId);
        //学科类型
        mParams.put("kind_id", mKindId);
        //科目id
        mParams.put("course_id", mCourseId);
        // Numbers are sent as strings because the parameter map holds only strings.
        mParams.put("model_id",""+mModelId);
        mParams.put("page",""+mPage);
        HttpServiceUtil.getDataReturnObject(mParams, "https://app.example",
                "/getReport", BQChapterReportTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        dismissLoading(null);
                        BQChapterReportTotalBean bean = (BQChapterReportTotalBean) data;
                        // A missing bean, a null list or an empty list all count as no data.
                        if(bean!=null&&bean.list!=null&&bean.list.size()>0){
                            setEmptyDefault(0);
                            List list = new ArrayList<>();
                            list.addAll(bean.list);
                            // The tip list shows whenever isauto is anything other than 1, and it
                            // gets a fresh adapter on every such page.
                            if(bean.isauto!=1){
                                mRecyclerViewTip.setAdapter(new BQReportTipAdapter(BQChapterExerciseReportActivity.this,
                                        BrushQuestionsConfig.getChapterReportTip()));
                                mRecyclerViewTip.setVisibility(View.VISIBLE);
                            }else{
                                mRecyclerViewTip.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the rows and later pages append. mPage then
                            // advances, so after page 1 it is 2, and the next load-more requests
                            // page 2.
                            if(mPage==1){
                                mAdapter.replaceAll(list);
                            }else{
                                mAdapter.addAll(list);
                            }
                            mPage++;
                        }else{
                            // An empty first page shows the no-content state. An empty later page
                            // keeps the rows and leaves mPage unchanged, so the next load-more
                            // asks for the same page again.
                            if(mPage==1){
                                setEmptyDefault(1);
                            }else{
                                setEmptyDefault(0);
                            }
                        }
                    }
                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // An error on the first page shows the request-error state. A later page
                        // keeps the rows already shown.
                        setEmptyDefault(mPage==1?3:0);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        // A no-network result shows state 2 on any page, hiding rows that were
                        // already loaded.
                        setEmptyDefault(2);
                    }
                });
    }

    private void showLoading(){
        if(mDataType == 0){
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * Closes whichever indicator matches mDataType; any value other than 1 or 2 closes the dialog.
     * The success path passes null, so it shows no toast.
     */
    private void dismissLoading(String msg){
        if(mDataType ==1){
            mRefreshLayout.finishRefresh(true);
        }else if(mDataType ==2){
            mRefreshLayout.finishLoadMore(true);
        }else{
            mCustomDialogUtil.dismissDialog();
        }
        if(!TextUtils.isEmpty(msg)){
            toast(msg);
        }
    }
    /**
     * @describe 设置默认样式
     *
     * @param type  0-显示内容  1-暂无内容 2-联网失败 3-请求异常
     */
    private void setEmptyDefault(int type){
        // Any type above 2 falls through to the request-error state.
        if(type==0){
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if(type==1){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        }else if(type==2){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        }else{
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    public void feedbackError(int type) {
        // Sends the current subject, model and feedback type. Passing this as the listener makes
        // the request drive loading and dismiss below.
        BQQuestionReportRequest.getTopicErrorList(this,mClassId,mKindId,mCourseId,mModelId,type,this);
    }

    @Override
    public void loading() {
        // The dialog is shown directly, so mDataType of any request in flight is kept.
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismiss(String msg) {
        // Only the dialog is closed here; the refresh layout's indicators are untouched.
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(msg)){
            toast(msg);
        }
    }


    /**
     * 跳转到章节练习成绩
     */
    public static void skipToCurrent(Context mContext, String title, int modelId, String classId, String kindId, String courseId, String courseName, BaseExamTabActivity.FROM from){
        // Keys and values pair up by position, so both arrays must keep the same order. modelId is
        // boxed to an Integer, which matches the getIntExtra read in onCreate.
        BQActivitySkipUtil.skip(mContext,
                new String[]{"title", "SP_MODEL_KEY", "class_id", "kind_id", "course_id", "course_name","from"},
                new Serializable[]{title, modelId, classId, kindId, courseId, courseName,from},
                BQChapterExerciseReportActivity.class);
    }
}
