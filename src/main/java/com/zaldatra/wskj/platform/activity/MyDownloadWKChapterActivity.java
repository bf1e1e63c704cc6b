/*
 * Lists a book's downloaded or downloading items and lets the user play, pause or resume each one,
 * pause or start all of them, and select and delete them in an edit mode. onCreate reads the
 * intent extras and builds the adapter, whose item click picks play, pause or start from the state
 * reported by the shared ProfileInstanceBean. It then loads the list through initWKData and
 * registers for download callbacks, and onDestroy removes that registration. Progress callbacks
 * update the speed of one matching row, while a finished download or a finished delete reloads the
 * whole list.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.adapter.DownloadWKAdapter;
import com.zaldatra.wskj.platform.adapter.MyDownloadWKChapterAdapter;
import com.zaldatra.wskj.platform.imp.OnAdapterItemClickListener;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.File;
import java.util.List;

public class MyDownloadWKChapterActivity extends CCRecyclerViewActivity
        implements ProfileInstanceBean.FileDownloadListener,
        DownloadWKAdapter.DownloadWKListener, OnDownloadSelectListener {
    @BindView(R.id.rlStop)
    RelativeLayout mRlStop;
    @BindView(R.id.tvStop)
    TextView mTvStop;
    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tvSelectAll)
    TextView mTvSelectAll;

    /**
     * Module ids from the intent, passed together with mBookId to every list query in initWKData.
     */
    private List<Integer> mModel;
    private String mBookId;
    private MyDownloadWKChapterAdapter mAdapter;
    private ProfileInstanceBean mProfileInstanceBean;
    private boolean mHasEnd;
    /**
     * Chooses the downloading list over the downloaded list in initWKData and decides whether the
     * pause/start bar is shown.
     */
    private boolean mIsDwonloading;
    /**
     * When true it takes precedence over mIsDwonloading, and initWKData loads the full download
     * list instead.
     */
    private boolean mIsShowAll;

    /**
     * Kept as a field so onResume and onStop can forward those lifecycle calls to the dialog while
     * it is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download_wk_chapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefresh(false);
        setLoadMore(false);
        setTitle(getIntent().getStringExtra("KEY_TITLE"));
        setRightText("编辑");
        setTitleLineVisible(View.VISIBLE);
        mModel = getIntent().getIntegerArrayListExtra("KEY_MODEL");
        mBookId = getIntent().getStringExtra("id");
        mIsDwonloading = getIntent().getBooleanExtra("ing", false);
        mIsShowAll = getIntent().getBooleanExtra("textbook_is_all", false);

        mAdapter = new MyDownloadWKChapterAdapter(this, null, this,
                new OnAdapterItemClickListener() {
                    @Override
                    public void itemClick(View view, int type, final int position) {
                        final ProfileListBean.ProfileBean profileBean =
                                mAdapter.getItem(position);
                        // State 1 plays the local file, and state 2 with a row marked downloading
                        // pauses it. Anything else, including state 2 with a paused row, starts or
                        // resumes the download. The row's state is set here so it redraws at once
                        // instead of waiting for a callback.
                        int pState =
                                mProfileInstanceBean.profileDwonloadState(profileBean);
                        if (pState == 1) {
                            playWK(profileBean);
                        } else if (pState == 2 && profileBean.download_state ==
                                ProfileListBean.DownloadState.downloading) {
                            mProfileInstanceBean.pauseDownload(profileBean);
                            mAdapter.getItem(position).download_state =
                                    ProfileListBean.DownloadState.pause;
                            mAdapter.notifyItemChanged(position);
                        } else {
                            mProfileInstanceBean.startDownload(profileBean);
                            mAdapter.getItem(position).download_state =
                                    ProfileListBean.DownloadState.downloading;
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                }, this);
        getRecyclerView().setAdapter(mAdapter);

        // Must be assigned before initWKData, which queries it; the click listener only reads it
        // when tapped, so creating the adapter first is fine.
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
        initWKData();
        // Registered through a static method, so onDestroy removes it again to stop callbacks
        // reaching a destroyed activity.
        ProfileInstanceBean.addFileDownloadListener(this);

        // The bar only applies to the downloading view. When opened in the paused state, its label
        // starts as "全部开始" (start all), so the first tap resumes everything.
        if (!mIsDwonloading) {
            mRlStop.setVisibility(View.GONE);
        } else {
            boolean isPause = getIntent().getBooleanExtra("isPause", false);
            if (isPause) {
                mTvStop.setText("全部开始");
            }
        }
        addEditListener();
    }

    /**
     * Builds the path from PARENT_PATH plus the profile name. A missing file shows a toast asking
     * the user to delete and download again, a non-mp4 file goes to FileSkipUtil, and an mp4 plays
     * in the in-app video dialog.
     */
    private void playWK(final ProfileListBean.ProfileBean profileBean) {
        String filePath =
                ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(profileBean);
        File file = new File(filePath);
        if (!file.exists()) {
            toast("本地文件不存在，请删除重新下载");
        } else {
            if (!RegularUtil.isMp4(filePath)) {
                FileSkipUtil.fileSKip(this, this, mProfileInstanceBean.getProfileName(profileBean),
                        ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(profileBean),
                        profileBean.getRealFileTitle());
                return;
            }
            mVideoDialogUtil = new VideoDialogUtil(this, this,
                    null, filePath, profileBean.getRealFileTitle());
            mVideoDialogUtil.show();
        }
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

    private void addEditListener() {
        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlStop.setVisibility(View.GONE);
            }
        });
        mTvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label itself holds the toggle state: "全部暂停" (pause all) means downloads are
                // running, so every row is paused and the label flips. Any other text starts every
                // row. Unlike a single-item click, no row's download_state is set here; only a
                // full redraw happens.
                if ("全部暂停".equals(mTvStop.getText().toString())) {
                    List<ProfileListBean.ProfileBean> data = mAdapter.getData();
                    for (ProfileListBean.ProfileBean bean : data) {
                        mProfileInstanceBean.pauseDownload(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                    mTvStop.setText("全部开始");
                } else {
                    List<ProfileListBean.ProfileBean> data = mAdapter.getData();
                    for (ProfileListBean.ProfileBean bean : data) {
                        mProfileInstanceBean.startDownload(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                    mTvStop.setText("全部暂停");
                }
            }
        });
        mTvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's select-all state, and the label always names the opposite
                // action.
                if (!isSelectAll()) {
                    mTvSelectAll.setText("取消全选");
                    mAdapter.setSelectAll(true);
                } else {
                    mTvSelectAll.setText("全选");
                    mAdapter.setSelectAll(false);
                }
            }
        });
        findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation only appears when at least one row is selected, so a tap with
                // nothing selected does nothing.
                int deleteNum = mAdapter.getDeleteNum();
                if (deleteNum > 0) {
                    deleteKWTip(deleteNum);
                }
            }
        });
    }

    private boolean isSelectAll() {
        return mAdapter.isSelectAll();
    }


    private void deleteKWTip(int num) {
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("确定要删除这"+num+"个微课吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        // The loading indicator shown here is closed by deleteFinish, which also
                        // reloads the list.
                        MyDownloadWKChapterActivity.this.showLoading();
                        mAdapter.deleteWK();
                    }
                }).setNegative("取消", null)
                .show(true);
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // Entering or leaving edit mode always hides the pause/start bar. The label and bottom bar
        // read the edit flag before setEdit toggles it, so "完成" (done) shows while entering edit
        // mode.
        mRlStop.setVisibility(View.GONE);
        if (!mAdapter.getEdit()) {
            setRightText("完成");
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            setRightText("编辑");
            mRlBottom.setVisibility(View.GONE);
        }
        mAdapter.setEdit();
    }

    /**
     * mIsShowAll wins over mIsDwonloading when choosing the query. On a null or empty result the
     * adapter is cleared, the empty state is shown, the edit button is hidden and reset to "编辑",
     * and edit mode is cleared.
     */
    private void initWKData() {
        List<ProfileListBean.ProfileBean> dwonloaded = null;
        if (mIsShowAll) {
            dwonloaded = mProfileInstanceBean.getDownloadList(mModel, mBookId);
        } else {
            if (mIsDwonloading) {
                dwonloaded = mProfileInstanceBean.getDownloadingList(mModel, mBookId);
            } else {
                dwonloaded = mProfileInstanceBean.getDownloadedList(mModel, mBookId);
            }
        }
        if (dwonloaded == null || dwonloaded.size() <= 0) {
            mAdapter.clear();
            setEmptyDefault(1);
            setRightText("编辑");
            setRightVisible(View.INVISIBLE);
            mRlBottom.setVisibility(View.GONE);
            mAdapter.clearEdit();
        } else {
            setEmptyDefault(0);
            mAdapter.replaceAll(dwonloaded);
            setRightVisible(View.VISIBLE);
        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean,
                                 int progress, String speed) {
        // A tick with an empty or "0B/S" speed is ignored while the row is still marked
        // downloading; for a paused row it is written through. Rows are matched by file URL, and
        // only the first match is updated.
        if ((TextUtils.isEmpty(speed) || "0B/S".equals(speed))
                && bean.download_state == ProfileListBean.DownloadState.downloading) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItem(i).getFileUrl().equals(bean.getFileUrl())) {
                mAdapter.getItem(i).download_rate = speed;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        // Re-queries the whole list rather than patching one row, so the finished item's place
        // follows whatever the query now returns.
        initWKData();
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void getData() {

    }

    @Override
    public void deleteFinish() {
        dismissLoading("删除成功");
        initWKData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProfileInstanceBean.removeFileDownloadListener(this);
    }

    @Override
    public void onSelectChange() {
        if (isSelectAll()) {
            mTvSelectAll.setText("取消全选");
        } else {
            mTvSelectAll.setText("全选");
        }
    }
}
