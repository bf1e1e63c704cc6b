/*
 * Shared constants for the topic revision screens: a maximum edit length, PARAM_* parameter names,
 * KEY_* key strings, a request code and the asset page for answer analysis. Nothing here has
 * behavior, and a changed value changes it for every reader at once.
 */
package com.zaldatra.wskj.function.revision_topic;

public class RevisionTopicConfig {

    public static final int EDIT_MAX_LENGTH = 800;//编辑最大个数

    /**
     * PARAM_ values are lowercase snake-case, unlike the KEY_ values below, each of which repeats
     * its own constant name; lookups go by string, so a typo in either only shows up at run time.
     */
    public static final String PARAM_KEY_ID = "key_id";
    public static final String PARAM_EXAMCODE = "examcode";
    public static final String PARAM_TOPICSET_ID = "topicset_id";
    public static final String PARAM_PAPER_ID = "paper_id";
    public static final String PARAM_ANSWER_LIST = "answer_list";
    public static final String PARAM_LENGTHS = "lengths";
    public static final String PARAM_LIBRARY_ID = "library_id";
    public static final String PARAM_TOPIC_IDS = "topic_ids";

    public static final int REQUEST_CODE_PAPER_UPDATE=333;


    //json
    public static final String KEY_JSON = "KEY_JSON";
    //试卷Id
    public static final String KEY_KEY_ID = "KEY_KEY_ID";
    //科目包id
    public static final String KEY_LIBRARY_ID = "KEY_LIBRARY_ID";
    //章节Id
    public static final String KEY_TOPICSET_ID = "KEY_TOPICSET_ID";
    //是否多层级
    public static final String KEY_IS_MULTIPLE = "KEY_IS_MULTIPLE";

    public static final String KEY_MODULE_ID = "KEY_MODULE_ID";

    public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";

    public static final String KEY_TOPICTAG_ID = "KEY_TOPICTAG_ID";

    public static final String KEY_TOPICSUB_ID = "KEY_TOPICSUB_ID";

    public static final String KEY_TOPIC_POSITION = "KEY_TOPIC_POSITION";
    public static final String KEY_TOPICSUB_POSITION = "KEY_TOPICSUB_POSITION";
    public static final String KEY_PAPERSUB_POSITION = "KEY_PAPERSUB_POSITION";
    public static final String KEY_IS_REPORT = "KEY_IS_REPORT";
    public static final String KEY_TOPIC_FROM_TYPE_ENUM = "KEY_TOPIC_FROM_TYPE_ENUM";

    public static final String KEY_SHEET_TOPIC_BASE_BEAN_JSON = "KEY_SHEET_TOPIC_BASE_BEAN_JSON";
    public static final String KEY_TOPIC_COMMENT = "KEY_TOPIC_COMMENT";

    public static final String KEY_SHEET_TOPIC_RESULT_STATE="KEY_SHEET_TOPIC_RESULT_STATE";

    public static final String KEY_TOPIC_SIMPLE_ENUM="KEY_TOPIC_SIMPLE_ENUM";

    public static final String HTML_TOPIC_ANSWET_ANLY = "file:///android_asset/topic/answerAnly.html";


}
