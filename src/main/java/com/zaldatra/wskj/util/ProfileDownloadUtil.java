/*
 * Helpers for downloading profile files with OkDownload. buildOkDownload assembles a downloader
 * from the library's default store, dispatchers and strategies. deleateFiles clears a download
 * directory. dealEnd turns a task's end cause into a status on the shared ProfileDownloadBean.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.aliyun.svideo.common.utils.FileUtils;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.dispatcher.CallbackDispatcher;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.download.DownloadStrategy;
import com.liulishuo.okdownload.core.file.DownloadUriOutputStream;
import com.liulishuo.okdownload.core.file.ProcessFileStrategy;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.ProfileDownloadBean;

import java.io.File;
import java.io.FilenameFilter;

public class ProfileDownloadUtil {

    /**
     * Computed once, when the class loads, from the application context. The folder name is
     * appended directly to whatever FileUtils.getDir returns.
     */
    public static final String PARENT_PATH = FileUtils.getDir(WSKJApplication.getContext()) + "wjkj_profile";

    /**
     * Builds a new instance on every call rather than reusing one. It is bound to the application
     * context, so the instance does not keep the caller's Activity.
     */
    public static OkDownload buildOkDownload(Context cx){
        return new OkDownload.Builder(cx.getApplicationContext())
                .downloadStore(Util.createDefaultDatabase(cx))
                .callbackDispatcher(new CallbackDispatcher())
                .downloadDispatcher(new DownloadDispatcher())
                .connectionFactory(Util.createDefaultConnectionFactory())
                .outputStreamFactory(new DownloadUriOutputStream.Factory())
                .processFileStrategy(new ProcessFileStrategy())
                .downloadStrategy(new DownloadStrategy())
                .build();
    }

    /**
     * 递归删除文件夹
     * @param file
     * @param filter
     * @param isDebug
     */
    public static void deleateFiles(File file, FilenameFilter filter, boolean isDebug) {
        // Walks directories depth first. Files are removed unless the filter rejects them, and a
        // directory itself is removed only when isDebug is true. Example: a folder holding a.txt
        // and b.log, with a filter accepting only ".txt". With isDebug false, a.txt is deleted and
        // b.log and the folder stay. With isDebug true, the folder delete is attempted but fails,
        // because File.delete cannot remove a non-empty directory.
        String title;
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            for (File f : listFiles) {
                deleateFiles(f, filter, isDebug);
            }
            // 目录本身只在 isDebug 为 true 时删除
            if (isDebug) {
                boolean delete = file.delete();
                title = "目录【" + file.getAbsolutePath() + "】删除" + (delete ? "成功" : "失败");
                System.out.println(title);
            }
        } else {
            if (file.isFile()) {
                title = "";
                // isDebug also indents file log lines with a tab, so they nest under the directory
                // lines.
                if (isDebug) {
                    title = "\t";
                }
                // A null filter means every file is deleted. The filter gets the parent directory
                // and name, as the FilenameFilter contract expects.
                if (filter != null && !filter.accept(file.getParentFile(), file.getName())) {
                    System.out.println(title + "+ 文件【" + file.getAbsolutePath() + "】不满足匹配规则，不删除");
                    return;
                }
                boolean delete = file.delete();
                System.out.println(title + "- 文件【" + file.getAbsolutePath() + "】删除" + (delete ? "成功" : "失败"));
            } else {
                // Reached for a path that is neither a directory nor a file, such as one that does
                // not exist.
                System.out.println("文件不存在");
            }
        }
    }

    /**
     * Maps an OkDownload end cause onto downloadBean.status: 3 for COMPLETED and 2 for every other
     * cause. Toasts appear only for completed and canceled tasks, and they need a thread with a
     * Looper, such as the main thread.
     */
    public static void dealEnd(Context cx, ProfileDownloadBean downloadBean, EndCause cause){
        if (cause == EndCause.COMPLETED) {//完成
            Toast.makeText(cx, "任务完成", Toast.LENGTH_SHORT).show();
            downloadBean.status = 3;
        } else {
            // Set before the cause is examined, so causes not listed below still end as status 2,
            // with no toast and no log.
            downloadBean.status = 2;
            if (cause == EndCause.CANCELED) {
                Toast.makeText(cx, "任务取消", Toast.LENGTH_SHORT).show();
            } else if (cause == EndCause.ERROR) {
                Log.i("bqt", "【任务出错】");
            } else if (cause == EndCause.FILE_BUSY
                    || cause == EndCause.SAME_TASK_BUSY
                    || cause == EndCause.PRE_ALLOCATE_FAILED) {
                Log.i("bqt", "【taskEnd】" + cause.name());
            }
        }
    }
}
