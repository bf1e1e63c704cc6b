/*
 * Loads remote images with Glide into image views. The two ImageView methods request the original
 * size and, once loaded, set the view height from the image's aspect ratio. GIFs are started and
 * shown as drawables; other images pass through BookDetailFragment.compressImage and are shown as
 * bitmaps. The PhotoView overload only sets the loaded drawable.
 */
package com.zaldatra.wskj.function.bookscan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.BookDetailFragment;

public class ImageUtils {
    public static void setImage(Context context, ImageView imgItem, String imgUrl, int screenWidth) {
        // SIZE_ORIGINAL keeps the drawable's intrinsic size equal to the source image, which the
        // height calculation below depends on.
        GlideApp.with(context)
                .asDrawable()
                .load(imgUrl)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_middle_banner)
                .error(R.mipmap.icon_default_middle_banner)
                .into(new ViewTarget<ImageView, Drawable>(imgItem) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        // Scales the height to the screen width, multiplying before the integer
                        // division. For example, an 800×600 image at screenWidth 1080 gives
                        // 600*1080/800 = 810.
                        int height = h * screenWidth / w;
                        ViewGroup.LayoutParams params = imgItem.getLayoutParams();
                        // Width is MATCH_PARENT while the height is derived from screenWidth, so
                        // the ratio only holds when the parent spans that width.
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = height;

                        if (resource instanceof GifDrawable) {//判断是否是gif
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            // A GifDrawable has to be started to animate.
                            gifDrawable.start();
                            imgItem.setImageDrawable(gifDrawable);
                        } else {//不是
                            // Images that are not GIFs are converted to a bitmap by compressImage
                            // before they are shown.
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            imgItem.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    public static void setRecycleViewImage(Context context, ImageView imgItem, String imgUrl, int screenWidth) {
        // Before loading, the view gets a screenWidth × screenWidth box, so the square placeholder
        // keeps its shape until the image arrives.
        int height = screenWidth;
        imgItem.getLayoutParams().height = height;
        GlideApp.with(context)
                .asDrawable()
                .load(imgUrl)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_square)
                .error(R.mipmap.icon_default_square)
                .into(new ViewTarget<ImageView, Drawable>(imgItem) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        // Same ratio as setImage: for example, 1000×500 at screenWidth 720 gives
                        // 500*720/1000 = 360.
                        int height = h * screenWidth / w;
                        ViewGroup.LayoutParams params = imgItem.getLayoutParams();
                        // Unlike setImage, the width is fixed to screenWidth rather than
                        // MATCH_PARENT.
                        params.width = screenWidth;
                        params.height = height;

                        if (resource instanceof GifDrawable) {//判断是否是gif
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.start();
                            imgItem.setImageDrawable(gifDrawable);
                        } else {//不是
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            imgItem.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    public static void setImage(Context context, PhotoView photoView, String imgUrl) {
        GlideApp.with(context)
                .asDrawable()
                .load(imgUrl)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_middle_banner)
                .error(R.mipmap.icon_default_middle_banner)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        photoView.setImageDrawable(resource);
                    }
                });
    }

}
