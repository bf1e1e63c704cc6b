// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.ScrollHandle (not served):
// the scroll handle shown beside the pages. The stand-in view shows no pages, so it has no members.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
