/*
 * Binds a list of book file entries to rows that show the title, editor, ISBN, publication date,
 * size or progress, and a download-state icon, and turns row taps into download actions. Each
 * row's download record comes from item.getProfileBean(mType), and its state is read from the
 * shared ProfileInstanceBean singleton. Tapping a row starts a download when the state is 0, opens
 * the local file when it is 1, and toggles pause or start for any other value. The delete icon
 * asks for confirmation before removing the download. updateItem, pause/start and delete call
 * notifyItemChanged, so onBind redraws the row from the singleton's current state.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.request.VEDataRequest;

import java.io.File;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Describe: 教材分类adapter
 */
public class BookDownloadAdapter extends SuperAdapter<FileListBean.FileBean> {
    /**
     * Shared singleton that holds the download records and answers every state, size and name
     * query, so all methods of this adapter see the same download data.
     */
    private ProfileInstanceBean mProfileInstanceBean;

    /**
     * Passed to getProfileBean to pick which download record of a file entry this list uses; the
     * value 10 also makes setDownloadImg show not-downloaded while logged out.
     */
    private int mType;

    public BookDownloadAdapter(Context context, List<FileListBean.FileBean> items,
                               int type) {
        super(context, items, R.layout.item_revisiontwo_book_resource);
        this.mProfileInstanceBean = ProfileInstanceBean.getInstance();
        this.mType = type;
    }

    /**
     * Skips the redraw when msg is empty and the profile is still downloading, so plain progress
     * ticks cause no refresh. Otherwise it scans the items in order and refreshes only the first
     * row whose file URL equals the profile's. If no row matches, nothing happens.
     */
    public void updateItem(DownloadTask task, ProfileListBean.ProfileBean profile, int position, String msg) {
        if (TextUtils.isEmpty(msg) && profile.download_state == ProfileListBean.DownloadState.downloading)
            return;
        for (int i = 0; i < getItemCount(); i++) {
            FileListBean.FileBean fileBean = getItem(i);
            // Entries without a URL are skipped, so an empty profile URL never matches them.
            if (!TextUtils.isEmpty(fileBean.getFileUrl()) && fileBean.getFileUrl().equals(profile.getFileUrl())) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final FileListBean.FileBean item) {
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.b_title);
        TextView tvEditor = (TextView) holder.findViewById(R.id.tvEditor);
        if (!TextUtils.isEmpty(item.editor)) {
            tvEditor.setText("主编：" + item.editor);
            tvEditor.setVisibility(View.VISIBLE);
        } else {
            tvEditor.setVisibility(View.GONE);
        }

        TextView tvISBN = (TextView) holder.findViewById(R.id.tvISBN);
        if (!TextUtils.isEmpty(item.isbn)) {
            tvISBN.setText("ISBN：" + item.isbn);
            tvISBN.setVisibility(View.VISIBLE);
        } else {
            tvISBN.setVisibility(View.GONE);
        }

        TextView tvPublishdate = (TextView) holder.findViewById(R.id.tvPublishdate);
        if (!TextUtils.isEmpty(item.publishdate)) {
            tvPublishdate.setText("出版/修订日期：" + item.publishdate);
            tvPublishdate.setVisibility(View.VISIBLE);
        } else {
            tvPublishdate.setVisibility(View.GONE);
        }


        // This record is captured by the delete listener and the attach listener; the row click
        // reads a fresh one instead.
        final ProfileListBean.ProfileBean profileBean = item.getProfileBean(mType);

        final ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
        final ImageView imgLoading = (ImageView) holder.findViewById(R.id.imgLoading);
        final ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
        final TextView tvError = (TextView) holder.findViewById(R.id.tvError);
        ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.progressBar);

