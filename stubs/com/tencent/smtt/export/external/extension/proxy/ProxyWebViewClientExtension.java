// Stand-in for the X5 / TBS WebView SDK's ProxyWebViewClientExtension: hooks of the X5 engine,
// called only by an X5 kernel (never by the stand-in WebView).
package com.tencent.smtt.export.external.extension.proxy;

public class ProxyWebViewClientExtension {

    public boolean onShowLongClickPopupMenu() {
        return false;
    }
}
