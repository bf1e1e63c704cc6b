/*
 * Gathers the keys and numeric codes used across the vocational-education screens and keeps the
 * current selections in storage through SPUtil. Three groups of selections are kept apart: the
 * main class, kind, course and year; the shop class and kind; and the ask-reply class, kind,
 * course and year. Each group is written by paired id and name setters and read back by getters.
 * getMap, getShopMap and getVeAskReplyMap turn a group into a fresh HashMap of request parameters,
 * adding user_id when the stored IS_LOGIN flag is true, so the setters must run before a map is
 * built for it to carry current values.
 */
package com.zaldatra.wskj.vocational_education;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * desc ：职业教育变量集中处理
 */
public class VocationalEducationConfig {

    /*    从题库专区 首页传递数据   */
    public static final String VE_FROM_SHOP = "VE_FROM_SHOP";  //> 是否是从题库专区获取数据

    /*    题库专区 首页     */
    public static final String VE_SHOP_FREOM_VE = "VE_SHOP_FREOM_VE";
    /**
     * Storage keys under which setShopClassIdName and setShopKindIdName save the shop class and
     * kind, read back by the getVeShop getters.
     */
    public static final String VE_SHOP_CLASS_ID = "VE_SHOP_CLASS_ID";
    public static final String VE_SHOP_CLASS_NAME = "VE_SHOP_CLASS_NAME";
    public static final String VE_SHOP_KIND_ID = "VE_SHOP_KIND_ID";
    public static final String VE_SHOP_KIND_NAME = "VE_SHOP_KIND_NAME";
    public static final String VE_SHOP_TYPE_MODEL = "VE_SHOP_TYPE_MODEL";

    public static final int VE_SHOP_TYPE_HOME = 0; //> 首页
    public static final int VE_SHOP_TYPE_BRUSH_QUESTION = 1; //> 刷题
    public static final int VE_SHOP_TYPE_VOCATIONAL_EDUCATION = 2;  //> 课程
    public static final int VE_SHOP_TYPE_CLOUD_COURSE = 3; //> 考点云
    public static final int VE_SHOP_TYPE_STUDY_GARDEN = 4;  //> 实体书店
    public static final int VE_SHOP_TYPE_SCHOOL_COURSE = 5;  //> 学校课程
    public static final int VE_SHOP_TYPE_NEW = 6;
    public static final String VE_ASK_CAT_ID = "VE_ASK_CAT_ID";
    /* ASK CAT */
    public static final int VE_ASK_CAT_ID_ALL = 0;
    public static final int VE_ASK_CAT_ID_COURSE = 3;
    public static final int VE_ASK_CAT_ID_BOOK = 4;
    public static final int VE_ASK_CAT_ID_QUESTION = 10;

    /*    视频模块     */
    public static final String VE_MODEL_TYPE = "VE_MODEL_TYPE";
    /**
     * Module codes are not consecutive and run from 0 to 402, so comparisons must use the
     * constants themselves rather than ranges or ordering.
     */
    public static final int VE_MODEL_DATA = 6;  //> 资料
    public static final int VE_MODEL_STUDY_DATA = 12;  //> 视频资料
    public static final int VE_MODEL_DAILY_TASK = 24;  //> 每日一练
    public static final int VE_MODEL_DEFAULT = 0;  //> 默认
    public static final int VE_MODEL_COURSE = 13;  //> 课程
    public static final int VE_MODEL_COURSE_PRACTICE = 15;  //> 课程练习
    public static final int VE_MODEL_GUESS_EXAM = 16;  //> 押题密卷
    public static final int VE_MODEL_SPECIAL_EXERCISE = 346;  //> 专项练习
    public static final int VE_MODEL_TEST_POINT_EXERCISE = 345;  //> 考点随练
    public static final int VE_MODEL_CHAPTER_PRACTICE = 344;  //> 章节练习
    /**
     * Shares 348 with VE_MODEL_MOCK_EXAM, so a switch cannot use both constants as case labels,
     * and a check for either value also matches the other.
     */
    public static final int VE_MODEL_PK = 348;  //> PK
    public static final int VE_MODEL_MOCK_EXAM = 348;  //> 模拟考试，与 pk 使用此值
    public static final int VE_MODEL_HISTORY_EXAM = 347;  //> 真题考试
    public static final int VE_MODEL_BEFORE_EXAM = 349;  //> 考前点睛
    public static final int VE_MODEL_ORGANIZING_PAPER = 350;  //> 组卷训练
    public static final int VE_MODEL_15_EXAM = 352;
    public static final int VE_MODEL_PLACEMENT_TEST = 353;  //> 摸底测试
    public static final int VE_MODEL_VIDEP_CUSTOM = 402;  //> 知识讲解

    public static final String VE_POS = "VE_POS";

