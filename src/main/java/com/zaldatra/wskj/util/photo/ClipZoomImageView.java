/*
 * Shows a picture through a square crop frame using one matrix that layout, pinch gestures and
 * drags all write to. The first global layout after a bitmap is set centres the picture and scales
 * it so it covers the square. The square spans the view width minus two horizontal paddings and is
 * centred vertically. Pinches go through onScale and drags through onTouchEvent, and both run
 * checkBorder before the matrix is applied. clip() draws the view as it is displayed and cuts out
 * the square, so it needs a completed layout.
 */
package com.zaldatra.wskj.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture under the crop frame: it starts scaled so that it covers the square frame, can be
 * pinched larger (up to 4 times) and dragged, but never so that the frame shows an empty edge.
 * clip() returns the part inside the frame.
 */
public class ClipZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Pinch limit as a multiple of mInitScale, not of the bitmap's own size: with an initial scale
     * of 0.5 the picture can grow to 2.0.
     */
    private static final float MAX_SCALE = 4.0f;

    /**
     * Every placement, zoom and drag is added to this one matrix, and only onGlobalLayout resets
     * it; setImageMatrix must follow each change for it to show.
     */
    private final Matrix mScaleMatrix = new Matrix();
    /**
     * Scratch array reused by getScale so that reading the scale allocates nothing.
     */
    private final float[] mMatrixValues = new float[9];
    private final ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;
    /**
     * Scale at which the picture just covers the frame; it is the pinch minimum, and 4 times it is
     * the maximum.
     */
    private float mInitScale = 1.0f;
    /**
     * True once the picture has been placed for the current bitmap; setImageBitmap clears it so
     * the next layout places the new one.
     */
    private boolean mOnce;
    /**
     * Gap between each side of the view and the crop square; onGlobalLayout derives the square
     * from it, so it must be set before the first layout.
     */
    private int mHorizontalPadding;
    /**
     * Gap above and below the square, computed in onGlobalLayout so that the square is vertically
     * centred.
     */
    private int mVerticalPadding;

    /**
     * Average position of the touching fingers at the last event; the next move is measured from
     * it to get the drag distance.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Finger count at the last event; when it changes, the last position is reset so that adding
     * or lifting a finger does not make the picture jump.
     */
    private int mLastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        // With the matrix scale type the view draws through mScaleMatrix instead of fitting the
        // bitmap itself.
        setScaleType(ScaleType.MATRIX);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    /** Single taps go to the listener. */
    public void onSingleTap(GestureDetector.OnGestureListener listener) {
        // This detector sees each touch first in onTouchEvent, and an event it consumes never
        // reaches pinch or drag handling.
        mGestureDetector = new GestureDetector(getContext(), listener);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mOnce = false;
        super.setImageBitmap(bm);
        // The layout pass ends in onGlobalLayout, which places the new bitmap because mOnce was
        // just cleared.
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; onDetachedFromWindow removes it, so the listener is not
        // left on a tree the view has left.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Drawable d = getDrawable();
        // Waits until the view has a size and a picture, and places the picture once per bitmap so
        // that later layouts do not undo the user's zoom and drag.
        if (mOnce || d == null || getWidth() == 0) {
            return;
        }
        mOnce = true;
        int width = getWidth();
        int height = getHeight();
        int side = width - 2 * mHorizontalPadding;
        // Example: a 1080 x 1920 view with padding 40 gives a side of 1000 and a vertical padding
        // of (1920 - 1000) / 2 = 460.
        mVerticalPadding = (height - side) / 2;
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger ratio makes the picture's shorter side equal the square's side, so the square
        // is covered: a 2000 x 1000 picture on side 1000 gives max(0.5, 1.0) = 1.0 and stays 2000
        // wide.
        float scale = Math.max(side * 1.0f / dw, side * 1.0f / dh);
        mInitScale = scale;
        mScaleMatrix.reset();
        // Translating first centres the unscaled picture in the view; scaling about the view
        // centre then keeps it centred.
        mScaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
        mScaleMatrix.postScale(scale, scale, width / 2f, height / 2f);
        setImageMatrix(mScaleMatrix);
    }

    /**
     * Reads the horizontal scale; the matrix only ever receives uniform scales and translations,
     * so this value is the zoom as a whole.
     */
    private float getScale() {
        mScaleMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * On-screen bounds of the picture: its intrinsic rectangle mapped through the matrix, or an
     * empty rectangle when there is no drawable.
     */
    private RectF getMatrixRectF() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mScaleMatrix.mapRect(rect);
        }
        return rect;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // Zooms in only while below the maximum and out only while above the minimum; a gesture
        // that pushes further past a limit is ignored.
        if ((scale < mInitScale * MAX_SCALE && factor > 1.0f) || (scale > mInitScale && factor < 1.0f)) {
            // Clamps the factor so that a step lands exactly on a limit: at scale 2.1 with minimum
            // 2.0, a factor of 0.9 would give 1.89, so it becomes 2.0 / 2.1. The maximum is
            // handled the same way.
            if (factor * scale < mInitScale) {
                factor = mInitScale / scale;
            }
            if (factor * scale > mInitScale * MAX_SCALE) {
                factor = mInitScale * MAX_SCALE / scale;
            }
            // Scaling about the fingers' focus keeps the point under them still but can move an
            // edge into the frame, so checkBorder runs before the matrix is shown.
            mScaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            checkBorder();
            setImageMatrix(mScaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // The scale detector sees every event the tap detector did not consume, while the code
        // below still treats the same moves as a drag of the fingers' centre.
        mScaleGestureDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Averaging over all pointers makes a two-finger gesture move the picture by the motion of
        // the fingers' midpoint.
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
        }
        mLastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    // Moves by the change in the average position since the last event, then pulls
                    // the picture back if an edge entered the frame.
                    mScaleMatrix.postTranslate(x - mLastX, y - mLastY);
                    checkBorder();
                    setImageMatrix(mScaleMatrix);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the first event of the next gesture set a fresh last
                // position.
                mLastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /** Keeps the picture covering the frame. */
    private void checkBorder() {
        // Example: with a view width of 1080 and padding 40, a picture whose right edge is at 900
        // gets deltaX = 1040 - 900 = 140.
        RectF rect = getMatrixRectF();
        float deltaX = 0;
        float deltaY = 0;
        int width = getWidth();
        int height = getHeight();
        if (rect.left > mHorizontalPadding) {
            deltaX = mHorizontalPadding - rect.left;
        }
        if (rect.right < width - mHorizontalPadding) {
            deltaX = width - mHorizontalPadding - rect.right;
        }
        if (rect.top > mVerticalPadding) {
            deltaY = mVerticalPadding - rect.top;
        }
        if (rect.bottom < height - mVerticalPadding) {
            deltaY = height - mVerticalPadding - rect.bottom;
        }
        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    /** The square inside the frame as a new bitmap. */
    public Bitmap clip() {
        // Draws the whole view at its current size into a new bitmap, so the crop holds exactly
        // what is on screen.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        int side = getWidth() - 2 * mHorizontalPadding;
        // Cuts the frame square out of that bitmap using the same paddings that the layout used.
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, mVerticalPadding, side, side);
    }
}
