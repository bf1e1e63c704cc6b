/*
 * Bottom sheet that lists one book's resource files and lets a logged-in user queue downloads,
 * either through the child adapter's rows or all at once. The constructor copies book details onto
 * each file and registers with the ProfileInstanceBean download listeners. showDialog then builds
 * the views, and dismissing the dialog removes the listener. Progress and completion events go to
 * the adapter. The adapter's download and delete callbacks recompute whether the download-all
 * button stays clickable and how its background is drawn.
 */
package com.zaldatra.wskj.function.revisiontwo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.function.revisiontwo.adapter.BookResourceDownloadChildAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.BookResourceTotalBean;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BookResourceDownloadDialog implements ProfileInstanceBean.FileDownloadListener, BookResourceDownloadChildAdapter.OnDownloadChange {
    
    private BaseActivity mActivity;
    private Context mContext;
    private BookResourceTotalBean.BookResourceBean mBookBean;
    private int mType;
    
    private List<FileListBean.FileBean> mFileBeanList;
    
    private ProfileInstanceBean mProfileInstanceBean;
    
    private BaseDialog mBDialog;
    
    private BookResourceDownloadChildAdapter mChildAdapter;
    
    private TextView mTvDownloadAll;
    private boolean mCanDownloadAll;

    /**
     * Takes a BaseActivity and a separate Context. The activity is only handed to the child
     * adapter; the Context is used for inflation, the dialog, login checks and spacing.
     */
    public BookResourceDownloadDialog(BaseActivity context, Context mContext, BookResourceTotalBean.BookResourceBean bookBean, List<FileListBean.FileBean> fileBeanList,int type) {
        this.mActivity = context;
        this.mContext = mContext;
        this.mBookBean = bookBean;
        this.mType = type;
        mFileBeanList  = new ArrayList<>();
        // The same file bean objects the caller passed are modified and stored, so the caller's
        // list also gains the book fields. An empty list gives an empty dialog with download-all
        // disabled.
        for (FileListBean.FileBean fileBean : fileBeanList) {
            fileBean.book_id = bookBean.book_id;
            fileBean.b_title = bookBean.b_title;
            fileBean.isbn = bookBean.isbn;
            fileBean.editor = bookBean.editor;
            // searchkey is a plain concatenation with no separator. A null part becomes the text
            // "null", so title "Math", null isbn and editor "X" give "MathnullX".
            fileBean.searchkey = bookBean.b_title +
                    bookBean.isbn + bookBean.editor;
            mFileBeanList.add(fileBean);
            
        }
        
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
        // Registered before any view exists, so download events can arrive while mChildAdapter is
        // still null. The progress and end callbacks check for that.
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    public void showDialog(){
        // Views and adapter are built first so they already exist when the BaseDialog wraps and
        // shows them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_revisiontwo_book_resource_download,null);
        initView(view);
        mBDialog = new BaseDialog(mContext, view, Gravity.BOTTOM,true);
        mBDialog.show();
        // This is the only place the download listener is removed, so the dialog stops receiving
        // download events once it is dismissed.
        mBDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ProfileInstanceBean.removeFileDownloadListener(BookResourceDownloadDialog.this);
            }
        });
    }

    private void initView(View view) {
        mTvDownloadAll = view.findViewById(R.id.tvDownloadAll);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations lets repeated per-item progress refreshes redraw rows in
        // place without the change crossfade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // 12dp converted to pixels for the current density, used as the spacing between items.
        int space = DensityUtil.dp2px(mContext,12.0f);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space,space,true,true));
        // The adapter gets the same mFileBeanList, and the download-all loop passes indexes from
        // that list to addDownload.
        mChildAdapter = new BookResourceDownloadChildAdapter(mActivity, mContext, mFileBeanList, mType, true, null);
        mChildAdapter.setOnDownloadChange(this);
        recyclerView.setAdapter(mChildAdapter);

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                if (mBDialog != null){
                    mBDialog.dismiss();
                }
            }
        });
        
        mTvDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//全部下载
                // When isLogin is false, nothing further happens here. A logged-in user without
                // the teacher identity check passing is sent to BQSkipUtils.skipToIdentity instead
                // of downloading, and storage permission is requested only for users who pass.
                if (HomeLoginUtils.isLogin(mContext)){
                    if (UserBean.getInstance().isTeacherCoorIden()){
                        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                            @Override
                            public void permissionSuccess() {
                                // Queues only files in state 0, so files in any other state are
                                // left alone. The loop index goes along as the item position.
                                for (int i = 0; i < mFileBeanList.size();i++){
                                    FileListBean.FileBean fileBean = mFileBeanList.get(i);
                                    ProfileListBean.ProfileBean profileBean = fileBean.getProfileBean(mType);
                                    // 0：尚未下载
                                    if (mProfileInstanceBean.profileDwonloadState(profileBean) == 0){
                                        mChildAdapter.addDownload(profileBean,i);
                                    }
                                }
                                // Disables the button right after queueing without rescanning.
                                // Later adapter callbacks, updateDownloadAllState or deleteItem,
                                // change it again.
                                mCanDownloadAll = false;
                                mTvDownloadAll.setClickable(mCanDownloadAll);
                                setDownloadAllShow();
                            }
                        });
                    }else {
                        BQSkipUtils.skipToIdentity(mContext,true);
                    }
                }
            }
        });

        updateDownloadAllState();
    }
    
    /**
     * The button is enabled if at least one file is still in state 0. For example, with three
     * files where only the second is in state 0, the scan stops at the second and enables it. An
     * empty list leaves it disabled.
     */
    private void updateDownloadAllState(){
        mCanDownloadAll = false;
        for (FileListBean.FileBean fileBean : mFileBeanList) {
            ProfileListBean.ProfileBean profileBean = fileBean.getProfileBean(mType);
            if (mProfileInstanceBean.profileDwonloadState(profileBean) == 0){
                mCanDownloadAll = true;
                break;
            }
        }
        // The null check lets this run even if the button has not been looked up yet.
        if (mTvDownloadAll != null){
            mTvDownloadAll.setClickable(mCanDownloadAll);
        }
        setDownloadAllShow();
    }
    
    /**
     * Only the background changes here; callers set clickability separately.
     */
    public void setDownloadAllShow(){
        int backgroundRes = mCanDownloadAll ? R.drawable.shape_empty_button_bg : R.drawable.shape_gray_corner_4;
        if (mTvDownloadAll != null){
            mTvDownloadAll.setBackgroundResource(backgroundRes);
        }
    }
    
    
    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        
    }
    
    /**
     * Forwards percent and speed text to the adapter when it exists. Events that arrive before
     * showDialog are dropped.
     */
    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int percent, String networkSpeeds) {
        if (mChildAdapter != null) {
            mChildAdapter.updateItem(task, profileBean, percent, networkSpeeds);
        }
    }
    
    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
    
    }
    
    /**
     * Completion is shown as 100 percent with no speed text.
     */
    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if (mChildAdapter != null) {
            mChildAdapter.updateItem(task, profileBean, 100, null);
        }
    }
    
    /**
     * Adapter callback that rescans every file, so the button turns off once no file remains in
     * state 0.
     */
    @Override
    public void downloadItem() {
        updateDownloadAllState();
    }
    
    /**
     * Enables the button directly without scanning, because a deleted file is treated as
     * downloadable again.
     */
    @Override
    public void deleteItem() {
        mCanDownloadAll = true;
        mTvDownloadAll.setClickable(true);
        setDownloadAllShow();
    }
}
