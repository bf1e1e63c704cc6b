// Stand-in for jenly1314 WeChatQRCode's WeChatCameraScanActivity (not served): the base of a camera
// QR-scan screen. There is no camera here: getCameraScan() stays null. What the camera would see is
// an image file named by the system property wskj.camera (set by a test or a run); once the screen
// is up, that one frame goes to the screen's analyser, and a code found in it ends the screen with
// RESULT_OK and the text under CameraScan.SCAN_RESULT, as the library does. Nothing found, or no
// image: the screen stays open, as a camera pointed at nothing does.
package com.king.wechat.qrcode.scanning;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.king.mlkit.vision.camera.CameraScan;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.List;

public abstract class WeChatCameraScanActivity extends AppCompatActivity {

    public static final String CAMERA_PROPERTY = "wskj.camera";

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
     * No camera: the frame comes from the image file named by wskj.camera, after the screen is up.
     */
    public void initCameraScan() {
        final String image = System.getProperty(CAMERA_PROPERTY);
        if (image == null) {
            return;
        }
        final Analyzer<List<String>> analyzer = createAnalyzer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = BitmapFactory.decodeFile(image);
                List<String> result = frame == null || analyzer == null ? null : analyzer.analyze(frame);
                if (result != null && !isFinishing()) {
                    onScanResultCallback(result);
                }
            }
        });
    }

    /** The library's default: hands the first code back to the screen that started the scan. */
    public void onScanResultCallback(List<String> result) {
        Intent intent = new Intent();
        intent.putExtra(CameraScan.SCAN_RESULT, result.get(0));
        setResult(RESULT_OK, intent);
        finish();
    }

    public CameraScan<List<String>> getCameraScan() {
        return null;
    }

    public abstract Analyzer<List<String>> createAnalyzer();
}
