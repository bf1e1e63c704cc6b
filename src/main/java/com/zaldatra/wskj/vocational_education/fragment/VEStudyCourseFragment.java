/*
 * Shows the user's purchased courses from a single request with no paging: load-more is disabled,
 * and pull-to-refresh sends the same request again. getData builds the shared request map, adds
 * is_switch=1, fills the adapter from the response and passes the course, year and assistant
 * choices to the VEStudySelectListener. mDataType chooses between the blocking dialog (0) and the
 * refresh indicator (1). setEmptyDefault swaps the list for an empty view whose button either
 * opens the shop or reloads.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.adapter.VEStudyCourseAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;
import com.zaldatra.wskj.vocational_education.imp.VEStudySelectListener;

import java.util.Map;

/**
 *
 * Des：职教：我要学习课程列表界面
 */
public class VEStudyCourseFragment extends BaseFragment implements OnRefreshListener {

    private CustomDialogUtil mCustomDialogUtil;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private VEStudyCourseAdapter mAdapter;

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    private int mDataType = 0; //0：正常请求  1：点击刷新  2：加载更多(无)
    private VEStudySelectListener mListener;

    public void setListener(VEStudySelectListener l) {
        this.mListener = l;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_study_course;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action follows its label: setEmptyDefault sets the shop label only
                // for the no-course state, so that click opens the shop, while the network and
                // error states use the same button to reload with the dialog.
                if ("去商城看看".equals(mTvEmptyBtn.getText().toString())) {
                    BQSkipUtils.skipToShop("87");
                } else {
                    mDataType = 0;
                    getData();
                }
            }
        });

        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // All courses arrive in one response, so only pull-to-refresh stays on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 8),
                DensityUtil.dp2px(mContext, 8), true));
        mAdapter = new VEStudyCourseAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setEnableRefresh(boolean enableRefresh) {
        // Does nothing until initViewsAndEvents has found the refresh layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enableRefresh);
        }
    }

    @Override
    protected void lazyLoadGetData() {
    }

    /**
     * Public reload that shows the blocking dialog.
     */
    public void aginGetData() {
        mDataType = 0;
        getData();
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Loads only while the list is empty, so showing the fragment again does not repeat the
        // request.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mDataType = 0;
            getData();
        }
    }

    public void getData() {
        showLoading();
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("is_switch", "1");
        HttpServiceUtil.getDataReturnObject(map, "https://app.learning-portal.example",
                "/getAppLearningIndex", VEHomeStudyCourseBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object resultData) {
                        dismissLoading(null);
                        VEHomeStudyCourseBean bean = (VEHomeStudyCourseBean) resultData;
                        if (bean != null) {
                            if (bean.list != null && bean.list.size() > 0) {
                                setEmptyDefault(0);
                                //刷新列表
                                mAdapter.replaceAll(bean.list);
                            } else {
                                setEmptyDefault(1);
                            }
                            // Runs for any non-null response, even one with an empty course list,
                            // so the host still gets the selector data.
                            if (mListener != null) {
                                mListener.setCourseYearAssistane(bean.courses, bean.syears,
                                        bean.course_id, bean.year, bean.assistant);
                            }
                        } else {
                            setEmptyDefault(1);
                        }


                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // The error view is posted through the application's postDelay with a
                        // delay of 200, not applied at once, after the loading indicator has been
                        // closed.
                        WSKJApplication.postDelay(new Runnable() {
                            @Override
                            public void run() {
                                setEmptyDefault(3);
                            }
                        }, 200);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        WSKJApplication.postDelay(new Runnable() {
                            @Override
                            public void run() {
                                setEmptyDefault(2);
                            }
                        }, 200);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        getData();
    }

    private void showLoading() {
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String msg) {
        // Any mDataType other than 1 closes the dialog, which assumes showLoading created it when
        // the request began with mDataType 0.
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 错误页默认控制
     * @param state 0：数据加载成功  1：无数据  2:无网络  3：数据处理异常
     *
     */
    private void setEmptyDefault(int state) {
        // Only the RecyclerView is hidden or shown here; the button's visibility is never changed,
        // so the states differ only in icon, tip and button label.
        if (state == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("您尚未购买课程，立即去商城看一看");
            // The click handler compares against this exact label to send the user to the shop.
            mTvEmptyBtn.setText("去商城看看");
        } else if (state == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
        }
    }
}
