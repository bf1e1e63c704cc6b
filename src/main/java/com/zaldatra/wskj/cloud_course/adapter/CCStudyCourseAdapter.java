/*
 * Binds a list of course study items to rows that show a title, a play or playing icon and a
 * download state, matching download records to items by video id. The host feeds download records
 * through setDownloadInfoList, addDownloadinfo or updateDownloadState, and marks the current item
 * through setPlayingBean; each of these redraws rows. onBind gets a [status, progress] pair for
 * each row from the shared mDownloadInfoList via getDownloadProgress, then maps it to a label and
 * to the progress bar's visibility. Taps on a row and on its download area go to the
 * CCStudyCourseSelectListener given at construction.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 学习。职业任务
 */
public class CCStudyCourseAdapter extends SuperAdapter<CCCourseStudyTotalBean.StudyBean> {

    /**
     * Download records, matched against rows by comparing each record's vid with an item's avID.
     * The three feeding methods create the list lazily, so it stays null until one of them runs;
     * getDownloadProgress treats null the same as an empty list.
     */
    private List<AliyunDownloadMediaInfo> mDownloadInfoList;

    /**
     * Receives row taps and download-area taps. When it is null, row taps do nothing and no click
     * listener is attached to the download area.
     */
    private CCStudyCourseSelectListener mListener;

    /**
     * Item shown as playing in onBind. It is compared by avID, not by reference, so a different
     * object with the same avID still gets the highlight.
     */
    private CCCourseStudyTotalBean.StudyBean mStudyBean;

    public CCStudyCourseAdapter(Context context, List<CCCourseStudyTotalBean.StudyBean> items, CCStudyCourseSelectListener listener) {
        super(context, items, R.layout.layout_cc_study_course_item);
        this.mListener = listener;
    }

    /**
     * Copies the given list's contents into the adapter's own list instead of keeping the caller's
     * list; a null argument just empties it. Every row is then redrawn.
     */
    public void setDownloadInfoList(List<AliyunDownloadMediaInfo> downloadInfoList) {
        if (mDownloadInfoList == null) {
            mDownloadInfoList = new ArrayList<>();
        }
        mDownloadInfoList.clear();
        if (downloadInfoList != null) {
            mDownloadInfoList.addAll(downloadInfoList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for a record with the same vid. If duplicates exist, onBind reads
     * the pair built from the earliest matching record.
     */
    public void addDownloadinfo(AliyunDownloadMediaInfo downloadinfo) {
        if (mDownloadInfoList == null) {
            mDownloadInfoList = new ArrayList<>();
        }
        mDownloadInfoList.add(downloadinfo);
        notifyDataSetChanged();
    }



    /**
     * Redraws every row without changing the download records or the playing item.
     */
    public void updateInfo() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the record whose vid equals infoItem's vid, or appends infoItem if none matches,
     * then redraws only the row showing that video; a null argument is ignored. The list is
     * rebuilt in order, so records [A, B] with an update for B become [A, B'], and an update for C
     * gives [A, B, C].
     */
    public void updateDownloadState(AliyunDownloadMediaInfo infoItem) {
        if (infoItem != null) {
            //更新当前item的position,
            int currentPosition = -1;
            if (mDownloadInfoList == null) {
                mDownloadInfoList = new ArrayList<>();
                mDownloadInfoList.add(infoItem);
            } else {
                List<AliyunDownloadMediaInfo> tempList = new ArrayList();
                boolean isEt = false;
                for (AliyunDownloadMediaInfo info : mDownloadInfoList) {
                    if (infoItem.getVid().equals(info.getVid())) {//如果是选中的，更新
                        tempList.add(infoItem);
                        isEt = true;
                    } else {
                        tempList.add(info);
                    }
                }
                mDownloadInfoList.clear();
                mDownloadInfoList = tempList;
                if (!isEt) {
                    tempList.add(infoItem);
                }
            }
            // Scans every row and keeps the last index whose avID matches, so when two rows share
            // a video only the later one is refreshed. A result of -1 means no row shows this
            // video, and nothing is redrawn.
            for (int i = 0; i < getItemCount(); i++) {
                CCCourseStudyTotalBean.StudyBean bean = getItem(i);
                // An empty vid matches no row, so currentPosition stays at -1.
                if (!TextUtils.isEmpty(infoItem.getVid())){
                    if (infoItem.getVid().equals(bean.avID)) {
                        currentPosition = i;
                    }
                }
            }
            Log.e("-----", "---刷新----**" + currentPosition + "-----**" + infoItem.getProgress());
            if (currentPosition >= 0) {
                notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * Passing null clears the highlight. Every row is redrawn because the previously playing row
     * must also go back to the normal look.
     */
    public void setPlayingBean(CCCourseStudyTotalBean.StudyBean bean){
        this.mStudyBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CCCourseStudyTotalBean.StudyBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
        int textColor;
        int imageId;
        // A playing item with an empty avID highlights nothing, even rows whose avID is also
        // empty.
        if (mStudyBean != null && !TextUtils.isEmpty(mStudyBean.avID) && mStudyBean.avID.equals(item.avID)){
            textColor = R.color.color_dominant_hue;
            imageId = R.mipmap.icon_cc_video_playing;
        }else {
            textColor = R.color.title_one;
            imageId = R.mipmap.icon_cc_video_play;
        }
        imgIcon.setImageResource(imageId);
        tvName.setTextColor(mContext.getResources().getColor(textColor));

        ProgressBar progressBar = holder.findViewById(R.id.progressBar);
        TextView tvLocal = holder.findViewById(R.id.tvLocal);
        // Index 0 holds the status code and index 1 the progress percentage; getDownloadProgress
        // always fills both.
        List<Integer> infoList = getDownloadProgress(item);
        int progress = infoList.get(1);
        int statusNumber = infoList.get(0);
        String status;
        // Maps status codes to labels: -4 error, -3 not downloaded, -2 waiting, -1 paused, 100
        // local, and any other value (0) downloading.
        if (statusNumber == -4){
            status = "下载错误";
        }else if (statusNumber == -3){//未下载
            status = "下载";
        }else if (statusNumber == -2){//准备
            status = "等待";
        }else if (statusNumber == -1){//暂停
            status = "已暂停";
        }else if (statusNumber == 100){//完成
            status = "本地";
        }else { //下载
            status = "下载中";
        }

        // For rows not downloaded or finished, the bar is made INVISIBLE, which keeps its layout
        // space. For example, a stopped record at 40 shows the paused label with a bar at 40 of
        // 100.
        if (statusNumber == -3 || statusNumber == 100){
            progressBar.setVisibility(View.INVISIBLE);
        }else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            progressBar.setMax(100);
        }
        tvLocal.setText(status);

        // The click listener is set again on every bind because row views are reused; each
        // listener captures the layoutPosition and item of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.playVideo(layoutPosition, item);
                }
            }
        });
        if (mListener != null){
            holder.findViewById(R.id.rlLocal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.downloadVideo(item);
                }
            });
        }
    }

