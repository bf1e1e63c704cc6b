/*
 * Extracts a RAR archive into a destination folder with the junrar library, on a new background
 * thread for each call, and reports start and finish through OnDecompressionListener. unzipRarFile
 * walks the header list, skips directory entries and creates parent folders as needed. extractRAR
 * first reads every header once in a separate Archive, then streams the headers again and creates
 * directory entries explicitly. Both map each entry name through resolveEntry, which rejects paths
 * that leave the destination. Both report the archive path, not the destination, when they finish.
 */
package com.wx.common.function.decompression;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;
import com.github.junrar.rarfile.MainHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * RAR 文件解压工具
 */
public class RarUtil {

    /**
     * 创建目录的方法
     *
     * @param dirPath     根目录路径
     * @param archivePath RAR 内部文件路径
     */
    private static File resolveEntry(File baseDir, String entryName) throws IOException {
        // Both paths are canonicalized so that '..' segments are resolved before the prefix check;
        // for example, base /data/out with entry ../x gives /data/x, which fails the check and
        // throws.
        String basePath = baseDir.getCanonicalPath();
        File target = new File(basePath, entryName).getCanonicalFile();
        String targetPath = target.getPath();
        // The trailing separator keeps a sibling such as /data/output from passing as inside
        // /data/out, while the equals test still accepts the base itself.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * Creates each folder of archivePath except the last segment, one level at a time under
     * dirPath; for example, a/b/c.txt creates dirPath/a, then dirPath/a/b.
     */
    private static void createDir(String dirPath, String archivePath) {
        String[] segments = archivePath.split("/");
        for (int i = 0; i < segments.length - 1; i++) {
            dirPath += "/" + segments[i];
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
    }

    /**
     * 使用 junrar 解压
     *
     * @param rarFilePath  Rar文件路径
     * @param destDirPath  解压缩目录
     * @param listener     解压缩回调
     */
    public static void unzipRarFile(String rarFilePath, String destDirPath, OnDecompressionListener listener) {
        // The work runs on a fresh thread and the method returns at once, so listener callbacks
        // arrive on that thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (listener != null) {
                        listener.decompression();
                    }

                    // 创建 Archive 对象以读取 RAR 文件
                    Archive archive = new Archive(new File(rarFilePath));
                    // The inner finally closes the archive even when an entry fails, before the
                    // outer catch reports the error.
                    try {

                    // 获取
                    MainHeader mainHeader = archive.getMainHeader();

                    // 打印 RAR 文件头信息
                    mainHeader.print();

                    // 遍历 RAR 文件中的所有文件
                    for (FileHeader fileHeader : archive.getFileHeaders()) {
                        // Folders are created only as parents of files, so empty folders in the
                        // archive are not reproduced.
                        if (fileHeader.isDirectory()) {
                            // 跳过目录
                            continue;
                        }

                        // 创建输出文件
                        File outFile = resolveEntry(new File(destDirPath + File.separator), fileHeader.getFileNameString());

                        // 如果目标文件的父目录不存在，则创建父目录
                        if (!outFile.getParentFile().exists()) {
                            // The result of mkdirs is not checked, so a failure here surfaces when
                            // FileOutputStream tries to open the file.
                            outFile.getParentFile().mkdirs();
                        }

                        // 使用 FileOutputStream 写入解压缩的文件
                        OutputStream out = new FileOutputStream(outFile);
                        try {
                            // 解压缩文件到输出流
                            archive.extractFile(fileHeader, out);
                        } finally {
                            // 关闭输出流
                            out.close();
                        }
                    }

                    } finally {
                    // 关闭 Archive 对象
                    archive.close();
                    }

                    if (listener != null) {
                        listener.decompressionFinish(true, "解压成功", rarFilePath);
                    }
                } catch (Exception e) {
                    // Any exception, including a resolveEntry rejection, ends the whole
                    // extraction, and files written before it stay on disk.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.decompressionFinish(false, "解压失败(" + e.getMessage() + ")", rarFilePath);
                    }
                }
            }
        }).start();
    }

    /**
     * 使用另外一种方法解压
     *
     * @param rarFilePath  Rar文件路径
     * @param destDirPath  解压缩目录
     * @param listener     解压缩回调
     */
    public static void extractRAR(String rarFilePath, String destDirPath, OnDecompressionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (listener != null) {
                        listener.decompression();
                    }

                    // 先完整遍历一遍所有条目
                    Archive archiveCount = new Archive(new File(rarFilePath));
                    FileHeader header;
                    while (archiveCount.nextFileHeader() != null) {
                    }
                    archiveCount.close();

                    // 打开 RAR 文件
                    Archive archive = new Archive(new File(rarFilePath));
                    try {
                    // 遍历 RAR 文件中的所有条目
                    while ((header = archive.nextFileHeader()) != null) {
                        // Names are trimmed before resolving, so leading or trailing spaces in an
                        // entry name are dropped from the output path.
                        String fileName = header.getFileNameString().trim();

                        // 构建输出文件路径
                        File outputFile = resolveEntry(new File(destDirPath, ""), fileName);
                        // Unlike unzipRarFile, directory entries are created here, so empty
                        // folders in the archive survive.
                        if (header.isDirectory()) {
                            // 如果条目是目录，则创建目录
                            outputFile.mkdirs();
                        } else {
                            // 如果条目是文件，则创建目录并写入文件内容
                            outputFile.getParentFile().mkdirs(); // 创建父目录
                            // Try-with-resources closes each output file before the next header is
                            // read.
                            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                                archive.extractFile(header, fos); // 解压缩内容到文件
                            }
                        }
                    }

                    } finally {
                    // 关闭 RAR 文件
                    archive.close();
                    }

                    if (listener != null) {
                        listener.decompressionFinish(true, "解压成功", rarFilePath);
                    }
                } catch (Exception e) {
                    // No stack trace is printed here, so the message is the only record of the
                    // error.
                    if (listener != null) {
                        listener.decompressionFinish(false, "解压失败:" + e.getMessage(), rarFilePath);
                    }
                }
            }
        }).start();
    }

}
