/*
 * Lists downloadable study files for one category, loaded page by page through FileRequest, and
 * turns row taps into a pay dialog, a download, an open or a pause/resume. initViewsAndEvents must
 * run first: it builds the adapter and registers the fragment as a download listener. Download
 * callbacks then push progress into the adapter until onDestroyView removes the listener. Paying
 * opens the order screen with request code 11, and its return reloads the list.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.activity.BQOrderPayActivity;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeFileTotalBean;
import com.zaldatra.wskj.function.homepage.dialog.DataPayDialog;
import com.zaldatra.wskj.function.homepage.request.FileRequest;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeDataTabFragment extends CCRecyclerViewFragment implements ProfileInstanceBean.FileDownloadListener {
    private int mType = 10;
    private DataCommonAdapter mAdapter;
    private HomeFileTotalBean mHomeFileTotalBean;
    private int mCategoryId;

    @Override
    protected void lazyLoadGetDataMore(boolean isRefresh) {
        super.lazyLoadGetDataMore(isRefresh);
        // Loads only while the list is empty, so returning to an already filled tab keeps its
        // rows; mAdapter is null until initViewsAndEvents runs.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // This category id goes with every getFileList request in getData.
        mCategoryId = FragmentUtil.getInt(this, "category_id");
        int space = DensityUtil.dip2px(mContext, 12.0F);
        mRecyclerView.addItemDecoration(
                new SpacesItemDecoration(space, space, true, true));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Without this, each updateItem progress tick would replay a change animation and make the
        // row flicker.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        (mAdapter = new DataCommonAdapter(mContext, null, mType, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int position, ProfileListBean.ProfileBean bean, int statue) {
                // The third argument is used as the adapter index, and the item there is assumed
                // to be a FileBean.
                FileListBean.FileBean fileBean = (FileListBean.FileBean) mAdapter.getItem(statue);
                if (!fileBean.canDownload()) {
                    //资料未购买，弹出支付框
                    DataPayDialog.showDataPayDialog(mContext, fileBean.price, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toPay(fileBean);
                        }
                    });
                    return;
                }

                // When not logged in the tap does nothing, even for purchased files.
                if (HomeLoginUtils.isLogin(mContext)) {
                    // The first argument picks the action: 0 starts a download, 1 opens the file,
                    // and any other value pauses or resumes it.
                    if (position == 0) {
                        mAdapter.addDownload(bean, statue);
                    } else if (position == 1) {
                        mAdapter.oppenProfile(getActivity(), statue, bean);
                    } else {
                        mAdapter.pauseOrStartDownload(bean, statue);
                    }
                }
            }
        }, null)).setActivity(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    /**
     * Wraps the single file as a one-item order (count 1, goods_id as text, content_id parsed to
     * int) and serializes it as a JSON array.
     */
    private void toPay(FileListBean.FileBean fileBean) {
        BQOrderShopBean shopBean = new BQOrderShopBean();
        shopBean.content_id = DataConversionUtil.parseInteger(fileBean.content_id);
        shopBean.goods_id = fileBean.id + "";
        shopBean.count = 1;
        List<BQOrderShopBean> shopList = new ArrayList<>();
        shopList.add(shopBean);

        String s = JsonUtils.getJSONArrayByList(shopList);
        // Request code 11 must match the check in onActivityResult, which reloads the list after
        // payment.
        skipForResult(new String[]{"info", "from"}, new Serializable[]{s, 1}, BQOrderPayActivity.class, false, 11);
    }

    @Override
    public void getData() {
        showLoading();
        FileRequest.getFileList(getPage(), mCategoryId, new OnHttpServiceListener<HomeFileTotalBean>() {
            @Override
            public void result(HomeFileTotalBean bean) {
                dismissLoading(null);
                mHomeFileTotalBean = bean;
                // A non-empty page replaces the rows when current_page is 1 or less and appends
                // otherwise, then asks for the next page: a reply with current_page 2 sets the
                // page to 3.
                if (mHomeFileTotalBean != null && mHomeFileTotalBean.list != null && mHomeFileTotalBean.list.data != null && mHomeFileTotalBean.list.data.size() > 0) {
                    setEmptyDefault(0);
                    if (mHomeFileTotalBean.list.current_page <= 1) {
                        mAdapter.replaceAll(mHomeFileTotalBean.list.data);
                    } else {
                        mAdapter.addAll(mHomeFileTotalBean.list.data);
                    }
                    setPage(mHomeFileTotalBean.list.current_page + 1);
                } else {
                    // An empty reply shows the empty state only when it is null or its page field
                    // is 1 or less, so an empty later page keeps the rows already shown.
                    if (mHomeFileTotalBean == null || mHomeFileTotalBean.list == null || mHomeFileTotalBean.list.page <= 1) {
                        setEmptyDefault(1);
                    }
                }

            }

            @Override
            public void error(String emitter) {
                // Error and no-network replies each set their own empty state after hiding the
                // loader.
                dismissLoading(emitter);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String emitter) {
                dismissLoading(emitter);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void downloadProgress(DownloadTask downloadTask, ProfileListBean.ProfileBean bean, int status, String errMsg) {
        if (mAdapter != null) mAdapter.updateItem(downloadTask, bean, status, errMsg);
    }

    @Override
    public void downloadEnd(DownloadTask downloadTask, ProfileListBean.ProfileBean bean) {
        // A finished download is reported to the adapter as status 100 with no error message.
        if (mAdapter != null) mAdapter.updateItem(downloadTask, bean, 100, null);
    }

    @Override
    public void downloadStart(DownloadTask downloadTask, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void downloadDelete(DownloadTask downloadTask, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the order screen returns, whatever the resultCode, so purchased files show
        // as downloadable.
        if (requestCode == 11) refreshData();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down so the static listener list stops sending updates
        // to this fragment's adapter.
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroyView();

    }
}
