/*
 * Binds the lesson rows inside an expanded chapter. A divider appears under every row except the
 * last. The status icon shows play when isfree equals 1 and a lock otherwise.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CoursesGoodsCourseVideoAdapter extends SuperAdapter<LessonBean> {

    public CoursesGoodsCourseVideoAdapter(Context context, List<LessonBean> data) {
        super(context, data, R.layout.layout_probation_point_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LessonBean item) {
        View viewLine = holder.findViewById(R.id.viewLine);
        View viewButtomLine = holder.findViewById(R.id.viewButtomLine);
        // The last row hides both lines; viewButtomLine is hidden for every row.
        if (layoutPosition != getItemCount() - 1) {
            viewLine.setVisibility(View.VISIBLE);
            viewButtomLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.GONE);
            viewButtomLine.setVisibility(View.GONE);
        }

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.lesson);
        ImageView imgStatue = holder.findViewById(R.id.imgStatue);
        // Only an isfree value of exactly 1 counts as free; any other value shows the lock icon.
        int img = item.isfree == 1 ? R.mipmap.icon_probation_play : R.mipmap.icon_probation_lock;
        imgStatue.setVisibility(View.VISIBLE);
        imgStatue.setImageResource(img);
    }
}
