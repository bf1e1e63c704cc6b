// Stand-in for the X5 / TBS WebView SDK's SslError: the system WebView's error, as X5 hands it on.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {

    int getPrimaryError();

    String getUrl();
}
