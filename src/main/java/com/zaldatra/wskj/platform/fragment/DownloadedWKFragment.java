/*
 * Lists downloaded lessons grouped by book, built from the shared ProfileInstanceBean download
 * store, and lets the user select and delete them. The list is rebuilt on every resume and every
 * time a download finishes. After each rebuild the empty state is set and the host is told through
 * the edit listener whether editing is possible. Deleting follows a set order: confirmation
 * dialog, loading indicator, adapter deletion, then the adapter calls back deleteFinish, which
 * reloads the list.
 */
package com.zaldatra.wskj.platform.fragment;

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

public class DownloadedWKFragment extends CCRecyclerViewFragment implements ProfileInstanceBean.FileDownloadListener, DownloadWKAdapter.DownloadWKListener {

    private DownloadWKAdapter mAdapter;
    private OnDownloadEditListener mEditListener;
    private ProfileInstanceBean mProfileInstanceBean;
    private ArrayList<Integer> mModels;
    private OnDownloadSelectListener mSelectListener;

    /**
     * Must be called before the view is initialised, because the adapter and every later query of
     * downloads are built from these models.
     */
    public DownloadedWKFragment setModels(ArrayList<Integer> models) {
        mModels = models;
        return this;
    }

    public void setEditListener(OnDownloadEditListener editListener) {
        mEditListener = editListener;
    }

    public void setOnDownloadSelectListener(OnDownloadSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public void removeEditListener() {
        mEditListener = null;
    }

    /**
     * Reads the adapter, so it must not be called before initViewsAndEvents has created it.
     */
    public boolean getEditEnble() {
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void getData() {
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // Refresh and load-more are both turned off because the data comes from the local download
        // store, which is also why getData does nothing.
        setRefresh(false);
        setLoadMore(false);
        mProfileInstanceBean=ProfileInstanceBean.getInstance();
        // The select listener is passed in at construction, so setOnDownloadSelectListener has an
        // effect only if it is called before this point.
        mAdapter = new DownloadWKAdapter(mContext, null,false,mModels, this,mSelectListener);
        mRecyclerView.setAdapter(mAdapter);
        // Registration here is balanced by removal in onDestroy; between the two, download events
        // reach this fragment.
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initWKData();
    }

    public void setEdit() {
        mAdapter.setEdit();
    }
    public boolean getEdit(){
        return mAdapter.getEdit();
    }

    public boolean isSelectAll() {
        return mAdapter.isSelectAll();
    }
    public void setSelectAll(boolean selectAll){
        mAdapter.selectAll(selectAll);
    }

    /**
     * With nothing selected no dialog appears and nothing is deleted.
     */
    public void deleteSelect() {
        int num=mAdapter.getDeleteWKNum();
        if(num>0){
            deleteKWTip(num);
        }
    }

    private void deleteKWTip(final int num){
        BasePosNavDialog dialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        dialog.setContent("确定要删除这"+num+"个微课吗？").setPositive("确定", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                showLoading();
                mAdapter.deleteSelectWK();
            }
        }).setNegative("取消", null)
                .show(true);
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean data) {
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean data, int progress, String speed) {
    }

    /**
     * Only a finished download rebuilds the list; start, progress and delete events are ignored.
     */
    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean data) {
        initWKData();
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean data) {

    }

    /**
     * Groups lessons by book_id in order of first appearance. For example, lessons A (book 1), B
     * (book 2) and C (book 1) become [book 1: A, C] and [book 2: B].
     */
    private void initWKData() {
        List<ProfileListBean.ProfileBean> beans=mProfileInstanceBean.getDownloadedList(mModels);
        List<ProfileListBean> list=new ArrayList<>();
        List<String> bookIds=new ArrayList<>();
        if(beans!=null){
            for (ProfileListBean.ProfileBean bean:beans) {
                if(bookIds.contains(bean.book_id)){
                    list.get(bookIds.indexOf(bean.book_id)).list.add(bean);
                }else{
                    bookIds.add(bean.book_id);
                    ProfileListBean listBean=new ProfileListBean();
                    listBean.wk_b_title=bean.b_title;
                    listBean.wk_book_id=bean.book_id;
                    listBean.list=new ArrayList<>();
                    listBean.list.add(bean);
                    list.add(listBean);
                }
            }
        }
        if(bookIds.size() < 1){
            mAdapter.clear();
        }else{
            mAdapter.replaceAll(list);
        }
        initEmptyData();
    }


    /**
     * An empty list also leaves edit mode, and the edit listener then receives false so the host
     * can disable its edit control.
     */
    private void initEmptyData(){
        boolean state=true;
        if (mAdapter.getItemCount() > 0) {
            setEmptyDefault(0);
        } else {
            setEmptyDefault(1);
            mAdapter.clearEdit();
            state=false;
        }
        if(mEditListener!=null){
            mEditListener.editState(state);
        }
    }

    /**
     * Called by the adapter when deletion completes; it closes the loading indicator with a
     * success message and reloads from the store.
     */
    @Override
    public void deleteFinish() {
        dismissLoading("删除成功");
        initWKData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProfileInstanceBean.removeFileDownloadListener(this);
    }

}
