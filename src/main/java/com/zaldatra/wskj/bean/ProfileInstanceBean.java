/*
 * Keeps one app-wide registry of file downloads run through OkDownload, keyed by download URL.
 * mMap holds each file's bean and is saved as JSON under "profile_save", and mData holds the live
 * DownloadTask for the same URL. When storage permission is present, either at construction or
 * later through updateDataAll, the saved beans are read back and every task is enqueued again;
 * addProfileDown adds new ones after a permission request. OkDownload callbacks update each bean's
 * download_state, compute speed and percent in downloadProgress, and pass the results to the
 * static FileDownloadListener list. The query methods filter and sort the stored beans, and the
 * delete, pause and start methods update the maps and rewrite the saved JSON.
 */
package com.zaldatra.wskj.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FileUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 做成单例
 */
public class ProfileInstanceBean {
    /**
     * Model codes stored in each bean's self_model; the getDownloadList, getDownloadingList and
     * getDownloadedList overloads filter on them.
     */
    public static final int MODEL_BOOK_HISTORY_DATA = 1; //教材信息+历史考次
    public static final int MODEL_BOOK_LIST = 2;   //考前估分
    public static final int MODEL_BOOK_DETAIL_EXAMPLE = 3;  //模拟真题
    public static final int MODEL_BOOK_DETAIL_DATA = 4;  //数据分析
    public static final int MODEL_BOOK_DETAIL_WK = 5;  //打印错题
    public static final int MODEL_CARTIFICATE_DATA = 6;  //证书
    public static final int MODEL_CLOUD_COURSE_DATA = 7;  //云课程
    public static final int MODEL_SCHOOL_COURSE_DATA = 8;  //在线课程
    public static final int MODEL_QUESTION_WORD = 9;  //问答
    public static final int MODEL_HOME_FILE = 10;  //首页视频预览
    public static final int MODEL_BOOK_SCAN_FILE = 11;  //教材扫码
    public static final int MODEL_LIANKAO_RESOURCE_FILE = 12;  //联考缓存文件
    public static final int MODEL_EBOOK_RESOURCE_FILE = 13;  //电子书缓存文件
    public static final int MODEL_BOOK_MATERIAL_BOOK = 14;  //教材资料
    public static final int MODEL_BOOK_MATERIAL_SERIES = 15;  //教材资料
    /**
     * Keys for tags attached to each DownloadTask. KEY_TIME and KEY_LAST_SIZE hold the baseline
     * time in ms and the byte offset for the speed calculation in downloadProgress. KEY_STATE
     * holds the "COMPLETED" or "ERROR" marker read by profileDwonloadState. KEY_CHANGE_SIZE holds
     * the last computed speed in bytes per second.
     */
    private static final int KEY_TIME = 1;
    private static final int KEY_LAST_SIZE = 2;  //上次记录的已下载量
    private static final int KEY_STATE = 3;    //下载状态，做标识
    private static final int KEY_CHANGE_SIZE = 4;    //变化的大小
    private static ProfileInstanceBean mProfileInstanceBean;
    /**
     * Static, so listeners registered before the singleton exists still receive callbacks; every
     * notification loop skips null entries.
     */
    private static List<FileDownloadListener> mFileDownloadListeners = new ArrayList<>();
    /**
     * Live tasks keyed by download URL, filled from mMap on load and by addProfileDown; every
     * size, name and state query reads from here.
     */
    private Map<String, DownloadTask> mData = new HashMap<>();
    /**
     * Beans keyed by download URL; this is the map serialized to "profile_save", so a change meant
     * to survive a restart must be followed by saveData.
     */
    private Map<String, ProfileListBean.ProfileBean> mMap = new HashMap<>();
    /**
     * True once the saved list has been loaded; stays false while storage permission is missing,
     * so that updateDataAll can load it later.
     */
    private boolean mHasInit;

    /**
     * Creates the download folder and loads saved downloads only when storage permission is
     * already granted; otherwise the instance starts empty and updateDataAll finishes the work
     * later.
     */
    private ProfileInstanceBean() {
        if (hasPermissionStorage()) {
            mHasInit = true;
            new File(ProfileDownloadUtil.PARENT_PATH).mkdirs();
            initDownload();
        }
    }

    /**
     * Null is ignored, and a listener added twice is notified twice, because the list does not
     * check for duplicates.
     */
    public static void addFileDownloadListener(FileDownloadListener listener) {
        if (listener != null) {
            mFileDownloadListeners.add(listener);
        }
    }

    public static void removeFileDownloadListener(FileDownloadListener listener) {
        if (listener != null) {
            mFileDownloadListeners.remove(listener);
        }
    }

    private boolean hasPermissionStorage() {
        return UsesPermissionUtil.hasPermissoonStorage();
    }

