/*
 * Draws a red, filled rectangle whose four edges are zigzagged inward, sized to the view's current
 * width and height. Each draw rebuilds one closed path. It runs along the bottom from left to
 * right, up the right edge, along the top from right to left, and down the left edge, alternating
 * between flush points and points set in by serratedHeight. A separate public helper appends a
 * rounded-rectangle contour to a caller's path.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class JaggledRectView extends View {
    private Paint mPaint;
    private Path mPath;
    private float cornerRadius;
    /**
     * Tooth depth in pixels, and also half the loop step: with 5, each loop advances 10 pixels and
     * the inset/flush pattern repeats every 20.
     */
    private int serratedHeight;

    public JaggledRectView(Context context) {
        super(context);
        init();
    }

    public JaggledRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true); // 启用抗锯齿
        mPath = new Path();
        cornerRadius = 20;
        serratedHeight = 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // The path object is reused across draws, so without this reset every frame would append
        // another outline onto the previous ones.
        mPath.reset();
        // Starts at the bottom-left corner, and all four loops below extend this single contour.
        mPath.moveTo(0, height);

        // 底部波浪效果（密集）
        for (float x = 0; x < width; x += serratedHeight * 2) {
            // Alternates by position. With serratedHeight 5, x=0 gives 0%20=0, which is below 10,
            // so it goes to the inset point (5, height-5). x=10 gives 10 and goes flush to (15,
            // height), and x=20 is inset again.
            if (x % (serratedHeight * 4) < serratedHeight * 2) {
                mPath.lineTo(x + serratedHeight, height - serratedHeight);
            } else {
                mPath.lineTo(x + serratedHeight, height);
            }
        }

        // 右边波浪效果（密集）
        for (float y = height; y > 0; y -= serratedHeight * 2) {
            // The right edge counts down from height, so whether it starts inset or flush depends
            // on height modulo 20. For example, height 100 gives 0 (inset) and height 110 gives 10
            // (flush).
            if (y % (serratedHeight * 4) < serratedHeight * 2) {
                mPath.lineTo(width - serratedHeight, y - serratedHeight);
            } else {
                mPath.lineTo(width, y);
            }
        }

        // 上边波浪效果（密集）
        for (float x = width; x > 0; x -= serratedHeight * 2) {
            if (x % (serratedHeight * 4) < serratedHeight * 2) {
                mPath.lineTo(x - serratedHeight, serratedHeight);
            } else {
                mPath.lineTo(x, 0);
            }
        }

        // 左边波浪效果（密集）
        for (float y = 0; y < height; y += serratedHeight * 2) {
            if (y % (serratedHeight * 4) < serratedHeight * 2) {
                mPath.lineTo(serratedHeight, y + serratedHeight);
            } else {
                mPath.lineTo(0, y);
            }
        }

        // Closing joins the last left-edge point back to (0, height), so the fill is bounded on
        // every side.
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }




    // 创建圆角矩形路径
    public void createRoundRectPath(Path path, RectF rect, float cornerRadius) {
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;

        // 左上角
        path.moveTo(left, top + cornerRadius);
        path.arcTo(new RectF(left, top, left + 2 * cornerRadius, top + 2 * cornerRadius), -180, 90);

        // 右上角
        path.lineTo(right - cornerRadius, top);
        path.arcTo(new RectF(right - 2 * cornerRadius, top, right, top + 2 * cornerRadius), -90, 90);

        // 右下角
        path.lineTo(right, bottom - cornerRadius);
        path.arcTo(new RectF(right - 2 * cornerRadius, bottom - 2 * cornerRadius, right, bottom), 0, 90);

        // 左下角
        path.lineTo(left + cornerRadius, bottom);
        path.arcTo(new RectF(left, bottom - 2 * cornerRadius, left + 2 * cornerRadius, bottom), 90, 90);

        path.close();
    }

    // 添加锯齿边路径（密集）
    private void addSerratedEdge(Path path, float startX, float y, float length, int serratedHeight, boolean isTopToBottom) {
        float step = serratedHeight * 2;

        for (float offset = 0; offset < length; offset += step) {
            float currentX = startX + offset;
            if (isTopToBottom) {
                path.lineTo(currentX, y + serratedHeight); // 波浪的谷底
                path.lineTo(currentX + serratedHeight, y); // 波浪的峰顶
            } else {
                path.lineTo(currentX, y + serratedHeight);
                path.lineTo(currentX - serratedHeight, y + serratedHeight);
            }
        }
    }
}
