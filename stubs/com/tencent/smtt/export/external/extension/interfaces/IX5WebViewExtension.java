// Stand-in for the X5 / TBS WebView SDK's IX5WebViewExtension: the X5 engine's extra features. The
// stand-in WebView runs on the system WebView, so it never hands one out (getX5WebViewExtension()
// returns null, as X5 does on the system kernel).
package com.tencent.smtt.export.external.extension.interfaces;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

public interface IX5WebViewExtension {

    void setWebViewClientExtension(ProxyWebViewClientExtension extension);

    void enterSelectionMode(boolean isEnter);
}
