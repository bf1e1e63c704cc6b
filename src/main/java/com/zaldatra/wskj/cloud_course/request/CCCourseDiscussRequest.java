package com.zaldatra.wskj.cloud_course.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程 讨论区接口
 */
public class CCCourseDiscussRequest {

    /**
     * 获取学习内容的讨论（分页）
     *
     * @param isSchool       是否学校版
     * @param page           页码
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param callBack       回调
     */
    public static void getUserMoocDiscuss(boolean isSchool, int page, String courseId, String chapterId, String chapterSubId, OnHttpServiceListener callBack) {
        // Every value put in this raw Map is a String. The page number goes out in decimal, e.g.
        // page 2 becomes "2". user_id is read from UserBean when the call is made, and no login
        // check is done here.
        Map params = new HashMap<>();
        params.put("page", "" + page);
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        String request;
        // Only the school variant adds partner_id and uses its own path; both variants send every
        // other field.
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/getSchoolDiscussTab1V1";
        } else {
            request = "/getDiscussTab1V1";
        }
        // The result is parsed into CCCourseDiscussTotalBean, the same type the reply list uses.
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                request, CCCourseDiscussTotalBean.class, callBack);
    }

    /**
     * 添加课时讨论
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param discuss        data
     * @param callBack       回调
     */
    public static void addUserMoocDiscuss(boolean isSchool, String courseId, String chapterId, String chapterSubId, String discuss, OnHttpServiceListener callBack) {
        // Every field is put as given, even when null; nothing is checked before sending.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        params.put("info", discuss);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/addSchoolDiscussTab1V1";
        } else {
            request = "/addDiscussTab1V1";
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

    /**
     * 添加讨论的回复
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param postId         讨论区ID
     * @param noteData       data
     * @param callBack       回调
     */
    public static void addUserMoocReply(boolean isSchool, String courseId, String chapterId, String chapterSubId, String postId, String noteData, OnHttpServiceListener callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        params.put("post_id", postId);
        params.put("info", noteData);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/addSchoolReplyTab1V1";
        } else {
            // The path spelling differs between school (Reply) and non-school (Replay) variants;
            // keep each exactly as written.
            request = "/addReplayTab1V1";
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

    /**
     * 获取用户对某课时的讨论回复（分页）
     *
     * @param isSchool       是否学校版
     * @param page           页码
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param discussId     讨论区Id
     * @param callBack       回调
     */
    public static void getUserMoocReply(boolean isSchool, int page, String courseId, String chapterId, String chapterSubId, String discussId, OnHttpServiceListener callBack) {
        // The discussion id goes out under the post_id key, the same key the other discussion
        // calls use.
        Map params = new HashMap<>();
        params.put("page", "" + page);
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        params.put("post_id", discussId);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/getSchoolReplyTab1V1";
        } else {
            request = "/getReplyTab1V1";
        }
        // Replies are parsed into the same CCCourseDiscussTotalBean as discussions.
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                request, CCCourseDiscussTotalBean.class, callBack);
    }

    /**
     * 讨论点赞
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param discussId      讨论区ID
     * @param stuatus        当前点赞状态，为1时取消赞，否则点赞
     * @param callBack       回调
     */
    public static void discussThumb(boolean isSchool, String courseId, String chapterId, String chapterSubId, String discussId, int stuatus, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        params.put("post_id", discussId);
        // isok is the inverse of the current state: stuatus 1 sends "0" to remove the thumb, and
        // any other value sends "1".
        params.put("isok", "" + (stuatus == 1 ? 0 : 1));
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/schoolDiscussOkTab1V1";
        } else {
            request = "/discussOkTab1V1";
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

    /**
     * 回复点赞
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param discussId      讨论区ID
     * @param replyId        回复ID
     * @param stuatus        当前点赞状态，为1时取消赞，否则点赞
     * @param callBack       回调
     */
    public static void replyThumb(boolean isSchool, String courseId, String chapterId, String chapterSubId, String discussId, String replyId, int stuatus, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        params.put("post_id", discussId);
        // A reply thumb carries both the discussion's post_id and the reply's own reply_id.
        params.put("reply_id", replyId);
        // Same inversion as discussThumb: stuatus 1 sends "0", anything else sends "1".
        params.put("isok", "" + (stuatus == 1 ? 0 : 1));
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/schoolReplyOkTab1V1";
        } else {
            request = "/replayOkTab1V1";
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

    /**
     * 删除讨论
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param discussId      讨论区ID
     * @param callBack       回调
     */
    public static void deleteDiscuss(boolean isSchool, String courseId, String chapterId, String chapterSubId, String discussId, OnHttpServiceListener callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        // A discussion is addressed by post_id together with the course, chapter and lesson ids.
        params.put("post_id", discussId);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/delSchoolDiscussTab1V1";
        } else {
            request = "/delDiscussTab1V1";
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

    /**
     * 删除回复
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param discussId      讨论区ID
     * @param replyId        回复ID
     * @param callBack       回调
     */
    public static void deleteDiscussReply(boolean isSchool, String courseId, String chapterId, String chapterSubId, String discussId, String replyId, OnHttpServiceListener callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        params.put("post_id", discussId);
        params.put("reply_id", replyId);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            // This school path spells Replay while the school add path spells Reply; keep each as
            // written.
            request = "/delSchoolReplayTab1V1";
        } else {
            request = "/delReplayTab1V1";
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

}
