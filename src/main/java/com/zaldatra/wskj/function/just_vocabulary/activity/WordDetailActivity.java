/*
 * Shows the study-plan detail of one vocabulary course, identified by the kind_id extra. onCreate
 * starts getData, which requests the plan detail and fills the header. Its result callback then
 * picks a Step and sets the counters (mDayId, mDoneWordsNum, mLeftWordsNum, mPlanWords, mIsStart)
 * that the setContent methods and getDayWords read later, so those methods depend on a prior
 * successful load. setContent inflates one of three nested layouts into mRlContent. Its buttons
 * either open other screens for a result or fetch a day's words and open the word display.
 * Returning from the word screens, or from a plan update with RESULT_OK, runs getData again. Every
 * request shows the loading dialog first, and every callback dismisses it.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupPlanTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.just_vocabulary.util.WorkDisplayUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 功    能：词汇 详情
 */

public class WordDetailActivity extends BaseActivity {

    //固定参数
    public static final String KEY_FIRST_TIP = "KEY_FIRST_TIP";

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Header card; onCreate clears its background and, on Lollipop and later, its elevation.
     */
    @BindView(R.id.rlItem)
    RelativeLayout mRlItem;

    /**
     * Host for the step-specific layout; it is emptied and refilled on each setContent call.
     */
    @BindView(R.id.rlContent)
    RelativeLayout mRlContent;

    @BindView(R.id.imgIcon)
    ImageView mImgIcon;

    @BindView(R.id.tvName)
    TextView mTvName;

    @BindView(R.id.tvInfo)
    TextView mTvInfo;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @BindView(R.id.tvProgress)
    TextView mTvProgress;

