// Stand-in for the X5 / TBS WebView SDK's PermissionRequest: a page's request for a device
// resource (camera, microphone), answered with grant or deny.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public abstract class PermissionRequest {

    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();
}
