/*
 * Loads the task list for the day held in mDay, shows it through a DailyTaskAdapter, and lets the
 * user switch days with a calendar popup fed by a separate month request. Each task-list response
 * decides the day: getData overwrites mDay with the returned day and stores it under
 * "SP_DAILY_TASK_DAY". The adapter's callbacks (change teacher, course, paper) open other screens
 * for a result, and onActivityResult reloads the task list when they return. One shared
 * empty-state layout covers not opened, no data, no network and server error, and the label on its
 * button decides what a tap does.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DailyTaskAdapter;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;
import com.zaldatra.wskj.bean.PaperTopicBean;
import com.zaldatra.wskj.request.DailyTaskRequest;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dateview.DailyTaskDatePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 每日任务
 */

public class DailyTaskActivity extends BaseActivity implements DailyTaskAdapter.DailyTaskClickListener {

    /**
     * Request codes for onActivityResult. Course, paper and purchase screens all share code 2 so
     * that they trigger the same reload.
     */
    private static final int REQUREST_CHANGE_TEACHER = 1;//跳转换老师
    private static final int REQUEST_UPDATE_TASK_PROGRESS = 2;//刷新任务进度
    @BindView(R.id.tvTitle) TextView mTvTitle;
    @BindView(R.id.viewTitleLine) View mViewTitleLine;
    @BindView(R.id.tvDate) TextView mTvDate;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.rlDate) RelativeLayout mRlDate;

    @BindView(R.id.llContent) LinearLayout mLlContent;

    @BindView(R.id.rlEmpty) RelativeLayout mRlEmpty;
    @BindView(R.id.llEmpty) LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty) ImageView mImgEmpty;
    @BindView(R.id.tvEmpty) TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn) TextView mTvEmptyBtn;

    private CustomDialogUtil mCustomDialogUtil;
    private DailyTaskAdapter mAdapter;
    /**
     * The committed day. It is null on the first load, so the first request sends no day and the
     * server's reply fills it in.
     */
    private String mDay;
    /**
     * The day from the latest month response or popup move. It is passed back into the popup when
     * a new month arrives.
     */
    private String mSelectData;
    /**
     * Cleared by every getData call before the request, so it stays null if that load fails.
     */
    private List<DailyTaskTotalBean.MonthBean> mMonthList;
    private DailyTaskDatePopupWindow mDatePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();

        mTvTitle.setText("每日任务");
        mViewTitleLine.setVisibility(View.VISIBLE);

        // mDay is still null here, so the date label stays blank until the first response sets it.
        mTvDate.setText(mDay);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,12),DensityUtil.dp2px(this,12),true,true));
        mAdapter = new DailyTaskAdapter(this,null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(this);

        getData();
    }

    private void getData() {
        showLoading();
        mMonthList = null;
        DailyTaskRequest.getTaskList(mDay, null, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                DailyTaskTotalBean dailyTaskTotalBean = (DailyTaskTotalBean) object;
                if(dailyTaskTotalBean!=null){
                    mMonthList = dailyTaskTotalBean.monthdays;
                    mDay = dailyTaskTotalBean.day;
                    mTvDate.setText(mDay);
                    SPUtil.setShareStringData("SP_DAILY_TASK_DAY",mDay);
                    // When access is not opened, the server's jurisdiction_txt is shown and the
                    // adapter is not updated. The task-complete check below still runs in this
                    // case.
                    if(dailyTaskTotalBean.is_jurisdiction==0){//未开通
                        setEmptyDefault(1,dailyTaskTotalBean.jurisdiction_txt);
                    }else{
                        // Row types for the adapter: 0 adds the adv_title header and 1 adds the
                        // task section. For example, a non-empty adv_title with both lists empty
                        // gives [0] and state 2, which hides the RecyclerView.
                        List<Integer> typeList = new ArrayList<>();
                        if(!TextUtils.isEmpty(dailyTaskTotalBean.adv_title)) {
                            typeList.add(0);
                        }
                        // Either list having at least one item counts as data.
                        if((dailyTaskTotalBean.list!=null&&dailyTaskTotalBean.list.size()>0)||(dailyTaskTotalBean.other_list!=null&&dailyTaskTotalBean.other_list.size()>0)){
                            typeList.add(1);
                            setEmptyDefault(0);
                        }else{
                            setEmptyDefault(2);
                        }
                        mAdapter.setData(typeList, dailyTaskTotalBean);
                    }
                    if(dailyTaskTotalBean.is_task==1){//任务全部完成提示
                        taskFinishDailog();
                    }
                }else{
                    // A null response shows the no-data state instead of an error.
                    setEmptyDefault(2);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(4);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }
        });
    }

    /**
     * 每日任务完成提示弹框
     *
     */
    private void taskFinishDailog() {
        AddQQClassGroupDialog.dailyTaskFinishDialog(this);
    }

    @OnClick({R.id.imgBack,R.id.rlDate,R.id.tvEmptyBtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.rlDate:
                // The date bar toggles the popup. Opening it always fetches the month first, and
                // the popup appears only after that response brings non-empty monthdays.
                if(mDatePopupWindow!=null&&mDatePopupWindow.isShowing()){
                    mDatePopupWindow.dismiss();
                }else{
                    getMonthData(mDay,true);
                }
                break;
            case R.id.tvEmptyBtn:
                String emptyBtnName = mTvEmptyBtn.getText().toString();
                // "去购买" is the label set by state 1, so that tap opens the purchase screen with
                // type 1. Its result uses the progress code, so the list reloads on return.
                if("去购买".equals(emptyBtnName)){
                    skipForResult("type",1,FragmentBaseActivity.class,REQUEST_UPDATE_TASK_PROGRESS);
                }else if("返回".equals(emptyBtnName)){
                    finish();
                }else {
                    getData();
                }
                break;
        }
    }

    /**
     * 显示日期选择
     */
    private void showMonthDailog() {
        // The popup is built once from the current mDay and month list. Later openings reuse it
        // and push the current day and months in through lastMonth before it is shown again.
        if(mDatePopupWindow==null) {
            mDatePopupWindow = new DailyTaskDatePopupWindow(this, mDay, mMonthList, new DailyTaskDatePopupWindow.DateSelectListener() {
                @Override
                public void selectDate(String date) {
                    // Picking a day commits it: mDay changes and the task list reloads.
                    // monthChange below only previews the month in the label.
                    mTvDate.setText(date);
                    mSelectData = date;
                    mDay = date;
                    getData();
                }

                @Override
                public void monthChange(String date) {
                    mTvDate.setText(date);
                    mSelectData = date;
                }

                // Both month arrows fetch the target month. Because the popup is showing,
                // getMonthData routes the answer into it through lastMonth instead of opening it
                // again.
                @Override
                public void lastMonth(String data) {
                    getMonthData(data,false);
                }

                @Override
                public void nextMonth(String data) {
                    getMonthData(data,false);
                }
            });
            mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup resets the label to the committed mDay, dropping any month
                    // preview.
                    mTvDate.setText(mDay);
                }
            });
        }else{
            mDatePopupWindow.lastMonth(mDay, mMonthList);
        }
        mDatePopupWindow.showAsDropDown(mRlDate);
    }

    /**
     * 获取月数据
     * @param day 选中日期
     * @param dialogShow 是否显示dailog
     */
    private void getMonthData(String day, boolean dialogShow) {
        showLoading();
        DailyTaskRequest.getCalendarList(day, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                DailyTaskTotalBean.MonthTotalBean monthTotalBean = (DailyTaskTotalBean.MonthTotalBean) object;
                // A null or empty month answer only closes the loading dialog, so the popup
                // neither opens nor updates.
                if(monthTotalBean!=null&&monthTotalBean.monthdays!=null&&monthTotalBean.monthdays.size()>0){
                    mSelectData = monthTotalBean.day;
                    mMonthList = monthTotalBean.monthdays;
                    if(mDatePopupWindow!=null&&mDatePopupWindow.isShowing()){
                        mDatePopupWindow.lastMonth(mSelectData,mMonthList);
                    }else{
                        showMonthDailog();
                    }
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String message){
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(message)){
            toast(message);
        }
    }

    /**
     * 设置缺省页
     *
     * @param emptyType 0：有数据(隐藏缺省页) ，1:未开通，2:数据为空，3:网络错误，4:其他更新数据错误
     */
    private void setEmptyDefault(int emptyType) {
        // Passes a null message so that state 1 falls back to the built-in text.
        setEmptyDefault(emptyType,null);
    }

    /**
     * 设置缺省页
     *
     * @param emptyType 0：有数据(隐藏缺省页) ，1:未开通，2:数据为空，3:网络错误，4:其他更新数据错误
     * @param emptyMsg 缺省页提示
     */
    private void setEmptyDefault(int emptyType,String emptyMsg) {
        if (emptyType == 0) {
            // State 0 hides both empty containers. States 1, 3 and 4 instead hide the whole
            // mLlContent.
            mLlContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (emptyType == 1) { //未开通
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            // Used when the server sends no jurisdiction_txt.
            if(TextUtils.isEmpty(emptyMsg)){
                emptyMsg = "此服务属于\"双师带学班\" \"30天高效取证班\" 学员独享";
            }
            mTvEmpty.setText(emptyMsg);
            mTvEmptyBtn.setText("去购买");
        } else if (emptyType == 2) { //无数据
            // Unlike the other empty states, this keeps mLlContent visible and hides only the
            // RecyclerView.
            mLlContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无任务信息！");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (emptyType == 3) { //网络错误
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else { //其他更新数据错误
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * 换老师
     * @param list
     */
    @Override
    public void changeTeacher(List<DailyTaskTotalBean.SubjectBean> list) {
        String keys[] = new String[] {"data","day"};
        // The subject list is sent as a JSON array along with the current day.
        Serializable values[] = new Serializable[] {JsonUtils.getJSONArrayByList(list),mDay};
        skipForResult(keys,values, DailyTaskChangeTeacherActivity.class, REQUREST_CHANGE_TEACHER);
    }

    /**
     * 点击课程
     * @param bean
     */
    @Override
    public void clickCourse(DailyTaskTotalBean.CourseBean bean) {
        String keys[] = new String[] {"vsuitId","lessonId","isOver"};
        Serializable values[] = new Serializable[] {bean.vsuit_id,bean.lesson_id,bean.isover};
        skipForResult(keys,values,CourseVideoActivity.class,REQUEST_UPDATE_TASK_PROGRESS);
    }

    /**
     * 点击试卷
     * @param bean
     */
    @Override
    public void clickPaper(DailyTaskTotalBean.PaperBean bean) {
        getPaper(bean.paper_id, bean.paper_token,bean.isover);
    }

    /**
     * Fetches the paper's questions before leaving the screen. The exam opens only when the list
     * has at least one question; otherwise a "暂无试题" toast is shown.
     */
    private void getPaper(int paper_id, String paper_token, int isOver) {
        showLoading();
        ExamChapterRequest.getPaperTopic(paper_id, paper_token, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                PaperTopicBean paperTopicBean = (PaperTopicBean) object;
                if(paperTopicBean!=null&&paperTopicBean.list!=null&&paperTopicBean.list.size()>0){
                    String keys[] = new String[] {"paper","isOver"};
                    // The whole fetched PaperTopicBean is passed on, so the exam screen does not
                    // fetch it again.
                    Serializable values[] = new Serializable[] {paperTopicBean,isOver};
                    skipForResult(keys,values,ExaminationActivity.class,REQUEST_UPDATE_TASK_PROGRESS);
                }else{
                    toast("暂无试题");
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A teacher change reloads only on RESULT_OK. The progress code reloads whatever the
        // result code, so even backing out of a video refreshes the list.
        if(requestCode==REQUREST_CHANGE_TEACHER&&resultCode==RESULT_OK){//换老师返回
            getData();
        }else if(requestCode==REQUEST_UPDATE_TASK_PROGRESS){//老师返回或者完成任务返回
            getData();
        }
    }
}
