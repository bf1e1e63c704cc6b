/*
 * Shows a practice-setup screen where the user picks a classify, a chapter and question types,
 * then starts an exercise paper. getData posts the selected classify and chapter ids with a
 * subject map, which is the vocational-education map when the VE flag is set and the
 * brush-questions subject map otherwise. It rebuilds the adapter sections from the response and
 * caches the free, buy and show flags. The adapter's change callback writes the newly selected ids
 * back and calls getData again. Submit opens a paper through getPaperData when the user is free or
 * has bought, and otherwise routes to a purchase dialog. Payment outcomes arrive through
 * onActivityResult, payResult or an application-level message read in onResume; each success
 * dismisses the buy dialog and reloads.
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

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQSpecialExerciseAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQSpeciaExerciseBean;
import com.zaldatra.wskj.brushquestions.dialog.BQQuestionFreeDialog;
import com.zaldatra.wskj.brushquestions.dialog.BQTestPointBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQQuestionShopRequest;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BQSpecialExerciseActivity extends BaseActivity implements BQTestPointBuyDialog.BQBuyDialogListener, VELoadListener{

    public static final String SP_KEY_SPECIAL_EXERCISE = "SP_KEY_SPECIAL_EXERCISE";

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;


    private BQSpecialExerciseAdapter mAdapter;


    /**
     * Selected classify and chapter ids, sent as question_type and cids. "0" means no filter,
     * which is what the noneSelected check in getData tests for.
     */
    private String mClassifyIds = "0", mChapterIds = "0";


    /**
     * Section names from a response, used as keys into the adapter's selected-id map. getData only
     * assigns them when that section is present, so a later response without the section leaves
     * the old name in place.
     */
    private String mClassifyName, mChapterName;
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Copied from each non-null getData response. mIsFree or mIsBuy equal to 1 lets submit open a
     * paper. A show flag of 1 hides that section and keeps its id out of the paper request.
     */
    private int mIsFree, mIsBuy, mClassifyShow, mChapterShow;
    /**
     * Kept so a successful payment callback can dismiss the dialog opened by shopShow; it stays
     * null until shopShow first gets a result.
     */
    private BQTestPointBuyDialog mBQTestPointBuyDialog;

    //=================VE
    private boolean mIsFromVE;
    /**
     * Defaults to 346 when the intent carries no appset_id. It is passed to the shop request and
     * stored on the paper's self bean.
     */
    private int mAppSetId;
    private String mTitle;

    /**
     * Request code for the exam screen. On return, onActivityResult reloads only while the user is
     * free and has not bought.
     */
    public static final int REQUEST_CODE_UPDATE = 0;//默认
    /**
     * Pending payment result set in onResume: 10001 for success, 10002 otherwise, 0 when nothing
     * is pending. It is consumed and reset on the next onResume.
     */
    private int mResultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqspecial_exercise);
        ButterKnife.bind(this);

        // In the VE case the title comes from VE_TITLE and no subject picker is shown. Otherwise a
        // fixed title is used and a right-side subject selector with a down-arrow icon appears.
        mIsFromVE = getIntent().getBooleanExtra("VE_SHOP_FREOM_VE", false);
        mAppSetId = getIntent().getIntExtra("appset_id", 346);
        mTitle = getIntent().getStringExtra("VE_TITLE");

        mCustomDialogUtil = new CustomDialogUtil();
        if (mIsFromVE) {
            mTvTitle.setText(mTitle);
        } else {
            mTvTitle.setText("专项练习");
            mTvRight.setVisibility(View.VISIBLE);
            Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_triangle_down);//这里获取的drawable就是TextView右侧的小图标
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mDrawable, null);//setCompoundDrawables一定要调用，否则不显示图片
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
        }
        mViewTitleLine.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and getData fills it. The listener looks up the
        // selected ids by the cached section names, and an empty section name resets that id to
        // "0" so the filter is dropped. If selectIds is null the previous ids are kept, but data
        // still reloads.
        mAdapter = new BQSpecialExerciseAdapter(this, null, new BQSpecialExerciseAdapter.SpecialTypeChangeListener() {
            @Override
            public void typeChange() {
                Map<String, String> selectIds = mAdapter.getSelectIds();
                if (selectIds != null) {
                    if (!TextUtils.isEmpty(mClassifyName)) {
                        mClassifyIds = selectIds.get(mClassifyName);
                    } else {
                        mClassifyIds = "0";
                    }

                    if (!TextUtils.isEmpty(mChapterName)) {
                        mChapterIds = selectIds.get(mChapterName);
                    } else {
                        mChapterIds = "0";
                    }
                }

                getData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // First load runs with both ids at "0", so noneSelected is true.
        getData();

    }

    @OnClick({R.id.tvEmptyBtn, R.id.tvSubmit, R.id.tvRight, R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button serves as both back and retry, depending on the text
                // setEmptyDefault gave it. Only the literal compared here finishes the activity;
                // the refresh and try-again texts reload.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
            case R.id.tvRight:
                skipForResult("subject", true, ChooseSubjectActivity.class
                        , BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
            case R.id.tvSubmit:
                // Free or bought users go straight to the paper. Otherwise VE users get a tip
                // dialog whose buy button returns RESULT_OK with TO_SHOP_LABEL "170" to the caller
                // and closes this screen. Other users get the free-finish dialog, whose toBuy
                // opens the shop through shopShow.
                if (mIsFree == 1 || mIsBuy == 1) {
                    getPaperData();
                } else {
                    if (mIsFromVE) {
                        new DialogFactory.TipDialogBuilder(this).message("购买" + VocationalEducationConfig.getCourseName() + "题库，立享高效刷题！").message1TxtColorRes(R.color.color_dialog_message).negativeButtonTxtColor(R.color.title_tip).negativeButton("取消", null)
                                .positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("立即购买", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent mIntent = new Intent();
                                mIntent.putExtra("TO_SHOP_LABEL", "170");
                                setResult(RESULT_OK, mIntent);
                                finish();
                            }
                        }).build().create(true).show();
                    } else {
                        BQQuestionFreeDialog.freeFinishDialog(this, new BQQuestionFreeDialog.SpecialExerciseListener() {
                            @Override
                            public void toBuy() {
                                shopShow();
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are three return paths. A chosen subject updates the label and reloads. A return
        // from the exam reloads only in the free-but-not-bought state. Request code 11 with result
        // 10001 is handled as a completed payment.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT
                && resultCode == RESULT_OK) {
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
            getData();
        } else if (requestCode == REQUEST_CODE_UPDATE && mIsFree == 1 && mIsBuy == 0) {
            getData();
        } else if (requestCode == 11 && resultCode == 10001) {//支付成功回调
            if (mBQTestPointBuyDialog != null) {
                mBQTestPointBuyDialog.dismissDialog();
            }
            getData();
        }
    }


    private void getData() {
        showLoading();
        Map<String, String> mSubjectMap;
        if (mIsFromVE) {
            mSubjectMap = VocationalEducationConfig.getMap();
        } else {
            mSubjectMap = BrushQuestionsConfig.getSubjectMap();
        }
        // Both ids are written into the map from the config getter, overwriting any earlier
        // question_type and cids in it.
        mSubjectMap.put("question_type", mClassifyIds);
        mSubjectMap.put("cids", mChapterIds);
        HttpServiceUtil.getDataReturnObject(mSubjectMap, "https://app.example", "/getAppSpecialIndex",
                BQSpeciaExerciseBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        dismissLoading(null);
                        BQSpeciaExerciseBean mSpecialExerciseBean = (BQSpeciaExerciseBean) o;

                        // These three collections run in parallel. Each section adds a type (1 for
                        // classify and chapter, 2 for the type group) and a name, and stores its
                        // items under that name in indexContent.
                        List<Integer> indexType = new ArrayList<>();
                        List<String> indexNames = new ArrayList<>();
                        Map<String, List<Object>> indexContent = new HashMap<>();

                        if (mSpecialExerciseBean != null) {
                            mIsFree = mSpecialExerciseBean.user_isfree;
                            mIsBuy = mSpecialExerciseBean.user_isbuy;
                            mClassifyShow = mSpecialExerciseBean.topic_classify_show;
                            mChapterShow = mSpecialExerciseBean.chapter_list_show;
                            // A section is added only when its show flag is 0 and its list is
                            // non-empty. For example, topic_classify_show of 1 skips the section
                            // and leaves mClassifyName as it was.
                            if (mSpecialExerciseBean.topic_classify_show == 0 && mSpecialExerciseBean.topic_classify != null && mSpecialExerciseBean.topic_classify.size() > 0) {
                                indexType.add(1);
                                indexNames.add(mSpecialExerciseBean.topic_classify_name);
                                List<Object> mList = new ArrayList<>();
                                mList.addAll(mSpecialExerciseBean.topic_classify);
                                indexContent.put(mSpecialExerciseBean.topic_classify_name, mList);
                                mClassifyName = mSpecialExerciseBean.topic_classify_name;
                            }
                            if (mSpecialExerciseBean.chapter_list_show == 0 && mSpecialExerciseBean.chapter_list != null && mSpecialExerciseBean.chapter_list.size() > 0) {
                                indexType.add(1);
                                indexNames.add(mSpecialExerciseBean.topic_chapter_name);
                                List<Object> mList = new ArrayList<>();
                                mList.addAll(mSpecialExerciseBean.chapter_list);
                                indexContent.put(mSpecialExerciseBean.topic_chapter_name, mList);
                                mChapterName = mSpecialExerciseBean.topic_chapter_name;
                            }
                            if (mSpecialExerciseBean.topic_type != null && mSpecialExerciseBean.topic_type.size() > 0) {
                                indexType.add(2);
                                indexNames.add("题组（可多选）");
                                List<Object> mList = new ArrayList<>();
                                mList.addAll(mSpecialExerciseBean.topic_type);
                                indexContent.put("题组（可多选）", mList);
                            }
                        }
                        // Type 3 is always appended after the sections with no name or content, so
                        // indexType has an entry even when the response is null.
                        indexType.add(3);
                        boolean noneSelected;
                        boolean isBuy;
                        // noneSelected is true only while neither a classify nor a chapter id is
                        // selected. isBuy is true only for a non-null bean whose user_isbuy is not
                        // 1.
                        noneSelected = "0".equals(mChapterIds) && "0".equals(mClassifyIds);
                        isBuy = mSpecialExerciseBean != null && mSpecialExerciseBean.user_isbuy != 1;
                        mAdapter.replaceAll(indexType, indexNames, indexContent, noneSelected, isBuy);
                        // Emptiness is judged by indexContent rather than indexType. With no
                        // sections the map is empty and the no-content state shows, even though
                        // type 3 was added.
                        if (indexContent.size() < 1) {
                            setEmptyDefault(1);
                        } else {
                            setEmptyDefault(0);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // An error maps to state 3 (request error), and no network maps to state
                        // 2.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        setEmptyDefault(2);
                    }
                });
    }

    private void getPaperData() {

        // getQTypeSelect returns either a String, which is toasted with no request made, or a List
        // of the selected type values.
        Object selectTypes = mAdapter.getQTypeSelect();
        if (selectTypes instanceof String) {
            toast((String) selectTypes);
        } else {
            List mSelect = (List) selectTypes;
            // The self bean carries display and behaviour flags for the exam screen. Its
            // selfWordMap becomes the request parameters.
            BQQuestionTotalBean.SelfBean mSelfBean = new BQQuestionTotalBean.SelfBean();
            mSelfBean.selfHasAnswer = true;
            mSelfBean.selfHasSheet = true;
            mSelfBean.selfHasSubmit = true;
            mSelfBean.selfHasFeedBack = true;
            mSelfBean.sourse = mTitle;
            mSelfBean.appset_id = mAppSetId;
            mSelfBean.model = BQQuestionTotalBean.ExamModel.exercise;
            mSelfBean.reportState = BQQuestionTotalBean.ReportState.precitice;
            mSelfBean.selfHasReportContinue = true;
            // A hidden section (show flag 1) contributes no id to the request.
            if (mClassifyShow != 1) {
                mSelfBean.selfWordMap.put("topic_classify_id", mClassifyIds);
            }
            if (mChapterShow != 1) {
                mSelfBean.selfWordMap.put("chapter_id", mChapterIds);
            }
            // Selected types are sent as one JSON array string.
            mSelfBean.selfWordMap.put("topic_type", JsonUtils.getJSONArrayByList(mSelect));
            mSelfBean.selfWordMap.put("appset_id", "346");
            // The VE map is merged after the keys above, so on shared keys its values win.
            // Report-continue is enabled only for buyers. VEQuestionRequest reports loading and
            // messages back through this activity's VELoadListener methods.
            if (mIsFromVE) {
                mSelfBean.selfWordMap.putAll(VocationalEducationConfig.getMap());
                if (mIsBuy != 1) {
                    mSelfBean.selfHasReportContinue = false;
                } else {
                    mSelfBean.selfHasReportContinue = true;
                }
                VEQuestionRequest.getTopicList(this, mSelfBean.selfWordMap, mSelfBean, true, 0, false, this);
            } else {
                showLoading();
                mSelfBean.selftHasNotes = true;
                mSelfBean.selfHasAdvert = true;
                mSelfBean.selfHasCollect = true;
                mSelfBean.selftHasNotes = true;
                mSelfBean.selfHasAsk = true;
                // The subject map is merged last, so it overrides any same-named keys set above.
                mSelfBean.selfWordMap.putAll(BrushQuestionsConfig.getSubjectMap());
                HttpServiceUtil.getDataReturnObject(mSelfBean.selfWordMap, "https://app.example", "/getAppTopicList", BQQuestionTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        dismissLoading(null);
                        BQQuestionTotalBean mQuestionTotalBean = (BQQuestionTotalBean) o;
                        // Only a non-empty topic list opens the exam. The self bean is attached so
                        // the exam screen gets its flags, and REQUEST_CODE_UPDATE brings the
                        // result back to onActivityResult.
                        if (mQuestionTotalBean != null && mQuestionTotalBean.topic_list != null && mQuestionTotalBean.topic_list.size() > 0) {
                            mQuestionTotalBean.selfDefineBean = mSelfBean;
                            QuestionOptionUtil.skipToExamForResult(BQSpecialExerciseActivity.this, mQuestionTotalBean, REQUEST_CODE_UPDATE, false);
                        } else {
                            toast("暂无试题，敬请期待");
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

        }

    }

    /**
     * Loads shop data for the current subject and mAppSetId, then opens a new buy dialog with this
     * activity as listener so purchases report through payResult. Each call replaces the stored
     * dialog reference.
     */
    private void shopShow() {
        showLoading();
        BQQuestionShopRequest.getQuestionShop(BrushQuestionsConfig.getSubjectMap(), mAppSetId, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                mBQTestPointBuyDialog = new BQTestPointBuyDialog();
                mBQTestPointBuyDialog.testPointBuyDialog(BQSpecialExerciseActivity.this, o, BQSpecialExerciseActivity.this);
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
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }


    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;

    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * 0 shows the list and submit. 1 is no content, 2 is no network, and any other value is a
     * request error. Every non-zero state hides the list and submit, so submit cannot be tapped
     * there.
     */
    private void setEmptyDefault(int emptyType) {
        if (emptyType == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvSubmit.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (emptyType == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("试题即将上传，敬请期待");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (emptyType == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * These VELoadListener callbacks route to the activity's own loading and toast helpers.
     */
    @Override
    public void showLoadingRequest() {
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
        // Only 10001 dismisses the buy dialog and reloads, the same as request code 11 in
        // onActivityResult. Any other code is ignored.
        if (resultCode == 10001) {//支付成功回调
            if (mBQTestPointBuyDialog != null) {
                mBQTestPointBuyDialog.dismissDialog();
            }
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The payment message is read from the application and cleared to null, so it is handled
        // once. mResultCode records the outcome, and the order list opens with the pay state. On
        // the next resume with no message, a pending code goes to payResult and is reset to 0;
        // 10002 does nothing there.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);
            mResultCode = 10002;
            boolean mPayState;
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                mResultCode = 10001;
                mPayState = true;
            } else {
                mPayState = false;
            }
            WSKJApplication.mIsWeiXinPayMsg = null;
            skip("PAY_STATUE", mPayState, BQMyOrderListActivity.class, false);
        } else {
            if (mResultCode > 0) {
                payResult(mResultCode);
                mResultCode = 0;
            }
        }
    }
}
