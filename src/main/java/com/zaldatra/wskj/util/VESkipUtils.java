/*
 * Starts vocational-education screens through BQActivitySkipUtil, passing parallel arrays of extra
 * keys and Serializable values along with the target activity class. Each method builds one fixed
 * navigation: home or subject choice, course playback, study materials, or book questions.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEBookAskActivity;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyDataActivity;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;

import java.io.Serializable;

public class VESkipUtils {

    /**
     * 跳转到职教首页，未选科目时先进入选择科目界面
     */
    public static void skipVEStudy(Context context, int model) {
        // The model value travels as the VE_MODEL_TYPE extra; if VocationalEducationConfig has no
        // kind id yet, the subject-choice screen opens instead of the main screen with the same
        // extra.
        BQActivitySkipUtil.skip(context, new String[]{"VE_MODEL_TYPE"}, new Serializable[]{model},
                TextUtils.isEmpty(VocationalEducationConfig.getKindId()) ?
                        VEChooseSubjectActivity.class : VocationalEducationMainActivity.class);
    }

    /**
     * 跳转到职教的 课程播放
     */
    public static void skipVECourse(Context context, String vsuitId, String lessonId) {
        // Course playback always sends model type 13, and keys pair with values by position, so
        // both arrays must keep the same length and order.
        BQActivitySkipUtil.skip(context, new String[]{"VE_MODEL_TYPE", "vsuit_id", "lesson_id"},
                new Serializable[]{13, vsuitId, lessonId},
                VECoursePlayActivity.class);
    }

    /**
     * 跳转到职教学习资料界面
     */
    public static void skipVEStudyData(Context context) {
        BQActivitySkipUtil.skip(context, "VE_TITLE", "学习资料", VEMyDataActivity.class);
    }

    /**
     * 跳转到书籍问答界面
     */
    public static void skipVEBookAsk(Context context, String bookId, String code) {
        // bookId is sent as the integer from DataConversionUtil.parseInteger rather than as the
        // string passed in.
        BQActivitySkipUtil.skip(context, new String[]{"bookId", "code"},
                new Serializable[]{DataConversionUtil.parseInteger(bookId), code}, VEBookAskActivity.class);
    }
}
