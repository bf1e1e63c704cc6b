/*
 * Lists the download entries of one chapter group in a RecyclerView, keeping either unfinished
 * entries (progress below 100) or finished ones (progress exactly 100), depending on the
 * isDownloading flag given at construction. setListData filters a full download list down to
 * entries whose combined group string equals mGroupName, removes duplicates and sorts them.
 * updateInfo, downloadAdd and downloadFinish then patch that list as download events arrive, and
 * each ignores entries from other groups. Edit mode shows select boxes whose state lives in
 * mSelectMap, and deleteSelect and deleteItem report removed entries to the listener set through
 * setListner before dropping them locally.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.imp.OnAdapterItemClickListener;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChapterDownloadingAdapter extends SuperAdapter<AliyunDownloadMediaInfo> {

    /**
     * True for the in-progress list and false for the finished list; it decides which progress
     * values setListData keeps and whether downloadFinish removes or inserts.
     */
    private boolean mIsDownloading = true;
    /**
     * When true, rows show the select box instead of the state icon, and a row tap toggles
     * selection instead of opening the item.
     */
    private boolean mIsEdit;
    /**
     * Receives deletions; deleteSelect and deleteItem do nothing at all while it is null.
     */
    private ChapterItemClickListener mListener;
    /**
     * Compared verbatim with the "name-id" string from getRealGroup to decide whether an entry
     * belongs to this adapter.
     */
    private String mGroupName;
    private OnAdapterItemClickListener mItemClickListener;
    private OnDownloadSelectListener mSelectListener;

    /**
     * Selection keyed by getSelectKey. A missing key and a key mapped to false both mean
     * unselected, so unticking a row leaves a false entry behind. The map is cleared by
     * setSelectAll and after every deletion.
     */
    private Map<String, Boolean> mSelectMap = new HashMap<>();

    public ChapterDownloadingAdapter(Context context,
                                     List<AliyunDownloadMediaInfo> items,
                                     String groupName,
                                     boolean isDownloading,
                                     OnAdapterItemClickListener itemClickListener,
                                     OnDownloadSelectListener selectListener) {
        // The constructor does no group or progress filtering; only setListData does.
        super(context, items, R.layout.layout_chapter_downloading_item);
        mGroupName=groupName;
        mIsDownloading = isDownloading;
        mItemClickListener=itemClickListener;
        mSelectListener=selectListener;
    }

    /**
     * Returns false as soon as any entry is Start, Wait or Prepare; a null or empty list counts as
     * all stopped.
     */
    public boolean isAllStop() {
        if (mData != null && mData.size() > 0) {
            for (AliyunDownloadMediaInfo downloadMediaInfo : mData) {
                if (downloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Start || downloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Wait || downloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Prepare) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否全选
     */
    public boolean isSelectAll() {
        // Needs one map entry per row, all true. For example, with 3 rows and {a:true, b:true} the
        // size is 2, so the result is false; {a:true, b:true, c:false} also fails because of the
        // false value.
        if (mSelectMap.size() != getItemCount()) {
            return false;
        } else {
            for (Boolean select : mSelectMap.values()) {
                if (!select) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setListner(ChapterItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Builds "groupName-groupId", where the id is derived from the school id. A group name "Ch1"
     * with id "7" gives "Ch1-7", which must equal mGroupName exactly.
     */
    private String getRealGroup(AliyunDownloadMediaInfo mediaInfo, String schoolId) {
        return mediaInfo.getmGroupName() + "-" + mediaInfo.getGroupIdCom(schoolId);
    }

    /**
     * Rebuilds all rows from a full download list: keeps this group's entries whose progress fits
     * the mode, drops duplicates and sorts ascending by the numeric value of reserved field two.
     */
    public void setListData(List<AliyunDownloadMediaInfo> data) {
        List<AliyunDownloadMediaInfo> uniqueList = new ArrayList<>();
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            // Read once per call because every entry's group string depends on it.
            String schoolId = CloudSchoolConfig.getSchoolId();
            for (int i = 0; i < data.size(); i++) {
                AliyunDownloadMediaInfo mediaInfo = data.get(i);
                String realGroupName = getRealGroup(mediaInfo, schoolId);
                AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
                Log.e("-----------", "------组名-----***" + mGroupName + "--------" + realGroupName + "-----------" + mediaInfo.getTitle() + "-----" + mediaInfo.getSavePath());
                if (realGroupName.equals(mGroupName)) {
                    // Progress is compared with exactly 100, so an entry at 99 goes only to the
                    // downloading list and one at 100 only to the finished list.
                    if ((!mIsDownloading && mediaInfo.getProgress() == 100)) {
                        list.add(mediaInfo);
                    } else if (mIsDownloading && mediaInfo.getProgress() != 100) {
                        list.add(mediaInfo);
                    }
                }
            }
            uniqueList = duplicateRemovalData(list);
            Collections.sort(uniqueList, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo o1, AliyunDownloadMediaInfo o2) {
                    // Subtraction comparator: values "3" and "1" give 3 - 1 = 2, so the entry with
                    // "1" sorts first.
                    return DataConversionUtil.parseInteger(o1.getReservedFieldTwo()) - DataConversionUtil.parseInteger(o2.getReservedFieldTwo());
                }
            });
        }

        Log.e("---------", "----个数-----" + list.size());
        // An empty result clears the adapter instead of passing an empty list to replaceAll.
        if (uniqueList.size() < 1) {
            clear();
        } else {
            replaceAll(uniqueList);
        }
    }

    /**
     * 去掉列表中重复的数据
     */
    private List<AliyunDownloadMediaInfo> duplicateRemovalData(List<AliyunDownloadMediaInfo> list) {
        // Keeps the first occurrence of each entry in its original order. It compares with equals,
        // so what counts as a duplicate is decided by the info class.
        List<AliyunDownloadMediaInfo> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (AliyunDownloadMediaInfo info : list) {
                if (!newList.contains(info)) {
                    newList.add(info);
                }
            }
        }
        return newList;
    }

    /**
     * Redraws every row so each switches between the select box and the state icon.
     */
    public void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Lesson id plus "_" plus vid; two entries with the same lesson and vid share one selection
     * state.
     */
    private String getSelectKey(AliyunDownloadMediaInfo info) {
        return info.getLessonId() + "_" + info.getVid();
    }

    /**
     * 全选
     */
    public void setSelectAll(boolean isall) {
        // Clearing first means deselect-all leaves an empty map, so getDeleteNum then returns 0.
        mSelectMap.clear();
        if (isall) {
            if (getItemCount() > 0) {
                for (int i = 0; i < getItemCount(); i++) {
                    AliyunDownloadMediaInfo info = getItem(i);
                    mSelectMap.put(getSelectKey(info), true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 批量删除的个数
     */
    public int getDeleteNum() {
        if (mSelectMap != null) {
            // Counts only true values, so rows that were ticked and then unticked, which remain in
            // the map as false, add nothing.
            return Collections.frequency(mSelectMap.values(), Boolean.TRUE);
        }
        return 0;
    }

    /**
     * 删除下载
     */
    public void deleteSelect() {
        // Without a listener no row is removed even locally, so the list never drops entries that
        // were not reported for deletion.
        if (mListener == null) {
            return;
        }
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        // Reports each selected row and collects the others, then swaps the survivors into mData.
        // Removing inside this loop would shift the indices that getItem(i) reads.
        for (int i = 0; i < getItemCount(); i++) {
            AliyunDownloadMediaInfo info = getItem(i);
            String key = getSelectKey(info);
            if (mSelectMap.containsKey(key) && mSelectMap.get(key)) {
                mListener.deleteDwonloading(info);
            } else {
                list.add(info);
            }
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
        // Keys of deleted rows would otherwise stay in the map and throw off isSelectAll and
        // getDeleteNum.
        mSelectMap.clear();
    }

    /**
     * 当前下载删除一个
     */
    public void deleteItem(int position) {
        if (mListener == null) {
            return;
        }
        // Out-of-range positions are ignored without any effect.
        if (position >= 0 && position < getItemCount()) {
            AliyunDownloadMediaInfo info = getItem(position);
            deleteItem(info);
        }
    }

    /**
     * The listener is told first, then the entry is removed by equals and the whole list is
     * redrawn; selection is reset just as in deleteSelect.
     */
    public void deleteItem(AliyunDownloadMediaInfo info) {
        if (mListener != null && info != null) {
            mListener.deleteDwonloading(info);
            mData.remove(info);
            notifyDataSetChanged();
            mSelectMap.clear();
        }
    }

    /**
     * 添加到下载列表
     */
    public void updateInfo(AliyunDownloadMediaInfo info, int position) {
        // Merges an event for one entry of this group. The position argument is unused; the row is
        // found by equals. A known row is replaced in place, with only that row redrawn, when the
        // entry is flagged for a chapter update or has reached 100. An unknown entry is appended
        // at the end and the whole list is redrawn.
        String schoolId = CloudSchoolConfig.getSchoolId();
        String realGroupName = getRealGroup(info, schoolId);
        if (!realGroupName.equals(mGroupName)) {
            return;
        }
        List<AliyunDownloadMediaInfo> data = getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        boolean exists = false;
        int pos = -1;
        for (int i = 0; i < data.size(); i++) {
            AliyunDownloadMediaInfo downloadMediaInfo = data.get(i);
            if (downloadMediaInfo.equals(info)) {
                exists = true;
                // Ordinary progress ticks on a known row fall through here and trigger no redraw.
                if (info.getNeedChapterUpdate() || info.getProgress() == 100) {
                    mData.remove(i);
                    mData.add(i, info);
                    // The flag is reset on the incoming object so the next event for the same
                    // entry only replaces the row if it is flagged again or at 100.
                    info.setNeedChapterUpdate(false);
                    pos = i;
                    break;
                }
                exists = true;
                break;
            }
        }
        if (!exists) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.add(info);
            info.setNeedChapterUpdate(false);
            notifyDataSetChanged();
        } else if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }

    /**
     * A new download of this group goes to the top (index 0). Unlike downloadFinish, there is no
     * duplicate check.
     */
    public void downloadAdd(AliyunDownloadMediaInfo info) {
        String schoolId = CloudSchoolConfig.getSchoolId();
        String realGroupName = getRealGroup(info, schoolId);
        if (!realGroupName.equals(mGroupName)) {
            return;
        }
        mData.add(0, info);
        notifyDataSetChanged();
    }

    /**
     * 下载完成的处理
     */
    public void downloadFinish(AliyunDownloadMediaInfo info) {
        // The downloading list drops every entry equal to info, while the finished list inserts it
        // at the top unless it is already present.
        String schoolId = CloudSchoolConfig.getSchoolId();
        String realGroupName = getRealGroup(info, schoolId);
        Log.e("----------", "----------**" + realGroupName + "-------**" + mGroupName);
        if (!realGroupName.equals(mGroupName)) {
            return;
        }
        if (mIsDownloading) {
            if (mData != null) {
                // Rebuilding the list removes every equal entry, whereas mData.remove(info) would
                // drop only the first match.
                List<AliyunDownloadMediaInfo> list = new ArrayList<>();
                for (AliyunDownloadMediaInfo downloadMediaInfo : mData) {
                    if (!downloadMediaInfo.equals(info)) {
                        list.add(downloadMediaInfo);
                    }
                }
                mData.clear();
                mData.addAll(list);
                notifyDataSetChanged();
            }
        } else {
            if (!mData.contains(info)) {
                mData.add(0, info);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds one row: chooses the select box or the state icon by edit mode, wires the row tap, and
     * fills in the title, the progress bar, the downloaded/total size text and the status text.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final AliyunDownloadMediaInfo info) {
        String title = info.getTitle();
        final ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.progressBar);
        final TextView tvRate = (TextView) holder.findViewById(R.id.tvRate);
        TextView tvSpace = (TextView) holder.findViewById(R.id.tvSpace);
        final ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
        String key = getSelectKey(info);
        if (mIsEdit) {
            imgSelect.setVisibility(View.VISIBLE);
            imgState.setVisibility(View.GONE);
            if (mSelectMap.containsKey(key) && mSelectMap.get(key)) {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
            } else {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
            }
        } else {
            imgSelect.setVisibility(View.GONE);
            imgState.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap flips the map entry and swaps the icon directly without
                // notifying the adapter, then calls mSelectListener so the host can refresh
                // counts. Otherwise the tap is forwarded with -1 and the bound layout position.
                if (mIsEdit) {
                    String selectKey = getSelectKey(info);
                    if (!mSelectMap.containsKey(selectKey) || !mSelectMap.get(selectKey)) {
                        imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
                        mSelectMap.put(selectKey, true);
                    } else {
                        imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
                        mSelectMap.put(selectKey, false);
                    }
                    if (mSelectListener != null) {
                        mSelectListener.onSelectChange();
                    }
                } else {
                    if(mItemClickListener!=null){
                        mItemClickListener.itemClick(holder.itemView,-1,layoutPosition);
                    }
                }
            }
        });
        tvTitle.setText(info.getLessonName());
        progressBar.setProgress(info.getProgress());
        // The downloaded size is estimated from the percentage. Progress 40 of a 10,485,760-byte
        // file gives 4,194,304 bytes, shown as "4.0MB/10.0MB".
        String size = formatSizeDecimal((long) (info.getProgress() / 100.0 * info.getSize()));
        String totalSize = formatSizeDecimal(info.getSize());
        tvSpace.setText(size + "/" + totalSize);
        setDownloadStatus(holder, info, tvRate, imgState);
    }

    /**
     * Sets the status icon, the rate text and its colour. Wait, Prepare and Idle share the waiting
     * look; Start and any status not listed show the speed per second with the stop icon; Error
     * uses the price colour.
     */
    private void setDownloadStatus(RecyclerView.ViewHolder holder, AliyunDownloadMediaInfo info, TextView tvRate, final ImageView imgState) {
        int color = mContext.getResources().getColor(R.color.title_tip);
        AliyunDownloadMediaInfo.Status state = info.getStatus();
        // Progress 100 overrides the reported status and writes Complete back into the info
        // object, so later calls such as isAllStop also see it as complete.
        if (info.getProgress() == 100) {
            info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            state = AliyunDownloadMediaInfo.Status.Complete;
        }
        if (state == AliyunDownloadMediaInfo.Status.Wait || state == AliyunDownloadMediaInfo.Status.Prepare || state == AliyunDownloadMediaInfo.Status.Idle) {
            imgState.setImageResource(R.mipmap.icon_download_start);
            tvRate.setText("等待");
            color = mContext.getResources().getColor(R.color.color_eg_tab_default);
        } else if (state == AliyunDownloadMediaInfo.Status.Start) {
            tvRate.setText(formatSizeDecimal((info.getDownloadRate())) + "/S");
            imgState.setImageResource(R.mipmap.icon_download_stop);
        } else if (state == AliyunDownloadMediaInfo.Status.Stop) {
            imgState.setImageResource(R.mipmap.icon_download_start);
            tvRate.setText("已暂停");
            color = mContext.getResources().getColor(R.color.color_eg_tab_default);
        } else if (state == AliyunDownloadMediaInfo.Status.Complete) {
            imgState.setImageResource(R.mipmap.icon_download_finish);
            tvRate.setText("下载完成");
            color = mContext.getResources().getColor(R.color.color_eg_tab_default);
        } else if (state == AliyunDownloadMediaInfo.Status.Error) {
            imgState.setImageResource(R.mipmap.icon_download_start);
            tvRate.setText("下载错误");
            color = mContext.getResources().getColor(R.color.color_price);
        } else {
            tvRate.setText(formatSizeDecimal(info.getDownloadRate()) + "/S");
            imgState.setImageResource(R.mipmap.icon_download_stop);
        }
        tvRate.setTextColor(color);
    }

    /**
     * Converts bytes to KB, then picks the unit by thresholds of 1024 and 1024*1024 KB, rounds to
     * 2 places and formats with one decimal. For example, 1536 bytes gives 1.5 and "1.5KB", and
     * 5,242,880 bytes gives 5120 KB and "5.0MB". Negative input gives "0KB".
     */
    private String formatSizeDecimal(long fileByteSize) {
        float fileSize = fileByteSize / 1024.0f;
        String formatFileSize;
        BigDecimal bg = new BigDecimal(fileSize);
        if (fileSize < 0) {
            formatFileSize = "0KB";
        } else if (fileSize < 1024) {
            formatFileSize = String.format("%.1f", bg.setScale(2, RoundingMode.HALF_UP)) + "KB";
        } else if (fileSize < 1024 * 1024) {
            bg = new BigDecimal(fileSize / 1024 * 1.0f);
            formatFileSize = String.format("%.1f", bg.setScale(2, RoundingMode.HALF_UP)) + "MB";
        } else {
            bg = new BigDecimal(fileSize / 1024 / 1024 * 1.0f);
            formatFileSize = String.format("%.1f", bg.setScale(2, RoundingMode.HALF_UP)) + "GB";
        }

        return formatFileSize;
    }

    /**
     * Host callbacks; of these, only deleteDwonloading is called by this adapter.
     */
    public interface ChapterItemClickListener {
        void playVideo(AliyunDownloadMediaInfo info);

        void stopDownloading(AliyunDownloadMediaInfo info);

        void startDownloading(AliyunDownloadMediaInfo info);

        void deleteDwonloading(AliyunDownloadMediaInfo info);

    }
}
