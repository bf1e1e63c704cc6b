/*
 * Holds the string keys that screens in this package use to name the extras they put into and read
 * from launch intents, so the sender and the receiver agree on one spelling. Every member is a
 * public static final String, and its value is usually the constant's name in lower case. Changing
 * a value changes what a receiving screen looks up, so both sides should use these constants
 * rather than literals.
 */
package com.zaldatra.wskj.function.revisiontwo;

public class RevisiontwoConfig {

    /**
     * The action detail and weekly free list screens read this as their title bar text, and their
     * launchers write it under this key.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_HOME_TYPE = "home_type";
    /**
     * Carries the event id that the action detail screen passes to its detail request; if the
     * extra is missing, getStringExtra gives null.
     */
    public static final String KEY_PAGE_ID = "page_id";

    /**
     * Both book download launchers write this, and it is passed on unchanged to the materials
     * download page under the same key.
     */
    public static final String KEY_BOOK_ID = "book_id";

    public static final String KEY_BOOK_NAME = "book_name";

    /**
     * Sent with the value true when the download type screen opens the micro-lesson chapter
     * download page.
     */
    public static final String KEY_TEXTBOOK_IS_ALL = "textbook_is_all";
    public static final String KEY_CAT_ID = "cat_id";
    public static final String KEY_CAT2_ID = "cat2_id";
    public static final String KEY_CAT3_ID = "cat3_id";
    public static final String KEY_CATEGORY_NEW_ID = "category_new_id";
    public static final String KEY_TYPE_ID = "type_id";
    public static final String KEY_LEARNING_BOOK_ENUM = "learning_book_enum";
    public static final String KEY_TEXTBOOK_ENUM = "textbook_enum";

    /**
     * 当前选中的tab关键字
     */
    public static final String KEY_TAB_POS = "tab_pos";

    public static final String KEY_BOOK_INFO = "book_info";

    public static final String KEY_QUESTION_BANK_CLASS = "question_bank_class";

    public static final String KEY_QUESTION_BANK_COURSE = "question_bank_course";

    public static final String KEY_QUESTION_BANK_CLASS_ID = "question_bank_class_id";

    public static final String KEY_QUESTION_BANK_COURSE_ID = "question_bank_course_id";

    public static final String KEY_QUESTION_BANK_SHOW_CHOOSE_COURSE = "question_bank_show_choose_course";

    public static final String KEY_QUESTION_BANK_KIND = "question_bank_kind";

    public static final String KEY_QUESTION_BANK_FROM = "question_bank_from";

    public static final String KEY_QUESTION_BANK_KIND_ID = "question_bank_kind_id";

    public static final String KEY_REQUEST_URL = "request_url";

    public static final String KEY_TAG_ID = "tag_id";

    public static final String KEY_TAGSUB_ID = "tagsub_id";

    public static final String KEY_GOODS_EVAL_STAR = "goods_eval_star";

    public static final String KEY_GOODS_EVAL_STAR_TAG = "goods_eval_star_tag";

    /**
     * 首页书籍页一二次元
     */
    public static final String KEY_HOME_BOOK_REVISIONTWO = "home_book_revisiontwo";

    /**
     * 图片数据
     */
    public static final String KEY_GOODS_IMAGES = "goods_images";

    /**
     * 课程
     */
    public static final String KEY_GOODS_COURSE_LIST = "goods_course_list";

    /**
     * 套书
     */
    public static final String KEY_GOODS_BOOK_LIST = "goods_book_list";

    /**
     * 评价
     */
    public static final String KEY_GOODS_EVAL_LIST = "goods_eval_list";

    /**
     * 课程是否支持套餐
     */
    public static final String KEY_GOODS_COURSE_ISTB = "goods_course_istb";

    public static final String KEY_CODE = "code";

    /**
     * 书籍的配套资料，其实就是文件
     */
    public static final String KEY_GOODS_BOOK_FILES = "goods_book_files";

    /**
     * 商品全部详情
     */
    public static final String KEY_GOODS_INFO = "goods_info";

}
