/*
 * Shows a paged two-column grid of items for one course and an optional kind, fetched from the
 * /getSecondKmList endpoint, and opens VECoursePlayActivity for a tapped item. Callers supply the
 * ids through setId before the first fetch, because getData reads them on every request. First
 * load, retry, pull-to-refresh and load-more each set mPage and mDataType and then call getData.
 * mDataType picks the dialog, refresh header or load-more footer that showLoading and
 * dismissLoading handle. Each non-empty reply replaces or extends the adapter's items depending on
 * the page the server reports, and setEmptyDefault switches between the grid and an empty,
 * no-network or error panel.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.adapter.VEFiveMinAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEFiveMinTotalBean;

import java.io.Serializable;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class VEFiveMinFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty, mTvEmptyBtn;
    private RecyclerView mRecyclerView;
    private VEFiveMinAdapter mAdapter;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Next page to request; a non-empty reply sets it to the server's page plus one.
     */
    private int mPage = 1;
    private String mKindId;
    private int mCourseId;
    /**
     * Loading mode: 0 for first load or retry (dialog), 1 for pull-to-refresh, 2 for load-more.
     * With no initializer it starts at 0.
     */
    private int mDataType;

    /**
     * Returns this so the ids can be set in the same expression that creates the fragment.
     */
    public VEFiveMinFragment setId(String kindId, int courseId) {
        mKindId = kindId;
        mCourseId = courseId;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_five_min;
    }

    @Override
    protected void lazyLoadGetData() {
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFirstInto) {
        super.lazyLoadGetDataMore(isFirstInto);
        // Fetches page 1 with the dialog only while the grid is empty; a grid that already has
        // items is left untouched. The null check covers calls made before initViewsAndEvents
        // creates the adapter.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Created up front, and showLoading still creates one if it is null.
        mCustomDialogUtil = new CustomDialogUtil();
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        // The retry button on the no-network and error panels reloads page 1 with the dialog.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });

        // Two columns, with 12dp spacing converted to pixels for the current screen density.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2
                , DensityUtil.dp2px(mContext, 12), true));
        mAdapter = new VEFiveMinAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // keys and values are matched by index, so both arrays must keep the same order
                // and length when a pair is added. The tapped item's vsuit and lesson ids are
                // passed along with isFree fixed to true and a new advert bean whose content_id is
                // -1.
                VEFiveMinTotalBean.VEFiveMinBean vsuitBean = mAdapter.getItem(position);
                String[] keys = {
                        "vsuit_id", "lesson_id", "isFree", "VE_ADVERT_DATA"
                };
                BQHomeTotalBean.BQFreeChildAdvertBean advertBean = new BQHomeTotalBean.BQFreeChildAdvertBean();
                advertBean.content_id = -1;
                Serializable[] values = {
                        vsuitBean.vsuit_id, vsuitBean.lesson_id, true, advertBean
                };
                skip(keys, values, VECoursePlayActivity.class, false);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps mPage, which already points one past the last page received.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 so the reply replaces the grid rather than extending it.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    private void getData() {
        showLoading();
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("page", "" + mPage);
        // kind_id is left out when it is null or empty. course_id is always sent, as "0" if setId
        // was never called.
        if (!TextUtils.isEmpty(mKindId))
            map.put("kind_id", mKindId);
        map.put("course_id", "" + mCourseId);
        HttpServiceUtil.getDataReturnObject(map, "https://app.edu-platform.example",
                "/getSecondKmList", VEFiveMinTotalBean.class,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        // The indicator is closed before the reply is examined, so it closes even
                        // if the handling below throws.
                        dismissLoading(null);
                        VEFiveMinTotalBean bean = (VEFiveMinTotalBean) o;
                        if (bean != null && bean.list != null && bean.list.size() > 0) {
                            setEmptyDefault(0);
                            // The server's page decides replace (page 1) or append (any later
                            // page). For example, a reply for page 3 appends its items and sets
                            // mPage to 4.
                            mPage = bean.page;
                            if (mPage == 1) {
                                mAdapter.replaceAll(bean.list);
                            } else {
                                mAdapter.addAll(bean.list);
                            }

                            mPage += 1;
                        } else {
                            if (mPage == 1) {
                                setEmptyDefault(1);
                            } else {
                                setEmptyDefault(0);
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // A failure changes the panel only when the grid is empty; with items
                        // present the current visibility is left as it is.
                        if (mAdapter.getItemCount() < 1)
                            setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        if (mAdapter.getItemCount() < 1)
                            setEmptyDefault(2);
                    }
                });
    }

    private void showLoading() {
        // Only mode 0 blocks with a dialog; refresh and load-more use the layout's header and
        // footer.
        if (mDataType == 0) {
            if (null == mCustomDialogUtil)
                mCustomDialogUtil = new CustomDialogUtil();
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String msg) {
        // Mode 0 closes the dialog, 1 the refresh header and 2 the load-more footer. Any other
        // value closes nothing, though a non-empty msg is still shown as a toast.
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(msg))
            toast(msg);
    }

    // 0: show data, 1: empty content, 2: no network, other: request error
    private void setEmptyDefault(int type) {
        // Only the no-network and error panels show the retry button; panel 1 sets its text but
        // hides it.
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
