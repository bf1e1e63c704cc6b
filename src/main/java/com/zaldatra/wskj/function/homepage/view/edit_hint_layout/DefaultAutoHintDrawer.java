/*
 * Draws one frame of a vertical hint swap: as progress goes from 0 to 1, next rises one text
 * height and fades out while current rises from one height below to the baseline and fades in.
 */
package com.zaldatra.wskj.function.homepage.view.edit_hint_layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DefaultAutoHintDrawer implements IAutoHintDrawer {

    @Override
    public void draw(Rect rect, float nextX, float currentX, float baseLine, float currentValue, String next, String current, Canvas canvas, Paint paint) {
        float height = rect.bottom - rect.top;
        // E.g. height 40, progress 0.25: next at baseline minus 10 with 75% alpha, current at
        // baseline plus 30 with 25%.
        float translateDistance = height * currentValue;
        int originalAlpha = paint.getAlpha();
        paint.setAlpha((int) (originalAlpha * (1 - currentValue)));
        canvas.drawText(next, 0, next.length(), nextX, baseLine - translateDistance, paint);
        paint.setAlpha((int) (originalAlpha * currentValue));
        canvas.drawText(current, 0, current.length(), currentX, baseLine + height - translateDistance, paint);
        // Restores alpha so the caller's paint is left unchanged.
        paint.setAlpha(originalAlpha);
    }
}
