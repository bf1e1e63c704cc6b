/*
 * Shows a bottom popup offering take-photo, choose-photo and cancel over a dimmed activity window,
 * and slides the panel in and out over 200 ms. The constructor inflates the views and wires
 * listeners. show() dims the window, places the popup at the bottom and animates it up. Every
 * button click, and a release above the popup, goes through dismiss(), which slides the panel down
 * and closes the window only when that animation ends. The dismiss listener restores full alpha
 * and calls onCancel unless a photo option cleared mCallCancel; the photo callbacks fire only
 * after the permission helper reports success.
 */
package com.zaldatra.wskj.util.photo;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.UsesPermissionUtil;

/**
 * 选择图片
 */
public class SelectPicWindow implements View.OnClickListener {

    private Activity mActivity;
    private PopupWindow mWindow;
    private LinearLayout mPopLayout;
    private TextView mTakePhotoTv, mChoosePhotoTv, mCancelTv;
    private OnItemClickListener mListener;
    /**
     * True means the next dismissal counts as a cancel. Photo clicks clear it so onCancel is
     * skipped, and onDismiss sets it back.
     */
    private boolean mCallCancel = true; // 是否回调取消

    public SelectPicWindow(Activity activity) {
        this.mActivity = activity;
        initViews();
        initListener();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.selected_picture_window, null);
        mPopLayout = rootView.findViewById(R.id.pop_layout);
        mTakePhotoTv = rootView.findViewById(R.id.selected_picture_take_photo_tv);
        mChoosePhotoTv = rootView.findViewById(R.id.selected_picture_choose_photo_tv);
        mCancelTv = rootView.findViewById(R.id.selected_picture_cancel_tv);
        // Full width and content height; focusable plus a non-null background lets the back key
        // and outside touches close the popup.
        mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setFocusable(true);
        mWindow.setBackgroundDrawable(new ColorDrawable());
    }

    private void initListener() {
        mTakePhotoTv.setOnClickListener(this);
        mChoosePhotoTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (mListener != null && mCallCancel) {
                    mListener.onCancel();
                }
                // Reset so a later dismissal without a photo choice reports a cancel again.
                mCallCancel = true;
            }
        });
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Negative Y means the touch is above the popup's top edge. Every such event is
                // consumed, and on release the animated dismiss runs.
                if (event.getY() < 0) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    // 获取fragmentActivity
    private FragmentActivity getFragmentActivity() {
        FragmentActivity fActivity = null;
        // Yields null for a plain Activity, and that null is passed as-is to the permission
        // helper.
        if (mActivity != null && mActivity instanceof FragmentActivity) fActivity = (FragmentActivity) mActivity;
        return fActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selected_picture_take_photo_tv: // 拍照
                // Cleared before the dismiss below runs, so onDismiss skips onCancel. takePhoto
                // arrives later, only if permission is granted.
                mCallCancel = false;
                UsesPermissionUtil.requestPermissionCamera(getFragmentActivity(), new UsesPermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void permissionSuccess() {
                        if (mListener != null) mListener.takePhoto();
                    }
                });
                break;
            case R.id.selected_picture_choose_photo_tv: // 选择本地照片
                mCallCancel = false;
                UsesPermissionUtil.requestPermissionImage(getFragmentActivity(), new UsesPermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void permissionSuccess() {
                        if (mListener != null) mListener.selectPhoto();
                    }
                });
                break;
        }
        // Reached for all three buttons. For the cancel button mCallCancel stays true, so
        // onDismiss reports onCancel.
        dismiss();
    }

    /**
     * Anchors to the decor view, so the popup sits at the bottom of the whole activity window.
     */
    public void show() { show(mActivity.getWindow().getDecorView()); }

    // 显示 (默认从底部显示)
    public void show(View view) {
        // Does nothing while the activity is finishing, so no window is shown on it.
        if (mActivity == null || mActivity.isFinishing()) return;

        backgroundAlpha(0.7f); // 设置背景颜色透明度
        mWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Posted so the panel is laid out and its height is known. setY(height) puts it one
        // panel-height lower; for example, a 300 px panel starts 300 px down, then translationY
        // animates back to 0.
        mPopLayout.post(new Runnable() {
            @Override
            public void run() {
                Rect r = new Rect();
                mPopLayout.getLocalVisibleRect(r);
                mPopLayout.setY(r.height()); // 重新设置Y坐标
                ViewPropertyAnimator animator = mPopLayout.animate();
                animator.translationY(0f);
                animator.setDuration(200L);
                // The view's animator is shared with dismiss(). Dropping the listener left by a
                // previous dismissal stops this slide-in from closing the window when it ends.
                animator.setListener(null);
                animator.start();
            }
        });
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mPopLayout.post(new Runnable() {
                @Override
                public void run() {
                    Rect r = new Rect();
                    mPopLayout.getLocalVisibleRect(r);
                    ViewPropertyAnimator animator = mPopLayout.animate();
                    // Slides the panel down by its own visible height, out of view.
                    animator.translationY(r.height());
                    animator.setDuration(200L);
                    animator.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The dim flag is cleared and the window is closed only after the
                            // slide-out finishes. mWindow.dismiss() then triggers the onDismiss
                            // listener.
                            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            mWindow.dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    animator.start();
                }
            });
        }
    }

    /**
     * 设置透明度
     */
    public void backgroundAlpha(float alpha) {
        // Used with 0.7 while shown and 1 on dismiss. It changes the whole activity window's
        // alpha, not just a backdrop.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 订阅点击事件
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 自定义接口
     */
    public interface OnItemClickListener {
        void takePhoto(); // 拍照

        void selectPhoto(); // 选择本地照片

        void onCancel(); // 窗口关闭
    }
}
