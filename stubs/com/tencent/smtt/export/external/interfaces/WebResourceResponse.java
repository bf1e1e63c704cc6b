// Stand-in for the X5 / TBS WebView SDK's WebResourceResponse.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse {

    private String mMimeType;
    private String mEncoding;
    private int mStatusCode;
    private String mReasonPhrase;
    private InputStream mData;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mData = data;
        mStatusCode = 200;
    }

    /**
     * Carries no response headers, unlike the full constructors of X5 and of
     * android.webkit.WebResourceResponse, which also take a header map.
     */
    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                               InputStream data) {
        this(mimeType, encoding, data);
        mStatusCode = statusCode;
        mReasonPhrase = reasonPhrase;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getEncoding() {
        return mEncoding;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getReasonPhrase() {
        return mReasonPhrase;
    }

    public InputStream getData() {
        return mData;
    }
}
