/*
 * Shows either mock papers or past exam papers for the selected subject, depending on the "type"
 * intent extra, and handles opening or unlocking each paper. getData fetches the paper list and
 * switches between the list and an empty/error page. Tapping a free paper asks VEQuestionRequest
 * to load its questions. Tapping a locked paper opens either a WeChat unlock dialog (past exams
 * only) or a buy dialog filled by shopShow. The shared field mDataType tells showLoading and
 * dismissLoading whether to use the blocking dialog (0) or the pull-to-refresh header (1), so each
 * entry point sets it before loading. Payment outcomes from payResult, onActivityResult and
 * onResume all end in a full reload.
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
import com.zaldatra.wskj.brushquestions.adapter.BQExaminationListAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryExamTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryMockBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionShopTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQQuestionAdverDialog;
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
 * 模拟试卷、历年真题列表
 */
public class BQExaminationListActivity extends BaseActivity implements OnRefreshListener, BQTestPointBuyDialog.BQBuyDialogListener, VELoadListener {

    //模拟试卷
    public static final int TYPE_EXAMINATION = 0;
    //历年真题
    public static final int TYPE_HISTORY_EXAM = 1;

    @BindView(R.id.tvRight)
    TextView mTvRight;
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

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private CustomDialogUtil mCustomDialogUtil;

    private BQExaminationListAdapter mAdapter;

    /**
     * Read by showLoading and dismissLoading; each path that starts a load sets it first, and
     * getData copies it so its response closes the same indicator it opened.
     */
    private int mDataType;// 0:正常加载， 1:刷新

    /**
     * Replaced on every successful load; a locked past-exam paper gets the unlock dialog only when
     * this holds a non-empty wx value.
     */
    private BQHistoryExamTotalBean.BQWechatUnLockBean mWechatUnLockBean;

    private BQQuestionShopTotalBean mShopTotalBean;

    private BQTestPointBuyDialog mBQTestPointBuyDialog;

    //标题
    private String mTitle;
    //试卷类型：模拟试卷、历年真题
    private int mType;

    //appset_id 模拟试卷348, 真题347
    private int mAppsetId;

