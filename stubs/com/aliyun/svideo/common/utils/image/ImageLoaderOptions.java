// Stand-in for com.aliyun.svideo.common.utils.image.ImageLoaderOptions (vendor demo module
// "AlivcCommon", not published): how ImageLoaderImpl shows an image.
package com.aliyun.svideo.common.utils.image;

public class ImageLoaderOptions {

    final boolean crossFade;
    final boolean centerCrop;
    final int errorId;

    private ImageLoaderOptions(Builder builder) {
        crossFade = builder.crossFade;
        centerCrop = builder.centerCrop;
        errorId = builder.errorId;
    }

    public static class Builder {
        private boolean crossFade;
        private boolean centerCrop;
        private int errorId;

        public Builder crossFade() {
            crossFade = true;
            return this;
        }

        public Builder centerCrop() {
            centerCrop = true;
            return this;
        }

        /** Drawable resource shown when loading fails. */
        public Builder error(int resId) {
            errorId = resId;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
