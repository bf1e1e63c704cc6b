/*
 * Shows one-time tip dialogs keyed by a stored boolean, plus a simple centered action prompt.
 * showFirstTipDialog checks the flag and, after a short delay, shows a full-width image tip. The
 * flag is cleared when the user confirms. Every outcome is reported through
 * OnDialogListener.dismiss, so callers can chain their next step whether or not the tip appeared.
 */
package com.zaldatra.wskj.function.book_work.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class FirstTipDialog {

    /**
     * Preference keys passed as key; each screen keeps its own flag, which reads as true while it
     * has never been written.
     */
    public static final String SP_KEY_BOOK_WORK_FIRST = "SP_KEY_BOOK_WORK_FIRST";
    public static final String SP_KEY_WORK_LIST_FIRST = "SP_KEY_WORK_LIST_FIRST";
    public static final String SP_KEY_STATISTICAL_RESULT_FIRST = "SP_KEY_STATISTICAL_RESULT_FIRST";
    public static final String SP_KEY_LIST_PROOFREADING_FIRST = "SP_KEY_LIST_PROOFREADING_FIRST";

    public static void showFirstTipDialog(Context context, String key, int drawableId, OnDialogListener listener) {
        // A false flag means the tip was already confirmed, so the listener fires at once and
        // nothing is shown.
        if (!SPUtil.getBoolean(context, key, true)) {
            if (listener != null) {
                listener.dismiss();
            }
            return;
        }
        // The dialog is built 300 ms later inside the posted runnable, so on this path the
        // listener fires asynchronously.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_book_work_first_tip, null);
                final BaseDialog dialog = new BaseDialog(context, view);
                dialog.setCanceledOnTouchOutside(false);


                ImageView imgIcon = view.findViewById(R.id.imgIcon);
                Drawable drawable = context.getResources().getDrawable(drawableId);
                int drawWidth = drawable.getIntrinsicWidth();
                int drawHeight = drawable.getIntrinsicHeight();

                int width = DensityUtil.getScreenWidth(context);
                int maxHeight = DensityUtil.getScreenHeight(context);

                // Height the image would take when scaled to screen width. Example: a 720x2560
                // drawable on a 1080x1920 screen gives 2560 / (720/1080) = 3840, which exceeds
                // 1920 and takes the crop branch.
                int showHeight = (int) (drawHeight / (drawWidth * 1.0 / width));

                if (showHeight < maxHeight) {
                    imgIcon.setImageResource(drawableId);
                } else {
                    // The raw resource is decoded at its file's pixel size without density
                    // scaling, and the ratio maxHeight/showHeight keeps only the top part; in the
                    // example, 2560 rows times 1920/3840 leaves the top 1280.
                    InputStream rawStream = context.getResources().openRawResource(drawableId);
                    Bitmap bitmap = BitmapFactory.decodeStream(rawStream);
                    try {
                        rawStream.close();
                    } catch (IOException ignored) {
                    }
                    Bitmap targetBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int) (bitmap.getHeight() * (maxHeight * 1.0f / showHeight)));
                    imgIcon.setImageBitmap(targetBmp);
                }

                TextView tvKown = view.findViewById(R.id.tvIKown);
                tvKown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this button clears the flag; any other dismissal leaves it true, so
                        // the tip shows again next time.
                        SPUtil.setShareBooleanData(key, false);
                        dialog.dismiss();
                    }
                });
                // Runs on every dismissal, including the confirm button, so the listener is called
                // once per shown tip.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (listener != null) {
                            listener.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        }, 300);
    }

    /**
     * Centered prompt that closes on outside touch without calling listener; the do button closes
     * it first, then forwards its click.
     */
    public static void workTipDialog(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_work_tip, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, true);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvDo = view.findViewById(R.id.tvDo);
        tvDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
    }

    public interface OnDialogListener {
        void dismiss();
    }
}
