// Stand-in for the X5 / TBS WebView SDK's SslErrorHandler: the system WebView's handler, as X5
// hands it on.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
