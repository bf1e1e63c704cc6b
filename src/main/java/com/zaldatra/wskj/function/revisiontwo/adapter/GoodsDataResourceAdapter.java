/*
 * For each book (BKFilesBean), shows its name and a nested vertical list of its files driven by a
 * DataCommonAdapter, and wires per-file and "download all" actions. Each bind records the nested
 * RecyclerView in mDownloadMap, keyed by outer layout position. updateItem later scans that map to
 * refresh the row whose file URL matches a download. Actions run only when HomeLoginUtils.isLogin
 * returns true, and paid files block downloads with a toast. Before DataCommonAdapter.addDownload,
 * each new download's ProfileBean gets the book's id, title, isbn, editor and a concatenated
 * search key.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 图书对应资料
 */
public class GoodsDataResourceAdapter extends SuperAdapter<CoursesGoodsTotalBean.BKFilesBean> {

    /**
     * The single type code given to every nested DataCommonAdapter and to FileBean.getProfileBean
     * during download-all; it is never reassigned.
     */
    private int mType = 4;

    public GoodsDataResourceAdapter(Context context, List<CoursesGoodsTotalBean.BKFilesBean> items) {
        super(context, items, R.layout.item_revisiontwo_goods_data_resource);
    }

    /**
     * Maps outer layout position to the nested RecyclerView last bound there. Binding the same
     * position again replaces the entry.
     */
    private Map<Integer,RecyclerView> mDownloadMap = new HashMap<>();

    /**
     * Returns early when type is null or empty and the bean is still downloading, so such calls
     * cause no redraw. Any non-empty type, or any other state, goes on to refresh. It then checks
     * every stored nested list whose adapter is a DataCommonAdapter. In each, it notifies only the
     * first row whose file URL equals the bean's. Later rows with the same URL in that list are
     * not refreshed because of the break.
     */
    public void updateItem(DownloadTask task,ProfileListBean.ProfileBean profileBean,int downloadPosition,String type){
        if (TextUtils.isEmpty(type) && profileBean.download_state == ProfileListBean.DownloadState.downloading){
            return;
        }
        for (RecyclerView recyclerView : mDownloadMap.values()) {
            if (recyclerView != null){
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof DataCommonAdapter){
                    DataCommonAdapter adapter = (DataCommonAdapter) recyclerView.getAdapter();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        FileListBean.FileBean item = adapter.getItem(i);
                        if (!TextUtils.isEmpty(item.getFileUrl()) && item.getFileUrl().equals(profileBean.getFileUrl())){
                            adapter.notifyItemChanged(i);
                            if (downloadPosition == 0){
                                // When the download is at position 0, item decoration offsets are
                                // recomputed as well as the row being redrawn.
                                recyclerView.invalidateItemDecorations();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final CoursesGoodsTotalBean.BKFilesBean item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item.bname);

        final TextView tvDownloadAll = holder.findViewById(R.id.tvDownloadAll);

        //对应资料列表
        final RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);

        // The inner list does not take part in nested scrolling. A new LinearLayoutManager is set
        // on every bind.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Removes the decoration added by a previous bind of this recycled holder, so spacing does
        // not stack on each rebind.
        if (mRecyclerView.getItemDecorationCount() > 0){
            mRecyclerView.removeItemDecorationAt(0);
        }
        // 12dp is converted to pixels for the spacing between file rows.
        int spaceH = DensityUtil.dp2px(mContext,12f);
        SpacesItemDecoration decoration = new SpacesItemDecoration(spaceH,0,true,true);
        mRecyclerView.addItemDecoration(decoration);

        // A fresh nested adapter over item.files is created on every bind and replaces any earlier
        // one on this RecyclerView.
        final DataCommonAdapter adapter = new DataCommonAdapter(mContext,item.files, mType,null,null);
        adapter.setProfileStateClickListener(new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int type, ProfileListBean.ProfileBean profileBean, int downloadPosition) {
                if (HomeLoginUtils.isLogin(mContext)){
                    // The paid check uses the adapter's own row at downloadPosition, not the
                    // profileBean passed to the callback.
                    FileListBean.FileBean profileBean2 = adapter.getItem(downloadPosition);
                    if (!profileBean2.fileIsFree()){
                        ToastUtil.showLong(mContext,"付费资料，请先购买");
                        return;
                    }
                    //0：下载，1：打开，其他：暂停或继续下载
                    if (type == 0){
                        // Book metadata is stamped on the bean before queuing. For example, bname
                        // "Math", isbn "978" and editor "Ed" give the searchkey "Math978Ed".
                        profileBean.book_id = item.book_id;
                        profileBean.b_title = item.bname;
                        profileBean.isbn = item.isbn;
                        profileBean.editor = item.editor;
                        String searchkey = item.bname + item.isbn + item.editor;
                        profileBean.searchkey = searchkey;
                        adapter.addDownload(profileBean,downloadPosition);
                    }else if (type == 1){
                        adapter.oppenProfile(ActivityCollector.GetTopActivity(),downloadPosition,profileBean);
                    }else{
                        adapter.pauseOrStartDownload(profileBean,downloadPosition);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Registered after setAdapter, so updateItem finds this bind's adapter when it scans the
        // map.
        mDownloadMap.put(layoutPosition,mRecyclerView);

        tvDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All or nothing: a single paid file aborts the whole batch with a toast, before
                // any permission request.
                if (HomeLoginUtils.isLogin(mContext)){
                    //查看是不是所有的资料都是免费资料
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        FileListBean.FileBean fileBean = adapter.getItem(i);
                        if (!fileBean.fileIsFree()){
                            ToastUtil.showLong(mContext,"付费资料，请先购买");
                            return;
                        }
                    }
                    // Downloads are queued only inside permissionSuccess, so a refused storage
                    // permission queues nothing.
                    UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult(){
                        @Override
                        public void permissionSuccess() {
                            //遍历添加尚未下载的资料
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                FileListBean.FileBean fileBean = adapter.getItem(i);
                                ProfileListBean.ProfileBean profileBean = fileBean.getProfileBean(mType);
                                int state = ProfileInstanceBean.getInstance().profileDwonloadState(profileBean);
                                // Only files whose state from ProfileInstanceBean is 0 are queued,
                                // with i as their position. Pressing the button again skips files
                                // in any other state.
                                if (state == 0){
                                    profileBean.book_id = item.book_id;
                                    profileBean.b_title = item.bname;
                                    profileBean.isbn = item.isbn;
                                    profileBean.editor = item.editor;
                                    String searchkey = item.bname + item.isbn + item.editor;
                                    profileBean.searchkey = searchkey;
                                    adapter.addDownload(profileBean,i);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
