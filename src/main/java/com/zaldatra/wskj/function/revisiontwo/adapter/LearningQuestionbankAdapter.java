/*
 * Binds question bank rows of the learning center: a center-cropped 16:9 image, a title, a divider
 * hidden under the last row, and an expired state. An invalid bank shows the expired badge and, on
 * API 23 and up, a translucent white foreground over the row. Valid banks reset both, so reused
 * rows do not keep the tint.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.revisiontwo.bean.QuestionBankTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LearningQuestionbankAdapter extends SuperAdapter<QuestionBankTotalBean.QuestionBankBean> {

    public LearningQuestionbankAdapter(Context context, List<QuestionBankTotalBean.QuestionBankBean> items) {
        super(context, items, R.layout.item_revisiontwo_learningcenter_questionbank);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, QuestionBankTotalBean.QuestionBankBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_16_9);

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.show_title);

        ImageView imgLock = (ImageView) holder.findViewById(R.id.imgLock);

        View viewLine = holder.findViewById(R.id.viewLine);
        // With 4 items, only position 3 hides its divider.
        if (layoutPosition == (getItemCount() - 1)) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        ImageView imgExpire = (ImageView) holder.findViewById(R.id.imgExpire);
        ColorDrawable drawable;
        int visibility;
        // questionBankIsValid alone decides the expired look: GONE with no foreground when valid,
        // a visible badge plus a 0x66 white overlay when not.
        if (item.questionBankIsValid()) {
            visibility = View.GONE;
            drawable = null;
        } else {
            visibility = View.VISIBLE;
            drawable = new ColorDrawable(Color.parseColor("#66ffffff"));
        }
        imgExpire.setVisibility(visibility);
        // setForeground needs API 23; below that, only the badge shows that the bank has expired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.itemView.setForeground(drawable);
        }
    }
}
