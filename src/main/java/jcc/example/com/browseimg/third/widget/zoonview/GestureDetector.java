/*
 * Contract for consuming touch events, reporting scale or drag state, and forwarding gestures to a
 * listener.
 */
package jcc.example.com.browseimg.third.widget.zoonview;

import android.view.MotionEvent;

/**
 * 描述 :  手势事件监听接口
 */
public interface GestureDetector {

  boolean onTouchEvent(MotionEvent ev);

  boolean isScaling();

  boolean isDragging();

  void setOnGestureListener(OnGestureListener listener);

}
