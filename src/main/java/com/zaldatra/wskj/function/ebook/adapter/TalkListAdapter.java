/*
 * Binds a list of talks, each row showing its text, reply count and participant count. Whole-row
 * taps and confirmed deletes go to an OnTalkListListener.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.ebook.bean.TalkListTotalBean;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TalkListAdapter extends SuperAdapter<TalkListTotalBean.TalkBean> {

    private OnTalkListListener mOnTalkListListener;

    /**
     * The listener may be null, in which case taps and deletes are ignored.
     */
    public TalkListAdapter(Context context, List<TalkListTotalBean.TalkBean> items, OnTalkListListener onTalkListListener) {
        super(context, items, R.layout.item_talk_list);
        this.mOnTalkListListener = onTalkListListener;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, TalkListTotalBean.TalkBean item) {
        //内容
        TextView tvContent = viewHolder.findViewById(R.id.tvContent);
        tvContent.setText(item.talk);
        //回复
        TextView tvReplyNum = viewHolder.findViewById(R.id.tvReplyNum);
        tvReplyNum.setText("回复数量：" + item.subcounts);
        //参与人数
        TextView tvJoinNum = viewHolder.findViewById(R.id.tvJoinNum);
        tvJoinNum.setText("参与人数：" + item.usercounts);
        //删除
        ImageView imgDelete = viewHolder.findViewById(R.id.imgDelete);
        // Students see no delete icon; INVISIBLE keeps its space, so the row layout is the same
        // for every user.
        if (SchoolMergerConfig.isStudent()) {
            imgDelete.setVisibility(View.INVISIBLE);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
        }
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The talk is deleted only when the user picks the confirm button, and cancelling
                // does nothing. The position passed is the one captured at bind time.
                WarnDialog.showWarnDialog(mContext, "确认删除?", "取消", "确认", new WarnDialog.OnWarnListener() {
                    @Override
                    public void click(boolean isYes) {
                        if (isYes) {
                            if (mOnTalkListListener != null) {
                                mOnTalkListListener.deleteTalk(layoutPosition, item);
                            }
                        }
                    }
                });
            }
        });

        //item 点击
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row except the delete icon, which has its own listener,
                // opens the talk's detail.
                if (mOnTalkListListener != null) {
                    mOnTalkListListener.skipToDetail(layoutPosition, item);
                }
            }
        });
    }

    /**
     * Callbacks for the list's owner; each one gets the row position and its talk.
     */
    public interface OnTalkListListener {
        void deleteTalk(int position, TalkListTotalBean.TalkBean item);

        void skipToDetail(int position, TalkListTotalBean.TalkBean item);
    }
}
