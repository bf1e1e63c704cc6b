/*
 * Shows a searchable, unpaged list of dealers fetched by keyword, and asks for confirmation before
 * calling a number the adapter reports as tapped. getData sends the current keyword and replaces
 * the whole adapter contents on each non-empty result; lazy loading refreshes only while the
 * adapter is still empty. The fragment itself is passed to the adapter as its click listener.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.adapter.DealerListAdapter;
import com.zaldatra.wskj.fragment.BaseSearchRecycleViewFragment;
import com.zaldatra.wskj.platform.bean.DealerListBean;
import com.zaldatra.wskj.platform.request.OtherServeRequest;
import com.zaldatra.wskj.platform.util.CellPhoneUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class DealerListFragment extends BaseSearchRecycleViewFragment implements DealerListAdapter.DealerClickListener {

    private DealerListAdapter mAdapter;

    @Override
    protected void lazyLoadGetDataMore(boolean isMore) {
        super.lazyLoadGetDataMore(isMore);
        // Refreshes only while nothing has been loaded, so showing the page again keeps the list
        // already there.
        if (mAdapter != null && mAdapter.getItemCount() < 1){
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View mRootView) {
        super.initViewsAndEvents(mRootView);
        // The whole list comes in one response, so load-more is turned off.
        setLoadMore(false);

        int space12 = DensityUtil.dip2px(mContext, 12);
        // 12 dp item spacing, converted with the player library's DensityUtil rather than the
        // app's own.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space12, space12, false, true));

        mAdapter = new DealerListAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);

        setSearchHint("请输入姓名/省份查找");
    }


    @Override
    public void getData() {
        showLoading();
        OtherServeRequest.getDealerList(getKeyword(), new OnHttpServiceListener<DealerListBean>() {
            @Override
            public void result(DealerListBean login) {
                dismissLoading(null);
                // A null response, null list or empty list all select empty state 1, and the
                // adapter keeps whatever rows it already held.
                if (login == null || login.list == null || login.list.size() <= 0){
                    setEmptyDefault(1);
                }else {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(login.list);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // State 3 marks a request error; state 2 below marks no network.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }


    @Override
    public void callMobile(String mobile) {
        // Only the positive button dials; the negative button just closes the dialog.
        new DialogFactory.TipDialogBuilder(mContext)
                .message("确定拨打电话？")
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("取消", null)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number from the adapter is passed on as given.
                        CellPhoneUtil.callPhoneNoPermission(getActivity(), mobile);
                    }
                }).build().create(true).show();
    }
}
