/*
 * Wraps the discussion endpoints under /school/talk: listing talks, posting and deleting a talk,
 * listing a talk's replies, deleting a reply and adding a reply. All six calls are POSTs and add
 * user_id only when logged in. The two list calls and addTalkReply name a bean class for the
 * response. addTalk, deleteTalk and deleteTalkReply use getDataReturnResultNew with a raw listener
 * and no bean class.
 */
package com.zaldatra.wskj.function.ebook.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.ebook.adapter.TalkReplyTotalBean;
import com.zaldatra.wskj.function.ebook.bean.TalkListTotalBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class TalkRequest {
    /**
     * 获取讨论区列表
     */
    public static void getTalkList(String courseId, int page, String searchKeywords, OnHttpServiceListener<TalkListTotalBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", courseId);
        param.put("page", page);
        // The search keywords reuse the talk key, the same key addTalk uses for the message text.
        param.put("talk", searchKeywords);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", "/school/talk/index", HttpServiceUtil.RequestEnum.post, TalkListTotalBean.class, onListener);
    }

    /**
     * 发布话题
     */
    public static void addTalk(String courseId, String talkMessage, OnHttpServiceListener onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", courseId);
        param.put("talk", talkMessage);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        // No bean class is passed here, so the listener stays raw-typed and only the call's result
        // reaches it.
        HttpServiceUtil.getDataReturnResultNew(param, "https://php.ebook-service.example", "/school/talk/save", HttpServiceUtil.RequestEnum.post, onListener);
    }

    /**
     * 删除话题
     */
    public static void deleteTalk(String courseId, String talkId, OnHttpServiceListener onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", courseId);
        // The talk to delete is sent as id, while the reply calls name the same kind of value
        // talk_id.
        param.put("id", talkId);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnResultNew(param, "https://php.ebook-service.example", "/school/talk/delete", HttpServiceUtil.RequestEnum.post, onListener);
    }

    /**
     * 获取话题详情的回复列表
     */
    public static void getTalkReplyList(String courseId, int page, String talkId, OnHttpServiceListener<TalkReplyTotalBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", courseId);
        // page pages through the replies of the single talk named by talk_id, not through the talk
        // list.
        param.put("page", page);
        param.put("talk_id", talkId);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", "/school/talk/postList", HttpServiceUtil.RequestEnum.post, TalkReplyTotalBean.class, onListener);
    }

    /**
     * 删除某个回复
     */
    public static void deleteTalkReply(String courseId, String talkId, String postId, OnHttpServiceListener onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", courseId);
        param.put("talk_id", talkId);
        // The reply is identified by post_id and sent together with its talk_id and course_id.
        param.put("post_id", postId);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnResultNew(param, "https://php.ebook-service.example", "/school/talk/delPost", HttpServiceUtil.RequestEnum.post, onListener);
    }

    /**
     * 添加某个话题或者回复的回复
     */
    public static void addTalkReply(String courseId, String talkId, String topId, String topPartnercode, String post, OnHttpServiceListener<TalkReplyTotalBean.ChildBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", courseId);
        param.put("talk_id", talkId);
        param.put("top_id", topId);
        // top_id and top_partnercode go in as given, null included. They are the only keys that
        // differ between replying to the talk and replying to a reply.
        param.put("top_partnercode", topPartnercode);
        param.put("post", post);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        // The response maps straight to one ChildBean, the same type
        // OnTalkReplyAddListener.addTalkReplySuccess receives.
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", "/school/talk/addPost", HttpServiceUtil.RequestEnum.post, TalkReplyTotalBean.ChildBean.class, onListener);
    }
}
