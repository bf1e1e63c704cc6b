/*
 * Binds a teacher's video course cards: listener count and duration are shown only when their
 * strings are non-empty, and the cover image bigimg is loaded with Glide. Cards are sized from
 * mImgWidth, which is the screen width minus 24dp. After a load, the image height follows the
 * picture's aspect ratio at that width, while a failed load sets the container to a 16:9 box of
 * the same width.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.vocational_education.bean.VETeacherDetailBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQTeacherDetailCourseAdapter extends SuperAdapter<VETeacherDetailBean.VideoBean> {

    private int mType;
    private int mImgWidth;

    public BQTeacherDetailCourseAdapter(Context context, List<VETeacherDetailBean.VideoBean> videoList,int type) {
        super(context, videoList, R.layout.layout_bq_teacher_detail_course_item);
        mType = type;
        // Computed once, when the adapter is built, from the screen width.
        mImgWidth = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext,24);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VETeacherDetailBean.VideoBean item) {
        final ImageView imgPic = holder.findViewById(R.id.imgIcon);
        final RelativeLayout rlContent = holder.findViewById(R.id.rlContent);

        TextView tvTime = holder.findViewById(R.id.tvTime);
        TextView tvPersonNum = holder.findViewById(R.id.tvPersonNum);

        if (!TextUtils.isEmpty(item.clickcounts)) {
            tvPersonNum.setVisibility(View.VISIBLE);
            tvPersonNum.setText(item.clickcounts + "人听课");
        } else {
            tvPersonNum.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.hours)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.hours);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Fits the image, rounds its corners by 4dp, and shows a flat color both while loading and
        // on error.
        RequestOptions options = new RequestOptions()
                .transforms(new FitCenter(), new RoundedCorners(DensityUtil.dp2px(mContext, 4)))
                .placeholder(R.color.color_item_line)
                .error(R.color.color_item_line);

        // Results are cached on disk but not in memory, and the original size is requested so the
        // drawable's intrinsic size reflects the source picture for the scale math below.
        GlideApp.with(mContext)
                .asDrawable()
                .load(item.bigimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the container becomes 16:9: with a 1008px width this gives
                        // 1008 × 9 / 16 = 567px.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
                        params.width = mImgWidth;
                        params.height = mImgWidth * 9 / 16;
                        rlContent.setLayoutParams(params);
                        // Returning false lets Glide go on to show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
                        // Scales the picture's height to the card width, so a 640 × 360 picture at
                        // 1008px gives a scale of 1.575 and a height of 567px.
                        float scale = (float) mImgWidth / resource.getIntrinsicWidth();
                        int imgDrawHeight = Math.round(resource.getIntrinsicHeight() * scale);

                        // The ImageView's padding is added so the drawn picture itself gets the
                        // full scaled height.
                        imageParams.height = imgPic.getPaddingTop() + imgDrawHeight + imgPic.getPaddingBottom();
                        imgPic.setLayoutParams(imageParams);

                        // The container's size is written into its existing layout params object.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
                        params.width = mImgWidth;
                        params.height = imgDrawHeight;
                        // Returning false lets Glide set the drawable into imgPic as usual.
                        return false;
                    }
                })
                .apply(options)
                .into(imgPic);
    }
}
