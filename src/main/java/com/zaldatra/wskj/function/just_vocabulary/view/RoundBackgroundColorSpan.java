/*
 * Draws a span of text as a pill: a rounded rectangle in the background colour with the text drawn
 * on top in the text colour. getSize reserves the text width plus 16dp, and draw starts the text
 * 8dp in, which leaves 8dp of padding on each side. For example, with 100px of text at a density
 * of 2, 16dp is 32px, so the span is 132px wide and the text starts at x + 16.
 */
package com.zaldatra.wskj.function.just_vocabulary.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.DensityUtil;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    /**
     * Used as both the x and y corner radius in pixels, and the constructor always replaces the
     * default.
     */
    private int CORNER_RADIUS = 8;
    private int backgroundColor = 0;
    private int textColor = 0;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int RBS_CORNER_RADIUS) {
        super();
        this.backgroundColor = bgColor;
        this.textColor = textColor;
        this.CORNER_RADIUS = RBS_CORNER_RADIUS;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        RectF rect = new RectF(x, top, x + measureText(paint, text, start, end), bottom);
        // The background colour is set first for the rectangle, and then the text colour is set on
        // the same paint before the text is drawn.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + DensityUtil.dp2px(WSKJApplication.getContext(), 8), y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is returned, and fm is left untouched, so the line height follows the
        // text's own font metrics.
        return Math.round(paint.measureText(text, start, end)) + DensityUtil.dp2px(WSKJApplication.getContext(), 16);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end) + DensityUtil.dp2px(WSKJApplication.getContext(), 16);
    }
}
