/*
 * Shows the exam paper sets for the selected subject, loaded from the server's /getMiyaTopic
 * endpoint, with pull-to-refresh and an empty/error panel that replaces the list. The shared field
 * mDataType picks how loading is shown: 0 uses a blocking dialog and 1 uses the refresh header.
 * getData copies it so each response closes the indicator that was opened for it. Adapter
 * callbacks lead to buying (a shop request, then a purchase dialog), a free video preview, a
 * course page, or starting a paper through VEQuestionRequest. A successful payment, reported
 * through onActivityResult, onResume or payResult, reloads the list.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQSecretExamPaperAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQSecretExamTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQTestPointBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQQuestionShopRequest;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明: 密押套卷
 */
public class BQSecrectExamPaperListActivity extends BaseActivity implements BQSecretExamPaperAdapter.BQSecretExamPaperListener, OnRefreshListener, BQTestPointBuyDialog.BQBuyDialogListener, VELoadListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;

    /**
     * 0 makes showLoading open the blocking dialog and 1 leaves progress to the refresh header;
     * dismissLoading reads it the same way, so set it before calling getData.
     */
    private int mDataType = 0;//刷新数据的模式
    /**
     * Set in onResume from the payment message: 10001 on success, otherwise 10002. The next
     * onResume with no new message passes it to payResult and resets it to 0.
     */
    private int mResultCode;
    private BQSecretExamPaperAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    private VideoDialogUtil mVideoDialogUtil;
    private BQTestPointBuyDialog mBQTestPointBuyDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secrect_exam_paper_list);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();

        mTvTitle.setText("密押套卷");
        mTvRight.setVisibility(View.VISIBLE);
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
        mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; getData fills it through replaceAll.
        mAdapter = new BQSecretExamPaperAdapter(this, null, this, false);
        mRecyclerView.setAdapter(mAdapter);

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.tvRight://科目
                skipForResult("subject", true, ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
            case R.id.tvEmptyBtn://空页面，刷新
                // The same button either closes the page or retries, depending on the label
                // setEmptyDefault last gave it.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    //无数据、网络异常、数据异常
                    mDataType = 0;
                    // Mode 0 is needed because the empty panel hides the refresh layout, so only
                    // the blocking dialog can show progress.
                    getData();
                }
                break;
        }
    }

    @Override
    public void toBuy(int state) {
        //购买
        shopShow();
    }

    /**
     * 免费视频的播放
     *
     * @param freeVideo 免费视频信息
     */
    @Override
    public void tryPlay(BQSecretExamTotalBean.BQFreeVideoBean freeVideo) {
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        // The limit must be positive; it is passed on in seconds, so a 3-minute limit becomes 180.
        if (freeVideo.limit_minute <= 0) {
            ToastUtil.showLong(this, "视频播放时长错误");
            return;
        }
        // Kept in a field so onResume and onStop can forward lifecycle events to the playing
        // dialog.
        mVideoDialogUtil = new VideoDialogUtil(this, this, freeVideo.avid, null, freeVideo.title, 0, freeVideo.limit_minute * 60, null, "免费试听已结束", false);
        mVideoDialogUtil.show();
    }

    /**
     * 去课程看视频，讲解
     *
     * @param position 点击的位置
     */
    @Override
    public void skipCourse(int position) {
        // The cast relies on the clicked row being a paper entry, not the free video item that
        // getData appends at the end of the list.
        BQSecretExamTotalBean.BQSecretExamBean bean = (BQSecretExamTotalBean.BQSecretExamBean) mAdapter.getItem(position);
        // Keys and values pair up by index; "title" carries the paper name.
        String[] keys = {"img", "title", "avid", "docs"};
        Serializable[] values = {bean.img, bean.paper, bean.avid, bean.docs};
        skip(keys, values, BQSecrectExamCourseActivity.class, false);
    }

    /**
     * 开始做套卷
     *
     * @param position 点击的位置
     */
    @Override
    public void skipPaper(int position) {
        BQSecretExamTotalBean.BQSecretExamBean bean = (BQSecretExamTotalBean.BQSecretExamBean) mAdapter.getItem(position);
        getPaperData(bean);
    }

    /**
     * 刷新加载
     *
     * @param refreshLayout RefreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Mode 1 makes the response call finishRefresh on the header instead of closing the
        // dialog.
        mDataType = 1;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new subject updates the label and reloads with the blocking dialog.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK) {
            //科目改变了
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
            mDataType = 0;
            getData();
        } else if (requestCode == 11 && resultCode == 10001) {
            //刷新费用信息
            if (mBQTestPointBuyDialog != null) mBQTestPointBuyDialog.dismissDialog();
            // Result 10001 on request 11 is handled like a successful payment in payResult: the
            // purchase dialog is closed above and the list reloads.
            mDataType = 0;
            getData();
        }
    }

    /**
     * 购买
     */
    private void shopShow() {
        showLoading();
        // Uses app set id 349, the same id getPaperData sends. On success the response object is
        // handed to a new purchase dialog that reports back to this activity as its listener.
        // Failures only close the loader and toast the message.
        BQQuestionShopRequest.getQuestionShop(BrushQuestionsConfig.getSubjectMap(), 349, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                mBQTestPointBuyDialog = new BQTestPointBuyDialog();
                mBQTestPointBuyDialog.testPointBuyDialog(BQSecrectExamPaperListActivity.this, o, BQSecrectExamPaperListActivity.this);
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }

    /**
     * 获取密押套卷试题数据
     *
     * @param paperBean 试卷对象
     */
    private void getPaperData(BQSecretExamTotalBean.BQSecretExamBean paperBean) {
        // Forces mode 0 so the request's loading callbacks below show and hide the blocking
        // dialog.
        mDataType = 0;
        BQQuestionTotalBean.SelfBean selfBean;
        Map<String, String> selfKeyValueMap = new HashMap<>();
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        map.put("appset_id", "349");
        // paper_id is turned into a string by concatenation.
        map.put("paper_id", paperBean.paper_id + "");
        // Configures the question screen: exam model, exam report state, every feature flag on,
        // and the page title as the source label.
        selfBean = new BQQuestionTotalBean.SelfBean();
        selfBean.sourse = mTvTitle.getText().toString();
        selfBean.paperName = paperBean.paper;
        selfBean.selfWordMap = map;
        selfBean.appset_id = 349;
        selfBean.videoTitle = paperBean.paper;
        selfBean.videoAvid = paperBean.avid;
        selfBean.img = paperBean.img;
        selfBean.docs = paperBean.docs;
        selfBean.model = BQQuestionTotalBean.ExamModel.exam;
        selfBean.selfHasCollect = true;
        selfBean.selfHasSheet = true;
        selfBean.selfHasSubmit = true;
        selfBean.selfHasFeedBack = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAsk = true;
        selfBean.reportState = BQQuestionTotalBean.ReportState.exam;
        // This activity is the load listener, so showLoadingRequest, dismissLoadingRequest and
        // toastMsg below handle this request's progress.
        VEQuestionRequest.getTopicList(this, map, selfBean, false, -1, false, this);
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        showLoading();
        // mDataType can change before the response arrives, for example through getPaperData, so
        // the value at request time decides which indicator is closed.
        final int dataType = mDataType;
        HttpServiceUtil.getDataReturnObject(BrushQuestionsConfig.getSubjectMap(), "https://app.exam-service.example", "/getMiyaTopic", BQSecretExamTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(dataType, null);
                BQSecretExamTotalBean model = (BQSecretExamTotalBean) o;
                // Papers come first. The free video is appended last only if its avid is
                // non-empty. For example, 3 papers plus a video give 4 rows with hasFreeVideo
                // true, and an empty response gives state 1.
                List<Object> newDatas = new ArrayList<>();
                boolean hasFreeVideo = false;
                if (model != null) {
                    if (model.list != null && model.list.size() > 0) {
                        newDatas.addAll(model.list);
                    }
                    if (model.free_video != null && !TextUtils.isEmpty(model.free_video.avid)) {
                        newDatas.add(model.free_video);
                        hasFreeVideo = true;
                    }
                }
                if (newDatas.size() > 0) {
                    setEmptyDefault(0);
                } else {
                    //无数据
                    setEmptyDefault(1);
                }
                // Called even when the list is empty, so rows from an earlier load are cleared.
                mAdapter.replaceAll(newDatas, hasFreeVideo);
            }

            @Override
            public void error(String s) {
                dismissLoading(dataType, s);
                //异常数据
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(dataType, s);
                //网络异常
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing())
            mVideoDialogUtil.onResume();//视频播放恢复
        // The payment message is a static string that is consumed once and cleared, so the next
        // resume does not show it again. The order list opens with the success flag, and the
        // result code is stored for the following resume.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);
            boolean isPaySuccess = false;
            mResultCode = 10002;
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                mResultCode = 10001;
                isPaySuccess = true;
            }
            WSKJApplication.mIsWeiXinPayMsg = null;
            skip("PAY_STATUE", isPaySuccess, BQMyOrderListActivity.class, false);
        } else if (mResultCode > 0) {
            // Only 10001 makes payResult reload; the code is then cleared so it runs once.
            payResult(mResultCode);
            mResultCode = 0;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing())
            mVideoDialogUtil.onStop();//视频播放暂停
    }

    @Override
    public void showLoading() {
        //0，默认请求动画
        //1.下拉刷新
        if (mDataType == 0)
            mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoading(String msg) {
        dismissLoading(mDataType, msg);
    }

    private void dismissLoading(int dataType, String msg) {
        // Closes whichever indicator the given mode opened, then toasts a non-empty message.
        if (dataType == 1)
            mRefreshLayout.finishRefresh(true);
        else
            mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg))
            toast(msg);
    }

    /**
     * @param state 0 有数据
     *              1 无数据
     *              2 网络异常
     *              3 数据异常
     */
    private void setEmptyDefault(int state) {
        // Every state other than 0 hides the list and fills the empty panel's image, text and
        // button label. Any value besides 0, 1 and 2 falls into the data-error branch.
        if (state == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("试题即将上传，敬请期待");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (state == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    public void showLoadingRequest() {
        // Reset so the question request always uses the blocking dialog, even after a
        // pull-to-refresh.
        mDataType = 0;
        showLoading();
    }

    @Override
    public void dismissLoadingRequest(String msg) {
        dismissLoading(msg);
    }

    @Override
    public void toastMsg(String msg) {
        toast(msg);
    }

    @Override
    public void payResult(int resultCode) {
        // Any code other than 10001 is ignored.
        if (resultCode == 10001) {
            //刷新费用信息
            if (mBQTestPointBuyDialog != null) mBQTestPointBuyDialog.dismissDialog();
            mDataType = 0;
            getData();
        }
    }

}
