/*
 * Plain holder for one listed entry: its name, path, byte length, a folder flag, a sub count and a
 * FileType. Setters fill each field. Only name, path and FileType have getters here, so the
 * length, folder flag and sub count can be written but not read through this class.
 */
package com.zaldatra.wskj.util.p7Zip;

/**
 * A file or folder as listed by P7zipUtils.
 */
public class FileInfo {

    private String fileName;
    private String filePath;
    private long fileLength;
    private boolean folder;
    private int subCount;
    private FileType fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }
}
