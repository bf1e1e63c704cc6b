/*
 * Runs video downloads through the player SDK's AliMediaDownloader and keeps their records in
 * memory and in SQLite. prepareDownload uses a throwaway downloader to list the VOD tracks, turns
 * each track into a record copied from a course template, and reports the records through
 * onPrepared. startDownload adds or matches a record and saves it. It then marks the record Wait
 * if mDownloaders already holds mMaxNum entries, or else calls download, which prepares a new
 * downloader, selects the record's track and starts it. Completion, error, stop and delete free
 * the slot, save or delete the row, notify the listeners and call startNextWaiting.
 */
package com.aliyun.player.alivcplayerexpand.util.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.google.gson.Gson;
import com.zaldatra.wskj.aliyunplay.listener.RefreshStsCallback;
import com.zaldatra.wskj.aliyunplay.utils.database.LoadDbDatasListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频下载管理：准备（取可下载的清晰度）、开始、暂停、删除，同时下载数有上限，超出的排队。
 * 下载记录保存在数据库中，启动时用 findDatasByDb 读回。实际下载由播放器 SDK 的 AliMediaDownloader 完成。
 */
public class AliyunDownloadManager {

    /**
     * Default number of concurrent downloads, also used when setMaxNum receives zero or a negative
     * value.
     */
    private static final int DEFAULT_MAX_NUM = 3;

    /**
     * Declared volatile for the double-checked locking in getInstance.
     */
    private static volatile AliyunDownloadManager mInstance;

    /**
     * Holds the application context, so the long-lived singleton does not keep a page's context.
     */
    private final Context mContext;
    /**
     * Used only to bring findDatasByDb results back to the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DownloadDb mDb;

    /**
     * Both lists are copy-on-write, so a loop over them works on a snapshot. A listener that adds
     * or removes listeners or records during a callback therefore does not break the loop in
     * progress.
     */
    private final List<AliyunDownloadInfoListener> mListeners = new CopyOnWriteArrayList<>();
    /** 下载列表中的全部记录 */
    private final List<AliyunDownloadMediaInfo> mDownloadInfos = new CopyOnWriteArrayList<>();
    /** 正在下载的记录与其下载器 */
    private final Map<AliyunDownloadMediaInfo, AliMediaDownloader> mDownloaders = new HashMap<>();

    private String mDownloadDir;
    private String mEncryptFilePath;
    private int mMaxNum = DEFAULT_MAX_NUM;
    private DownloaderConfig mDownloaderConfig;
    /**
     * Fallback STS credential used when a record carries none.
     */
    private VidSts mVidSts;
    private VidAuth mVidAuth;
    /**
     * In download, asked for a fresh VidSts when a record has none.
     */
    private RefreshStsCallback mRefreshStsCallback;

