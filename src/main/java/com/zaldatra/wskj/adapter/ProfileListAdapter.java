/*
 * Lists downloadable profile documents, showing per row a download-state icon, title, info and
 * update time, and opens or deletes the local copy. Download state lives in the
 * ProfileInstanceBean instance: onBind reads it to choose the icon, while addDownload and the
 * delete dialog change it and then call notifyItemChanged so that row rebinds. Row taps do not act
 * directly; they report the current state, item and position to the ProfileStateClickListener set
 * through setListener. addDownload and oppenProfile are public so that caller can start a download
 * or open a file.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.OpenPdfActivity;
import com.zaldatra.wskj.activity.PictureDisplayActivity;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.File;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ProfileListAdapter extends SuperAdapter<ProfileListBean.ProfileBean> {

    /**
     * Taken from getInstance in the constructor; every state read and change in this class goes
     * through it.
     */
    private ProfileInstanceBean mProfileInstanceBean;
    /**
     * Search term; when null or empty, titles show without highlighting. Setting it does not
     * redraw rows already bound.
     */
    private String mKeyWorld;

    public void setListener(ProfileStateClickListener listener) {
        mListener = listener;
    }

    /**
     * Null until setListener is called, and row taps are ignored while it is null.
     */
    private ProfileStateClickListener mListener;

    public void setKeyWorld(String keyWorld) {
        mKeyWorld = keyWorld;
    }

    public ProfileListAdapter(Context context, List<ProfileListBean.ProfileBean> items) {
        super(context, items, R.layout.layout_profile_list_item);
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ProfileListBean.ProfileBean item) {
        ImageView imgState = holder.findViewById(R.id.imgState);
        ImageView imgDelete = holder.findViewById(R.id.imgDelete);
        // Read on each bind, so notifyItemChanged after a download or delete is enough to refresh
        // the icon.
        int state = mProfileInstanceBean.profileDwonloadState(item);
        // 0: not downloaded, 1: downloaded, otherwise downloading
        if (state == 0) {
            imgState.setImageResource(R.mipmap.icon_profile_download);
            imgDelete.setVisibility(View.GONE);
        } else if (state == 1) {
            imgState.setImageResource(R.mipmap.icon_profile_dowloaded);
            // The delete icon appears only for state 1, so only a finished download can be removed
            // from the row.
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgState.setImageResource(R.mipmap.icon_profile_downloading);
            imgDelete.setVisibility(View.GONE);
        }

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProfiles(item, layoutPosition);
            }
        });

        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvIndro = holder.findViewById(R.id.tvIndro);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvName.setText(item.title);
        tvIndro.setText(item.info);
        tvTime.setText(item.utime);

        // The highlight is applied after the plain setText above, so it styles the title already
        // shown.
        if (!TextUtils.isEmpty(mKeyWorld)) {
            TextViewUtil.setSearchKeyColor(mContext, tvName, item.title, mKeyWorld);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read at click time rather than reusing the value from bind, so a download
                // that has finished since the last bind is reported with its current state.
                int profileDwonloadState = mProfileInstanceBean.profileDwonloadState(item);
                if (mListener != null) {
                    mListener.profileClick(profileDwonloadState, item, layoutPosition);
                }
            }
        });

    }

    /**
     * Stops with a long toast when there is no network or when getFileUrl fails
     * RegularUtil.isHttp; otherwise registers the download and rebinds the row at position so its
     * icon changes.
     */
    public void addDownload(ProfileListBean.ProfileBean profileBean, int position) {
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }

        if (!RegularUtil.isHttp(profileBean.getFileUrl())) {
            ToastUtil.showLong(mContext, "下载链接错误");
            return;
        }

        mProfileInstanceBean.addProfileDown(profileBean);
        notifyItemChanged(position);

    }

    public void oppenProfile(ProfileListBean.ProfileBean profileBean) {
        String originalName = mProfileInstanceBean.getProfileName(profileBean);
        // The local file is PARENT_PATH plus the name from getProfileName; if it is missing, the
        // user is asked to delete and re-download and nothing opens.
        boolean isExist = new File(ProfileDownloadUtil.PARENT_PATH + "/" + originalName).exists();
        if (!isExist) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
            return;
        }

        // Names ending in .png, .jpg or .gif (compared case-sensitively) go to
        // PictureDisplayActivity with the full path; every other name goes to OpenPdfActivity with
        // only the file name.
        if (!TextUtils.isEmpty(originalName) && (originalName.endsWith(".png") || originalName.endsWith(".jpg") || originalName.endsWith(".gif"))) {
            Intent intent = new Intent(mContext, PictureDisplayActivity.class);
            intent.putExtra("title", profileBean.title);
            intent.putExtra("path", ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(profileBean));
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, OpenPdfActivity.class);
            intent.putExtra("title", profileBean.title);
            intent.putExtra("fileName", mProfileInstanceBean.getProfileName(profileBean));
            mContext.startActivity(intent);
        }
    }

    private void deleteProfiles(ProfileListBean.ProfileBean profileBean, int position) {
        // A bottom-anchored confirmation; the negative button has no listener, so cancelling runs
        // no callback.
        BasePosNavDialog mDialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        mDialog.setContent("确认删除该资料吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        // The state changes before notifyItemChanged, so the rebind reads the
                        // updated state.
                        mProfileInstanceBean.deleteProfileDownload(profileBean);
                        notifyItemChanged(position);
                    }
                })
                .setNegative("取消", null)
                .show(true);
    }

    /**
     * state uses the same codes as profileDwonloadState in onBind, read at the moment of the tap.
     */
    public interface ProfileStateClickListener {
        public void profileClick(int state, ProfileListBean.ProfileBean profileBean, int position);
    }
}
