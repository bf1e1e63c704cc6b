/*
 * Opens a file in a viewer chosen by its lower-case extension, which getFileType reads after
 * stripping any query string. The extension is then tested against fixed sets for archive,
 * picture, video, audio and document. The branches of fileSKip are checked in order, so where two
 * sets share a type, the earlier branch wins. The same extension sets drive getImageByType's
 * icons. The download helpers wrap ProfileInstanceBean for adding, toggling and opening downloads.
 * oppenProfile builds its path from ProfileDownloadUtil.PARENT_PATH, the same folder fileSKip's
 * PDF branch checks, so downloaded PDFs reach OpenPdfActivity.
 */
package com.zaldatra.wskj.commodity.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.OpenPdfActivity;
import com.zaldatra.wskj.activity.OppenWordActivity;
import com.zaldatra.wskj.activity.VideoUrlPlayActivity;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.activity.DirFileActivity;
import com.zaldatra.wskj.function.barcodescan.picture.PictureShow;
import com.zaldatra.wskj.platform.activity.OpenOtherFileActivity;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 文件打开：按文件类型跳到对应的查看页面（压缩包、图片、音视频、PDF、文档，其他类型交给其他应用），
 * 以及文件类型图标、文件大小格式化和资料下载的开始、暂停、打开。
 */
public class FileSkipUtil {

    /**
     * 打开本地文件
     *
     * @param fileName 文件名（带扩展名），按它判断类型
     * @param path     本地路径
     * @param title    页面标题
     */
    public static void fileSKip(Activity activity, Context context, String fileName, String path, String title) {
        // Passes isFinish false so the calling activity stays open.
        fileSKip(activity, context, fileName, path, title, false);
    }

    /**
     * 打开本地文件
     *
     * @param isFinish 打开后是否关闭 activity（只用来转交文件的页面）
     */
    public static void fileSKip(Activity activity, Context context, String fileName, String path, String title, boolean isFinish) {
        // The name decides the type; path is used only when fileName is null or empty.
        String type = getFileType(TextUtils.isEmpty(fileName) ? path : fileName);
        // Order matters because pdf is also in isDocument: "a.pdf" under PARENT_PATH opens in
        // OpenPdfActivity, but the same file elsewhere falls to OppenWordActivity. Types in no
        // set, or no extension at all, reach skipOtherOpenFile.
        if (isZip(type)) {
            // Archives are extracted and browsed in place.
            BQActivitySkipUtil.skip(context, new String[]{"path", "fileName", "title"},
                    new Serializable[]{path, fileName, title}, DirFileActivity.class);
        } else if (isPicture(type)) {
            // Pictures use the activity, not the context, so this branch relies on the activity
            // argument.
            PictureShow.showImageDialog(activity, path);
        } else if (isVideo(type) || isAudio(type)) {
            VideoUrlPlayActivity.skipToCurrent(context, title, path);
        } else if ("pdf".equals(type) && new File(ProfileDownloadUtil.PARENT_PATH + "/" + fileName).getAbsolutePath()
                .equals(new File(path).getAbsolutePath())) {
            // The PDF viewer reads downloaded files from the download folder by name.
            BQActivitySkipUtil.skip(context, new String[]{"title", "fileName"},
                    new Serializable[]{title, fileName}, OpenPdfActivity.class);
        } else if (isDocument(type)) {
            // Gets the full path, so it handles PDFs outside the download folder as well as Office
            // and txt files.
            BQActivitySkipUtil.skip(context, new String[]{"title", "fileName", "path"},
                    new Serializable[]{title, fileName, path}, OppenWordActivity.class);
        } else {
            skipOtherOpenFile(context, fileName, path, title);
        }
        // Finishing happens only after the viewer has been started, whichever branch ran; a null
        // activity simply skips it.
        if (isFinish && activity != null) {
            activity.finish();
        }
    }

    /**
     * 打开网络文件，不加入资料下载列表（文档由查看页自行下载到系统下载目录）
     *
     * @param url      文件地址
     * @param fileName 文件名
     * @param title    页面标题
     */
    public static void filskipNoDownload(Context context, String url, String fileName, String title) {
        // Only the URL sets the type, e.g. ".../a.mp4?t=1" gives "mp4"; fileName is passed on but
        // never inspected.
        String type = getFileType(url);
        if (isPicture(type)) {
            PictureShow.showImageDialog(context, url);
        } else if (isVideo(type) || isAudio(type)) {
            VideoUrlPlayActivity.skipToCurrent(context, title, url);
        } else {
            // Everything not a picture or media, including archives and unknown types, goes to the
            // document viewer with url in place of path.
            BQActivitySkipUtil.skip(context, new String[]{"title", "fileName", "url"},
                    new Serializable[]{title, fileName, url}, OppenWordActivity.class);
        }
    }

    /**
     * 本应用无法展示的文件：显示文件信息，由用户选择其他应用打开或分享
     */
    public static void skipOtherOpenFile(Context context, String fileName, String path, String title) {
        BQActivitySkipUtil.skip(context,
                new String[]{OpenOtherFileActivity.KEY_FILE_NAME, OpenOtherFileActivity.KEY_FILE_PATH, OpenOtherFileActivity.KEY_FILE_SHOW_TITLE},
                new Serializable[]{fileName, path, title}, OpenOtherFileActivity.class);
    }

