// Stand-in for jenly1314 WeChatQRCode's com.king.wechat.qrcode.WeChatQRCodeDetector (not served;
// the original runs OpenCV's WeChat QR model). This one decodes the QR codes in a given bitmap with
// ZXing.
package com.king.wechat.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class WeChatQRCodeDetector {

    /**
     * The original loads its model files here; ZXing needs none.
     */
    public static void init(Context context) {
    }

    public static List<String> detectAndDecode(Bitmap bitmap) {
        List<String> texts = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            for (Result result : new QRCodeMultiReader().decodeMultiple(binaryBitmap, hints)) {
                texts.add(result.getText());
            }
        } catch (NotFoundException e) {
            try {
                texts.add(new QRCodeReader().decode(binaryBitmap, hints).getText());
            } catch (Exception ignored) {
                // no QR code in the image
            }
        }
        return texts;
    }
}
