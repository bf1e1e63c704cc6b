/*
 * A title-less confirmation dialog whose layout is built in code rather than inflated. The
 * constructor stacks an optional icon, a message and a row of two buttons in a white vertical
 * layout. Callers then fill in the icon and message and attach texts and handlers to the buttons
 * through the setters. Button clicks only forward to the handlers; the dialog itself never
 * dismisses on a click, so handlers must call dismiss when needed.
 */
package com.zaldatra.wskj.aliyunplay.view.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认弹窗：图标、提示文字、确定与取消按钮
 */
public class AlivcDialog extends Dialog {

    private final ImageView mIconView;
    private final TextView mMessageView;
    private final Button mConfirmButton;
    private final Button mCancelButton;

    public AlivcDialog(Context context) {
        super(context);
        // Must run before setContentView, because Dialog rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels for the current screen; at density 2.0 this gives 32px, used
        // both around the whole dialog and above and below the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        mIconView = new ImageView(context);
        // The icon takes no space until setDialogIcon makes it visible, so dialogs without an icon
        // start straight with the message.
        mIconView.setVisibility(View.GONE);
        root.addView(mIconView);
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.BLACK);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setPadding(0, padding, 0, padding);
        root.addView(mMessageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mCancelButton = new Button(context);
        mConfirmButton = new Button(context);
        // Both buttons get width 0 with weight 1, so they split the row equally; cancel is added
        // first, so it sits on the left and confirm on the right.
        buttons.addView(mCancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mConfirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * Sets the image and reveals the icon view; once shown, nothing here hides it again.
     */
    public void setDialogIcon(int resId) {
        mIconView.setImageResource(resId);
        mIconView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    /**
     * Sets the confirm label and replaces any earlier handler; a null listener leaves the button
     * clickable but doing nothing.
     */
    public void setOnConfirmclickListener(String text, final onConfirmClickListener listener) {
        mConfirmButton.setText(text);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Same contract as the confirm setter, applied to the left-hand cancel button.
     */
    public void setOnCancelOnclickListener(String text, final onCancelOnclickListener listener) {
        mCancelButton.setText(text);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public interface onConfirmClickListener {
        void onConfirm();
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }
}
