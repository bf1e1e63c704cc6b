/*
 * Builds a drag shadow that draws the dragged view shrunk, keeping its aspect ratio, into a square
 * limit of 20 dp when times is below 1 and 40 dp otherwise. onProvideShadowMetrics stores the
 * computed size in mScaleFactor, and onDrawShadow scales the canvas by that size divided by the
 * view size. The metrics call must therefore run before the draw call.
 */
package com.zaldatra.wskj.function.course_interact;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.zaldatra.wskj.util.DensityUtil;

public class MyDragShadowBuilder extends View.DragShadowBuilder {
    private Point mScaleFactor;
    private float mTimes;
    public MyDragShadowBuilder(View v, float times) {
        super(v);
        mTimes = times;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        int newW = getView().getWidth();
        int newH = getView().getHeight();
        int maxSet = DensityUtil.dp2px(getView().getContext(), mTimes < 1 ? 20 : 40);
        if(newW > maxSet && newH > maxSet){
            double rateW = newW * 1.0 / newH;
            // rateMax is always 1, so this tests whether the view is taller than wide. With a
            // limit of 120 px, a 300x150 view gives ratio 2, then height 150*120/300 = 60 and
            // width 120. A 100x300 view exceeds only in height and becomes 40x120.
            double rateMax = maxSet * 1.0 / maxSet;
            if(rateW < rateMax){
                newW = (int) (newW * maxSet * 1.0 / newH);
                newH = maxSet;
            } else {
                newH = (int) (newH * maxSet * 1.0 / newW);
                newW = maxSet;
            }
        } else if(newW > maxSet){
            newH = (int) (newH * maxSet * 1.0 / newW);
            newW = maxSet;
        } else if(newH > maxSet){
            newW = (int) (newW * maxSet * 1.0 / newH);
            newH = maxSet;
        }


        outShadowSize.set(newW, newH);
        // Keeps a reference to the Point passed in, which holds the final shadow size.
        mScaleFactor = outShadowSize;

        // Place the touch point at the bottom-right corner of the shadow.
        outShadowTouchPoint.set(newW, newH);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // Scale the Canvas for the shadow
        canvas.scale((float)mScaleFactor.x / getView().getWidth(), (float) mScaleFactor.y /getView().getHeight());

        // Draw the View scaled to the size indicated by the Canvas
        getView().draw(canvas);

    }
}
