/*
 * Binds each downloadable resource row, looks up its download record, and shows the matching state
 * icon, progress bar and delete button. Each row's FileBean is mapped to a ProfileBean through
 * getProfileBean(mType), and that record's status comes from the shared ProfileInstanceBean
 * singleton. A row tap then queues a download, opens the local file, pauses or resumes, or hands
 * the file to the online-open listener. Download events reach the list through updateItem, which
 * rebinds the row whose fnm equals the event's file URL. The itemView tag holds the current attach
 * listener so that the next bind can detach it.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.request.VEDataRequest;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Rows are keyed by fnm, which is compared with ProfileBean.getFileUrl() both here and in the
 * download manager lookups.
 */
public class BookResourceDownloadChildAdapter extends SuperAdapter<FileListBean.FileBean> {
    //根据后缀判断文件是否可下载（视频,音频,图片,网页）
    private List<String> NODownloadList = Arrays.asList("mp4", "mp3", "jpg", "png", "jpeg", "gif", "html", "htm");

    private BaseActivity mActivity;
    /**
     * Shared download registry, fetched once in the constructor; every status, size and path query
     * below goes through it.
     */
    private ProfileInstanceBean mProfileInstanceBean;
    private OnOpenFileListenter mOnOpenFileListenter;
    /**
     * Passed to getProfileBean on each bind; the value 12 turns on the suffix check and the value
     * 10 makes the icon depend on login.
     */
    private int mType;
    /**
     * When true, a row tap first requires teacher identity and otherwise sends the user to the
     * identity page.
     */
    private boolean mJudgeIden;
    /**
     * Optional and set after construction through setOnDownloadChange, so every use checks it for
     * null first.
     */
    private OnDownloadChange mOnDownloadChange;

    public BookResourceDownloadChildAdapter(BaseActivity activity, Context context, List<FileListBean.FileBean> list, int type, OnOpenFileListenter listener) {
        // Delegates with judgeIden false, so rows do not check identity.
        this(activity, context, list, type, false, listener);
    }


    public BookResourceDownloadChildAdapter(BaseActivity activity, Context context, List<FileListBean.FileBean> list, int type, boolean judgeIden, OnOpenFileListenter listener) {
        super(context, list, R.layout.item_revisiontwo_book_resource_child_download);
        mActivity = activity;
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
        mType = type;
        mJudgeIden = judgeIden;
        mOnOpenFileListenter = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FileListBean.FileBean fileBean) {
        ProfileListBean.ProfileBean item = fileBean.getProfileBean(mType);
        // Views are recycled, so the state and type icons are reset to defaults before this row's
        // state is applied.
        ImageView imgState = holder.findViewById(R.id.imgState);
        imgState.setImageResource(R.mipmap.icon_bq_data_download);
        ImageView imgLoading = holder.findViewById(R.id.imgLoading);
        ImageView imgDelete = holder.findViewById(R.id.imgDelete);
        TextView tvError = holder.findViewById(R.id.tvError);
        ProgressBar progressBar = holder.findViewById(R.id.progressBar);
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(R.mipmap.icon_revisiontwo_resource_default);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(fileBean.title);


        String url = fileBean.fnm;
        boolean hasDownload = true;
        // Only type 12 checks the suffix. Every other type keeps hasDownload true.
        if (mType == 12) {
            String fileSuffix;
            // A URL with no dot has no suffix to test, so the row is treated as downloadable and
            // every control is shown.
            if (TextUtils.isEmpty(url) || !url.contains(".")) {
                imgState.setVisibility(View.VISIBLE);
                imgLoading.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                hasDownload = true;
            } else {
                fileSuffix = url.substring(url.lastIndexOf(".") + 1, url.length()).toLowerCase();

                if (NODownloadList.contains(fileSuffix)) {
                    //不可下载服务器文件
                    imgState.setVisibility(View.GONE);
                    imgLoading.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.GONE);
                    tvError.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    hasDownload = false;
                } else {
                    imgState.setVisibility(View.VISIBLE);
                    imgLoading.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    hasDownload = true;
                }
            }
        }