    /**
     * 用系统中的其他应用打开本地文件
     */
    public static void openAndroidFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showLong(context, "文件不存在");
            return;
        }
        // The authority string must match the FileProvider the app declares, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // The read grant lets the chosen app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "选择打开方式");
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLong(context, "没有可以打开该文件的应用");
        }
    }

    /**
     * 文件类型对应的图标
     *
     * @param path 文件名、路径或地址，按最后一个“.”后的扩展名判断
     */
    public static int getImageByType(String path) {
        // First match wins, e.g. "report.XLSX" gives "xlsx" and the excel icon; a name without a
        // dot gets icon_file_other.
        String type = getFileType(path);
        if (isPicture(type)) {
            return R.mipmap.icon_file_picture;
        } else if ("html".equals(type) || "htm".equals(type)) {
            return R.mipmap.icon_file_html;
        } else if ("doc".equals(type) || "docx".equals(type)) {
            return R.mipmap.icon_file_word;
        } else if ("xls".equals(type) || "xlsx".equals(type)) {
            return R.mipmap.icon_file_excel;
        } else if ("ppt".equals(type) || "pptx".equals(type)) {
            return R.mipmap.icon_file_ppt;
        } else if ("pdf".equals(type)) {
            return R.mipmap.icon_file_pdf;
        } else if ("txt".equals(type)) {
            return R.mipmap.icon_file_txt;
        } else if (isZip(type)) {
            return R.mipmap.icon_file_zip;
        } else if (isVideo(type)) {
            return R.mipmap.icon_file_video;
        } else if (isAudio(type)) {
            return R.mipmap.icon_file_audio;
        }
        return R.mipmap.icon_file_other;
    }

    /**
     * 格式化文件大小，如 1536 → "1.50KB"
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each tier divides by the unit below its upper bound, e.g. 512 gives "512B" and 1048576
        // gives "1.00MB". The GB bound 1073741824 still fits in an int.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 加入资料下载
     */
    public static void addDownload(Context context, ProfileInstanceBean instance, ProfileListBean.ProfileBean bean) {
        // Both checks run before the bean is marked, so a rejected item is left unchanged.
        if (!NetWorkStatusUtil.isNetworkAvailable(context)) {
            ToastUtil.showLong(context, "网络连接失败，请检查网络");
            return;
        }
        if (!RegularUtil.isHttp(bean.getFileUrl())) {
            ToastUtil.showLong(context, "下载链接错误");
            return;
        }
        // The flag is set before handing the bean over, so the instance receives it already
        // marked.
        bean.isDownload = true;
        instance.addProfileDown(bean);
    }

    /**
     * 打开已下载的资料
     */
    public static void oppenProfile(Activity activity, ProfileInstanceBean instance, int position, ProfileListBean.ProfileBean bean) {
        // The stored name fixes the path, and fileSKip uses it as both file name and type source.
        String name = instance.getProfileName(bean);
        String path = ProfileDownloadUtil.PARENT_PATH + "/" + name;
        if (!new File(path).exists()) {
            ToastUtil.showLong(activity, "无法找到本地资料，请删除重新下载");
            return;
        }
        fileSKip(activity, activity, name, path, bean.getRealFileTitle());
    }

    /**
     * 下载中的资料暂停，暂停的继续下载
     */
    public static void pauseOrStartDownload(ProfileListBean.ProfileBean bean, ProfileInstanceBean instance) {
        // Acts as a toggle: whatever isDownloading reports decides pause or start.
        if (ProfileInstanceBean.isDownloading(bean)) {
            instance.pauseDownload(bean);
        } else {
            instance.startDownload(bean);
        }
    }

    /**
     * Lower-case extension after the last ".", without a query string: "a/B.PDF?x=1" gives "pdf".
     */
    private static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The query is cut before the dot search, so "a.pdf?v=1.2" gives "pdf", not "2".
        int query = path.indexOf("?");
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (!path.contains(".")) {
            return "";
        }
        return path.substring(path.lastIndexOf(".") + 1).toLowerCase();
    }

    private static boolean isZip(String type) {
        return "zip".equals(type) || "rar".equals(type) || "7z".equals(type);
    }

    private static boolean isPicture(String type) {
        return "jpg".equals(type) || "jpeg".equals(type) || "png".equals(type) || "gif".equals(type)
                || "bmp".equals(type) || "webp".equals(type);
    }

    private static boolean isVideo(String type) {
        return "mp4".equals(type) || "m3u8".equals(type) || "mov".equals(type) || "avi".equals(type)
                || "flv".equals(type);
    }

    private static boolean isAudio(String type) {
        return "mp3".equals(type) || "wav".equals(type) || "m4a".equals(type) || "aac".equals(type);
    }

    /**
     * Includes pdf and txt, so these reach OppenWordActivity whenever the PDF folder test fails.
     */
    private static boolean isDocument(String type) {
        return "doc".equals(type) || "docx".equals(type) || "xls".equals(type) || "xlsx".equals(type)
                || "ppt".equals(type) || "pptx".equals(type) || "pdf".equals(type) || "txt".equals(type);
    }
}
