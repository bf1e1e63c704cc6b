/*
 * Shows the chapter list for the selected subject with the user's done/total progress. A tap on a
 * chapter either opens a question session or opens a purchase dialog. getData fetches the chapter
 * summary over HTTP, and setEmptyDefault switches between the list and one of three empty states.
 * The shared mode flag mDataTpe decides whether showLoading/dismissLoading drive the blocking
 * dialog (0) or end the pull-to-refresh animation (1), so each load path sets it before calling
 * getData. Payment outcomes arrive through onActivityResult, through the dialog's payResult
 * callback, or as a message in a static application field that onResume consumes.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQChapterPracticeAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQChapterTotelBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQTestPointBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQQuestionShopRequest;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 章节练习
 */
public class BQChapterPracticeActivity extends BaseActivity implements OnRefreshListener, BQTestPointBuyDialog.BQBuyDialogListener, VELoadListener {

    /**
     * Passed as the request code when opening questions, so onActivityResult reloads the chapter
     * list on any return from that screen, whatever the result code.
     */
    public static final int REQUEST_CODE_UPDATE = 1;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvPercent)
    TextView mTvPercent;
    //百分比进度
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    //----空页面----
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;//空数据布局
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;//空数据图片
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;//空数据文字
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;//空数据按钮
    //----Data----
    private BQChapterPracticeAdapter mAdapter;
    /**
     * 0=弹窗加载，1=下拉刷新
     */
    private int mDataTpe;
    //----支付结果----
    private int mResultCode;

    /**
     * Owns the blocking loading dialog, which is shown only while mDataTpe is 0.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Holds the last buy dialog created in shopShow so a successful payment can close it; it stays
     * null until a tap on a non-free chapter gets shop data back.
     */
    private BQTestPointBuyDialog mBQTestPointBuyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqchapter_practice);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("章节练习");
        mTvRight.setVisibility(View.VISIBLE);
        // 右侧使用 compound drawable
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        // The right-hand text shows the current subject; onActivityResult updates it after a new
        // subject is chosen.
        mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
        //设置刷新控件
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        //设置列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items; getData fills it through replaceAll.
        mAdapter = new BQChapterPracticeAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                BQChapterTotelBean.BQChapterBean chapterBean = mAdapter.getItem(position);
                //跳转
                if (chapterBean.isfree == 1) {
                    getPaperData(chapterBean);
                } else {
                    shopShow();
                }
            }
        });
        //获取数据
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button acts as Back or Retry depending on its label: only the
                // exact text "返回" closes the screen, and any other label reloads in dialog mode,
                // because the pull-to-refresh list is hidden in every empty state.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {//刷新
                    mDataTpe = 0;
                    getData();
                }
                break;
            case R.id.tvRight://切换科目
                // The chosen subject comes back through onActivityResult with
                // REQUEST_CODE_CHOOSE_SUBJECT.
                skipForResult("subject", true, ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//刷新
        // Mode 1 makes showLoading skip the dialog and makes dismissLoading end the refresh
        // animation instead.
        mDataTpe = 1;
        getData();
    }

    /*----跳转回调----*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are three return paths. A new subject (only with RESULT_OK) updates the label and
        // reloads. Returning from the question screen always reloads so the progress counts stay
        // current. Request 11 with result 10001 also closes the buy dialog before reloading, the
        // same handling payResult gives code 10001.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK) {
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
            refreshData();
        } else if (requestCode == REQUEST_CODE_UPDATE) {
            refreshData();
        } else if (requestCode == 11 && resultCode == 10001) {
            if (null != mBQTestPointBuyDialog) {
                mBQTestPointBuyDialog.dismissDialog();
            }
            refreshData();
        }
    }

    /**
     * Reloads with the blocking dialog; it is used after returning from another screen or a
     * payment, when no pull gesture is active.
     */
    private void refreshData() {
        mDataTpe = 0;
        getData();
    }

    //购买界面
    private void shopShow() {
        showLoading();
        // The same appset_id is also put into the question request in getPaperData.
        int appset_id = 344;
        BQQuestionShopRequest.getQuestionShop(BrushQuestionsConfig.getSubjectMap(),
                appset_id,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        // The raw response object goes to the dialog unparsed; the activity is
                        // passed in both positions and implements BQBuyDialogListener, whose
                        // callbacks appear further down.
                        dismissLoading(null);
                        mBQTestPointBuyDialog = new BQTestPointBuyDialog();
                        mBQTestPointBuyDialog.testPointBuyDialog(BQChapterPracticeActivity.this, o, BQChapterPracticeActivity.this);
                    }

                    @Override
                    public void error(String message) {
                        // On failure only the loading state ends and the message is toasted; no
                        // dialog is created.
                        dismissLoading(message);
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                    }
                });
    }

    /*----获取数据----*/
    private void getData() {
        showLoading();
        HttpServiceUtil.getDataReturnObject(BrushQuestionsConfig.getSubjectMap(),
                "https://app.quizapp.example",
                "/getTopicAppChapterList",
                BQChapterTotelBean.class,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        BQChapterTotelBean chapterTotelBean = (BQChapterTotelBean) o;
                        // A null response or a total of zero counts as no content and shows empty
                        // type 1.
                        if (chapterTotelBean != null && chapterTotelBean.total_counts > 0) {
                            // For example, user_counts 12 and total_counts 40 make the bar show 12
                            // of 40; percent is displayed as received and is not computed here.
                            mTvPercent.setText("已做" + chapterTotelBean.user_counts + "题/共" + chapterTotelBean.total_counts + "题（" + chapterTotelBean.percent + "）");
                            mProgressBar.setMax(chapterTotelBean.total_counts);
                            mProgressBar.setProgress(chapterTotelBean.user_counts);
                            mAdapter.replaceAll(chapterTotelBean.list);
                            setEmptyDefault(0);
                        } else {
                            setEmptyDefault(1);
                        }
                        // Runs after the views are updated; in mode 1 it ends the refresh
                        // animation, otherwise it closes the dialog.
                        dismissLoading(null);
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
                        // Server errors map to the generic error state (type 3), while loss of
                        // network maps to type 2.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                        setEmptyDefault(2);
                    }
                });
    }

    private void getPaperData(BQChapterTotelBean.BQChapterBean chapterBean) {
        // A tap can come while a pull refresh is still running, so that animation is ended here.
        // The mode is then reset to 0 so that later showLoading/dismissLoading calls use the
        // dialog.
        if (mDataTpe == 1) {
            mRefreshLayout.finishRefresh(true);
        }
        mDataTpe = 0;
        // Starts from the subject map and adds paper_id and appset_id; the same map object goes
        // into selfBean and is also passed as the request's parameters.
        Map<String, String> wordMap = BrushQuestionsConfig.getSubjectMap();
        wordMap.put("paper_id", "" + chapterBean.paper_id);
        int appset_id = 344;
        wordMap.put("appset_id", "" + appset_id);
        // selfBean configures the question session: chapter-exercise model, practice report state,
        // the screen title as source, and every feature flag set to true.
        BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
        selfBean.selfWordMap = wordMap;
        selfBean.model = BQQuestionTotalBean.ExamModel.chapter_exercise;
        selfBean.appset_id = appset_id;
        selfBean.sourse = mTvTitle.getText().toString();
        selfBean.selfHasCollect = true;//收藏
        selfBean.selfHasAnswer = true;//查看答案
        selfBean.selfHasSheet = true;//答题卡
        selfBean.selfHasSubmit = true;//交卷
        selfBean.selfHasFeedBack = true;//纠错
        selfBean.selftHasNotes = true;//笔记
        selfBean.selfHasAdvert = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAsk = true;
        selfBean.reportState = BQQuestionTotalBean.ReportState.precitice;
        selfBean.sourse = mTvTitle.getText().toString();
        //获取题
        VEQuestionRequest.getTopicList(this,
                selfBean.selfWordMap,
                selfBean,
                true,
                REQUEST_CODE_UPDATE,
                false,
                this);
    }

    /*----加载框----*/
    @Override
    public void showLoading() {
        // In mode 1 the refresh header is the only indicator, so no dialog is shown.
        if (mDataTpe == 0) {
            //加载弹窗
            mCustomDialogUtil.showDialog(this);
        }
    }

    @Override
    public void dismissLoading(String message) {
        // Must mirror showLoading's mode check; a null or empty message means success and shows no
        // toast.
        if (mDataTpe == 1) {//刷新关闭
            mRefreshLayout.finishRefresh(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    /*----空数据显示----*/
    private void setEmptyDefault(int type) {
        // Type 0 shows the list and progress. Type 1 means no questions yet, 2 means no network,
        // and any other value means a request error. Every non-zero type hides the refresh layout,
        // so a reload from those states goes through the empty-state button.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mTvPercent.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mTvPercent.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("试题即将上传，敬请期待");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mTvPercent.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mTvPercent.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    //支付
    @Override
    public void showLoadingRequest() {
        // A request from the buy dialog shows the blocking loading dialog.
        mDataTpe = 0;
        // Forcing mode 0 first also makes the matching dismissLoadingRequest close the dialog
        // rather than a refresh animation left over from an earlier pull.
        showLoading();
    }

    @Override
    public void dismissLoadingRequest(String message) {
        dismissLoading(message);
    }

    @Override
    public void toastMsg(String message) {
        toast(message);
    }

    //支付界面回调结果
    @Override
    public void payResult(int code) {
        // Only 10001 has an effect; any other code, such as the 10002 set in onResume, is ignored.
        if (code == 10001) {
            if (null != mBQTestPointBuyDialog) {
                mBQTestPointBuyDialog.dismissDialog();
            }
            refreshData();//刷新
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty static pay message is toasted and mapped to 10001 only when it equals
        // "支付成功", and to 10002 otherwise. It is then cleared so it is handled once, and the order
        // list opens with the boolean outcome.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {//支付回调
            toast(WSKJApplication.mIsWeiXinPayMsg);
            mResultCode = 10002;
            boolean payStatue = false;
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                mResultCode = 10001;
                payStatue = true;
            }
            WSKJApplication.mIsWeiXinPayMsg = null;
            skip("PAY_STATUE", payStatue, BQMyOrderListActivity.class, false);
        } else {
            // On the next resume, such as after returning from the order list, the saved code
            // reaches payResult once and is reset to 0; for example, 10001 closes the buy dialog
            // and reloads, while 10002 does nothing.
            if (mResultCode > 0) {
                payResult(mResultCode);
                mResultCode = 0;
            }
        }
    }
}
