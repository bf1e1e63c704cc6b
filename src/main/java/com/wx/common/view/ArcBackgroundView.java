/*
 * Fills the view with one solid colour whose bottom edge bows downward; onDraw rebuilds the shape
 * from the current size each time, and repaint asks for both a new layout and a redraw.
 */
package com.wx.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.wx.common.R;

/**
 * 底边为向下弧形的纯色背景，用作页面顶部背景。尺寸改变后调用 repaint 重绘。
 */
public class ArcBackgroundView extends View {

    /**
     * Anti-aliased so the curved bottom edge is drawn smooth.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ArcBackgroundView(Context context) {
        this(context, null);
    }

    public ArcBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.color_dominant_hue));
    }

    /**
     * 重新布局并重绘
     */
    public void repaint() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 弧高取高度的 1/5
        float arcHeight = height / 5f;
        // The path object is reused across draws, so it is cleared before the outline is traced
        // again.
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(width, 0);
        mPath.lineTo(width, height - arcHeight);
        // The sides stop arcHeight above the bottom and the control point sits arcHeight below it,
        // so the curve's midpoint lands exactly on the bottom edge: height 200 gives sides at 160,
        // control at 240, lowest point 0.25·160 + 0.5·240 + 0.25·160 = 200.
        mPath.quadTo(width / 2f, height + arcHeight, 0, height - arcHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
