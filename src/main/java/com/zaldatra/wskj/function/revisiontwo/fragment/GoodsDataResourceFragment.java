/*
 * Shows a fixed list of book files parsed from an argument and mirrors download progress into it.
 * No request is made: getData is empty and refresh and load-more are turned off. The fragment
 * joins ProfileInstanceBean's listeners in initViewsAndEvents and leaves them in onDestroy, and
 * updates from progress and end events go to the adapter.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.revisiontwo.adapter.GoodsDataResourceAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

public class GoodsDataResourceFragment extends CCRecyclerViewFragment implements ProfileInstanceBean.FileDownloadListener {

    private GoodsDataResourceAdapter mAdapter;

    @Override
    public void getData() {

    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View mRootView) {
        super.initViewsAndEvents(mRootView);

        setRefresh(false);
        setLoadMore(false);

        String bkStr = FragmentUtil.getString(this, "goods_book_files");
        List<CoursesGoodsTotalBean.BKFilesBean> list = null;
        if (!TextUtils.isEmpty(bkStr)){
            try {
                // A parse failure leaves list null, and null is handed to the adapter as is.
                list = JSONArray.parseArray(bkStr, CoursesGoodsTotalBean.BKFilesBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        int space12 = DensityUtil.dp2px(mContext, 12);
        int space16 = DensityUtil.dp2px(mContext, 16);
        // 16 dp and 12 dp spacing between the file items.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space16, space12, true, true));

        mAdapter = new GoodsDataResourceAdapter(mContext, list);
        mRecyclerView.setAdapter(mAdapter);

        // Registered through a class-level call, so it stays registered until the removal in
        // onDestroy.
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int progress, String fileSzie) {
        if (mAdapter != null){
            // Progress percent and size text go to the adapter's updateItem; events before the
            // adapter exists are dropped.
            mAdapter.updateItem(task, profileBean, progress, fileSzie);
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if (mAdapter != null){
            // Completion is reported as 100 percent with no size text.
            mAdapter.updateItem(task, profileBean, 100, null);
        }

    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so no later download event reaches this fragment.
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }
}
