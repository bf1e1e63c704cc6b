/*
 * An abstract camera scanning screen built on WeChatCameraScanActivity that adds a viewfinder
 * overlay and a flashlight button to the library's scan flow. initUI looks up both views by ids
 * that subclasses can override, wires the flashlight click to toggle the torch, and then runs the
 * parent setup. Each analysed frame goes to a WeChatScanningAnalyzer, which yields a list of
 * decoded strings.
 */
package com.zaldatra.wskj.function.barcodescan;

import android.view.View;

import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity;
import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;
import com.zaldatra.wskj.R;

import java.util.List;

/**
 * <p>描述：微信二维码扫码界面<p/>
 */
public abstract class WeChatQRCodeScanActivity extends WeChatCameraScanActivity {

    protected ViewfinderView viewfinderView;
    protected View ivFlashlight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_camera_scan;
    }

    /**
     * {@link #viewfinderView}的id
     *
     * @return 默认为{@link R.id#viewfinderView}，可以重写自定义
     */
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    /**
     * 切换闪光灯图标
     *
     * @return {@link #ivFlashlight}的id。为0或者-1时，闪光灯将不可用
     */
    public int getFlashlightId() {
        return R.id.ivFlashlight;
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
    }

    @Override
    public void initUI() {

        int viewfinderViewId = getViewfinderViewId();
        // An id of 0 or -1 skips the lookup and leaves viewfinderView null, so a subclass can opt
        // out by returning one of these.
        if (viewfinderViewId != -1 && viewfinderViewId != 0) {
            viewfinderView = findViewById(viewfinderViewId);
        }

        int flashlightId = getFlashlightId();
        // The same 0 or -1 rule applies here, and a missing view is tolerated, so the click
        // listener is only attached when the button exists.
        if (flashlightId != -1 && flashlightId != 0) {
            ivFlashlight = findViewById(flashlightId);
            if (null != ivFlashlight) {
                ivFlashlight.setOnClickListener(view -> {
                    onClickFlashlight();
                });
            }
        }

        // The parent's initUI runs last, after both optional views have been bound.
        super.initUI();
    }

    /**
     * 点击闪光灯
     */
    protected void onClickFlashlight() {
        toggleTorchState();
    }

    /**
     * 切换手电筒状态（开启或关闭）
     */
    protected void toggleTorchState() {
        if (getCameraScan() != null) {
            // Reads the current torch state, flips it, and mirrors the new value on the icon. For
            // example, with the torch off it calls enableTorch(true) and sets the icon selected.
            // Nothing changes when no camera scan exists.
            boolean isTorch = getCameraScan().isTorchEnabled();
            getCameraScan().enableTorch(!isTorch);
            if (ivFlashlight != null) {
                ivFlashlight.setSelected(!isTorch);
            }
        }
    }

    @Override
    public Analyzer<List<String>> createAnalyzer() {
        return new WeChatScanningAnalyzer(true);
    }
}
