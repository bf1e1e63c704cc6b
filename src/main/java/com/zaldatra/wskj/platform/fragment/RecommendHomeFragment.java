/*
 * Loads the recommend index once and shows it as a banner row plus one row per recommended item.
 * getData turns the response into a list of row markers, 0 for a banner and 1 per item, and passes
 * it to the adapter with the bean. The adapter calls back into clickItem and clickMore, which
 * route by content_id to a video dialog, a detail screen, a news screen or the scroll listener.
 * Before a detail screen opens for a result, clickItem stores the tapped group and position, and
 * onActivityResult uses them to push the returned count into that row. The video dialog, if
 * showing, receives this fragment's onResume and onStop.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.platform.activity.PlatformNewsActivity;
import com.zaldatra.wskj.platform.adapter.RecommendHomeAdapter;
import com.zaldatra.wskj.platform.bean.RecommondIndexBean;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendHomeFragment extends CCRecyclerViewFragment implements RecommendHomeAdapter.RecommendHomeListener,
        BQSkipUtils.BQSkipSelectListener {

    private RecommendHomeAdapter mAdapter;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Together with mGroup, the tapped row position saved by clickItem before a detail screen
     * opens, so onActivityResult knows which row to update. Both start at 0 until the first such
     * click.
     */
    private int mPos;
    private int mGroup;
    /**
     * Receives the cloud module number chosen in clickMore. If it is null, that case does nothing.
     */
    private PlatformScollListener mPlatformScollListener;

    /**
     * Returns this so the setter can be chained on a new instance.
     */
    public RecommendHomeFragment setPlatformScollListener(PlatformScollListener platformScollListener) {
        mPlatformScollListener = platformScollListener;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setRefresh(true);
        // The index arrives as a single response, so only pull-to-refresh is enabled.
        setLoadMore(false);
        // The adapter starts with no data, and rows appear only once replaceAllData runs in
        // getData.
        mAdapter = new RecommendHomeAdapter(mContext, null, this, this);
        mRecyclerView.setAdapter(mAdapter);
        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        PlatformRequest.getRecommodIndex(new OnHttpServiceListener<RecommondIndexBean>() {
            @Override
            public void result(RecommondIndexBean recommondIndexBean) {
                dismissLoading(null);
                // Tells the adapter whether index 0 is a banner row. For example, 2 advs and 3
                // items give list [0,1,1,1] with banner 1, while 0 advs and 3 items give [1,1,1]
                // with banner 0.
                int banner = 0;
                List<Integer> list = new ArrayList<>();
                if (recommondIndexBean != null) {
                    if (recommondIndexBean.advs != null && recommondIndexBean.advs.size() > 0) {
                        list.add(0);
                        banner = 1;
                    }
                    if (recommondIndexBean.list != null && recommondIndexBean.list.size() > 0) {
                        for (int i = 0; i < recommondIndexBean.list.size(); i++) {
                            list.add(1);
                        }
                    }
                }
                // A null bean, or one with no advs and no items, leaves the list empty and shows
                // empty state 1. Errors show 3 and a missing network shows 2.
                if (list.size() < 1) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mAdapter.replaceAllData(list, recommondIndexBean, banner);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void playVideo(String title, String avid) {
        // An empty id shows a toast, and with no network a long toast is shown, so no dialog is
        // created in either case.
        if (TextUtils.isEmpty(avid)) {
            toast("视频参数错误");
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        // Each call makes a new dialog, so onResume and onStop only reach the most recent one.
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, avid, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void clickItem(int group, int pos, RecommondIndexBean.ItemBean itemBean) {
        // Ids 2, 4, 7 and 18 are handled. Any other content_id is ignored.
        if (itemBean.content_id == 2) {
            playVideo(itemBean.title, itemBean.avid);
        } else if (itemBean.content_id == 4) {
            skip("BOOK_ID", itemBean.book_id, BookCommodityDetailActivity.class, false);
        } else if (itemBean.content_id == 7) {
            mPos = pos;
            mGroup = group;
            TextualCommondityDetailActivity.skipToCurrent(mContext, RecommendHomeFragment.this, null, 1, itemBean.title, itemBean.code);
        } else if (itemBean.content_id == 18) {
            mPos = pos;
            mGroup = group;
            // Request code 1 is what onActivityResult matches to update the saved row.
            skipForResult("id", itemBean.course_id, CloudCourseCommondityDetailActivity.class, false, 1);
        }
    }

    @Override
    public void clickMore(String content_id, String moudule_name) {
        // Maps ids "17" to "20" onto modules 1 to 4, so "19" gives 3. Any other id stays at -1.
        int cloudModuleId = -1;
        if ("17".equals(content_id)) {
            cloudModuleId = 1;
        } else if ("18".equals(content_id)) {
            cloudModuleId = 2;
        } else if ("19".equals(content_id)) {
            cloudModuleId = 3;
        } else if ("20".equals(content_id)) {
            cloudModuleId = 4;
        }
        // Ids "22" and "21" open the news screen with fixed category strings. Only the mapped ids
        // 17 to 20 reach the scroll listener.
        if ("22".equals(content_id)) {
            PlatformNewsActivity.skipToCurrent(mContext, moudule_name, "289");
        } else if ("21".equals(content_id)) {
            PlatformNewsActivity.skipToCurrent(mContext, moudule_name, "290");
        } else if (cloudModuleId >= 0 && mPlatformScollListener != null) {
            mPlatformScollListener.scroll(cloudModuleId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for request code 1 with returned data. The "count" extra is passed as-is, and
        // may be null.
        if (requestCode == 1 && data != null && mPos >= 0 && mGroup >= 0 && mAdapter != null) {
            String count = data.getStringExtra("count");
            mAdapter.setUpdateItem(mGroup, mPos, count);
        }
    }

    public interface PlatformScollListener {
        void scroll(int cloudModuleId);
    }
}
