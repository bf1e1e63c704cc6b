// Stand-in for the AliPlayer SDK's com.aliyun.player.source.VidMps (the SDK is not served):
// an MPS source.
package com.aliyun.player.source;

public class VidMps extends VidSourceBase {

    private String mMediaId;
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;
    private String mAuthInfo;
    private String mHlsUriToken;

    public String getMediaId() {
        return mMediaId;
    }

    public void setMediaId(String mediaId) {
        mMediaId = mediaId;
    }

    public String getAccessKeyId() {
        return mAccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        mAccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return mAccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        mAccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return mSecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
    }

    public String getAuthInfo() {
        return mAuthInfo;
    }

    public void setAuthInfo(String authInfo) {
        mAuthInfo = authInfo;
    }

    public String getHlsUriToken() {
        return mHlsUriToken;
    }

    public void setHlsUriToken(String hlsUriToken) {
        mHlsUriToken = hlsUriToken;
    }
}
