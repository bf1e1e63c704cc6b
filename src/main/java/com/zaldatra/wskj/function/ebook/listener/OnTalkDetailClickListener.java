/*
 * Actions on a talk's reply list, addressed by list positions. They reply to or delete a top
 * reply, show all replies, and reply to or delete a child. The Two variants take an extra
 * positionTwo index. closeEditDialog lets the implementer dismiss its edit dialog.
 */
package com.zaldatra.wskj.function.ebook.listener;

import com.zaldatra.wskj.function.ebook.adapter.TalkReplyTotalBean;

public interface OnTalkDetailClickListener {
    void replyToReply(int position, TalkReplyTotalBean.ReplyBean replyBean);

    void deleteReply(int position, TalkReplyTotalBean.ReplyBean replyBean);

    void showAllReply(int position);

    void replyToChildTwo(int position, int positionTwo, int positionChild, TalkReplyTotalBean.ChildBean childBean);

    void deleteChildTwo(int position, int positionTwo, int positionChild, TalkReplyTotalBean.ChildBean childBean);

    void replyToChild(int position, int positionChild, TalkReplyTotalBean.ChildBean childBean);

    void deleteChild(int position, int positionChild, TalkReplyTotalBean.ChildBean childBean);

    void closeEditDialog();
}
