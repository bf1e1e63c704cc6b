/*
 * Lists the entries of one directory, as returned by FileUtil.getFiles, and lets the user walk the
 * folder tree and share single files. The current path lives in mDirPath: update swaps in another
 * directory's entries and redraws, updateAll reloads the current one, and getLastDirPath gives the
 * parent path a caller can pass back to update. Each row shows an icon and a name, and files can
 * also get a share button that hands the file path to AndroidShareUtil.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.util.AndroidShareUtil;
import com.wx.common.function.decompression.FileBean;
import com.wx.common.function.decompression.FileUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DirFileAdapter extends SuperAdapter<FileBean> {

    /**
     * Used only to start sharing; the Context argument goes to the superclass instead.
     */
    private Activity mActivity;
    private String mDirPath;
    private boolean mHasShare;

    public DirFileAdapter(Activity activity, Context context, String dirPath) {
        this(activity, context, dirPath, true);
    }

    public DirFileAdapter(Activity activity, Context context, String dirPath, boolean hasShare) {
        // The list starts as null and setData fills it straight after, so the directory is read
        // once during construction.
        super(context, null, R.layout.layout_data_download_item);
        mHasShare = hasShare;
        mActivity = activity;
        setData(dirPath);
    }

    private void setData(String dirPath) {
        List<FileBean> lstData = FileUtil.getFiles(dirPath);
        // Assigns the superclass list field directly, so any later change of directory must go
        // through update for the view to redraw.
        mData = lstData;
        mDirPath = dirPath;
    }

    public void update(String dirPath) {
        setData(dirPath);
        notifyDataSetChanged();
    }

    public void updateAll() {
        update(mDirPath);
    }

    public String getCurrentDirPath() {
        return mDirPath;
    }

    public String getLastDirPath() {
        // The parent is the text before the last slash: "/sdcard/a/b" gives "/sdcard/a" and "/a"
        // gives an empty string, while an empty path or one without a slash gives null.
        if (TextUtils.isEmpty(mDirPath) || !mDirPath.contains("/")) {
            return null;
        }
        return mDirPath.substring(0, mDirPath.lastIndexOf("/"));
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FileBean bean) {
        ImageView imgType = holder.findViewById(R.id.imgType);
        ImageView imgDownload = holder.findViewById(R.id.imgDownload);
        int imgTypeRes;
        if (bean.type == FileBean.FileType.directory) {
            imgTypeRes = R.mipmap.icon_file_dir;
            imgDownload.setVisibility(View.GONE);
        } else {
            imgTypeRes = FileSkipUtil.getImageByType("." + bean.path);
            imgDownload.setVisibility(View.VISIBLE);
        }
        imgType.setImageResource(imgTypeRes);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(bean.fileName);
        TextView tvSize = holder.findViewById(R.id.tvSize);
        tvSize.setVisibility(View.GONE);
        ImageView imgDownloading = holder.findViewById(R.id.imgDownloading);
        imgDownloading.setVisibility(View.GONE);
        imgDownload.setImageResource(R.mipmap.icon_file_share);
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidShareUtil.shareFile(mActivity, bean.path);
            }
        });
        // Final rule for the share button, overriding the visibility set above: it is shown only
        // when sharing is enabled and the row is not a directory.
        if (mHasShare && bean.type != FileBean.FileType.directory) {
            imgDownload.setVisibility(View.VISIBLE);
        } else {
            imgDownload.setVisibility(View.GONE);
        }
    }
}
