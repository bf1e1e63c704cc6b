/*
 * Shows each detail entry of an activation result as an image loaded from its logo URL. The image
 * is sized to the display width minus 40dp and given a height that keeps the picture's aspect
 * ratio once it has loaded. BookActivationSuccessAdapter creates it as the nested list of its
 * detail row and attaches the click handling there.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.BookActivationResultBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookActivationSuccessImageAdapter extends SuperAdapter<BookActivationResultBean.DetailBean> {
    public BookActivationSuccessImageAdapter(Context context, List<BookActivationResultBean.DetailBean> items) {
        super(context, items, R.layout.layout_book_activation_success_image_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookActivationResultBean.DetailBean item) {
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final ImageView imgPic = holder.findViewById(R.id.imgPic);
        // The cast requires imgPic to be inside a RelativeLayout in this item layout.
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
        // The same 40dp reduction is repeated in the listener below; both must change together, or
        // the width set here and the height computed there will disagree.
        params.width = windowManager.getDefaultDisplay().getWidth() - DensityUtil.dp2px(mContext,40);
        // Height stays wrap_content until the logo has loaded and its size is known.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imgPic.setLayoutParams(params);
        GlideApp.with(mContext)
                .load(item.logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
                        // Example: display 1080 px at density 3 gives 1080-120 = 960 px. A 480x240
                        // logo then scales by 2, so height is 480 plus vertical padding.
                        float mScale = (float) (windowManager.getDefaultDisplay().getWidth() - DensityUtil.dp2px(mContext,40)) / (float) resource.getIntrinsicWidth();
                        int height = Math.round(resource.getIntrinsicHeight() * mScale) + imgPic.getPaddingTop() + imgPic.getPaddingBottom();
                        params.height = height;
                        imgPic.setLayoutParams(params);
                        // Returning false lets Glide still put the drawable into imgPic.
                        return false;
                    }
                })
                .into(imgPic);
    }
}
