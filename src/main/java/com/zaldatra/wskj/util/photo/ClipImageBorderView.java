/*
 * Draws a fixed crop overlay sized from the view's own width and height. setHorizontalPadding sets
 * the square's side indirectly and redraws. onDraw shades four rectangles around the square, then
 * strokes its outline.
 */
package com.zaldatra.wskj.util.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * The crop frame over the picture: a square between the horizontal paddings, centred vertically,
 * with a white border and the area outside it darkened.
 */
public class ClipImageBorderView extends View {

    private int mHorizontalPadding;
    private final int mBorderWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageBorderView(Context context) {
        super(context);
        // One dp in pixels, computed once. The float result is truncated to int.
        mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // For width 1080, height 1920 and padding 40, side is 1000 and top is 460, so the frame
        // spans (40,460) to (1040,1460).
        int side = width - 2 * mHorizontalPadding;
        int top = (height - side) / 2;

        // The left and right strips cover the full height. The top and bottom strips lie only
        // between the paddings, so no area is darkened twice.
        mPaint.setColor(Color.parseColor("#aa000000"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, mHorizontalPadding, height, mPaint);
        canvas.drawRect(width - mHorizontalPadding, 0, width, height, mPaint);
        canvas.drawRect(mHorizontalPadding, 0, width - mHorizontalPadding, top, mPaint);
        canvas.drawRect(mHorizontalPadding, top + side, width - mHorizontalPadding, height, mPaint);

        mPaint.setColor(Color.WHITE);
        // The stroke is centred on the square's edge, so half of it falls over the darkened area.
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mHorizontalPadding, top, width - mHorizontalPadding, top + side, mPaint);
    }
}
