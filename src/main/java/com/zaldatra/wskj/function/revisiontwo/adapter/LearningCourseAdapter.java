/*
 * Binds the course rows of the learning center: a 16:9 cover, a title, a summary of lesson count
 * and hours, the last studied point, and an expired state. An invalid course gets a visible
 * expired badge and, on API 23 and up, a translucent white foreground over the whole row. A valid
 * course clears both.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LearningCourseAdapter extends SuperAdapter<CourseBean> {

    public LearningCourseAdapter(Context context, List<CourseBean> items) {
        super(context, items, R.layout.item_revisiontwo_learningcenter_course);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.bigimg, ImageGlideUtil.TYPE_16_9);

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getTitle());

        TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
        StringBuilder info = new StringBuilder();
        // The summary keeps only the positive parts, joined by "，". For example, 12 lessons and 30
        // hours give "共12讲，30小时", 0 lessons and 5 hours give "5小时", and both zero give empty text.
        if (DataConversionUtil.parseInteger(item.lessoncounts) > 0) {
            info.append("共" + item.lessoncounts + "讲");
        }
        if (DataConversionUtil.parseFloat(item.hours) > 0) {
            if (!TextUtils.isEmpty(info)) {
                info.append("，");
            }
            info.append(item.hours + "小时");
        }
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : info.toString());

        TextView tvLastStudy = (TextView) holder.findViewById(R.id.tvLastStudy);
        String lastTime;
        String knowledge;
        // With no study description, the row reads "未开始：开始学习"; otherwise it reads "上次学到：" followed
        // by the description. Either way the second part is colored #0FC29A through an HTML font
        // tag.
        if (TextUtils.isEmpty(item.study_desc)) {
            knowledge = "开始学习";
            lastTime = "未开始：";
        } else {
            knowledge = item.study_desc;
            lastTime = "上次学到：";
        }
        tvLastStudy.setText(Html.fromHtml(lastTime + "<font color='#0FC29A'>" + knowledge + "</font>"));

        ImageView imgExpire = (ImageView) holder.findViewById(R.id.imgExpire);
        ColorDrawable drawable;
        int visibility;
        if (item.courseIsValid()) {
            visibility = View.GONE;
            drawable = null;
        } else {
            visibility = View.VISIBLE;
            // Alpha 0x66 white, so the row is lightened but still readable.
            drawable = new ColorDrawable(Color.parseColor("#66ffffff"));
        }
        imgExpire.setVisibility(visibility);
        // View.setForeground exists only from API 23 (M). On older devices only the badge marks an
        // expired course.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting null for a valid course clears a tint a reused row may still carry from an
            // expired item.
            holder.itemView.setForeground(drawable);
        }
    }
}
