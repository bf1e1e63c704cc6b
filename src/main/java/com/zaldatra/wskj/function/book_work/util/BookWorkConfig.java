/*
 * Holds the string constants shared by the book-work code: key names whose values equal their own
 * constant names, plus one placeholder text.
 */
package com.zaldatra.wskj.function.book_work.util;

/**
 * 图书作业config
 */

public class BookWorkConfig {

    // 图书id
    public static final String KEY_BOOK_ID = "KEY_BOOK_ID";

    // 图书作业任务id
    public static final String KEY_TASK_ID = "KEY_TASK_ID";

    // 图书作业类型
    public static final String KEY_WORK_TYPE_ENUM = "KEY_WORK_TYPE_ENUM";

    // 作业完成状态
    public static final String KEY_FINISH_ENUN = "KEY_FINISH_ENUN";

    // 学生用户id
    public static final String KEY_STUDENT_USER_ID = "KEY_STUDENT_USER_ID";

    /**
     * Two dashes; it is the only value here that is not a key name.
     */
    public static final String DEFAULT_INFO_TEXT = "--";

    public static final String KEY_CHAPTER_ID = "KEY_CHAPTER_ID";

    public static final String KEY_CHAPTERSUB_ID = "KEY_CHAPTERSUB_ID";

    // 作业id
    public static final String KEY_HW_ID = "KEY_HW_ID";

    // 作业子id
    public static final String KEY_HW_SUB_ID = "KEY_HW_SUB_ID";

    // 班级id
    public static final String KEY_CLASS_ID = "KEY_CLASS_ID";

    // 布置作业筛选类型
    public static final String KEY_WORK_FILTER = "KEY_WORK_FILTER";

    /**
     * Keys are matched by their string value, so every value here must stay distinct from the
     * others.
     */
    public static final String KEY_EVAL_SHOW_ENUM = "KEY_EVAL_SHOW_ENUM";

    public static final String KEY_SHOW_CHOOSE_BOOK = "KEY_SHOW_CHOOSE_BOOK";
}
