/*
 * Binds one level of child replies and, for each child that has replies of its own, creates
 * another instance of itself for them. A null entry becomes a "see all comments" row; the other
 * entries show the author, an optional target name, the text and a delete icon. mGroupPosition
 * names the top-level row at every level. mChildPosition is -1 at the second level and the parent
 * row's position at the third, and it decides which delete callback fires. Nested adapters are
 * cached by position, so deleteChildItem can notify the right one.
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
import com.zaldatra.wskj.function.ebook.enums.TalkDetailReplyChildTypeEnum;
import com.zaldatra.wskj.function.ebook.listener.OnTalkDetailClickListener;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TalkDetailReplyChildAdapter extends SuperAdapter<TalkReplyTotalBean.ChildBean> {

    //父位置
    private int mGroupPosition = -1;
    //自己位置
    private int mChildPosition = -1;

    //点击监听
    private OnTalkDetailClickListener mOnTalkDetailClickListener;

    //列表缓存
    private Map<Integer, TalkDetailReplyChildAdapter> mAdapterMap;

    /**
     * View types are the enum's ordinals: a null item maps to the more layout and any other item
     * to the normal reply layout, so one list may mix both.
     */
    public TalkDetailReplyChildAdapter(Context context, int groupPosition, int childPosition, List<TalkReplyTotalBean.ChildBean> items, OnTalkDetailClickListener listener) {
        super(context, items, new SimpleMulItemViewType<TalkReplyTotalBean.ChildBean>() {
            @Override
            public int getItemViewType(int position, TalkReplyTotalBean.ChildBean item) {
                if (item == null) {
                    return TalkDetailReplyChildTypeEnum.more.ordinal();
                } else {
                    return TalkDetailReplyChildTypeEnum.item.ordinal();
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TalkDetailReplyChildTypeEnum.more.ordinal()) {
                    return R.layout.item_talk_detail_reply_child_more;
                } else {
                    return R.layout.item_talk_detail_reply_child;
                }
            }
        });
        this.mGroupPosition = groupPosition;
        this.mChildPosition = childPosition;
        this.mOnTalkDetailClickListener = listener;
        mAdapterMap = new HashMap<>();
    }

    /**
     * The nested-adapter cache is cleared too, because its keys are positions in the list being
     * emptied.
     */
    @Override
    public void removeAll(List<TalkReplyTotalBean.ChildBean> items) {
        super.removeAll(items);
        if (mAdapterMap != null) {
            mAdapterMap.clear();
        }
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, TalkReplyTotalBean.ChildBean item) {
        if (viewType == TalkDetailReplyChildTypeEnum.item.ordinal()) {
            //回复内容
            TextView tvReplyChild = viewHolder.findViewById(R.id.tvReplyChild);
            // When two_layer is "1" or topname is empty, the text takes the plain form name：post;
            // otherwise it reads name 回复 topname：post. Names and post are HTML-escaped before
            // Html.fromHtml, so a character such as < in user text shows as typed rather than as a
            // tag. String.valueOf turns a null name or post into the text null. topname needs no
            // such guard, since the second branch requires it to be non-empty.
            if ("1".equals(item.two_layer) || TextUtils.isEmpty(item.topname)) {
                tvReplyChild.setText(Html.fromHtml("<font color='#999999'>" + TextUtils.htmlEncode(String.valueOf(item.name)) + "：</font>" + TextUtils.htmlEncode(String.valueOf(item.post))));
            } else {
                tvReplyChild.setText(Html.fromHtml("<font color='#999999'>" + TextUtils.htmlEncode(String.valueOf(item.name)) + "</font> 回复 <font color='#999999'>" + TextUtils.htmlEncode(item.topname) + "：</font>" + TextUtils.htmlEncode(String.valueOf(item.post))));
            }
            // Tapping a reply's text opens the full reply list for the top-level row, the same
            // action as the more row.
            tvReplyChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTalkDetailClickListener != null) {
                        mOnTalkDetailClickListener.showAllReply(mGroupPosition);
                    }
                }
            });
            //删除
            ImageView imgDelete = viewHolder.findViewById(R.id.imgDelete);
            if (EBookConfig.talkReplyCanDelete(item.partnercode)) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.INVISIBLE);
            }
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WarnDialog.showWarnDialog(mContext, "确认删除?", "取消", "确认", new WarnDialog.OnWarnListener() {
                        @Override
                        public void click(boolean isYes) {
                            if (isYes) {
                                if (mOnTalkDetailClickListener != null) {
                                    // A non-negative mChildPosition means this adapter sits inside
                                    // a child row, so the delete is reported with three positions;
                                    // at the second level it carries only group and child
                                    // position.
                                    if (mChildPosition >= 0) {
                                        mOnTalkDetailClickListener.deleteChildTwo(mGroupPosition, mChildPosition, layoutPosition, item);
                                    } else {
                                        mOnTalkDetailClickListener.deleteChild(mGroupPosition, layoutPosition, item);
                                    }
                                }
                            }
                        }
                    });
                }
            });

            //二级回复
            RecyclerView recyclerView = viewHolder.findViewById(R.id.recyclerView);
            // With no nested replies the list is hidden and the method returns, so no adapter is
            // created or cached for this row.
            boolean showReply = item.child != null && item.child.size() >= 1;
            if (showReply) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 16), 0, true, false));

            // The nested adapter keeps the same group position and takes this row's position as
            // its child position, so its deletes go through deleteChildTwo. It receives item.child
            // itself, not a copy.
            TalkDetailReplyChildAdapter childAdapter = new TalkDetailReplyChildAdapter(mContext, mGroupPosition, layoutPosition, item.child, mOnTalkDetailClickListener);
            recyclerView.setAdapter(childAdapter);
            mAdapterMap.put(layoutPosition, childAdapter);
        } else {
            // Null entries land here, so nothing from item is read and only the group position is
            // used.
            TextView tvMore = viewHolder.findViewById(R.id.tvMore);
            tvMore.setText("查看全部评论");
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTalkDetailClickListener != null) {
                        mOnTalkDetailClickListener.showAllReply(mGroupPosition);
                    }
                }
            });
        }
    }

    /**
     * Second step of a three-level delete: looks up the nested adapter cached under childPosition
     * and only tells it that childChildPosition was removed. It does nothing if no adapter is
     * cached there.
     */
    public void deleteChildItem(int childPosition, int childChildPosition, TalkReplyTotalBean.ChildBean item) {
        if (mAdapterMap != null && mAdapterMap.containsKey(childPosition)) {
            TalkDetailReplyChildAdapter childAdapter = mAdapterMap.get(childPosition);
            if (childAdapter != null) {
                childAdapter.notifyItemRemoved(childChildPosition);
            }
        }
    }
}
