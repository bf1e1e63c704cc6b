/*
 * Binds the top-level replies of a talk detail screen: author, time, text, a delete icon and a
 * nested list of child replies. Each nested list gets a TalkDetailReplyChildAdapter fed with a
 * preview of up to five child and grandchild entries, plus a null entry that the child adapter
 * draws as a "more" row. Each child adapter is cached under its row's layout position, so
 * deleteChild and deleteChildTwo can pass removal notices down to the right nested list. Clicks go
 * to the OnTalkDetailClickListener with the bound position and item, and are ignored when that
 * listener is null.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.ebook.EBookConfig;
import com.zaldatra.wskj.function.ebook.listener.OnTalkDetailClickListener;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.function.videocustom.utils.CopyUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TalkDetailReplyAdapter extends SuperAdapter<TalkReplyTotalBean.ReplyBean> {

    //点击监听
    private OnTalkDetailClickListener mOnTalkDetailClickListener;

    //列表缓存
    private Map<Integer, TalkDetailReplyChildAdapter> mAdapterMap;

    private BaseActivity mActivity;

    public TalkDetailReplyAdapter(BaseActivity mActivity, Context context, List<TalkReplyTotalBean.ReplyBean> items, OnTalkDetailClickListener mOnTalkDetailClickListener) {
        super(context, items, R.layout.item_talk_detail_reply);
        this.mActivity = mActivity;
        this.mOnTalkDetailClickListener = mOnTalkDetailClickListener;
        mAdapterMap = new HashMap<>();
    }

    /**
     * The child-adapter cache is cleared along with the rows, because its keys are layout
     * positions that no longer match any row after the removal.
     */
    @Override
    public void removeAll(List<TalkReplyTotalBean.ReplyBean> items) {
        super.removeAll(items);
        if (mAdapterMap != null) {
            mAdapterMap.clear();
        }
    }

    /**
     * Only tells the cached child adapter of groupPosition that childPosition was removed. It
     * changes no list itself, and it does nothing if that group has no cached adapter.
     */
    public void deleteChild(int groupPosition, int childPosition, TalkReplyTotalBean.ChildBean item) {
        if (mAdapterMap != null && mAdapterMap.containsKey(groupPosition)) {
            TalkDetailReplyChildAdapter childAdapter = mAdapterMap.get(groupPosition);
            if (childAdapter != null) {
                childAdapter.notifyItemRemoved(childPosition);
            }
        }
    }

    /**
     * Passes a removal two levels down: the group's child adapter looks up its own nested adapter
     * at childPosition and notifies it at childChildPosition.
     */
    public void deleteChildTwo(int groupPosition, int childPosition, int childChildPosition, TalkReplyTotalBean.ChildBean item) {
        if (mAdapterMap != null && mAdapterMap.containsKey(groupPosition)) {
            TalkDetailReplyChildAdapter childAdapter = mAdapterMap.get(groupPosition);
            if (childAdapter != null) {
                childAdapter.deleteChildItem(childPosition, childChildPosition, item);
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, TalkReplyTotalBean.ReplyBean item) {
        //人名
        TextView tvReplyName = viewHolder.findViewById(R.id.tvReplyName);
        tvReplyName.setText(item.name);
        //时间
        TextView tvReplyTime = viewHolder.findViewById(R.id.tvReplyTime);
        tvReplyTime.setText(item.createtime);
        //删除
        ImageView imgReplyDelete = viewHolder.findViewById(R.id.imgReplyDelete);
        // INVISIBLE keeps the icon's space, so rows line up whether or not deletion is allowed.
        if (EBookConfig.talkReplyCanDelete(item.partnercode)) {
            imgReplyDelete.setVisibility(View.VISIBLE);
        } else {
            imgReplyDelete.setVisibility(View.INVISIBLE);
        }
        imgReplyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms, and the callback gets the layout
                // position captured when this row was bound.
                WarnDialog.showWarnDialog(mContext, "确认删除?", "取消", "确认", new WarnDialog.OnWarnListener() {
                    @Override
                    public void click(boolean isYes) {
                        if (isYes) {
                            if (mOnTalkDetailClickListener != null) {
                                mOnTalkDetailClickListener.deleteReply(layoutPosition, item);
                            }
                        }
                    }
                });
            }
        });
        //回复
        TextView tvReply = viewHolder.findViewById(R.id.tvReply);
        tvReply.setText(item.post);
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTalkDetailClickListener != null) {
                    mOnTalkDetailClickListener.replyToReply(layoutPosition, item);
                }
            }
        });
        //二级回复
        RecyclerView recyclerView = viewHolder.findViewById(R.id.recyclerView);
        if (item.child != null && item.child.size() >= 1) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // Rows are recycled and onBind runs on each reuse, so the previous spacing decoration
            // is removed first; without this, spacing would pile up on every rebind.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 16), 0, true, true));

            // total is a budget of five rows, spent first by each child and then by its
            // grandchildren. Example: A has 3 grandchildren, B has 2, C has none. A leaves
            // 5-1-3=1, B takes the last slot so subList(0,0) cuts its grandchildren to none, and C
            // is skipped. itemCount ends at 4+3+1=8.
            int total = 5;
            int itemCount = 0;
            List<TalkReplyTotalBean.ChildBean> childBeans = new ArrayList<>();
            for (TalkReplyTotalBean.ChildBean childItem : item.child) {
                if (total > 0) {
                    // The deep copy lets the grandchild list be shortened without touching
                    // item.child, so the full data stays for later binds and for itemCount.
                    TalkReplyTotalBean.ChildBean newItem = CopyUtils.deepCopyObject(childItem);
                    total--;
                    if (newItem.child != null && newItem.child.size() > 0) {
                        if (newItem.child.size() >= total) {
                            //解决值传递问题
                            List<TalkReplyTotalBean.ChildBean> threeChildBeans = new ArrayList<>();
                            threeChildBeans.addAll(newItem.child.subList(0, total));
                            newItem.child = threeChildBeans;
                            total = 0;
                        } else {
                            total -= newItem.child.size();
                        }
                    }
                    childBeans.add(newItem);
                }
                // itemCount adds every child and its grandchildren from the uncut data, including
                // children skipped after the budget runs out.
                itemCount++;
                if (childItem.child != null) {
                    itemCount += childItem.child.size();
                }
            }
            // The child adapter draws the null entry as a "more" row; in the example above, 8 > 5,
            // so it follows the five preview rows.
            if (itemCount > 5) {
                childBeans.add(null);
            }
            // A child position of -1 marks this as a second-level adapter, so its deletes go
            // through deleteChild rather than deleteChildTwo.
            TalkDetailReplyChildAdapter childAdapter = new TalkDetailReplyChildAdapter(mContext, layoutPosition, -1, childBeans, mOnTalkDetailClickListener);
            recyclerView.setAdapter(childAdapter);
            mAdapterMap.put(layoutPosition, childAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
