// Stand-in for the X5 / TBS WebView SDK's com.tencent.smtt.sdk.WebChromeClient: the browser-UI
// hooks, called by the stand-in WebView from the system WebView's chrome client.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class WebChromeClient {

    /**
     * The file-chooser request of a page, over the system WebView's one.
     */
    public static class FileChooserParams {

        /**
         * Only mode, accept types, capture flag and intent are passed on; the system params' title
         * and file name hint are not reachable through this wrapper.
         */
        private final android.webkit.WebChromeClient.FileChooserParams mParams;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            mParams = params;
        }

        public int getMode() {
            return mParams.getMode();
        }

        public String[] getAcceptTypes() {
            return mParams.getAcceptTypes();
        }

        public boolean isCaptureEnabled() {
            return mParams.isCaptureEnabled();
        }

        public Intent createIntent() {
            return mParams.createIntent();
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }
}
