// Stand-in for jenly1314 WeChatQRCode's org.opencv.OpenCV loader (not served). The original loads
// OpenCV's native library; the ZXing-based detector stand-in needs none, so this does nothing.
package org.opencv;

import android.content.Context;

public class OpenCV {

    public static void initAsync(Context context) {
    }
}
