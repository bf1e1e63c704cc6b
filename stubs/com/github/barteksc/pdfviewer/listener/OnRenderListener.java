// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnRenderListener (2.x API; not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {

    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
