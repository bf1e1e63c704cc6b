// Stand-in for the AliPlayer SDK's com.aliyun.private_service.PrivateService (the SDK is not
// served): it hands the key file for encrypted VOD playback to the SDK. Without the SDK nothing
// can use it, so it does nothing.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {

    public static void initService(Context context, String filePath) {
    }
}
