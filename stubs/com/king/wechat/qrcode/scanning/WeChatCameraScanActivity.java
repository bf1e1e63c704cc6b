// Stand-in for jenly1314 WeChatQRCode's WeChatCameraScanActivity (not served): the base of a camera
// QR-scan screen. There is no camera here: the screen shows its layout, and no camera scanner is
// made (getCameraScan() stays null), so nothing is ever scanned.
package com.king.wechat.qrcode.scanning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.king.mlkit.vision.camera.CameraScan;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.List;

public abstract class WeChatCameraScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initUI();
    }

    public abstract int getLayoutId();

    public void initUI() {
        initCameraScan();
    }

    /**
     * No camera: no scanner is set up.
     */
    public void initCameraScan() {
    }

    public CameraScan<List<String>> getCameraScan() {
        return null;
    }

    public abstract Analyzer<List<String>> createAnalyzer();
}
