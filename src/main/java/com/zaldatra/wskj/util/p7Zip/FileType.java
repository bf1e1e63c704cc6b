/*
 * Kinds of path entry: empty folder, non-empty folder, archive, or any other file.
 */
package com.zaldatra.wskj.util.p7Zip;

public enum FileType {
	folderEmpty, folderFull, filearchive, fileunknown
}
