/*
 * Shows one exercise question for the date in mTvDate, fetched through DayExerciseRequest. The
 * user can step day by day with the arrows, pick a date from a popup calendar, or switch subject
 * from the title. mTvDate holds whatever is displayed, which can be a month while the popup is
 * being browsed, whereas mSelectData holds the last committed full date. Answer state lives in a
 * DayExerciseSaveBean attached to the question. saveAnswer stores it through DayExerciseSaveUtil
 * before every fetch and on pause, and getData restores it by topic_id. setEmptyDefault switches
 * between the question list and an empty panel according to the fetch outcome.
 */
package com.zaldatra.wskj.activity;

import android.graphics.drawable.Drawable;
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
import com.zaldatra.wskj.adapter.SingleQuestionAdapter;
import com.zaldatra.wskj.bean.DayExerciseQuestionBean;
import com.zaldatra.wskj.bean.DayExerciseSaveBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.QuestionDetailBean;
import com.zaldatra.wskj.request.DayExerciseRequest;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DayExerciseSaveUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TypeSelectPop;
import com.zaldatra.wskj.view.dateview.ExamDatePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DayExerciseActivity extends BaseActivity {

    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlDate)
    RelativeLayout mRlDate;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvDate)
    TextView mTvDate;
    @BindView(R.id.imgNext)
    ImageView mImgNext;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.tvButton)
    TextView mTvButton;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    /**
     * judgeCanNext compares by prefix in the given format. The day format is used when stepping
     * days, and the month format while the popup browses months.
     */
    private static final String DATA_FORMAT = "yyyy-MM-dd";
    private static final String DATA_FORMAT_MONTH = "yyyy-MM";

    private SingleQuestionAdapter mAdapter;

    private ExamDatePopupWindow mDatePopupWindow;

    private List<QuestionBankBean.CourseBean> mCourseList;

    private CustomDialogUtil mCustomDialogUtil;

    //选中的日期
    private String mSelectData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_exercise);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        //设置图片
        Drawable navImg = getResources().getDrawable(R.mipmap.icon_triangle_down);
        mTvTitle.setCompoundDrawablePadding(DensityUtil.dp2px(this, 10));
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, navImg, null);
        //初始化title
        mTvTitle.setText(SPUtil.getShareStringData("STUDY_TYPE_SELECT"));
        //初始化右侧时间选择
        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.mipmap.icon_right_date);
        mViewTitleLine.setVisibility(View.VISIBLE);
        //下一天初始化不可用
        mImgNext.setClickable(false);
        //初始化文字
        mSelectData = DataUtils.getCurrDate(DATA_FORMAT);
        // The screen starts on today, which is why the next arrow is made unclickable just above:
        // it must not move past the current day.
        mTvDate.setText(mSelectData);

        //recycleView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without items. getData replaces its content with a one-element list,
        // and the rest of the class reads only item 0.
        mAdapter = new SingleQuestionAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        //初始化数据
        getData();
    }

    @OnClick({R.id.imgBack, R.id.imgLast, R.id.tvTitle, R.id.imgNext, R.id.imgRight, R.id.tvButton, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgLast:
                //上一天
                if (mDatePopupWindow != null && mDatePopupWindow.isShowing()) {
                    // While the popup is open, both arrows step months inside the popup instead of
                    // days.
                    mDatePopupWindow.lastMonth();
                } else {
                    // The popup is closed here, and its dismiss listener restores mSelectData, so
                    // mTvDate holds a full yyyy-MM-dd date that lastData can parse.
                    String data = DataUtils.lastData(mTvDate.getText().toString(), DATA_FORMAT);
                    mTvDate.setText(data);
                    mSelectData = data;
                    // Stepping back from today makes the next arrow clickable again.
                    judgeCanNext(mTvDate.getText().toString(), DATA_FORMAT);
                    getData();
                }
                break;
            case R.id.imgNext:
                //下一天
                if (mDatePopupWindow != null && mDatePopupWindow.isShowing()) {
                    mDatePopupWindow.nextMonth();
                } else {
                    String data = DataUtils.nextData(mTvDate.getText().toString(), DATA_FORMAT);
                    mTvDate.setText(data);
                    mSelectData = data;
                    judgeCanNext(mTvDate.getText().toString(), DATA_FORMAT);
                    getData();
                }
                break;
            case R.id.imgRight:
                //选择日期
                if (mDatePopupWindow == null) {
                    // The popup is built once on first use and reused afterwards. selectDate
                    // commits the date and fetches, while monthChange only changes the shown text
                    // and the next arrow, leaving mSelectData alone.
                    mDatePopupWindow = new ExamDatePopupWindow(this, mTvDate.getText().toString(), new ExamDatePopupWindow.DateSelectListener() {
                        @Override
                        public void selectDate(String data) {
                            mTvDate.setText(data);
                            mSelectData = data;
                            getData();
                        }

                        @Override
                        public void monthChange(String data) {
                            mTvDate.setText(data);
                            judgeCanNext(data, DATA_FORMAT_MONTH);
                        }
                    });
                    mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // If the user only browsed months and then closed the popup, the label
                            // reverts to the committed date and the next arrow is re-checked by
                            // day.
                            if (!mTvDate.getText().toString().equals(mSelectData)) {
                                mTvDate.setText(mSelectData);
                            }
                            judgeCanNext(mSelectData, DATA_FORMAT);
                        }
                    });
                }
                // The same icon toggles the popup open and closed.
                if (mDatePopupWindow.isShowing()) {
                    mDatePopupWindow.dismiss();
                } else {
                    mDatePopupWindow.setCurrentData(mTvDate.getText().toString());
                    mDatePopupWindow.showAsDropDown(mRlDate);
                    // Checking with the month format while the popup opens means any day in the
                    // current month disables the next arrow, because the yyyy-MM-dd text starts
                    // with today's yyyy-MM.
                    judgeCanNext(mTvDate.getText().toString(), DATA_FORMAT_MONTH);
                }
                break;
            case R.id.tvTitle:
                //选择科目
                if (mCourseList == null) {
                    // The course list is parsed from SPUtil on the first tap only and then cached
                    // for later taps.
                    mCourseList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_TYPE_JSON"), QuestionBankBean.CourseBean.class);
                }
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mCourseList.size(); i++) {
                    list.add(mCourseList.get(i).course);
                }
                TypeSelectPop.showTyoeSelectPop(this, list, "STUDY_TYPE_SELECT", mRlTitle, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String title) {
                        // Only a non-empty title that differs from the current one triggers a
                        // change. The chosen course_id is stored under "STUDY_TYPE_SELECT_ID"
                        // before the refetch.
                        if (!TextUtils.isEmpty(title) && !title.equals(mTvTitle.getText().toString())) {
                            mTvTitle.setText(title);
                            SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mCourseList.get(position).course_id);
                            getData();
                        }
                    }
                });
                break;
            case R.id.tvButton:
                //查看答案
                boolean showAnly = !((QuestionDetailBean) mAdapter.getItem(0)).saveBean.showAnly;
                ((QuestionDetailBean) mAdapter.getItem(0)).saveBean.showAnly = showAnly;
                // The flag lives in item 0's save bean, so saveAnswer stores it with the answer
                // and getData restores the button label on revisit.
                mAdapter.showAnly(showAnly, 0);
                setMark(showAnly);
                break;
            case R.id.tvEmptyBtn:
                // When the empty panel shows the no-data label set by setEmptyDefault(1), the
                // button closes the screen. The no-network and server-error labels make it retry
                // instead.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    /**
     * 判断是否当前日期
     */
    private void judgeCanNext(String selectData, String format) {
        String currDate = DataUtils.getCurrDate(format);
        // For example, with DATA_FORMAT a date equal to today matches, and with DATA_FORMAT_MONTH
        // any text in the current month matches, so next is disabled.
        if (selectData.startsWith(currDate)) {
            mImgNext.setImageResource(R.mipmap.icon_no_next_date);
            mImgNext.setClickable(false);
        } else {
            mImgNext.setImageResource(R.mipmap.icon_next_date);
            mImgNext.setClickable(true);
        }
    }

    /**
     * 保存答案
     */
    private void saveAnswer() {
        // Nothing is saved when the adapter has no item. Otherwise, item 0's save bean is stored.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            DayExerciseSaveUtil.addDayExerciseBean(((QuestionDetailBean) mAdapter.getItem(0)).saveBean);
        }
    }

    /**
     * 获取做题数据
     */
    private void getData() {
        // saveAnswer runs before the request so the question still in the adapter is stored before
        // replaceAll swaps in the one for the new date.
        showLoading();
        saveAnswer();
        DayExerciseRequest.getDayExerciseQuestion(mTvDate.getText().toString(), new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                DayExerciseQuestionBean bean = (DayExerciseQuestionBean) data;
                // A null response, a missing detail or info, or type "8" all show the no-data
                // panel. The previous adapter item is only hidden, not removed.
                if (bean == null || bean.detail == null || bean.detail.info == null || "8".equals(bean.type)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    // A bean saved earlier for this topic_id brings back the earlier answers.
                    // Otherwise a fresh bean keyed by the same topic_id is created so it can be
                    // saved later.
                    DayExerciseSaveBean saveBean = DayExerciseSaveUtil.getDayExerciseSaveBean(bean.topic_id);
                    if (saveBean == null) {
                        saveBean = new DayExerciseSaveBean();
                        saveBean.topic_id = bean.topic_id;
                    }
                    // topic_id, the save bean and is_server are copied onto the detail, so the
                    // adapter item carries everything saveAnswer and the view need.
                    bean.detail.topic_id = bean.topic_id;
                    bean.detail.saveBean = saveBean;
                    bean.detail.is_server = bean.is_server;
                    // The button label follows the restored showAnly flag before the item is
                    // shown.
                    setMark(bean.detail.saveBean.showAnly);
                    List<QuestionDetailBean> list = new ArrayList<>();
                    list.add(bean.detail);
                    mAdapter.replaceAll(list);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // 3 selects the server-error panel here, and 2 the no-network panel below. Both
                // offer a retry through tvEmptyBtn.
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
     * 暂停保存
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps the current answers when the user leaves the screen or the app.
        saveAnswer();
    }

    /**
     * 按钮状态更改
     */
    private void setMark(boolean showAnly) {
        if (showAnly) {
            mTvButton.setText("隐藏答案");
        } else {
            mTvButton.setText("查看答案");
        }
    }

    /**
     * 显示dialog
     */
    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 关闭dialog
     */
    private void dismissLoading(String toast) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toast)) {
            toast(toast);
        }
    }

    /**
     * 状态---- 0:有数据 1：无数据 2：无网络 3：服务器返回错误
     */
    private void setEmptyDefault(int state) {
        // State 0 shows the list and the answer button. Every other state hides both and fills the
        // empty panel with an image, a tip and a button label.
        if (state == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvButton.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            //暂无数据
            mRecyclerView.setVisibility(View.GONE);
            mTvButton.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无题目");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (state == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mTvButton.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            // Any state other than 0, 1 or 2 falls through to the server-error panel.
            mRecyclerView.setVisibility(View.GONE);
            mTvButton.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
