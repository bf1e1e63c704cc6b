// Stand-in for the AliPlayer SDK's com.aliyun.player.source.UrlSource (the SDK is not served).
package com.aliyun.player.source;

public class UrlSource {

    private String mUri;
    private String mTitle;

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
