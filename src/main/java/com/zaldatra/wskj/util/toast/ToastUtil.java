/*
 * Shows short messages as auto-dismissing AlertDialogs instead of system toasts. Every public
 * entry point first resolves the context to its Activity through getParentActivity and silently
 * does nothing when there is none or it is finishing. Resource-id overloads look up the string and
 * then delegate to, or mirror, the String versions. Those versions differ only in the auto-dismiss
 * value passed to DialogFactory.ToastBuilder, or in an added dismiss listener. showToast instead
 * builds an image dialog with DialogFactory.LoginDialogBuilder and closes it with its own
 * CountDownTimer.
 */
package com.zaldatra.wskj.util.toast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

public class ToastUtil {

    static Toast mToast;//全局唯一

    /**
     * Shared by all callers and replaced on every show, so it only ever holds the builder of the
     * most recent dialog.
     */
    private static DialogFactory.ToastBuilder dialogBuilder;

    /**
     * 显示短时间吐司
     */
    public static void showShort(Context mContext, int resId) {
        // A null context is skipped here because getResources would otherwise throw before the
        // Activity check runs.
        if(mContext != null){
            snakeBarToast(mContext,mContext.getResources().getString(resId));
        }
    }

    public static void showShort(Context mContext, String msg) {
        snakeBarToast(mContext,msg);
    }

    /**
     * 显示长时间吐司
     */
    public static void showLong(Context mContext, String msg) {
        snakeBarLongToast(mContext,msg);
    }

    public static void showLong(Context mContext, int resId) {
        if(mContext != null){
            snakeBarLongToast(mContext,mContext.getResources().getString(resId));
        }
    }

    /**
     * 显示吐司
     */
    public static void snakeBarLongToast(Context mContext, String msg) {
        // Only an Activity, or a ContextWrapper whose direct base is one, passes this check, so an
        // application context shows nothing.
        if (getParentActivity(mContext) == null) return;
        if (getParentActivity(mContext).isFinishing()) return;
        // get() always returns mContext at this point, because the parameter still holds a strong
        // reference to it.
        WeakReference<Context> weakReference = new WeakReference<>(mContext);
        dialogBuilder = (DialogFactory.ToastBuilder) new DialogFactory.ToastBuilder(weakReference.get())
                .message(msg)
                .showCloseIcon(false)
                .autoDismissTime(3000)
                .build();
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public static void snakeBarToast(Context mContext, String msg) {
        if (getParentActivity(mContext) == null) return;
        if (getParentActivity(mContext).isFinishing()) return;
        WeakReference<Context> weakReference = new WeakReference<>(mContext);
        dialogBuilder = (DialogFactory.ToastBuilder) new DialogFactory.ToastBuilder(weakReference.get())
                .message(msg)
                .showCloseIcon(false)
                .autoDismissTime(1000)
                .build();
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public static void snakeBarToast(Context mContext, String msg, int showTime) {
        if (getParentActivity(mContext) == null) return;
        if (getParentActivity(mContext).isFinishing()) return;
        WeakReference<Context> weakReference = new WeakReference<>(mContext);
        // showTime goes to the builder unchanged, with no bounds check.
        dialogBuilder = (DialogFactory.ToastBuilder) new DialogFactory.ToastBuilder(weakReference.get())
                .message(msg)
                .showCloseIcon(false)
                .autoDismissTime(showTime)
                .build();
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public static void snakeBarToast(Context mContext, int msgId) {
        if (getParentActivity(mContext) == null) return;
        if (getParentActivity(mContext).isFinishing()) return;
        // The string lookup comes after the Activity checks, which already ruled out a null
        // context.
        String msg = mContext.getResources().getString(msgId);
        WeakReference<Context> weakReference = new WeakReference<>(mContext);
        dialogBuilder = (DialogFactory.ToastBuilder) new DialogFactory.ToastBuilder(weakReference.get())
                .message(msg)
                .showCloseIcon(false)
                .autoDismissTime(1000)
                .build();
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public static void snakeBarToast(Context mContext, String msg, DialogInterface.OnDismissListener listener) {
        if (getParentActivity(mContext) == null) return;
        if (getParentActivity(mContext).isFinishing()) return;
        WeakReference<Context> weakReference = new WeakReference<>(mContext);
        dialogBuilder = (DialogFactory.ToastBuilder) new DialogFactory.ToastBuilder(weakReference.get())
                .message(msg)
                .showCloseIcon(false)
                .autoDismissTime(2000)
                .build();
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // The listener is attached after show(), so it is called when the auto-dismiss or anything
        // else closes the dialog; a null listener leaves the dialog without one.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
    }


    /**
     * 自定义显示toast文本时间
     */
    public static void showToast(Context pContext, String pShowText, int pImageId, long pShowTime) {
        if (getParentActivity(pContext) == null) return;
        if (getParentActivity(pContext).isFinishing()) return;
        WeakReference<Context> weakReference = new WeakReference<>(pContext);
        AlertDialog dialog = new DialogFactory.LoginDialogBuilder(pContext)
                .message(pShowText)
                .imageViewId(pImageId)
                .build()
                .create();
        dialog.show();
        // Being non-cancelable, the back key and outside touches cannot close it, so the timer
        // below is what closes it.
        dialog.setCancelable(false);
        // pShowTime is in milliseconds, and onTick does nothing at its 100 ms interval; with
        // pShowTime 2000, onFinish dismisses the dialog after about two seconds.
        CountDownTimer timer = new CountDownTimer(pShowTime, 100) {
            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {
                // If the dialog was already closed, nothing happens; any exception from dismiss is
                // printed and swallowed.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        timer.start();
    }

    /**
     * Unwraps only one ContextWrapper level: a wrapper around an Activity yields that Activity,
     * but a wrapper around another wrapper yields null.
     */
    private static Activity getParentActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

}
