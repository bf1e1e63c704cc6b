// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (2.x API; not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
