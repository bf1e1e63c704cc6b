/*
 * Sets up a dialog that is anchored to the bottom of the screen and spans the full width, with no
 * title and a transparent background. A tap outside it closes it, and callers supply the content
 * view.
 */
package com.aliyun.player.alivcplayerexpand.view.choice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 播放器的“更多”弹窗：从屏幕底部弹出，宽度撑满，内容由调用方 setContentView 设置
 */
public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must run before any content is added, which is why it is called in
            // the constructor.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Width is applied after super.show(), once the window is displayed, so the full width
            // takes effect every time.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
