// Stand-in for the X5 / TBS WebView SDK's IX5WebChromeClient (the X5 engine is not used here; the
// stand-in WebView runs on the system WebView).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
