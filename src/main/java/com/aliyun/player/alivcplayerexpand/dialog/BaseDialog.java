/*
 * Dialog subclass that applies DialogTheme, sets the given view as content, and sizes or flags its
 * window depending on which constructor is used. The int state constructor stores mState and the
 * boolean all constructor stores mNoShowNar; show() reads only these two to choose how the window
 * is displayed. In the mState 1, 2, 3 and 7 branches the full-height, content-width size is
 * written again after showing. isStrangePhone lets subclasses test the running device against a
 * fixed list of codenames.
 */
package com.aliyun.player.alivcplayerexpand.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.aliyun.player.alivcplayerexpand.R;
import com.aliyun.player.alivcplayerexpand.util.NavigationBarUtil;

public class BaseDialog extends Dialog {
    private int mState;
    private boolean mNoShowNar;
    private boolean mNotNeedNavigation;

    public BaseDialog(Context context, View view) {
        super(context, R.style.DialogTheme);

        setContentView(view);

        //全屏
        Window window = getWindow();
        // Both dimensions are MATCH_PARENT; mState stays 0 and mNoShowNar false, so show() takes
        // its plain branch.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public BaseDialog(Context context, View view, int gravity) {
        // Delegates with all false, so only gravity is set and the window keeps the size the theme
        // gives it.
        this(context, view, gravity, false);
    }

    //all:true 显示时隐藏虚拟按键
    public BaseDialog(Context context, View view, boolean all) {
        super(context, R.style.DialogTheme);
        setContentView(view);
        // This is the only constructor that sets mNoShowNar, so it alone leads show() into the
        // non-focusable immersive path.
        mNoShowNar = all;
        Window window = getWindow();
        //全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    //全屏
    public BaseDialog(Context context, View view, int gravity, int state) {
        super(context, R.style.DialogTheme);
        setContentView(view);
        mState = state;
        Window window = getWindow();
        // Any state other than 7 changes the window type to TYPE_APPLICATION_PANEL; state 7 keeps
        // the default type.
        if (state != 7) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = gravity;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Full height and content width, with gravity choosing the side; show() writes these same
        // sizes again after display for states 1, 2, 3 and 7.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public BaseDialog(Context context, View view, int gravity, boolean all) {
        super(context, R.style.DialogTheme);

        setContentView(view);

        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = gravity;

        // When all is false only gravity changes; when true the window spans the full width and
        // wraps its height.
        if (all) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        window.setAttributes(attributes);
    }

    public BaseDialog(Context context, View view, int gravity, boolean all, boolean needHide, boolean notNeedNavigation) {
        super(context, R.style.DialogTheme);

        setContentView(view);

        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = gravity;

        if (all) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        window.setAttributes(attributes);
    }

    /**
     * 全屏，并消费系统窗口边衬区
     */
    public BaseDialog(Context context, View view, int gravity, boolean all, boolean notNeedNavigation) {
        super(context, R.style.DialogTheme);
        mNotNeedNavigation = notNeedNavigation;
        setContentView(view);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The listener is registered only on API 21 and above; it consumes the system window
        // insets so none are passed on to the decor view's children.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    return insets.consumeSystemWindowInsets();
                }
            });
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = gravity;

        if (all) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        window.setAttributes(attributes);
    }

    @Override
    public void show() {

        // In state 1, focusNotAle runs before super.show(), and hideNavigationBar then
        // clearFocusNotAle run after it, so these calls bracket the moment the window appears.
        if (mState == 1) {
            NavigationBarUtil.focusNotAle(getWindow());

            super.show();

            NavigationBarUtil.hideNavigationBar(getWindow());
            NavigationBarUtil.clearFocusNotAle(getWindow());
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } else if (mState == 2) {
            // Unlike state 1, nothing is called before super.show(); hideBar and clearFocusNotAle
            // run only after the window is shown.
            super.show();

            Window window = getWindow();

            NavigationBarUtil.hideBar(getWindow());
            NavigationBarUtil.clearFocusNotAle(getWindow());
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } else if (mState == 3 || mState == 7) {
            // States 3 and 7 only re-apply the full-height, content-width size after showing, with
            // no navigation-bar calls.
            super.show();
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } else {
            // Reached for any mState other than 1, 2, 3 and 7; that value is 0 for every
            // constructor except the int state one.
            if (mNoShowNar) {
                //先以不可获取焦点的方式显示，避免弹出虚拟按键
                Window dialogwindow = getWindow();
                dialogwindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                super.show();
                fullScreenImmersive(dialogwindow.getDecorView());
                // Focus is handed back only after the immersive flags are on the decor view, so
                // the dialog can then take focus and key input.
                dialogwindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            } else {
                super.show();
            }
        }
    }

    private void fullScreenImmersive(View view) {
        // IMMERSIVE_STICKY needs API 19, so older versions leave the system UI as it is; the flags
        // hide the status and navigation bars, lay content out behind them, and let a swipe show
        // them only briefly.
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * True when Build.DEVICE matches one of five codenames, ignoring case, or one of two further
     * codenames that count only together with a matching Build.MANUFACTURER.
     */
    protected boolean isStrangePhone() {
        return ("mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || ("V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER)));
    }
}
