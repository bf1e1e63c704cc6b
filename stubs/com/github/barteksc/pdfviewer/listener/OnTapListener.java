// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnTapListener (2.x API; not served).
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {

    boolean onTap(MotionEvent e);
}
