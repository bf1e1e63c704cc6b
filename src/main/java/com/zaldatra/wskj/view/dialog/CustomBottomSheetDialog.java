/*
 * Adds a scale animation around showing and closing a Material bottom sheet, using the top-left
 * corner of the window as the pivot. show() animates the window's decor view to full scale over
 * 300 ms. dismiss() shrinks it to zero and only then calls the real dismiss. Because the scale is
 * left at 0 after closing, only a re-show after a dismiss visibly grows the sheet back, while the
 * first show starts at full scale.
 */
package com.zaldatra.wskj.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CustomBottomSheetDialog extends BottomSheetDialog {

    public CustomBottomSheetDialog(Context context) {
        super(context);
    }

    public CustomBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CustomBottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // 获取Dialog的窗口
        if (window != null) {
            // 设置缩放中心为左上角
            window.getDecorView().setPivotX(0f);
            // A pivot of (0, 0) makes the sheet grow and shrink toward the top-left corner instead
            // of its centre.
            window.getDecorView().setPivotY(0f);
            // 设置动画效果
            window.getDecorView().animate()
                    .scaleX(1f) // 放大
                    .scaleY(1f)
                    .setDuration(300) // 动画持续时间
                    .start();
        }
    }


    @Override
    public void dismiss() {
        // The dialog stays showing, and isShowing() stays true, for the 300 ms animation. The
        // super.dismiss() inside the lambda calls BottomSheetDialog's dismiss, not this override,
        // so it does not loop.
        Window window = getWindow();
        // 获取Dialog的窗口
        if (window != null) {
            // 设置缩小动画效果
            window.getDecorView().animate()
                    .scaleX(0f) // 缩小
                    .scaleY(0f)
                    .setDuration(300) // 动画持续时间
                    .withEndAction(() -> {
                        // 动画结束后关闭Dialog
                        super.dismiss();
                    })
                    .start();
        } else {
            // 如果窗口不存在，直接关闭Dialog
            super.dismiss();
        }
    }


}
