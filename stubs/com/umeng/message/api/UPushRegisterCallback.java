// Stand-in for the Umeng push SDK's com.umeng.message.api.UPushRegisterCallback.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
