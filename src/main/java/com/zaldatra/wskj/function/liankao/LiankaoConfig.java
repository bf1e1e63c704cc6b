/*
 * Holds the keys, titles, base address and exam endpoint paths of the 联考 feature, plus helpers
 * that store and read the chosen province through SPUtil and return the authorization held by the
 * LiankaoUserBean singleton. Province name and id are saved under separate keys and read back one
 * key at a time.
 */
package com.zaldatra.wskj.function.liankao;

import com.zaldatra.wskj.function.liankao.bean.LiankaoUserBean;
import com.zaldatra.wskj.util.SPUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 联考 配置相关类
 */
public class LiankaoConfig {

    public static final String LIANKAO_LOGIN_TITAL = "考试入口";

    /**
     * Two constants with the same key string would read and write one stored value.
     */
    public static final String KEY_LIANKAO_ORDER_ID = "order_id";
    public static final String KEY_LIANKAO_COURSE_ID = "liankao_course_id";
    public static final String KEY_LIANKAO_PROVINCE_ID = "liankao_province_id";
    public static final String KEY_LIANKAO_COURSE = "liankao_course";
    public static final String KEY_LIANKAO_PROVINCE = "liankao_province";

    public static final String KEY_LIANKAO_PAPER_ID = "liankao_paper_id";
    public static final String KEY_LIANKAO_EXAM_ID = "liankao_exam_id";

    public static final String KEY_LIANKAO_USER_INFO = "liankao_user_info";
    public static final String KEY_LIANKAO_PWD = "pwd";
    public static final String KEY_LIANKAO_STUDENT_CODE = "student_code";
    public static final String KEY_LIANKAO_STUDENT_NAME = "student_name";
    /**
     * Not final, so any code can reassign this shared base address at runtime.
     */
    public static String URL_BASE_LIANKAO_MODE = "https://api.example";
    
    public static final String LIANKAO_SIGN_TITLE = "联考报名信息维护";

    //联考模块URL
    public static List<String> LIANKAO_EXAM_MODE = Arrays.asList(
            "/exam/login",
            "/exam/examTimer",
            "/exam/lk/submitExam",
            "/exam/upload",
            "/exam/lk/userExamCheck",
            "/exam/lk/paperTopic",
            "/exam/examList"
    );

    /**
     * Reads the field on every call instead of caching it, so later changes to the singleton are
     * seen.
     */
    public static String getAuthorization() {
        return LiankaoUserBean.getInstance().selfAuthorization;
    }

    /**
     * Writes each value under its own key, name first and then id.
     */
    public static void saveLiankaoProvinceInfo(String provinceName, String provinceId) {
        SPUtil.setShareStringData(KEY_LIANKAO_PROVINCE, provinceName);
        SPUtil.setShareStringData(KEY_LIANKAO_PROVINCE_ID, provinceId);
    }

    public static String getLiankaoProvince() {
        return SPUtil.getShareStringData(KEY_LIANKAO_PROVINCE);
    }

    public static String getLiankaoProvinceId() {
        return SPUtil.getShareStringData(KEY_LIANKAO_PROVINCE_ID);
    }
}
