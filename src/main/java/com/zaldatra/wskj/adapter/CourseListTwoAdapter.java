/*
 * Binds one video row inside a category list: a cover loaded with Glide, the title joined to its
 * teachers with a hyphen, the schedule text, and a status icon chosen from is_schedule.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.CourseListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CourseListTwoAdapter extends SuperAdapter<CourseListBean.VideoBean> {

    public CourseListTwoAdapter(Context context, List<CourseListBean.VideoBean> items) {
        super(context, items, R.layout.layout_course_list_two_itwm);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseListBean.VideoBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // bitmapTransform with CircleCrop crops the loaded image to a circle before it is set on
        // imgIcon.
        GlideApp.with(mContext).load(item.img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgIcon);

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title+"-"+item.teachers);

        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.schedule_str);

        TextView tvState = holder.findViewById(R.id.tvState);
        tvState.setText(item.schedule_desc);

        ImageView imgState = holder.findViewById(R.id.imgState);
        // Values 0, 1 and 2 each get their own icon; any other value falls through to
        // icon_course_expire, including the 4 that the category list treats as not playable.
        if(item.is_schedule==0){
            imgState.setImageResource(R.mipmap.icon_course_no_start);
        }else if(item.is_schedule==1){
            imgState.setImageResource(R.mipmap.icon_course_refreshing);
        }else if(item.is_schedule==2){
            imgState.setImageResource(R.mipmap.icon_course_finish);
        }else{
            imgState.setImageResource(R.mipmap.icon_course_expire);
        }
    }
}
