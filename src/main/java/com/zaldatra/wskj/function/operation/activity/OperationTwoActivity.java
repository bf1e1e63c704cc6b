/*
 * Shows one scrolling list of entries fetched for a single page id, under a title taken from the
 * intent, and follows each row's jump items when it is tapped. onCreate sets up the list, attaches
 * the adapter and click handler, then calls getData. getData's callback flattens every group's
 * tag_list into one list and picks an empty-state code. The activity passes itself as the jump
 * helper's listener, and playVideo keeps the dialog it opens in a field so onResume and onStop can
 * forward lifecycle events to it.
 */
package com.zaldatra.wskj.function.operation.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.operation.adapter.OperationTwoAdapter;
import com.zaldatra.wskj.function.operation.request.BannerRequest;
import com.zaldatra.wskj.function.operation.request.DisposeRequest;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class OperationTwoActivity extends CCRecyclerViewActivity implements BQSkipUtils.BQSkipSelectListener {
    private OperationTwoAdapter mAdapter;
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pull-to-refresh and load-more are both turned off here; the list is loaded by the
        // getData call at the end of onCreate.
        setRefresh(false);
        setLoadMore(false);
        // Reads the "title" extra that skipToCurrent puts in the intent; without that extra the
        // value is null.
        setTitle(getIntent().getStringExtra("title"));

        // The adapter starts with no items; rows arrive later through replaceAll in getData.
        mAdapter = new OperationTwoAdapter(this,null);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int pos) {
                // pos indexes the flattened list passed to replaceAll, so the bean is one tag
                // entry from one of the groups.
                HomeDataChildBean bean = mAdapter.getItem(pos);
                // The activity is passed both as the context and as the BQSkipSelectListener,
                // which is why this class implements that interface.
                BQSkipUtils.typeSkipNew(OperationTwoActivity.this,bean.jump_items,OperationTwoActivity.this);
            }
        });
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        // Requests the flbPage page with no extra parameter; each callback first dismisses the
        // loading indicator, passing the message on failure.
        DisposeRequest.getDisposeData(BannerRequest.PageIdEnum.flbPage,null, new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean bean) {
                dismissLoading(null);
                List<HomeDataChildBean> list = new ArrayList<>();
                // A null bean, pageTags, group or tag_list is skipped rather than dereferenced;
                // for example, groups with 3 and 2 items give a 5-item list.
                if (bean != null && bean.pageTags != null){
                    for (HomeDataGroupBean groupBean:bean.pageTags){
                        if (groupBean != null && groupBean.tag_list != null){
                            list.addAll(groupBean.tag_list);
                        }
                    }
                }
                // Empty-state code 0 goes with a non-empty list, 1 with an empty one, 3 with an
                // error and 2 with no network; when no rows arrive, replaceAll is not called, so
                // the adapter keeps any rows it held before.
                if (list.size() > 0){
                    setEmptyDefault(0);
                    mAdapter.replaceAll(list);
                }else{
                    setEmptyDefault(1);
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

    /**
     * Opens this screen with the title stored under the "title" key that onCreate reads.
     */
    public static void skipToCurrent(Context context,String title){
        BQActivitySkipUtil.skip(context,"title",title,OperationTwoActivity.class);
    }

    @Override
    public void playVideo(final String avid, final String title) {
        // A null or empty avid shows a parameter-error toast and opens nothing; with no network
        // connection, a long network-failure toast is shown instead.
        if (TextUtils.isEmpty(avid)) {
            toast("视频参数错误");
        } else {
            if (!NetUtil.isNetworkConnected()) {
                ToastUtil.showLong(this, "网络连接失败，请检查网络");
            } else {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each call stores a new dialog in the field, replacing any earlier one,
                        // so the forwarding in onResume and onStop only reaches the most recent
                        // dialog.
                        mVideoDialogUtil = new VideoDialogUtil(OperationTwoActivity.this,OperationTwoActivity.this,avid,null,title);
                        mVideoDialogUtil.show();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards only while the dialog is showing; a closed or never-created dialog is left
        // alone.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()){
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()){
            mVideoDialogUtil.onStop();
        }
    }
}
