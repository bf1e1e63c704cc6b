/*
 * Binds book items into rows whose image container gets a fixed height given at construction, with
 * the title beside it. onBind sets that height and the title, then passes the item's image to
 * setMaxImageSize. That method has Glide load the bitmap at its original size, and only when the
 * bitmap arrives does it resize the ImageView so the image fits a box of the given maximum width
 * and height without changing its aspect ratio. If the load fails, the ImageView shows the default
 * square resource instead.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BooksListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BooksListAdapter extends SuperAdapter<BooksListBean.BookBean> {

    /**
     * Height in pixels applied to each row's image container; onBind also passes it as both the
     * maximum width and the maximum height of the image box.
     */
    private int mImgHeight;

    public BooksListAdapter(Context context, List<BooksListBean.BookBean> items,
                            int imgHeight) {
        super(context, items, R.layout.layout_books_list_item);
        this.mImgHeight = imgHeight;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BooksListBean.BookBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        RelativeLayout rlImg = holder.findViewById(R.id.rlImg);
        ((LinearLayout.LayoutParams) rlImg.getLayoutParams()).height = mImgHeight;
        tvName.setText(item.title);
        setMaxImageSize(imgIcon, item.img, mImgHeight, mImgHeight, R.mipmap.icon_default_square);

    }

    /**
     * Loads originUrl into a SimpleTarget rather than the ImageView, so Glide does not size the
     * view. The callback does: when the image is wider than the box, the width is fixed and the
     * height follows; otherwise the height is fixed and the width follows.
     */
    private void setMaxImageSize(ImageView imageView, Object originUrl, int maxWidth, int maxHeight, int defImg) {
        GlideApp.with(mContext).asBitmap()
                .load(originUrl)
                .apply(new RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
                        int oriw = resource.getWidth();
                        int orih = resource.getHeight();
                        float ratio = 1;
                        // If the height is zero, ratio stays at 1, which avoids a division by
                        // zero.
                        if (orih > 0) {
                            ratio = oriw * 1.0f / orih;
                        }
                        float oriRatio = ratio;
                        // With the square bound passed from onBind, this is 1.
                        float maxRatio = maxWidth * 1.0f / maxHeight;
                        float scale;
                        // Example: a 600x300 bitmap in a 200x200 box has ratio 2, which is greater
                        // than 1. Then scale = 600/200 = 3, the height becomes 300/3 = 100, and
                        // the view is 200x100.
                        if (oriRatio > maxRatio) {
                            scale = oriw * 1.0f / maxWidth;
                            if (scale > 1) {
                                orih = (int) (orih / scale);
                            } else {
                                orih = (int) (orih / scale);
                            }
                            imageParams.width = maxWidth;
                            imageParams.height = orih;
                        } else {
                            // Example: a 300x600 bitmap in a 200x200 box gives scale 3, so the
                            // width becomes 100 and the view is 100x200. A small 100x50 bitmap
                            // takes the first branch instead: scale is 0.5 and the height becomes
                            // 100, so small images are enlarged to fill the box.
                            scale = orih * 1.0f / maxHeight;
                            if (scale > 1) {
                                oriw = (int) (oriw / scale);
                            } else {
                                oriw = (int) (oriw / scale);
                            }
                            imageParams.width = oriw;
                            imageParams.height = maxHeight;
                        }

                        // The params object is set back on the view so it lays out at the computed
                        // size before the bitmap is shown.
                        imageView.setLayoutParams(imageParams);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        imageView.setImageResource(defImg);
                    }
                });
    }

}