        final TextView tvDate = (TextView) holder.findViewById(R.id.tvDate);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProfiles(profileBean, layoutPosition);
            }
        });

        String fileSize = profileBean.getFileSize();
        // A missing or zero-like size from the record falls back to the size the singleton
        // computes for it.
        if (TextUtils.isEmpty(fileSize) || TextUtils.equals("0KB", fileSize) || TextUtils.equals("0 KB", fileSize)) {
            fileSize = mProfileInstanceBean.getProfileSize(profileBean);
            tvDate.setText(fileSize);
        } else {
            tvDate.setText(fileSize);
        }
        // Hides tvDate when the text is empty or zero-like. initDownload may then replace both the
        // text and the visibility.
        showFileSize(holder, tvDate, tvDate.getText().toString());

        int state = mProfileInstanceBean.profileDwonloadState(profileBean);
        // Overwrites tvDate with the item's size, or with downloaded/total sizes while a download
        // is partly done.
        initDownload(holder, state, tvDate, progressBar, item, profileBean);

        // 移除复用视图上旧的监听，避免重复刷新
        if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
        }
        // The icon is drawn now and again on every attach, so a row scrolled back into view shows
        // state that changed while it was detached.
        setDownloadImg(profileBean, item, imgState, imgLoading, imgDelete, tvError);
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                setDownloadImg(profileBean, item, imgState, imgLoading, imgDelete, tvError);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        holder.itemView.addOnAttachStateChangeListener(listener);
        // The tag keeps this listener so that the next bind of this recycled view can find and
        // remove it; the tag must not be used for anything else.
        holder.itemView.setTag(listener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the user is logged in.
                if (!HomeLoginUtils.isLogin(mContext))
                    return;
                // Re-reads the record at tap time rather than using the one captured at bind.
                ProfileListBean.ProfileBean profileBean = item.getProfileBean(mType);
                int dwonloadState = mProfileInstanceBean.profileDwonloadState(profileBean);
                if (dwonloadState == 0) {
                    addDownload(profileBean, layoutPosition);
                } else if (dwonloadState == 1) {
                    oppenProfile(ActivityCollector.GetTopActivity(), layoutPosition, profileBean);
                } else {
                    pauseOrStartDownload(profileBean, layoutPosition);
                }
            }
        });
    }


    /**
     * 做下载记录并添加下载
     *
     * @param profileBean
     */
    public void addDownload(ProfileListBean.ProfileBean profileBean, int position) {
        // Each guard shows a toast and returns before any state is changed: no network, no URL, or
        // a URL that fails the http check.
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        if (TextUtils.isEmpty(profileBean.getFileUrl())) {
            ToastUtil.showLong(mContext, "暂无下载链接");
            return;
        }
        if (!RegularUtil.isHttp(profileBean.getFileUrl())) {
            ToastUtil.showLong(mContext, "下载链接错误");
            return;
        }

        // 记录下载次数
        profileBean.counts++;

        // 标记为新下载数据
        profileBean.isDownload = true;
        // Hands the marked record to the singleton. This method does not refresh the row itself.
        mProfileInstanceBean.addProfileDown(profileBean);
    }


    /**
     * oppenProfile(打开下载文件)
     *
     * @param activity
     */
    public void oppenProfile(Activity activity, int position, ProfileListBean.ProfileBean ProfileBean) {
        // The local file is expected at PARENT_PATH/name; if it is absent, the user is told to
        // delete and download again, and nothing opens.
        String mProfileName = mProfileInstanceBean.getProfileName(ProfileBean);
        File file = new File(ProfileDownloadUtil.PARENT_PATH + "/" + mProfileName);
        if (!file.exists()) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
            return;
        }
        // Opens the file at the same path that was checked above, using the record's real title.
        FileSkipUtil.fileSKip(activity, activity, mProfileInstanceBean.getProfileName(ProfileBean), ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(ProfileBean), ProfileBean.getRealFileTitle());
    }


    public void pauseOrStartDownload(ProfileListBean.ProfileBean profileBean, int position) {
        // Swaps in the singleton's record for this URL, so pause and start act on the tracked
        // instance rather than the list's copy.
        profileBean = mProfileInstanceBean.getProfileBean(profileBean.getFileUrl());
        boolean isDownloading = ProfileInstanceBean.isDownloading(profileBean);
        if (isDownloading) {
            mProfileInstanceBean.pauseDownload(profileBean);
        } else {
            mProfileInstanceBean.startDownload(profileBean);
        }
        // position is the layout position captured at bind time.
        notifyItemChanged(position);
    }


    /**
     * 设置下载状态图标
     */
    private void setDownloadImg(ProfileListBean.ProfileBean downloadUrlVO, FileListBean.FileBean item, ImageView imgState,
                                ImageView imgLoading, ImageView imgDelete, TextView tvError) {
        int state = mProfileInstanceBean.profileDwonloadState(downloadUrlVO);

        // 类型为10且未登录时，按未下载显示
        if (mType == 10 && !HomeLoginUtils.isLoginNoSkip()) {
            state = 0;
        }
        int setBackground, iconVisibility;
        // 不可免费下载时，显示购买图标
        if (!item.fileIsFree() || !item.canDownload()) {
            // The pay icon overrides any download state, and the delete icon stays hidden.
            setBackground = R.mipmap.icon_bq_data_pay;
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            iconVisibility = View.GONE;
        } else {
            switch (state) {
                case 0:// 未下载
                    setBackground = R.mipmap.icon_bq_data_download;
                    imgLoading.clearAnimation();
                    imgLoading.setVisibility(View.GONE);
                    iconVisibility = View.GONE;
                    break;
                case 1:// 已下载
                    // addDownload already raised the count; this only reports it. Clearing the
                    // flag matters because this method runs on both bind and reattach. Without it
                    // the record call would repeat.
                    if (downloadUrlVO.isDownload) {
                        downloadUrlVO.isDownload = false;
                        VEDataRequest.recordFileNum(downloadUrlVO);
                    }
                    setBackground = R.mipmap.icon_bq_data_downloaded;
                    imgLoading.clearAnimation();
                    imgLoading.setVisibility(View.GONE);
                    iconVisibility = View.VISIBLE;
                    break;
                case 3:
                default:
                    // State 3, or any other unlisted state whose record is flagged error, shows
                    // the error icon.
                    if (state == 3 || downloadUrlVO.download_state == ProfileListBean.DownloadState.error) {
                        setBackground = R.mipmap.icon_bq_data_download_error;
                        imgLoading.clearAnimation();
                        imgLoading.setVisibility(View.GONE);
                        iconVisibility = View.VISIBLE;
                    } else if (ProfileInstanceBean.isDownloading(mProfileInstanceBean.getProfileBean(item.getFileUrl()))) {
                        // 更换成正在下载的状态
                        setBackground = R.mipmap.icon_ve_data_downloading_bg;
                        imgLoading.setVisibility(View.VISIBLE);
                        // The animation starts only when none is attached, so repeated binds and
                        // reattaches don't restart the spin.
                        if (imgLoading.getAnimation() == null) {
                            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
                            animation.setInterpolator(new LinearInterpolator());
                            imgLoading.setAnimation(animation);
                            animation.start();
                        }
                        iconVisibility = View.VISIBLE;
                    } else {
                        // In progress but not downloading is shown as paused.
                        setBackground = R.mipmap.icon_bq_data_download_pause;
                        imgLoading.clearAnimation();
                        imgLoading.setVisibility(View.GONE);
                        iconVisibility = View.VISIBLE;
                    }
                    break;
            }
        }

        imgState.setImageResource(setBackground);
        // The error text is hidden in every state.
        tvError.setVisibility(View.GONE);
        imgState.setImageResource(setBackground);
        // The delete icon shows for downloaded, error, downloading and paused rows; it stays
        // hidden for not-downloaded and pay rows.
        imgDelete.setVisibility(iconVisibility);
    }


    /**
     * 删除资料
     *
     * @param item
     */
    private void deleteProfiles(final ProfileListBean.ProfileBean item, final int position) {
        // Bottom confirmation dialog. Confirming deletes the download through the singleton and
        // refreshes the row; the cancel button has no listener.
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent("确认删除该资料吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {

                    @Override
                    public void positiveClick() {
                        mProfileInstanceBean.deleteProfileDownload(item);
                        notifyItemChanged(position);
                    }

                })
                .setNegative("取消", R.color.color_dominant_hue, null)
                .show(true);
    }


    /**
     * 初始化下载
     *
     * @param state
     */
    private void initDownload(SuperViewHolder holder, int state, TextView dateVew, ProgressBar mPbProgress,
                              FileListBean.FileBean item, ProfileListBean.ProfileBean profileBean) {
        // When there is nothing downloaded yet (state 0, no record, or 0 bytes on disk), the
        // item's own size is shown, hidden if it is zero-like, and the progress bar is made
        // invisible.
        if (state == 0 || profileBean == null || mProfileInstanceBean.getProfileDownloadSize(profileBean) == 0) {
            if (dateVew != null) {
                String fileSize = item.getFileSize();
                dateVew.setText(fileSize);
                showFileSize(holder, dateVew, fileSize);
            }

            mPbProgress.setVisibility(View.INVISIBLE);
        } else {
            long downloadLength = mProfileInstanceBean.getProfileDownloadSize(profileBean);
            long totalLength = mProfileInstanceBean.getProfileSizeLong(profileBean);

            int progress = 0;
            if (totalLength != 0) {
                // Multiplying by 100 in long before dividing keeps small fractions from truncating
                // to 0. For example, 5242880 of 10485760 bytes gives 524288000 / 10485760 = 50;
                // division floors, and a total of 0 leaves progress at 0.
                progress = (int) ((100 * downloadLength) / totalLength);
            }
            mPbProgress.setProgress(progress);
            // A complete download shows only the total size, with no progress bar.
            if (progress == 100) {
                mPbProgress.setVisibility(View.INVISIBLE);
                if (dateVew != null) {
                    dateVew.setText(FileSkipUtil.formetFileSize(totalLength));
                    dateVew.setVisibility(View.VISIBLE);
                }
            } else {
                if (dateVew != null) {
                    // A partial download shows the downloaded size in colour, then a slash and the
                    // total.
                    dateVew.setText(Html.fromHtml("<font color='#0FC29A'>" + FileSkipUtil.formetFileSize(downloadLength)
                            + "</font>/" + FileSkipUtil.formetFileSize(totalLength)));
                    dateVew.setVisibility(View.VISIBLE);
                }

                mPbProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The text is hidden when it is empty, "0", "0KB" or "0 KB". requestLayout is called only when
     * the visibility actually changed.
     */
    private void showFileSize(SuperViewHolder holder, TextView dateVew, String size) {
        int visibility = dateVew.getVisibility();
        if (TextUtils.isEmpty(size) || TextUtils.equals("0", size) || TextUtils.equals("0KB", size) || TextUtils.equals("0 KB", size)) {
            dateVew.setVisibility(View.GONE);
        } else {
            dateVew.setVisibility(View.VISIBLE);
        }

        if (visibility != dateVew.getVisibility()) {
            holder.itemView.requestLayout();
        }
    }
}