    /**
     * Pending payment outcome carried from one onResume to the next: set when a WeChat payment
     * message is consumed, then passed to payResult on the following resume and reset to 0.
     */
    private int mResultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqexamination_list);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();

        // A missing extra defaults to mock papers, and any value other than TYPE_EXAMINATION is
        // treated as past exams.
        mType = getIntent().getIntExtra("type", TYPE_EXAMINATION);
        if (mType == TYPE_EXAMINATION) {
            mTitle = "模拟试卷";
            mAppsetId = 348;
        } else {
            mTitle = "历年真题";
            mAppsetId = 347;
        }

        mTvTitle.setText(mTitle);

        mTvRight.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; getData fills it through replaceAll.
        mAdapter = new BQExaminationListAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, int position) {
                // Only isfree == 1 opens the paper; every other value takes the locked path.
                if (((BQHistoryMockBean) mAdapter.getItem(position)).isfree == 1) {
                    //试题免费或解锁
                    getPaperData((BQHistoryMockBean) mAdapter.getItem(position));
                } else {
                    //试题未免费付费用户跳转购买页面
                    if (mType == TYPE_EXAMINATION) {
                        shopShow();
                    } else {
                        // Past exams without unlock info from the last load fall back to the same
                        // buy dialog as mock papers.
                        if (mWechatUnLockBean != null && !TextUtils.isEmpty(mWechatUnLockBean.wx)) {
                            BQQuestionAdverDialog.examActivationSuccessDialog(BQExaminationListActivity.this, mWechatUnLockBean.title, mWechatUnLockBean.wx, new BQQuestionAdverDialog.BQExamActivationListener() {
                                @Override
                                public void showLoading() {
                                    BQExaminationListActivity.this.showLoading();
                                }

                                @Override
                                public void dismissLoading(String msg) {
                                    BQExaminationListActivity.this.dismissLoading(msg);
                                }

                                @Override
                                public void toast(String msg) {
                                    // Empty messages, or messages of 30 or more characters, are
                                    // replaced by a fixed failure text; a 45-character server
                                    // message shows the fixed text, while a 10-character one shows
                                    // as is.
                                    if (TextUtils.isEmpty(msg) || msg.length() >= 30) {
                                        BQExaminationListActivity.this.toast("解锁失败");
                                    } else {
                                        BQExaminationListActivity.this.toast(msg);
                                    }
                                }

                                @Override
                                public void success() {
                                    BQExaminationListActivity.this.toast("解锁成功");
                                    // The list reloads one second later with the blocking dialog,
                                    // so the newly unlocked state appears.
                                    WSKJApplication.postDelay(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDataType = 0;
                                            getData();
                                        }
                                    }, 1000);
                                }
                            });
                        } else {
                            shopShow();
                        }
                    }
                }
            }
        });

        getData();
    }

    /**
     * 跳转做题页面
     */
    private void getPaperData(BQHistoryMockBean historyMockBean) {
        // The question request calls back into showLoading/dismissLoading on this activity, so
        // mode 0 makes it use the blocking dialog.
        mDataType = 0;
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        map.put("paper_id", "" + historyMockBean.paper_id);
        map.put("appset_id", "" + mAppsetId);

        BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
        selfBean.selfWordMap = map;
        selfBean.model = BQQuestionTotalBean.ExamModel.exam;
        selfBean.appset_id = mAppsetId;
        selfBean.sourse = mTitle;
        selfBean.selfHasCollect = true;
        selfBean.selfHasSheet = true;
        selfBean.selfHasSubmit = true;
        selfBean.selfHasFeedBack = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAdvert = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAsk = true;
        selfBean.reportState = BQQuestionTotalBean.ReportState.exam;

        // Passing this as the VELoadListener lets the request drive the loading dialog and toasts
        // here.
        VEQuestionRequest.getTopicList(this, map, selfBean, false, -1, false, this);
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                skipForResult("subject", true, ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
            case R.id.tvEmptyBtn:
                // The empty-page button either leaves the screen, when it shows the back label, or
                // retries the load with the blocking dialog.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    mDataType = 0;
                    getData();
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Mode 1 skips the blocking dialog, because the refresh header is already visible, and
        // makes the response finish that header.
        mDataType = 1;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a subject change, the header label and the list are refreshed for the new subject.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK) {
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
            mDataType = 0;
            getData();
        } else if (requestCode == 11 && resultCode == 10001) {
            if (mBQTestPointBuyDialog != null) {
                mBQTestPointBuyDialog.dismissDialog();
            }
            mDataType = 0;
            getData();
        }
    }

    private void getData() {
        showLoading();
        // Without this copy, a tap that runs shopShow during a pull-to-refresh would set mDataType
        // to 0, and the response would close the dialog instead of ending the refresh.
        final int dataType = mDataType;
        HttpServiceUtil.getDataReturnObject(BrushQuestionsConfig.getSubjectMap(), "https://app.example", mType == TYPE_EXAMINATION ? "/getMockTopic" : "/getBrushOldTopic", BQHistoryExamTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                BQHistoryExamTotalBean bean = (BQHistoryExamTotalBean) object;
                dismissLoading(dataType, null);
                // A null bean or an empty list shows the no-content page; the adapter keeps its
                // old items, but they stay hidden.
                if (bean != null && bean.list != null && bean.list.size() >= 1) {
                    mShopTotalBean = new BQQuestionShopTotalBean();
                    mShopTotalBean.remark = bean.remark;
                    mShopTotalBean.list = bean.classList;
                    mWechatUnLockBean = bean.wechat;
                    mAdapter.replaceAll(bean.list);
                    // setEmptyDefault codes: 0 list, 1 no content, 2 no network, anything else
                    // request error.
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String info) {
                dismissLoading(dataType, info);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String info) {
                dismissLoading(dataType, info);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 点击付费商品显示付费弹框
     */
    private void shopShow() {
        mDataType = 0;
        showLoading();
        BQQuestionShopRequest.getQuestionShop(BrushQuestionsConfig.getSubjectMap(), mAppsetId, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // This uses the current mDataType, which shopShow set to 0, so the blocking dialog
                // is closed.
                dismissLoading(null);
                mBQTestPointBuyDialog = new BQTestPointBuyDialog();
                mBQTestPointBuyDialog.testPointBuyDialog(BQExaminationListActivity.this, object, BQExaminationListActivity.this);
            }

            @Override
            public void error(String info) {
                dismissLoading(info);
            }

            @Override
            public void notNet(String info) {
                dismissLoading(info);
            }
        });
    }

    @Override
    public void showLoading() {
        // In mode 1 no dialog is shown here, since the refresh header already signals loading.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    @Override
    public void dismissLoading(String msg) {
        dismissLoading(mDataType, msg);
    }

    /**
     * Mode 1 ends the refresh header and any other mode dismisses the dialog; a toast follows only
     * when msg is non-empty.
     */
    private void dismissLoading(int dataType, String msg) {
        if (dataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }

        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 根据状态显示列表或空页面
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("试题即将上传，敬请期待");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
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
        // A request from the buy dialog shows the blocking loading dialog.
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
    public void payResult(int result) {
        // Only 10001 triggers a reload; other codes, such as the 10002 that onResume sets when the
        // message is not the success text, do nothing.
        if (result == 10001) {
            if (mBQTestPointBuyDialog != null) {
                mBQTestPointBuyDialog.dismissDialog();
            }
            mDataType = 0;
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从微信后唤起的提示
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);

            mResultCode = 10002;
            boolean isSucess = false;
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                mResultCode = 10001;
                isSucess = true;
            }
            WSKJApplication.mIsWeiXinPayMsg = null;
            // The order list opens with the success flag, and mResultCode stays set, so the next
            // resume here passes it to payResult.
            skip("PAY_STATUE", isSucess, BQMyOrderListActivity.class, false);
        } else {
            // Example: a successful payment sets 10001 and opens the order list; when the user
            // comes back, this branch calls payResult(10001), which reloads the list, and then
            // clears the code.
            if (mResultCode > 0) {
                payResult(mResultCode);
                mResultCode = 0;
            }
        }
    }

}
