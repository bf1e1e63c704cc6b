// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageScrollListener (2.x API; not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {

    void onPageScrolled(int page, float positionOffset);
}
