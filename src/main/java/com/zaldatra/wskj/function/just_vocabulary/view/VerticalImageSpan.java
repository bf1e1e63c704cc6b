/*
 * Shows a drawable inside text centred vertically on the line's glyphs, rather than at ImageSpan's
 * default position.
 */
package com.zaldatra.wskj.function.just_vocabulary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Centres the image on the midpoint of ascent and descent. With baseline y = 100, ascent -30,
     * descent 10 and a 40px-tall drawable, the midpoint is 90, so transY = 90 - 20 = 70 and the
     * image spans 70 to 110.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //获取Drawable
        Drawable b = getDrawable();
        //获取绘制文字的paint的属性
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        //根据文字和图片的大小计算居中显示的top值
        int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // Saving and restoring around the translate stops the offset from shifting whatever is
        // drawn on this canvas afterwards.
        canvas.save();
        //画布位移
        canvas.translate(x, transY);
        //绘制图片
        b.draw(canvas);
        canvas.restore();
    }

}
