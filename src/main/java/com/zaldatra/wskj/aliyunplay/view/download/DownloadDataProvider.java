/*
 * A process-wide holder for the download records. It is filled from the download manager's stored
 * data, and afterwards callers add or remove single records. All reads hand out copies, so callers
 * cannot change the held list directly. Nothing here synchronizes list access, so calls are
 * expected from one thread.
 */
package com.zaldatra.wskj.aliyunplay.view.download;

import android.content.Context;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.aliyunplay.utils.database.LoadDbDatasListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表的数据：启动时从下载记录中恢复，之后随下载增删
 */
public class DownloadDataProvider {

    /**
     * Lazily created by getSingleton and never reset, so the first caller's context is kept for
     * the life of the process.
     */
    private static DownloadDataProvider mInstance;

    private final Context mContext;
    private final List<AliyunDownloadMediaInfo> mDownloadInfos = new ArrayList<>();

    private DownloadDataProvider(Context context) {
        // Prefers the application context so that an Activity passed in is not held by the static
        // instance.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances; the context passed
     * on later calls is ignored.
     */
    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (mInstance == null) {
            mInstance = new DownloadDataProvider(context);
        }
        return mInstance;
    }

    /**
     * 从下载记录中恢复列表，结果回调给 listener
     */
    public void restoreMediaInfo(final LoadDbDatasListener listener) {
        // Replaces the whole list with what the manager loads; a null result leaves the list
        // empty. The listener gets a copy, so later additions do not show up in the list it was
        // given.
        AliyunDownloadManager.getInstance(mContext).findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> values) {
                mDownloadInfos.clear();
                if (values != null) {
                    mDownloadInfos.addAll(values);
                }
                if (listener != null) {
                    listener.onLoadSuccess(new ArrayList<>(mDownloadInfos));
                }
            }
        });
    }

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        // Skips null and duplicates; contains relies on the record's equals.
        if (info != null && !mDownloadInfos.contains(info)) {
            mDownloadInfos.add(info);
        }
    }

    /**
     * Unwraps each row back to its record before removing it; records not held are ignored, and a
     * null list does nothing.
     */
    public void deleteAllDownloadInfo(List<AlivcDownloadMediaInfo> infos) {
        if (infos == null) {
            return;
        }
        for (AlivcDownloadMediaInfo info : infos) {
            mDownloadInfos.remove(info.getAliyunDownloadMediaInfo());
        }
    }

    public List<AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        return new ArrayList<>(mDownloadInfos);
    }
}
