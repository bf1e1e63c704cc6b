/*
 * Renders a comment thread's replies as rows that each show the poster name, the reply text and a
 * nested list of that reply's own replies, built by recursively creating another instance of this
 * adapter. Delete and reply taps are passed to the shared OnTalkDetailClickListener together with
 * the position indices this adapter was built with. When the adapter was built with a negative
 * childPosition, taps use the first-floor callbacks; with a childPosition of 0 or more they use
 * the second-floor callbacks. Deletion asks for confirmation through WarnDialog before calling the
 * listener.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.ebook.EBookConfig;
import com.zaldatra.wskj.function.ebook.listener.OnTalkDetailClickListener;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/****************************************************
 * Describe			：回复列表适配器
 ***************************************************/
public class DialogTalkDetailReplyAdapter extends SuperAdapter<TalkReplyTotalBean.ChildBean> {

    /**
     * Shared by every nested adapter created in onBind, so all levels report taps to the same
     * receiver; may be null, in which case taps do nothing.
     */
    private OnTalkDetailClickListener mOnTalkDetailClickListener;

    /**
     * mChildPosition selects which callback pair a tap uses; a nested adapter receives its parent
     * row's position here, so its rows always take the second-floor branch.
     */
    private int mGroupPosition = -1, mChildPosition = -1;//记录回复到回复标志

    public DialogTalkDetailReplyAdapter(Context context, List<TalkReplyTotalBean.ChildBean> items, int groupPosition, int childPosition, OnTalkDetailClickListener onTalkDetailClickListener) {
        super(context, items, R.layout.item_dialog_talk_detail_reply);

        mOnTalkDetailClickListener = onTalkDetailClickListener;
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final TalkReplyTotalBean.ChildBean item) {
        //昵称
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.name);
        //删除(部分特权)
        ImageView imgDelete = holder.findViewById(R.id.imgDelete);
        // INVISIBLE rather than GONE keeps the icon's space, so row layouts line up whether or not
        // deletion is allowed for this partnercode.
        imgDelete.setVisibility(EBookConfig.talkReplyCanDelete(item.partnercode) ? View.VISIBLE : View.INVISIBLE);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarnDialog.showWarnDialog(mContext, "确认删除?", "取消", "确认", new WarnDialog.OnWarnListener() {
                    @Override
                    public void click(boolean isConfirm) {
                        // A cancelled dialog or a missing listener makes the tap a no-op.
                        if (isConfirm && mOnTalkDetailClickListener != null) {//删除
                            if (mChildPosition >= 0) {//回复对象为二楼,只用删除
                                mOnTalkDetailClickListener.deleteChildTwo(mGroupPosition, mChildPosition, position, item);
                            } else {//回复对象为一楼，只用删除
                                mOnTalkDetailClickListener.deleteChild(mGroupPosition, position, item);
                            }
                        }
                    }
                });
            }
        });
        //回复
        ImageView imgReply = holder.findViewById(R.id.imgReply);
        imgReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTalkDetailClickListener != null) {
                    if (mChildPosition >= 0) {//回复对象为二楼
                        mOnTalkDetailClickListener.replyToChildTwo(mGroupPosition, mChildPosition, position, item);
                    } else {//回复对象为一楼
                        mOnTalkDetailClickListener.replyToChild(mGroupPosition, position, item);
                    }
                }
            }
        });

        //内容
        TextView tvContent = holder.findViewById(R.id.tvContent);
        // When two_layer is "1" or there is no target name, only the post is shown; otherwise the
        // row reads as a reply, e.g. topname "A" and post "hi" give "回复 A：hi" with the name part
        // in grey.
        if ("1".equals(item.two_layer) || TextUtils.isEmpty(item.topname)) {
            tvContent.setText(item.post);
        } else {
            // htmlEncode escapes both user strings so any markup they contain is shown as text
            // instead of being interpreted by Html.fromHtml.
            tvContent.setText(Html.fromHtml("回复 " + "<font color='#999999'>" + TextUtils.htmlEncode(item.topname) + "：</font>" + TextUtils.htmlEncode(String.valueOf(item.post))));
        }

        //分割线
        View viewLine = holder.findViewById(R.id.viweLine);
        // Hides the divider on the last row only; with 3 items, position 2 is hidden. INVISIBLE
        // keeps the row height unchanged.
        if (position == getItemCount() - 1) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        //回复
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        if (item.child != null && item.child.size() >= 1) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // Keeps the same group position and passes this row's position as the child position,
            // which makes the nested rows use the second-floor callbacks.
            recyclerView.setAdapter(new DialogTalkDetailReplyAdapter(mContext, item.child, mGroupPosition, position, mOnTalkDetailClickListener));
        } else {
            // GONE removes the empty nested list's space, and a recycled row that previously had
            // replies no longer shows them.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
