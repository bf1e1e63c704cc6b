/*
 * Builds one tab of a course student-statistics screen whose look is set by mType. initTop sizes
 * the header image from the screen width and picks a matching header image and progress drawable.
 * initViewsAndEvents then fills the list with either a time adapter or a chapter-practice adapter.
 * Pull-to-refresh, load-more and the empty panel's button each set mDataType and mPage before
 * calling getData. showLoading and dismissLoading read mDataType to decide which indicator to show
 * or finish. setType must be called before the view is created, because mType is only read while
 * the views are set up.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.adapter.CCStudentInfoTimeAdapter;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.adapter.VEChapterPracticeAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEChapterTotalBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;

public class CCOpenCourseStudentInfoFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * The three values of mType. initTop treats any value other than TIME or EXERCISE as EXAM, and
     * initViewsAndEvents treats any value other than TIME as EXERCISE.
     */
    public static final int TIME = 0;
    public static final int EXERCISE = 1;
    public static final int EXAM = 2;

    public RecyclerView mRecyclerView;

    private SuperAdapter mAdapter;
    private ImageView mImgBg;
    private LinearLayout mLlInfo;
    private TextView mTvName;
    private TextView mTvInfo;
    private ProgressBar mProgressBar;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page counter that each fresh load resets to 1 and that load-more leaves as it is.
     */
    private int mPage = 1;
    /**
     * Records how the current load began: 0 from the empty panel's button (blocking dialog), 1
     * from pull-to-refresh and 2 from load-more.
     */
    private int mDataType;

    /**
     * Defaults to 0, so a fragment on which setType was never called shows the TIME layout.
     */
    private int mType;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Returns this so the call can be chained onto construction.
     */
    public CCOpenCourseStudentInfoFragment setType(int type) {
        mType = type;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cc_open_course_student_info;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the empty panel counts as a first load, so showLoading shows the
                // dialog instead of relying on a refresh header.
                mDataType = 0;
                mPage = 1;
                getData();

            }
        });

        mImgBg = view.findViewById(R.id.imgBg);

        mLlInfo = view.findViewById(R.id.llInfo);

        mTvName = view.findViewById(R.id.tvName);
        mTvInfo = view.findViewById(R.id.tvInfo);
        mProgressBar = view.findViewById(R.id.progressBar);

        // Runs after mImgBg, mLlInfo and mProgressBar are found, because initTop changes all
        // three.
        initTop();

        if (mType == TIME) {

            // Only the time list gets 12dp gaps between items. The other types get a white
            // background on the list instead.
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12F), 0, false));

            // The time adapter starts with six empty strings, so it shows six rows before any data
            // arrives.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                list.add("");
            }
            mAdapter = new CCStudentInfoTimeAdapter(mContext, list);
        } else {
            mRecyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
            List<VEChapterTotalBean.VEChapterBean> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                VEChapterTotalBean.VEChapterBean bean = new VEChapterTotalBean.VEChapterBean();
                bean.chapter = "测试";
                list.add(bean);
            }
            mAdapter = new VEChapterPracticeAdapter(mContext, list, 1);
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTop() {
        // The header keeps a 359:113 width-to-height ratio over the screen width minus 24dp. For
        // example, with a width of 1080 and dp2px(24) returning 72, (1080 - 72) * 113 / 359 = 317
        // after integer division. Multiplying before dividing keeps the fraction from being lost
        // early.
        int headerHeight = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 24F)) * 113 / 359;

        // The info block starts 18/113 of the way down the header. With the height of 317 above,
        // 317 * 18 / 113 = 50.
        int topMargin = headerHeight * 18 / 113;
        // 设置背景图宽高
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgBg.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = headerHeight;

        // 设置内容 margin
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mLlInfo.getLayoutParams();
        int sideMargin = DensityUtil.dp2px(mContext, 16F);
        params2.setMargins(sideMargin, topMargin, sideMargin, 0);

        // Both resources are chosen from the same mType, so the header image and the progress bar
        // always match one tab.
        int bg;
        int progressDrawable;
        if (mType == TIME) {
            bg = R.mipmap.icon_cc_student_study_time_bg;
            progressDrawable = R.drawable.shape_cc_study_time_progress;
        } else if (mType == EXERCISE) {
            bg = R.mipmap.icon_cc_student_study_exercise_bg;
            progressDrawable = R.drawable.shape_cc_study_exercise_progress;
        } else {
            bg = R.mipmap.icon_cc_student_study_exam_bg;
            progressDrawable = R.drawable.shape_cc_study_exam_progress;
        }
        // 设置 进度条背景
        mProgressBar.setProgressDrawable(mContext.getResources().getDrawable(progressDrawable));
        // 设置背景图
        mImgBg.setImageResource(bg);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is not reset here, so getData fetches whatever page mPage holds at that point.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1 and is marked 1, so dismissLoading finishes the refresh
        // header rather than a dialog.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    private void getData() {

    }

    private void showLoading() {
        // Only a type 0 load shows the dialog, because refresh and load-more already show the
        // layout's own header or footer. The dialog helper is created on first use and then
        // reused.
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String msg) {
        // The finish call follows mDataType. The type 0 branch expects showLoading to have created
        // mCustomDialogUtil first.
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 0 shows the list, 1 means no content and hides the button, 2 is a network error, and
     * anything else is a request error. Types 2 and above show the button with their own text.
     */
    private void setEmptyDefault(int type) {
        // This version hides the whole refresh layout, not only the list, whenever the empty panel
        // is shown.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

}
