/*
 * Shows an image in a dialog built around a zoomable PhotoView, with an optional list of actions
 * underneath. pictureShow loads the image through Glide and tries to decode a QR code from it. It
 * then builds the action labels and passes them to showImageDialog together with the bitmap and
 * the decoded text. The click handler dispatches by list position, so the order in which
 * pictureShow adds labels must match positions 0, 1 and 2. The overload that takes a Context and a
 * path only displays the image, animating GIFs, and offers no actions.
 */
package com.zaldatra.wskj.function.barcodescan.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.king.wechat.qrcode.WeChatQRCodeDetector;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageUtils;
import com.zaldatra.wskj.util.AndroidShareUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.ViewSaveImageUtils;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

//图片展示
public class PictureShow {


    /**
     * 展示图片
     */
    public static void pictureShow(BaseActivity activity, String imgPath) {
        analyzeBitmap(activity, imgPath, new AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String text) {
                List<String> list = new ArrayList<>();
                list.add("分享");
                list.add("保存图片到相册");
                // The QR option is added third, and only when text was decoded, which is why
                // position 2 in the click handler means "recognise QR code".
                if (!TextUtils.isEmpty(text)) {
                    list.add("识别图片二维码");
                }
                showImageDialog(activity, list, bitmap, text);
            }

            @Override
            public void onAnalyzeFailed(Bitmap bitmap) {
                // This list omits the QR option, so position 2 never appears.
                List<String> list = new ArrayList<>();
                list.add("分享");
                list.add("保存图片到相册");
                showImageDialog(activity, list, bitmap, null);
            }
        });
    }

    /**
     * 展示图片,不进行操作
     */
    public static void showImageDialog(Context context, String imgPath) {
        // The view is inflated with no parent, and the dialog takes it as its content.
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_picture_show, null);
        BaseDialog dialog = new BaseDialog(context, true, dialogContent);
        dialog.setCanceledOnTouchOutside(true);

        PhotoView img = dialogContent.findViewById(R.id.img);
//        加载图片
        GlideApp.with(context)
               .asDrawable()
                .load(imgPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A GifDrawable is started before it is set so the animation plays; any
                        // other drawable is set as it is.
                        if (resource instanceof GifDrawable){
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.start();
                            img.setImageDrawable(gifDrawable);
                        }else {
                            img.setImageDrawable(resource);
                        }
                    }
                });

        img.setAdjustViewBounds(true);
        img.setScaleType(ImageView.ScaleType.CENTER);

        // Tapping the outer container also closes the dialog, in addition to touches outside it.
        dialogContent.findViewById(R.id.rlContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 展示
     */
    public static void showImageDialog(BaseActivity activity, List<String> list, Bitmap bitmap, String text) {
        // The bitmap that was passed in is shown directly with no reload, and the rows show the
        // given labels in order.
        View dialogContent = LayoutInflater.from(activity).inflate(R.layout.dialog_picture_show, null);
        BaseDialog dialog = new BaseDialog(activity, true, dialogContent);
        dialog.setCanceledOnTouchOutside(true);

        PhotoView img = dialogContent.findViewById(R.id.img);
        img.setImageBitmap(bitmap);
        img.setAdjustViewBounds(true);
        img.setScaleType(ImageView.ScaleType.CENTER);

        dialogContent.findViewById(R.id.rlContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) dialogContent.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PictureShowAdapter adapter = new PictureShowAdapter(activity, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Position 0 writes the bitmap to a file and shares the returned path; a save
                // error does nothing.
                if (position == 0) {
                    ViewSaveImageUtils.bitmapSavetoFile(activity, false, null,
                            null, bitmap, new ViewSaveImageUtils.OnBitmapSaveResult() {
                                @Override
                                public void result(String path) {
                                    AndroidShareUtil.shareFile(activity, path);
                                }

                                @Override
                                public void error() {

                                }
                            });
                } else if (position == 1) {
                    // Position 1 saves with the flag set to true and no result callback.
                    ViewSaveImageUtils.bitmapSavetoFile(activity, true, null,
                            null, bitmap, null);
                } else if (position == 2) {
                    // Empty text at position 2 just closes the dialog.
                    if (TextUtils.isEmpty(text)) {
                        dialog.dismiss();
                    } else {
                        if (text.startsWith("http")) {
                            //跳转链接
                            BQActivitySkipUtil.skip(activity, "url", text, ActionUrlActivity.class);
                        } else {
                            TextViewUtil.copy(activity, text);
                        }
                    }
                } else {
                    // Any other position closes the dialog.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    //分析二维码
    public static void analyzeBitmap(BaseActivity activity, String imgPath, AnalyzeCallback analyzeCallback) {
        // Loads with Glide's default sizing. A BitmapDrawable gives up its backing bitmap, while
        // any other drawable, a GIF included, is rendered through ImageUtils.drawableToBitmap.
        GlideApp.with(activity)
                .load(imgPath)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap;
                        if (resource instanceof BitmapDrawable){
                             bitmap = ((BitmapDrawable) (resource)).getBitmap();
                        }else if (resource instanceof GifDrawable){
                            bitmap = ImageUtils.drawableToBitmap(resource);
                        }else {
                            bitmap = ImageUtils.drawableToBitmap(resource);
                        }
                        List<String> list = null;
                        // A decoding exception is logged and leaves list null, which is then
                        // treated as "no text".
                        try {
                            list = WeChatQRCodeDetector.detectAndDecode(bitmap);
                        } catch (Exception e) {
                            Log.e("二维码识别错误", e.getMessage());
                        }
                        if (analyzeCallback != null) {
                            String text = null;
                            // Only the first decoded result is used. When there is none, text
                            // stays null and onAnalyzeSuccess is still called, with null text.
                            if (list != null && list.size() >= 1) {
                                text = list.get(0);
                            }
                            analyzeCallback.onAnalyzeSuccess(bitmap, text);
                        } else if (analyzeCallback != null) {
                            analyzeCallback.onAnalyzeFailed(bitmap);
                        }
                    }
                });
    }


    //扫描结果回调
    public interface AnalyzeCallback {

        /**
         * Receives the loaded bitmap and the first decoded QR text, which may be null.
         */
        void onAnalyzeSuccess(Bitmap bitmap, String text);

        /**
         * Receives only the bitmap, with no decoded text.
         */
        void onAnalyzeFailed(Bitmap bitmap);
    }

}
