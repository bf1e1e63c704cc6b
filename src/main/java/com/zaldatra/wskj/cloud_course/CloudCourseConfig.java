/*
 * Collects the keys and codes that cloud-course code passes around, and keeps the chosen shop
 * class and shop kind in SPUtil string storage. Each selection is an id and a name, written
 * together by one setter under a pair of keys. Each getter reads one key on its own, so a setter
 * must run before the getters yield a selection.
 */
package com.zaldatra.wskj.cloud_course;

import com.zaldatra.wskj.util.SPUtil;

public class CloudCourseConfig {
    /**
     * 课件标题
     */
    public static final String CC_MC_TITLE = "CC_MC_TITLE";

    /**
     * 播放课件key值
     */
    public static final String CC_COURSE_PLAYING_MC_ID = "CC_COURSE_PLAYING_MC_ID";

    /**
     * CC_FROM
     */
    public static final String CC_FROM = "CC_FROM";

    /**
     * 从老师详情页进入
     */
    public static final int CC_FROM_TEACHER_DETAIL = 1;

    /**
     * cc课程本地播放判断
     */
    public static final String CC_COURSE_LOCAL = "CC_COURSE_LOCAL";

    /**
     * 正常播放
     */
    public static final int CC_COURSE_LOCAL_NORMAL = 0;

    /**
     * 本地播放
     */
    public static final int CC_COURSE_LOCAL_LOCAL = 1;

    /**
     * 本地播放（网络不可用）
     */
    public static final int CC_COURSE_LOCAL_LOCAL_NO_NET = 2;

    /**
     * 资料
     */
    public static final String CC_STUDY_DATA = "12";
    /**
     * 视频
     */
    public static final String CC_STUDY_VIDEO = "9";
    /**
     * 研讨
     */
    public static final String CC_STUDY_DISCUSS = "-2";
    /**
     * 笔记
     */
    public static final String CC_STUDY_NOTE = "-1";
    /**
     * 考试
     */
    public static final String CC_STUDY_EXAM = "13";
    /**
     * 作业
     */
    public static final String CC_STUDY_WORK = "14";

    /**
     * Title 标题 CC_TITLE
     */
    public static final String CC_TITLE = "CC_TITLE";

    /**
     * 课程唯一码 CC_CODE
     */
    public static final String CC_CODE = "CC_CODE";

    /**
     * 章节Id  CC_CHAPTER_ID
     */
    public static final String CC_CHAPTER_ID = "CC_CHAPTER_ID";

    /**
     * 章节小类id
     */
    public static final String CC_CHAPTER_SUB_ID = "CC_CHAPTER_SUB_ID";

    /**
     * 笔记id CC_NOTE_ID
     */
    public static final String CC_NOTE_ID = "CC_NOTE_ID";

    /**
     * 笔记页面需要的课件信息
     */
    public static final String CC_NOTE_INFO = "CC_NOTE_INFO";

    /**
     * 当前选择章节标题
     */
    public static final String CC_CHAPTER_TITLE = "CC_CHAPTER_TITLE";

    /**
     * 当前选择小章节标题
     */
    public static final String CC_CHAPTER_SUB_TITLE = "CC_CHAPTER_SUB_TITLE";

    /**
     * mcId
     */
    public static final String KEY_MC_ID = "KEY_MC_ID";

    /**
     * 是否为学校跳转的页面
     */
    public static final String IS_FROM_SCHOOL = "IS_FROM_SCHOOL";

    /**
     * 热门书籍对应的para2_id
     */
    public static final int CC_SHOE_HOT_BOOK_PATA2_ID = 250;

    /**
     * 下载课件中列的章节或小章节下载相关数据
     */
    public static final String CC_COURSE_DOWNLOAD_DATA = "CC_COURSE_DOWNLOAD_DATA";

    /**
     * 商城分类id与名称
     */
    public static final String CC_SHOP_CLASS_ID = "CC_SHOP_CLASS_ID";
    /**
     * Key for the shop class name. It is written together with CC_SHOP_CLASS_ID and read by
     * getCCShopClassName.
     */
    public static final String CC_SHOP_CLASS_NAME = "CC_SHOP_CLASS_NAME";

    /**
     * 商城类别id与名称
     */
    public static final String CC_SHOP_KIND_ID = "CC_SHOP_KIND_ID";
    /**
     * Key for the shop kind name, kept paired with CC_SHOP_KIND_ID in the same way.
     */
    public static final String CC_SHOP_KIND_NAME = "CC_SHOP_KIND_NAME";

    /**
     * Writes the id and then the name as two separate SPUtil calls, so a later call with a new id
     * and name replaces both stored class values.
     */
    public static void setCCShopClassIdName(String id, String name) {
        SPUtil.setShareStringData(CC_SHOP_CLASS_ID, id);
        SPUtil.setShareStringData(CC_SHOP_CLASS_NAME, name);
    }

    /**
     * Uses the same two-write pattern under the kind keys, so the class and kind selections are
     * stored independently of each other.
     */
    public static void setCCShopKindIdName(String id, String name) {
        SPUtil.setShareStringData(CC_SHOP_KIND_ID, id);
        SPUtil.setShareStringData(CC_SHOP_KIND_NAME, name);
    }

    /**
     * Returns the id stored by setCCShopClassIdName. What comes back before anything is stored
     * depends on SPUtil.
     */
    public static String getCCShopClassId() {
        return SPUtil.getShareStringData(CC_SHOP_CLASS_ID);
    }

    /**
     * Reads the name half of the pair written by setCCShopClassIdName.
     */
    public static String getCCShopClassName() {
        return SPUtil.getShareStringData(CC_SHOP_CLASS_NAME);
    }

    /**
     * Returns the kind id stored by setCCShopKindIdName, read separately from the kind name.
     */
    public static String getCCShopKindId() {
        return SPUtil.getShareStringData(CC_SHOP_KIND_ID);
    }

    /**
     * Reads the kind name that was written with the kind id. The two keys are read in separate
     * calls.
     */
    public static String getCCShopKindName() {
        return SPUtil.getShareStringData(CC_SHOP_KIND_NAME);
    }
}
