/*
 * Describes directory contents as FileInfo records and runs 7-Zip extraction on a background
 * thread. getInfoListFromPath sorts a folder's children with FileComparator and builds each record
 * through getFileInfoFromPath, which tags folders as empty or full and tags files as archives by
 * their extension. unrar and un7z differ only in their command, because only unrar passes the
 * overwrite switch. Each listener callback runs on the new worker thread, not on the thread that
 * made the call.
 */
package com.zaldatra.wskj.util.p7Zip;

import android.content.Context;

import com.hzy.libp7zip.P7ZipApi;
import com.wx.common.function.decompression.OnDecompressionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class P7zipUtils {

	/**
	 * Compared case-insensitively with the text after the last dot in the name.
	 */
	private static final String[] ARCHIVE_ARRAY = {"rar", "zip", "7z", "bz2", "bzip2", "tbz2", "tbz", "gz", "gzip", "tgz", "tar", "xz", "txz",};


	public static FileInfo getFileInfoFromPath(String path) {
		FileInfo fileInfo = new FileInfo();
		File file = new File(path);
		fileInfo.setFileName(file.getName());
		fileInfo.setFilePath(file.getAbsolutePath());
		fileInfo.setFileType(FileType.fileunknown);

		if (file.isDirectory()) {
			fileInfo.setFolder(true);
			fileInfo.setFileType(FileType.folderEmpty);
			// list() returns null when the folder can't be read, so the folder stays folderEmpty
			// and gets no sub count.
			String[] sub = file.list();
			if (sub != null && sub.length > 0) {
				fileInfo.setSubCount(sub.length);
				fileInfo.setFileType(FileType.folderFull);
			}
		} else {
			fileInfo.setFileLength(file.length());
			if (isArchive(file)) {
				fileInfo.setFileType(FileType.filearchive);
			}
		}

		return fileInfo;
	}


	private static boolean isArchive(File file) {
		String fullName = file.getName();
		// With no dot, lastIndexOf gives -1 and the whole name is used, so a file named just zip
		// counts as an archive.
		String extension = fullName.substring(fullName.lastIndexOf(".") + 1).toLowerCase();
		for (String arch : ARCHIVE_ARRAY) {
			if (extension.equals(arch)) {
				return true;
			}
		}

		return false;
	}

	private static class FileComparator implements Comparator<File> {

		@Override
		public int compare(File ina, File inb) {
			int sa = getFileScore(ina);
			int sb = getFileScore(inb);

			// Subtracting in reverse order puts higher scores first, and ties fall back to the
			// name ignoring case.
			int dif = sb - sa;

			return dif == 0 ? ina.getName().compareToIgnoreCase(inb.getName()) : dif;
		}

	}

	/**
	 * A directory adds 16 and a visible entry adds 1. That gives 17 for a visible folder, 16 for a
	 * hidden folder, 1 for a visible file and 0 for a hidden file, so folders always sort before
	 * files.
	 */
	private static int getFileScore(File file) {
		int score = 0;
		score |= file.isDirectory() ? 16 : 0;
		score |= file.isHidden() ? 0 : 1;

		return score;
	}


	public static List<FileInfo> getInfoListFromPath(String path) {
		List<FileInfo> list = new ArrayList<>();
		File file = new File(path);

		// A missing, non-directory or unreadable path gives an empty list.
		if (file.exists() && file.isDirectory() && file.canRead()) {
			File[] subFiles = file.listFiles();
			if (subFiles != null) {
				Arrays.sort(subFiles, new FileComparator());

				for (File subFile : subFiles) {
					FileInfo fileInfo = getFileInfoFromPath(subFile.getPath());
					list.add(fileInfo);
				}
			}
		}
		return list;
	}

	/**
	 * Throws StringIndexOutOfBoundsException when the path has no separator, because lastIndexOf
	 * returns -1.
	 */
	public static String getParentPath(String path) {
		return path.substring(0, path.lastIndexOf(File.separatorChar));
	}

	/**
	 * @param filePath    压缩文件路径
	 * @param outpath     解压文件路径
	 */
	public static void unrar(Context mContext, final String filePath, final String outpath, final OnDecompressionListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.decompression();
				}
				// Zero means success, and any other code is put into the failure message.
				int rt = P7ZipApi.executeCommand(Command.getExtractCmd(filePath, outpath));
				if (rt == 0) {
					if (listener != null) {
						listener.decompressionFinish(true, "解压成功", filePath);
					}
				} else {
					if (listener != null) {
						listener.decompressionFinish(false, "解压失败(" + rt + ")", filePath);
					}
				}
			}
		}).start();
	}

	/**
	 * @param filePath    压缩文件路径
	 * @param outpath     解压文件路径
	 */
	public static void un7z(Context mContext, final String filePath, final String outpath, final OnDecompressionListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.decompression();
				}
				int rt = P7ZipApi.executeCommand(Command.get7zExtractCmd(filePath, outpath));
				if (rt == 0) {
					if (listener != null) {
						listener.decompressionFinish(true, "解压成功", filePath);
					}
				} else {
					if (listener != null) {
						listener.decompressionFinish(false, "解压失败(" + rt + ")", filePath);
					}
				}
			}
		}).start();
	}
}
