// Stand-in for the X5 / TBS WebView SDK's TbsListener (X5 kernel download events; the stand-in
// never downloads a kernel, so they are never called).
package com.tencent.smtt.sdk;

public interface TbsListener {

    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int percent);
}
