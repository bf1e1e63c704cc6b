/*
 * Binds a list of analysis videos for test points: each row shows the test point name, a rounded
 * cover image and, for paid videos, an overlay with an unlock price. Covers load through Glide,
 * and the remote path and the fallback path share one set of options.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQTestPointExamAnlyVideoAdapter extends SuperAdapter<BQQuestionTypeBean.BQVideoBean> {
    private String mKm;
    public BQTestPointExamAnlyVideoAdapter(Context context, List<BQQuestionTypeBean.BQVideoBean> items, String km) {
        super(context, items, R.layout.layout_bq_test_point_exam_video_item);
        mKm = km;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final BQQuestionTypeBean.BQVideoBean item) {
        TextView tvVideoName = holder.findViewById(R.id.tvVideoName);
        tvVideoName.setText("考点: " + item.km);
        ImageView imgBg = holder.findViewById(R.id.imgBg);
        // Center crop runs before the corners are rounded by 4 dp, and the bundled video cover
        // serves as both placeholder and error image.
        RequestOptions options = new RequestOptions().
                transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(mContext, 4)))
                .placeholder(R.mipmap.icon_bq_question_video_bg)
                .error(R.mipmap.icon_bq_question_video_bg);
        // An empty or null image URL loads the bundled cover itself, so the row still gets the
        // same crop and rounded corners.
        if (TextUtils.isEmpty(item.img)) {
            GlideApp.with(mContext).load(R.mipmap.icon_bq_question_video_bg).apply(options).into(imgBg);
        } else {
            GlideApp.with(mContext).load(item.img).apply(options).into(imgBg);
        }
        LinearLayout llInfo = holder.findViewById(R.id.llInfo);
        View viewBg = holder.findViewById(R.id.viewBg);
        // An isfree value of 1 hides the info strip and the dimming view. Any other value shows
        // both, with the price followed by the unlock text.
        if (item.isfree == 1) {
            llInfo.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
        } else {
            llInfo.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.VISIBLE);
            TextView tvPrice = holder.findViewById(R.id.tvPrice);
            tvPrice.setText(item.price+"元即可解锁本考点课程");
        }
    }
}
