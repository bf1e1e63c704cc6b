/*
 * Extracts a zip archive on a new thread. upZipFile derives the destination folder and reports the
 * start and the result to the listener, while unzip walks the entries, checks that each one
 * resolves inside that folder, and copies its bytes. Any exception, including a rejected entry,
 * ends the extraction and is reported as failure; files written before it stay on disk.
 */
package com.wx.common.function.decompression;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ZIP 文件解压工具
 */
public class ZipUtils {

    /**
     * 在子线程中把 zip 解压到 folderPath 下与压缩包同名(去掉扩展名)的目录，
     * 例如 /x/a.zip 解压到 /x/a。回调在该子线程中执行，完成回调的路径为压缩包路径。
     *
     * @param zipFilePath 压缩包路径
     * @param folderPath  解压到的父目录
     * @param listener    解压缩回调
     */
    public static void upZipFile(final String zipFilePath, final String folderPath, final OnDecompressionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.decompression();
                }
                try {
                    File zipFile = new File(zipFilePath);
                    String name = zipFile.getName();
                    // dot > 0 keeps a name whose only dot is its first character, such as ".zip",
                    // whole.
                    int dot = name.lastIndexOf(".");
                    File destDir = new File(folderPath, dot > 0 ? name.substring(0, dot) : name);
                    unzip(zipFile, destDir);
                    if (listener != null) {
                        listener.decompressionFinish(true, "解压成功", zipFilePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        // The exception's message is appended; a null message shows as the text
                        // null.
                        listener.decompressionFinish(false, "解压失败(" + e.getMessage() + ")", zipFilePath);
                    }
                }
            }
        }).start();
    }

    private static void unzip(File zipFile, File destDir) throws IOException {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // Canonical paths resolve .. and symbolic links, so comparing them catches entries that
        // escape the folder by either means.
        String basePath = destDir.getCanonicalPath();
        // The trailing separator keeps a sibling such as /x/a2 from passing a prefix check for
        // /x/a.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(basePath, entry.getName()).getCanonicalFile();
                // 拒绝解压到目标目录之外的条目(如 ../x)
                if (!target.getPath().equals(basePath) && !target.getPath().startsWith(prefix)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // Directory entries only create folders; file entries may come without them,
                    // hence the parent check below.
                    target.mkdirs();
                    continue;
                }
                if (!target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                InputStream in = zf.getInputStream(entry);
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    // Copies in 8 KB chunks until read returns -1; the finally block closes both
                    // streams even when a write fails.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } finally {
            zf.close();
        }
    }
}
