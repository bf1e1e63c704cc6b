/*
 * Binds a list of discussion posts to one of two row layouts, chosen once for the whole list by
 * the constructor's type argument, and forwards each tap on a row to a CCCourseDiscussListener
 * with the item and its layout position. Every row shows avatar, name, time, content and like
 * state. The report icon appears only for cloud_course lists on other users' posts, and the delete
 * icon follows the item's own flag. A delete first goes through a bottom confirmation dialog, and
 * only its positive button reaches the listener.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCCourseDiscussAdapter extends SuperAdapter<CCCourseDiscussTotalBean.DiscussBean> {
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    /**
     * Receives thumb, report, detail and reply clicks directly, and delete only after
     * confirmation.
     */
    private CCCourseDiscussListener mListener;
    /**
     * Compared with From.cloud_course to decide whether the report icon is offered.
     */
    private BaseCoursePlayTabActivity.From mFrom;

    /**
     * The type argument is returned for every position, so all rows share one view type. TYPE_ONE
     * (0) gives the cc layout with a reply-count label; any other value gives the course layout
     * with a reply button.
     */
    public CCCourseDiscussAdapter(Context context, List<CCCourseDiscussTotalBean.DiscussBean> items, final int type, BaseCoursePlayTabActivity.From from, CCCourseDiscussListener listener) {
        super(context, items, new SimpleMulItemViewType<CCCourseDiscussTotalBean.DiscussBean>() {
            @Override
            public int getItemViewType(int i, CCCourseDiscussTotalBean.DiscussBean o) {
                return type;
            }

            // 0 maps to the cc discuss layout and every other value to the course discuss layout.
            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_ONE) {
                    return R.layout.layout_cc_course_discuss_item;
                }
                return R.layout.layout_course_discuss_item;
            }
        });
        mFrom = from;
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final CCCourseDiscussTotalBean.DiscussBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);//头像
        TextView tvName = holder.findViewById(R.id.tvName);//姓名
        TextView tvTime = holder.findViewById(R.id.tvTime);//时间
        TextView tvThumb = holder.findViewById(R.id.tvThumb);//点赞
        TextView tvContent = holder.findViewById(R.id.tvContent);//内容
        ImageGlideUtil.setCircleImage(mContext, imgIcon, item.getUserHead());
        tvName.setText(item.getUserName());
        tvTime.setText(item.createtime);
        tvContent.setText(item.info);
        // A missing or "0" like count shows as empty text, so "12" displays 12 while "0" leaves
        // only the icon.
        String thumbNum = "";
        if (!TextUtils.isEmpty(item.okcounts) && !"0".equals(item.okcounts)) {
            thumbNum = item.okcounts;
        }
        int imgId;
        int textColor;
        // Icon and text color both follow the liked flag so the two stay in step.
        if (item.isThumb()) {
            imgId = R.mipmap.icon_cc_thumb;
            textColor = R.color.cc_thumb_text;
        } else {
            imgId = R.mipmap.icon_cc_unthumb;
            textColor = R.color.title_tip;
        }
        Drawable drawable = mContext.getResources().getDrawable(imgId);
        if (viewType == TYPE_ONE) {
            // The relative end slot is used for TYPE_ONE and the start slot otherwise, matching
            // the layout the row was inflated from.
            tvThumb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else {
            tvThumb.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        tvThumb.setText(thumbNum);
        tvThumb.setTextColor(mContext.getResources().getColor(textColor));
        tvThumb.setOnClickListener(new View.OnClickListener() {//点赞
            @Override
            public void onClick(View view) {
                // Each handler captures the item and position of this bind, and a rebind of a
                // recycled row replaces it with the current item.
                mListener.discussThumb(item, layoutPosition);
            }
        });
        ImageView ivReport = holder.findViewById(R.id.ivReport);
        // The report icon is shown only when the list comes from cloud_course and the post's
        // user_id differs from the signed-in user's id. Every other case hides it, and the click
        // listener is attached either way.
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
                mListener.discuseeReport(item, layoutPosition);
            }
        });
        ImageView imgDelete = holder.findViewById(R.id.imgDelete);
        // Visibility is set in both branches because recycled rows keep the previous item's state.
        if (item.isDelete()) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }
        imgDelete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                // Delete is not sent to the listener here; deleteTip asks for confirmation first.
                deleteTip(item, layoutPosition);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {//点击跳转详情
            @Override
            public void onClick(View v) {
                mListener.discussDetail(item, layoutPosition);
            }
        });
        // Only the cc layout is looked up for tvReplyNum and only the course layout for tvReply,
        // so each lookup stays inside its own branch.
        if (viewType == TYPE_ONE) {
            TextView tvReplyNum = holder.findViewById(R.id.tvReplyNum);//回复数量
            String replyCount = item.getReplyCounts();
            if (!TextUtils.isEmpty(replyCount) && !"0".equals(replyCount)) {
                // A count of "3" yields 3 followed by the reply suffix; an empty or "0" count
                // hides the label entirely.
                tvReplyNum.setText(replyCount + "条回复 >");
                tvReplyNum.setVisibility(View.VISIBLE);
            } else {
                tvReplyNum.setVisibility(View.GONE);
            }
            tvReplyNum.setOnClickListener(new View.OnClickListener() {//回复
                @Override
                public void onClick(View v) {
                    mListener.discussReply(item, layoutPosition);
                }
            });
        } else {
            TextView tvReply = holder.findViewById(R.id.tvReply);//回复
            String replyNum = item.getReplyCounts();
            if (!TextUtils.isEmpty(replyNum) && !"0".equals(replyNum)) {
                // Here an empty or zero count clears the text instead of hiding the view, so the
                // reply button stays tappable.
                tvReply.setText(replyNum + "");
            } else {
                tvReply.setText("");
            }
            tvReply.setOnClickListener(new View.OnClickListener() {//回复
                @Override
                public void onClick(View v) {
                    mListener.discussReply(item, layoutPosition);
                }
            });
        }
    }

    /**
     * 提示删除
     */
    private void deleteTip(final CCCourseDiscussTotalBean.DiscussBean discussBean, final int position) {
        // A dialog is built per request. A null listener makes confirmation do nothing, and the
        // negative button has no action, so dismissing deletes nothing.
        BasePosNavDialog tipDialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        tipDialog.setContent("是否删除").setPositive("是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                if (mListener != null) {
                    mListener.discuseeDelete(discussBean, position);
                }
            }
        }).setNegative("否", R.color.color_dominant_hue, null).show(true);
    }

    /**
     * Callbacks receive the item and the layout position captured when the row was bound.
     */
    public interface CCCourseDiscussListener {
        public void discussThumb(CCCourseDiscussTotalBean.DiscussBean item, int position);

        public void discuseeDelete(CCCourseDiscussTotalBean.DiscussBean item, int position);

        public void discuseeReport(CCCourseDiscussTotalBean.DiscussBean item, int position);

        public void discussDetail(CCCourseDiscussTotalBean.DiscussBean item, int position);

        public void discussReply(CCCourseDiscussTotalBean.DiscussBean item, int position);
    }
}
