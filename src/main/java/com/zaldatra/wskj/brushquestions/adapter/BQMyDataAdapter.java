/*
 * Shows rows of downloadable material. Each row has a file-type icon, a title, an optional
 * chapter, either a date or a download size with a progress bar, and a state icon. Download state
 * and local files belong to the ProfileInstanceBean singleton: this adapter asks it for state on
 * every bind and calls it to start, pause, add or delete downloads. Taps on items with isfree 0 go
 * to the shop listener. Taps on items in state 0 or 1 go to the caller's state listener, and any
 * other state toggles pause or start. Progress arriving from outside comes in through updateItem,
 * which finds the row by URL and rebinds it.
 */
package com.zaldatra.wskj.brushquestions.adapter;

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
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.request.VEDataRequest;

import java.io.File;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQMyDataAdapter extends SuperAdapter<ProfileListBean.ProfileBean> {

    /**
     * When non-empty, onBind sets the title again through setBrushQuestionSearchKeyColor using
     * file_title; when empty, the title stays the plain getRealFileTitle text.
     */
    private String mKeyWorld;
    private ProfileInstanceBean mProfileInstanceBean;
    private BQSkipToShopListener mBQSkipToShopListener;

    private ProfileListAdapter.ProfileStateClickListener mListener;

    /**
     * When true, rows show size and progress instead of the date, and the delete icon stays
     * visible for downloads in progress or paused. The positive click in deleteProfiles does not
     * call notifyItemChanged in this mode.
     */
    private boolean mIsMyDownload;

    public void setKeyWorld(String mKeyWorld) {
        this.mKeyWorld = mKeyWorld;
    }

    public BQMyDataAdapter(Context context, List<ProfileListBean.ProfileBean> items,
                           ProfileListAdapter.ProfileStateClickListener listener, BQSkipToShopListener bqSkipToShopListener) {
        this(context,false,items,listener,bqSkipToShopListener);
    }

    public BQMyDataAdapter(Context context,boolean isMyDownload, List<ProfileListBean.ProfileBean> items,
                           ProfileListAdapter.ProfileStateClickListener listener, BQSkipToShopListener bqSkipToShopListener) {
        super(context, items, R.layout.layout_bq_my_data_item);
        this.mIsMyDownload = isMyDownload;
        this.mProfileInstanceBean = ProfileInstanceBean.getInstance();
        this.mListener = listener;
        this.mBQSkipToShopListener = bqSkipToShopListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ProfileListBean.ProfileBean item) {

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        // The type icon is chosen from the file URL.
        imgIcon.setImageResource(FileSkipUtil.getImageByType(item.getFileUrl()));
        final ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
        final ImageView imgLoading = (ImageView) holder.findViewById(R.id.imgLoading);
        final ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
        final TextView tvError = (TextView) holder.findViewById(R.id.tvError);
        final ProgressBar bar = (ProgressBar) holder.findViewById(R.id.progressBar);
        // A tap on delete opens a confirmation dialog. The layoutPosition captured here is the
        // index the dialog later refreshes.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteProfiles(item, layoutPosition);
            }
        });

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getRealFileTitle());

        final TextView tvChapter = (TextView) holder.findViewById(R.id.tvChapter);
        if (TextUtils.isEmpty(item.class_title)) {
            tvChapter.setVisibility(View.GONE);
        } else {
            tvChapter.setVisibility(View.VISIBLE);
            tvChapter.setText(item.class_title);
        }

        TextView tvDate = (TextView) holder.findViewById(R.id.tvDate);

        if (mIsMyDownload) {
            // A size text from the item is used unless it is empty or exactly "0KB", in which case
            // the singleton's size is used. initDownload then sets the final text from the
            // singleton's byte counts.
            if (!TextUtils.isEmpty(item.size) && !"0KB".equals(item.size)) {
                tvDate.setText(item.size);
            } else {
                tvDate.setText(mProfileInstanceBean.getProfileSize(item));
            }
            tvDate.setVisibility(View.VISIBLE);
            initDownload(tvDate, bar, item);
        } else {
            tvDate.setText(item.date);
        }

        // This runs after setText, so the highlighted version replaces the plain title.
        if (!TextUtils.isEmpty(mKeyWorld)) {
            TextViewUtil.setBrushQuestionSearchKeyColor(mContext, tvTitle, item.file_title, mKeyWorld);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items with isfree 0 return here before any download state is read. This matches
                // setDownloadImg, which gives them the pay icon.
                if (item.isfree == 0){
                    if (mBQSkipToShopListener!=null){
                        mBQSkipToShopListener.skipShop();
                    }
                    return;
                }
                int state = mProfileInstanceBean.profileDwonloadState(item);
                // States 0 and 1, which setDownloadImg draws with the download and downloaded
                // icons, are handed to the caller. All other states toggle the download.
                if (state == 0 || state == 1) {
                    if (mListener != null) {
                        mListener.profileClick(state, item, layoutPosition);
                    }
                } else {
                    pauseOrStartDownload(item, layoutPosition);
                }
            }
        });

        // The icon is set now and set again each time the view is attached, because download state
        // can change while the row is off screen.
        setDownloadImg(item, imgState, imgLoading,imgDelete,tvError);

        View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                setDownloadImg(item, imgState, imgLoading,imgDelete,tvError);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }
        };
        // The tag holds the attach listener from this view's previous bind. Removing it first
        // keeps exactly one listener per view; otherwise a recycled view would pile up listeners
        // that redraw icons for items it no longer shows.
        Object oldListener = holder.itemView.getTag();
        if (oldListener instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldListener);
        }
        holder.itemView.addOnAttachStateChangeListener(attachStateChangeListener);
        holder.itemView.setTag(attachStateChangeListener);

    }

    /**
     * Works out the state icon, the spinner and the delete visibility. Delete starts visible and
     * is hidden for isfree 0, for state 0, and for in-progress or paused items outside my-download
     * mode.
     */
    private void setDownloadImg(ProfileListBean.ProfileBean item, ImageView imgState, ImageView imgLoading,ImageView imgDelete, TextView tvError) {
        int resourcesId;
        int delete = View.VISIBLE;
        int downState = mProfileInstanceBean.profileDwonloadState(item);
        if (item.isfree == 0){
            resourcesId = R.mipmap.icon_bq_data_pay;
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            delete = View.GONE;
        }else {
            if (downState == 0) {
                resourcesId = R.mipmap.icon_bq_data_download;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
                delete = View.GONE;
            } else if (downState == 1) {

                // isDownload is set by addDownload. The first bind that sees the downloaded state
                // increments counts, clears the flag and reports through recordFileNum, so each
                // added download is counted once.
                if (item.isDownload) {
                    item.counts++;
                    item.isDownload = false;
                    VEDataRequest.recordFileNum(item);
                }

                resourcesId = R.mipmap.icon_bq_data_downloaded;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
            } else if (downState == 3 || item.download_state == ProfileListBean.DownloadState.error) {
                resourcesId = R.mipmap.icon_bq_data_download_error;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
            } else {
                if (ProfileInstanceBean.isDownloading(item)) {
                    resourcesId = R.mipmap.icon_ve_data_downloading_bg;
                    imgLoading.setVisibility(View.VISIBLE);
                    // The animation starts only when none is attached, so rebinding during a
                    // download does not restart the rotation.
                    if (imgLoading.getAnimation() == null) {
                        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        imgLoading.setAnimation(operatingAnim);
                        operatingAnim.start();
                    }
                } else {
                    resourcesId = R.mipmap.icon_bq_data_download_pause;
                    imgLoading.clearAnimation();
                    imgLoading.setVisibility(View.GONE);
                }
                if (!mIsMyDownload){
                    delete = View.GONE;
                }
            }

        }

        // tvError is hidden on every path through this method.
        tvError.setVisibility(View.GONE);
        imgState.setImageResource(resourcesId);
        imgState.setImageResource(resourcesId);
        imgDelete.setVisibility(delete);
    }

    /**
     * Progress is a whole percentage. For example, 512 of 2048 bytes gives 100*512/2048 = 25.
     * Multiplying before dividing, in long arithmetic, avoids truncating to 0. A totalSize of 0
     * leaves progress at 0. At 100 only the total is shown, and the bar becomes INVISIBLE, so it
     * keeps its space.
     */
    private void initDownload(TextView tvDate, ProgressBar bar, ProfileListBean.ProfileBean item) {
        long downloadSize = mProfileInstanceBean.getProfileDownloadSize(item);
        long totalSize = mProfileInstanceBean.getProfileSizeLong(item);
        int progress = 0;
        if (totalSize != 0) {
            progress = (int) (100 * downloadSize / totalSize);
        }
        bar.setProgress(progress);
        if (progress == 100) {
            tvDate.setText(FileSkipUtil.formetFileSize(totalSize));
            bar.setVisibility(View.INVISIBLE);

        } else {
            // The downloaded amount is coloured with an HTML font tag and followed by a plain
            // "/total".
            String sizeContent = "<font color='#0FC29A'>" + FileSkipUtil.formetFileSize(downloadSize) + "</font>/" + FileSkipUtil.formetFileSize
                    (totalSize);
            tvDate.setText(Html.fromHtml(sizeContent));

            bar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击暂停或者开始下载
     *
     * @param profile
     */
    public void pauseOrStartDownload(ProfileListBean.ProfileBean profile, int position) {
        // Acts on the bean the singleton holds for the same URL, not on the list item, and then
        // rebinds the row so the icon follows the new state.
        ProfileListBean.ProfileBean temp = mProfileInstanceBean.getProfileBean(profile.getFileUrl());
        if (ProfileInstanceBean.isDownloading(temp)) {
            mProfileInstanceBean.pauseDownload(temp);
        } else {
            mProfileInstanceBean.startDownload(temp);
        }
        notifyItemChanged(position);
    }

    /**
     * 删除
     *
     * @param item     资料item
     * @param position 下标
     */
    private void deleteProfiles(final ProfileListBean.ProfileBean item, final int position) {
        BasePosNavDialog dialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity
                .BOTTOM);
        dialog.setContent("确认删除该资料吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        // Deletion runs only on the positive button. Outside my-download mode the
                        // row is rebound at the position captured at bind time.
                        mProfileInstanceBean.deleteProfileDownload(item);
                        if (!mIsMyDownload) {
                            notifyItemChanged(position);
                        }
                    }
                })
                .setNegative("取消", R.color.color_dominant_hue, null)
                .show(true);
    }

    public void addDownload(ProfileListBean.ProfileBean item, int position) {
        // Two checks come before queueing: network availability, then the URL pattern. Either
        // failure shows a toast and returns without changing anything.
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)){
            ToastUtil.showLong(mContext,"网络连接失败，请检查网络");
            return;
        }
        if (!RegularUtil.isHttp(item.getFileUrl())){
            ToastUtil.showLong(mContext,"下载链接错误");
            return;
        }

        // This flag is read by setDownloadImg when the download completes, so the completed
        // download is recorded once.
        item.isDownload = true;
        mProfileInstanceBean.addProfileDown(item);
        // Rebinds every row, not only the one at position.
        notifyDataSetChanged();
    }

    public void oppenProfile(Activity context, ProfileListBean.ProfileBean item) {
        // The local path is the download directory plus the singleton's name for the item. A
        // missing file shows a toast asking the user to delete and download again, and nothing is
        // opened.
        String name = mProfileInstanceBean.getProfileName(item);
        File file = new File(ProfileDownloadUtil.PARENT_PATH + "/" + name);
        if (!file.exists()) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
            return;
        }
        FileSkipUtil.fileSKip(context, context, mProfileInstanceBean.getProfileName(item), ProfileDownloadUtil
                .PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(item), item.getRealFileTitle());
    }

    public void updateItem(DownloadTask task, ProfileListBean.ProfileBean item, int count, String downloadRate) {
        // Updates with no rate are dropped while the item is downloading, so progress rebinds need
        // a rate. Updates with no rate in any other state still go through.
        if (TextUtils.isEmpty(downloadRate) && item.download_state == ProfileListBean.DownloadState.downloading) {
            return;
        }
        // Only the first row whose URL matches is updated and refreshed; the loop stops there.
        for (int i = 0; i < getItemCount(); i++) {
            ProfileListBean.ProfileBean bean = getItem(i);
            if (bean.getFileUrl().equals(item.getFileUrl())) {
                bean.download_state = item.download_state;
                if (!TextUtils.isEmpty(downloadRate)) {
                    bean.download_rate = downloadRate;
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Called when an item with isfree 0 is tapped. It may be null, and onBind checks for that
     * before calling.
     */
    public interface BQSkipToShopListener{
        void skipShop();
    }
}
