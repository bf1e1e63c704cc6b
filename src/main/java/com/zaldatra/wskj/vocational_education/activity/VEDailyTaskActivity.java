/*
 * Shows the daily task list for one day, with a month calendar popup for picking another day, a
 * scrolling banner text and an empty-state panel. getData loads the tasks for mDay; the response's
 * day then becomes mDay, is saved to shared preferences, and is shown in the date bar. Tapping the
 * date bar calls getMonthData, whose result either opens the popup or refreshes it when it is
 * already showing. Choosing a day sets mDay and calls getData again. Adapter callbacks open the
 * change-teacher screen, course playback, or a paper's question list. A return from the first two
 * reloads the tasks. showLoading and dismissLoading also serve as the VELoadListener used by the
 * paper request.
 */
package com.zaldatra.wskj.vocational_education.activity;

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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.DailyTaskChangeTeacherActivity;
import com.zaldatra.wskj.adapter.DailyTaskAdapter;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.request.DailyTaskRequest;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dateview.DailyTaskDatePopupWindow;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.adapter.VEDailyTaskAdapter;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to the adapter as click listener and to VEQuestionRequest as load listener, so
 * those classes call back into the methods below.
 */
public class VEDailyTaskActivity extends BaseActivity implements DailyTaskAdapter.DailyTaskClickListener, VELoadListener {

