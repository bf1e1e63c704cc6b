/*
 * Shows a full-screen transparent dialog with one advert image loaded by Glide and an optional
 * close button. Construct it, then call showDialog with the advert. That call stores the bean,
 * sizes the window and the image, starts the load, shows the dialog, and only then wires the click
 * handlers. Tapping the image reports the click with the advert's pagetag_id, goes through
 * BQSkipUtils by the new or old skip method chosen by mIsNew, and dismisses.
 */
package com.zaldatra.wskj.brushquestions.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.request.HomeClickRequest;
import com.zaldatra.wskj.util.DensityUtil;

public class BQAdvertisementDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private boolean mIsNew, mHasCloseView;
    private BQSkipUtils.BQSkipSelectListener mListener;
    private BQHomeTotalBean.BQHomeAdvBean mBQHomeAdvBean;

    /**
     * Defaults to the old skip path with the close button shown.
     */
    public BQAdvertisementDialog(@NonNull Context context, BQSkipUtils.BQSkipSelectListener listener) {
        this(context, false, true, listener);
    }

    /**
     * Keeps the close button shown.
     */
    public BQAdvertisementDialog(@NonNull Context context, boolean isNew, BQSkipUtils.BQSkipSelectListener listener) {
        this(context, isNew, true, listener);
    }

    /**
     * Inflates the layout at once so showDialog can find its views, and stops taps outside from
     * dismissing; the back key still cancels as a Dialog does by default.
     */
    public BQAdvertisementDialog(@NonNull Context context, boolean isNew, boolean hasCloseView, BQSkipUtils.BQSkipSelectListener listener) {
        super(context);
        setContentView(R.layout.layout_view_dialog_advertisement);
        setCanceledOnTouchOutside(false);

        mContext = context;
        mListener = listener;
        mIsNew = isNew;
        mHasCloseView = hasCloseView;
    }

    /**
     * The bean must be non-null: its img is read here and its pagetag_id on a click.
     */
    public void showDialog(BQHomeTotalBean.BQHomeAdvBean bean) {
        mBQHomeAdvBean = bean;

        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        // The window fills the screen with a transparent background, so the layout rather than a
        // dialog frame places the advert.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        final  WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final ImageView imgPic = findViewById(R.id.imgAdv);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
        // Image width is the screen width minus 120dp. For example, a 1080px screen at 3x density
        // gives 1080 - 360 = 720px. The height stays WRAP_CONTENT until the image arrives.
        layoutParams.width = wm.getDefaultDisplay().getWidth() - DensityUtil.dp2px(mContext,120);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imgPic.setLayoutParams(layoutParams);

        // Loads at original size so getIntrinsicWidth and getIntrinsicHeight reflect the source
        // image for the ratio worked out below; the disk cache keeps the decoded resource.
        GlideApp.with(mContext)
                .load(mBQHomeAdvBean.img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual, and the height
                        // stays WRAP_CONTENT.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // scale the height to keep the image's aspect ratio at the fixed width
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
                        // Example: a 720px target width and a 600x900 image give a scale of 1.2,
                        // so the height becomes 1080 plus the top and bottom padding.
                        float scale = (float) (wm.getDefaultDisplay().getWidth() - DensityUtil.dp2px(mContext, 120)) / resource.getIntrinsicWidth();
                        layoutParams.height = Math.round(resource.getIntrinsicHeight() * scale) + imgPic.getPaddingTop() + imgPic.getPaddingBottom();
                        imgPic.setLayoutParams(layoutParams);
                        // Returning false lets Glide still set the drawable into imgPic.
                        return false;
                    }
                })
                .into(imgPic);


        // The dialog shows before the listeners are wired; the views already exist because the
        // constructor set the content view.
        show();

        ImageView imgClose = findViewById(R.id.imgClose);
        // When mHasCloseView is false the button is removed from layout, leaving the back key or a
        // tap on the advert as the ways out.
        imgClose.setVisibility(mHasCloseView ? View.VISIBLE : View.GONE);
        imgClose.setOnClickListener(this);
        findViewById(R.id.imgAdv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClose) {
            dismiss();
        } else if (id == R.id.imgAdv) {
            // The click is reported before navigation, whichever skip path runs.
            HomeClickRequest.homeClickAdd(mBQHomeAdvBean.pagetag_id);
            if (mIsNew){
                BQSkipUtils.typeSkipNew(mContext, mBQHomeAdvBean, mListener);
            }else {
                BQSkipUtils.typeSkip(mContext, mBQHomeAdvBean, mListener);
            }

            // Dismissed after the skip call on either path.
            dismiss();
        }
    }
}
