/*
 * Keeps a server-supplied audio archive for HD video in the app's external cache, together with
 * where it was unpacked and which server version it is. initHDMusic sends the last saved time to
 * the server. When the reply has update set and a non-empty music URL, downloadRequest wipes the
 * cache folder, clears the saved path and downloads the archive. It then unpacks zip or rar files.
 * The folder path and the new time are saved to shared preferences only after an unpacked folder
 * with at least one entry is found. MusicHepler.getMusicFilePath reads that saved folder.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.videocustom.bean.MusicDBean;
import com.zaldatra.wskj.function.videocustom.request.HDActionRequest;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.p7Zip.P7zipUtils;
import com.zaldatra.wskj.util.photo.FileUtils;
import com.zaldatra.wskj.util.updateapp.BaseRequest;
import com.zaldatra.wskj.util.updateapp.FileRequest;
import com.wx.common.function.decompression.OnDecompressionListener;
import com.wx.common.function.decompression.ZipUtils;

import java.io.File;

/**
 * 音乐数据管理
 */
public class MusicDownloadUtils {

    //HD视频 文件的最后更新时间
    public static String SP_HD_MUSIC_TIME = "SP_HD_MUSIC_TIME";
    //HD视频 音频文件地址
    public static String SP_HE_MUSIC_FILE = "SP_HE_MUSIC_FILE";

    /**
     * Stores the server's current_time for the archive that last unpacked; initHDMusic sends it
     * back so the server can say whether a newer archive exists.
     */
    public static void saveHDMusicTime(String time) {
        SPUtil.setShareStringData(SP_HD_MUSIC_TIME, time);
    }


    public static String getHdMusicTime() {
        return SPUtil.getShareStringData(SP_HD_MUSIC_TIME);
    }

    /**
     * Passing null clears the saved folder, which makes MusicHepler.getMusicFilePath return null
     * for every URL.
     */
    public static void saveHdMusicFile(String filePath) {
        SPUtil.setShareStringData(SP_HE_MUSIC_FILE, filePath);
    }

    //获取当前缓存的音乐文件夹路径
    public static String getHdMusicFile() {
        return SPUtil.getShareStringData(SP_HE_MUSIC_FILE);
    }


    /**
     * 初始化 HD视频资源
     */
    public static void initHDMusic(Context context) {
        // The error and notNet callbacks do nothing, so a failed request leaves the saved folder
        // and time exactly as they were.
        HDActionRequest.getHDMusic(getHdMusicTime(), new OnHttpServiceListener<MusicDBean>() {
            @Override
            public void result(MusicDBean bean) {
                if (bean == null) {
                    return;
                }
                // Nothing is downloaded unless both checks pass; an update with an empty music
                // field is ignored.
                if (bean.update) {
                    if (!TextUtils.isEmpty(bean.music)) {
                        //说明需要下载文件并解压
                        String fileUrl = bean.music;
                        // The file name is the text after the last slash, e.g. "a/b/hd.rar" gives
                        // "hd.rar"; its extension later chooses the unpacker.
                        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
                        downloadRequest(context, bean.current_time, fileUrl, fileName);
                    }
                }
            }

            @Override
            public void error(String code) {

            }

            @Override
            public void notNet(String code) {

            }
        });
    }


    public static String getHDMusicParentPath() {
        return WSKJApplication.getContext().getExternalCacheDir() +
                java.io.File.separator + "Media" +
                java.io.File.separator + "hd";

    }


    /**
     * 文件下载
     */
    private static void downloadRequest(Context context, String updateTime, String fileUrl, String fileName) {
        //先删除所有文件
        FileUtils.deleteAll(getHDMusicParentPath());
        // The path is cleared before downloading because the old files were just deleted; until
        // unpacking finishes, lookups return null instead of pointing into an emptied folder.
        saveHdMusicFile(null);
        String savePath = getHDMusicParentPath();
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileRequest fileRequest = new FileRequest();
        fileRequest.setRequestUrl(fileUrl);
        fileRequest.setRequestType("GET");
        fileRequest.setFile(savePath, fileName, true);
        fileRequest.setOnProgressUpdateListener(new FileRequest.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int progress, int rate) {
            }
        });
        fileRequest.setOnSuccessedListener(new BaseRequest.OnRequestSuccessedListener() {
            @Override
            public void onRequestSucceed(Object obj) {
                // On success the request is expected to hand back the downloaded File; anything
                // else ends the flow without saving.
                if (obj == null) return;
                File file = (File) obj;
                if (file != null && file.exists()) {
                    String path = file.getPath();
                    OnDecompressionListener listener = new OnDecompressionListener() {
                        @Override
                        public void decompression() {
                        }

                        @Override
                        public void decompressionFinish(boolean isOk, String msg, String rote) {
                            // The isOk flag is not consulted; the result is judged by looking for
                            // a folder named after the archive without its extension, e.g.
                            // ".../hd/music.rar" gives ".../hd/music".
                            String parentPath = path.substring(0, path.lastIndexOf("."));
                            File directoryFile = new File(parentPath);
                            if (directoryFile.exists() && directoryFile.isDirectory()) {
                                File[] files = directoryFile.listFiles();
                                if (files != null && files.length > 0) {
                                    //说明已经解压成功 //还需要判断文件夹是否就一个文件夹
                                    if (files.length == 1 && files[0].isDirectory()) {
                                        parentPath = files[0].getPath();
                                    }

                                    saveHdMusicFile(parentPath);
                                    // The time is saved only here, so an archive that fails to
                                    // unpack is requested again on the next init.
                                    saveHDMusicTime(updateTime);
                                }
                            }
                        }
                    };
                    // Archives with other extensions are downloaded but never unpacked, so neither
                    // path nor time is saved.
                    if (fileName.endsWith(".zip") || fileName.endsWith(".ZIP")) {
                        ZipUtils.upZipFile(path, savePath, listener);
                    } else if (fileName.endsWith(".rar") || fileName.endsWith(".RAR")) {
                        // A rar is extracted into a folder named after the archive, while a zip
                        // above is extracted into savePath itself.
                        P7zipUtils.unrar(context, path, path.substring(0, path.lastIndexOf(".")), listener);
                    }
                }
            }
        });
        fileRequest.execute();
    }

}
