/*
 * Shows a pull-to-refresh list of practice chapters or papers for one question-bank set, then
 * opens a free item's questions or offers a purchase for a paid one. getData requests the list and
 * picks the endpoint by mAppsetId. Its callbacks either fill VEChapterPracticeAdapter or switch to
 * the empty view through setEmptyDefault. mDataType is shared state read by showLoading and
 * dismissLoading: 0 means a blocking dialog and 1 means the refresh header, so it must be set
 * before each load starts. The activity is also the VELoadListener handed to VEQuestionRequest
 * when an item is opened.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.adapter.VEChapterPracticeAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEChapterTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 章节练习
 */
public class VEChapterPracticeActivity extends BaseActivity implements OnRefreshListener, VELoadListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Created with a null list; rows arrive only through replaceAll after a successful, non-empty
     * response.
     */
    private VEChapterPracticeAdapter mAdapter;

    // 空页面
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Built lazily the first time showLoading runs in dialog mode; dismissLoading with a type
     * other than 1 expects it to exist by then.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * mAppsetId comes from the appset_id extra and is 0 when the extra is absent; mDataType is 0
     * for dialog loads and 1 for pull-to-refresh loads.
     */
    private int mAppsetId, mDataType;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechapter_practice);
        ButterKnife.bind(this);

        mAppsetId = getIntent().getIntExtra("appset_id", 0);
        mTitle = getIntent().getStringExtra("VE_TITLE");
        mTvTitle.setText(mTitle);

        // Only pull-down refresh is enabled, because the whole list is fetched in one request with
        // no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VEChapterPracticeAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewType, int position) {
                // An isfree value of 1 opens the questions; any other value shows the purchase
                // dialog instead.
                VEChapterTotalBean.VEChapterBean chapterBean = mAdapter.getItem(position);
                if (chapterBean.isfree == 1) {
                    // Resetting to 0 makes showLoading and dismissLoading(String) use the dialog
                    // rather than the refresh header, in case the question request reports
                    // progress through this listener.
                    mDataType = 0;
                    BQQuestionTotalBean.SelfBean bean = new BQQuestionTotalBean.SelfBean();
                    // The request parameters start from the shared base map and add this set's id
                    // and the tapped paper's id and token; the same map is also the first argument
                    // to getTopicList.
                    bean.selfWordMap = VocationalEducationConfig.getMap();
                    bean.selfWordMap.put("appset_id", mAppsetId + "");
                    bean.selfWordMap.put("paper_id", chapterBean.paper_id + "");
                    bean.selfWordMap.put("paper_token", chapterBean.paper_token);
                    bean.appset_id = mAppsetId;
                    bean.selfHasSheet = true;
                    bean.selfHasSubmit = true;
                    bean.selfHasFeedBack = true;
                    // Set 344 gets practice mode and selfHasAnswer set to true; every other set
                    // runs in exam mode and leaves selfHasAnswer unset.
                    if (mAppsetId == 344) {
                        // 章节练习
                        bean.model = BQQuestionTotalBean.ExamModel.exercise;
                        bean.reportState = BQQuestionTotalBean.ReportState.precitice;
                        bean.selfHasAnswer = true;
                    } else {
                        // 模拟测试
                        bean.model = BQQuestionTotalBean.ExamModel.exam;
                        bean.reportState = BQQuestionTotalBean.ReportState.exam;
                    }
                    // The screen title from the VE_TITLE extra is passed along as the question
                    // source.
                    String sourse = mTitle;
                    bean.sourse = sourse;
                    VEQuestionRequest.getTopicList(VEChapterPracticeActivity.this, bean.selfWordMap, bean, false, -1, false, VEChapterPracticeActivity.this);
                } else {
                    new DialogFactory.TipDialogBuilder(VEChapterPracticeActivity.this)
                            .message("购买" + VocationalEducationConfig.getCourseName() + "题库，立享高效刷题！")
                            .message1TxtColorRes(R.color.color_dialog_message)
                            .negativeButtonTxtColor(R.color.title_tip)
                            .negativeButton("取消", null)
                            .positiveButtonTxtColor(R.color.color_dominant_hue)
                            .positiveButton("立即购买", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The purchase choice goes back to the caller as RESULT_OK
                                    // with a TO_SHOP_LABEL extra, and this screen closes, so the
                                    // caller decides where to go next.
                                    Intent intent = new Intent();
                                    intent.putExtra("TO_SHOP_LABEL", "170");
                                    VEChapterPracticeActivity.this.setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }).build().create(true).show();
                }
            }
        });

        // The first load runs with mDataType still at its default of 0, so it shows the dialog.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // setEmptyDefault sets this button's label. A label of 返回 closes the screen; any
                // other label reloads with the blocking dialog.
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
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-down reload uses the refresh header instead of the dialog.
        mDataType = 1;
        getData();
    }

    /**
     * 获取列表
     */
    private void getData() {
        showLoading();
        // The mode is captured now, so the callbacks close the indicator that was actually started
        // even if a tap changes mDataType before the response arrives.
        final int dataType = mDataType;
        Map<String, String> map = VocationalEducationConfig.getMap();
        // A missing or empty year in the base map is filled with the current year from DataUtils.
        if (TextUtils.isEmpty(map.get("year"))) {
            map.put("year", DataUtils.getCurrentYear() + "");
        }
        String type = "/getAppPaperList";
        // Set 344 asks for chapters and sends no appset_id; any other set asks for its paper list
        // and adds appset_id.
        if (mAppsetId == 344) {
            type = "/getAppChapters";
        } else {
            map.put("appset_id", mAppsetId + "");
        }
        HttpServiceUtil.getDataReturnObject(map, "https://edu-service.example", type, VEChapterTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object oj) {
                dismissLoading(dataType, null);
                VEChapterTotalBean totalBean = (VEChapterTotalBean) oj;
                // A null body, a null list or a list of size 0 shows the empty state and leaves
                // the adapter's previous rows in place behind it.
                if (totalBean == null || totalBean.list == null || totalBean.list.size() <= 0) {
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                mAdapter.replaceAll(totalBean.list);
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
        });
    }

    @Override
    public void showLoading() {
        // Refresh mode shows nothing here, because the SmartRefreshLayout header is already
        // visible from the pull gesture.
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(this);
        }
    }

    @Override
    public void dismissLoading(String msg) {
        // This listener entry point reads the current mDataType, unlike getData's callbacks, which
        // pass the captured value.
        dismissLoading(mDataType, msg);
    }

    private void dismissLoading(int dataType, String msg) {
        // Type 1 calls finishRefresh(true) for every outcome; any other type closes the dialog. A
        // non-empty message is then toasted, so a successful load that passes null shows no toast.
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
     * @param type 0正常 1空 2没网 3错误
     */
    private void setEmptyDefault(int type) {
        // Every non-zero type hides the refresh container and shows the empty view, changing only
        // the image, text and button label; any type above 2 falls into the last branch.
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

}
