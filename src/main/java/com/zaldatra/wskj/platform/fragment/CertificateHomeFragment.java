/*
 * Builds a refreshable page with a section list on top and category tabs in a ViewPager below,
 * both filled from one getBQHomeData response. mDataType decides how loading is shown: mode 0 uses
 * a dialog, and mode 1 finishes the pull-to-refresh indicator. setEmptyDefault switches between
 * the content and an empty panel that has four looks. The two playVideo overloads open a video
 * dialog or a course screen from taps inside the adapter.
 */
package com.zaldatra.wskj.platform.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeMainAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.fragment.BQHomeMainNewsFragment;
import com.zaldatra.wskj.brushquestions.request.BQHomeRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 证书教育首页
 */
public class CertificateHomeFragment extends BaseFragment implements OnRefreshListener, BQSkipUtils.BQSkipSelectListener, BQSkipUtils.BQSkipSelectVideoHasAdvertListener {
    /**
     * mClContent and mLLEmpty are toggled as a pair by setEmptyDefault.
     */
    private CoordinatorLayout mClContent;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BQHomeMainAdapter mAdapter;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Sent as the page of every request; it is only ever reset to 1 here.
     */
    private int mPage = 1;
    /**数据请求类型0:加载数据1:刷新数据*/
    private int mDataType = 0;
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_certificate_home;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mClContent = view.findViewById(R.id.clContent);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new BQHomeMainAdapter(mContext, null, this, this, this);
        mRecyclerView.setAdapter(mAdapter);
        mTabLayout = view.findViewById(R.id.tablayout);
        mViewPager = view.findViewById(R.id.viewPager);

        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        // The empty-panel button reloads from page 1 in dialog mode.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });

        // autoRefresh runs onRefresh, so the first load runs in refresh mode and ends by finishing
        // the refresh indicator rather than closing a dialog.
        mRefreshLayout.autoRefresh();
        // The pager does not save its own state, since its adapter and fragments are rebuilt on
        // every load.
        mViewPager.setSaveEnabled(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Switches to refresh mode; it stays 1 until the empty-panel button sets it back to 0.
        mDataType = 1;
        getData();
    }

