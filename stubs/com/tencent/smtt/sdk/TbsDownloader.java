// Stand-in for the X5 / TBS WebView SDK's TbsDownloader. The X5 kernel is not available here and
// nothing is fetched: a download request does nothing.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {

    public static void startDownload(Context context, boolean isUpdate) {
    }
}