        // Final copy so the anonymous click handlers can read it.
        boolean finalHasDownload = hasDownload;
        // This status is captured when the row is bound, and the tap handler branches on it; it is
        // only refreshed when the row is bound again.
        int state = mProfileInstanceBean.profileDwonloadState(item);
        // A recycled view may still carry the listener from its last bind, so it is removed before
        // a new one is added to stop them piling up.
        if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
        }
        if (finalHasDownload) {
            //删除按钮
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!HomeLoginUtils.isLogin(mContext)) {
                        return;
                    }
                    // Deletion only proceeds for a logged-in user and goes through the confirm
                    // dialog.
                    deleteProfiles(item, layoutPosition);
                }
            });

            //初始化下载进度
            initDownload(state, progressBar, fileBean, item);

            //根据下载状态设置图标
            setDownloadImg(item, fileBean, imgState, imgLoading, imgDelete, tvError);

            // The download status can change while the row is off screen, so the icons are worked
            // out again each time the view reattaches.
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View view) {
                    setDownloadImg(item, fileBean, imgState, imgLoading, imgDelete, tvError);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            };
            holder.itemView.addOnAttachStateChangeListener(listener);
            // Kept in the tag so the next bind of this view can remove it.
            holder.itemView.setTag(listener);
        } else {
            // Online-only rows get no delete action and no attach listener, and the tag is cleared
            // so a later bind has nothing to remove.
            imgDelete.setOnClickListener(null);
            holder.itemView.setTag(null);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!HomeLoginUtils.isLogin(mContext)) {
                    return;
                }
                // The identity check runs after the login check and before any download or open
                // action.
                if (mJudgeIden && !UserBean.getInstance().isTeacherCoorIden()) {
                    BQSkipUtils.skipToIdentity(mContext, true);
                    return;
                }
                if (finalHasDownload) {
                    if (state == 0) {
                        //添加资料下载
                        addDownload(item, layoutPosition);
                        if (mOnDownloadChange != null) {
                            // Notifies the listener 300 ms after the download is queued, and only
                            // when a listener is set.
                            WSKJApplication.postDelay(new Runnable() {
                                @Override
                                public void run() {
                                    mOnDownloadChange.downloadItem();
                                }
                            }, 300);

                        }

                    } else if (state == 1) {
                        //打开本地资料
                        oppenProfile(mActivity, layoutPosition, item);
                    } else {
                        //暂停 开始下载
                        pauseOrStartDownload(item, layoutPosition);
                    }
                } else {
                    //打开在线资料
                    openOnline(fileBean, layoutPosition);
                }
            }
        });

    }

    /**
     * Does nothing when no open listener was supplied.
     */
    private void openOnline(FileListBean.FileBean fileBean, int layoutPosition) {
        if (mOnOpenFileListenter != null) {
            //打开在线资料
            mOnOpenFileListenter.openOnlineFile(fileBean);
        }
    }


    //添加一条下载
    public void addDownload(ProfileListBean.ProfileBean item, int position) {
        // The checks run in this order: network, then a non-empty URL, then an http-form URL. Each
        // failure shows a toast and returns before any state changes.
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        if (TextUtils.isEmpty(item.getFileUrl())) {
            ToastUtil.showLong(mContext, "暂无下载链接");
            return;
        }

        if (!RegularUtil.isHttp(item.getFileUrl())) {
            ToastUtil.showLong(mContext, "下载链接错误");
            return;
        }

        // Setting isDownload marks the item so that setDownloadImg reports it through
        // recordFileNum once the status reaches completed, and then clears the flag.
        item.counts++;
        item.isDownload = true;
        mProfileInstanceBean.addProfileDown(item);
    }

    //打开文件
    public void oppenProfile(Activity activity, int position, ProfileListBean.ProfileBean item) {
        // The local path is PARENT_PATH plus "/" plus the name the registry stores for this item.
        // If that file is gone, the user is asked to delete and download again.
        String profileName = mProfileInstanceBean.getProfileName(item);
        String filePath = ProfileDownloadUtil.PARENT_PATH + "/" + profileName;
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
            return;
        }
        FileSkipUtil.fileSKip(activity, activity, mProfileInstanceBean.getProfileName(item),
                ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(item), item.getRealFileTitle());
    }

    //根据下载状态 进行下一步操作
    public void pauseOrStartDownload(ProfileListBean.ProfileBean item, int position) {
        // Uses the registry's own record for this URL rather than the bound item, then rebinds the
        // row so the icon matches the new state.
        ProfileListBean.ProfileBean downLoadItem = mProfileInstanceBean.getProfileBean(item.getFileUrl());
        if (ProfileInstanceBean.isDownloading(downLoadItem)) {
            mProfileInstanceBean.pauseDownload(downLoadItem);//正在下载
        } else {
            mProfileInstanceBean.startDownload(downLoadItem);//点击事件 可能是暂停或者下载错误 则继续下载
        }
        notifyItemChanged(position);
    }

    /**
     * 设置下载状态图标
     */
    private void setDownloadImg(ProfileListBean.ProfileBean item, FileListBean.FileBean fileBean, ImageView imgState, ImageView imgLoading, ImageView imgDelete, TextView tvError) {
        int dbStatus = mProfileInstanceBean.profileDwonloadState(item);//获取当前下载状态
        // For type 10, a user who is not logged in always sees the "not downloaded" state,
        // whatever is stored.
        dbStatus = mType == 10 ? (HomeLoginUtils.isLoginNoSkip() ? dbStatus : 0) : dbStatus;
        int imgSrc;
        int deleteVisibility = View.VISIBLE;
        //未购买和不能下载 显示未购买
        if (!(fileBean.fileIsFree() && fileBean.canDownload())) {
            imgSrc = R.mipmap.icon_bq_data_pay;
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            deleteVisibility = View.GONE;
        } else {
            // Status codes used here: 0 means not downloaded, 1 completed, and 3 failed (as does
            // an error download_state); any other value means started or paused, decided by
            // isDownloading.
            if (dbStatus == 0) {
                //未下载
                imgSrc = R.mipmap.icon_bq_data_download;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
                deleteVisibility = View.GONE;
            } else if (dbStatus == 1) {
                //下载完成
                if (item.isDownload) {
                    item.isDownload = false;
                    VEDataRequest.recordFileNum(item);
                }
                imgSrc = R.mipmap.icon_bq_data_downloaded;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
            } else if (dbStatus == 3 || item.download_state == ProfileListBean.DownloadState.error) {
                //下载失败
                imgSrc = R.mipmap.icon_bq_data_download_error;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
            } else {
                //判断是否在下载之中（开始、暂停下载）
                ProfileListBean.ProfileBean profileBean = mProfileInstanceBean.getProfileBean(fileBean.fnm);
                if (ProfileInstanceBean.isDownloading(profileBean)) {
                    //开始下载
                    imgLoading.setVisibility(View.VISIBLE);
                    imgSrc = R.mipmap.icon_ve_data_downloading_bg;
                    // The spinner animation is only created when none is attached, so repeated
                    // binds while downloading do not restart the rotation.
                    if (imgLoading.getAnimation() == null) {
                        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        imgLoading.setAnimation(operatingAnim);
                        operatingAnim.start();
                    }
                } else {
                    //暂停下载
                    imgSrc = R.mipmap.icon_bq_data_download_pause;
                    imgLoading.clearAnimation();
                    imgLoading.setVisibility(View.GONE);
                }

            }
        }
        imgState.setImageResource(imgSrc);
        // The error text is hidden in every state. The delete button stays visible for completed,
        // failed, downloading and paused rows.
        tvError.setVisibility(View.GONE);
        imgState.setImageResource(imgSrc);
        imgDelete.setVisibility(deleteVisibility);
    }


    //添加dialog确认删除资料
    private void deleteProfiles(ProfileListBean.ProfileBean item, int position) {

        // On confirm, the listener is told first, then the registry record is deleted and the row
        // is rebound. Cancel has no handler, so it just closes the dialog.
        BasePosNavDialog dialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        dialog.setContent("确认删除该资料吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        if (mOnDownloadChange != null) {
                            mOnDownloadChange.deleteItem();
                        }
                        mProfileInstanceBean.deleteProfileDownload(item);
                        notifyItemChanged(position);
                    }
                }).setNegative("取消", R.color.color_dominant_hue, null)
                .show(true);
    }

    //初始化下载时的进度
    private void initDownload(int state, ProgressBar progressBar, FileListBean.FileBean fileBean, ProfileListBean.ProfileBean item) {
        //如果当前未开始下载 则进度不见
        if (state == 0 || item == null || (mProfileInstanceBean.getProfileDownloadSize(item) == 0)) {
            // The bar is hidden when there is no record or nothing has been downloaded yet. The
            // null check comes before the size query, so a null item never reaches it.
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            // Progress is a whole percentage. For example, 512000 of 2048000 bytes gives 51200000
            // / 2048000 = 25. A total of 0 leaves it at 0, and 100 hides the bar.
            long downloadSize = mProfileInstanceBean.getProfileDownloadSize(item);
            long totalSize = mProfileInstanceBean.getProfileSizeLong(item);
            int progress = 0;
            if (totalSize != 0) {
                progress = (int) (downloadSize * 100 / totalSize);
            }
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebinding is skipped for error-free events while the item is downloading, so progress
     * updates do not redraw the row. Any other event rebinds the first row whose fnm matches the
     * file URL, and a state of 0 also invalidates the item decorations.
     */
    public void updateItem(DownloadTask task, ProfileListBean.ProfileBean profileBean, int state, String errorCause) {
        if (!(TextUtils.isEmpty(errorCause) && profileBean.download_state == ProfileListBean.DownloadState.downloading)) {
            for (int i = 0; i < getItemCount(); i++) {
                FileListBean.FileBean item = getItem(i);
                if (!TextUtils.isEmpty(item.fnm)) {
                    if (item.fnm.equals(profileBean.getFileUrl())) {
                        notifyItemChanged(i);
                        if (state == 0) {
                            mRecyclerView.invalidateItemDecorations();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Supplied by the host screen to open files that are not downloaded, such as video, audio,
     * images and web pages.
     */
    public interface OnOpenFileListenter {
        void openOnlineFile(FileListBean.FileBean fileBean);
    }

    public void setOnDownloadChange(OnDownloadChange onDownloadChange) {
        mOnDownloadChange = onDownloadChange;
    }

    /**
     * downloadItem fires 300 ms after a download is queued; deleteItem fires on confirmed
     * deletion, before the record is removed.
     */
    public interface OnDownloadChange {
        void downloadItem();

        void deleteItem();
    }

}
