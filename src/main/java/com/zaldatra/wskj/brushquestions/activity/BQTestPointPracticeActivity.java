/*
 * Shows a server-loaded tree of test-point chapters in a pull-to-refresh list. Free chapters
 * expand when tapped, and paid ones open a purchase prompt. When a test point is picked through
 * the adapter's chooseKM callback, its chapter and sub-chapter positions are remembered and its
 * topics are opened for practice. Returning from the exam, the subject picker or a payment calls
 * getData again, which re-expands and scrolls to the remembered positions and then clears them.
 * The shared mDataType field decides whether loading shows a modal dialog (0) or only the refresh
 * header (1).
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.DialogInterface;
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
import com.zaldatra.wskj.brushquestions.adapter.BQTestPointPracticeOneAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointChildBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointKMBean;
import com.zaldatra.wskj.brushquestions.dialog.BQTestPointBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQQuestionShopRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VETestPointTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 考点练习
 */
public class BQTestPointPracticeActivity extends BaseActivity implements OnRefreshListener,BQTestPointPracticeOneAdapter.ChooseKMListener,
        BQTestPointBuyDialog.BQBuyDialogListener, VELoadListener {
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BQTestPointPracticeOneAdapter mAdapter;
    /**
     * Checked by showLoading and dismissLoading. It is set to 1 only by onRefresh, and set back to
     * 0 by the empty-view retry button, getPaperData and the VE branch of chooseKM, so other
     * reloads keep whichever mode was last set.
     */
    private int mDataType;//0代表无刷新加载 1代表下拉刷新
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Passed to skipToExamForResult, and onActivityResult reloads the list for this code whatever
     * the result code is, so progress made in the exam shows on return.
     */
    public static final int REQUEST_CODE_UPDATE = 1;
    /**
     * When true, requests use VocationalEducationConfig.getMap() instead of the subject map, the
     * subject picker stays hidden, and tapping a paid chapter hands control back to the caller
     * instead of opening the buy dialog.
     */
    private boolean mIsFromVE;
    /**
     * Sent as appset_id in every request. The value 15 switches to the vsuit chapter endpoint and
     * lesson_id keys, and 345 changes the toast shown when a test point has no topics.
     */
    private int mAppSetId;
    private String mTitle;
    private String mVsuitId;
    /**
     * Chapter and sub-chapter indexes of the last test point picked in chooseKM, with -1 meaning
     * none. getData uses them to re-expand and scroll after a reload and then resets both to -1.
     */
    private int mOnePosition=-1;
    private int mTwoPosition=-1;
    /**
     * Kept so that a purchase success arriving through either onActivityResult or payResult can
     * close the open dialog.
     */
    private BQTestPointBuyDialog mBQTestPointBuyDialog;
    /**
     * Set in onResume from a pending WeChat pay message (10001 on success, 10002 otherwise). The
     * following onResume hands it to paySuccess and clears it to 0.
     */
    private int mResultCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqtest_point_practice);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mIsFromVE = getIntent().getBooleanExtra("VE_SHOP_FREOM_VE", false);
        mTitle = getIntent().getStringExtra("VE_TITLE");
        mVsuitId = getIntent().getStringExtra("vsuit_id");
        // appset_id defaults to 345 when the caller does not pass one.
        mAppSetId = getIntent().getIntExtra("appset_id", 345);
        // In VE mode the intent title is shown as given. Otherwise an empty title falls back to
        // the default, and the right-hand label shows the selected subject with a down arrow that
        // opens the subject picker.
        if (mIsFromVE){
            mTvTitle.setText(mTitle);
        }else {
            if (TextUtils.isEmpty(mTitle)){
                mTitle = "考点练习";
            }
            mTvTitle.setText(mTitle);
            mTvRight.setVisibility(View.VISIBLE);
            Drawable upDrawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, upDrawable, null);
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
        }
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12), true));
        // Starts with no data, and this activity is passed as the ChooseKMListener so picks made
        // inside expanded chapters reach chooseKM.
        mAdapter = new BQTestPointPracticeOneAdapter(this, null,mAppSetId,this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                BQTestPointBean data = mAdapter.getItem(position);
                // Any isfree value other than 1 is treated as locked. In VE mode, confirming the
                // prompt returns RESULT_OK with TO_SHOP_LABEL "170" and finishes, leaving the shop
                // to the caller.
                if (data.isfree!=1) {
                    if (mIsFromVE) {
                        new DialogFactory.TipDialogBuilder(BQTestPointPracticeActivity.this).message("购买" + VocationalEducationConfig.getCourseName() + "题库，立享高效刷题！").message1TxtColorRes(R.color.color_dialog_message).negativeButtonTxtColor(R.color.title_tip).negativeButton("取消", null).positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("立即购买", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.putExtra("TO_SHOP_LABEL", "170");
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }).build().create(true).show();
                    } else {
                        // Cleared so the reload after a purchase does not re-expand a previously
                        // picked test point.
                        mOnePosition=-1;
                        mTwoPosition=-1;
                        shopShow();
                    }
                }else {
                    // The expand flag lives on the bean itself, so the state lasts until the next
                    // replaceAll puts in fresh beans.
                    boolean expand = mAdapter.getItem(position).expand;
                    mAdapter.getItem(position).expand = !expand;
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        // The first load runs with mDataType at its default of 0, so the modal dialog is shown.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.tvEmptyBtn://失败后按钮
                // The action depends on the text setEmptyDefault put on the button: "返回" closes
                // the screen, and any other text reloads with the modal dialog.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {//退出
                    finish();
                } else {
                    mDataType = 0;
                    getData();
                }
                break;
            case R.id.tvRight://右上角
                // The picked subject is read back in onActivityResult through
                // BrushQuestionsConfig.getSelectedSubjectName().
                skipForResult("subject", true, ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
        }
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        getData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the label before reloading so that it matches the subject the new request is
        // made for.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK) {//选择科目返回
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
            getData();
        } else if (requestCode == REQUEST_CODE_UPDATE) {
            getData();
        } else if (requestCode == 11) {
            if (resultCode == 10001) {//购买成功

                if (mBQTestPointBuyDialog != null) {
                    mBQTestPointBuyDialog.dismissDialog();
                }
                getData();
            }
        }
    }

    //显示购买弹窗
    private void shopShow() {
        showLoading();
        // Uses the same map source as getData. Each success builds a new BQTestPointBuyDialog,
        // replacing the stored reference, with this activity as its listener so payment outcomes
        // return through payResult.
        BQQuestionShopRequest.getQuestionShop(mIsFromVE ? VocationalEducationConfig.getMap() : BrushQuestionsConfig.getSubjectMap(), mAppSetId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                mBQTestPointBuyDialog = new BQTestPointBuyDialog();
                mBQTestPointBuyDialog.testPointBuyDialog(BQTestPointPracticeActivity.this, data,BQTestPointPracticeActivity.this);

            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });

    }

    //请求数据
    private void getData() {
        showLoading();
        // Captured so the callback closes the indicator this request started, even if mDataType
        // changes before the response arrives. For example, a pull refresh sets 1, and a later
        // change to 0 does not stop finishRefresh from being called.
        final int dataType = mDataType;
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(dataType, null);
                VETestPointTotalBean mBean = (VETestPointTotalBean) data;
                List<BQTestPointBean> list = null;
                if (mBean != null) {
                    list = mBean.list;
                }
                // A null bean or list becomes an empty list, so replaceAll always receives a list
                // and the screen switches to the no-content state (1).
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Example: the user picked a point at chapter 2, sub-chapter 0. After the reload,
                // chapter 2 and its sub-chapter 0 are expanded on the new beans and the list
                // scrolls to 2. Indexes beyond the new list's size are skipped without effect.
                if (mOnePosition>=0&&list!=null&&list.size()>mOnePosition){
                    list.get(mOnePosition).expand=true;
                    if (mTwoPosition>=0&&list.get(mOnePosition).chapter_sub!=null&&list.get(mOnePosition).chapter_sub.size()>mTwoPosition){
                        list.get(mOnePosition).chapter_sub.get(mTwoPosition).expand=true;
                    }
                }
                mAdapter.replaceAll(list);
                if (mOnePosition>=0&&list!=null&&list.size()>mOnePosition) {
                    mRecyclerView.scrollToPosition(mOnePosition);
                }


                if (list != null && list.size() >= 1) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
                // Reset so the next reload, such as a pull refresh, starts fully collapsed.
                mOnePosition=-1;
                mTwoPosition=-1;
            }

            @Override
            public void error(String msg) {
                dismissLoading(dataType, msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(dataType, msg);
                setEmptyDefault(2);
            }
        };

        // The appset_id key, and for set 15 the vsuit_id key, are put into the map returned by the
        // config getter before the request.
        Map<String, String> map = mIsFromVE ? VocationalEducationConfig.getMap() : BrushQuestionsConfig.getSubjectMap();
        map.put("appset_id",mAppSetId+"");
        String url="/getAppChapterKm";
        // Set 15 loads chapters through /getAppVsuitsChapters keyed by vsuit_id, and every other
        // set uses /getAppChapterKm. Both responses are parsed as VETestPointTotalBean.
        if (mAppSetId==15){
            map.put("vsuit_id",mVsuitId);
            url="/getAppVsuitsChapters";
        }
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", url, VETestPointTotalBean.class, listener);
    }

    /**
     * Called only from chooseKM's non-VE branch. It fetches the topics of one test point by name,
     * chapter id and km id, and forces dialog mode first.
     */
    private void getPaperData(int kmid, int cpId, String mChapterKmName) {
        mDataType = 0;
        showLoading();
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        map.put("chapterkm_name", mChapterKmName);
        map.put("chapter_id", cpId + "");
        map.put("km_id", kmid + "");
        map.put("appset_id", mAppSetId + "");
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getAppTopicList", BQQuestionTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                BQQuestionTotalBean mBean = (BQQuestionTotalBean) data;
                // A non-empty topic list is wrapped with SelfBean flags that configure the exam
                // screen, which is then opened for REQUEST_CODE_UPDATE so the list reloads on
                // return. An empty or missing list only toasts, with wording that depends on
                // whether appset_id is 345.
                if (mBean != null && mBean.topic_list != null && mBean.topic_list.size() > 0) {
                    mBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    mBean.selfDefineBean.appset_id=mAppSetId;
                    if (mIsFromVE) {
                        mBean.selfDefineBean.selfWordMap = VocationalEducationConfig.getMap();
                    } else {
                        mBean.selfDefineBean.selfWordMap = BrushQuestionsConfig.getSubjectMap();
                        mBean.selfDefineBean.selfHasCollect = true;
                        mBean.selfDefineBean.selftHasNotes = true;
                        mBean.selfDefineBean.selfHasAdvert = true;
                        mBean.selfDefineBean.selftHasNotes = true;
                        mBean.selfDefineBean.selfHasAsk = true;
                    }
                    // Put after the map is chosen so that requests made from the exam screen carry
                    // the same appset_id.
                    mBean.selfDefineBean.selfWordMap.put("appset_id", mAppSetId + "");
                    mBean.selfDefineBean.selfHasAnswer = true;//查看答案
                    mBean.selfDefineBean.selfHasSheet = true;
                    mBean.selfDefineBean.selfHasSubmit = true;

                    mBean.selfDefineBean.selfHasFeedBack = true;
                    mBean.selfDefineBean.sourse = mTitle;
                    mBean.selfDefineBean.appset_id =mAppSetId;
                    // Opens the exam screen in exercise mode with the practice report state.
                    mBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.exercise;
                    mBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                    QuestionOptionUtil.skipToExamForResult(BQTestPointPracticeActivity.this, mBean, REQUEST_CODE_UPDATE, false);
                } else {
                    if (mAppSetId == 345) {
                        toast("此试题维护中");
                    } else {
                        toast("暂无试题，敬请期待");
                    }
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }


    @Override
    public void showLoading() {
        // Only mode 0 shows the dialog, because in mode 1 the pull header is already spinning.
        if (0 == mDataType) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    @Override
    public void dismissLoading(String msg) {
        // Uses the current mDataType, unlike getData's callbacks, which use the value captured
        // when the request started.
        dismissLoading(mDataType, msg);
    }

    private void dismissLoading(int dataType, String msg) {
        // Mode 1 closes the refresh header as successful even when the request failed. Any
        // non-empty message is shown as a toast in either mode.
        if (1 == dataType) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }


    @Override
    public void chooseKM(BQTestPointKMBean data,int one,int two) {
        mOnePosition=one;
        mTwoPosition=two;
        if (!mIsFromVE) {
            getPaperData(data.chapterkm_id, data.chapter_id, data.chapterkm_name);
        } else {
            mDataType = 0;
            BQQuestionTotalBean.SelfBean mSelfDefineBean = new BQQuestionTotalBean.SelfBean();
            mSelfDefineBean.appset_id=mAppSetId;
            if (mIsFromVE) {
                mSelfDefineBean.selfWordMap = VocationalEducationConfig.getMap();
            } else {
                mSelfDefineBean.selfWordMap = BrushQuestionsConfig.getSubjectMap();
                mSelfDefineBean.selfHasCollect = true;
                mSelfDefineBean.selftHasNotes = true;
                mSelfDefineBean.selfHasAdvert = true;
                mSelfDefineBean.selfHasAsk = true;
            }
            mSelfDefineBean.selfWordMap.put("appset_id", mAppSetId + "");
            mSelfDefineBean.selfHasAnswer = true;//查看答案
            mSelfDefineBean.selfHasSheet = true;
            mSelfDefineBean.selfHasSubmit = true;

            mSelfDefineBean.selfHasFeedBack = true;
            mSelfDefineBean.sourse = mTitle;
            mSelfDefineBean.appset_id =mAppSetId;
            mSelfDefineBean.model = BQQuestionTotalBean.ExamModel.exercise;
            mSelfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;


            // Set 15 identifies topics by lesson_id plus vsuit_id, and every other set uses km_id
            // taken from chapterkm_id.
            if (mAppSetId!=15) {
                mSelfDefineBean.selfWordMap.put("km_id", data.chapterkm_id + "");
            }else {
                int lesson_id = data.lesson_id;
                mSelfDefineBean.selfWordMap.put("lesson_id", data.lesson_id + "");
                mSelfDefineBean.selfWordMap.put("vsuit_id", mVsuitId);
            }
            VEQuestionRequest.getTopicList(this, mSelfDefineBean.selfWordMap, mSelfDefineBean, true, 1, false, this);
        }
    }




    //0成功 1无内容 2无网络 其他为请求异常
    private void setEmptyDefault(int type) {
        // Switches between the list and the empty view. The button text set in each case decides
        // what onClick does, since the button closes the screen only when its text equals "返回".
        if (0 == type) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (1 == type) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("试题即将上传，敬请期待");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (2 == type) {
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
        // The VELoadListener callbacks forward to the same loading and toast methods used by this
        // screen's own requests.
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
    public void payResult(int isSuccess) {
        // Called by the buy dialog through BQBuyDialogListener with its payment outcome code.
        paySuccess(isSuccess);
    }
    //支付成功之后操作
    private void paySuccess(int isSuccess){
        // Only 10001 acts: it closes the buy dialog and reloads so newly unlocked chapters appear.
        // Any other code does nothing.
        if (isSuccess==10001) {
            if (mBQTestPointBuyDialog!=null){
                mBQTestPointBuyDialog.dismissDialog();
            }
            getData();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat pay outcome arrives through the static WSKJApplication.mIsWeiXinPayMsg and is
        // used once: toasted, cleared, and followed by opening the order list with PAY_STATUE.
        // Example: "支付成功" stores 10001, so the resume after returning from the order list calls
        // paySuccess(10001), which closes the dialog and reloads. Any other text stores 10002,
        // which paySuccess ignores before the code is cleared.
        if(!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)){
            toast(WSKJApplication.mIsWeiXinPayMsg);
            boolean payStatue=false;
            mResultCode=10002;
            if("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)){
                payStatue=true;
                mResultCode=10001;
            }
            WSKJApplication.mIsWeiXinPayMsg=null;
            skip("PAY_STATUE",payStatue,BQMyOrderListActivity.class,false);
        }else if (mResultCode>0){
            paySuccess(mResultCode);
            mResultCode=0;
        }
    }


    /**
     * Copies the chapter tree, keeping only entries whose total_counts is above 0 at each level.
     * Example: a sub-chapter whose points have counts 5, 0 and 2 keeps two points. Null chapters
     * are skipped, the test-point beans themselves are reused rather than copied, and expand flags
     * are not copied, so the result starts collapsed.
     */
    private List<BQTestPointBean> preparationData(List<BQTestPointBean> list){
        List<BQTestPointBean> mList=new ArrayList<>();
        if (list!=null&&list.size()>0){
            for (BQTestPointBean bean:list){
                if (bean!=null&&bean.total_counts>0){
                    BQTestPointBean mBean=new BQTestPointBean();
                    mBean.chapter_id=bean.chapter_id;
                    mBean.course_id=bean.course_id;
                    mBean.chapter=bean.chapter;
                    mBean.sortid=bean.sortid;
                    mBean.isfree=bean.isfree;
                    mBean.total_counts=bean.total_counts;
                    mBean.user_counts=bean.user_counts;
                    //2级
                    if (bean.chapter_sub!=null&&bean.chapter_sub.size()>0){
                        List<BQTestPointChildBean> mTwoData=new ArrayList<>();
                        for (BQTestPointChildBean mTwoBean:bean.chapter_sub){
                            if (mTwoBean.total_counts>0){
                                BQTestPointChildBean mTwo=new BQTestPointChildBean();
                                mTwo.chaptersub_name=mTwoBean.chaptersub_name;
                                mTwo.chaptersub_id=mTwoBean.chaptersub_id;
                                mTwo.sortid=mTwoBean.sortid;
                                mTwo.chapter_id=mTwoBean.chapter_id;
                                mTwo.user_counts=mTwoBean.user_counts;
                                mTwo.total_counts=mTwoBean.total_counts;
                                if (mTwoBean.chapter_km!=null&&mTwoBean.chapter_km.size()>0){
                                    List<BQTestPointKMBean> mKMData=new ArrayList<>();
                                    for (BQTestPointKMBean mMTwo :mTwoBean.chapter_km){
                                        if (mMTwo.total_counts>0){
                                            mKMData.add(mMTwo);
                                        }
                                    }
                                    mTwo.chapter_km=mKMData;
                                }
                                mTwoData.add(mTwo);
                            }
                        }
                        mBean.chapter_sub=mTwoData;
                    }
                    //一级下直接挂的考点
                    if (bean.chapter_km!=null&&bean.chapter_km.size()>0){
                        List<BQTestPointKMBean> mKMData=new ArrayList<>();
                        for (BQTestPointKMBean mMTwo:bean.chapter_km){
                            if (mMTwo.total_counts>0){
                                mKMData.add(mMTwo);
                            }
                        }
                        mBean.chapter_km=mKMData;
                    }
                    mList.add(mBean);
                }

            }
        }
        return mList;
    }
}
