// Stand-in for com.aliyun.svideo.common.utils.image.ImageLoaderImpl (vendor demo module
// "AlivcCommon", not published): loads an image resource or URL with Glide, by the given options,
// into the view passed to into().
package com.aliyun.svideo.common.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderImpl {

    private RequestBuilder<Drawable> mRequest;

    public ImageLoaderImpl loadImage(Context context, int resId, ImageLoaderOptions options) {
        mRequest = apply(Glide.with(context).load(resId), options);
        return this;
    }

    public ImageLoaderImpl loadImage(Context context, String url, ImageLoaderOptions options) {
        mRequest = apply(Glide.with(context).load(url), options);
        return this;
    }

    private RequestBuilder<Drawable> apply(RequestBuilder<Drawable> request, ImageLoaderOptions options) {
        if (options == null) {
            return request;
        }
        RequestOptions requestOptions = new RequestOptions();
        if (options.centerCrop) {
            requestOptions = requestOptions.centerCrop();
        }
        if (options.errorId != 0) {
            requestOptions = requestOptions.error(options.errorId);
        }
        request = request.apply(requestOptions);
        if (options.crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        return request;
    }

    public void into(ImageView view) {
        if (mRequest != null) {
            mRequest.into(view);
        }
    }
}
