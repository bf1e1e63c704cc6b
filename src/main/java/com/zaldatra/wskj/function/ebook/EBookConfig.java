/*
 * Helpers for the e-book feature: String key constants, a rule for who may delete a talk reply, a
 * URL builder that appends query parameters, and a router that opens the screen for one chapter
 * module. dealWithEbookUrl and EbookDirSkip both read course_id from the same course JSON string
 * the caller passes. Both handle FunctionTypeEnum.schoolMerger specially, taking the school id and
 * the student role from SchoolMergerConfig.
 */
package com.zaldatra.wskj.function.ebook;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.ebook.activity.TalkListActivity;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.activity.SpecialPracticeActivity;
import com.zaldatra.wskj.function.school_merger.activity.StudyConditionDataListActivity;
import com.zaldatra.wskj.function.school_merger.activity.StudyConditionExamTabActivity;
import com.zaldatra.wskj.function.school_merger.activity.StudyConditionPracticeActivity;
import com.zaldatra.wskj.function.school_merger.activity.StudyConditionVideoActivity;
import com.zaldatra.wskj.function.school_merger.activity.StudyConditionWorkActivity;
import com.zaldatra.wskj.function.school_merger.activity.StudyConditionWrongTabActivity;
import com.zaldatra.wskj.function.school_merger.enums.PracticeTypeEnum;
import com.zaldatra.wskj.function.school_merger.enums.StudyConditionEnum;
import com.zaldatra.wskj.function.signin.activity.StudentSignInListActivity;
import com.zaldatra.wskj.function.signin.activity.TeacherSignInListActivity;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.Map;

public class EBookConfig {
    public static final String SP_EBOOK_SCHOOL_MERGER_JSON = "ebook_school_merger_json";
    public static final String SP_TALK_ID = "talk_id";
    public static final String SP_POST_ID = "post_id";
    public static final String SP_E_ID = "e_id";
    public static final String SP_FUNCTION_TYPE_ENUM = "function_type_enum";
    public static final String SP_EBOOK_READ_ENUM = "ebook_read_enum";
    public static final String SP_IS_FREE = "is_free";



    public static final int REQUEST_CODE_EBOOK_PROGRESS = 20;

    /**
     * A student may delete only when partnerCode is non-empty and equals their own
     * SchoolMergerConfig.getPartnercode(); any other role gets true whatever partnerCode is.
     */
    public static boolean talkReplyCanDelete(String partnerCode) {
        if (SchoolMergerConfig.isStudent())
            return !TextUtils.isEmpty(partnerCode) && partnerCode.equals(SchoolMergerConfig.getPartnercode());
        else return true;
    }

    /**
     * Collects each missing parameter as an '&key=value' pair in str, then attaches str once at
     * the end; a parameter is skipped when its '&key=' text is already in the URL.
     */
    public static String dealWithEbookUrl(String url, String schoolMergerCourseBeanJson, FunctionTypeEnum functionTypeEnum, EbookReadEnum ebookRead) {
        // A null or empty URL comes back unchanged.
        if (TextUtils.isEmpty(url)) return url;
        String str = "";
        if (functionTypeEnum != null && !url.contains("&from=")) {
            str += "&from=" + functionTypeEnum.getType();
        }
        if (functionTypeEnum == FunctionTypeEnum.schoolMerger && !url.contains("&partner_id=")) {
            str += "&partner_id=" + SchoolMergerConfig.getSchoolId();
        }
        if (functionTypeEnum == FunctionTypeEnum.schoolMerger && !url.contains("&course_id=")) {
            if (!TextUtils.isEmpty(schoolMergerCourseBeanJson)) {
                Map map = JSON.parseObject(schoolMergerCourseBeanJson);
                // course_id may be a number or a String in the JSON, and String.valueOf turns
                // either into text; a missing key gives null, so no course_id is added.
                String course_id = map.get("course_id") == null ? null : String.valueOf(map.get("course_id"));
                if (!TextUtils.isEmpty(course_id)) {
                    str += "&course_id=" + course_id;
                }
            }
        }
        if (ebookRead != null && !url.contains("&isTry=")) {
            str += "&isTry=" + ebookRead.getType();
        }
        // Example: url "a/b", getType() giving t for the function type and x for ebookRead makes
        // str "&from=t&isTry=x". With no '?' the first '&' is dropped, giving
        // "a/b?from=t&isTry=x". A URL that already has '?' just gets str appended.
        if (!TextUtils.isEmpty(str)) {
            if (!url.contains("?"))
                url += "?" + str.substring(1);
            else url += str;
        }
        return url;
    }

