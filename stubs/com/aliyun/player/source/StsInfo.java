// Stand-in for the AliPlayer SDK's com.aliyun.player.source.StsInfo (the SDK is not served):
// renewed STS credentials.
package com.aliyun.player.source;

public class StsInfo {

    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;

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
}