    public static final String COURSE_SAVE_FILE = "ve_course_save";
    public static final String VE_COURSE_LOOK_SAVE_FILE = "ve_course_look_save";
    public static final String VE_EXAM_NEWS_SAVE_FILE = "ve_exam_news_save";

    public static String VE_NO_ASK_POWER = "暂无提问权限";


    public static final String VE_SINGLE = "VE_SINGLE";
    public static final String VE_DATA = "VE_DATA";
    public static final String VE_TITLE = "VE_TITLE";

    public static final String VE_SELECT_YEAR = "VE_SELECT_YEAR";

    public static final int VE_RESULT_MAIN_COURSE = 10;
    public static final int VE_RESULT_MAIN_PAPER = 11;
    public static int REQUEST_CODE_CHANGE_KIND = 111;



    /*     广告相关     */
    public static final String VE_HAS_ADVERT = "VE_HAS_ADVERT";
    public static final String VE_ADVERT_DATA = "VE_ADVERT_DATA";

    public static final int VE_REQUESTION_SKIP = 1;
    public static final int VE_REQUEST_CODE_UPDATE = 2;

    public static final String VE_VSUIT_ID = "vsuit_id";
    public static final String VE_APP_SET_ID = "appset_id";
    public static final String VE_LESSON_ID = "lesson_id";


    /**
     * 我的提问- 未回答 ，我的提问-最新 ，
     */

    public static final String VE_ASK_TYPE = "type";
    /**
     * Ask list types; the key they go under, VE_ASK_TYPE, is the plain string "type".
     */
    public static final int VE_TYPE_ASK_MINE_NO_ANSWER = 0;
    public static final int VE_TYPE_ASK_MINE = 1;
    public static final int VE_TYPE_ASK_HOT = 2;
    public static final int VE_TYPE_ASK_COLLECT = 3;


    /*    跟我回答保存数据    */
    public static final String VE_ASK_REPLY_CLASS_ID = "VE_ASK_REPLY_CLASS_ID";
    /**
     * These ask-reply keys are separate from the VE_CLASS_ID group, so saving a reply target
     * through the setVeAskReply setters leaves the main class, kind, course and year untouched.
     */
    public static final String VE_ASK_REPLY_CLASS_NAME = "VE_ASK_REPLY_CLASS_NAME";
    public static final String VE_ASK_REPLY_KIND_ID = "VE_ASK_REPLY_KIND_ID";
    public static final String VE_ASK_REPLY_KIND_NAME = "VE_ASK_REPLY_KIND_NAME";
    public static final String VE_ASK_REPLY_COURSE_ID = "VE_ASK_REPLY_COURSE_ID";
    public static final String VE_ASK_REPLY_COURSE_NAME = "VE_ASK_REPLY_COURSE_NAME";
    public static final String VE_ASK_REPLY_YEAR = "VE_ASK_REPLY_YEAR";


    //> 重要数据类
    public static final String VE_CLASS_ID = "VE_CLASS_ID";
    public static final String VE_CLASS_NAME = "VE_CLASS_NAME";
    public static final String VE_KIND_ID = "VE_KIND_ID";
    public static final String VE_KIND_NAME = "VE_KIND_NAME";
    public static final String VE_COURSE_ID = "VE_COURSE_ID";
    public static final String VE_COURSE_NAME = "VE_COURSE_NAME";

    /**
     * Saves id and name as given under two keys, with no emptiness check, unlike setCourseIDName.
     */
    public static void setClassIDName(String id, String name) {
        SPUtil.setShareStringData(VE_CLASS_ID, id);
        SPUtil.setShareStringData(VE_CLASS_NAME, name);
    }

    /**
     * Changes only the kind keys; the stored class, course and year stay as they were.
     */
    public static void setKindIDName(String id, String name) {
        SPUtil.setShareStringData(VE_KIND_ID, id);
        SPUtil.setShareStringData(VE_KIND_NAME, name);
    }

    public static void setCourseIDName(String id, String name) {
        SPUtil.setShareStringData(VE_COURSE_ID, id);
        // An empty or null name keeps the previously stored course name while the id is replaced.
        // Example: saving ("12", "Math") and then ("15", "") leaves getCourseId returning 15 and
        // getCourseName returning Math.
        if (!TextUtils.isEmpty(name)) {
            SPUtil.setShareStringData(VE_COURSE_NAME, name);
        }
    }

    public static void setSelectYear(String year) {
        SPUtil.setShareStringData(VE_SELECT_YEAR, year);
    }


    /**
     * Reads back the year saved by setSelectYear; getMap sends it as year.
     */
    public static String getSelectYear() {
        return SPUtil.getShareStringData(VE_SELECT_YEAR);
    }

    public static String getCourseId() {
        return SPUtil.getShareStringData(VE_COURSE_ID);
    }

    public static String getCourseName() {
        return SPUtil.getShareStringData(VE_COURSE_NAME);
    }

    public static String getClassId() {
        return SPUtil.getShareStringData(VE_CLASS_ID);
    }

