/*
 * Shows a report of test points for the current subject and model. The report is loaded from a
 * server request, with a tip list chosen by the response, and an empty or error page appears when
 * nothing can be shown. The subject (class, kind and course ids plus course name) comes from the
 * launching intent or from TextualConfig, can be changed through a subject picker, and is handed
 * back to the caller on exit. Each report row can open free practice questions or a video clip, or
 * fall through to a purchase prompt for paid items. mDataType is shared state: it is set before a
 * load so the same show and dismiss helpers pick either the modal dialog or the pull-to-refresh
 * header. Payment outcomes arrive through onActivityResult, payResult and onResume, and a
 * successful one reloads the report.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.app.Activity;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQPointReportAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQPointReportDetailAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQReportTipAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointReportTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQTestPointBuyDialog;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特训-考点报告 界面
 */

public class BQPointReportActivity extends BaseActivity implements OnRefreshListener, BQPointReportDetailAdapter.BQPointReportListener, BQTestPointBuyDialog.BQBuyDialogListener {

    /**
     * Request code for the question screen opened from getPaperData; onActivityResult reloads the
     * report for any result code returned under it.
     */
    private final static int REQUEST_CODE_REFRESH = 1;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.imgLabel)
    ImageView mImgLabel;//标签图标
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewTip)
    RecyclerView mRecyclerViewTip;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;//无数据默认显示
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private BaseExamTabActivity.FROM mFrom;
    /**
     * Read from the intent with 345 as the default. 345 selects the point label icon and any other
     * value selects the class label. It is also sent as both model_id and appset_id in the
     * question request.
     */
    private int mModelId;//真题模拟 345   精准刷题 346
    private String mClassId;
    private String mKindId;
    private String mCourseId;
    private String mCourseName;

    private BQPointReportAdapter mAdapter;

    /**
     * Must be set before showLoading and is read again in dismissLoading, so a load started with 1
     * finishes the refresh header instead of closing a dialog that was never shown.
     */
    private int mDataType; // 0弹窗加载 1下拉刷新
    private CustomDialogUtil mCustomDialogUtil;

    private BQTestPointBuyDialog mBQTestPointBuyDialog;
    /**
     * Payment result kept across onResume calls: 10001 on success, 10002 otherwise, and 0 when
     * nothing is pending.
     */
    private int mResultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqpoint_report);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();

        Intent intent = getIntent();
        mModelId = intent.getIntExtra("SP_MODEL_KEY", 345);
        // Must be read before initSubjectData, which checks mFrom to decide where the subject
        // comes from.
        mFrom = (BaseExamTabActivity.FROM) intent.getSerializableExtra("from");
        initSubjectData(intent);

        int img;
        // For example, a launch without SP_MODEL_KEY gets 345 and therefore the point label icon.
        if (mModelId == 345) {
            //真题模拟
            img = R.mipmap.icon_bq_report_point_label;
        } else {
            //精准刷题
            img = R.mipmap.icon_bq_report_class_label;
        }

        mTvTitle.setText(intent.getStringExtra("title"));
        mImgLabel.setImageResource(img);

        //是否显示科目选择
        mTvRight.setVisibility(intent.getBooleanExtra("question_bank_show_choose_course", true) ? View.VISIBLE : View.GONE);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
        // Puts the down arrow at the end side of the subject text, next to the picker label.
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);

        // Only pull-to-refresh is used, because the report arrives in a single request with no
        // paging.
        mRefreshLayout.setEnableLoadMore(false);//屏蔽上拉加载
        mRefreshLayout.setOnRefreshListener(this);

        //考点列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12), false));
        // Starts with no data; getData fills it through replaceAll once a non-empty list arrives.
        mAdapter = new BQPointReportAdapter(this, null, this);
        mRecyclerView.setAdapter(mAdapter);

        //提示列表
        mRecyclerViewTip.setLayoutManager(new LinearLayoutManager(this));


        //网络请求数据
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvEmptyBtn://空白页点击事件
                // The button text is set by setEmptyDefault. When it equals the literal compared
                // here the screen closes; otherwise the button retries the load with the dialog
                // indicator.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    mDataType = 0;
                    getData();
                }
                break;
            case R.id.tvRight://选择科目
                // The picker's result comes back under REQUEST_CODE_CHOOSE_SUBJECT and is handled
                // in onActivityResult.
                com.zaldatra.wskj.textual.activity.ChooseSubjectActivity.skipToCurrent(this, mCourseId, mFrom, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so that pressing it also returns the subject ids through backLast,
        // instead of the default finish without a result.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回上一页
    private void backLast() {
        // Sends the current subject back with RESULT_OK, including any change made through the
        // picker on this screen, so the caller can match it.
        Intent intent = new Intent();
        intent.putExtra("class_id", mClassId);
        intent.putExtra("kind_id", mKindId);
        intent.putExtra("course_id", mCourseId);
        intent.putExtra("course_name", mCourseName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a pick, the new ids are read from the returned intent before reloading. When the
        // screen was opened from study, they are read from TextualConfig instead.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == Activity.RESULT_OK) {
            //选择科目后刷新列表
            initSubjectData(data);
            mDataType = 0;
            getData();
        } else if (requestCode == 11 && resultCode == 10001) {
            //个人中心、刷题报告-购买考点报告==支付成功==支付成功后刷新数据
            if (mBQTestPointBuyDialog != null) {
                // Request 11 with result 10001 counts as a paid purchase. The held buy dialog is
                // closed first so it does not stay over the reloaded list.
                mBQTestPointBuyDialog.dismissDialog();
            }

            mDataType = 0;
            getData();
        } else if (requestCode == REQUEST_CODE_REFRESH) {
            //购买==支付成功  查看报告==支付成功  确认交卷==支付成功==错题集删除==支付成功
            mDataType = 0;
            // Unlike the branches above, REQUEST_CODE_REFRESH and request 2 reload whatever the
            // result code is, so coming back by the back key also refreshes.
            getData();
        } else if (requestCode == 2) {
            //个人中心-开通vip==支付成功
            mDataType = 0;
            getData();
        }
    }


    private void initSubjectData(Intent data) {
        // When opened from study, the intent is ignored and the shared TextualConfig values are
        // read, so data may be null on this path. Otherwise the four extras are read, and any
        // missing extra becomes null.
        if (mFrom != null && mFrom == BaseExamTabActivity.FROM.study) {
            //来源于"学习"时重新从全局配置数据获取，刷新科目
            mClassId = TextualConfig.getClassId();
            mKindId = TextualConfig.getKindId();
            mCourseId = TextualConfig.getCourseId();
            mCourseName = TextualConfig.getCourseName();
        } else {
            mClassId = data.getStringExtra("class_id");
            mKindId = data.getStringExtra("kind_id");
            mCourseId = data.getStringExtra("course_id");
            mCourseName = data.getStringExtra("course_name");
        }
        // Keeps the picker label in step with the subject that the next load will use.
        mTvRight.setText(mCourseName);
    }

    /**
     * Sends the user id, the four subject ids and the model id. A non-empty list fills the tips
     * and the report; an empty or null response shows the no-content page. An error shows the
     * failure page and a missing network shows the network page.
     */
    private void getData() {
        showLoading();
        //请求考点报告数据
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("class_id", mClassId);
        map.put("kind_id", mKindId);
        map.put("course_id", mCourseId);
        // The map holds only strings, so the model id is turned into text; for example, 346
        // becomes "346".
        map.put("model_id", mModelId + "");

        HttpServiceUtil.getDataReturnObject(map, "https://quiz.example", "/getSmartTopicReport", BQTestPointReportTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);

                BQTestPointReportTotalBean data = (BQTestPointReportTotalBean) object;
                // A null response, a null list and an empty list are all handled as no content.
                if (data != null && data.list != null && data.list.size() > 0) {
                    List beanList = new ArrayList<>();
                    //考点报告列表
                    beanList.addAll(data.list);

                    //提示列表
                    List<String> tipList = new ArrayList<>();
                    // isauto equal to 1 selects getNoAutoTestPointReportTip; every other value,
                    // including 0, selects getTestPointReportTip.
                    if (data.isauto != 1) {
                        //组卷方式是固定
                        tipList.addAll(BrushQuestionsConfig.getTestPointReportTip());
                    } else {
                        //组卷方式不是固定
                        tipList.addAll(BrushQuestionsConfig.getNoAutoTestPointReportTip());
                    }

                    //设置考点报告提示
                    mRecyclerViewTip.setAdapter(new BQReportTipAdapter(BQPointReportActivity.this, tipList));
                    // The tip list stays hidden until a load returns a non-empty list.
                    mRecyclerViewTip.setVisibility(View.VISIBLE);

                    //设置考点报告列表
                    mAdapter.replaceAll(beanList);

                    //显示考点报告列表
                    setEmptyDefault(0);
                } else {
                    //显示空白页
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMessage) {
                dismissLoading(errorMessage);
                // Type 3 is the generic failure page; the message itself is toasted by
                // dismissLoading.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                // Type 2 is the no-network page, with a refresh label on its button.
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Shows the modal dialog only for mDataType 0; a pull-to-refresh load relies on the header the
     * refresh layout already shows.
     */
    private void showLoading() {
        //刷新显示dialog
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * Closes whichever indicator showLoading chose by reading mDataType again. It toasts the
     * message only when it is non-empty, so success paths pass null.
     */
    private void dismissLoading(String errorMessage) {
        if (mDataType == 1) {
            //下拉停止刷新
            mRefreshLayout.finishRefresh(true);
        } else {
            mCustomDialogUtil.dismissDialog(); //停止显示dialog
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            toast(errorMessage);
        }
    }

    //列表、空白页
    private void setEmptyDefault(int type) {
        // Type 0 shows the list. Type 1 means no content, 2 means no network, and any other value
        // means load failure. Each non-list type swaps the image, tip and button text; onClick
        // later compares that button text.
        if (type == 0) {
            //列表
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            if (type == 1) {
                //无数据
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
                mTvEmpty.setText("暂无内容");
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            } else if (type == 2) {
                //无网络
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
                mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            } else {
                //加载失败
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
                mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            }
        }
    }

    //刷新接口
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Set before getData so the pull header, not the dialog, is finished when the request
        // ends.
        mDataType = 1;
        getData();
    }


    /**
     * A free value of 1 loads the chapter's questions; any other value opens the purchase prompt.
     */
    @Override
    public void skipExercise(int free, int kmId, int chapterId, String chapterName) {
        //0收费1免费
        if (free == 1) {
            getPaperData(kmId, chapterId, chapterName);
        } else {
            shopExerciseShow();
        }
    }

    //考点-视频
    @Override
    public void skipCourse(int free, String title, List<BQQuestionTypeBean.BQVideoBean> videoList) {
        //0收费1免费
        BQQuestionTypeBean.BQVideoBean bean = videoList.get(0);
        // Only the first video in the list is used, so the list must hold at least one entry. A
        // free value of 1 plays it; other values show the purchase prompt.
        if (free == 1) {
            //播放视频
            playVideo(title, bean);
        } else {
            //展示商品
            shopVideoShow(bean.code);
        }
    }

    /**
     * Kept as a field so the dialog object outlives playVideo; it is replaced on each play.
     */
    private VideoDialogUtil mVideoDialogUtil;

    private void playVideo(String title, BQQuestionTypeBean.BQVideoBean bean) {
        long start = QuestionOptionUtil.getPlaySecond(bean.spoint);
        long end = QuestionOptionUtil.getPlaySecond(bean.epoint);

        // getPlaySecond turns the clip's start and end points into seconds. A negative start is
        // clamped to 0, and the end becomes a length measured from the start. For example, 30 and
        // 90 give start 30 and length 60, while an end of 20 gives -1, which plays to the end.
        start = start < 0 ? 0 : start;
        end = end <= start ? -1 : (end - start);//不大于起始时间，就看到结尾

        mVideoDialogUtil = new VideoDialogUtil(this, this, bean.avid, null, title, start, end,
                "不在本考点视频播放范围内", "本考点视频播放已结束", false);
        mVideoDialogUtil.show();
    }

    //获取试题
    private void getPaperData(int kmId, int chapterId, String chapterName) {
        // Forced to 0 because this load starts from a list tap, not from pull-to-refresh, so the
        // dialog is shown and later dismissed.
        mDataType = 0;
        showLoading();

        //获取试卷
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("class_id", mClassId);
        map.put("kind_id", mKindId);
        map.put("course_id", mCourseId);
        map.put("chapterkm_name", chapterName);
        map.put("chapter_id", "" + chapterId);
        map.put("km_id", "" + kmId);
        // model_id and appset_id both carry mModelId.
        map.put("model_id", "" + mModelId);
        map.put("appset_id", "" + mModelId);
        HttpServiceUtil.getDataReturnObject(map, "https://quiz.example", "/getNewTopicsTab1V1", BQQuestionTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                BQQuestionTotalBean data = (BQQuestionTotalBean) object;
                // An empty question list only shows a toast; the report page is left as it is.
                if (data != null && data.topic_list != null && data.topic_list.size() > 0) {
                    data.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    // The request map itself is stored, so the question screen holds the same
                    // parameters that fetched these questions.
                    data.selfDefineBean.selfWordMap = map;
                    data.selfDefineBean.selfHasCollect = true;
                    data.selfDefineBean.selfHasAnswer = true;
                    data.selfDefineBean.selfHasSheet = true;
                    data.selfDefineBean.selfHasSubmit = true;
                    data.selfDefineBean.selfHasFeedBack = true;
                    data.selfDefineBean.selftHasNotes = true;
                    data.selfDefineBean.selfHasAdvert = true;
                    data.selfDefineBean.selfHasAsk = true;
                    data.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                    data.selfDefineBean.sourse = mTvTitle.getText().toString();
                    // Opened with REQUEST_CODE_REFRESH so that returning from the questions
                    // reloads the report.
                    QuestionOptionUtil.skipToExamForResult(BQPointReportActivity.this, data, REQUEST_CODE_REFRESH, false);
                } else {
                    toast("暂无试题，敬请期待");
                }
            }

            @Override
            public void error(String errorMessage) {
                dismissLoading(errorMessage);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }


    /**
     * Purchase prompt for the current class, kind and course under the course shop label; paid
     * exercises and paid videos both end here.
     */
    private void shopExerciseShow() {
        ExamUtils.toBuyTip(this, null, this, mClassId, mKindId, mCourseName, TextualShoppingCenterActivity.ShopLabel.course, mFrom);
    }

    private void shopVideoShow(String vid) {
        shopExerciseShow();
    }


    @Override
    public void showLoadingRequest() {
        // The buy dialog's callbacks map onto this screen's own loading helpers and toast, so they
        // follow the current mDataType.
        showLoading();
    }

    @Override
    public void dismissLoadingRequest(String errorMessage) {
        dismissLoading(errorMessage);
    }

    @Override
    public void toastMsg(String msg) {
        toast(msg);
    }

    //购买考点报告回调
    @Override
    public void payResult(int resultCode) {
        // Only 10001 closes the buy dialog and reloads; any other code is ignored.
        if (resultCode == 10001) {
            //界面返回
            if (mBQTestPointBuyDialog != null) {
                mBQTestPointBuyDialog.dismissDialog();
            }

            mDataType = 0;
            getData();
        }
    }

    //可用于接收微信终端手机主动返回到应用界面，没有微信支付成功消息返回
    @Override
    protected void onResume() {
        super.onResume();
        // A pending pay message from the application is handled once. It is toasted and then
        // cleared, the outcome is kept in mResultCode, and the order list opens with the success
        // flag.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);

            mResultCode = 10002;//支付失败
            boolean isSuccess = false;
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                mResultCode = 10001;//支付成功
                isSuccess = true;
            }
            WSKJApplication.mIsWeiXinPayMsg = null;

            skip("PAY_STATUE", isSuccess, BQMyOrderListActivity.class, false);
        } else if (mResultCode > 0) {
            // On a later resume with no message, the kept result is passed to payResult and reset
            // to 0 so it is not handled twice.
            payResult(mResultCode);

            mResultCode = 0;//重置支付结果
        }
    }
}
