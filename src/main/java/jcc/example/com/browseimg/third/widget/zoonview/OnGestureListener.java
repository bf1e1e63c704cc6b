/*
 * Callbacks receiving drag offsets, a fling's start point and velocity, and a scale factor with
 * its focus point.
 */
package jcc.example.com.browseimg.third.widget.zoonview;

/**
 * 描述 : 手势回调接口
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
