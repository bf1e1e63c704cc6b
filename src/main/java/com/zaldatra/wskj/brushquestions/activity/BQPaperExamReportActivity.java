/*
 * Shows a paged list of exam reports for one subject, with pull-to-refresh, load-more, a subject
 * picker and an empty or error panel. The subject ids come from the intent, or from TextualConfig
 * when the screen is opened from study. getData sends those ids with the model id and mPage, and
 * the reply either replaces or extends the adapter's list. mDataType records which trigger started
 * a request, so the dialog or the refresh animation it opened is the one closed when the reply
 * arrives. Leaving by back or by the empty button returns the current subject ids as the result.
 */
package com.zaldatra.wskj.brushquestions.activity;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQPaperExamReportAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQReportTipAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQExamReportTotalBean;
import com.zaldatra.wskj.brushquestions.impl.BQFeedbackErrorListener;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BQPaperExamReportActivity extends BaseActivity implements OnRefreshLoadMoreListener, BQFeedbackErrorListener, BQQuestionReportRequest.BQTopicErrorListener {

    public static final int SIMULATION_EXAM = 1;
    public static final int SECRET_EXAM = 2;
    public static final int HISTORY_EXAM = 0;

    /**
     * Read once from SP_MODEL_KEY (0 if absent); it chooses the label image and is sent as
     * model_id.
     */
    private int mModelId;
    /**
     * 0 means first load or retry with a blocking dialog, 1 a pull refresh, and 2 a load-more.
     * Each trigger sets it before calling getData, and the reply handlers read it.
     */
    private int mDataType;
    /**
     * Next page to request; it starts at 1 and only a non-empty reply advances it.
     */
    private int mPage = 1;
    private String mClassId;
    private String mKindId;
    private String mCourseId;
    private String mCourseName;
    private String mUrl;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewTip)
    RecyclerView mRecyclerViewTip;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgLabel)
    ImageView mImgLabel;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Decides in initSubjectData where the subject ids come from and is passed on to the subject
     * picker; it stays null if the intent has no "from" extra.
     */
    private BaseExamTabActivity.FROM mFrom;

    private BQPaperExamReportAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqpaper_exam_report);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();

        Intent intent = getIntent();
        mModelId = intent.getIntExtra("SP_MODEL_KEY", 0);
        // mFrom must be read before initSubjectData, which branches on it; both follow
        // ButterKnife.bind because initSubjectData writes to mTvRight.
        mFrom = (BaseExamTabActivity.FROM) intent.getSerializableExtra("from");
        initSubjectData(intent);

        // The subject picker button shows unless the caller passes false.
        int visible = intent.getBooleanExtra("question_bank_show_choose_course", true) ? View.VISIBLE : View.GONE;
        mTvRight.setVisibility(visible);
        Drawable right = getResources().getDrawable(R.mipmap.icon_triangle_down);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, right, null);

        // Model id 347 gets the history label and every other id gets the secret label; both
        // branches request the same path.
        if (mModelId == 347) {
            mImgLabel.setImageResource(R.mipmap.icon_bq_report_history_label);
            mUrl = "/getReport";
        } else {
            mImgLabel.setImageResource(R.mipmap.icon_bq_report_secret_label);
            mUrl = "/getReport";
        }
        mTvTitle.setText(intent.getStringExtra("title"));

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12.0F), DensityUtil.dp2px(this, 12.0F), false));
        // The adapter starts with no data and takes this activity as its feedback listener, so
        // report items can reach feedbackError.
        mAdapter = new BQPaperExamReportAdapter(this, null, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerViewTip.setLayoutManager(new LinearLayoutManager(this));

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvRight:
                // Opens the picker for a result; a confirmed choice comes back through
                // onActivityResult.
                ChooseSubjectActivity.skipToCurrent(this, mCourseId, mFrom, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
            case R.id.tvEmptyBtn:
                // The button's own label decides the action: the "返回" label leaves, and any other
                // label (refresh or try again) reloads page 1 behind the dialog.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    mPage = 1;
                    mDataType = 0;
                    getData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the activity always leaves through backLast and returns the current
        // subject.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick reloads; a cancelled pick keeps the current subject and list.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK) {
            initSubjectData(data);
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    private void initSubjectData(Intent intent) {
        // When opened from study the intent is ignored, so after a pick the subject is read again
        // from TextualConfig rather than from the returned data.
        if (mFrom != null && mFrom == BaseExamTabActivity.FROM.study) {
            mClassId = TextualConfig.getClassId();
            mKindId = TextualConfig.getKindId();
            mCourseId = TextualConfig.getCourseId();
            mCourseName = TextualConfig.getCourseName();
        } else {
            mClassId = intent.getStringExtra("class_id");
            mKindId = intent.getStringExtra("kind_id");
            mCourseId = intent.getStringExtra("course_id");
            mCourseName = intent.getStringExtra("course_name");
        }
        mTvRight.setText(mCourseName);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull refresh restarts at page 1 but keeps the shown list until the reply replaces it.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps mPage, which already points one past the last page loaded.
        mDataType = 2;
        getData();
    }

    private void getData() {
        // Only mDataType 0 opens the dialog; refresh and load-more rely on the layout's own
        // indicator.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("class_id", mClassId);
        params.put("kind_id", mKindId);
        params.put("course_id", mCourseId);
        // Numbers are sent as strings, and the page is whatever mPage holds at call time.
        params.put("model_id", "" + mModelId);
        params.put("page", "" + mPage);
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", mUrl, BQExamReportTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                BQExamReportTotalBean data = (BQExamReportTotalBean) o;
                // Example: page 1 returns 10 reports, so replaceAll runs and mPage becomes 2.
                // Load-more then asks for page 2, addAll runs and mPage becomes 3. An empty page 3
                // keeps the list shown and mPage at 3, so the next load-more asks for page 3
                // again.
                if (data != null && data.list != null && data.list.size() > 0) {
                    setEmptyDefault(0);
                    List reports = new ArrayList<>();
                    reports.addAll(data.list);
                    // A null isauto or any value other than "1" shows the tip list; its adapter is
                    // rebuilt on every non-empty reply.
                    if (!"1".equals(data.isauto)) {
                        mRecyclerViewTip.setAdapter(new BQReportTipAdapter(BQPaperExamReportActivity.this, BrushQuestionsConfig.getExamReportTip()));
                        mRecyclerViewTip.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerViewTip.setVisibility(View.GONE);
                    }
                    if (mPage == 1) {
                        mAdapter.replaceAll(reports);
                    } else {
                        mAdapter.addAll(reports);
                    }
                    mPage++;
                } else {
                    // An empty first page shows the no-content panel; an empty later page only
                    // ends the loading state.
                    if (mPage == 1) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                }
            }

            @Override
            public void error(String s) {
                // Error and no-network replies leave mPage unchanged, so the next request asks for
                // the same page; on any page they replace the list with the error panel.
                dismissLoading(s);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Returns the current subject ids with RESULT_OK, so the caller can follow a subject chosen on
     * this screen.
     */
    private void backLast() {
        Intent intent = new Intent();
        intent.putExtra("class_id", mClassId);
        intent.putExtra("kind_id", mKindId);
        intent.putExtra("course_id", mCourseId);
        intent.putExtra("course_name", mCourseName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showLoading() {
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * Closes whatever showLoading or the refresh layout started for the current mDataType, then
     * toasts a non-empty message.
     */
    private void dismissLoading(String message) {
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    /**
     * Type 0 shows the list, 1 the no-content panel, 2 the no-network panel with a refresh label,
     * and any other value the request-error panel with a try-again label. The button label set
     * here later steers onClick.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            //显示有数据的样式
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            //显示默认的空数据样式
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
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
    public void feedbackError(int id) {
        // Passes this activity as the listener, so the request reports its progress through
        // loading and dismiss below.
        BQQuestionReportRequest.getTopicErrorList(this, mClassId, mKindId, mCourseId, mModelId, id, this);
    }

    /**
     * Called from the topic-error request. Shows the blocking dialog without changing mDataType,
     * and dismiss() later closes that dialog.
     */
    @Override
    public void loading() {
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismiss(String message) {
        // Always closes the dialog, whatever mDataType holds, to pair with loading.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }
}
