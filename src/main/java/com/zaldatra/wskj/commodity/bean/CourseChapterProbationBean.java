/*
 * Models a course's chapter tree: chapters hold sub-chapters, which hold PointBean entries for
 * both practice items and lesson files. The isSelfExpand flags at the chapter and sub-chapter
 * levels keep view expand state alongside the data. PointBean also derives names from its zip URL,
 * tells whether it is a video, and builds the player's ProfileBean.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_school.bean.CourseDetailTotalBean;
import com.zaldatra.wskj.function.course_interact.CourseInteractBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;
import java.util.Map;

/**
 * 课程章节
 */
public class CourseChapterProbationBean {


    /**
     * Defaults to false until it is set; the sub-chapter level keeps its own separate flag.
     */
    public boolean isSelfExpand;

    public String chapter_id;
    public String chapter;
    public String shortchapter;

    public long video_last_time;
    public int video_status;

    public List<ChapterSubBean> chaptersubs;


    public static class ChapterSubBean {
        public String chaptersub_id;
        public String chaptersub;
        public String shortchaptersub;
        //课后练习总数
        public int practices;
        public int filecounts;
        public int isfree;

        /**
         * 课后练习的 kms
         */
        public List<PointBean> kms;
        /**
         * 知识讲解的 files
         */
        public List<PointBean> files;

        public boolean isSelfExpand;//是否处于展开状态
    }

    //kms 和 files 一样的数据格式
    public static class PointBean {
        public String course_id;
        public String chapter;
        public String chaptersub;
        public String shortchapter;
        public String shortchaptersub;

        public int filecounts;
        public int practices;
        public String km;

        public int attr7_id;//attr7_id == 9 表示视频


        public String chapter_id;
        public String chaptersub_id;


        //视频id 可能为空
        public String avID;

        //用于显示图标
        public String ftype;

        //课件id
        public String file_id;

        public String fnm;
        public String file_zip_url;
        public String fileimg;
        public String paper_id;

        public int user_points_count;
        public int time_arr_count;

        //互动题数组
        public List<CourseDetailTotalBean.TimePointBean> time_arr;

        public Map<Long, List<CourseInteractBean>> interactives;

        /**
         * Holds a download status type from the Aliyun player's download media info, and it is
         * null until assigned.
         */
        public AliyunDownloadMediaInfo.Status self_status;

        public String fsize;//课件大小
        public String sortid;
        public String studytime;
        public int isfree;//是否试听
        public String title;
        public String videoimg;//视频封面图

        public String hours;

        public long lengths;
        public String studytime_hours;


        /**
         * 互动文件名（file_zip_url最后一个"/"之后的部分）
         */
        public String getInteractFileName() {
            // Takes the text after the last "/". For "a/b/c.zip" it gives "c.zip"; with no "/",
            // lastIndexOf returns -1 and the whole URL is returned.
            return file_zip_url.substring(file_zip_url.lastIndexOf("/") + 1, file_zip_url.length());
        }

        /**
         * 互动文件目录名（文件名去掉扩展名）
         */
        public String getInteractFileDirName() {
            // Cuts between the last "/" and the last ".", so "a/b/c.zip" gives "c". Precondition:
            // file_zip_url is non-null and has a "." after its last "/", or substring throws.
            return file_zip_url.substring(file_zip_url.lastIndexOf("/") + 1, file_zip_url.lastIndexOf("."));
        }

        public boolean isVideo() {
            // True if either signal is present, so attr7_id 3 with a non-empty avID still counts
            // as a video.
            return attr7_id == 9 || !TextUtils.isEmpty(avID);
        }


        /**
         * 当前课件转换 播放器需要的对象
         */
        public ProfileListBean.ProfileBean getProfileBean(int self_model, String course_code, String course_mc_id, String course_title) {
            ProfileListBean.ProfileBean temp = new ProfileListBean.ProfileBean();
            // Always 1 here, regardless of this item's own isfree field.
            temp.isfree = 1;//默认可访问

            temp.id = DataConversionUtil.parseInteger(file_id);
            temp.title = title;
            // fnm becomes the player's file_url. The course code, mc_id and title come from the
            // caller, since this bean has no fields for them.
            temp.file_url = fnm;
            temp.self_model = self_model;
            temp.chapter_id = chapter_id;
            temp.chaptersub_id = chaptersub_id;

            temp.course_code = course_code;
            temp.course_mc_id = course_mc_id;

            temp.course_title = course_title;
            temp.chapter_name = chapter;
            temp.chaptersub_name = chaptersub;
            temp.sortid = sortid;

            return temp;
        }


    }
}
