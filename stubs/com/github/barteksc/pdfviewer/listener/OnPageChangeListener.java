// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener (2.x API; not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