    /**
     * 0：未下载，1：已完成，2：下载中
     */
    public static int isLocal(CCCourseStudyTotalBean.StudyBean bean, List<AliyunDownloadMediaInfo> downloadInfoList){
        // Returns at the first record whose vid equals the bean's avID: 1 when progress is 100,
        // otherwise 2. It returns 0 for a null or empty list or when nothing matches. Unlike
        // getDownloadProgress it ignores the record's status, so a paused record at 50 gives 2.
        if (downloadInfoList != null && downloadInfoList.size() >= 1){
            for (AliyunDownloadMediaInfo info:downloadInfoList){
                Log.e("------", "----2222222----" + info.getTitle() + "------" + bean.title +
                        "-------" + info.getProgress() + "----------" + info.getVid() + "------"+ bean.avID);
                if (info.getVid().equals(bean.avID)){
                    if (info.getProgress() == 100){
                        return 1;
                    }else {
                        return 2;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 返回[状态, 进度]；状态 -1：暂停，-2：等待，-3：未下载，-4：错误，0：下载中，100：完成
     */
    private List<Integer> getDownloadProgress(CCCourseStudyTotalBean.StudyBean bean){
        // Result is [status, progress]. With no records at all it is [-3, 0].
        List<Integer> infoList = new ArrayList<>();
        if (mDownloadInfoList == null || mDownloadInfoList.size() < 1){
            infoList.add(-3);
            infoList.add(0);
            return infoList;
        }
        // Records that are null or have an empty vid are skipped. Progress 100 takes priority over
        // any status, so a finished record reports 100 even if its status is Stop.
        for (AliyunDownloadMediaInfo info:mDownloadInfoList){
            if (info != null && !TextUtils.isEmpty(info.getVid())){
                if (info.getVid().equals(bean.avID)){
                    int progress = info.getProgress();
                    int statusNumber;
                    if (progress == 100){
                        statusNumber = 100;
                    }else {
                        // Wait, Prepare and Idle all count as waiting (-2), Stop as paused (-1)
                        // and Error as -4. Any other status counts as downloading (0); for
                        // example, a running download at 37 percent gives [0, 37].
                        if (info.getStatus() == AliyunDownloadMediaInfo.Status.Wait ||
                                info.getStatus() == AliyunDownloadMediaInfo.Status.Prepare ||
                                info.getStatus() == AliyunDownloadMediaInfo.Status.Idle){
                            statusNumber = -2;
                        }else if (info.getStatus() == AliyunDownloadMediaInfo.Status.Stop){
                            statusNumber = -1;
                        }else if (info.getStatus() == AliyunDownloadMediaInfo.Status.Error){
                            statusNumber = -4;
                        }else{
                            statusNumber = 0;
                        }
                    }
                    infoList.add(Integer.valueOf(statusNumber));
                    infoList.add(Integer.valueOf(progress));
                }
            }
        }
        // When no record matches, the result is also [-3, 0], so callers can always read both
        // indices.
        if (infoList.size() == 0){
            infoList.add(-3);
            infoList.add(0);
        }
        return infoList;
    }

    /**
     * Host callback: a row tap calls playVideo with the row position and item, and a tap on the
     * download area calls downloadVideo with the item.
     */
    public interface CCStudyCourseSelectListener {
        void playVideo(int positon, CCCourseStudyTotalBean.StudyBean bean);
        void downloadVideo(CCCourseStudyTotalBean.StudyBean bean);
    }
}
