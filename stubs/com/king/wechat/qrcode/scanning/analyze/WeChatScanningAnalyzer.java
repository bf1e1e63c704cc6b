// Stand-in for jenly1314 WeChatQRCode's WeChatScanningAnalyzer (not served): the QR analyser of
// camera frames, decoding with WeChatQRCodeDetector (ZXing here).
package com.king.wechat.qrcode.scanning.analyze;

import android.graphics.Bitmap;

import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.wechat.qrcode.WeChatQRCodeDetector;

import java.util.List;

public class WeChatScanningAnalyzer implements Analyzer<List<String>> {

    public WeChatScanningAnalyzer(boolean isOutputVertices) {
    }

    @Override
    public List<String> analyze(Bitmap frame) {
        List<String> texts = WeChatQRCodeDetector.detectAndDecode(frame);
        return texts.isEmpty() ? null : texts;
    }
}
