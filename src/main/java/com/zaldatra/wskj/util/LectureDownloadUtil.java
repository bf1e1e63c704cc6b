package com.zaldatra.wskj.util;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.util.photo.FileUtils;
import com.zaldatra.wskj.util.updateapp.FileRequest;

import java.io.File;

/**
 * Downloads a lesson's handout along with its video, into the file DownloadFileInstance reads
 * (DOWNLOAD_PATH, md5 of the url + file name), so the lecture page can show it offline.
 */
public class LectureDownloadUtil {

    public static void downloadLecture(Context context, String url) {
        if (TextUtils.isEmpty(url) || !NetWorkStatusUtil.isNetworkAvailable(context)) {
            return;
        }
        String name = url.substring(url.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        String saveName = EncryptUtil.md5(url) + name;
        if (new File(FileUtils.DOWNLOAD_PATH, saveName).exists()) {
            return;
        }
        FileRequest request = new FileRequest();
        request.setRequestUrl(url);
        request.setRequestType("GET");
        request.setFile(FileUtils.DOWNLOAD_PATH, saveName, true);
        request.execute();
    }
}
