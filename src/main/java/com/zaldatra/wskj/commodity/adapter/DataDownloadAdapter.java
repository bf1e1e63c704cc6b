/*
 * Lists downloadable files and shows each file's download state, read from the shared
 * ProfileInstanceBean, as an icon on its row. A row click finds the profile record and its current
 * state and passes both, with the position, to the ProfileStateClickListener. The listener chooses
 * the action, which the public helpers addDownload, pauseOrStartDownload, deleteProfiles and
 * oppenProfile carry out. When mType is 2, rows show a book icon and no size.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.File;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DataDownloadAdapter extends SuperAdapter<FileListBean.FileBean> {

    /**
     * Type 2 selects the book icon and hides the size. The value is also passed to getProfileBean
     * when building a record from an item.
     */
    private int mType;
    /**
     * The shared download registry, read on every bind and every click.
     */
    private ProfileInstanceBean mProfileInstanceBean;
    private ProfileListAdapter.ProfileStateClickListener mListener;

    public DataDownloadAdapter(Context context, List<FileListBean.FileBean> items,
                               int type, ProfileListAdapter.ProfileStateClickListener l) {
        super(context, items, R.layout.layout_data_download_item);
        this.mType = type;
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
        mListener = l;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FileListBean.FileBean item) {
        ImageView imgType = holder.findViewById(R.id.imgType);
        // For other types, the icon is chosen by file extension, built by putting a dot before
        // file_type; for example, "pdf" becomes ".pdf".
        imgType.setImageResource(mType == 2 ? R.mipmap.icon_file_book : FileSkipUtil.getImageByType("."+item.file_type));
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvSize = holder.findViewById(R.id.tvSize);
        tvName.setText(item.title);
        if (mType == 2) {
            tvSize.setVisibility(View.GONE);
        } else {
            tvSize.setText(item.file_size);
            tvSize.setVisibility(View.VISIBLE);
        }

        RelativeLayout rlDownload = holder.findViewById(R.id.rlDownload);
        ImageView imgDownload = holder.findViewById(R.id.imgDownload);
        ImageView imgDownloading = holder.findViewById(R.id.imgDownloading);

        int resId = R.mipmap.icon_file_download;
        // State 0 shows the download icon, 1 the finished icon and 3 the error icon. For any other
        // value, the registry record is checked: if isDownloading, the pause icon is shown;
        // otherwise a spinning ring is shown.
        int downloadState = mProfileInstanceBean.profileDwonloadState(item.getProfileBean(mType));

        // Clearing first stops any rotation left over from a recycled row; only the last branch
        // starts it again.
        imgDownload.clearAnimation();
        if (downloadState == 0) {
            resId = R.mipmap.icon_file_download;
            imgDownloading.setVisibility(View.GONE);
        } else if (downloadState == 1) {
            resId = R.mipmap.icon_file_download_finish;
            imgDownloading.setVisibility(View.GONE);
        } else if (downloadState == 3) {
            resId = R.mipmap.icon_file_download_error;
            imgDownloading.setVisibility(View.GONE);
        } else if (ProfileInstanceBean.isDownloading(mProfileInstanceBean.getProfileBean(item.fnm))) {
            imgDownloading.setVisibility(View.GONE);
            resId = R.mipmap.icon_file_download_pause;
        } else {
            resId = R.mipmap.icon_file_download_ring;
            imgDownloading.setVisibility(View.VISIBLE);
            // The rotation is loaded from an anim resource and given a linear interpolator, so it
            // turns at a steady speed.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
            //利用插值器设定动画为线性变化（平均速率）
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            imgDownload.startAnimation(animation);
        }
        imgDownload.setImageResource(resId);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prefers the record the registry holds under fnm and falls back to building one
                // from the item, so the state passed on reflects a live download if one exists.
                ProfileListBean.ProfileBean profileBean = mProfileInstanceBean.getProfileBean(item.fnm);
                if (profileBean == null) {
                    profileBean = item.getProfileBean(mType);
                }
                int state = mProfileInstanceBean.profileDwonloadState(profileBean);

                if (mListener != null) {
                    mListener.profileClick(state, profileBean, layoutPosition);
                }

            }
        });
    }

    /**
     * Shows a confirmation dialog at the bottom of the screen. Only the positive button removes
     * the download record; the negative button has no listener.
     */
    public void deleteProfiles(final ProfileListBean.ProfileBean data, final int position) {
        BasePosNavDialog mRemindDialog = new BasePosNavDialog(mContext,
                R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        mRemindDialog.setContent("确认删除？").
                setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        mProfileInstanceBean.deleteProfileDownload(data);
                    }
                }).setNegative("取消", R.color.color_dominant_hue, null).show(true);
    }

    /**
     * Checks, in order, that the network is available, that the URL is not empty and that it is an
     * http URL; on the first failure it shows a toast and returns. If all pass, it increments
     * counts, marks the record as downloading and registers it.
     */
    public void addDownload(ProfileListBean.ProfileBean data, final int position) {
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        } else if (TextUtils.isEmpty(data.getFileUrl())) {
            ToastUtil.showLong(mContext,"暂无下载链接");
            return;
        } else if (!RegularUtil.isHttp(data.getFileUrl())) {
            ToastUtil.showLong(mContext, "下载链接错误");
            return;
        }

        data.counts++;
        data.isDownload = true;
        mProfileInstanceBean.addProfileDown(data);

        // The row is redrawn 200 ms later, so its bind reads the state registered just above.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        }, 200L);
    }

    public void pauseOrStartDownload(ProfileListBean.ProfileBean data, int position) {
        // Looks up the live record by file URL, pauses it if isDownloading is true and starts it
        // otherwise, then redraws the row at once.
        ProfileListBean.ProfileBean profileBean = mProfileInstanceBean.getProfileBean(data.getFileUrl());
        if (ProfileInstanceBean.isDownloading(profileBean)) {
            mProfileInstanceBean.pauseDownload(profileBean);
        } else {
            mProfileInstanceBean.startDownload(profileBean);
        }
        notifyItemChanged(position);
    }

    /**
     * Builds the local path from PARENT_PATH and the registry's name for the profile. If no file
     * exists there, it shows a toast and returns without opening anything.
     */
    public void oppenProfile(Activity activity, int positon,
                             ProfileListBean.ProfileBean profileBean) {
        String name = mProfileInstanceBean.getProfileName(profileBean);
        final File file = new File(ProfileDownloadUtil.PARENT_PATH + "/" + name);
        if (!file.exists()) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
            return;
        }
        FileSkipUtil.fileSKip(activity, activity,
                mProfileInstanceBean.getProfileName(profileBean),
                ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(profileBean),
                profileBean.getRealFileTitle());
    }
}
