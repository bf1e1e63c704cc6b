/*
 * Displays a book's detail pictures as a vertical run of images, one per URL string. Each image is
 * scaled to the display width, with a height that matches its aspect ratio. Glide loads at
 * original size so the ratio can be computed in the ready callback. Recycled rows clear their
 * request so a late image does not land in a reused view.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookDetailAdapter extends SuperAdapter<String> {
    public BookDetailAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_book_detail_list_item);
    }

    public void replaceAllData(List<String> items){
        // A null or empty list clears the adapter instead of being handed to replaceAll.
        if(items!=null&&items.size()>=1){
            replaceAll(items);
        }else {
            clear();
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final String bean) {
        final ImageView imgPic = holder.findViewById(R.id.imgPic);
        GlideApp.with(mContext)
                .asDrawable()
                .load(bean)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // The cast requires imgPic's parent to be a RelativeLayout; only the
                        // height is recomputed here.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
                        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

                        float mScale = (float) windowManager.getDefaultDisplay().getWidth() / (float) drawable.getIntrinsicWidth(); // 求缩放的比例
                        // Example: display 1440 px and drawable 720x2000 give scale 2, so height
                        // is 4000 plus vertical padding.
                        params.height = java.lang.Math.round(drawable.getIntrinsicHeight() * mScale) + imgPic.getPaddingTop() + imgPic.getPaddingBottom();
                        imgPic.setLayoutParams(params);
                        return false;
                    }
                })
                .into(imgPic);
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imgPic = holder.findViewById(R.id.imgPic);
        // Clearing cancels any pending load and releases the image, so a reused view does not show
        // an earlier picture.
        GlideApp.with(mContext).clear(imgPic);
    }
}