    /**
     * Lazily builds the one shared instance under a class lock, checking for null again inside so
     * that two first callers do not both construct it.
     */
    public static ProfileInstanceBean getInstance() {
        if (mProfileInstanceBean == null) {
            synchronized (ProfileInstanceBean.class) {
                if (mProfileInstanceBean == null) {
                    mProfileInstanceBean = new ProfileInstanceBean();
                }
            }
        }
        return mProfileInstanceBean;
    }

    /**
     * Runs at the top of most public methods. If storage permission was missing when the singleton
     * was built and has since been granted, this loads the saved list into it. Adapters keep the
     * instance they got, so it is filled in place: a replacement left them on an instance that
     * never loaded and built yet another one, re-enqueueing every saved download, on each call.
     */
    public void updateDataAll() {
        if (hasPermissionStorage() && !mHasInit) {
            mHasInit = true;
            new File(ProfileDownloadUtil.PARENT_PATH).mkdirs();
            initDownload();
        }
    }

    /**
     * 从本地取出所有数据继续初始化
     */
    private void initDownload() {
        // When no saved JSON comes back (null or empty), both maps stay as they were.
        String json = FileUtil.getJsonFromSD("profile_save");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // mMap is replaced wholesale by the parsed map, so this must run before any bean is added;
        // a parse that yields null falls back to an empty map.
        mMap = JsonUtils.getProfileMap(json, ProfileListBean.ProfileBean.class);
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        Iterator<String> iterator = mMap.keySet().iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            ProfileListBean.ProfileBean b = mMap.get(url);
            // Each saved bean gets a fresh task with the same builder settings as new downloads,
            // stored under the bean's own URL. Enqueueing it starts the transfer again, and a file
            // already finished is passed over because of setPassIfAlreadyCompleted(true).
            DownloadTask task = createDownloadTask(b);
            mData.put(b.getFileUrl(), task);
            ProfileListBean.DownloadState download_state = b.download_state;
            // The anonymous listener captures bean b, so every callback for this task updates that
            // same bean object.
            task.enqueue(new DownloadListener() {
                @Override
                public void taskStart(DownloadTask task) {
                    downloadStart(task, b);
                }

                @Override
                public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {

                }

                @Override
                public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {

                }

                @Override
                public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

                }

                @Override
                public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

                }

                @Override
                public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

                }

