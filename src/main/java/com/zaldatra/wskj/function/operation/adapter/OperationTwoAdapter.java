/*
 * Binds each item into a single image layout, loading the picture through Glide and scaling its
 * height to the full screen width while keeping its aspect ratio. Loaded pictures and their
 * computed sizes are cached per image URL, so a rebind restores them directly instead of starting
 * a new request. The URL stored as the view's tag lets a late callback detect that the view was
 * recycled for another item.
 */
package com.zaldatra.wskj.function.operation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class OperationTwoAdapter extends SuperAdapter<HomeDataChildBean> {
    /**
     * Full screen width in pixels with no margin subtracted. It is the width every image height is
     * scaled against.
     */
    private int mScreenWidth;
    /**
     * Both maps are keyed by image URL and are filled only by the callback in setImage.
     */
    private Map<String, Object> mDrawableMap;                      // 存放图片
    private Map<String, ViewGroup.LayoutParams> mDrawableSizeMap;  // 存放图片的宽高
    public OperationTwoAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, R.layout.item_operation_two_image);
        mScreenWidth = ScreenUtils.getWidth(mContext);
        mDrawableMap = new HashMap<>();
        mDrawableSizeMap = new HashMap<>();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        imgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // The plain view tag holds the URL that setImage compares against when its result arrives.
        imgIcon.setTag(item.getImage());
        // Cache hit: copy the cached width and height into the view and show the cached GIF or
        // bitmap without reloading.
        if (mDrawableMap.containsKey(item.getImage())){
            Object object = mDrawableMap.get(item.getImage());
            ViewGroup.LayoutParams size = mDrawableSizeMap.get(item.getImage());
            ViewGroup.LayoutParams params = imgIcon.getLayoutParams();
            params.width = size.width;
            params.height = size.height;
            imgIcon.setLayoutParams(params);
            // Cached GIFs are restarted on each bind. Anything else in the map is a Bitmap.
            if (object instanceof GifDrawable) {
                GifDrawable drawable = (GifDrawable) object;
                drawable.start();
                imgIcon.setImageDrawable(drawable);
            } else {
                imgIcon.setImageBitmap((Bitmap) object);
            }
        }else {
            setImage(imgIcon, item.getImage(), layoutPosition);
        }
    }

    /**
     * Loads at original size and keeps the aspect ratio. A 750x250 image on a 1080px screen gives
     * a height of 250 * 1080 / 750 = 360.
     */
    private void setImage(final ImageView imgItem,
                          final String image,
                          final int position){
        GlideApp.with(mContext).asDrawable().load(image).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target
                .SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        final int height = resource.getIntrinsicHeight();
                        final int intrinsicWidth = resource.getIntrinsicWidth();
                        final int new_height = height * mScreenWidth / intrinsicWidth;
                        final int new_width = mScreenWidth;
                        // If the view was rebound to another URL during loading, only the caches
                        // are updated and the view is left alone.
                        final boolean current = image.equals(imgItem.getTag());
                        if (current) {
                            final ViewGroup.LayoutParams layoutParams = imgItem.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = new_height;
                            imgItem.setLayoutParams(layoutParams);
                        }
                        if (resource instanceof GifDrawable) {
                            GifDrawable drawable = (GifDrawable) resource;
                            drawable.start();
                            if (current) {
                                imgItem.setImageDrawable(drawable);
                            }

                            mDrawableMap.put(image, drawable);
                        } else {
                            // Non-GIF drawables are converted to a Bitmap by
                            // BookDetailFragment.compressImage before being shown and cached.
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            if (current) {
                                imgItem.setImageBitmap(bitmap);
                            }

                            mDrawableMap.put(image, bitmap);
                        }
                        // Stored as MATCH_PARENT width plus the computed height, which onBind
                        // applies on a cache hit.
                        mDrawableSizeMap.put(image, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, new_height));
                    }
                });
    }

}
