/*
 * Shows in-progress downloads from the ProfileInstanceBean singleton, grouped by book_id, and
 * rebuilds that list on a one-second loop. initWKData is the single rebuild path: onResume starts
 * it, each rebuild posts the next tick through mHandler, and downloadEnd and deleteFinish run it
 * at once. Each rebuild also updates the empty view and tells mEditListener whether editing is
 * possible. Edit, select-all and delete calls go to DownloadWKAdapter, and onDestroy stops the
 * loop and unregisters the download listener.
 */
package com.zaldatra.wskj.platform.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.adapter.DownloadWKAdapter;
import com.zaldatra.wskj.platform.imp.OnDownloadEditListener;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.ArrayList;
import java.util.List;

public class DownloadingWkFragment extends CCRecyclerViewFragment implements ProfileInstanceBean.FileDownloadListener,
        DownloadWKAdapter.DownloadWKListener{
    private DownloadWKAdapter mAdapter;
    private ProfileInstanceBean mProfileInstanceBean;
    private OnDownloadEditListener mEditListener;
    private OnDownloadSelectListener mSelectListener;

    /**
     * Passed to both the adapter and getDownloadingList, so setModels has to run before
     * initViewsAndEvents; a later call never reaches the adapter.
     */
    private ArrayList<Integer> mModels;

    public DownloadingWkFragment setModels(ArrayList<Integer> models) {
        mModels = models;
        return this;
    }

    public void setEditListener(OnDownloadEditListener editListener) {
        mEditListener = editListener;
    }

    /**
     * Takes effect only if called before initViewsAndEvents, which hands this listener to the
     * adapter once.
     */
    public void setOnDownloadSelectListener(OnDownloadSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public void removeEditListener() {
        mEditListener = null;
    }

    /**
     * Needs mAdapter, which exists only after initViewsAndEvents; true when at least one group is
     * listed.
     */
    public boolean getEditEnble() {
        return mAdapter.getItemCount() > 0;
    }

    @Override
    protected void initViewsAndEvents(View parentView) {
        super.initViewsAndEvents(parentView);
        setRefresh(false);
        setLoadMore(false);
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
        mAdapter = new DownloadWKAdapter(mContext, null, true, mModels,
                this, mSelectListener);
        mRecyclerView.setAdapter(mAdapter);
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the rebuild-and-poll loop on every resume; the removeMessages in initWKData keeps
        // repeated resumes from stacking ticks.
        initWKData();
    }

    @Override
    public void getData() {

    }

    public void setEdit() {
        mAdapter.setEdit();
    }

    public boolean getEdit() {
        return mAdapter.getEdit();
    }

    public boolean isSelectAll() {
        return mAdapter.isSelectAll();
    }

    public void setSelectAll(boolean isSelectAll) {
        mAdapter.selectAll(isSelectAll);
    }

    /**
     * Nothing happens when no item is selected; otherwise a confirmation dialog with the count
     * comes first.
     */
    public void deleteSelect() {
        int deleteNum = mAdapter.getDeleteWKNum();
        if (deleteNum > 0) {
            deleteKWTip(deleteNum);
        }
    }

    private void deleteKWTip(int num) {
        BasePosNavDialog dialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        dialog.setContent("确定要删除这" + num + "个微课吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        showLoading();
                        mAdapter.deleteSelectWK();
                    }
                }).setNegative("取消", null).show(true);
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int progress, String progressStr) {

    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        // Rebuilds at once instead of waiting up to UPDATE_TIME for the next tick.
        initWKData();
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    private final int UPDATE_WK = 0;
    private final int UPDATE_TIME = 1000;
    /**
     * 更新微课数据
     */
    private void initWKData() {
        List<ProfileListBean.ProfileBean> profileBeans = mProfileInstanceBean.getDownloadingList(mModels);
        //微课二级
        List<ProfileListBean> wkInnerDataList = new ArrayList<>();
        //微课id
        List<String> wkIds = new ArrayList<>();

        if (profileBeans != null) {
            for (ProfileListBean.ProfileBean profileBean : profileBeans) {
                // wkIds and wkInnerDataList are parallel, so a book_id's index is its group's
                // index. Example: beans with book_id A, B, A give two groups, A with two beans and
                // B with one, in order of first appearance; each group takes its title from its
                // first bean.
                if (wkIds.contains(profileBean.book_id)) {
                    wkInnerDataList.get(wkIds.indexOf(profileBean.book_id)).list.add(profileBean);
                } else {
                    wkIds.add(profileBean.book_id);
                    ProfileListBean profileListBean = new ProfileListBean();
                    profileListBean.wk_b_title = profileBean.b_title;
                    profileListBean.wk_book_id = profileBean.book_id;
                    profileListBean.list = new ArrayList<>();
                    profileListBean.list.add(profileBean);
                    wkInnerDataList.add(profileListBean);
                }
            }
        }
        // A null or empty bean list clears the adapter rather than replacing with nothing.
        if (wkIds.size() < 1) {
            mAdapter.clear();
        } else {
            mAdapter.replaceAll(wkInnerDataList);
        }
        if (mHandler != null) {
            // Dropping the pending tick before posting leaves at most one scheduled rebuild,
            // however many callers trigger initWKData.
            mHandler.removeMessages(UPDATE_WK);
            mHandler.sendEmptyMessageDelayed(UPDATE_WK, UPDATE_TIME);
        }
        initEmptyData();
    }

    /**
     * Each UPDATE_WK message reruns initWKData, which posts the next one, so the loop keeps going
     * until onDestroy nulls this field.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_WK) {
                initWKData();
            }
        }
    };

    /**
     * An empty list also clears edit mode, and the listener gets the enabled flag on every
     * rebuild, so once per second while polling.
     */
    private void initEmptyData() {
        boolean isEnble;
        if (mAdapter.getItemCount() > 0) {
            isEnble = true;
            setEmptyDefault(0);
        } else {
            isEnble = false;
            setEmptyDefault(1);
            mAdapter.clearEdit();
        }
        if (mEditListener != null) {
            mEditListener.editState(isEnble);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProfileInstanceBean.removeFileDownloadListener(this);
        if (mHandler != null) {
            // Clearing all messages and nulling the handler ends the loop; a later initWKData call
            // then skips rescheduling through its null check.
            mHandler.removeMessages(UPDATE_WK);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Adapter callback after deletion: closes the loading shown in positiveClick with a success
     * message and rebuilds the list.
     */
    @Override
    public void deleteFinish() {
        dismissLoading("删除成功");
        initWKData();
    }
}
