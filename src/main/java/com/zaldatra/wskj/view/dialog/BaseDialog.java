/*
 * Builds full-window or positioned dialogs on one fixed theme, and each constructor picks a preset
 * for size, gravity, fullscreen insets or position below an anchor view. Several constructors
 * record a mode in fields that onStart and show read later. mState chooses how show() toggles
 * focus and the navigation bar around super.show(). mShowAllScreen makes onStart apply immersive
 * system UI flags. dismiss() hides the soft keyboard and then sets a flag that callers can read
 * through getTagBool().
 */
package com.zaldatra.wskj.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.aliyun.player.alivcplayerexpand.util.NavigationBarUtil;

public class BaseDialog extends Dialog {
    /**
     * Show mode read by show(): 1, 2 and 3 each take their own path, and any other value uses the
     * default path. Only the (gravity, int state) constructor sets it, so every other constructor
     * leaves it at 0.
     */
    private int mState;
    /**
     * Set only by the (showAllScreen, content) constructor and read again in onStart, which skips
     * the immersive flags when it is false.
     */
    private boolean mShowAllScreen;
    private boolean mAll;
    /**
     * Checked only in show()'s default branch, so it has no effect when mState is 1, 2 or 3.
     */
    private boolean mNoShowNar;
    /**
     * Becomes true after each dismiss() and otherwise changes only through setTagBool.
     */
    private boolean mTagBool;

    /**
     * Fills the whole window on both axes, and keeps the theme's gravity and animations.
     */
    public BaseDialog(Context context, View content) {
        super(context, R.style.DialogTheme);
        setContentView(content);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

    }

    /**
     * Passes ischange=false, so only the gravity is applied and width and height stay as the theme
     * sets them.
     */
    public BaseDialog(Context context, View content, int gravity) {
        this(context, content, gravity, false);

    }

    public BaseDialog(Context context, View content, boolean noShowNar) {
        super(context, R.style.DialogTheme);
        setContentView(content);
        // Stored before show() runs, so the default show path keeps the bars hidden.
        mNoShowNar = noShowNar;

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

    }

