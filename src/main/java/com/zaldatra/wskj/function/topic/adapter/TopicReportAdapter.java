/*
 * Binds each row of layout_topic_report_item with the current user's avatar and name from the
 * UserBean singleton, plus the score and comment fixed at construction. The String item passed to
 * onBind is ignored, so every row looks the same; the report activity supplies one item to get one
 * row.
 */
package com.zaldatra.wskj.function.topic.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TopicReportAdapter extends SuperAdapter<String> {
    private String mScore, mComment;

    public TopicReportAdapter(Context context, List<String> items, String score, String comment) {
        super(context, items, R.layout.layout_topic_report_item);
        mScore = score;
        mComment = comment;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        ImageView mImgHead = holder.findViewById(R.id.imgHead);
        // Avatar and name are read from UserBean at bind time, so they show whoever is signed in
        // when the row is drawn.
        ImageGlideUtil.setCircleImagePerson(mContext, mImgHead, UserBean.getInstance().user_head);
        TextView mTvName = holder.findViewById(R.id.tvName);
        mTvName.setText(UserBean.getInstance().user_name);

        TextView mTvScore = holder.findViewById(R.id.tvScore);
        // A null score or comment is passed straight to setText, which shows empty text.
        mTvScore.setText(mScore);
        TextView mTvComment = holder.findViewById(R.id.tvComment);
        mTvComment.setText(mComment);
    }
}