    /**
     * Left empty because loading starts from autoRefresh in initViewsAndEvents.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    private void getData() {
        showLoading();
        BQHomeRequest.getBQHomeData(null, mPage, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                // A null response skips both builders and leaves the previous content in place;
                // the empty check below then judges what is already shown.
                BQHomeTotalBean bean = (BQHomeTotalBean) data;
                if (bean != null) {
                    //数据不空
                    fillData(bean);
                    initTabViewPager(bean);
                }
                // The empty panel appears only when the section list has no items and there are no
                // category tabs.
                if (mAdapter.getItemCount() <= 0 && (mFragmentList == null || mFragmentList.size() <= 0)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    private void fillData(BQHomeTotalBean bean) {
        // Codes are added in display order. Example: three exams, no course categories, one
        // practice category and two waist ads give 6, 0, 2, 3.
        List<Integer> listType = new ArrayList<>();
        //头部轮播广告
        listType.add(6);
        if (bean.exams != null && bean.exams.size() > 0) {
            //真题模拟考试
            listType.add(0);
        }
        if (bean.curs_cats != null && bean.curs_cats.size() > 0) {
            //视频课程分类
            listType.add(1);
        }
        if (bean.practice_cats != null && bean.practice_cats.size() > 0) {
            //智能练功房
            listType.add(2);
        }
        // Exactly one waist ad adds code 4, more than one adds code 3, and none adds nothing.
        if (bean.waist_advs != null && bean.waist_advs.size() == 1) {
            //腰部广告-静态
            listType.add(4);
        } else if (bean.waist_advs != null && bean.waist_advs.size() > 1) {
            //腰部广告-轮播
            listType.add(3);
        }

        mAdapter.replaceAllData(listType, bean);
    }

    private void initTabViewPager(BQHomeTotalBean bean) {
        // Both lists are rebuilt on every load, and the pager adapter reads them by position, so
        // titles and fragments must stay index-aligned.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        if (bean.cats != null && bean.cats.size() > 0) {
            for (BQHomeTotalBean.BQHomeCatBean catBean : bean.cats) {
                mTitleList.add(catBean.cat_name);

                BQHomeMainNewsFragment fragment = new BQHomeMainNewsFragment();
                FragmentUtil.putString(fragment, "id", catBean.cat_id);
                // Only the category that matches the response's cat_id gets the preloaded
                // articleList; when the response has no cat_id, a category whose own id is empty
                // gets it. Other tabs get only their id argument.
                if (TextUtils.isEmpty(bean.cat_id) && TextUtils.isEmpty(catBean.cat_id)) {
                    //第一次进来加载第一个分类数据
                    fragment.setData(bean.articleList);
                } else if (!TextUtils.isEmpty(bean.cat_id) && bean.cat_id.equals(catBean.cat_id)) {
                    fragment.setData(bean.articleList);
                }
                FragmentUtil.putString(fragment, "id", catBean.cat_id);
                mFragmentList.add(fragment);
            }


            //设置tab
            mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return mTitleList == null ? 0 : mTitleList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitleList.get(position);
                }
            });
            // Titles are passed as an array in the same order as the fragments.
            mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            //无tab
            mTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void playVideo(BQHomeTotalBean.BQFreeChildBean freeChildBean) {
        // content_id 2 opens a video and 3 opens a course; any other value does nothing.
        if (freeChildBean.content_id == 2) {
            //视频
            if (TextUtils.isEmpty(freeChildBean.avid)) {
                toast("参数错误");
                return;
            }
            //判断网络连接状态
            if (!NetUtil.isNetworkConnected()) {
                ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            } else {
                mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, freeChildBean.avid, null, freeChildBean.v_title, -1L, -1L, null, null, false, freeChildBean.sublist, freeChildBean.mc_code);
                mVideoDialogUtil.show();
            }
        }else if (freeChildBean.content_id == 3) {
            //课程
            if (TextUtils.isEmpty(freeChildBean.vsuit_id)) {
                toast("参数错误");
                return;
            }
            // When isLogin is false nothing more runs here. Otherwise the category, kind and
            // course ids and names are stored in VocationalEducationConfig and the year is
            // cleared. The sublist's content_id and img are reset on the bean itself before it is
            // passed to the course screen.
            if (HomeLoginUtils.isLogin(mContext)) {
                //直接跳转
                VocationalEducationConfig.setClassIDName(freeChildBean.cat_id, freeChildBean.cat_name);
                VocationalEducationConfig.setKindIDName(freeChildBean.kind_id, freeChildBean.kind);
                VocationalEducationConfig.setCourseIDName(freeChildBean.course_id, freeChildBean.course);
                VocationalEducationConfig.setShopClassIdName(freeChildBean.cat_id, freeChildBean.cat_name);
                VocationalEducationConfig.setShopKindIdName(freeChildBean.kind_id, freeChildBean.kind);
                VocationalEducationConfig.setSelectYear("");
                freeChildBean.sublist.content_id = -1;
                freeChildBean.sublist.img = null;

                BQSkipUtils.skipCourseActivity(mContext, freeChildBean.vsuit_id, freeChildBean.sublist, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only while the dialog is still showing.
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

    @Override
    public void playVideo(String videoID, String title) {
        //判断网络连接状态
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
        } else {
            mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, videoID, null, title);
            mVideoDialogUtil.show();
        }
    }

    private void showLoading() {
        // The dialog helper is created once and reused; in refresh mode no dialog is shown, and
        // dismissLoading finishes the refresh layout's indicator instead.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        if (mDataType == 0) {
            //加载数据
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String msg) {
        // Mirrors showLoading: mode 0 closes the dialog and mode 1 finishes the refresh indicator.
        // A non-empty msg, passed on error or no network, is also shown as a toast.
        if (mDataType == 0) {
            //加载数据
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            //刷新数据
            mRefreshLayout.finishRefresh();
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Type 0 shows the content and hides the panel. Type 1 shows a no-content panel without a
     * button, type 2 a no-network panel with a refresh button, and any other value an error panel
     * with a retry button. Both buttons use the reload listener set in initViewsAndEvents.
     */
    public void setEmptyDefault(int type) {
        if (type == 0) {
            mClContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            //暂无网络
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            //未知错误
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
