/*
 * Binds course chapter points to list rows, and the row style depends on an integer type given at
 * construction. onBind sets each row's divider lines, title and icons. For type 2 it hands off to
 * setDownload, which gets a label from showDownloadState. showDownloadState in turn reads a
 * [status, progress] pair from getDownloadProgress, which matches the point against the stored
 * download list. Taps on a row or on its download area go to the ProbationClickListener, if one
 * was given.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ProbationListPointAdapter extends SuperAdapter<CourseChapterProbationBean.PointBean> {

    private ProbationClickListener mListener;

    /**
     * When true, the last row of this adapter also hides its bottom divider, so the final group
     * ends without a line.
     */
    private boolean mIsLastOne; //是否是最后一组，是则隐藏最后一项的底部线

    /**
     * Type 1 tightens row padding and recolours the title. Type 2 shows download controls and
     * highlights the selected point. Type 3 shows study progress and sign-in counts. Any other
     * value shows the free or lock icon.
     */
    private int mType; //列表类型，2时显示下载相关内容

    //type2时用，下载的相关参数
    private String mFileId;
    /**
     * These three are used only in type 2. mFileId marks the selected point, and the download list
     * and group id are matched against each point in getDownloadProgress. All three are null
     * through the shorter constructors.
     */
    private List<AliyunDownloadMediaInfo> mDownloadInfoList;
    private String mGroupId;

    /**
     * The shorter constructors default the type to 0 and the download fields to null, so rows take
     * the default free or lock icon path.
     */
    public ProbationListPointAdapter(Context context, List<CourseChapterProbationBean.PointBean> items, boolean isLastOne, ProbationClickListener listener) {
        this(context, items, isLastOne, 0, listener);
    }

    public ProbationListPointAdapter(Context context, List<CourseChapterProbationBean.PointBean> items, boolean isLastOne, int type, ProbationClickListener listener) {
        this(context, items, isLastOne, type, null, null, null, listener);
    }

    public ProbationListPointAdapter(Context context, List<CourseChapterProbationBean.PointBean> items, boolean isLastOne, int type, String fileId, List<AliyunDownloadMediaInfo> downloadInfoList, String groupId, ProbationClickListener listener) {
        super(context, items, R.layout.layout_probation_point_item);
        mIsLastOne = isLastOne;
        mListener = listener;
        mType = type;
        mFileId = fileId;
        mDownloadInfoList = downloadInfoList;
        mGroupId = groupId;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseChapterProbationBean.PointBean item) {
        View line = holder.findViewById(R.id.viewLine);
        View linebuttom = holder.findViewById(R.id.viewButtomLine);

        int count = getItemCount();

        // Rows are recycled, so both dividers are set on every bind. Inner rows show the thin
        // line, and the last row shows only the bottom line, and only when this is not the last
        // group.
        if (layoutPosition != count - 1) {
            line.setVisibility(View.VISIBLE);
            linebuttom.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.GONE);
            linebuttom.setVisibility(mIsLastOne ? View.GONE : View.VISIBLE);
        }

        TextView tvPoint = holder.findViewById(R.id.tvName);
        // Type 1 only adds 8dp of vertical padding and a title colour. It then falls to the
        // default branch of the switch below, so it also gets the free or lock icon.
        if (mType == 1) {
            LinearLayout ll = holder.findViewById(R.id.llPoint);
            int p = DensityUtil.dp2px(mContext, 8);
            ll.setPadding(0, p, 0, p);
            tvPoint.setTextColor(mContext.getResources().getColor(R.color.title_two));
        }

        RelativeLayout rl = holder.findViewById(R.id.rlSign);// 签到布局
        ImageView imageView = holder.findViewById(R.id.imgStatue);// 试看和免费图标

        // By default the sign area and the play icon are shown, and each branch below turns off
        // what it does not use.
        boolean showSign = true;
        boolean showImageView = true;
        int imageRes = R.mipmap.icon_probation_play;

        switch (mType) {
            case 2:
                // The title gets the theme colour only when mFileId is set and equals this point's
                // file_id. An empty mFileId leaves every title in the normal colour.
                int color = (TextUtils.isEmpty(mFileId) || !mFileId.equals(item.file_id)) ? R.color.title_one : R.color.color_app_theme;// 选中颜色
                tvPoint.setTextColor(mContext.getResources().getColor(color));
                setDownload(holder, layoutPosition, item);
                showSign = false;
                showImageView = false;
                break;
            case 3:
                // Points whose file_id starts with d_ skip the progress and sign-in display and
                // hide the sign area. Other points show studied hours against total hours, with
                // the total drawn in grey through Html.
                if (!item.file_id.startsWith("d_")) {// d_开头的条目不需要以下逻辑
                    // 已看多少课
                    TextView tvProgress = holder.findViewById(R.id.tvProgress);
                    String progress = "已看 " + item.studytime_hours + "<font color='#C9C9C9'>/" + item.hours + "</font>";
                    tvProgress.setText(Html.fromHtml(progress));

                    // title最多显示1行
                    tvPoint.setMaxLines(1);
                    tvPoint.setEllipsize(TextUtils.TruncateAt.END);

                    // (已签数/总签到数)
                    TextView tvSign = holder.findViewById(R.id.tvSignin);
                    // The sign badge appears only when the point has sign-in times. For example, 3
                    // of 5 signed gives a gray badge reading " (3/5) ", while 5 of 5 or more gives
                    // an orange one.
                    if (item.time_arr_count > 0) {
                        tvSign.setVisibility(View.VISIBLE);
                        if (item.user_points_count >= item.time_arr_count) {
                            // 全都签完了
                            tvSign.setBackgroundResource(R.drawable.shape_orange_corner_4);
                        } else {
                            // 还有没签的
                            tvSign.setBackgroundResource(R.drawable.shape_gray_corner_4);
                        }
                        tvSign.setText(" (" + item.user_points_count + "/" + item.time_arr_count + ") ");
                    } else {
                        tvSign.setVisibility(View.GONE);
                    }
                } else {
                    showSign = false;
                }

                showImageView = false;
                break;
            default:
                // Free points show the play icon only when they are videos, while non-free points
                // always show the lock icon. The sign area is hidden either way.
                if (item.isfree == 1) {
                    showImageView = item.isVideo();
                    showSign = false;
                } else {
                    imageRes = R.mipmap.icon_probation_lock;
                    showImageView = true;
                    showSign = false;
                }
                break;
        }

        // 为空的话，直接显示科目名称，且不显示图标
        if (!TextUtils.isEmpty(item.title)) {
            tvPoint.setText(item.title);
        } else {
            tvPoint.setText(item.km);
            showImageView = false;
        }
        if (showSign) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }

        imageView.setVisibility(showImageView ? View.VISIBLE : View.GONE);
        imageView.setImageResource(imageRes);

        // A new listener is made on each bind and captures this row's item, so a recycled row
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.kmClick(item);
                }
            }
        });
    }

    /**
     * Fills the download area of one type-2 row. It wires the click and fills the label and
     * progress bar from showDownloadState. While a download is waiting, running, paused or failed,
     * it hides both dividers so the progress bar takes their place.
     */
    private void setDownload(SuperViewHolder holder, int layoutPosition, final CourseChapterProbationBean.PointBean item) {
        final RelativeLayout rlLocal = holder.findViewById(R.id.rlLocal);
        final ProgressBar bar = holder.findViewById(R.id.progressBar);
        final TextView tvLocal = holder.findViewById(R.id.tvLocal); // 本地播放，下载提示相关
        boolean isShowProgressBar = false;

        if (item.file_id.startsWith("d_")) {// d_开头的条目不显示下载
            rlLocal.setVisibility(View.GONE);
            bar.setVisibility(View.GONE);
            return;
        }

        rlLocal.setVisibility(View.VISIBLE);
        rlLocal.setEnabled(true);
        // A tap changes a shown 已暂停 label straight to 等待 before the listener acts, and disables
        // the area for 500 ms to absorb repeated taps. The new label stays until the next bind
        // refreshes it.
        rlLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击了暂停后，立即改为等待
                if ("已暂停".equals(tvLocal.getText().toString())) {
                    tvLocal.setText("等待");
                }

                rlLocal.setEnabled(false);
                WSKJApplication.postDelay(new Runnable() {//500毫秒后才能再次点击
                    @Override
                    public void run() {
                        rlLocal.setEnabled(true);
                    }
                }, 500);

                if (mListener != null) {
                    mListener.downloadVideo(item);
                }
            }
        });

        int status = showDownloadState(bar, tvLocal, item);
        // The bar shows for every status except not downloaded (-3) and finished (100). For
        // example, a paused item at progress 40 shows the bar at 40 and the label 已暂停.
        isShowProgressBar = status != -3 && status != 100;

        if (isShowProgressBar) {
            View line = holder.findViewById(R.id.viewLine);
            View linebuttom = holder.findViewById(R.id.viewButtomLine);

            linebuttom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            bar.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the status from getDownloadProgress to label text and returns that status to
     * setDownload. Any status not listed, including 0, reads as 下载中. Only the first two list
     * entries are read.
     */
    private int showDownloadState(ProgressBar bar, TextView tvLocal, CourseChapterProbationBean.PointBean item) {
        List<Integer> progressInfo = getDownloadProgress(item);
        bar.setProgress(progressInfo.get(1));//get(1)为进度；get(0)为状态：-2等待，-1暂停，0下载中，100完成，-3未下载，-4下载错误
        bar.setMax(100);

        int status = progressInfo.get(0);
        String fileCheckText;
        if (status == -3) {
            fileCheckText = "下载";
        } else if (status == -4) {
            fileCheckText = "下载错误";
        } else if (status == -2) {
            fileCheckText = "等待";
        } else if (status == -1) {
            fileCheckText = "已暂停";
        } else if (status == 100) {
            fileCheckText = "本地";
        } else {
            fileCheckText = "下载中";
        }
        tvLocal.setText(fileCheckText);
        return status;
    }

    /**
     * 获取下载进度
     * 1、返回-3时，可以下载此任务；2、返回-1时，可以继续下载；3、返回100时，下载此任务已完成；
     */
    private List<Integer> getDownloadProgress(CourseChapterProbationBean.PointBean item) {
        List<Integer> list = new ArrayList<>();

        // With no download list, every point is reported as not downloaded with zero progress.
        if (mDownloadInfoList == null || mDownloadInfoList.size() < 1) {
            int downLoadStatu = -3;// 可以下载（首次未下载前就是这个状态）
            list.add(downLoadStatu);
            // 进度条的进度值为0。
            int downloadVideoProgress = 0;
            list.add(downloadVideoProgress);
            return list;
        }

        int downLoadProgress = 0;
        int downLoadStatu = -3;

        String uid = CloudSchoolConfig.getSchoolId();
        // An entry is skipped unless its vid equals the point's avID. A matching entry must also
        // pass the group id check, skipped when mGroupId is empty, and the lesson id check,
        // skipped when file_id is empty.
        for (AliyunDownloadMediaInfo downloadMediaInfo : mDownloadInfoList) {
            if (downloadMediaInfo == null || TextUtils.isEmpty(downloadMediaInfo.getVid()) || !downloadMediaInfo.getVid().equals(item.avID)) {
                continue;
            }
            if (TextUtils.isEmpty(mGroupId) || mGroupId.equals(downloadMediaInfo.getGroupIdCom(uid))) {
                if (TextUtils.isEmpty(item.file_id) || item.file_id.equals(downloadMediaInfo.getLessonId() + "")) {
                    downLoadProgress = downloadMediaInfo.getProgress();//相同vid并不等于同一节课，需要加上groupid和lessonid区分。
                    // Progress 100 counts as finished whatever the player status is. Otherwise
                    // Wait, Prepare and Idle map to -2, Stop to -1, Error to -4, and any other
                    // status to 0.
                    if (downloadMediaInfo.getProgress() == 100) {
                        downLoadStatu = 100; //完成；
                    } else {
                        AliyunDownloadMediaInfo.Status status = downloadMediaInfo.getStatus();
                        if (status != AliyunDownloadMediaInfo.Status.Wait//等待
                                && status != AliyunDownloadMediaInfo.Status.Prepare//准备
                                && status != AliyunDownloadMediaInfo.Status.Idle) {//空闲
                            if (status == AliyunDownloadMediaInfo.Status.Stop) //暂停
                                downLoadStatu = -1;
                            else if (status == AliyunDownloadMediaInfo.Status.Error) //错误
                                downLoadStatu = -4;
                            else
                                downLoadStatu = 0;
                        } else {
                            downLoadStatu = -2;
                        }
                    }
                    // Each match appends its own pair, so with several matches the list holds more
                    // than two values and callers reading get(0) and get(1) see the first match.
                    list.add(downLoadStatu);
                    list.add(downLoadProgress);
                }
            }
        }


        // No match yields the same -3 and 0 pair that an empty download list gives.
        if (list.size() == 0) {// 确保后面get(1)有值
            list.add(-3);
            list.add(0);
        }

        return list;
    }

    //获取相关的下载对象信息
    private AliyunDownloadMediaInfo getAliyunDownloadMediaInfo(CourseChapterProbationBean.PointBean item) {
        // Returns the first non-null entry whose vid equals the point's avID, without the group or
        // lesson checks used in getDownloadProgress. It returns null when the list is empty or
        // nothing matches.
        if (mDownloadInfoList == null || mDownloadInfoList.size() < 1)
            return null;

        for (AliyunDownloadMediaInfo downloadMediaInfo : mDownloadInfoList) {
            if (downloadMediaInfo != null && !TextUtils.isEmpty(downloadMediaInfo.getVid()) && downloadMediaInfo.getVid().equals(item.avID)) {
                return downloadMediaInfo;
            }
        }
        return null;
    }
}
