/*
 * Binds one teacher's videos, each row with a thumbnail, the duration text, the subtitle and the
 * title, plus a bottom spacer view that is shown only under the final row.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.FreeCourseListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class FreeCourseVideoAdapter extends SuperAdapter<FreeCourseListBean.VideoBean> {

    public FreeCourseVideoAdapter(Context context, List<FreeCourseListBean.VideoBean> list) {
        super(context, list, R.layout.layout_free_list_video_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FreeCourseListBean.VideoBean item) {
        ImageView img = holder.findViewById(R.id.imgLogo);
        // CenterCrop runs before RoundedCorners, so the image is first cropped to fill the view
        // and the 10-pixel corner radius is then applied to the cropped result.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(mContext). load(item.logo).apply(options).into(img);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(item.hours);
        TextView tvVideoName = holder.findViewById(R.id.tvVideoName);
        tvVideoName.setText(item.sub_title);
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.title);

        View viewBottom = holder.findViewById(R.id.viewBottom);
        // Only the last row shows the bottom view. With three videos that is position 2, while
        // positions 0 and 1 use GONE so the view takes no space.
        if (layoutPosition == getItemCount() - 1) {
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewBottom.setVisibility(View.GONE);
        }
    }
}
