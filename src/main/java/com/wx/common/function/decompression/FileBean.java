/*
 * Plain record of one directory entry, holding its parent path, full path, name and whether it is
 * a file or a directory, with a toString that prints all four fields.
 */
package com.wx.common.function.decompression;

/**
 * 这个是文件对象，用来在集合内放置数据的
 */
public class FileBean {
    /**
     * 父目录
     */
    public String parentPath;
    /**
     * 路径
     */
    public String path;
    /**
     * 文件名字
     */
    public String fileName;
    /**
     * 文件类型，主要用来区分目录和文件的
     */
    public FileType type;

    @Override
    public String toString() {
        // The three strings are quoted and the type prints by its enum name, so a null field shows
        // as null.
        return "FileBean{" +
                "parentPath='" + parentPath + '\'' +
                ", path='" + path + '\'' +
                ", fileName='" + fileName + '\'' +
                ", type=" + type +
                '}';
    }

    public enum FileType {
        // 文件
        file,
        // 目录
        directory
    }
}
