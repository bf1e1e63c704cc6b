/*
 * Builds the requests for a course's discussion board: paged lists of posts and of replies to a
 * post, adding posts and replies, liking, deleting, and editing replies. Each method fills a fresh
 * map with the partner code and the course id, then adds post, reply or content keys as needed
 * before calling HttpServiceUtil. The list calls use getDataReturnObjectNew so the listener
 * receives a parsed bean, while the actions use getDataReturnResultNew and pass the raw result on.
 * Replies are addressed by both post_id and reply_id, so callers must keep the parent post id
 * alongside each reply.
 */
package com.zaldatra.wskj.function.school_merger.request;

import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.DiscussReplyTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.DiscussTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.DiscussTypeEnum;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class DiscussRequest {

    /**
     * 获取课程讨论帖子列表
     *
     * @param pageIndex             页码
     * @param courseId              课程ID
     * @param onHttpServiceListener 回调监听
     */
    public static void getCourseDiscussList(int pageIndex, String courseId,
                                            OnHttpServiceListener<DiscussTotalBean> onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        // Page size is fixed at 20 posts and sent as an int; pageIndex is sent unchanged, so the
        // caller decides where page counting starts.
        requestMap.put("page", pageIndex);
        requestMap.put("limit", 20);
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestMap, phpDomain, "/school/resource/post",
                HttpServiceUtil.RequestEnum.post, DiscussTotalBean.class, onHttpServiceListener);
    }

    /**
     * 对帖子或回复帖子点赞
     *
     * @param courseId              课程ID
     * @param discussTypeEnum       讨论点赞类型枚举
     * @param postId                帖子ID
     * @param replyId               回复ID
     * @param onHttpServiceListener 回调监听
     */
    public static void courseDiscussThumb(String courseId, DiscussTypeEnum discussTypeEnum, String postId, String replyId,
                                          OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        // The type comes from the enum's value field and tells the server which kind of item is
        // liked. Both post_id and reply_id are put unconditionally, and a null id is stored as a
        // null map value.
        requestMap.put("type", discussTypeEnum.value);
        requestMap.put("post_id", postId);
        requestMap.put("reply_id", replyId);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/postClick", onHttpServiceListener);
    }

    /**
     * 删除帖子
     *
     * @param courseId              课程ID
     * @param postId                帖子ID
     * @param onHttpServiceListener 回调监听
     */
    public static void courseDiscussDelete(String courseId, String postId, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        // Only the course and post ids are sent; no action key is added here.
        requestMap.put("post_id", postId);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/postOperate", onHttpServiceListener);
    }

    /**
     * 添加帖子
     *
     * @param courseId              课程ID
     * @param content               内容
     * @param onHttpServiceListener 回调监听
     */
    public static void courseDiscussAdd(String courseId, String content, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        // The post text goes under the key info, the same key that replies use for their content.
        requestMap.put("info", content);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/postSave", onHttpServiceListener);
    }

    /**
     * 获取帖子的回复列表
     *
     * @param pageIndex             页码
     * @param courseId              课程ID
     * @param postId                帖子ID
     * @param onHttpServiceListener 回调监听
     */
    public static void courseDiscussReplyList(int pageIndex, String courseId, String postId,
                                              OnHttpServiceListener<DiscussReplyTotalBean> onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("post_id", postId);
        // Replies are paged 10 at a time, half the post list's page size of 20.
        requestMap.put("page", pageIndex);
        requestMap.put("limit", 10);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestMap, phpDomain, "/school/resource/reply",
                HttpServiceUtil.RequestEnum.post, DiscussReplyTotalBean.class, onHttpServiceListener);
    }

    /**
     * 课程讨论回复添加
     *
     * @param courseId              课程ID
     * @param postId                帖子ID
     * @param content               内容
     * @param onHttpServiceListener 回调监听
     */
    public static void courseDiscussReplyAdd(String courseId, String postId, String content,
                                             OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("post_id", postId);
        // A new reply is tied to its parent through post_id, and its text again uses the key info.
        requestMap.put("info", content);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/replySave", onHttpServiceListener);

    }

    /**
     * 课程讨论回复删除
     *
     * @param courseId              课程ID
     * @param postId                帖子ID
     * @param replyId               回复ID
     * @param onHttpServiceListener 回调监听
     */
    public static void courseDiscussReplyDelete(String courseId, String postId, String replyId,
                                                OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("post_id", postId);
        // Deletion identifies a reply by both its parent post_id and its own reply_id.
        requestMap.put("reply_id", replyId);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/replyOperate", onHttpServiceListener);
    }

    /**
     * 课程讨论回复编辑
     *
     * @param courseId              课程ID
     * @param postId                帖子ID
     * @param replyId               回复ID
     * @param content               内容
     * @param onHttpServiceListener 回调监听
     */
    public static void courseDiscussReplyEdit(String courseId, String postId, String replyId, String content,
                                              OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        requestMap.put("post_id", postId);
        requestMap.put("reply_id", replyId);
        // Sends the same ids as courseDiscussReplyDelete, plus the new content under info.
        requestMap.put("info", content);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/replyUpdate", onHttpServiceListener);
    }
}
