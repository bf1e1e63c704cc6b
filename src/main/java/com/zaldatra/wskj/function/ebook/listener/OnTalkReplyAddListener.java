/*
 * Callback that receives the ChildBean returned when a reply is added.
 */
package com.zaldatra.wskj.function.ebook.listener;

import com.zaldatra.wskj.function.ebook.adapter.TalkReplyTotalBean;

public interface OnTalkReplyAddListener {
    void addTalkReplySuccess(TalkReplyTotalBean.ChildBean newData);
}
