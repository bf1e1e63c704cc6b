/*
 * Shows the downloadable resources of a book, each row with a name, a state icon and a progress
 * percentage, and turns a tap into download, open, or pause and resume. Each row's state comes
 * from the shared ProfileInstanceBean. This adapter asks it for download state, sizes and file
 * names, and hands it new, paused and resumed downloads. Download callbacks enter through
 * updateItem, which finds the row whose fnm matches the file URL and refreshes it.
 */
package com.zaldatra.wskj.function.bookscan.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.File;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @describe 资源面板adapter
 */
public class BookScanDataAdapter extends SuperAdapter<FileListBean.FileBean> {
    /**
     * Type code passed to getProfileBean to pick the profile entry of each file.
     */
    private int mType = 4;
    /**
     * Shared download registry, obtained once from getInstance.
     */
    private ProfileInstanceBean mProfileInstanceBean;

    public BookScanDataAdapter(Context context, List<FileListBean.FileBean> items) {
        super(context, items, R.layout.item_book_scan_data);
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final FileListBean.FileBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.dfname);
        final ImageView imgDownload = holder.findViewById(R.id.imgDownload);
        TextView tvProgres = holder.findViewById(R.id.tvProgress);

        ProfileListBean.ProfileBean profileBean = item.getProfileBean(mType);

        int profileResId = 0;
        // State 0 shows the download icon and state 1 the done icon. Other states show the
        // spinning icon only when the state is not 3, the entry is not marked error and the
        // registry entry for the same URL is still downloading; otherwise they show the pause
        // icon.
        int state = mProfileInstanceBean.profileDwonloadState(profileBean);
        if (state == 0) {
            profileResId = R.mipmap.icon_book_scan_download;
            tvProgres.setVisibility(View.GONE);
        } else if (state == 1) {
            profileResId = R.mipmap.icon_book_scan_downloaded;
            tvProgres.setVisibility(View.GONE);
        } else if (state != 3 && profileBean.download_state != ProfileListBean.DownloadState.error &&
                ProfileInstanceBean.isDownloading(mProfileInstanceBean.getProfileBean(profileBean.getFileUrl()))) {
            profileResId = R.mipmap.icon_book_scan_downloading;
            tvProgres.setVisibility(View.VISIBLE);
            // For example, 512 of 2048 gives 25%, and a zero full size shows 0%.
            long downloadedSize = mProfileInstanceBean.getProfileDownloadSize(profileBean);
            long totalSize = mProfileInstanceBean.getProfileSizeLong(profileBean);
            int rate = 0;
            if (totalSize != 0) {
                rate = (int) (downloadedSize * 100 / totalSize);
            }
            tvProgres.setText(rate + "%");
        } else {
            profileResId = R.mipmap.icon_book_scan_download_pause;
            tvProgres.setVisibility(View.GONE);
        }

        /**
         * 动画
         */
        if (profileResId != R.mipmap.icon_book_scan_downloading) {
            if (imgDownload.getTag() != null)
                ((ObjectAnimator) imgDownload.getTag()).end();
            imgDownload.clearAnimation();
        } else {
            if (imgDownload.getTag() == null) {
                // Two full turns every 2000ms, repeating without end at a constant speed.
                ObjectAnimator animator = ObjectAnimator.ofFloat(imgDownload, "rotation", 0.0F, 360.0F * 2f);
                //匀速
                animator.setInterpolator(new LinearInterpolator());
                //循环次数
                animator.setRepeatCount(-1);
                //动画周期,执行时常
                animator.setDuration(2000);
                animator.start();
                imgDownload.setTag(animator);
            } else {
                ObjectAnimator animator = (ObjectAnimator) imgDownload.getTag();
                // A running animator is resumed in case it was paused; a stopped one is restarted.
                if (animator.isRunning()) {
                    animator.resume();
                } else {
                    animator.start();
                }
            }
        }
        imgDownload.setImageResource(profileResId);
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read again at click time instead of being captured from the bind, so
                // the action matches the registry's current state.
                ProfileListBean.ProfileBean profileBean = item.getProfileBean(mType);
                int state = mProfileInstanceBean.profileDwonloadState(profileBean);
                if (state == 0) {
                    addDownload(profileBean, layoutPosition);
                } else if (state == 1) {
                    oppenProfile(ActivityCollector.GetTopActivity(), layoutPosition, profileBean);
                } else {
                    pauseOrStartDownload(profileBean, layoutPosition);
                }
            }
        });
    }

    /**
     * 添加下载
     *
     * @param profileBean
     * @param layoutPosition
     */
    public void addDownload(ProfileListBean.ProfileBean profileBean, final int layoutPosition) {
        // Logs the URL, then checks for a network, a non-empty URL and an HTTP URL in that order;
        // each failure shows a toast and returns.
        Log.e("----------", "-------下载文件链接---------" + profileBean.getFileUrl());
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
        // Only after all checks pass is the counter bumped and the entry flagged, before it is
        // handed to the registry.
        profileBean.counts++;
        profileBean.isDownload = true;
        mProfileInstanceBean.addProfileDown(profileBean);
    }

    /**
     * 打开
     *
     * @param activity
     * @param layoutPosition
     * @param profileBean
     */
    public void oppenProfile(final Activity activity, int layoutPosition, final ProfileListBean.ProfileBean profileBean) {
        String fileName = mProfileInstanceBean.getProfileName(profileBean);
        //本地路径
        File file = new File(ProfileDownloadUtil.PARENT_PATH + "/" + fileName);
        if (!file.exists()) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
            return;
        }

        FileSkipUtil.fileSKip(activity, activity,
                mProfileInstanceBean.getProfileName(profileBean),
                ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(profileBean),
                profileBean.getRealFileTitle());
    }

    /**
     * 暂停或开始
     *
     * @param profileBean
     * @param layoutPosition
     */
    public void pauseOrStartDownload(ProfileListBean.ProfileBean profileBean, final int layoutPosition) {
        // Switches to the registry's entry for the same URL, toggles it based on that entry's
        // downloading flag, then refreshes the row.
        profileBean = mProfileInstanceBean.getProfileBean(profileBean.getFileUrl());
        if (ProfileInstanceBean.isDownloading(profileBean)) {
            mProfileInstanceBean.pauseDownload(profileBean);
        } else {
            mProfileInstanceBean.startDownload(profileBean);
        }
        updateDownlaodState(layoutPosition);
    }

    public void updateItem(DownloadTask task, ProfileListBean.ProfileBean profileBean, int process, String action) {
        // Progress ticks arrive with an empty action while downloading and are ignored; any other
        // event refreshes the first row whose fnm equals the file URL, or no row if none matches.
        if (TextUtils.isEmpty(action) && profileBean.download_state == ProfileListBean.DownloadState.downloading) {
            //下载中的进度改变不处理
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                FileListBean.FileBean fileBean = getItem(i);
                if (!TextUtils.isEmpty(fileBean.fnm) && fileBean.fnm.equals(profileBean.getFileUrl())) {
                    updateDownlaodState(i);
                    break;
                }
            }
        }
    }

    /**
     * 更新指定位置的下载状态
     */
    private void updateDownlaodState(int layoutPosition) {
        // Passes the id of rlState as a payload for a partial update of that row.
        notifyItemChanged(layoutPosition, R.id.rlState);
    }
}
