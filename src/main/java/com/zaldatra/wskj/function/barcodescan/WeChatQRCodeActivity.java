/*
 * Scan screen that adds no behaviour of its own to WeChatQRCodeScanActivity; the nested Companion
 * only offers a launcher.
 */
package com.zaldatra.wskj.function.barcodescan;

import android.app.Activity;
import android.content.Intent;

/**
 * 微信二维码扫一扫界面：扫码结果以CameraScan.SCAN_RESULT返回给调起界面（见ScanUtils.activityForResult）
 */
public class WeChatQRCodeActivity extends WeChatQRCodeScanActivity {

    public static class Companion {
        /**
         * 调起扫一扫，结果在onActivityResult中以requestCode返回
         */
        public static void open(Activity activity, int requestCode) {
            // Launches from the given activity, so the result returns to that activity's
            // onActivityResult and not to any fragment.
            activity.startActivityForResult(new Intent(activity, WeChatQRCodeActivity.class), requestCode);
        }
    }
}