    /**
     * Request codes matched in onActivityResult to decide whether a returning screen triggers a
     * reload.
     */
    private static final int REQUREST_CHANGE_TEACHER = 1;
    private static final int REQUEST_UPDATE_TASK_PROGRESS = 2;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvSignLabel)
    TextView mTvSignLabel;
    @BindView(R.id.tvSign)
    TextView mTvSign;
    @BindView(R.id.llSign)
    LinearLayout mLLSign;
    @BindView(R.id.rlTime)
    RelativeLayout mRlTime;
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
    @BindView(R.id.tvDate)
    TextView mTvDate;

    /**
     * The current task day. It is null until the first response arrives, so the first getData
     * sends a null day and takes the day the server returns.
     */
    private String mDay;
    private VEDailyTaskAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    private DailyTaskDatePopupWindow mDatePopupWindow;
    /**
     * The day last chosen or previewed in the popup, passed back when an open popup is refreshed.
     */
    private String mSelectData;
    /**
     * The month's day entries, taken from the task response or from the month request, and handed
     * to the popup.
     */
    private List<DailyTaskTotalBean.MonthBean> mMonthList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedaily_task);
        ButterKnife.bind(this);

        // Created before getData, since showLoading and dismissLoading use it unconditionally.
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("每日任务");
        mViewTitleLine.setVisibility(View.VISIBLE);
        TextViewUtil.setTextFontStyle(this, mTvSignLabel, "fonts/shoushuti.ttf");
        TextViewUtil.setTextFontStyle(this, mTvSign, "fonts/shoushuti.ttf");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built with no data; getData supplies it through setData.
        mAdapter = new VEDailyTaskAdapter(this, null, this);
        mRecyclerView.setAdapter(mAdapter);

        getData();
    }

    @OnClick({R.id.imgBack, R.id.rlTime, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
            case R.id.rlTime: {
                //点击时间
                if (null != mDatePopupWindow && mDatePopupWindow.isShowing()) {
                    mDatePopupWindow.dismiss();
                } else {
                    getMonthData(mDay);
                }
                break;
            }
            case R.id.tvEmptyBtn: {
                // The action depends on the label setEmptyDefault last wrote. A type 1 panel shows
                // the purchase label, and any label other than the two literals reloads.
                String label = mTvEmptyBtn.getText().toString();
                if ("去购买".equals(label)) {
                    Intent intent = new Intent();
                    intent.putExtra("TO_SHOP_LABEL", "87");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("返回".equals(label)) {
                    finish();
                } else {
                    getData();
                }
                break;
            }
        }
    }

    private void getMonthData(String day) {
        showLoading();
        // Adds the user and the requested day to the common config parameters.
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("day", day);
        HttpServiceUtil.getDataReturnObject(
                map,
                "https://app.example",
                "/getNewAppCalendarList",
                DailyTaskTotalBean.MonthTotalBean.class,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object obj) {
                        dismissLoading(null);

                        DailyTaskTotalBean.MonthTotalBean data = (DailyTaskTotalBean.MonthTotalBean) obj;
                        // A null response or an empty monthdays leaves the popup state unchanged
                        // and shows nothing.
                        if (null != data && null != data.monthdays && data.monthdays.size() > 0) {
                            mSelectData = data.day;
                            mMonthList = data.monthdays;
                            // While the popup is open (after a previous or next month tap), its
                            // content is replaced in place instead of opening a second window.
                            if (null != mDatePopupWindow && mDatePopupWindow.isShowing()) {
                                mDatePopupWindow.lastMonth(mSelectData, mMonthList);
                            } else {
                                showMonthDailog();
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void notNet(String hint) {
                        dismissLoading(hint);
                    }
                }
        );
    }

    private void showMonthDailog() {
        // The popup is created once and reused. Later openings call lastMonth to reset it to mDay
        // and the current month list.
        if (null == mDatePopupWindow) {
            mDatePopupWindow = new DailyTaskDatePopupWindow(this, mDay, mMonthList, new DailyTaskDatePopupWindow.DateSelectListener() {
                @Override
                public void selectDate(String datetime) {
                    // Only a confirmed date changes mDay and reloads the tasks.
                    mTvDate.setText(datetime);
                    mSelectData = datetime;
                    mDay = datetime;
                    getData();
                }

                @Override
                public void monthChange(String datetime) {
                    // Browsing months only updates the label and mSelectData; mDay stays as it
                    // was.
                    mTvDate.setText(datetime);
                    mSelectData = datetime;
                }

                @Override
                public void lastMonth(String datetime) {
                    // Both month directions fetch the calendar for the day the popup passes, and
                    // the result lands in the open-popup branch of getMonthData.
                    getMonthData(datetime);
                }

                @Override
                public void nextMonth(String datetime) {
                    getMonthData(datetime);
                }
            });
            mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup restores the label to mDay, undoing any month preview
                    // shown by monthChange.
                    mTvDate.setText(mDay);
                }
            });
        } else {
            mDatePopupWindow.lastMonth(mDay, mMonthList);
        }
        mDatePopupWindow.showAsDropDown(mRlTime);
    }

    private void getData() {
        showLoading();
        // Cleared before the request, so a failed or null response leaves no stale month list.
        mMonthList = null;
        DailyTaskRequest.getTaskList(mDay, "/getNewAppTaskList", new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);

                DailyTaskTotalBean data = (DailyTaskTotalBean) obj;
                if (null != data) {
                    mMonthList = data.monthdays;
                    // The server's day replaces mDay, which also fills in the day when the request
                    // was sent with null.
                    mDay = data.day;
                    mTvDate.setText(mDay);
                    SPUtil.setShareStringData("SP_DAILY_TASK_DAY", mDay);
                    // Section types in display order: 0 when list has items, 1 when other_list has
                    // items. Both present gives [0, 1]; only other_list gives [1].
                    List<Integer> typeList = new ArrayList<>();

                    if (!TextUtils.isEmpty(data.adv_title)) {
                        mLLSign.setVisibility(View.VISIBLE);
                        mTvSign.setText(data.adv_title);
                        // Selecting the TextView is the usual way to let a marquee-style text
                        // scroll.
                        mTvSign.setSelected(true);
                    } else {
                        mLLSign.setVisibility(View.GONE);
                    }
                    if (null != data.list && data.list.size() > 0) {
                        typeList.add(0);
                    }
                    if (null != data.other_list && data.other_list.size() > 0) {
                        typeList.add(1);
                    }

                    // A missing permission shows the purchase panel even when tasks exist. The
                    // adapter still receives the data below in every branch.
                    if (data.is_jurisdiction == 0) {
                        setEmptyDefault(1, data.jurisdiction_txt);
                    } else if (typeList.size() > 0) {
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(2);
                    }
                    mAdapter.setData(typeList, data);
                    // A response with is_task 1 pops the task-finished dialog after the list is
                    // set.
                    if (data.is_task == 1) {
                        taskFinishDailog();
                    }
                } else {
                    // A null response hides the banner too, since no adv_title is available.
                    mLLSign.setVisibility(View.GONE);
                    setEmptyDefault(2);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(4);
            }

            @Override
            public void notNet(String hint) {
                dismissLoading(hint);
                setEmptyDefault(3);
            }
        });
    }

    private void taskFinishDailog() {
        AddQQClassGroupDialog.dailyTaskFinishDialog(this);
    }

    /**
     * Unlike the practice screen there is no refresh header, so every load uses the blocking
     * dialog.
     */
    @Override
    public void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoading(String hint) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(hint)) {
            toast(hint);
        }
    }

    private void setEmptyDefault(int type) {
        setEmptyDefault(type, null);
    }

    /**
     * Types 0 to 2 keep the date bar visible, so another day can still be picked. Type 3 (no
     * network) and the fallback error type hide the date bar and the banner. Type 0 leaves the
     * banner visibility as getData set it.
     */
    private void setEmptyDefault(int type, String message) {
        if (type == 0) {
            mRlTime.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRlTime.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            String mess = TextUtils.isEmpty(message) ? "您尚不享受此服务" : message;
            mTvEmpty.setText(mess);
            mTvEmptyBtn.setText("去购买");
        } else if (type == 2) {
            mRlTime.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无任务信息！");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 3) {
            mRlTime.setVisibility(View.GONE);
            mLLSign.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRlTime.setVisibility(View.GONE);
            mLLSign.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    public void changeTeacher(List<DailyTaskTotalBean.SubjectBean> subjects) {
        // Subjects travel as a JSON array together with the current day and the endpoint path.
        // Only a RESULT_OK return reloads the tasks.
        skipForResult(
                new String[]{"data", "day", "url"},
                new Serializable[]{JsonUtils.getJSONArrayByList(subjects), mDay, "/getNewAppointTaskList"},
                DailyTaskChangeTeacherActivity.class, REQUREST_CHANGE_TEACHER);
    }

    @Override
    public void clickCourse(DailyTaskTotalBean.CourseBean course) {
        // The ids are converted to strings. The return reloads the tasks whatever the result code,
        // so progress made during playback appears.
        skipForResult(
                new String[]{"vsuit_id", "lesson_id", "isOver"},
                new Serializable[]{course.vsuit_id + "", course.lesson_id + "", course.isover},
                VECoursePlayActivity.class,
                REQUEST_UPDATE_TASK_PROGRESS
        );
    }

    @Override
    public void clickPaper(DailyTaskTotalBean.PaperBean paper) {
        //获取试卷试题列表
        BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
        // The paper's identifiers and the current user go into the request map first. putAll then
        // adds the config parameters, which overwrite any of these keys that the config map also
        // holds.
        selfBean.selfWordMap.put("paper_id", paper.paper_id + "");
        selfBean.selfWordMap.put("paper_token", paper.paper_token);
        selfBean.selfWordMap.put("appset_id", "24");
        selfBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        selfBean.selfWordMap.putAll(VocationalEducationConfig.getMap());

        selfBean.appset_id = 24;
        selfBean.sourse = "每日任务";
        selfBean.selfHasSheet = true;
        selfBean.selfHasSubmit = true;
        selfBean.selfHasFeedBack = true;
        selfBean.model = BQQuestionTotalBean.ExamModel.daily_task;
        selfBean.reportState = BQQuestionTotalBean.ReportState.exam;

        // The topic request reports its loading state through this activity's showLoading and
        // dismissLoading.
        VEQuestionRequest.getTopicList(this, selfBean.selfWordMap, selfBean, true, 2, false, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUREST_CHANGE_TEACHER && resultCode == RESULT_OK) {
            // Both request codes lead to getData, but only the change-teacher path also requires
            // RESULT_OK.
            getData();
        } else if (requestCode == REQUEST_UPDATE_TASK_PROGRESS) {
            getData();
        }
    }
}
