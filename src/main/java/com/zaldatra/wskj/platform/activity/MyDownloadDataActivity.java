/*
 * Shows a list of profile files for the model ids and book id passed in the intent, built from the
 * shared ProfileInstanceBean, and lets the user queue, open, pause or resume each one. Row clicks
 * go through BQMyDataAdapter to a listener that picks the action by its first argument. Download
 * callbacks from ProfileInstanceBean then patch single rows, or rebuild the whole list when a file
 * is deleted. The activity registers itself as a download listener in onCreate and removes itself
 * in onDestroy.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.adapter.BQMyDataAdapter;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

public class MyDownloadDataActivity extends CCRecyclerViewActivity implements ProfileInstanceBean.FileDownloadListener {
    /**
     * Intent extra keys; MyDownloadWKActivity reads KEY_MODEL as well.
     */
    public static final String KEY_MODEL = "KEY_MODEL";
    public static final String KEY_TITLE = "KEY_TITLE";
    /**
     * Model ids from the intent; they are passed with mBookId every time the list is read from
     * ProfileInstanceBean.
     */
    private List<Integer> mModels;
    private String mBookId;
    private BQMyDataAdapter mAdapter;
    private ProfileInstanceBean mProfileInstanceBean;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list comes from local download state in one call, and getData is empty, so
        // pull-to-refresh and load-more are switched off.
        setRefresh(false);
        setLoadMore(false);
        setTitle(getIntent().getStringExtra(KEY_TITLE));
        setTitleLineVisible(View.VISIBLE);
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
        mModels = getIntent().getIntegerArrayListExtra(KEY_MODEL);
        mBookId = getIntent().getStringExtra("book_id");
        // 12 dp converted to pixels and used for both spacing arguments.
        int space= DensityUtil.dip2px(this, 12.0F);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        // Change animations are turned off so the frequent notifyItemChanged calls from progress
        // updates redraw a row in place instead of cross-fading it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mAdapter = new BQMyDataAdapter(this, true, mProfileInstanceBean.getDownloadList(mModels, mBookId), new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int pos, ProfileListBean.ProfileBean item, int position) {
                // An action code of 0 queues the item for download, 1 opens the file, and any
                // other value toggles between pause and download.
                if (pos == 0) {
                    mAdapter.addDownload(item, position);
                } else if (pos == 1) {
                    mAdapter.oppenProfile(MyDownloadDataActivity.this, mAdapter.getItem(position));
                } else {
                    // The row's state is set here before the download callbacks arrive, so the
                    // button flips at once on the click.
                    if (ProfileInstanceBean.isDownloading(item)) {
                        mProfileInstanceBean.pauseDownload(item);
                        mAdapter.getItem(position).download_state = ProfileListBean.DownloadState.pause;
                    } else {
                        mProfileInstanceBean.startDownload(item);
                        mAdapter.getItem(position).download_state = ProfileListBean.DownloadState.downloading;
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        }, null);
        getRecyclerView().setAdapter(mAdapter);
        // Paired with the removal in onDestroy, so callbacks stop reaching this activity once it
        // is destroyed.
        ProfileInstanceBean.addFileDownloadListener(this);
        initEmpty();
    }

    private void initEmpty() {
        // Passes 1 when the adapter has no rows and 0 otherwise. It runs again after each delete.
        if (mAdapter.getItemCount() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
        }
    }

    @Override
    protected void onDestroy() {
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }

    @Override
    public void getData() {

    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int currentOffset, String status) {
        if (mAdapter != null) {
            mAdapter.updateItem(task, bean, currentOffset, status);
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        if (mAdapter != null) {
            // The end of a download is reported to the adapter as progress 100 with a null status.
            mAdapter.updateItem(task, bean, 100, null);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean bean) {
        // The list is read again from shared state instead of removing a single row. A null or
        // empty result clears the adapter.
        List<ProfileListBean.ProfileBean> downloadList = mProfileInstanceBean.getDownloadList(mModels, mBookId);
        if (downloadList == null || downloadList.size() < 1) {
            mAdapter.clear();
        } else {
            mAdapter.replaceAll(downloadList);
        }
        initEmpty();
    }
}