    /**
     * SQLiteOpenHelper opens the database file only on first use, so this constructor does no disk
     * work.
     */
    private AliyunDownloadManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDb = new DownloadDb(mContext);
    }

    /**
     * Double-checked locking. The context passed on later calls is ignored.
     */
    public static AliyunDownloadManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AliyunDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new AliyunDownloadManager(context);
                }
            }
        }
        return mInstance;
    }

    //region 设置

    public void setDownloadDir(String downloadDir) {
        // A null or empty path is stored but creates no folder. Downloaders built afterwards save
        // into this folder.
        this.mDownloadDir = downloadDir;
        if (!TextUtils.isEmpty(downloadDir)) {
            File dir = new File(downloadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    public void setEncryptFilePath(String encryptFilePath) {
        this.mEncryptFilePath = encryptFilePath;
    }

    /**
     * 同时下载的最大个数
     */
    public void setMaxNum(int maxNum) {
        // For example, setMaxNum(0) gives 3. Changing the limit neither stops running downloads
        // nor starts waiting ones until the next startNextWaiting.
        this.mMaxNum = maxNum > 0 ? maxNum : DEFAULT_MAX_NUM;
    }

    public void setDownloaderConfig(DownloaderConfig config) {
        this.mDownloaderConfig = config;
    }

    public void setmVidSts(VidSts vidSts) {
        this.mVidSts = vidSts;
    }

    public void setmVidAuth(VidAuth vidAuth) {
        this.mVidAuth = vidAuth;
    }

    public void setRefreshStsCallback(RefreshStsCallback callback) {
        this.mRefreshStsCallback = callback;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        // Ignores null, and ignores any listener already present by equals.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 只保留这一个监听
     */
    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        // Passing null leaves no listeners at all.
        mListeners.clear();
        addDownloadInfoListener(listener);
    }
    //endregion

    //region 准备

    public void prepareDownload(VidSts vidSts) {
        // Shortcut with no course data: ids are 0 and texts are null.
        prepareDownload(vidSts, 0, null, null, 0, null, null, null, null, null);
    }

    public void prepareDownload(VidSts vidSts, int lessonId, String lessonName, String handoutUrl, int chapterId,
                                String chapterName, String groupId, String groupName, String sortId) {
        prepareDownload(vidSts, lessonId, lessonName, handoutUrl, chapterId, chapterName, groupId, groupName, sortId, null);
    }

    /**
     * 取视频可下载的清晰度，结果从 onPrepared(List) 返回。课程信息记在每个清晰度的记录里，
     * sortId 记在保留字段二，saveStr（课程 json）记在保留字段三。
     */
    public void prepareDownload(final VidSts vidSts, int lessonId, String lessonName, String handoutUrl, int chapterId,
                                String chapterName, String groupId, String groupName, String sortId, String saveStr) {
        // The template carries only the course data. buildInfos copies it into one record per
        // quality.
        final AliyunDownloadMediaInfo template = new AliyunDownloadMediaInfo();
        template.setVid(vidSts == null ? null : vidSts.getVid());
        template.setVidSts(vidSts);
        template.setLessonId(lessonId);
        template.setLessonName(lessonName);
        template.setHandoutUrl(handoutUrl);
        template.setChapterId(chapterId);
        template.setChapterName(chapterName);
        template.setGroupId(groupId);
        template.setmGroupName(groupName);
        template.setSortId(sortId);
        template.setmReservedFieldTwo(sortId);
        template.setmReservedFieldThree(saveStr);
        // Each prepare gets its own downloader, which is released in the prepare callbacks and is
        // never put in mDownloaders, so it does not count toward mMaxNum.
        final AliMediaDownloader downloader = createDownloader();
        // Listeners are attached before prepare is called, so the result cannot arrive with no
        // handler.
        prepare(downloader, template, null);
        downloader.prepare(vidSts);
    }

    /**
     * 用播放凭证取可下载的清晰度
     */
    public void prepareDownload(VidAuth vidAuth, int lessonId, String groupId) {
        // This template carries only the vid, credential, lesson id and group id.
        AliyunDownloadMediaInfo template = new AliyunDownloadMediaInfo();
        template.setVid(vidAuth == null ? null : vidAuth.getVid());
        template.setVidAuth(vidAuth);
        template.setLessonId(lessonId);
        template.setGroupId(groupId);
        AliMediaDownloader downloader = createDownloader();
        prepare(downloader, template, null);
        downloader.prepare(vidAuth);
    }

    /**
     * 准备 info 这条记录的清晰度（index 为清晰度序号，info 已有清晰度时按清晰度名查找），
     * 结果从 onPrepared(AliyunDownloadMediaInfo) 返回
     */
    public void prepareDownloadByQuality(AliyunDownloadMediaInfo info, int index) {
        if (info == null) {
            return;
        }
        AliMediaDownloader downloader = createDownloader();
        prepare(downloader, info, index);
        // Falls back to the manager-wide mVidSts. A VidAuth on the record is not used here.
        VidSts vidSts = info.getVidSts() != null ? info.getVidSts() : mVidSts;
        downloader.prepare(vidSts);
    }

    private void prepare(final AliMediaDownloader downloader, final AliyunDownloadMediaInfo template, final Integer qualityIndex) {
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                List<AliyunDownloadMediaInfo> infos = buildInfos(template, mediaInfo);
                // The downloader is needed only for the track list, so it is released before
                // listeners are called.
                downloader.release();
                if (qualityIndex == null) {
                    for (AliyunDownloadInfoListener listener : mListeners) {
                        listener.onPrepared(infos);
                    }
                    return;
                }
                AliyunDownloadMediaInfo selected = null;
                for (AliyunDownloadMediaInfo info : infos) {
                    // A template that already has a quality name matches by name, otherwise by
                    // track position. For example, quality "HD" picks the HD record whatever its
                    // index, while an empty quality with index 2 picks the record whose
                    // qualityIndex is 2.
                    if (!TextUtils.isEmpty(template.getQuality()) ? template.getQuality().equals(info.getQuality())
                            : info.getQualityIndex() == qualityIndex) {
                        selected = info;
                        break;
                    }
                }
                // Falls back to the first record when nothing matches. When the list is empty, no
                // onPrepared is sent.
                if (selected == null && !infos.isEmpty()) {
                    selected = infos.get(0);
                }
                if (selected != null) {
                    for (AliyunDownloadInfoListener listener : mListeners) {
                        listener.onPrepared(selected);
                    }
                }
            }
        });
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The template is marked Error and reported, but it is neither saved nor added to
                // the list.
                downloader.release();
                template.setStatus(AliyunDownloadMediaInfo.Status.Error);
                notifyError(template, errorInfo);
            }
        });
    }

    /**
     * One record per TYPE_VOD track. Other tracks are skipped, but i still counts them, so
     * qualityIndex is the position in the full track list that download later passes to
     * selectItem. For example, TYPE_VOD at 0, another type at 1 and TYPE_VOD at 2 give records
     * with qualityIndex 0 and 2.
     */
    private List<AliyunDownloadMediaInfo> buildInfos(AliyunDownloadMediaInfo template, MediaInfo mediaInfo) {
        List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
        List<TrackInfo> trackInfos = mediaInfo == null ? null : mediaInfo.getTrackInfos();
        // A null media info or track list gives an empty list.
        if (trackInfos == null) {
            return infos;
        }
        for (int i = 0; i < trackInfos.size(); i++) {
            TrackInfo trackInfo = trackInfos.get(i);
            if (trackInfo.getType() != TrackInfo.Type.TYPE_VOD) {
                continue;
            }
            AliyunDownloadMediaInfo info = copy(template);
            info.setQualityIndex(i);
            info.setQuality(trackInfo.getVodDefinition());
            info.setTitle(mediaInfo.getTitle());
            info.setDuration(mediaInfo.getDuration());
            // The vid comes from the media info only when the template had none.
            if (TextUtils.isEmpty(info.getVid())) {
                info.setVid(mediaInfo.getVideoId());
            }
            info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Copies identity, credentials and course fields. Status, progress, quality and mFirstStatus
     * are left for the caller to set.
     */
    private AliyunDownloadMediaInfo copy(AliyunDownloadMediaInfo template) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(template.getVid());
        info.setVidSts(template.getVidSts());
        info.setVidAuth(template.getVidAuth());
        info.setLessonId(template.getLessonId());
        info.setLessonName(template.getLessonName());
        info.setHandoutUrl(template.getHandoutUrl());
        info.setChapterId(template.getChapterId());
        info.setChapterName(template.getChapterName());
        info.setGroupId(template.getGroupId());
        info.setmGroupName(template.getmGroupName());
        info.setSortId(template.getSortId());
        info.setmReservedFieldOne(template.getReservedFieldOne());
        info.setmReservedFieldTwo(template.getReservedFieldTwo());
        info.setmReservedFieldThree(template.getReservedFieldThree());
        return info;
    }
    //endregion

    //region 下载

    /**
     * 开始下载（不在列表中的先加入列表）。正在下载的个数已到上限时进入等待。
     */
    public void startDownload(AliyunDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        // Looks the record up by identity first, then by equals.
        AliyunDownloadMediaInfo stored = find(info);
        if (stored == null) {
            stored = info;
            // A new record is listed, saved and announced through onAdd before the slot check, so
            // it shows up even when it ends up waiting.
            mDownloadInfos.add(stored);
            mDb.save(stored);
            for (AliyunDownloadInfoListener listener : mListeners) {
                listener.onAdd(stored);
            }
        } else if (stored != info) {
            // 页面可能带来了新的凭证
            if (info.getVidSts() != null) {
                // A different but equal object is treated as the stored record. Only a new VidSts
                // and mFirstStatus are taken from it, and the stored object keeps its own state.
                stored.setVidSts(info.getVidSts());
            }
            stored.mFirstStatus = info.mFirstStatus;
        }
        // A record that is complete or already active is left alone. A waiting or stopped record
        // falls through and may start.
        if (stored.getStatus() == AliyunDownloadMediaInfo.Status.Complete || mDownloaders.containsKey(stored)) {
            return;
        }
        // For example, with mMaxNum 3 and three active downloads, a fourth is set to Wait, saved
        // and announced through onWait.
        if (mDownloaders.size() >= mMaxNum) {
            stored.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            mDb.save(stored);
            for (AliyunDownloadInfoListener listener : mListeners) {
                listener.onWait(stored);
            }
            return;
        }
        download(stored);
    }

    private void download(final AliyunDownloadMediaInfo info) {
        final AliMediaDownloader downloader = createDownloader();
        // The entry is added before prepare, so the slot counts at once and startNextWaiting's
        // containsKey check prevents a second start while the status is still Wait.
        mDownloaders.put(info, downloader);
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                // Uses the track position that buildInfos stored as qualityIndex.
                downloader.selectItem(info.getQualityIndex());
                downloader.start();
                info.setStatus(AliyunDownloadMediaInfo.Status.Start);
                mDb.save(info);
                for (AliyunDownloadInfoListener listener : mListeners) {
                    listener.onStart(info);
                }
            }
        });
        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int percent) {
                info.setProgress(percent);
                for (AliyunDownloadInfoListener listener : mListeners) {
                    listener.onProgress(info, percent);
                }
            }

            @Override
            public void onProcessingProgress(int percent) {
                info.setFileProgress(percent);
                for (AliyunDownloadInfoListener listener : mListeners) {
                    listener.onFileProgress(info);
                }
            }
        });
        downloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The file path is read from the downloader before release discards it.
                info.setSavePath(downloader.getFilePath());
                info.setProgress(100);
                info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                // Release comes before startNextWaiting, so the finished record's slot is already
                // free when the next waiting record is chosen.
                release(info);
                mDb.save(info);
                for (AliyunDownloadInfoListener listener : mListeners) {
                    listener.onCompletion(info);
                }
                startNextWaiting();
            }
        });
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The record is saved as Error, its slot is freed, and the next waiting record
                // gets a chance to start.
                info.setStatus(AliyunDownloadMediaInfo.Status.Error);
                release(info);
                mDb.save(info);
                notifyError(info, errorInfo);
                startNextWaiting();
            }
        });
        // The credential is chosen in order: the record's VidSts, then the refresh callback, then
        // the manager-wide mVidSts. The record's VidAuth is used only when all of these give null.
        VidSts vidSts = info.getVidSts();
        if (vidSts == null && mRefreshStsCallback != null) {
            vidSts = mRefreshStsCallback.refreshSts(info.getVid(), info.getQuality(), info.getFormat(), info.getTitle(), info.isEncripted());
        }
        if (vidSts == null) {
            vidSts = mVidSts;
        }
        if (info.getVidAuth() != null && vidSts == null) {
            downloader.prepare(info.getVidAuth());
        } else {
            downloader.prepare(vidSts);
        }
    }

    private void notifyError(AliyunDownloadMediaInfo info, ErrorInfo errorInfo) {
        // A null errorInfo gives ERROR_UNKNOWN and a null message. Both are also stored on the
        // record.
        ErrorCode code = errorInfo == null ? ErrorCode.ERROR_UNKNOWN : errorInfo.getCode();
        String msg = errorInfo == null ? null : errorInfo.getMsg();
        info.setCode(code);
        info.setErrorMsg(msg);
        for (AliyunDownloadInfoListener listener : mListeners) {
            listener.onError(info, code, msg, null);
        }
    }

    private void release(AliyunDownloadMediaInfo info) {
        // Does nothing when the record has no active downloader, so stop and delete can call it
        // for any record.
        AliMediaDownloader downloader = mDownloaders.remove(info);
        if (downloader != null) {
            downloader.stop();
            downloader.release();
        }
    }

    private void startNextWaiting() {
        // Walks the list in order and stops once the slots are full. For example, with a limit of
        // 3, two active downloads and waiting records A then B, only A starts, because download
        // fills the third slot at once.
        for (AliyunDownloadMediaInfo info : mDownloadInfos) {
            if (mDownloaders.size() >= mMaxNum) {
                return;
            }
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Wait && !mDownloaders.containsKey(info)) {
                download(info);
            }
        }
    }

    /**
     * 暂停下载
     */
    public void stopDownload(AliyunDownloadMediaInfo info) {
        // Records not in the list are ignored.
        AliyunDownloadMediaInfo stored = find(info);
        if (stored == null) {
            return;
        }
        if (stored != info) {
            stored.mFirstStatus = info.mFirstStatus;
        }
        // Releasing first frees the slot. A Complete status is kept; any other status, including
        // Wait and Error, becomes Stop.
        release(stored);
        if (stored.getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
            stored.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        }
        // Saves the record and calls onStop even when the record was already complete.
        mDb.save(stored);
        for (AliyunDownloadInfoListener listener : mListeners) {
            listener.onStop(stored);
        }
        startNextWaiting();
    }

    public void pauseDownload(AliyunDownloadMediaInfo info) {
        // Same as stopDownload.
        stopDownload(info);
    }

    /**
     * 断网时暂停，页面已把保留字段一记为断网，联网后再开始
     */
    public void netStopDownload(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo stored = find(info);
        if (stored != null && stored != info) {
            // Copies the caller's reserved field one onto the stored record, so the save inside
            // stopDownload keeps it.
            stored.setmReservedFieldOne(info.getReservedFieldOne());
        }
        stopDownload(info);
    }

    public void stopDownloads(Collection<AliyunDownloadMediaInfo> infos) {
        if (infos == null) {
            return;
        }
        // Loops over a copy, so changes made to the passed collection during callbacks do not
        // break the loop.
        for (AliyunDownloadMediaInfo info : new ArrayList<>(infos)) {
            stopDownload(info);
        }
    }

    /**
     * 删除记录和已下载的文件
     */
    public void deleteFile(AliyunDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        AliyunDownloadMediaInfo stored = find(info);
        if (stored == null) {
            // A record not in the list is still processed through the caller's object: its file
            // and its database row are removed.
            stored = info;
        }
        release(stored);
        mDownloadInfos.remove(stored);
        // In this class savePath is set only on completion, so unfinished downloads have no file
        // removed here.
        if (!TextUtils.isEmpty(stored.getSavePath())) {
            File file = new File(stored.getSavePath());
            if (file.exists()) {
                file.delete();
            }
        }
        stored.setStatus(AliyunDownloadMediaInfo.Status.Delete);
        // Deletes the row by the key built from vid, quality, format, lesson id and group id.
        mDb.delete(stored);
        for (AliyunDownloadInfoListener listener : mListeners) {
            listener.onDelete(stored);
        }
        startNextWaiting();
    }

    /**
     * 删除全部记录和文件
     */
    public void deleteAllFile() {
        // Loops over a copy. No onDelete is sent per record, only one onDeleteAll at the end, and
        // startNextWaiting is not needed because no records remain.
        for (AliyunDownloadMediaInfo info : new ArrayList<>(mDownloadInfos)) {
            release(info);
            if (!TextUtils.isEmpty(info.getSavePath())) {
                File file = new File(info.getSavePath());
                if (file.exists()) {
                    file.delete();
                }
            }
            info.setStatus(AliyunDownloadMediaInfo.Status.Delete);
            mDb.delete(info);
        }
        mDownloadInfos.clear();
        for (AliyunDownloadInfoListener listener : mListeners) {
            listener.onDeleteAll();
        }
    }

    /**
     * 已下载完成的记录
     */
    public List<AliyunDownloadMediaInfo> getCompletedList() {
        // Returns a new list each call, holding the same record objects.
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : mDownloadInfos) {
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 从数据库读出全部下载记录（后台线程读，主线程回调）。上次未下完的记录为暂停状态。
     */
    public void findDatasByDb(final LoadDbDatasListener listener) {
        // The database is read on a new thread. The merge runs on the main thread through
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AliyunDownloadMediaInfo> infos = mDb.findAll();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AliyunDownloadMediaInfo info : infos) {
                            AliyunDownloadMediaInfo.Status status = info.getStatus();
                            // Records saved as Start, Wait or Prepare, as when the app ended
                            // mid-download, come back as Stop in memory only. The stored row is
                            // not rewritten here.
                            if (status == AliyunDownloadMediaInfo.Status.Start || status == AliyunDownloadMediaInfo.Status.Wait
                                    || status == AliyunDownloadMediaInfo.Status.Prepare) {
                                info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                            }
                            // A loaded record is skipped if an equal one is already listed, yet
                            // the listener still receives every loaded object, including those
                            // skipped ones.
                            AliyunDownloadMediaInfo stored = find(info);
                            if (stored == null) {
                                mDownloadInfos.add(info);
                            }
                        }
                        if (listener != null) {
                            listener.onLoadSuccess(infos);
                        }
                    }
                });
            }
        }).start();
    }
    //endregion

    private AliyunDownloadMediaInfo find(AliyunDownloadMediaInfo info) {
        // The identity pass comes first, so the exact object wins even when another record is
        // equal to it.
        if (info == null) {
            return null;
        }
        for (AliyunDownloadMediaInfo item : mDownloadInfos) {
            if (item == info) {
                return item;
            }
        }
        for (AliyunDownloadMediaInfo item : mDownloadInfos) {
            if (item.equals(info)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Every call builds a fresh downloader with the current folder and config, so later setting
     * changes affect only later downloaders.
     */
    private AliMediaDownloader createDownloader() {
        AliMediaDownloader downloader = AliDownloaderFactory.create(mContext);
        if (mDownloadDir != null) {
            downloader.setSaveDir(mDownloadDir);
        }
        if (mDownloaderConfig != null) {
            downloader.setDownloaderConfig(mDownloaderConfig);
        }
        return downloader;
    }

    /**
     * 下载记录表：一条记录一行，以 json 保存（凭证不保存）
     */
    private static class DownloadDb extends SQLiteOpenHelper {
        private static final String TABLE = "aliyun_download";
        private final Gson mGson = new Gson();

        DownloadDb(Context context) {
            // Schema version 1. onUpgrade does nothing.
            super(context, "aliyun_download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // One row per key, holding the whole record as json.
            db.execSQL("CREATE TABLE " + TABLE + " (record_key TEXT PRIMARY KEY, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        private static String key(AliyunDownloadMediaInfo info) {
            // String concatenation turns nulls into "null". For example, vid "v1", quality "HD",
            // format "mp4", lesson 5 and group "g" give "v1|HD|mp4|5|g". Records that differ only
            // in other fields share one row.
            return info.getVid() + "|" + info.getQuality() + "|" + info.getFormat() + "|" + info.getLessonId() + "|" + info.getGroupId();
        }

        /**
         * Credentials and the error code are cleared before Gson serializes the record and are
         * restored afterwards, so they never reach the row. The methods are synchronized because
         * findAll runs on a worker thread.
         */
        synchronized void save(AliyunDownloadMediaInfo info) {
            VidSts vidSts = info.getVidSts();
            VidAuth vidAuth = info.getVidAuth();
            ErrorCode code = info.getCode();
            info.setVidSts(null);
            info.setVidAuth(null);
            info.setCode(null);
            String json = mGson.toJson(info);
            info.setVidSts(vidSts);
            info.setVidAuth(vidAuth);
            info.setCode(code);
            ContentValues values = new ContentValues();
            values.put("record_key", key(info));
            values.put("json", json);
            // CONFLICT_REPLACE turns save into an insert-or-update on the key.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        synchronized void delete(AliyunDownloadMediaInfo info) {
            getWritableDatabase().delete(TABLE, "record_key = ?", new String[]{key(info)});
        }

        synchronized List<AliyunDownloadMediaInfo> findAll() {
            List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
            // There is no ORDER BY, so SQLite makes no promise about row order.
            Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json"}, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    // Loaded records have no credentials and a null error code. Rows that parse to
                    // null are skipped.
                    AliyunDownloadMediaInfo info = mGson.fromJson(cursor.getString(0), AliyunDownloadMediaInfo.class);
                    if (info != null) {
                        infos.add(info);
                    }
                }
            } finally {
                cursor.close();
            }
            return infos;
        }
    }
}