    public static String getClassName() {
        return SPUtil.getShareStringData(VE_CLASS_NAME);
    }

    public static String getKindId() {
        return SPUtil.getShareStringData(VE_KIND_ID);
    }

    public static String getKindName() {
        return SPUtil.getShareStringData(VE_KIND_NAME);
    }

    public static Map<String, String> getMap() {
        // A new HashMap is built on every call, so callers can add their own entries without
        // changing later results.
        Map<String, String> map = new HashMap<>();
        // user_id is included only when the stored IS_LOGIN flag is true; the four selection
        // entries below are put every time, with whatever the getters return.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("class_id", getClassId());
        map.put("kind_id", getKindId());
        map.put("course_id", getCourseId());
        map.put("year", getSelectYear());
        return map;
    }


    /**
     * Stores the shop class under its own keys, so shop selections leave getClassId and
     * getClassName unchanged.
     */
    public static void setShopClassIdName(String id, String name) {
        SPUtil.setShareStringData(VE_SHOP_CLASS_ID, id);
        SPUtil.setShareStringData(VE_SHOP_CLASS_NAME, name);
    }

    public static void setShopKindIdName(String id, String name) {
        SPUtil.setShareStringData(VE_SHOP_KIND_ID, id);
        SPUtil.setShareStringData(VE_SHOP_KIND_NAME, name);
    }

    public static String getVeShopClassId() {
        return SPUtil.getShareStringData(VE_SHOP_CLASS_ID);
    }

    public static String getVeShopClassName() {
        return SPUtil.getShareStringData(VE_SHOP_CLASS_NAME);
    }

    public static String getVeShopKindId() {
        return SPUtil.getShareStringData(VE_SHOP_KIND_ID);
    }

    public static String getVeShopKindName() {
        return SPUtil.getShareStringData(VE_SHOP_KIND_NAME);
    }

    public static Map<String, String> getShopMap() {
        Map<String, String> map = new HashMap<>();
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            map.put("user_id", UserBean.getInstance().user_id);
        }

        // A shop class id of "-1" switches the parameters: only is_book=2 is sent and class_id and
        // kind_id are left out. Any other value, including an unset one, sends both ids. Example:
        // class "-1" while logged in gives {user_id, is_book=2}.
        if ("-1".equals(getVeShopClassId())) {
            map.put("is_book", "2");
        } else {
            map.put("class_id", getVeShopClassId());
            map.put("kind_id", getVeShopKindId());
        }
        return map;
    }


    /*          我要回答---临时存储的值          */
    public static void setVeAskReplyClassIdName(String id, String name) {
        SPUtil.setShareStringData(VE_ASK_REPLY_CLASS_ID, id);
        SPUtil.setShareStringData(VE_ASK_REPLY_CLASS_NAME, name);
    }

    public static void setVeAskReplyKindIdName(String id, String name) {
        SPUtil.setShareStringData(VE_ASK_REPLY_KIND_ID, id);
        SPUtil.setShareStringData(VE_ASK_REPLY_KIND_NAME, name);
    }

    /**
     * Unlike setCourseIDName, the course name is written even when it is empty.
     */
    public static void setVeAskReplyCourseIdName(String id, String name) {
        SPUtil.setShareStringData(VE_ASK_REPLY_COURSE_ID, id);
        SPUtil.setShareStringData(VE_ASK_REPLY_COURSE_NAME, name);
    }

    public static void setVeAskReplyYear(String year) {
        SPUtil.setShareStringData(VE_ASK_REPLY_YEAR, year);
    }

    public static String getVeAskReplyYear() {
        return SPUtil.getShareStringData(VE_ASK_REPLY_YEAR);
    }

    public static String getVEAskReplyKindName() {
        return SPUtil.getShareStringData(VE_ASK_REPLY_KIND_NAME);
    }

    public static String getVeAskReplyCourseName() {
        return SPUtil.getShareStringData(VE_ASK_REPLY_COURSE_NAME);
    }

    public static String getVeAskReplyClassId() {
        return SPUtil.getShareStringData(VE_ASK_REPLY_CLASS_ID);
    }

    public static String getVeAskReplyKindId() {
        return SPUtil.getShareStringData(VE_ASK_REPLY_KIND_ID);
    }

    public static String getVeAskReplyCourseId() {
        return SPUtil.getShareStringData(VE_ASK_REPLY_COURSE_ID);
    }

    /**
     * Same shape as getMap but built from the ask-reply keys, so the reply target can differ from
     * the main selection.
     */
    public static Map<String, String> getVeAskReplyMap() {
        Map<String, String> map = new HashMap<>();
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("class_id", getVeAskReplyClassId());
        map.put("kind_id", getVeAskReplyKindId());
        map.put("course_id", getVeAskReplyCourseId());
        map.put("year", getVeAskReplyYear());
        return map;
    }


}
