/*
 * Wraps the message endpoints for listing, reading one, deleting one and marking all as read, each
 * keyed by the UserBean singleton's user_id. List and detail pass a bean class for the reply.
 * Delete and mark-all-read go through getDataReturnResult without one.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.MessageBean;
import com.zaldatra.wskj.bean.MessageListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息
 */
public class MessageRequest {
    /**
     * 消息列表
     *
     * @param page     页数
     * @param listener 回调监听
     */
    public static void getMessageListData(int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("page", page + "");
        // Page size is fixed at 15, so callers step page by one for every 15 messages.
        map.put("limit", "15");
        HttpServiceUtil.getDataReturnObject(map, "/getUserNews", MessageListBean.class, listener);
    }

    /**
     * 消息详情
     *
     * @param msgId    消息ID
     * @param listener 回调监听
     */
    public static void getMessageDetail(int msgId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // msgId is sent as decimal text, so 37 becomes "37". Delete below sends the same pair of
        // keys.
        map.put("msg_id", msgId + "");
        HttpServiceUtil.getDataReturnObject(map, "/getOneNewsDetail", MessageBean.class, listener);
    }

    /**
     * 消息删除
     *
     * @param msgId    消息ID
     * @param listener 回调监听
     */
    public static void messageDelete(int msgId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("msg_id", msgId + "");
        HttpServiceUtil.getDataReturnResult(map, "/delUserOneNews", listener);
    }

    /**
     * 全部消息设置己读
     *
     * @param listener 回调监听
     */
    public static void setMessageAllRead(OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Unlike detail and delete, no msg_id is sent, so user_id alone decides which messages the
        // call covers.
        HttpServiceUtil.getDataReturnResult(map, "/upUserNewsReadStatus", listener);
    }
}
