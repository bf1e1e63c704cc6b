// Stand-in for the X5 / TBS WebView SDK's QbSdk. The X5 kernel and the QQ-browser file reader are
// not available: initialisation reports that the X5 view did not load (the system WebView is used),
// and the file reader refuses to open.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean enable) {
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static boolean canLoadX5(Context context) {
        return false;
    }

    public static void reset(Context context, boolean isDownloadForeground) {
    }

    public static int getMiniQBVersion(Context context) {
        return 0;
    }

    /**
     * The QQ-browser reader is not available: returns -1 and calls nothing.
     */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> extraParams,
                                     ValueCallback<String> callback) {
        return -1;
    }
}
