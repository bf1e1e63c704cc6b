/*
 * Gives Html.fromHtml an empty placeholder drawable for each image source and starts an
 * asynchronous Glide load for it. When the image arrives, its size is scaled by screen density and
 * capped to the TextView's content width. The placeholder then takes that size and hands drawing
 * to the image, and the TextView's text is set again.
 */
package com.zaldatra.wskj.view.html;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.flexiblerichtextview.GlideApp;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml 的网络图片加载：先返回空占位，图片加载完成后按屏幕密度缩放
 * (不超过 TextView 可用宽度)放入占位并重新设置文字以刷新显示。
 */
public class CustomImageGetter implements Html.ImageGetter {

    protected Context mContext;
    protected TextView mTextView;

    public CustomImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned at once with no size. fromHtml reserves space from its bounds, which are filled
        // in later.
        final UrlDrawable urlDrawable = new UrlDrawable();
        GlideApp.with(mContext).asDrawable().load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                float density = mContext.getResources().getDisplayMetrics().density;
                // A 300x200 image at density 2 becomes 600x400. With 500px of content width, the
                // height becomes 400 * 500 / 600 = 333 and the width becomes 500.
                int width = (int) (resource.getIntrinsicWidth() * density);
                int height = (int) (resource.getIntrinsicHeight() * density);
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                // A TextView that has not been laid out yet has no positive width, so no cap is
                // applied.
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                // The placeholder's bounds decide how much space the text leaves. The loaded
                // drawable's bounds decide where it paints.
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                // 重新设置文字使 TextView 按新尺寸重新排版
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * 图片占位，加载完成后绘制真实图片
     */
    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the load has finished.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
