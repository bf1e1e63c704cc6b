/*
 * Shows one row per chapter item, with its title, downloaded and total size, a percent progress
 * bar, and a download-state label and icon, all read from the shared ProfileInstanceBean. setEdit
 * toggles an edit mode that shows a select icon on each row. In edit mode a row click flips that
 * position's entry in mSelectMap and notifies OnDownloadSelectListener; otherwise the click goes
 * to OnAdapterItemClickListener. setSelectAll, isSelectAll and getDeleteNum fill or read that
 * position map. deleteWK removes the selected items on a background thread, then calls
 * deleteFinish on the UI thread.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.imp.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyDownloadWKChapterAdapter extends SuperAdapter<ProfileListBean.ProfileBean> {
    private DownloadWKAdapter.DownloadWKListener mDownloadWKListener;
    private boolean mIsEdit;
    private ProfileInstanceBean mProfileInstanceBean;
    /**
     * Selection keyed by adapter position; a missing key and a false value both mean unselected,
     * so a row tapped twice keeps a false entry.
     */
    private Map<Integer, Boolean> mSelectMap;
    private OnAdapterItemClickListener mItemClickListener;
    private OnDownloadSelectListener mSelectListener;

    public MyDownloadWKChapterAdapter(Context context, List<ProfileListBean.ProfileBean> items,
                                      DownloadWKAdapter.DownloadWKListener downloadWKListener,
                                      OnAdapterItemClickListener mItemClickListener,
                                      OnDownloadSelectListener listener) {
        super(context, items, R.layout.layout_chapter_downloading_item);
        this.mProfileInstanceBean = ProfileInstanceBean.getInstance();
        this.mSelectMap = new HashMap<>();
        this.mDownloadWKListener = downloadWKListener;
        this.mItemClickListener = mItemClickListener;
        this.mSelectListener = listener;
    }

    /**
     * Flips the flag and rebinds every row so setSelectState shows or hides the select icons.
     */
    public void setEdit() {
        this.mIsEdit = !this.mIsEdit;
        notifyDataSetChanged();
    }

    /**
     * Only resets the flag; no notify call follows, so rows keep their current look until the next
     * rebind.
     */
    public void clearEdit() {
        this.mIsEdit = false;
    }

    public boolean getEdit() {
        return this.mIsEdit;
    }

    /**
     * Selecting stores true for positions 0 to getItemCount()-1; deselecting empties the map
     * rather than storing false values.
     */
    public void setSelectAll(boolean isSelect) {
        if (isSelect) {
            for (int i = 0; i < getItemCount(); i++) {
                this.mSelectMap.put(i, true);
            }
        } else {
            this.mSelectMap.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        // Size is checked first: with 5 rows and 4 keys the answer is false without scanning; with
        // 5 keys every value must be true.
        if (this.mSelectMap.size() != getItemCount()) {
            return false;
        }
        for (Boolean b : this.mSelectMap.values()) {
            if (!b.booleanValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts only true entries, so a row selected and then unselected adds nothing even though its
     * key remains.
     */
    public int getDeleteNum() {
        int i = 0;
        for (Boolean b : this.mSelectMap.values()) {
            if (b.booleanValue()) {
                i++;
            }
        }
        return i;
    }

    public void deleteWK() {
        // Selected items are looked up by position on the calling thread, before deletion starts.
        final List<ProfileListBean.ProfileBean> selected = new ArrayList<>();
        for (Integer index : this.mSelectMap.keySet()) {
            if (this.mSelectMap.get(index).booleanValue()) {
                selected.add(getItem(index.intValue()));
            }
        }
        // Cleared on the calling thread before the worker starts, so getDeleteNum already returns
        // 0 while deletion is still running.
        this.mSelectMap.clear();
        new Thread(new Runnable() {
            public void run() {
                // Deletion runs off the UI thread on the items collected above.
                for (ProfileListBean.ProfileBean bean : selected) {
                    MyDownloadWKChapterAdapter.this.mProfileInstanceBean.deleteProfileDownload(bean);
                }
                // deleteFinish is posted to the UI thread because this code runs on the worker
                // thread; with no listener the deletion ends silently.
                if (MyDownloadWKChapterAdapter.this.mDownloadWKListener != null) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        public void run() {
                            MyDownloadWKChapterAdapter.this.mDownloadWKListener.deleteFinish();
                        }
                    });
                }
            }
        }).start();
    }

    public void onBind(final SuperViewHolder holder, final int viewType, final int position, ProfileListBean.ProfileBean item) {
        final ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.progressBar);
        TextView tvRate = (TextView) holder.findViewById(R.id.tvRate);
        TextView tvSpace = (TextView) holder.findViewById(R.id.tvSpace);
        ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
        tvTitle.setText(item.getRealFileTitle());
        long downloadSize = this.mProfileInstanceBean.getProfileDownloadSize(item);
        long totalSize = this.mProfileInstanceBean.getProfileSizeLong(item);
        tvSpace.setText(FileSkipUtil.formetFileSize(downloadSize) + "/" + FileSkipUtil.formetFileSize(totalSize));
        // The percent is computed in long before the int cast, so 300 of 1200 bytes gives 30000 /
        // 1200 = 25; a zero total shows 0 instead of dividing by zero.
        progressBar.setProgress(totalSize != 0 ? (int) ((100 * downloadSize) / totalSize) : 0);
        setDownloadState(tvRate, imgState, item);
        // Boxed once and captured, so the click handler toggles the same key that was used to draw
        // the icon.
        final Integer key = Integer.valueOf(position);
        setSelectState(imgSelect, key);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MyDownloadWKChapterAdapter.this.mIsEdit) {
                    if (MyDownloadWKChapterAdapter.this.mSelectMap.containsKey(key) && MyDownloadWKChapterAdapter.this.mSelectMap.get(key).booleanValue()) {
                        MyDownloadWKChapterAdapter.this.mSelectMap.put(key, Boolean.valueOf(false));
                    } else {
                        MyDownloadWKChapterAdapter.this.mSelectMap.put(key, Boolean.valueOf(true));
                    }
                    // Only the tapped row's icon is redrawn here, not the whole list.
                    MyDownloadWKChapterAdapter.this.setSelectState(imgSelect, key);
                    if (MyDownloadWKChapterAdapter.this.mSelectListener != null) {
                        MyDownloadWKChapterAdapter.this.mSelectListener.onSelectChange();
                    }
                } else if (MyDownloadWKChapterAdapter.this.mItemClickListener != null) {
                    MyDownloadWKChapterAdapter.this.mItemClickListener.itemClick(holder.itemView, viewType, position);
                }
            }
        });
    }

    /**
     * Hidden outside edit mode; inside it, the selected icon is shown only for a key mapped to
     * true.
     */
    private void setSelectState(ImageView imgSelect, Integer key) {
        if (this.mIsEdit) {
            imgSelect.setVisibility(View.VISIBLE);
            if (this.mSelectMap.containsKey(key) && this.mSelectMap.get(key).booleanValue()) {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
                return;
            } else {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
                return;
            }
        }
        imgSelect.setVisibility(View.GONE);
    }

    private void setDownloadState(TextView tvRate, ImageView imgState, ProfileListBean.ProfileBean item) {
        String rate;
        Log.e("---------", "--------666-------" + item.getFileTitle() + "------" + item.download_state.ordinal());
        // Values 1 and 3 are handled as fixed states, finished and error; any other value falls
        // through to the live download_state of the bean looked up by file URL.
        int downloadState = this.mProfileInstanceBean.profileDwonloadState(item);
        int imageId;
        int colorId;
        if (downloadState == 1) {
            imageId = R.mipmap.icon_download_finish;
            colorId = R.color.color_eg_tab_default;
            rate = "下载完成";
        } else if (downloadState == 3) {
            imageId = R.mipmap.icon_download_start;
            // The error state reuses the start icon with the price color.
            colorId = R.color.color_price;
            rate = "下载错误";
        } else {
            ProfileListBean.ProfileBean profileBean = this.mProfileInstanceBean.getProfileBean(item.getFileUrl());
            // Waiting shows a fixed label with the stop icon.
            if (profileBean.download_state == ProfileListBean.DownloadState.waiting) {
                rate = "等待";
                imageId = R.mipmap.icon_download_stop;
                colorId = R.color.color_eg_tab_default;
            } else if (profileBean.download_state == ProfileListBean.DownloadState.downloading || profileBean.download_state == ProfileListBean.DownloadState.start) {
                rate = profileBean.download_rate;
                if (TextUtils.isEmpty(rate)) {
                    rate = "0B/S";
                }
                imageId = R.mipmap.icon_download_stop;
                colorId = R.color.title_tip;
            } else {
                // Every other live state is shown as paused, with the start icon.
                imageId = R.mipmap.icon_download_start;
                colorId = R.color.color_eg_tab_default;
                rate = "已暂停";
            }
        }
        tvRate.setText(rate);
        // colorId is a resource id, so it is resolved through the context's resources before being
        // applied as a color.
        tvRate.setTextColor(this.mContext.getResources().getColor(colorId));
        imgState.setImageResource(imageId);
    }
}
