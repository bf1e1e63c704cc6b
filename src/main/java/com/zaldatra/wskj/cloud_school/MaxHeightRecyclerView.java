/*
 * Caps a RecyclerView's height. When a positive maximum is read from the maxHeight_RecyclerView
 * styleable, onMeasure replaces the parent's height spec, even an exact one, with an AT_MOST spec
 * of that size. Without a positive maximum, measurement is left unchanged.
 */
package com.zaldatra.wskj.cloud_school;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mHeightMax;
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context,attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context,attrs);
    }

    private void initialize(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.maxHeight_RecyclerView);
        // Reads index 0 as a layout dimension, defaulting to the current 0. The one-argument
        // constructor never calls this, so mHeightMax stays 0 and no cap applies.
        mHeightMax = typedArray.getLayoutDimension(0,mHeightMax);
        typedArray.recycle();
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec = mHeightMax > 0
                ? MeasureSpec.makeMeasureSpec(mHeightMax, MeasureSpec.AT_MOST)
                : heightSpec;
        super.onMeasure(widthSpec, newHeightSpec);
    }
}