                @Override
                public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

                }

                @Override
                public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
                    // fetchStart resets the speed baseline: block index -1 tells downloadProgress
                    // to record time and offset without computing a speed.
                    b.download_state = ProfileListBean.DownloadState.start;
                    downloadProgress(task, b, -1);
                    Log.e("-----------", "-------fetchStart-------------" + task.getFilename() + "--------*" + contentLength);
                }

                @Override
                public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
                    // The first progress callback after fetchStart moves the bean from start to
                    // downloading; later ones leave the state alone.
                    if (b.download_state == ProfileListBean.DownloadState.start) {
                        b.download_state = ProfileListBean.DownloadState.downloading;
                    }
                    Log.e("------------", "------fetchProgress-------" + task.getFilename() + "----" + increaseBytes + "------" + task.getFlushBufferSize() + "------" + task.getReadBufferSize() + "----" + task.getSyncBufferSize() + "-----" + task.getInfo().getTotalLength() + "----" + task.getInfo().getBlockCount());
                    downloadProgress(task, b, blockIndex);
                }

                @Override
                public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {

                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {

                    // Maps the end cause onto the bean state. The ERROR tag lets
                    // profileDwonloadState report 3, since that method reads the task rather than
                    // the bean. Other causes leave the state unchanged.
                    if (cause == EndCause.ERROR) {
                        Log.e("----------", "---------下载错误------" + cause.toString() + "-----" + realCause.getMessage() + "----" + realCause.toString());
                        task.addTag(KEY_STATE, "ERROR");
                        b.download_state = ProfileListBean.DownloadState.error;
                    } else if (cause == EndCause.COMPLETED) {
                        b.download_state = ProfileListBean.DownloadState.finish;
                    } else if (cause == EndCause.CANCELED) {
                        b.download_state = ProfileListBean.DownloadState.pause;
                    }
                    downloadEnd(task, b);
                }
            });
        }
    }

    /**
     * Returns null rather than an empty list when nothing is stored. Otherwise it returns a new
     * list whose elements are the same bean objects held in mMap, so changes to them show up in
     * the registry.
     */
    public List<ProfileListBean.ProfileBean> getDownloadList() {
        updateDataAll();
        if (mMap == null || mMap.size() <= 0) {
            return null;
        }
        return new ArrayList<>(mMap.values());
    }


    /**
     * Filters on one model code and sorts newest download_time first: the negated comparison puts
     * 200 before 100. Each matched bean gets isfree set to 1 in place. The result is never null
     * but may be empty.
     */
    public List<ProfileListBean.ProfileBean> getDownloadList(int model) {
        updateDataAll();
        List<ProfileListBean.ProfileBean> list = getDownloadList();
        List<ProfileListBean.ProfileBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ProfileListBean.ProfileBean b : list) {
                if (b.self_model == model) {
                    b.isfree = 1;
                    beans.add(b);
                }
            }
        }
        Collections.sort(beans, new Comparator<ProfileListBean.ProfileBean>() {
            @Override
            public int compare(ProfileListBean.ProfileBean o1, ProfileListBean.ProfileBean o2) {
                return -Long.compare(o1.download_time, o2.download_time);
            }
        });
        return beans;
    }

    /**
     * Works like the single-model overload but matches any code in models; a null or empty models
     * list returns null instead of an empty list.
     */
    public List<ProfileListBean.ProfileBean> getDownloadList(List<Integer> models) {
        updateDataAll();
        if (models == null || models.size() < 1) {
            return null;
        }
        List<ProfileListBean.ProfileBean> list = getDownloadList();
        List<ProfileListBean.ProfileBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ProfileListBean.ProfileBean b : list) {
                if (models.contains(b.self_model)) {
                    b.isfree = 1;
                    Log.e("--------", "----6666----" + b.download_time);
                    beans.add(b);
                }
            }
        }
        Collections.sort(beans, new Comparator<ProfileListBean.ProfileBean>() {
            @Override
            public int compare(ProfileListBean.ProfileBean o1, ProfileListBean.ProfileBean o2) {
                return -Long.compare(o1.download_time, o2.download_time);
            }
        });
        return beans;
    }

    /**
     * An empty or null book_id matches every book; otherwise only beans whose book_id equals it
     * are kept.
     */
    public List<ProfileListBean.ProfileBean> getDownloadList(List<Integer> models, String book_id) {
        updateDataAll();
        if (models == null || models.size() < 1) {
            return null;
        }
        List<ProfileListBean.ProfileBean> list = getDownloadList();
        List<ProfileListBean.ProfileBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ProfileListBean.ProfileBean b : list) {
                if (models.contains(b.self_model) && (TextUtils.isEmpty(book_id) || book_id.equals(b.book_id))) {
                    b.isfree = 1;
                    beans.add(b);
                }
            }
        }
        Collections.sort(beans, new Comparator<ProfileListBean.ProfileBean>() {
            @Override
            public int compare(ProfileListBean.ProfileBean o1, ProfileListBean.ProfileBean o2) {
                return -Long.compare(o1.download_time, o2.download_time);
            }
        });
        return beans;
    }

    /**
     * Keeps beans whose code from profileDwonloadState is 1, which reads the task and not the
     * bean's download_state; the result is not sorted.
     */
    public List<ProfileListBean.ProfileBean> getDownloadFinishList() {
        updateDataAll();
        List<ProfileListBean.ProfileBean> list = getDownloadList();
        List<ProfileListBean.ProfileBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ProfileListBean.ProfileBean b : list) {
                if (profileDwonloadState(b) == 1) {
                    beans.add(b);
                }
            }
        }
        return beans;
    }

    /**
     * Takes everything not finished, which covers codes 0 (no task), 2 (running or paused) and 3
     * (failed), newest first.
     */
    public List<ProfileListBean.ProfileBean> getDownloadingList() {
        updateDataAll();
        List<ProfileListBean.ProfileBean> list = getDownloadList();
        List<ProfileListBean.ProfileBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ProfileListBean.ProfileBean b : list) {
                if (profileDwonloadState(b) != 1) {
                    beans.add(b);
                }
            }
        }
        Collections.sort(beans, new Comparator<ProfileListBean.ProfileBean>() {
            @Override
            public int compare(ProfileListBean.ProfileBean o1, ProfileListBean.ProfileBean o2) {
                return -Long.compare(o1.download_time, o2.download_time);
            }
        });
        return beans;
    }

    /**
     * Passes a null book_id, so every book matches.
     */
    public List<ProfileListBean.ProfileBean> getDownloadingList(List<Integer> models) {
        return getDownloadingList(models, null);
    }

    public List<ProfileListBean.ProfileBean> getDownloadingList(List<Integer> models, String book_id) {
        updateDataAll();
        if (models == null || models.size() < 1) {
            return null;
        }
        List<ProfileListBean.ProfileBean> list = getDownloadList();
        List<ProfileListBean.ProfileBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ProfileListBean.ProfileBean b : list) {
                if (models.contains(b.self_model) && profileDwonloadState(b) != 1 && (TextUtils.isEmpty(book_id) || book_id.equals(b.book_id))) {
                    b.isfree = 1;
                    beans.add(b);
                }
            }
        }
        Collections.sort(beans, new Comparator<ProfileListBean.ProfileBean>() {
            @Override
            public int compare(ProfileListBean.ProfileBean o1, ProfileListBean.ProfileBean o2) {
                return -Long.compare(o1.download_time, o2.download_time);
            }
        });
        return beans;
    }

    /**
     * Passes a null book_id, so every book matches.
     */
    public List<ProfileListBean.ProfileBean> getDownloadedList(List<Integer> models) {
        return getDownloadedList(models, null);
    }

    public List<ProfileListBean.ProfileBean> getDownloadedList(List<Integer> models, String book_id) {
        updateDataAll();
        if (models == null || models.size() < 1) {
            return null;
        }
        List<ProfileListBean.ProfileBean> list = getDownloadList();
        List<ProfileListBean.ProfileBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ProfileListBean.ProfileBean b : list) {
                if (models.contains(b.self_model) && profileDwonloadState(b) == 1 && (TextUtils.isEmpty(book_id) || book_id.equals(b.book_id))) {
                    b.isfree = 1;
                    beans.add(b);
                }
            }
        }
        Collections.sort(beans, new Comparator<ProfileListBean.ProfileBean>() {
            @Override
            public int compare(ProfileListBean.ProfileBean o1, ProfileListBean.ProfileBean o2) {
                return -Long.compare(o1.download_time, o2.download_time);
            }
        });
        return beans;
    }

    /**
     * Returns null if any of the three ids is empty. Finished downloads matching all three ids are
     * turned into StudyBean objects and sorted by sortid as integers, ascending, so "10" comes
     * after "9" rather than before it as text would.
     */
    public List<CCCourseStudyTotalBean.StudyBean> getDownloadFinishList(String course_mc_id, String chapter_id, String chaptersub_id) {
        updateDataAll();
        if (TextUtils.isEmpty(course_mc_id) || TextUtils.isEmpty(chapter_id) || TextUtils.isEmpty(chaptersub_id)) {
            return null;
        }
        List<ProfileListBean.ProfileBean> list = getDownloadFinishList();
        List<CCCourseStudyTotalBean.StudyBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ProfileListBean.ProfileBean b : list) {
                if (course_mc_id.equals(b.course_mc_id) && chapter_id.equals(b.chapter_id) && chaptersub_id.equals(b.chaptersub_id)) {
                    beans.add(b.getStudyBean());
                }
            }
        }
        if (beans.size() > 1) {
            Collections.sort(beans, new Comparator<CCCourseStudyTotalBean.StudyBean>() {
                @Override
                public int compare(CCCourseStudyTotalBean.StudyBean o1, CCCourseStudyTotalBean.StudyBean o2) {
                    return DataConversionUtil.parseInteger(o1.sortid) - DataConversionUtil.parseInteger(o2.sortid);
                }
            });
        }
        return beans;
    }

    /**
     * 添加文件下载任务，以链接为键保存
     *
     * @param b 要下载的文件
     */
    public void addProfileDown(final ProfileListBean.ProfileBean b) {
        updateDataAll();
        // URLs that RegularUtil.isHttp rejects are dropped silently, with no listener callback.
        if (!RegularUtil.isHttp(b.getFileUrl())) {
            return;
        }

        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                // Runs only once storage permission is granted. The bean starts as waiting, and
                // its download_time, which every newest-first sort uses, is set to now.
                b.download_state = ProfileListBean.DownloadState.waiting;
                b.download_time = System.currentTimeMillis();

                // Must come before the puts below: if permission was only just granted,
                // initDownload replaces mMap with the saved map, and loading after the put would
                // drop the new bean.
                updateDataAll();

                final DownloadTask task = createDownloadTask(b);
                // Adding a URL already present replaces both its stored task and its bean.
                mData.put(b.getFileUrl(), task);
                mMap.put(b.getFileUrl(), b);
                // Saved before enqueueing, so the bean is in the JSON even if the app stops before
                // any callback arrives.
                saveData();
                task.enqueue(new DownloadListener() {
                    @Override
                    public void taskStart(DownloadTask task) {
                        downloadStart(task, b);
                    }

                    @Override
                    public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {

                    }

                    @Override
                    public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {

                    }

                    @Override
                    public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

                    }

                    @Override
                    public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

                    }

                    @Override
                    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

                    }

                    @Override
                    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

                    }

                    @Override
                    public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
                        b.download_state = ProfileListBean.DownloadState.start;
                        downloadProgress(task, b, -1);
                        Log.e("-----------", "-------fetchStart-------------" + task.getFilename() + "--------*" + contentLength);
                    }

                    @Override
                    public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
                        Log.e("------------", "------fetchProgress-------" + task.getFilename() + "----" + increaseBytes + "-----" + task.getInfo().getTotalLength() + "----" + task.getInfo().getTotalOffset());

                        if (b.download_state == ProfileListBean.DownloadState.start) {
                            b.download_state = ProfileListBean.DownloadState.downloading;
                        }
                        downloadProgress(task, b, blockIndex);
                    }

                    @Override
                    public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {

                    }

                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        Log.e("-------------", "-------下载完成-----" + cause.toString());
                        // Completion is checked with StatusUtil.isCompleted before the end cause,
                        // so a finished file is marked finish whatever cause is reported. The task
                        // is put back under the URL and tagged COMPLETED for profileDwonloadState.
                        if (StatusUtil.isCompleted(task)) {
                            mData.put(b.getFileUrl(), task);
                            task.addTag(KEY_STATE, "COMPLETED");
                            b.download_state = ProfileListBean.DownloadState.finish;
                        } else if (cause == EndCause.ERROR) {
                            Log.e("----------", "---------下载错误2------" + cause.toString() + "-----" + realCause.getMessage() + "----" + realCause.toString());
                            task.addTag(KEY_STATE, "ERROR");
                            b.download_state = ProfileListBean.DownloadState.error;
                        } else if (cause == EndCause.CANCELED) {
                            b.download_state = ProfileListBean.DownloadState.pause;
                        }
                        downloadEnd(task, b);
                    }

                });
                // Lets listeners show the new entry right away, with 0 percent and a null speed
                // text, before OkDownload reports anything.
                for (FileDownloadListener downloadListener : mFileDownloadListeners) {
                    if (downloadListener != null) {
                        downloadListener.downloadProgress(task, b, 0, null);
                    }
                }
            }
        });

    }

    /**
     * Writes the whole of mMap as JSON, but only while storage permission is present; without it,
     * changes stay in memory.
     */
    private void saveData() {
        if (hasPermissionStorage()) {
            updateDataAll();
            FileUtil.saveJson("profile_save", new Gson().toJson(mMap));
        }
    }

    public String getProfileName(ProfileListBean.ProfileBean b) {
        return getProfileName(b.getFileUrl());
    }

    /**
     * 获取已经下载的文件名字
     *
     * @return 文件名字，跟下载链接进行关联
     */
    public String getProfileName(String downFromUrl) {
        updateDataAll();
        if (mData.containsKey(downFromUrl)) {
            return mData.get(downFromUrl).getFilename();
        }
        return null;
    }

    /**
     * 获取文件bean对象
     *
     * @param downFromUrl 链接
     * @return 对应的bean对象
     */
    public ProfileListBean.ProfileBean getProfileBean(String downFromUrl) {
        if (TextUtils.isEmpty(downFromUrl)) {
            return null;
        }
        updateDataAll();
        if (mMap.containsKey(downFromUrl)) {
            return mMap.get(downFromUrl);
        }
        return null;
    }


    /**
     * 获取当前文件的速度，注，返回的数据是字节
     *
     * @return 根据上次数据算出来的
     */
    public long getProfileRate(ProfileListBean.ProfileBean b) {
        DownloadTask task = mData.get(b.getFileUrl());
        if (task != null) {
            if (task.getTag(KEY_CHANGE_SIZE) != null) {
                return ((long) task.getTag(KEY_CHANGE_SIZE));
            }
        }
        return 0;
    }

    /**
     * 获取文件大小
     *
     * @return 文件大小
     */
    public String getProfileSize(ProfileListBean.ProfileBean b) {
        DownloadTask task = mData.get(b.getFileUrl());
        if (task != null) {
            BreakpointInfo breakpointInfo = task.getInfo();
            if (breakpointInfo != null) {
                return FileSkipUtil.formetFileSize(task.getInfo().getTotalLength());
            }
        }
        return "0KB";
    }

    /**
     * 获取文件大小
     *
     * @return 文件大小
     */
    public long getProfileSizeLong(ProfileListBean.ProfileBean b) {
        return getProfileSizeLong(b.getFileUrl());
    }

    /**
     * 获取文件大小
     *
     * @return 文件大小
     */
    public long getProfileSizeLong(String downFromUrl) {
        DownloadTask task = mData.get(downFromUrl);
        if (task != null) {
            BreakpointInfo breakpointInfo = task.getInfo();
            if (breakpointInfo != null) {
                return task.getInfo().getTotalLength();
            }
        }
        return 0;
    }

    /**
     * 获取已经下载的大小
     *
     * @param b 文件对应的bean类
     * @return 大小
     */
    public long getProfileDownloadSize(ProfileListBean.ProfileBean b) {
        return getProfileDownloadSize(b.getFileUrl());
    }

    /**
     * 获取已经下载的大小
     *
     * @param downFromUrl 文件对应的链接
     * @return 大小
     */
    public long getProfileDownloadSize(String downFromUrl) {
        DownloadTask task = mData.get(downFromUrl);
        if (task != null) {
            BreakpointInfo breakpointInfo = task.getInfo();
            if (breakpointInfo != null) {
                return task.getInfo().getTotalOffset();
            }
        }
        return 0;
    }

    public int profileDwonloadState(ProfileListBean.ProfileBean b) {
        return profileDwonloadState(b.getFileUrl());
    }

    /**
     * 查看当前文件的状态
     *
     * @param downFromUrl 链接
     * @return 0 ：未下载
     * 1 ：下载成功
     * 2 ：下载中
     * 3 ：下载失败
     */
    public int profileDwonloadState(String downFromUrl) {
        updateDataAll();
        if (mMap != null
                && mMap.size() > 0
                && !TextUtils.isEmpty(downFromUrl)
                && mMap.keySet().contains(downFromUrl)) {
            DownloadTask task = mData.get(downFromUrl);
            if (task != null) {
                if (StatusUtil.isCompleted(task)) {  //下载完毕
                    return 1;
                } else { //还在下载
                    // A zero length means the size is unknown and would match a zero offset, so it
                    // is excluded.
                    if (getProfileSizeLong(downFromUrl) != 0 && getProfileSizeLong(downFromUrl) == getProfileDownloadSize(downFromUrl)) {
                        return 1;  //完成了
                    }

                    if (task.getTag(KEY_STATE) instanceof String && "COMPLETED".equals(task.getTag(KEY_STATE))) {
                        return 1;  //完成了
                    } else if (task.getTag(KEY_STATE) instanceof String && "ERROR".equals(task.getTag(KEY_STATE))) {
                        return 3;  //失败
                    }
                    return 2;  //未完成，在下载，或是暂停
                }
            }
        }
        return 0;
    }

    /**
     * Iterates over a copy because deleteProfileDownload clears and refills mMap, which would
     * break iteration over mMap itself.
     */
    public void deleteAllDownload() {
        Map<String, ProfileListBean.ProfileBean> mapCopy = new HashMap<>();
        mapCopy.putAll(mMap);
        for (ProfileListBean.ProfileBean b : mapCopy.values()) {
            deleteProfileDownload(b);
        }

    }

    /**
     * 删除或是取消文件下载
     */
    public void deleteProfileDownload(ProfileListBean.ProfileBean b) {
        // The task may be null; in that case no file is deleted, and only the map removal, the
        // listener callback and the save take place.
        DownloadTask task = null;
        if (mData != null) {
            task = mData.get(b.getFileUrl());
        }
        File file = null;
        if (task != null) {
            file = task.getFile();
        }
        String filePath = null;
        if (file != null) {
            filePath = file.getPath();
        }
        if (file != null && file.exists()) { // 如果在，则删除文件
            deleateFiles(file, null, true);
        }
        // The extension is cut only when the last dot comes after the last separator. So
        // /data/video.mp4 also tries /data/video, while /data/v.1/video is left alone because its
        // only dot is in a folder name.
        if (!TextUtils.isEmpty(filePath)
                && filePath.lastIndexOf(".") > filePath.lastIndexOf(File.separator)) {
            String noendPath = filePath.substring(0, filePath.lastIndexOf("."));
            file = new File(noendPath);
            if (file.exists()) {
                deleateFiles(file, null, true);
            }
        }
        if (task != null) {
            try {
                // Errors from cancel are ignored so that the entry is still removed from both
                // maps.
                task.cancel();
            } catch (Exception e) {

            }
        }
        String keyUrl = b.getFileUrl();
        // Copies every other entry, then clears and refills the same map object, leaving it
        // without this URL; mData is handled the same way below.
        Map<String, ProfileListBean.ProfileBean> theMap = new HashMap<>();
        for (String key : mMap.keySet()) {
            if (!key.equals(keyUrl)) {
                theMap.put(key, mMap.get(key));
            }
        }
        mMap.clear();
        mMap.putAll(theMap);

        Map<String, DownloadTask> theData = new HashMap<>();
        for (String key : mData.keySet()) {
            if (!key.equals(keyUrl)) {
                theData.put(key, mData.get(key));
            }
        }
        mData.clear();
        mData.putAll(theData);

        Log.e("------", "----删除---" + mMap.size() + "----" + mData.size());
        // Listeners get the deleted bean even when no task existed, in which case the task
        // argument is null.
        downloadDelete(task, b);
        saveData();

    }

    /**
     * Recursively deletes a file or folder, keeping files that a non-null filter rejects. The
     * folder's own delete call sits inside the print statement, so it runs only when
     * isPrintContent is true, and every call here passes true.
     */
    private void deleateFiles(File f, final FilenameFilter fileNameFilter, boolean isPrintContent) {
        String prefix = "";
        if (isPrintContent) {
            prefix = "\t";
        }
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (File file : files) {
                deleateFiles(file, fileNameFilter, isPrintContent);
            }
            if (isPrintContent) {
                System.out.println("目录【" + f.getAbsolutePath() + "】删除" + (f.delete() ? "成功" : "失败"));
            }
        } else if (f.isFile()) {
            boolean isKept = false;
            if (fileNameFilter != null) {
                isKept = !fileNameFilter.accept(f.getParentFile(), f.getName());
                if (isKept) {
                    System.out.println(prefix + "+ 文件【" + f.getAbsolutePath() + "】不满足匹配规则，不删除");
                }
            }
            if (!isKept) {
                System.out.println(prefix + "- 文件【" + f.getAbsolutePath() + "】删除" + (f.delete() ? "成功" : "失败"));
            }
        } else {
            System.out.println("文件不存在");
        }
    }

    /**
     * Every task saves into ProfileDownloadUtil.PARENT_PATH under the bean's save title, so two
     * beans with the same title point at one file. Progress callbacks arrive at most every 3000 ms
     * on the UI thread, which sets the time step seen by the speed calculation.
     */
    private DownloadTask createDownloadTask(ProfileListBean.ProfileBean b) {
        return new DownloadTask.Builder(b.getFileUrl(), new File(ProfileDownloadUtil.PARENT_PATH))
                .setFilename(b.getSaveTitle())//吧文件名设置位b中的名字
                .setFilenameFromResponse(false)//是否使用http请求返回中的文件名
                .setPassIfAlreadyCompleted(true)//如果文件完成，再次下载，不会重新下载
                .setConnectionCount(1)//单线程下载
                .setPreAllocateLength(false)//下载之前是否预先分配文件空间
                .setMinIntervalMillisCallbackProcess(3000)
                .setWifiRequired(false)
                .setAutoCallbackToUIThread(true)
                .setSyncBufferIntervalMillis(2000).build();
    }


    /**
     * Saves the list first, then cancels every task. The cancel callbacks mark the beans paused,
     * but nothing here saves that state again.
     */
    public void close() {
        saveData();
        Iterator<String> iterator = mData.keySet().iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            DownloadTask task = mData.get(url);
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * Forwards taskStart to every registered listener.
     */
    private void downloadStart(DownloadTask task, ProfileListBean.ProfileBean b) {
        for (FileDownloadListener downloadListener : mFileDownloadListeners) {
            if (downloadListener != null) {
                downloadListener.downloadStart(task, b);
            }
        }
    }

    private void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean b) {
        for (FileDownloadListener downloadListener : mFileDownloadListeners) {
            if (downloadListener != null) {
                downloadListener.downloadDelete(task, b);
            }
        }
    }

    /**
     * Works out the speed from the offset and time stored on the task at the last baseline, keeps
     * it in KEY_CHANGE_SIZE, and sends percent and speed text to the listeners.
     */
    private void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean b, long blockIndex) {
        long downloadSpeed = -1;
        String speedText = "0B/S";
        // A blockIndex of -1 marks fetchStart and only resets the baseline. Any other value is the
        // block index from fetchProgress.
        if (blockIndex == -1) {  //文件刚开始下载。
            task.addTag(KEY_TIME, System.currentTimeMillis());
            task.addTag(KEY_LAST_SIZE, task.getInfo() == null ? 0 : task.getInfo().getTotalOffset());
            downloadSpeed = 0;
        } else {  //下载过程中设置
            long time = System.currentTimeMillis();
            final long currentSize = task.getInfo().getTotalOffset();
            // Missing tags, such as on a task that never saw fetchStart, start a new baseline with
            // speed 0.
            if (task.getTag(KEY_LAST_SIZE) == null || task.getTag(KEY_TIME) == null) {  //缺少对应的记录值，请从零计算
                task.addTag(KEY_TIME, time);
                task.addTag(KEY_LAST_SIZE, currentSize);
                downloadSpeed = 0;
            } else {
                long lastSize = (long) task.getTag(KEY_LAST_SIZE);
                long lastTime = (long) task.getTag(KEY_TIME);
                if (lastTime != 0) {
                    // No new bytes since the baseline give an empty speed text and leave the speed
                    // at -1, so both the baseline and the previously stored speed are kept.
                    if (task.getInfo().getTotalOffset() == lastSize) {  //没有数据差异
                        speedText = "";
                    } else {
                        long timeChange = time - lastTime;   //时间差异
                        if (timeChange == 0) {  //时间上也没有差异
                            speedText = "";
                        } else {
                            // Example: baseline 1,000,000 bytes, now 1,600,000 bytes, 3000 ms
                            // later gives 600,000 / 3.0 = 200,000 bytes per second. The baseline
                            // moves only when a speed is computed.
                            downloadSpeed = (long) (((task.getInfo().getTotalOffset() - lastSize) / (timeChange / 1000.0)));
                            Log.e("-------", "----333333------" + (task.getInfo().getTotalLength() - lastSize) + "----------" + timeChange);
                            speedText = FileSkipUtil.formetFileSize(downloadSpeed) + "/S";
                            task.addTag(KEY_TIME, time);
                            task.addTag(KEY_LAST_SIZE, currentSize);
                        }
                    }
                } else {
                    task.addTag(KEY_TIME, time);
                    task.addTag(KEY_LAST_SIZE, currentSize);
                    downloadSpeed = 0;
                }

            }
        }
        // -1 means no new value was computed, so getProfileRate keeps returning the last stored
        // speed.
        if (downloadSpeed >= 0) {
            task.addTag(KEY_CHANGE_SIZE, downloadSpeed);
        }

        // Percent of bytes written, truncated: 600,000 of 2,000,000 gives 30. The multiplication
        // is done on long values, and an unknown or zero total gives 0.
        int percent = (task.getInfo() == null || task.getInfo().getTotalLength() == 0) ?
                0 : (int) (task.getInfo().getTotalOffset() * 100 / task.getInfo().getTotalLength());
        for (FileDownloadListener downloadListener : mFileDownloadListeners) {
            if (downloadListener != null) {
                downloadListener.downloadProgress(task, b, percent, speedText);
            }
        }
    }

    /**
     * Copies the final state onto the bean stored under this URL, if there is one, then notifies
     * listeners; the state is not written to disk here.
     */
    private void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean b) {
        if (mMap.get(b.getFileUrl()) != null) {
            mMap.get(b.getFileUrl()).download_state = b.download_state;
            Log.e("----------", "555" + mMap.get(b.getFileUrl()).download_state);
        }
        for (FileDownloadListener downloadListener : mFileDownloadListeners) {
            if (downloadListener != null) {
                downloadListener.downloadEnd(task, b);
            }
        }
    }

    /**
     * 暂停某一个任务
     */
    public void pauseDownload(final ProfileListBean.ProfileBean b) {
        // After a permission request, cancels the task, marks both the passed bean and the stored
        // bean paused, tells listeners through downloadProgress with percent -1 and an empty speed
        // text, and saves. A URL with no task does nothing.
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                updateDataAll();
                DownloadTask task = mData.get(b.getFileUrl());
                if (task != null) {
                    task.cancel();
                    b.download_state = ProfileListBean.DownloadState.pause;
                    if (mMap.get(b.getFileUrl()) != null) {
                        mMap.get(b.getFileUrl()).download_state = ProfileListBean.DownloadState.pause;
                    }
                    if (mFileDownloadListeners != null) {
                        for (FileDownloadListener downloadListener : mFileDownloadListeners) {
                            if (downloadListener != null) {
                                Log.e("---------", "----------暂停：111" + b.download_state);
                                downloadListener.downloadProgress(task, b, -1, "");
                            }
                        }
                    }
                    saveData();
                }
            }
        });

    }

    /**
     * 开始下载某一个文件
     */
    public void startDownload(final ProfileListBean.ProfileBean b) {
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                updateDataAll();
                DownloadTask task = mData.get(b.getFileUrl());
                if (task != null) {
                    // Clears a leftover ERROR or COMPLETED tag, so profileDwonloadState reports 2
                    // until the new run ends.
                    task.addTag(KEY_STATE, null);
                    try {
                        b.download_state = ProfileListBean.DownloadState.downloading;
                        if (mMap.get(b.getFileUrl()) != null) {
                            mMap.get(b.getFileUrl()).download_state = ProfileListBean.DownloadState.downloading;
                        }
                        // Re-enqueues with the listener the task already carries, so the same
                        // callbacks keep running. If this throws, the entry is deleted, files
                        // included, and added again as a fresh download.
                        task.enqueue(task.getListener());
                        saveData();
                    } catch (Exception e) {
                        deleteProfileDownload(b);
                        addProfileDown(b);
                    }
                } else {
                    // A URL with no task, such as one never added, goes through addProfileDown.
                    addProfileDown(b);
                }
            }
        });
    }

    /**
     * Reads only the bean's download_state, not the task, so it reflects whatever the last
     * callback or pause or start call set; null gives false.
     */
    public static boolean isDownloading(ProfileListBean.ProfileBean b) {
        if (b == null) {
            return false;
        }
        return (b.download_state == ProfileListBean.DownloadState.downloading
                || b.download_state == ProfileListBean.DownloadState.waiting
                || b.download_state == ProfileListBean.DownloadState.start);
    }

    /**
     * 下载情况回调借口
     */
    public interface FileDownloadListener {
        void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean b);

        void downloadStart(DownloadTask task, ProfileListBean.ProfileBean b);

        /**
         * percent is 0 to 100 during transfer, -1 after pauseDownload, and 0 with a null speedText
         * right after addProfileDown; speedText is empty when no new speed was computed.
         */
        void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean b, int percent, String speedText);

        void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean b);
    }

}
