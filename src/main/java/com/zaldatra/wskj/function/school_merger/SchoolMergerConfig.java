/*
 * Holds static keys and tip strings for the school feature, plus static accessors for the current
 * user's school state. Most accessors read the SchoolInfoTotalBean singleton. The role checks
 * compare its selfKsqxId with the string codes "1" to "4". For a super administrator ("4"), the
 * school id and name come from SharedPreferences written by setSchoolIdName, so that call must
 * come before getSchoolId or getSchoolName returns a useful value. The authorization and
 * access-token getters return an empty string unless HomeLoginUtils.isLoginNoSkip is true.
 */
package com.zaldatra.wskj.function.school_merger;

import com.google.gson.Gson;
import com.zaldatra.wskj.function.school_merger.bean.SchoolInfoTotalBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;

/**
 * 校园版本配置信息
 */
public class SchoolMergerConfig {

    public static final int CODE_TOKEN_INFO_TIME_OUT = 401;// token过期


    public static final String SP_SM_SUPER_SCHOOL_ID = "SP_SM_SUPER_SCHOOL_ID";
    /**
     * The stored key text is "SP_SM_SCHOOL_NAME", not the constant's name, so anything that reads
     * this preference must use the same string.
     */
    public static final String SP_SM_SUPER_SCHOOL_NAME = "SP_SM_SCHOOL_NAME";
    public static final String SP_SM_AUTHORIZATION = "SP_AUTHORIZATION";
    public static final String SP_SM_SCHOOL_USER_INFO = "SP_SM_SCHOOL_USER_INFO";
    public static final String SP_SM_PARTNER_CODE = "SP_SM_PARTNER_CODE";


    /**
     * 通用字段
     */
    public static final String TIP_ERROR = "请求异常，请稍后重试！";
    public static final String TIP_SCHOOL_EXPIRE = "无法进入，请联系管理员！";
    public static final String TIP_GET_PAPER_TOPIC = "试卷加载中";
    public static final String TIP_SUBMIT_PAPER_TOPIC = "交卷中...";


    public static final String WORKER_SCHOOL_INFO = "WORKER_SCHOOL_INFO";// 后台管理员 任务 ID


    /**
     * SharePreferences，通用字段值
     */
    public static final String KEY_FROM_TYPE = "from_type";

    public static final String KEY_COURSE_INDEX_JSON = "course_index_json";// 课程目录index:chapter_id,chaptersub_id

    public static final String KEY_COURSE_STATUS = "course_status";

    public static final String KEY_COURSE_NAME = "course_name";

    public static final String KEY_COURSE_ID = "course_id";

    public static final String KEY_CHAPTER_ID = "chapter_id";

    public static final String KEY_CHAPTERSUB_ID = "chaptersub_id";

    public static final String KEY_TOPIC_TYPE_ID = "topic_type_id";//练习类型

    public static final String KEY_MAP_JSON = "map_json";// 对象字符串

    public static final String KEY_SIGN_JSON = "sign_json";// 签到数据对象字符串，用于合并数据

    public static final String KEY_HW_ID = "hw_id";// 作业id

    public static final String KEY_HW_NAME = "hw_name";


    public static final String KEY_VIDEO_POS = "video_pos";                          //视频保存播放位置
    public static final String KEY_VIDEO_GROUP_POS = "video_group_pos";                          //视频保存播放组位置
    public static final String KEY_VIDEO_GROUP_ID = "video_group_id";                          //视频保存播放组id

    public static final String KEY_VIDEO_AVID = "video_avid";                       //视频保存的id

    public static final String KEY_PRACTICE_TYPE = "practice_type";

    public static final String KEY_POST_ID = "post_id";

    public static final String KEY_SIGN_ID = "sign_id";



    public static final String KEY_STUDENT_PARTNERCODE = "student_partnercode";

    public static final String KEY_EXAM_TAB = "exam_tab";

    public static final String KEY_PAPER_ID = "paper_id";

    public static final String KEY_REPORT_URL = "REPORT_URL";

    /**
     * Bundle 通用字段
     */
    public static final String KEY_TITLE = "title";

    public static final String KEY_POSITION = "position";

    public static final String KEY_CODE = "code";

    public static final String KEY_DATA = "data";

    public static final String KEY_SCHOOL_TYPE = "school_type";

    /**
     * Stores the id and name under the keys that getSchoolId and getSchoolName read back, but only
     * when the user is a super administrator.
     */
    public static void setSchoolIdName(String schoolId, String name) {
        SPUtil.setShareStringData(SP_SM_SUPER_SCHOOL_ID, schoolId);
        SPUtil.setShareStringData(SP_SM_SUPER_SCHOOL_NAME, name);
    }

    /**
     * With code "4", the id comes from the stored preference. Any other code, including a null
     * one, returns the singleton's selfSchoolId.
     */
    public static String getSchoolId() {
        if (isSuperAdministor()) {
            return SPUtil.getShareStringData(SP_SM_SUPER_SCHOOL_ID);
        } else {
            return SchoolInfoTotalBean.getInstance().selfSchoolId;
        }
    }

    public static String getSchoolName() {
        if (isSuperAdministor()) {
            return SPUtil.getShareStringData(SP_SM_SUPER_SCHOOL_NAME);
        } else {
            return SchoolInfoTotalBean.getInstance().selfSchoolName;
        }
    }

    public static String getPartnercode() {
        return SchoolInfoTotalBean.getInstance().selfPartnerCode;
    }

    /**
     * Serializes the singleton's token object with Gson. If an exception is thrown, it returns the
     * initial empty string. If token is null, Gson produces the text "null".
     */
    public static String getTokenJson() {
        String tokenStr = "";
        try {
            Gson gson = new Gson();
            tokenStr = gson.toJson(SchoolInfoTotalBean.getInstance().token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenStr;
    }

    /**
     * Calling equals on the literal gives false, not an exception, when selfKsqxId is null; the
     * other role checks behave the same way.
     */
    public static boolean isStudent() {
        if ("1".equals(SchoolInfoTotalBean.getInstance().selfKsqxId)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTeacher() {
        if ("2".equals(SchoolInfoTotalBean.getInstance().selfKsqxId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both "3" and "4" count, so a super administrator is also reported as an administrator.
     */
    public static boolean isAdministrators() {
        if ("3".equals(SchoolInfoTotalBean.getInstance().selfKsqxId) || "4".equals(SchoolInfoTotalBean.getInstance().selfKsqxId)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSuperAdministor() {
        if ("4".equals(SchoolInfoTotalBean.getInstance().selfKsqxId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Not logged in gives "", so callers can send the header value without a null check.
     */
    public static String getAuthorization() {
        if (HomeLoginUtils.isLoginNoSkip()) {
            return SchoolInfoTotalBean.getInstance().selfAuthorization;
        } else {
            return "";
        }
    }

    public static String getAccessToken() {
        SchoolInfoTotalBean info = SchoolInfoTotalBean.getInstance();
        // Returns "" when the user is not logged in, or when the singleton or its token is null.
        // Otherwise it returns the token's access_token field.
        if (HomeLoginUtils.isLoginNoSkip() && null != info && null != info.token) {
            return info.token.access_token;
        } else {
            return "";
        }
    }

    /**
     * 文件下载，校园 起始标识
     *
     * @return 标识符
     */
    public static String getDwonloadCourseGroupStart() {
        // Returns a fixed "sm_" prefix that, per the method's doc comment, marks school course
        // downloads.
        return "sm_";
    }

}
