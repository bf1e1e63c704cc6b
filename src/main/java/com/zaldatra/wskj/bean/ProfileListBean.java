/*
 * Describes a list of downloadable files, plus a per-file bean that derives names, URLs and sizes
 * from whichever of several overlapping fields is filled. ProfileBean takes its URL from file_url
 * or url, its title from title or file_title, and its size from file_size, fsize or size.
 * getSaveTitle combines those choices into a local file name, and getStudyBean copies similar
 * choices into a CCCourseStudyTotalBean.StudyBean. Download progress lives in download_state and
 * the related fields beside it.
 */
package com.zaldatra.wskj.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.util.EncryptUtil;

import java.util.List;

public class ProfileListBean {

    public String wk_book_id;
    public String wk_b_title;
    public int page;
    public int limit;
    public List<ProfileBean> list;

    /**
     * Seven download states. Each ProfileBean starts at waiting, not none.
     */
    public enum DownloadState {none, waiting, finish, downloading, error, pause, start}

    public static class ProfileBean {
        public int id;
        public int file_id;
        public String file_title;
        public String title;
        public String b_title;
        public String file_type;
        public String img;
        public String file_url;
        public String url;
        public String file_size;
        public String fsize;
        public String size;
        /**
         * getFileTitle uses this only when the URL hash comes back empty.
         */
        public String cloudeExamId; //云课堂字段
        public int self_model;
        public String utime;
        public String date;
        public String score;
        public String mc_id;
        public String course_mc_id; //云课堂课程ID
        public String book_id;  //新中新教材ID
        public String isbn;
        public String class_title;
        public String course_title;
        public String course_code;
        public String editor;
        /**
         * getFileTitle uses this only when it is non-zero; zero falls back to id.
         */
        public int fid;    //原文件表ID
        public int counts; //文件夹中文件数
        public int isfree; //单个文件夹中文件鉴别
        /**
         * Starts as waiting, so a newly built item reads as waiting until another state is
         * assigned.
         */
        public DownloadState download_state = DownloadState.waiting;
        public boolean isDownload;
        public long download_time;
        public int is_status;
        //中间字段
        public String download_rate;
        public String getscore;  //个人空间-记录点击文件
        public String info;
        public String searchkey; //个人空间-我的收藏-点进去标识
        //云课堂课程分解章节ID
        public String chapter_id;
        public String chapter_name;
        public String chaptersub_id;
        public String chaptersub_name;
        public String code; //云课堂我的收藏脚本
        public String sortid;  //二维码附带参数
        public String dfsub_id; //二维码附带参数;

        /**
         * Builds a new StudyBean on each call. Its file_id comes from id, not file_id. Its fsize
         * goes through the getFileSize fallback. Its fnm takes file_url directly, without falling
         * back to url.
         */
        public CCCourseStudyTotalBean.StudyBean getStudyBean() {
            CCCourseStudyTotalBean.StudyBean bean = new CCCourseStudyTotalBean.StudyBean();
            bean.file_id = id;
            bean.title = title;
            bean.fnm = file_url;
            bean.fsize = getFileSize();
            bean.fileimg = img;
            bean.counts = counts;
            bean.mc_id = mc_id;
            bean.chapter_id = chapter_id;
            bean.chaptersub_id = chaptersub_id;
            bean.sortid = sortid;
            return bean;
        }

        /**
         * Joins the slash-free result of getFileTitle with the URL's extension, dot included. For
         * example, title "Ch1" and URL ".../a.pdf" give "Ch1" + hash + ".pdf". Requires a non-null
         * URL containing a dot; otherwise length or substring throws.
         */
        public String getSaveTitle() {
            String name = "";
            String fileUrl = getFileUrl();
            int endLine = fileUrl.length();
            name = getFileTitle();
            String prefix = transformSlash(name);
            // Takes everything from the last dot to the end, e.g. "/x/v1.2/f.mp4" gives ".mp4".
            String suffix = fileUrl.substring(fileUrl.lastIndexOf("."), endLine);
            name = prefix + suffix;
            return name;
        }

        //优先用地址的MD5区分文件，否则依次用cloudeExamId、fid（为0时用id）、file_id
        public String getFileTitle() {
            // Hashing the URL gives two files with the same title but different URLs different
            // names. The fallbacks below run only when the hash is empty.
            String md5 = EncryptUtil.md5(getFileUrl());
            // This starting value is kept only by the hash branch. The other branches rebuild the
            // name from title or file_title directly.
            String filetitle = TextUtils.isEmpty(title) ? file_title : title;
            if (!TextUtils.isEmpty(md5)) {
                filetitle = filetitle + md5;
            } else if (!TextUtils.isEmpty(cloudeExamId)) {
                filetitle = title + cloudeExamId;
            } else if (!TextUtils.isEmpty(title)) {
                // Example: title "A" with fid 0 and id 12 gives "A12"; with fid 7 it gives "A7".
                if (fid == 0) {
                    filetitle = title + id;
                } else {
                    filetitle = title + fid;
                }
            } else {
                // Reached only when the hash, cloudeExamId and title are all empty, e.g.
                // file_title "B" and file_id 3 give "B3".
                filetitle = file_title + file_id;
            }
            return filetitle;
        }

        /**
         * Replaces every forward and back slash with an underscore so the title cannot add path
         * segments to the saved name, e.g. "a/b\c" becomes "a_b_c". Null or empty input is
         * returned unchanged.
         */
        private String transformSlash(String title) {
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("/")) {
                    // replaceAll takes a regex, but "/" has no special meaning there, so it
                    // matches literally. The backslash uses replace because as a regex it would
                    // need escaping.
                    title = title.replaceAll("/", "_");
                }
                if (title.contains("\\")) {
                    title = title.replace("\\", "_");
                }
            }
            return title;
        }

        /**
         * The display title, without the hash or id suffix that getFileTitle appends.
         */
        public String getRealFileTitle() {
            return TextUtils.isEmpty(title) ? file_title : title;
        }

        /**
         * file_url wins when non-empty; otherwise url is returned, even if it is also null.
         */
        public String getFileUrl() {
            return TextUtils.isEmpty(file_url) ? url : file_url;
        }

        /**
         * Treats empty, "0", "0KB" and "0 KB" as missing. It tries file_size, then fsize, and
         * returns size unchecked as the last resort. For example, file_size "0KB", fsize "" and
         * size "3MB" give "3MB".
         */
        public String getFileSize() {
            if (TextUtils.isEmpty(file_size) || "0".equals(file_size) || "0KB".equals(file_size) || "0 KB".equals(file_size)) {
                if (!TextUtils.isEmpty(fsize) && !"0".equals(fsize) && !"0KB".equals(fsize) && !"0 KB".equals(fsize)) {
                    return fsize;
                } else {
                    return size;
                }
            } else {
                return file_size;
            }
        }

    }
}