    /**
     * This and mLLContent are toggled by setEmptyDefault so that exactly one of them is visible.
     */
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;

    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.llContent)
    LinearLayout mLLContent;

    /**
     * Set in getData's result callback before setContent runs; empty selects the empty layout,
     * while plan and finish share the content layout.
     */
    private Step mStep = Step.empty;//布局
    private CustomDialogUtil mCustomDialogUtil;//加载显示

    //数据
    private String mKindId;//此课程的id
    /**
     * Read only when mIsStart is also true, to switch the plan view to per-day and total-day
     * wording; set to true after a plan update returns RESULT_OK.
     */
    private boolean mIsFirstTip;//是否显示第一次提示
    /**
     * Reset to null before each load and set only when the last-study record has a positive word
     * count; a null value is passed on to the day-words request.
     */
    private String mDayId;//计划课程id
    private String mFinishDay;//完成天数
    /**
     * Taken from surplus_day and shown only in the first-tip plan text.
     */
    private String mLeftDay;//剩余天数
    /**
     * Starts as the plan's per-day count and is replaced by the last record's word count when that
     * record exists.
     */
    private String mPlanWords;//计划词数
    /**
     * Clamped so it is never below zero.
     */
    private int mLeftWordsNum;//今日剩余词数
    /**
     * Kept between 0 and the record's word count, and used as the resume position in getDayWords.
     */
    private int mDoneWordsNum;//今日已完成词数
    /**
     * True when there is no usable last record or that record has no words done; it picks the
     * button label and the first-tip wording.
     */
    private boolean mIsStart;//是否从头开始学习

    /**
     * onActivityResult refreshes for this code only when the result is RESULT_OK.
     */
    private final static int REQUEST_CODE_UPDATE = 1;//添加来自更新计划页
    /**
     * onActivityResult refreshes for this code whatever the result code.
     */
    private final static int REQUEST_CODE_WORDS = 2;//添加来自继续复习/开始学习页

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        // Binding must follow setContentView, because the bound views are looked up in the
        // window's decor view.
        ButterKnife.bind(this);

        //获取参数
        mKindId = getIntent().getStringExtra("kind_id");
        // Defaults to false when the caller did not pass the flag.
        mIsFirstTip = getIntent().getBooleanExtra(KEY_FIRST_TIP, false);

        //初始化页面
        mTvTitle.setText("词汇详情");
        mRlItem.setBackground(null);
        TextViewUtil.setBackgroundGaryShape(mLLContent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)//高于5.0
            mRlItem.setElevation(0f);
        // The first load; all content below the header is built only after the response arrives.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.imgBack://返回
                finish();
                break;

            case R.id.tvEmptyBtn://按钮
                // The empty-state button acts on its current label: the literal "返回" closes the
                // screen, and any other text reloads the data.
                if ("返回".equals(mTvEmptyBtn.getText().toString()))
                    finish();//返回
                else
                    getData();//重新获取数据
                break;

        }
    }


    /**
     * 设置内容
     */
    private void setContent() {
        // Dispatches on mStep, so it must run after getData has chosen a step.
        if (mStep == Step.empty)
            setContentEmpty();
        else
            setContentInfo();
    }

    /**
     * 空数据
     */
    private void setContentEmpty() {
        // The view is inflated with no parent, so its XML layout params are dropped; explicit
        // MATCH_PARENT params are set before it is added.
        View childAt = LayoutInflater.from(this).inflate(R.layout.item_word_detail_empty, null);
        //点击复习击事件
        childAt.findViewById(R.id.tvReview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses REQUEST_CODE_WORDS, so coming back from review always reloads this page.
                ReviewWordActivity.skipToCurrent(WordDetailActivity.this,
                        WordDetailActivity.this, null, REQUEST_CODE_WORDS, mKindId);
            }
        });
        //添加至界面
        mRlContent.removeAllViews();
        childAt.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRlContent.addView(childAt);
    }

    /**
     * 设置内容数据
     */
    private void setContentInfo() {
        //界面
        View childAt = LayoutInflater.from(this).inflate(R.layout.item_word_detail_content, null);
        // Same reason as for the empty layout: with no parent at inflation, the layout params must
        // be set here.
        childAt.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //更新计划
        childAt.findViewById(R.id.tvChangePlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plan update that returns RESULT_OK makes onActivityResult set mIsFirstTip and
                // reload.
                ChangeWordPlanActivity.skipToCurrent(WordDetailActivity.this,
                        WordDetailActivity.this, null, REQUEST_CODE_UPDATE, mKindId);
            }
        });

        //复习
        childAt.findViewById(R.id.tvReview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReviewWordActivity.skipToCurrent(WordDetailActivity.this,
                        WordDetailActivity.this, null, REQUEST_CODE_WORDS, mKindId);
            }
        });

        //填入数据
        RelativeLayout rlContentInfo = (RelativeLayout) childAt.findViewById(R.id.rlContentInfo);
        // Clears whatever the inflated layout placed in the info slot before the plan or finish
        // view is added.
        rlContentInfo.removeAllViews();
        if (mStep == Step.plan)
            setContentPlan(rlContentInfo);//今日计划
        else
            setContentFinish(rlContentInfo);//完成

        //添加至详情界面
        mRlContent.removeAllViews();
        mRlContent.addView(childAt);
    }

    /**
     * 设置计划内容
     *
     * @param rlContentInfo
     */
    private void setContentPlan(RelativeLayout rlContentInfo) {
        //界面
        View childAt = LayoutInflater.from(this)
                .inflate(R.layout.item_word_detail_content_info_plan, null);
        childAt.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rlContentInfo.addView(childAt);

        //组件
        TextView tvOneStartTip = ((TextView) childAt.findViewById(R.id.tvOneStartTip));
        TextView tvPlanWords = ((TextView) childAt.findViewById(R.id.tvPlanWords));
        TextView tvOneEndTip = ((TextView) childAt.findViewById(R.id.tvOneEndTip));
        TextView tvDayInfo = ((TextView) childAt.findViewById(R.id.tvDayInfo));
        TextView tvStudy = ((TextView) childAt.findViewById(R.id.tvStudy));


        //设置文本
        if (mIsFirstTip && mIsStart) {
            // First-tip fresh-start wording; e.g. plancounts "20" and surplus_day "15" give "每天词数
            // 20 个" and "完成天数 15 天".
            tvOneStartTip.setText("每天词数");
            tvPlanWords.setText(mPlanWords);
            tvOneEndTip.setText("个");
            tvDayInfo.setText("完成天数 " + mLeftDay + " 天");
        } else {
            // Normal wording; e.g. a record with 20 words and 5 done gives plan "20" and "剩余未学 15
            // 词".
            tvOneStartTip.setText("今日计划");
            tvPlanWords.setText(mPlanWords);
            tvOneEndTip.setText("词");
            tvDayInfo.setText("剩余未学 " + mLeftWordsNum + " 词");
        }

        //设置按钮文本
        tvStudy.setText(mIsStart ? "开始学习" : "继续学习");

        //设置点击事件
        tvStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Studies the current day; mDayId may be null when no last record exists.
                getDayWords(mDayId, true);
            }
        });
    }

    /**
     * 设置计划完成内容
     *
     * @param rlContentInfo
     */
    private void setContentFinish(RelativeLayout rlContentInfo) {
        //界面
        View childAt = LayoutInflater.from(this)
                .inflate(R.layout.item_word_detail_content_info_finish, null);
        childAt.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rlContentInfo.addView(childAt);


        //点击按钮事件
        childAt.findViewById(R.id.tvReviewStudy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //复习
                getDayWords(mDayId, false);
            }
        });

        // Passing a null day id means getDayWords never sets a resume position for this request.
        childAt.findViewById(R.id.tvNextPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //下一个计划
                getDayWords(null, true);
            }
        });
    }

    /**
     * 获取单词
     *
     * @param dayId
     * @param isStudy 是否学习类型
     */
    private void getDayWords(String dayId, boolean isStudy) {
        showLoading();
        // On success the activity navigates; on error or no network it only dismisses the dialog
        // and shows the message.
        WordsRequest.getDayWords(mKindId, dayId, new OnHttpServiceListener<WordTotalBean>() {
            @Override
            public void result(WordTotalBean result) {
                dismissLoading(null);
                // A missing response or an empty word list ends with a toast and no navigation.
                if (result == null || result.words == null || result.words.size() <= 0) {//数据异常
                    toast("暂无单词");
                    return;
                }


                //封装当前数据
                result.selfMap = new HashMap<>();
                // The map carries the user id, the course id and the response's day id for the
                // display screen. skipToPos is then set to mDoneWordsNum only when resuming
                // mid-day: this is not a fresh start, a day id was passed, some words are done,
                // and the step is not finish. For example, 8 of 20 words done resumes at position
                // 8.
                result.selfMap.put("user_id", UserBean.getInstance().user_id);
                result.selfMap.put("group_id", mKindId);
                result.selfMap.put("days_id", result.days_id);

                //设置跳转返回位置
                if (!mIsStart && !TextUtils.isEmpty(dayId) && mDoneWordsNum > 0
                        && mStep != Step.finish)//剩余学习次数
                    result.skipToPos = mDoneWordsNum;

                //设置可以进入结果页面
                result.selfHasResultPage = true;

                //跳转页面继续学习
                WorkDisplayUtils.skipToWordDisplayFroResult(WordDetailActivity.this,
                        WordDetailActivity.this, null, REQUEST_CODE_WORDS, result,
                        isStudy ? WordMessageEvent.Type.study : WordMessageEvent.Type.work_look);
            }

            @Override
            public void error(String errorMessage) {
                dismissLoading(errorMessage);
            }

            @Override
            public void notNet(String notNetMessage) {
                dismissLoading(notNetMessage);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Each load shows the dialog, and each callback below dismisses it.
        showLoading();//显示数据加载中

        //内容赋值
        mDayId = null;
        // These are reset so that values from an earlier load do not persist when the new response
        // has no last-study record.
        mDoneWordsNum = 0;

        //请求数据
        WordsRequest.getUserWordsPlanDetail(mKindId, new OnHttpServiceListener<WordGroupPlanTotalBean>() {
            @Override
            public void result(WordGroupPlanTotalBean result) {
                dismissLoading(null);//隐藏加载框

                //填充数据
                if (result == null || result.detail == null) {//数据异常
                    // A missing body or detail shows the "no content" page with its button hidden;
                    // nothing after this runs.
                    setEmptyDefault(1);//设置页面异常
                    return;
                } else {//数据
                    // Next the header is filled and the step chosen. It is empty when leftdays is
                    // 0 or less and there is no last record, or that record has no day id, or
                    // is_study is 1. Otherwise it is finish when is_study is 1, and plan in every
                    // other case. For example, leftdays 0, is_study 0 and a record with a day id
                    // give plan.
                    setEmptyDefault(0);//设置页面
                }

                //填充基础信息
                fillData(result);

                //判断布局步骤
                if (DataConversionUtil.parseInteger(result.detail.leftdays) <= 0 &&
                        (result.user_last_word == null ||
                                TextUtils.isEmpty(result.user_last_word.days_id) ||
                                result.is_study == 1))//可能为空
                    mStep = Step.empty;//无或完成
                else if (result.is_study == 1)//学习完成
                    mStep = Step.finish;
                else
                    mStep = Step.plan;//日常状态

                //设置计划词数
                mPlanWords = result.detail.plancounts;

                //存在上次学习记录
                if (result.user_last_word != null && result.user_last_word.wordscounts > 0) {
                    // Resuming from the last record: the day id comes from it, and the day counts
                    // as a fresh start only when docounts is 0 or less.
                    mDayId = result.user_last_word.days_id;
                    mFinishDay = (result.user_last_word.wordscounts - result.user_last_word.docounts) + "";
                    mIsStart = result.user_last_word.docounts <= 0;
                    mDoneWordsNum = result.user_last_word.docounts;//已完成词数

                    //状态偏差矫正
                    if (mDoneWordsNum > result.user_last_word.wordscounts)//完成数大于当日单词数
                        mDoneWordsNum = 0;
                    // Together with the check above, this clamps the done count into 0 to
                    // wordscounts. An out-of-range value restarts at word 0 instead of skipping
                    // past the end.
                    if (mDoneWordsNum < 0)//负情况
                        mDoneWordsNum = 0;

                    //剩余状态变量修正
                    if (result.user_last_word.wordscounts > 0)//日期内的剩余表
                        mPlanWords = result.user_last_word.wordscounts + "";
                    // Uses the raw docounts rather than the clamped value; e.g. wordscounts 20 and
                    // docounts 25 give -5, which the next line raises to 0.
                    mLeftWordsNum = DataConversionUtil.parseInteger(mPlanWords) - result.user_last_word.docounts;
                    // Never negative.
                    mLeftWordsNum = mLeftWordsNum >= 0 ? mLeftWordsNum : 0;
                } else {//可能从头开始，或者完成任务
                    mFinishDay = result.user_words_days;
                    // Takes the smaller of the plan count and the course's remaining words; e.g.
                    // plan 20 with 12 remaining gives 12, and plan 20 with 30 remaining gives 20.
                    if (DataConversionUtil.parseInteger(mPlanWords) >= DataConversionUtil.parseInteger(result.surplus_num)) {//剩余小于计划单词数，则为当前剩余词数
                        mLeftWordsNum = DataConversionUtil.parseInteger(result.surplus_num);
                    } else
                        mLeftWordsNum = DataConversionUtil.parseInteger(mPlanWords);
                    // Without a last record, the day is always treated as a fresh start.
                    mIsStart = true;
                }

                //天数设置
                mLeftDay = result.surplus_day;

                //填入数据
                setContent();
            }

            @Override
            public void error(String errorMessage) {
                dismissLoading(errorMessage);//隐藏加载框
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNetMessage) {
                dismissLoading(notNetMessage);//隐藏加载框
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 填充数据
     *
     * @param result
     */
    private void fillData(WordGroupPlanTotalBean result) {
        // Fills only the header; it assumes detail is non-null, which the caller checks first.
        ImageGlideUtil.setImage(this, mImgIcon, result.detail.img, ImageGlideUtil.TYPE_SQUARE);
        mTvName.setText(result.detail.name);
        mTvInfo.setText("每天 " + result.detail.plancounts + " 词，剩余 " + result.surplus_day
                + " 天，共 " + result.wordscounts + " 词");
        // A maximum of 100 treats complete as a percentage. The parsed double is truncated, so
        // "37.5" sets the bar to 37 while the label shows "37.5%".
        mProgress.setMax(100);//总数
        mProgress.setProgress((int) DataConversionUtil.parseDouble(result.complete));//完成进度
        mTvProgress.setText(result.complete + "%");
    }

    /**
     * 显示加载界面
     */
    private void showLoading() {
        // The dialog helper is created once and reused by later loads.
        if (mCustomDialogUtil == null)
            mCustomDialogUtil = new CustomDialogUtil();
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 隐藏加载框
     */
    private void dismissLoading(String text) {
        // Success paths pass null, so they show no toast; error paths pass a message, which is
        // toasted.
        if (mCustomDialogUtil != null)
            mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(text))
            toast(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a plan update without RESULT_OK, cause no reload.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == Activity.RESULT_OK) {//更新计划
            mIsFirstTip = true;
            getData();//重新获取数据
        } else if (requestCode == REQUEST_CODE_WORDS)//重新获取数据
            getData();
    }

    /**
     * 设置默认页
     *
     * @param imgType 0为不显示，1为空，2为网络访问失败，其他为请求异常
     */
    public void setEmptyDefault(int imgType) {
        // Type 0 shows the content. Types 1 and 2 and any other value show the empty panel with
        // their own image and text.
        if (imgType == 0) {
            mLLContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (imgType == 1) {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // The no-content page offers no button, so the user can only use back.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (imgType == 2) {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转至此
     *
     * @param context
     * @param activity
     * @param fragment
     * @param requestCode
     * @param kindId      需要获取的习题类型id
     */
    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment fragment,
                                     int requestCode, String kindId) {
        // Delegates with the first-tip flag set to false.
        skipToCurrent(context, activity, fragment, requestCode, kindId, false);
    }

    /**
     * 跳转至此
     *
     * @param context
     * @param activity
     * @param fragment
     * @param requestCode
     * @param kindId      需要获取的习题类型id
     * @param isFirstTip  是否显示首次提示
     */
    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment fragment,
                                     int requestCode, String kindId, boolean isFirstTip) {
        // Names and values are paired by index; the keys match what onCreate reads.
        String[] names = new String[]{"kind_id", KEY_FIRST_TIP};
        Serializable[] values = new Serializable[]{kindId, isFirstTip};
        // A request code of 0 or more with an activity or fragment starts for a result, preferring
        // the activity. Otherwise the context starts the screen plainly, and if the context is
        // also null nothing is started.
        if (requestCode >= 0 && (activity != null || fragment != null)) {
            if (activity != null)
                activity.skipForResult(names, values, WordDetailActivity.class, requestCode);
            else
                fragment.skipForResult(names, values, WordDetailActivity.class, false, requestCode);
        } else if (context != null)
            BQActivitySkipUtil.skip(context, names, values, WordDetailActivity.class);
    }

    //步骤
    public enum Step {
        /**
         * Layout states chosen in getData: no active plan, a day in progress, and a day finished.
         */
        empty, plan, finish
    }
}
