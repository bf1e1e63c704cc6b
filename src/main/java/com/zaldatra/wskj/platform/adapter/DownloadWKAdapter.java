/*
 * Shows one row per course group of downloads: aggregate progress, speed and size for groups still
 * downloading, or lecture count and total size for finished ones. Rows can be multi-selected in
 * edit mode, with the selection kept as a map from adapter position to true. deleteSelectWK
 * snapshots the selected positions and deletes each group's downloads on a background thread. It
 * then removes those keys on the UI thread and calls DownloadWKListener. Outside edit mode,
 * tapping a row opens MyDownloadWKChapterActivity for that group.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.activity.MyDownloadWKChapterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DownloadWKAdapter extends SuperAdapter<ProfileListBean> {
    /**
     * mIsEdit is flipped by setEdit and decides whether taps select rows or navigate;
     * mIsDownloading is fixed at construction and picks which of the two row layouts onBind fills.
     */
    private boolean mIsEdit, mIsDownloading;
    private ProfileInstanceBean mProfileInstanceBean;
    /**
     * Passed unchanged to the chapter screen as the KEY_MODEL extra.
     */
    private ArrayList<Integer> mModels;
    /**
     * Keys are adapter positions; a row counts as selected when its key is present, since taps
     * remove the key instead of storing false.
     */
    private Map<Integer, Boolean> mSelectMap;
    private DownloadWKListener mDownloadWKListener;
    private OnDownloadSelectListener mSelectListener;

    public DownloadWKAdapter(Context context, List<ProfileListBean> list, boolean isDownloading, ArrayList<Integer> models, DownloadWKListener downloadWKListener, OnDownloadSelectListener listener) {
        super(context, list, R.layout.layout_download_downloading_goup_item);
        this.mIsDownloading = isDownloading;
        this.mProfileInstanceBean = ProfileInstanceBean.getInstance();
        this.mModels = models;
        this.mSelectMap = new HashMap<>();
        this.mDownloadWKListener = downloadWKListener;
        this.mSelectListener = listener;
    }

    public void clearSelect() {
        this.mSelectMap.clear();
        notifyDataSetChanged();
    }

    public void setEdit() {
        this.mIsEdit = !this.mIsEdit;
        notifyDataSetChanged();
    }

    /**
     * Unlike setEdit this does not call notifyDataSetChanged, so the caller must refresh the list
     * before the check icons disappear.
     */
    public void clearEdit() {
        this.mIsEdit = false;
    }

    public boolean getEdit() {
        return this.mIsEdit;
    }

    /**
     * The size check makes an empty list count as all selected: 0 entries equals 0 items, so it
     * returns true.
     */
    public boolean isSelectAll() {
        if (this.mSelectMap.size() != getItemCount()) return false;
        for (Boolean isSelect : this.mSelectMap.values()) {
            if (!isSelect) {
                return false;
            }
        }
        return true;
    }

    public void selectAll(boolean select) {
        // With no rows the call returns without touching the map or refreshing.
        if (getItemCount() < 1) {
            return;
        }
        if (select) {
            // The map is rebuilt with keys 0 to count-1, so 3 rows give {0, 1, 2} all true.
            this.mSelectMap.clear();
            for (int i = 0; i < getItemCount(); i++) {
                this.mSelectMap.put(i, true);
            }
            notifyDataSetChanged();
        } else {
            clearSelect();
        }
    }

    /**
     * 获取删除的课件总数
     */
    public int getDeleteWKNum() {
        // Counts lectures, not groups: selecting groups holding 3 and 2 items gives 5, and a group
        // with a null list adds 0.
        int deleteNum = 0;
        for (Integer key : this.mSelectMap.keySet()) {
            if (this.mSelectMap.get(key)) {
                ProfileListBean bean = getItem(key);
                deleteNum += bean.list == null ? 0 : bean.list.size();
            }
        }
        return deleteNum;
    }

    public void deleteSelectWK() {
        // Selected keys are copied before the thread starts, so the worker walks a fixed list
        // while the UI thread may still change the map.
        final List<Integer> selectKeys = new ArrayList<>();
        for (Integer key : mSelectMap.keySet()) {
            if (mSelectMap.get(key)) {
                selectKeys.add(key);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Integer key : selectKeys) {
                    ProfileListBean bean = getItem(key);
                    // Groups that are missing or have no item list are skipped instead of failing
                    // the whole delete.
                    if (bean == null || bean.list == null) continue;
                    for (ProfileListBean.ProfileBean profileBean : bean.list) {
                        mProfileInstanceBean.deleteProfileDownload(profileBean);
                    }
                }
                // Only the keys processed here are removed, on the UI thread that owns the map.
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSelectMap.keySet().removeAll(selectKeys);
                        // The listener is told only after the keys are gone, so it sees the
                        // reduced selection.
                        if (mDownloadWKListener != null) {
                            mDownloadWKListener.deleteFinish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Both layouts start from the same resets; each then sets its own texts, and the selection
     * icon and click handler are attached last.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ProfileListBean item) {
        RelativeLayout rlGroupImage = holder.findViewById(R.id.rlGroupImage);
        ImageView imgSingle = holder.findViewById(R.id.imgSingle);
        TextView tvDownloading = holder.findViewById(R.id.tvDownloading);
        TextView tvName = holder.findViewById(R.id.tvName);
        ProgressBar progressBar = holder.findViewById(R.id.progressBar);
        TextView tvRate = holder.findViewById(R.id.tvRate);
        TextView tvSpace = holder.findViewById(R.id.tvSpace);
        final TextView tvDownloadNum = holder.findViewById(R.id.tvDownloadNum);
        final ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        rlGroupImage.setVisibility(View.VISIBLE);
        imgSingle.setVisibility(View.GONE);
        tvName.setText(item.wk_b_title);
        // item.list is used without a null check here, unlike in the delete paths.
        tvDownloadNum.setText(item.list.size() + "");
        if (mIsDownloading) {// 下载中的课件
            tvDownloading.setText(getDownloadState(item));
            tvName.setText(item.wk_b_title);
            long totalLength = getTotalLength(item);
            long downloadLength = getDownloadLength(item);
            tvSpace.setText(FileSkipUtil.formetFileSize(downloadLength) + "/" + FileSkipUtil.formetFileSize(totalLength));
            // Guards division by zero; the multiply comes first in long, so 30 MB of 120 MB gives
            // 3000/120 = 25.
            int percent = totalLength == 0 ? 0 : (int) (downloadLength * 100 / totalLength);
            progressBar.setProgress(percent);
            // Compares against the label getDownloadState just wrote, so the rate text follows the
            // group's state.
            if ("已暂停".equals(tvDownloading.getText().toString())) {
                tvRate.setText("已暂停");
                tvRate.setTextColor(mContext.getResources().getColor(R.color.color_eg_tab_default));
            } else {
                tvRate.setText(getRate(item));// 下载速度
                tvRate.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            }
        } else { //已下载课件
            // Finished groups hide the name, size and progress views and carry the title and
            // lecture count in tvDownloading.
            tvName.setVisibility(View.GONE);
            tvSpace.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            ImageView imgBottom = holder.findViewById(R.id.imgBottom);
            imgBottom.setImageResource(R.mipmap.icon_downloaded_bottom);
            tvDownloading.setText(item.wk_b_title + "  共" + item.list.size() + "讲");
            tvRate.setText(item.list.size() + "个视频/" + FileSkipUtil.formetFileSize(getTotalLength(item)));
        }
        // The key is captured at bind time, so a tap toggles the position this row had when it was
        // last bound.
        final Integer key = layoutPosition;
        setSelectState(imgSelect, key);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEdit) {
                    // Deselecting removes the key, so setSelectState, which checks only presence,
                    // shows the unselected icon.
                    if (mSelectMap.containsKey(key) && mSelectMap.get(key)) {
                        mSelectMap.remove(key);
                    } else {
                        mSelectMap.put(key, true);
                    }
                    setSelectState(imgSelect, key);
                    if (mSelectListener != null) {
                        mSelectListener.onSelectChange();
                    }
                } else {
                    // Keys and values are matched by index; isPause is read from the row's label
                    // at click time.
                    String[] keys = new String[]{"KEY_TITLE", "KEY_MODEL", "id", "ing", "isPause"};
                    Serializable[] values = new Serializable[]{item.wk_b_title, mModels, item.wk_book_id, mIsDownloading, "已暂停".equals(tvDownloading.getText().toString())};
                    BQActivitySkipUtil.skip(mContext, keys, values, MyDownloadWKChapterActivity.class);
                }
            }
        });
    }

    /**
     * Outside edit mode the icon is hidden whatever the map holds.
     */
    private void setSelectState(ImageView imgSelect, Integer key) {
        if (mIsEdit) {
            imgSelect.setVisibility(View.VISIBLE);
            if (mSelectMap.containsKey(key)) {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
            } else {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
            }
        } else {
            imgSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 获取下载速度
     */
    private String getRate(ProfileListBean item) {
        // Sums the per-item rates of the group and formats the total as size per second.
        long rate = 0;
        for (ProfileListBean.ProfileBean profileBean : item.list) {
            rate += mProfileInstanceBean.getProfileRate(profileBean);
        }
        return FileSkipUtil.formetFileSize(rate) + "/S";
    }

    /**
     * 获取profile的下载状态
     */
    private String getDownloadState(ProfileListBean item) {
        // Returns the downloading label as soon as one item has the state the inline comment marks
        // and isDownloading also holds for it; every other case, including an empty list, reports
        // paused.
        for (ProfileListBean.ProfileBean profileBean : item.list) {
            int state = mProfileInstanceBean.profileDwonloadState(profileBean);
            if (state == 2) { //下载中
                if (ProfileInstanceBean.isDownloading(profileBean)) {
                    return "正在下载";
                }
            }
        }
        return "已暂停";
    }

    /**
     * 获取profile文件总大小
     */
    private long getTotalLength(ProfileListBean item) {
        // Sums the full sizes of all items in the group.
        long total = 0;
        for (ProfileListBean.ProfileBean profileBean : item.list) {
            long length = mProfileInstanceBean.getProfileSizeLong(profileBean);
            total += length;
        }
        return total;
    }

    /**
     * 获取profile文件下载大小
     */
    private long getDownloadLength(ProfileListBean item) {
        // Sums the bytes already downloaded for each item; onBind divides this by getTotalLength.
        long total = 0;
        for (ProfileListBean.ProfileBean profileBean : item.list) {
            total += mProfileInstanceBean.getProfileDownloadSize(profileBean);
        }
        return total;
    }

    /**
     * deleteFinish is called on the UI thread after deleteSelectWK has removed the deleted keys.
     */
    public interface DownloadWKListener {
        void deleteFinish();
    }
}
