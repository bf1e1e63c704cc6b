/*
 * Home screen of the question-practice feature: it loads section data from the server, turns it
 * into an ordered list of integer section types plus a list of items per type, and hands both to
 * BQHomeAdapter. initViewsAndEvents binds the views, builds an empty adapter, records the current
 * course id and starts the first getData call. mDataType is shared state that callers set before
 * getData: 0 means showLoading opens a dialog and dismissLoading closes it, and 1 means no dialog
 * opens and the pull-to-refresh animation is finished instead. Taps inside the list come back
 * through the adapter's listener methods, which check login and then open the matching activity.
 * onResume reloads the list when the stored course id has changed.
 */
package com.zaldatra.wskj.brushquestions.fragment;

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
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BQMyDataActivity;
import com.zaldatra.wskj.activity.BQMyErrorOrCollectQuestionActivity;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQChapterPracticeActivity;
import com.zaldatra.wskj.brushquestions.activity.BQExaminationListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQMyAskActivity;
import com.zaldatra.wskj.brushquestions.activity.BQMyNotesActivity;
import com.zaldatra.wskj.brushquestions.activity.BQQuestionReportActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSecrectExamPaperListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSpecialExerciseActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointPracticeActivity;
import com.zaldatra.wskj.brushquestions.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeSkipUtils;
import com.zaldatra.wskj.brushquestions.impl.BrushQuestionMainListener;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class BQHomeFragment extends BaseFragment
        implements BQHomeAdapter.BQClickListener, OnRefreshListener, BQHomeSkipUtils.BQHomeSkipListener {
    /**
     * Set by ButterKnife.bind and released in onDestroyView. ButterKnife's unbind clears the bound
     * view fields, which is why setEmptyDefault and dismissLoading check mRefreshLayout for null
     * before touching views.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.tvSubject)
    TextView mTvSubject;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    // 数据为空
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private CustomDialogUtil mCustomDialogUtil;

    private BQHomeAdapter mAdapter;

    // 0：首次/重新加载（显示加载框），1：下拉刷新
    private int mDataType = 0;

    /**
     * Course id that the current list was loaded for. onResume compares it with the stored value
     * to detect a subject switch.
     */
    private String mLastCourseId; // 科目ID

    // 主activity回调
    private BrushQuestionMainListener mMainListener;

    /**
     * The stored listener is used only by skipShop. If it is never set, shop taps do nothing.
     */
    public void setMainListener(BrushQuestionMainListener mainListener) {
        mMainListener = mainListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_home;
    }

    /**
     * Left empty. The first load starts from initViewsAndEvents instead.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * The order matters here. Views must be bound before they are used, and mCustomDialogUtil must
     * exist before getData, because showLoading calls it while mDataType is 0.
     */
    @Override
    protected void initViewsAndEvents(View mBaseView) {
        mUnbinder = ButterKnife.bind(this, mBaseView);

        mCustomDialogUtil = new CustomDialogUtil();

        mTvSubject.setText(BrushQuestionsConfig.getSelectedKindName());

        // 下拉刷新
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no sections. Each successful response fills it through
        // replaceAll.
        mAdapter = new BQHomeAdapter(mContext, null, null);
        mAdapter.setBQClickListener(this, this);
        mRecyclerView.setAdapter(mAdapter);

        // Reading the id before the first load means the following onResume sees the same value
        // and does not start a second request.
        mLastCourseId = SPUtil.getShareStringData("BQ_COURSE_ID");

        getData();
    }

    /**
     * The retry button resets mDataType to 0, so the retry shows the dialog rather than waiting
     * for a pull-to-refresh that never started.
     */
    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubject:
                skipForResult(ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
            case R.id.imgBack:
                getActivity().finish();
                break;
            case R.id.tvEmptyBtn:
                mDataType = 0;
                getData();
                break;
        }
    }

    /**
     * Mode 1 skips the loading dialog, and dismissLoading then ends the refresh animation when the
     * response arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 判断科目是否切换
        String courseId = SPUtil.getShareStringData("BQ_COURSE_ID");
        // A reload happens only when a non-empty stored id differs from the last one. For example,
        // last "5" and stored "7" updates the label and reloads with the dialog. An empty stored
        // id keeps the current list.
        if (!TextUtils.isEmpty(courseId) && !courseId.equals(mLastCourseId)) {
            // 科目切换
            mLastCourseId = courseId;
            mTvSubject.setText(BrushQuestionsConfig.getSelectedKindName());

            mDataType = 0;
            getData();
        }

        // Lifecycle events are passed to the video dialog only while it is showing.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        showLoading();

        Map<String, String> params = new HashMap<>();
        // Both ids are read from shared preferences at request time, so a subject chosen in
        // another screen is used on the next load.
        params.put("kind_id", SPUtil.getShareStringData("BQ_KIND_ID"));
        params.put("course_id", SPUtil.getShareStringData("BQ_COURSE_ID"));

        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getBrushIndex", BQHomeBean.class,
                new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                BQHomeBean homeBean = (BQHomeBean) o;

                // titles fixes the order of the sections. A section is added only when its list is
                // non-null and non-empty. For example, with top banners and news present, titles
                // is [0, 5]. Exam models add three types, 1, 2 and 3, but only type 3 gets a list
                // in dataMap.
                List<Integer> titles = new ArrayList<>(); // 标题类型集合
                Map<Integer, List<BQHomeBean.BQHomeChildBean>> dataMap = new HashMap<>(); // 数据集合

                if (homeBean != null) {
                    if (homeBean.brush_top_banner != null && homeBean.brush_top_banner.size() > 0) {
                        titles.add(0);
                        dataMap.put(0, homeBean.brush_top_banner);
                    }
                    if (homeBean.brush_exam_model != null && homeBean.brush_exam_model.size() > 0) {
                        titles.add(1);
                        titles.add(2);
                        titles.add(3);
                        dataMap.put(3, homeBean.brush_exam_model);
                    }
                    if (homeBean.brush_middle_banner != null && homeBean.brush_middle_banner.size() > 0) {
                        titles.add(4);
                        dataMap.put(4, homeBean.brush_middle_banner);
                    }
                    if (homeBean.brush_news != null && homeBean.brush_news.size() > 0) {
                        titles.add(5);
                        dataMap.put(5, homeBean.brush_news);
                    }
                    if (homeBean.brush_command != null && homeBean.brush_command.size() > 0) {
                        titles.add(6);
                        dataMap.put(6, homeBean.brush_command);
                    }
                }

                // This runs even when titles is empty, so sections from an earlier load are
                // cleared.
                mAdapter.replaceAll(titles, dataMap);

                // Passing null means no toast on success.
                dismissLoading(null);

                // 数据为空
                if (titles.size() < 1) {
                    // titles is empty when the bean is null or every list is empty, which gives
                    // the "no content" placeholder. Otherwise the list is shown.
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String error) {
                // The error text is shown as a toast, then state 3 falls to the request-exception
                // placeholder.
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {
                // State 2 shows the no-network placeholder with a refresh button.
                dismissLoading(notNet);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 错题库
     */
    @Override
    public void skipErrorQuestion() {
        // Each skip method checks HomeLoginUtils.isLogin first and does nothing further here when
        // it returns false.
        if (HomeLoginUtils.isLogin(mContext)) {
            // 进入收藏或错题
            skip("type", 0, BQMyErrorOrCollectQuestionActivity.class, false);
        }
    }

    /**
     * 收藏库
     */
    @Override
    public void skipCollectQuestion() {
        if (HomeLoginUtils.isLogin(mContext)) {
            // 进入收藏或错题
            skip("type", 1, BQMyErrorOrCollectQuestionActivity.class, false);
        }
    }

    /**
     * 我的笔记
     */
    @Override
    public void skipNotes() {
        if (HomeLoginUtils.isLogin(mContext)) {
            // 进入我的笔记
            skip(BQMyNotesActivity.class, false);
        }
    }

    /**
     * 我的提问
     */
    @Override
    public void skipAsk() {
        if (HomeLoginUtils.isLogin(mContext)) {
            // 进入我的提问
            skip(BQMyAskActivity.class, false);
        }
    }

    /**
     * 点击模块
     *
     * @param bean
     */
    @Override
    public void skipExamModel(BQHomeBean.BQHomeChildBean bean) {
        if (HomeLoginUtils.isLogin(mContext)) {
            // Dispatch is by model_id, and an id not listed here does nothing. Ids 10 and 11 both
            // open BQExaminationListActivity, but only 10 passes type 1. Id 353 passes three
            // extras: false, the model id and the title.
            if (bean.model_id == 7) {
                // 专项训练
                skip(BQSpecialExerciseActivity.class, false);
            } else if (bean.model_id == 8) {
                // 知识点练习
                skip(BQTestPointPracticeActivity.class, false);
            } else if (bean.model_id == 9) {
                // 章节练习
                skip(BQChapterPracticeActivity.class, false);
            } else if (bean.model_id == 10) {
                // 历年真题
                skip("type", 1, BQExaminationListActivity.class, false);
            } else if (bean.model_id == 11) {
                // 模拟卷
                skip(BQExaminationListActivity.class, false);
            } else if (bean.model_id == 12) {
                // 密卷
                skip(BQSecrectExamPaperListActivity.class, false);
            } else if (bean.model_id == 13) {
                // 答题统计与分析
                BQQuestionReportActivity.skipToCurrent(getActivity(), BrushQuestionsConfig.getSelectedClassId(), BrushQuestionsConfig.getSelectedKindId(),
                        BrushQuestionsConfig.getSelectedSubjectId(), BrushQuestionsConfig.getSelectedSubjectName(), null);
            } else if (bean.model_id == 14) {
                // 个人报告
                BQActivitySkipUtil.skipForResult(getActivity(), BQMyDataActivity.class, 1);
            } else if (bean.model_id == 353) {
                // 知识点练习
                skip(new String[]{"VE_SHOP_FREOM_VE"
                        , "appset_id"
                        , "VE_TITLE"}, new Serializable[]{false
                        , bean.model_id
                        , bean.title}, BQTestPointPracticeActivity.class, false);
            }
        }
    }

    @Override
    public void skipShopList() {

    }

    @Override
    public void skipShop(String shopId) {
        // The call is forwarded only when setMainListener supplied a listener.
        if (mMainListener != null) {
            mMainListener.skipShop(shopId);
        }
    }

    @Override
    public void receiveFreeData(BQHomeBean.BQHomeChildBean bean) {

    }

    // 视频播放弹窗
    private VideoDialogUtil mVideoDialogUtil;

    /**
     * 播放视频
     *
     * @param bean
     */
    @Override
    public void playVideo(BQHomeBean.BQHomeChildBean bean) {
        // 判断网络是否可用
        if (!NetUtil.isNetworkConnected()) {
            // When offline, the method returns before creating a dialog, so any earlier
            // mVideoDialogUtil is kept.
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }

        // Each call creates a new dialog and replaces the reference, so onResume and onStop reach
        // only the latest one.
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, bean.url, null, bean.title);
        mVideoDialogUtil.show();
    }

    /**
     * 根据加载状态，显示占位图
     * 0：正常，1：暂无内容，2：无网络，其他：请求异常
     */
    private void setEmptyDefault(int emptyState) {
        // 界面已销毁，不显示占位图
        if (mRefreshLayout == null) {
            // The response can arrive after onDestroyView has unbound the views, which leaves this
            // field null.
            return;
        }

        // State 0 shows the list. Any other value hides the list and fills the placeholder, for
        // example 3 from error() reaches the final branch with a "try again" button.
        if (emptyState == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            if (emptyState == 1) {
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
                mTvEmpty.setText("暂无内容");
                mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
                // With no content, the button is hidden even though its text was just set, so this
                // placeholder offers no retry.
                mTvEmptyBtn.setVisibility(View.GONE);
            } else if (emptyState == 2) {
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
                mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
                mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
                mTvEmptyBtn.setVisibility(View.VISIBLE);
            } else {
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
                mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
                mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
                mTvEmptyBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showLoading() {
        // A dialog appears only for a first load or a retry. Pull-to-refresh already shows its own
        // indicator.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String error) {
        // This must see the same mDataType that showLoading saw, so the same indicator that opened
        // is the one that closes.
        if (mDataType == 1) {
            // 关闭下拉刷新
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(true);
            }
        } else {
            mCustomDialogUtil.dismissDialog();
        }

        // A null or empty message shows no toast, which is how the success path stays silent.
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }
}
