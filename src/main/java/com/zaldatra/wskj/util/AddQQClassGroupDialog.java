/*
 * Builds and shows modal dialogs from the app's layouts: a two-image join dialog, a positioned
 * profile tip, a full-size image viewer that can read a QR or Data Matrix code on long press, and
 * a daily-task notice. Each method inflates its layout, wraps it in a BaseDialog that ignores
 * outside touches, wires close taps to dismiss, fills the views and calls show last so the content
 * is ready when it appears. drawableToBitamp is the helper that turns the viewed image into a
 * Bitmap for the scanner.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.bookscan.utils.ImageUtils;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class AddQQClassGroupDialog {

    public static void qqClassGroupDialog(final Context m, String qqImageContent, String publicImageContent){
        View view = LayoutInflater.from(m).inflate(R.layout.layout_add_qq_class_group_pop,null, false);
        final BaseDialog alertDialog = new BaseDialog(m, view, Gravity.CENTER);
        alertDialog.setCanceledOnTouchOutside(false);

        View imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        TextView tvQQ = view.findViewById(R.id.tvQQ);
        ImageView imgQQ = view.findViewById(R.id.imgQQ);
        // Each image section is hidden together with its label when its URL is empty or null, so
        // the dialog can show one, both or neither. A non-empty value is loaded by Glide with
        // center crop.
        if(TextUtils.isEmpty(qqImageContent)){
            tvQQ.setVisibility(View.GONE);
            imgQQ.setVisibility(View.GONE);
        }else {
            tvQQ.setVisibility(View.VISIBLE);
            imgQQ.setVisibility(View.VISIBLE);
            GlideApp.with(m).load(qqImageContent).centerCrop().into(imgQQ);
        }

        TextView tvPublic = view.findViewById(R.id.tvPublic);
        ImageView imgPublic = view.findViewById(R.id.imgPublic);
        if(TextUtils.isEmpty(publicImageContent)){
            tvPublic.setVisibility(View.GONE);
            imgPublic.setVisibility(View.GONE);
        }else {
            tvPublic.setVisibility(View.VISIBLE);
            imgPublic.setVisibility(View.VISIBLE);
            GlideApp.with(m).load(publicImageContent).centerCrop().into(imgPublic);
        }

        alertDialog.show();
    }

    public static void myProfileListTipDialog(Context m, int topMargin, String titleType, String year){
        View view = LayoutInflater.from(m).inflate(R.layout.layout_my_profile_tip_pop,null, false);
        final BaseDialog alertDialog = new BaseDialog(m, view);
        alertDialog.setCanceledOnTouchOutside(false);

        View imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        RelativeLayout llTypeSelect = view.findViewById(R.id.llTypeSelect);
        // The cast needs llTypeSelect's parent in the layout to be a LinearLayout, otherwise it
        // throws ClassCastException. topMargin is in pixels and is set before show, so the first
        // layout already uses it.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) llTypeSelect.getLayoutParams();
        param.setMargins(0,topMargin, 0, 0);

        TextView tvType = view.findViewById(R.id.tvType);
        tvType.setText(titleType);

        TextView tvYear = view.findViewById(R.id.tvYear);
        tvYear.setText(year);

        alertDialog.show();
    }

    public static void imageClickBig(Context m, Bitmap bitmap){
        // A null Bitmap shows nothing, while the String overload passes even a null URL on to the
        // viewer.
        if (bitmap == null) return;
        imageClickBig2(m, bitmap);
    }

    public static void imageClickBig(Context m, String url){
        imageClickBig2(m, url);
    }

    public static void imageClickBig2(Context m, Object object) {
        imageClickBig2(m, object, true);
    }

    /**
     * isClick decides whether a long press on the image tries to decode a code from it. The other
     * overloads always pass true.
     */
    public static void imageClickBig2(final Context m, Object object, boolean isClick) {
        View view = LayoutInflater.from(m).inflate(R.layout.layout_image_click_big,null, false);
        final BaseDialog alertDialog = new BaseDialog(m, view);
        alertDialog.setCanceledOnTouchOutside(false);

        View rlContent = view.findViewById(R.id.rlContent);
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // R.id.imgIcon is the same PhotoView that is set up below, so a single tap on the picture
        // dismisses the dialog, just as a tap on the background does.
        View imgClose = view.findViewById(R.id.imgIcon);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        final PhotoView imgIcon = view.findViewById(R.id.imgIcon);
        imgIcon.enable();
        // Strings that RegularUtil.isHttp accepts go through ImageUtils.setImage. Anything else,
        // such as a Bitmap or a non-http string, goes through Glide with a square placeholder for
        // both loading and errors.
        if(object instanceof String && RegularUtil.isHttp((String) object)){
            ImageUtils.setImage(m, imgIcon, (String)object);
        }else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_default_square)
                    .error(R.mipmap.icon_default_square);
            GlideApp.with(m).load(object).apply(options).into(imgIcon);
        }

        if(isClick){
            imgIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Drawable drawable = imgIcon.getDrawable();
                    if(drawable == null){
                        return false;
                    }
                    // The scanner works on a Bitmap, so the current drawable is redrawn into one
                    // at its intrinsic size. Only the first decoded result is used, and a missing
                    // or empty result shows a toast instead.
                    Bitmap bitmap = drawableToBitamp(drawable);
                    HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                            .setPhotoMode(false)
                            .create();
                    HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(m, bitmap, options);
                    if (hmsScans != null && hmsScans.length > 0 && !TextUtils.isEmpty(hmsScans[0].getShowResult())) {
                        //展示解码结果
                        String result = hmsScans[0].getShowResult();
                        ScanUtils.qrcodeResult(ActivityCollector.GetTopActivity(), result);
                    } else {
                        ToastUtil.showLong(m,"识别错误");
                    }
                    // Returning false leaves the long press unconsumed in every branch, including
                    // after a successful decode.
                    return false;
                }
            });
        }

        alertDialog.show();
    }

    /**
     * Redraws any Drawable into a new Bitmap of its intrinsic size. Opaque drawables use RGB_565
     * at 2 bytes per pixel and others use ARGB_8888 at 4, so a 100 by 50 opaque image takes 10,000
     * bytes instead of 20,000. A drawable without an intrinsic size reports -1, and createBitmap
     * then throws.
     */
    public static Bitmap drawableToBitamp(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // draw paints within the drawable's bounds, so the bounds must match the bitmap for the
        // image to fill it.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Shows the daily-task notice, which closes on a tap anywhere on its content.
     */
    public static void dailyTaskFinishDialog(final Context m){
        View view = LayoutInflater.from(m).inflate(R.layout.layout_dialog_daily_task_finish_tip,null, false);
        final BaseDialog alertDialog = new BaseDialog(m, view);
        alertDialog.setCanceledOnTouchOutside(false);

        View rlContent = view.findViewById(R.id.rlContent);
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
