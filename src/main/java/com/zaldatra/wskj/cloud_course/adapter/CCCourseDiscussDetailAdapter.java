/*
 * Renders a discussion detail screen as one list whose row types come from position, the hasData
 * flag and whether the item is null, not from fields of the items. The constructor's view-type
 * callback maps each position to a type and each type to a layout. onBind then fills post and
 * reply rows, leaves the TYPE_TWO row unbound and fills a placeholder for the empty-reply row.
 * Clicks go to a CCCourseDiscussDetailListener. For likes and deletes, position 0 counts as the
 * main post and any other position as a reply; reports are told apart by view type instead.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCCourseDiscussDetailAdapter extends SuperAdapter<CCCourseDiscussTotalBean.DiscussBean> {
    private static final int TYPE_ONE = 0;//类型为1
    private static final int TYPE_TWO = 1;//类型为2
    private static final int TYPE_THREE = 2;//类型为3,详情主贴
    private static final int TYPE_FOUR = 3;//类型为4
    private static final int TYPE_EMPTY = 4;//类型为empty
    /**
     * Receives every row action; like and delete are split into post and reply callbacks by
     * position.
     */
    private CCCourseDiscussDetailListener mListener;
    private BaseCoursePlayTabActivity.From mFrom;

    /**
     * With hasData, position 0 is TYPE_THREE and 1 is TYPE_TWO. Position 2 is TYPE_EMPTY only when
     * its item is null, and every later or non-null position is TYPE_FOUR. So [post, header, null]
     * gives types 2, 1, 4, and [post, header, reply, reply] gives 2, 1, 3, 3. Without hasData,
     * position 1 is TYPE_TWO and all others TYPE_ONE.
     */
    public CCCourseDiscussDetailAdapter(Context context, List<CCCourseDiscussTotalBean.DiscussBean> items, final boolean hasData, BaseCoursePlayTabActivity.From from, CCCourseDiscussDetailListener listener) {
        super(context, items, new SimpleMulItemViewType<CCCourseDiscussTotalBean.DiscussBean>() {
            @Override
            public int getItemViewType(int i, CCCourseDiscussTotalBean.DiscussBean discussBean) {
                if (hasData) {
                    if (i == 0) {
                        return TYPE_THREE;
                    } else if (i == 1) {
                        return TYPE_TWO;
                    } else if (i == 2 && discussBean == null) {
                        return TYPE_EMPTY;//回复为空情况
                    }
                    return TYPE_FOUR;
                } else {
                    if (i == 1) {
                        return TYPE_TWO;
                    }
                    return TYPE_ONE;
                }
            }

            // The inline labels describe the types.
            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_ONE) {//主贴
                    return R.layout.layout_cc_course_discuss_item;
                } else if (viewType == TYPE_TWO) {//主贴回复
                    return R.layout.layout_cc_course_discuss_detail_one_item;
                } else if (viewType == TYPE_THREE) {//详情主贴
                    return R.layout.layout_course_discuss_item;
                } else if (viewType == TYPE_EMPTY) {//empty
                    return R.layout.item_school_merger_study_all_course_empty;
                }
                return R.layout.layout_course_discuss_reply_item;
            }
        });
        mFrom = from;
        mListener = listener;
    }

    /**
     * TYPE_EMPTY and TYPE_TWO skip the post fields, while every other type reads the item, so
     * items bound at those types must be non-null.
     */
    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final CCCourseDiscussTotalBean.DiscussBean item) {
        if (viewType == TYPE_EMPTY) {
            LinearLayout llCT = holder.findViewById(R.id.llCT);
            // The empty layout's llCT block is hidden but keeps its space, and the placeholder
            // text is set on every bind.
            llCT.setVisibility(View.INVISIBLE);
            TextView tvEmpty = holder.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无回复");
        } else if (viewType != TYPE_TWO) {
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);//头像
            TextView tvName = holder.findViewById(R.id.tvName);//姓名
            TextView tvTime = holder.findViewById(R.id.tvTime);//时间
            TextView tvThumb = holder.findViewById(R.id.tvThumb);//点赞
            TextView tvContent = holder.findViewById(R.id.tvContent);//内容
            // Unlimited lines and no ellipsis show the full text in detail rows, whatever
            // truncation the layout defines.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setEllipsize(null);

            ImageView ivReport = holder.findViewById(R.id.ivReport);
            if (mFrom == BaseCoursePlayTabActivity.From.cloud_course) {
                if (!UserBean.getInstance().user_id.equals(item.user_id)) {
                    ivReport.setVisibility(View.VISIBLE);
                } else {
                    ivReport.setVisibility(View.GONE);
                }
            } else {
                ivReport.setVisibility(View.GONE);
            }
            ivReport.setOnClickListener(new View.OnClickListener() {//举报
                @Override
                public void onClick(View v) {
                    // Only reply rows (TYPE_FOUR) pass the item's reply_id; the other types pass
                    // null, so the listener can tell a post report from a reply report.
                    if (viewType == TYPE_FOUR) {
                        mListener.discussReport(item, item.reply_id, layoutPosition);
                    } else {
                        mListener.discussReport(item, null, layoutPosition);
                    }
                }
            });
            View viewLine = holder.findViewById(R.id.viewLine);//线
            // The divider is set for every type except TYPE_THREE: hidden at position 0, shown
            // elsewhere. TYPE_THREE leaves it as its layout defines.
            if(viewType!=TYPE_THREE) {
                if (layoutPosition == 0) {
                    viewLine.setVisibility(View.INVISIBLE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
            //点回复
            if (viewType==TYPE_ONE){
                // TYPE_ONE reuses the list layout, whose reply icon and count are hidden here;
                // TYPE_FOUR leaves reply views untouched.
                ImageView imgReply = holder.findViewById(R.id.imgReply);
                TextView tvReplyNum = holder.findViewById(R.id.tvReplyNum);
                tvReplyNum.setVisibility(View.GONE);
                imgReply.setVisibility(View.GONE);
            }else if(viewType==TYPE_THREE){
                TextView tvReply = holder.findViewById(R.id.tvReply);
                String replyNum = item.getReplyCounts();
                // The count is shown only when its parsed value is above zero, so "5" displays 5
                // and "0" clears the text.
                if (DataConversionUtil.parseInteger(replyNum) > 0) {
                    tvReply.setText(replyNum);
                }else{
                    tvReply.setText("");
                }
                tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Unlike the other callbacks, this one carries no position.
                            mListener.discussReply(item);
                        }
                    }
                });
            }

            ImageGlideUtil.setCircleImage(mContext, imgIcon, item.getUserHead());
            tvName.setText(item.getUserName());
            tvTime.setText(item.createtime);
            tvContent.setText(item.info);
            String thumbNum = "";
            // Empty or "0" like counts show no number, only the icon.
            if (!TextUtils.isEmpty(item.okcounts) && !"0".equals(item.okcounts)) {
                thumbNum = item.okcounts;
            }
            int imgId;
            int textColor;
            if (item.isThumb()) {
                imgId = R.mipmap.icon_cc_thumb;
                textColor = R.color.cc_thumb_text;
            } else {
                imgId = R.mipmap.icon_cc_unthumb;
                textColor = R.color.title_tip;
            }
            Drawable drawable = mContext.getResources().getDrawable(imgId);
            // Only TYPE_ONE puts the like icon after the count.
            if (viewType == TYPE_ONE) {
                tvThumb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tvThumb.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            }
            tvThumb.setText(thumbNum);
            tvThumb.setTextColor(mContext.getResources().getColor(textColor));
            tvThumb.setOnClickListener(new View.OnClickListener() {//点赞
                @Override
                public void onClick(View view) {
                    // Position, not view type, chooses the callback: the row at 0 is the main post
                    // and every other row is treated as a reply.
                    if (layoutPosition == 0) {
                        mListener.discussThumb(item, layoutPosition);
                    } else {
                        mListener.replyThumb(item, layoutPosition);
                    }
                }
            });
            ImageView imgDelete = holder.findViewById(R.id.imgDelete);
            // Visibility is set both ways since recycled rows keep earlier state.
            if (item.isDelete()) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.GONE);
            }
            imgDelete.setOnClickListener(new View.OnClickListener() {//删除
                @Override
                public void onClick(View view) {
                    deleteTip(item, layoutPosition);
                }
            });
        }
    }

    /**
     * 提示删除
     */
    private void deleteTip(final CCCourseDiscussTotalBean.DiscussBean discussBean, final int position) {
        // After confirmation, position 0 goes to discussDelete and any other position to
        // replyDelete, mirroring the like split; the negative button does nothing.
        BasePosNavDialog tipDialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        tipDialog.setContent("是否删除").setPositive("是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                if (position == 0) {
                    mListener.discussDelete(discussBean, position);
                } else {
                    mListener.replyDelete(discussBean, position);
                }
            }
        }).setNegative("否", R.color.color_dominant_hue, null).show(true);
    }


    /**
     * Callbacks for the detail screen, with post and reply actions kept separate; the position
     * passed is the layout position captured at bind time.
     */
    public interface CCCourseDiscussDetailListener {
        /**
         * 举报
         */
        public void discussReport(CCCourseDiscussTotalBean.DiscussBean item, String reply_id, int position);

        /**
         * 删除
         *
         * @param item     当前选中项
         * @param position 位置
         */
        public void discussDelete(CCCourseDiscussTotalBean.DiscussBean item, int position);

        /**
         * 点赞
         *
         * @param item     点赞item
         * @param position 点赞位置
         */
        public void discussThumb(CCCourseDiscussTotalBean.DiscussBean item, int position);

        /**
         * 回复点赞
         *
         * @param item     点赞的回复item
         * @param position 点赞的回复位置
         */
        public void replyThumb(CCCourseDiscussTotalBean.DiscussBean item, int position);

        /**
         * 删除回复
         *
         * @param item     当前删除回复项
         * @param position 删除回复位置
         */
        public void replyDelete(CCCourseDiscussTotalBean.DiscussBean item, int position);

        /**
         * 回复
         *
         * @param item 回复项
         */
        public void discussReply(CCCourseDiscussTotalBean.DiscussBean item);
    }


}