    /**
     * 全面屏 全屏显示dialog
     *
     * @param context
     * @param showAllScreen
     * @param content
     */
    public BaseDialog(Context context, boolean showAllScreen, View content) {
        super(context, R.style.DialogTheme);

        // The fullscreen flag and the insets listener are set before setContentView. Consuming the
        // system window insets keeps the content from being padded for the status and navigation
        // bars.
        if (showAllScreen) {
            Window window = this.getWindow();//设置全面屏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 21) {
                ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        // Return WindowInsets with the entire system window inset consumed
                        return insets.consumeSystemWindowInsets();
                    }
                });
            }
        }
        setContentView(content);
        mShowAllScreen = showAllScreen;

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Gravity TOP with x=y=0 pins the window to the top-left corner. The location array is
        // filled by getLocationOnScreen, which overwrites the in-window result, and the array is
        // never used.
        if (mShowAllScreen) {

            wl.gravity = Gravity.TOP;
            int[] location = new int[2];
            content.getLocationInWindow(location);
            content.getLocationOnScreen(location);
            wl.x = 0;
            wl.y = 0;

            window.setAttributes(wl);
        }

        window.setAttributes(wl);


    }

    /**
     * Runs each time the dialog starts, so the immersive flags come back after a restart. For
     * non-fullscreen dialogs it returns right after super.onStart().
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!mShowAllScreen) {
            return;
        }
        Window window = getWindow();
        View mDecorView = window.getDecorView();
        // SYSTEM_UI_FLAG_IMMERSIVE, which is not sticky, keeps the bars hidden until the user
        // swipes them in. ORing the same flags a second time leaves the value unchanged.
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

        //全面屏隐藏状态栏
        flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;//图片预留状态栏位置
        flag |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        mDecorView.setSystemUiVisibility(flag);

    }

    /**
     * The only constructor that sets mState. It uses the given gravity, full height and content
     * width, and show() applies that size again after the window is visible.
     */
    public BaseDialog(Context context, View content, int gravity, int state) {
        super(context, R.style.DialogTheme);
        setContentView(content);
        mState = state;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

    }

    /**
     * When ischange is false, width and height stay as the theme gives them and only the gravity
     * changes.
     */
    public BaseDialog(Context context, View content, int gravity, boolean ischange) {
        super(context, R.style.DialogTheme);
        setContentView(content);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        if (ischange) {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(wl);

    }


    /**
     * Places the dialog just under the anchor view, and the anchor must already be laid out or its
     * height and position read as 0.
     */
    public BaseDialog(Context context, View content, boolean ischange, View view) {
        super(context, R.style.DialogTheme);
        setContentView(content);
        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.TOP;
        if (ischange) {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        view.getLocationOnScreen(location);
        // The array ends up holding screen coordinates. With the anchor's top at 300, its height
        // 120 and a status bar of 60, y = 300 + 120 - 60 = 360 pixels below the window's top edge.
        wl.x = 0;

        // dialog 显示在 view 的下方
        wl.y = location[1] + view.getHeight() - StatusBarUtil.getStatusBarHeight(ActivityCollector.GetTopActivity());

        window.setAttributes(wl);

    }

    public BaseDialog(Context context, View content, int gravity, boolean ischange, boolean animation, boolean touch) {
        this(context, content, gravity, ischange, animation, touch, true);
    }

    public BaseDialog(Context context, View content, int gravity, boolean ischange, boolean animation, boolean touch, boolean isCover) {
        // isCover chooses between the two dialog themes. The six-argument overload always passes
        // true.
        super(context, isCover ? R.style.DialogTheme : R.style.DialogThemeNoCover);
        setContentView(content);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        if (ischange) {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(wl);
        // The pop-up animation style is applied only when it is asked for, and otherwise the
        // theme's animation stays in place.
        if (animation) {
            window.setWindowAnimations(R.style.PopWindowstyle);
        }

    }

    /**
     * Like the ischange constructor, but it also adds the fullscreen flag and consumes system
     * insets so the content can draw under the bars.
     */
    public BaseDialog(Context context, View content, int gravity, boolean ischange, boolean isAll) {
        super(context, R.style.DialogTheme);
        this.mAll = isAll;
        setContentView(content);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    return insets.consumeSystemWindowInsets();
                }
            });
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        if (ischange) {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(wl);

    }

    /**
     * Each mode calls super.show() exactly once. Window flags that must be in place before the
     * window is added are set before that call, and size and bar changes come after it.
     */
    @Override
    public void show() {
        if (mState == 1) {
            // 显示前设置窗口不可获焦
            NavigationBarUtil.focusNotAle(getWindow());

            // Between focusNotAle and clearFocusNotAle, the window is added and the navigation bar
            // is hidden. Focus is given back only after that.
            super.show();

            NavigationBarUtil.hideNavigationBar(getWindow());
            NavigationBarUtil.clearFocusNotAle(getWindow());


            // Width and height are set again after showing, because the window's attributes may
            // have changed while it was being shown.
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);


        } else if (mState == 2) {

            // No focus change is made before showing, so the window is added in its normal
            // focusable state before the bars are hidden.
            super.show();
            Window window = getWindow();
            NavigationBarUtil.hideBar(getWindow());
            NavigationBarUtil.clearFocusNotAle(getWindow());

            WindowManager.LayoutParams wl = window.getAttributes();

            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);

        } else if (mState == 3) {//不可获焦

            // Focus is not restored afterwards, so the dialog stays unable to take focus or
            // soft-keyboard input.
            NavigationBarUtil.focusNotAle(getWindow());
            super.show();
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);

        } else {
            if (mNoShowNar) {

                // The window is added while it cannot take focus, so the immersive flags are
                // applied before focus can bring the system bars back. Focus is restored only
                // after that.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                super.show();
                // 隐藏导航栏和状态栏
                fullScreenImmersive(getWindow().getDecorView());
                // 恢复窗口可获取焦点
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            } else {
                super.show();
            }
        }
    }

    /**
     * IMMERSIVE_STICKY hides the status and navigation bars again by itself after the user swipes
     * them into view. Below API 19 the view is left unchanged.
     */
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 判断是否为奇葩品牌手机
     *
     * @return
     */
    protected boolean isStrangePhone() {
        // Compares Build.DEVICE, ignoring case, with a fixed list of device names. Because &&
        // binds tighter than ||, each of the last two names matches only when Build.MANUFACTURER
        // also matches.
        if ("mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the window still exists, because its token would not be
        // usable after super.dismiss().
        if (getCurrentFocus() instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
        }
        super.dismiss();
        // Set after super.dismiss() returns, so a caller polling getTagBool sees true only once
        // the dialog is gone.
        setTagBool(true);
    }

    public void setTagBool(boolean tagBool) {
        this.mTagBool = tagBool;
    }

    public boolean getTagBool() {
        return mTagBool;
    }
}
