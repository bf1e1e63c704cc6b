/*
 * Rounds chosen corners of a Glide image by one radius and keeps the other corners square. Glide
 * calls transform with the loaded bitmap, which is painted through a shader into a rounded path on
 * a pooled bitmap. The radius and the four corner flags form one key string; equals, hashCode and
 * the disk cache key all use it, so Glide caches a separate result for each radius and corner
 * setting. setNeedCorner changes that key, so it belongs before the transform is handed to Glide.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds chosen corners (setNeedCorner) by a radius in pixels; the
 * other corners stay square. All four are rounded until setNeedCorner is called.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.zaldatra.wskj.util.RoundedCornersTransform";
    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result has the source's size, not outWidth by outHeight. ARGB_8888 keeps an alpha
        // channel, so the cut-off corner areas can stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with the shader at the origin maps each source pixel to the same spot; the path
        // below only decides which of them get drawn.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0;
        float lb = leftBottom ? radius : 0;
        Path path = new Path();
        // addRoundRect takes an x and a y radius per corner, clockwise from top-left: top-left,
        // top-right, bottom-right, bottom-left. That is why rb comes before lb. A 0 pair leaves
        // that corner square.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    private String key() {
        // With radius 8 and all corners on this gives the ID followed by "8.0truetruetruetrue";
        // changing any flag or the radius changes the string.
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