    //进入电子书章节的各个模块
    public static void EbookDirSkip(BaseActivity mActivity, StudyConditionEnum studyConditionEnum, FunctionTypeEnum functionTypeEnum, EbookReadEnum ebookRead, String schoolMergerCourseBeanJson, String id) {
        // schoolMerger cannot open anything without the course JSON.
        if (functionTypeEnum == FunctionTypeEnum.schoolMerger && TextUtils.isEmpty(schoolMergerCourseBeanJson)) return;
        String courseName = null;
        String code = null;
        if (functionTypeEnum == FunctionTypeEnum.schoolMerger) {
            // For schoolMerger the passed id is replaced by the JSON course_id. courseName and
            // code come from the same JSON, and String.valueOf makes them the text "null" when a
            // key is absent.
            Map map = JSON.parseObject(schoolMergerCourseBeanJson);
            String course_id = map.get("course_id") == null ? null : String.valueOf(map.get("course_id"));
            courseName = String.valueOf(map.get("course_name"));
            code = String.valueOf(map.get("code"));
            // Nothing opens when course_id is missing or empty.
            if (TextUtils.isEmpty(course_id)) return;
            id = course_id;
        } else if (functionTypeEnum == FunctionTypeEnum.learningCenter && (studyConditionEnum == StudyConditionEnum.video || studyConditionEnum == StudyConditionEnum.exam ||
                studyConditionEnum == StudyConditionEnum.work || studyConditionEnum == StudyConditionEnum.talk)) {
            // learningCenter opens none of video, exam, work or talk; the other modules go on to
            // the switch.
            return;
        }

        // A StudyConditionEnum value with no case here opens nothing.
        switch (studyConditionEnum) {
            case video:
                // Only the video screen gets courseName and code, which stay null unless the
                // schoolMerger branch set them.
                StudyConditionVideoActivity.skipToCurrent(mActivity, studyConditionEnum.getName(), id, courseName, code);
                break;
            case exam:
                StudyConditionExamTabActivity.skipToCurrent(mActivity, studyConditionEnum.getName(), id);
                break;
            case work:
                StudyConditionWorkActivity.skipToCurrent(mActivity, studyConditionEnum.getName(), id);
                break;
            case practice:
                // In try-read mode, practice and wrong show a long toast and open nothing, while
                // data still opens and gets ebookRead passed on.
                if (ebookRead == EbookReadEnum.isTry) {
                    ToastUtil.showLong(mActivity, "请购买后使用");
                    return;
                }
                // learningCenter opens SpecialPracticeActivity with PracticeTypeEnum.special;
                // every other function type opens the general practice screen with the module
                // name.
                if (functionTypeEnum == FunctionTypeEnum.learningCenter) {
                    SpecialPracticeActivity.skipToCurrent(mActivity, functionTypeEnum, id, PracticeTypeEnum.special);
                } else {
                    StudyConditionPracticeActivity.skipToCurrent(mActivity, functionTypeEnum, studyConditionEnum.getName(), id);
                }
                break;
            case wrong:
                if (ebookRead == EbookReadEnum.isTry) {
                    ToastUtil.showLong(mActivity, "请购买后使用");
                    return;
                }
                StudyConditionWrongTabActivity.skipToCurrent(mActivity, functionTypeEnum, studyConditionEnum.getName(), id);
                break;
            case data:
                StudyConditionDataListActivity.skipToCurrent(mActivity, functionTypeEnum, studyConditionEnum.getName(), id, ebookRead);
                break;
            case talk:
                // talk gets only the id, with no module name.
                TalkListActivity.skipToCurrent(mActivity, id);
                break;
            case signin:
                // A student opens the student sign-in list; any other role opens the teacher list.
                if(SchoolMergerConfig.isStudent())
                    StudentSignInListActivity.skipToCurrent(mActivity, studyConditionEnum.getName(), id);
                else
                    TeacherSignInListActivity.skipToCurrent(mActivity, studyConditionEnum.getName(), id);
                break;
        }
    }
}
