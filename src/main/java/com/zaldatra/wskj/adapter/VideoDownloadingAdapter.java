/*
 * Backs a list of video download rows, one per key. A key is either a lesson name plus video id,
 * or a group name plus group id, and mInfoMap maps each key to the media infos shown in that row.
 * Rows have two display modes: while downloading they show progress, sizes and speed, and after
 * setDownloaded they show finished totals. Download callbacks go to updateInfo, downloadAdd and
 * downloadFinish, which change the map and refresh only the affected row where they can, throttled
 * per key through mTimeMap. In edit mode, taps toggle selection in mSelectMap, which
 * getDownloadNum and deletSelect read.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo.Status;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.imp.OnAdapterItemClickListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VideoDownloadingAdapter extends SuperAdapter<String> {

    private OnDownloadSelectListener mSelectListener;
    /**
     * True until setDownloaded is called; onBind uses it to choose between the downloading and the
     * downloaded row layouts.
     */
    private boolean mIsDownloading;
    private boolean mIsEdit;
    private OnAdapterItemClickListener mItemClickListener;
    /**
     * Selection per row key; a row tapped off stays as a false entry rather than being removed. It
     * is assigned in setData, so setData must run before selectAll, isSelectAll or edit-mode taps
     * use it.
     */
    private Map<String, Boolean> mSelectMap;
    /**
     * Row key to the media infos in that row; setData replaces the whole map.
     */
    public Map<String, List<AliyunDownloadMediaInfo>> mInfoMap;
    /**
     * Layout position to whether that group row last rendered the paused label; it is filled only
     * for group rows while downloading.
     */
    private Map<Integer, Boolean> mStateMap;
    /**
     * Row key to the time in milliseconds that row was last refreshed, which updateInfo uses to
     * throttle redraws.
     */
    private Map<String, Long> mTimeMap;

    public VideoDownloadingAdapter(Context context, List<String> items, OnAdapterItemClickListener itemClickListener, OnDownloadSelectListener selectListener) {
        super(context, items, R.layout.layout_download_downloading_goup_item);
        mIsDownloading = true;
        mInfoMap = new HashMap<>();
        mStateMap = new HashMap<>();
        mTimeMap = new HashMap<>();
        mItemClickListener = itemClickListener;
        mSelectListener = selectListener;
    }

    /**
     * Returns false for positions never bound as a group row, which includes every single-video
     * row.
     */
    public boolean getDownloadingFileState(int position) {
        if (mStateMap.containsKey(position)) {
            return mStateMap.get(position);
        } else {
            return false;
        }
    }

    /**
     * Replaces the row keys and the media map, and resets selection, paused states and refresh
     * times. A null map becomes empty, and a null or empty list leaves no rows.
     */
    public void setData(List<String> items, Map<String, List<AliyunDownloadMediaInfo>> mediaInfoMap) {
        mInfoMap = mediaInfoMap;
        mTimeMap = new HashMap<>();
        if (mInfoMap == null) {
            mInfoMap = new HashMap<>();
        }
        if (mData != null) {
            mData.clear();
        }
        if (items != null && items.size() > 0) {
            mData.addAll(items);
        }
        mSelectMap = new HashMap<>();
        mStateMap = new HashMap<>();
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Marks every current row key true, or empties the map, then redraws all rows so the select
     * icons match.
     */
    public void selectAll(boolean isSelect) {
        if (isSelect) {
            for (int i = 0; i < getItemCount(); i++) {
                mSelectMap.put(getItem(i), true);
            }
        } else {
            mSelectMap.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Requires one entry per row with every entry true; for example, three rows with one toggled
     * back off leave three entries, one of them false, so the result is false.
     */
    public boolean isSelectAll() {
        if (mSelectMap.size() != getItemCount()) return false;
        for (Boolean isSelect: mSelectMap.values()) {
            if (!isSelect) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sums the media infos of every selected row, so a selected group of five videos plus a
     * selected single video gives 6.
     */
    public int getDownloadNum() {
        int num = 0;
        if (mSelectMap != null && getItemCount() > 0) {
            List<String> groupList = new ArrayList<>();
            groupList.addAll(mData);
            for (int i = 0; i < groupList.size(); i ++) {
                String groupName = groupList.get(i);
                if (mSelectMap.containsKey(groupName) && mSelectMap.get(groupName)) {
                    List<AliyunDownloadMediaInfo> infoList = mInfoMap.get(groupName);
                    if (infoList != null) {
                        num += infoList.size();
                    }
                }
            }
        }

        return num;
    }

    /**
     * Collects the media infos of every selected row, drops those rows from the list and clears
     * the selection, then returns the collected infos to the caller.
     */
    public List<AliyunDownloadMediaInfo> deletSelect() {
        List<AliyunDownloadMediaInfo> deletList = new ArrayList<>();
        List<String> selectList = new ArrayList<>();
        if (mSelectMap != null && getItemCount() > 0) {
            List<String> groupList = new ArrayList<>();
            groupList.addAll(mData);
            for (int i = 0; i < groupList.size(); i ++) {
                String groupName = groupList.get(i);
                if (mSelectMap.containsKey(groupName) && mSelectMap.get(groupName)) {
                    List<AliyunDownloadMediaInfo> infoList = mInfoMap.get(groupName);
                    if (infoList != null) {
                        deletList.addAll(infoList);
                    }

                    selectList.add(groupName);
                }
            }
        }

        mSelectMap.clear();
        mData.removeAll(selectList);
        notifyDataSetChanged();

        return deletList;
    }

    public void setDownloaded() {
        mIsDownloading = false;
    }

    /**
     * Looks up the row key at this position in mInfoMap and gives null if that key has no list.
     */
    public List<AliyunDownloadMediaInfo> getDataList(int position) {
        return mInfoMap.get(mData.get(position));
    }

    /**
     * Stores the latest state of a download under its row key, and refreshes the matching row when
     * the throttle allows.
     */
    public void updateInfo(AliyunDownloadMediaInfo info, int position) {
        // Ungrouped videos are keyed on lesson name and video id, and grouped ones on group name
        // plus the group id for the current school id; these match the keys held in mData.
        String key;
        String groupName = info.getmGroupName();
        if (TextUtils.isEmpty(groupName)) {
            key = info.getLessonName() + "-" + info.getVid();
        } else {
            key = groupName + "-" + info.getGroupIdCom(CloudSchoolConfig.getSchoolId());
        }
        // Infos without a video id are ignored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(info.getVid())) return;

        List<AliyunDownloadMediaInfo> infoList = mInfoMap.get(key);
        if (infoList == null) {
            infoList = new ArrayList<>();
        }

        boolean isContains = false;
        boolean needUpdate = false;
        // An equal entry is swapped for the new object at the same index, so the row keeps its
        // order; otherwise the info is appended at the end.
        for (int i = 0; i < infoList.size(); i ++) {
            if (info.equals(infoList.get(i))) {
                AliyunDownloadMediaInfo infoMediaInfo = infoList.get(i);
                needUpdate = info.getNeedUpdate();
                infoList.remove(i);
                infoList.add(i, info);
                isContains = true;
                break;
            }
        }

        if (!isContains) {
            infoList.add(info);
            // a newly added entry always forces a refresh
            needUpdate = true;
        } else {
            needUpdate = info.getNeedUpdate();
        }

        mInfoMap.put(key, infoList);

        int index = -1;
        for (int i = 0; i < mData.size(); i ++) {
            if (key.equals(mData.get(i))) {
                index = i;
                break;
            }
        }

        // Example: with the last refresh at 10000 ms and an update at 10600 ms the gap is 600, so
        // the row is skipped unless needUpdate is set; at 11200 ms the gap is 1200 and the row is
        // redrawn. A key with no recorded time uses 0 and always passes.
        if (index >= 0) {
            // refresh the row at most once per second unless an update is requested
            long time = System.currentTimeMillis();
            long lastTime = 0;
            if (mTimeMap.containsKey(key)) {
                lastTime = mTimeMap.get(key);
            }
            if (time - lastTime > 1000 || needUpdate) {
                info.setNeedUpdate(false);
                mTimeMap.put(key, time);
                notifyItemChanged(index);
            }
        } else {
            // The key has no row yet, so the info stays in mInfoMap and the whole list redraws,
            // but no row is added here.
            info.setNeedUpdate(false);
            mTimeMap.put(key, System.currentTimeMillis());
            notifyDataSetChanged();
        }
    }

    /**
     * Registers a newly queued download. A known key gets the info appended unless an equal one is
     * already there, while an unknown key becomes a new row at the top of the list.
     */
    public void downloadAdd(AliyunDownloadMediaInfo info) {
        String groupName = info.getmGroupName();
        String key;
        if (TextUtils.isEmpty(groupName)) {
            key = info.getLessonName() + "-" + info.getVid();
        } else {
            key = groupName + "-" + info.getGroupIdCom(CloudSchoolConfig.getSchoolId());
        }
        if (mData.contains(key)) {
            List<AliyunDownloadMediaInfo> infoList = mInfoMap.get(key);
            if (infoList != null && infoList.contains(info)) return;
            if (infoList == null) {
                infoList = new ArrayList<>();
            }
            infoList.add(info);
            mInfoMap.put(key, infoList);
            int index = 0;
            for (int i = 0; i < mData.size(); i ++) {
                if (key.equals(mData.get(i))) {
                    index = i;
                    break;
                }
            }
            mTimeMap.put(key, System.currentTimeMillis());
            notifyItemChanged(index);
        } else {
            List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
            infoList.add(info);
            mData.add(0, key);
            mInfoMap.put(key, infoList);
            mTimeMap.put(key, System.currentTimeMillis());
            notifyDataSetChanged();
        }
    }

    /**
     * Posts the removal to the UI thread through the application, so download callbacks running on
     * other threads can call it.
     */
    public void downloadFinish(final AliyunDownloadMediaInfo info) {
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadFinishInMainUI(info);
            }
        });
    }

    /**
     * Drops the finished info from its row by building a new list that leaves out entries equal to
     * it. A row left with nothing, or with no list at all, is removed entirely.
     */
    public void downloadFinishInMainUI(AliyunDownloadMediaInfo info) {
        String key;
        String groupName = info.getmGroupName();
        if (TextUtils.isEmpty(groupName)) {
            key = info.getLessonName() + "-" + info.getVid();
        } else {
            key = groupName + "-" + info.getGroupIdCom(CloudSchoolConfig.getSchoolId());
        }
        List<AliyunDownloadMediaInfo> infoList = mInfoMap.get(key);
        if (infoList == null || infoList.size() == 0) {
            removeItem(key);
            return;
        }
        List<AliyunDownloadMediaInfo> mediaInfoList = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i ++) {
            if (!infoList.get(i).equals(info)) {
                mediaInfoList.add(infoList.get(i));
            }
        }

        if (mediaInfoList.size() <= 0) {
            removeItem(key);
            return;
        }

        mInfoMap.put(key, mediaInfoList);

        int index = -1;
        for (int i = 0; i < mData.size(); i ++) {
            if (key.equals(mData.get(i))) {
                index = i;
                break;
            }
        }

        if (index >=0 ) {
            mTimeMap.put(key, System.currentTimeMillis());
            notifyItemChanged(index);
        }
    }

    /**
     * Deletes the key's media list and selection, then rebuilds the row list without that key and
     * hands it to the base adapter, clearing the adapter when no rows remain.
     */
    private void removeItem(String key) {
        if (TextUtils.isEmpty(key)) return;

        mInfoMap.remove(key);
        if (mSelectMap != null) {
            mSelectMap.remove(key);
        }
        List<String> newList = new ArrayList<>();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i ++) {
                if (!key.equals(mData.get(i))) {
                    newList.add(mData.get(i));
                }
            }
        }

        if (newList.size() > 0) {
            replaceAll(newList);
        } else {
            clear();
        }
    }

    /**
     * Binds one row from the media list under its key. A single info with no group name is drawn
     * as a lone video with its cover, and anything else is drawn as a group.
     */
    @Override
    public void onBind(final SuperViewHolder holder, final int viewType, final int layoutPosition, final String item) {
        RelativeLayout mGroupRl = (RelativeLayout) holder.findViewById(R.id.rlGroupImage);
        ImageView mSnapshotIv = (ImageView) holder.findViewById(R.id.imgSingle);
        TextView mStateTv = (TextView) holder.findViewById(R.id.tvDownloading);
        TextView mTipsTv = (TextView) holder.findViewById(R.id.tvName);
        if (mInfoMap == null) return;
        final List<AliyunDownloadMediaInfo> mediaInfoList = mInfoMap.get(item);
        ProgressBar downloadingProgress = (ProgressBar) holder.findViewById(R.id.progressBar);
        TextView downloadStatus = (TextView) holder.findViewById(R.id.tvRate);
        TextView downloadSize = (TextView) holder.findViewById(R.id.tvSpace);
        final TextView groupNumTV = (TextView) holder.findViewById(R.id.tvDownloadNum);
        if (mIsDownloading) {
            if (mediaInfoList == null || mediaInfoList.size() == 0) return;
            // A row counts as a single video only when its list has one entry and that entry has
            // no group name; a group with one remaining video still uses the group layout.
            if (mediaInfoList.size() == 1 && TextUtils.isEmpty(mediaInfoList.get(0).getmGroupName())) {
                AliyunDownloadMediaInfo aliyunInfo = mediaInfoList.get(0);

                mGroupRl.setVisibility(View.GONE);
                mSnapshotIv.setVisibility(View.VISIBLE);
                mStateTv.setText(aliyunInfo.getLessonName());
                mTipsTv.setVisibility(View.GONE);
                downloadingProgress.setProgress(aliyunInfo.getProgress());
                // Bytes done are estimated from the percent progress; for example, 40 percent of
                // 50,000,000 bytes gives 20,000,000.
                long finishSize = (long) (aliyunInfo.getProgress() / 100.0 * aliyunInfo.getSize());
                downloadSize.setText(formatSizeDecimal(finishSize) + "/" + formatSizeDecimal(aliyunInfo.getSize()));
                String coverImgUrl = aliyunInfo.getCoverUrl();
                if (TextUtils.isEmpty(coverImgUrl)) {
                    mSnapshotIv.setImageResource(R.mipmap.icon_single_downloading);
                } else {
                    // The cover loads through Glide, cropped to the view with corners rounded by 3
                    // px, and falls back to the default icon on failure.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.icon_single_downloading)
                            .error(R.mipmap.icon_single_downloading)
                            .transforms(new CenterCrop(), new RoundedCorners(3));
                    GlideApp.with(mContext)
                            .load(coverImgUrl)
                            .apply(options)
                            .into(mSnapshotIv);
                }

                setDownloadStatus(mediaInfoList.get(0), downloadStatus);
            } else {
                mSnapshotIv.setVisibility(View.GONE);
                mGroupRl.setVisibility(View.VISIBLE);
                mStateTv.setText("正在下载");
                mTipsTv.setText(mediaInfoList.get(0).getmGroupName());
                groupNumTV.setText(mediaInfoList.size() + "");
                setGroupDwonloadingState(mediaInfoList, downloadingProgress, downloadSize, downloadStatus, item, layoutPosition);

                // Records whether the group showed the paused label written by
                // setGroupDwonloadingState; getDownloadingFileState reads this back by position.
                mStateMap.put(layoutPosition, "已暂停".equals(downloadStatus.getText().toString()));
            }

        } else {
            // Downloaded mode hides the name tip and size text and shows totals instead of
            // progress.
            if (mediaInfoList == null || mediaInfoList.size() == 0) return;
            mTipsTv.setVisibility(View.GONE);
            downloadSize.setVisibility(View.GONE);
            if (mediaInfoList.size() == 1 && TextUtils.isEmpty(mediaInfoList.get(0).getmGroupName())) {
                mGroupRl.setVisibility(View.GONE);
                mSnapshotIv.setVisibility(View.VISIBLE);
                AliyunDownloadMediaInfo info = mediaInfoList.get(0);

                downloadingProgress.setVisibility(View.INVISIBLE);
                mStateTv.setText(info.getLessonName());
                downloadStatus.setText(formatSizeDecimal(info.getSize()));
                String coverImgUrl = info.getCoverUrl();
                if (TextUtils.isEmpty(coverImgUrl)) {
                    mSnapshotIv.setImageResource(R.mipmap.icon_single_downloading);
                } else {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.icon_single_downloading)
                            .error(R.mipmap.icon_single_downloading)
                            .transforms(new CenterCrop(), new RoundedCorners(3));
                    GlideApp.with(mContext)
                            .load(coverImgUrl)
                            .apply(options)
                            .into(mSnapshotIv);
                }
            } else {
                mGroupRl.setVisibility(View.VISIBLE);
                ImageView mGroupIv = (ImageView) holder.findViewById(R.id.imgBottom);
                mGroupIv.setImageResource(R.mipmap.icon_downloaded_bottom);

                mSnapshotIv.setVisibility(View.GONE);

                downloadingProgress.setVisibility(View.GONE);
                // Counts the videos and sums their sizes; for example, videos of 10 MB and 30 MB
                // give 2 and 40 MB.
                int groupNum = 0;
                long size = 0;
                for (int i = 0; i < mediaInfoList.size(); i ++) {
                    groupNum ++;
                    size += mediaInfoList.get(i).getSize();
                }
                downloadStatus.setText(groupNum + "个视频/" + formatSizeDecimal(size));
                mStateTv.setText(mediaInfoList.get(0).getmGroupName() + "  共" + groupNum + "讲");
                groupNumTV.setText(groupNum + "");
            }
        }

        final ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
        // Edit mode shows this key's select mark as read from mSelectMap.
        if (mIsEdit) {
            imgSelect.setVisibility(View.VISIBLE);
            if (mSelectMap.containsKey(item) && mSelectMap.get(item)) {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
            } else {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
            }

        } else {
            imgSelect.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap flips the row's selection, updates its icon directly without
                // rebinding, then tells the select listener. Otherwise the click goes to the item
                // listener with the view type and position captured at bind time.
                if (mIsEdit) {
                    if (mSelectMap.containsKey(item) && mSelectMap.get(item)) {
                        mSelectMap.put(item, false);
                        imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
                    } else {
                        mSelectMap.put(item, true);
                        imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
                    }

                    if (mSelectListener != null) {
                        mSelectListener.onSelectChange();
                    }
                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.itemClick(holder.itemView, viewType, layoutPosition);
                    }
                }
            }
        });
    }

    /**
     * Shows one video's status label and colour. A pending mFirstStatus is used once and then
     * cleared, so later binds read getStatus. Progress of 100 overrides both and stores Complete
     * on the info.
     */
    private void setDownloadStatus(AliyunDownloadMediaInfo aliyunInfo, TextView downloadStatus) {
        int textColor = mContext.getResources().getColor(R.color.title_tip);
        Status status = aliyunInfo.mFirstStatus;
        if (status != null) {
            aliyunInfo.mFirstStatus = null;
        } else {
            status = aliyunInfo.getStatus();
        }
        if (aliyunInfo.getProgress() == 100) {
            aliyunInfo.setStatus(Status.Complete);
            status = Status.Complete;
        }

        // A status matched by none of these branches keeps the previous text and gets the default
        // colour.
        if (status == Status.Wait || status == Status.Prepare || status == Status.Idle) {
            downloadStatus.setText("等待");
            textColor = mContext.getResources().getColor(R.color.color_eg_tab_default);
        } else if (status == Status.Start){
            // Speed is a byte count per second; for example, 2,048,000 is 2000 KB, then 1.953 MB,
            // and prints as 2.0MB/S.
            long downloadSpeed = aliyunInfo.getDownloadRate();
            downloadStatus.setText(formatSizeDecimal(downloadSpeed) + "/S");
        } else if (status == Status.Stop) {
            downloadStatus.setText("已暂停");
            textColor = mContext.getResources().getColor(R.color.color_eg_tab_default);
        } else if (status == Status.Complete) {
            downloadStatus.setText("下载完成");
            textColor = mContext.getResources().getColor(R.color.color_eg_tab_default);
        } else if (status == Status.Error) {
            downloadStatus.setText("下载错误");
            textColor = mContext.getResources().getColor(R.color.color_price);
        }

        downloadStatus.setTextColor(textColor);
    }

    /**
     * Aggregates all members of a group into one progress bar, one size text and one status.
     */
    private void setGroupDwonloadingState(List<AliyunDownloadMediaInfo> mediaInfoList, ProgressBar downloadingProgress, TextView downloadSize, TextView downloadStatus, String key, int position) {
        long totle = 0;
        long currentSize = 0;
        long speed = 0;
        boolean isDownloading = false;
        if (mediaInfoList != null) {
            for (int i = 0; i < mediaInfoList.size(); i ++) {
                AliyunDownloadMediaInfo info = mediaInfoList.get(i);
                Status status = info.getStatus();
                // Any member that is neither stopped nor errored marks the group active. This is
                // tested before the 100-percent override, so a finished member also counts as
                // active.
                if (status != Status.Stop && status != Status.Error) {
                    isDownloading = true;
                }

                if (info.getProgress() == 100) {
                    info.setStatus(Status.Complete);
                    status = Status.Complete;
                }

                // Only preparing or running members add to the speed.
                if (status == Status.Prepare || status == Status.Start) {
                    speed += info.getDownloadRate();
                }

                totle += info.getSize();
                // Example: 100 MB at 50 percent and 300 MB at 10 percent give 80 MB done of 400
                // MB, so the progress is 20.
                currentSize = (long) (currentSize + info.getProgress() / 100.0 * info.getSize());
            }
        }

        // An empty list, or members that all have zero size, give 0/0, which is NaN and casts to
        // 0.
        int progress = (int) (((currentSize * 1.0) / totle) * 100);
        downloadingProgress.setProgress(progress);

        downloadSize.setText(formatSizeDecimal(currentSize) + "/" + formatSizeDecimal(totle));

        // If no member is active the group shows the paused label, which onBind then records in
        // mStateMap.
        if (isDownloading) {
            downloadStatus.setText(formatSizeDecimal(speed) + "/S");
            downloadStatus.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        } else {
            downloadStatus.setText("已暂停");
            downloadStatus.setTextColor(mContext.getResources().getColor(R.color.color_eg_tab_default));
        }
    }

    /**
     * Formats a byte count as KB, MB or GB and rounds twice: first to two places with HALF_UP,
     * then to one place through the format. For example, 1,536,000 bytes is 1500 KB, then 1.4648
     * MB, then 1.46, and prints as 1.5MB.
     */
    private String formatSizeDecimal(long size) {
        String unit = "KB";
        float siz = (size / 1024f);
        float fSize = (float) ((1.0 * (siz)));

        // Negative sizes print "0KB".
        if (fSize < 0f) {
            return "0" + "KB";
        } else if (fSize < 1024) {
            unit = "KB";
        } else if (fSize < 1024 * 1024) {
            fSize = (float) (1.0 * (fSize / 1024));
            unit = "MB";
        } else {
            fSize = (float) (1.0 * (fSize / 1024) / 1024);
            unit = "GB";
        }

        BigDecimal bigDecimal = new BigDecimal(fSize);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        String estimatedSize = String.format("%.1f", bigDecimal);

        return estimatedSize + unit;
    }
}
