// Stand-in for jenly1314 WeChatQRCode's WeChatScanningAnalyzer (not served): the QR analyser of
// camera frames. There is no camera here, so it never runs.
package com.king.wechat.qrcode.scanning.analyze;

import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.List;

public class WeChatScanningAnalyzer implements Analyzer<List<String>> {

    public WeChatScanningAnalyzer(boolean isOutputVertices) {
    }
}
