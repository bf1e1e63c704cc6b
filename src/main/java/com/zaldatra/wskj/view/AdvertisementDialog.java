/*
 * Shows a full-window, transparent pop-up advertisement image and routes a tap on it to a screen
 * chosen by the advertisement's type. The constructor inflates the layout and keeps the context
 * and skip listener. showDialog must then be called with an advertisement: it stores it, sizes the
 * image to the screen, starts an asynchronous Glide load, shows the dialog and only then wires the
 * click handlers. onClick reads the stored advertisement, and each handled tap ends by dismissing
 * the dialog.
 */
package com.zaldatra.wskj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.FreeCourseListActivity;
import com.zaldatra.wskj.activity.HotBookDetailActivity;
import com.zaldatra.wskj.activity.TeacherDetailActivity;
import com.zaldatra.wskj.bean.PopAdvBean;
import com.zaldatra.wskj.util.DensityUtil;

public class AdvertisementDialog extends Dialog implements OnClickListener {

    /**
     * Set in showDialog and read by onClick; null until showDialog runs, which is also when the
     * image click handler is attached.
     */
    private PopAdvBean.AdvBean mPopadvs;
    private Context mContext;
    /**
     * May be null; only the question bank route uses it, and a null listener makes that route do
     * nothing.
     */
    private AdvertisementDialog.AdverSkipListener mAdverSkipListener;

    public AdvertisementDialog(Context context, AdvertisementDialog.AdverSkipListener l) {
        super(context);
        setContentView(R.layout.layout_view_dialog_advertisement);
        // Touching outside the image does not close the dialog, so only the close button or an
        // image tap dismisses it.
        setCanceledOnTouchOutside(false);
        mContext = context;
        mAdverSkipListener = l;
    }


    public void showDialog(final PopAdvBean.AdvBean popadvs) {
        mPopadvs = popadvs;
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        final ImageView imgAdv = (ImageView) findViewById(R.id.imgAdv);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgAdv.getLayoutParams();
        // Leaves 120 dp of horizontal margin; the height stays wrap-content until the image
        // arrives and its scaled height can be computed.
        lp.width = wm.getDefaultDisplay().getWidth() - DensityUtil.dp2px(mContext, 120);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imgAdv.setLayoutParams(lp);

        GlideApp.with(mContext).load(popadvs.logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgAdv.getLayoutParams();
                        // Example: a 1080 px wide display with a 360 px margin gives 720 px; a 600
                        // x 900 image then scales by 1.2 to a height of 1080 px, plus the view's
                        // top and bottom padding.
                        float scale = (float) (wm.getDefaultDisplay().getWidth() - DensityUtil.dp2px(mContext, 120)) / (float) resource.getIntrinsicWidth();
                        lp.height = Math.round(resource.getIntrinsicHeight() * scale) + imgAdv.getPaddingTop() + imgAdv.getPaddingBottom();
                        imgAdv.setLayoutParams(lp);
                        // Returning false lets Glide still put the drawable into imgAdv.
                        return false;
                    }
                })
                .into(imgAdv);


        show();

        // Attached on each showDialog call, each time replacing the previous listener.
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.imgAdv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imgClose) {
            dismiss();
        } else if (viewId == R.id.imgAdv) {
            // params carries a book or package id, a teacher id or a URL, depending on type.
            int type = mPopadvs.type;
            String id = mPopadvs.params;
            Intent intent = new Intent();
            // Types 1 and 2 open the same detail screen and differ only in the type extra, 1 or 0;
            // types 1, 2, 5 and 6 launch nothing when params is empty.
            if (type == 1 && !TextUtils.isEmpty(id)) {//图书详情
                intent.setClass(mContext,HotBookDetailActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
            }else if (type == 2 && !TextUtils.isEmpty(id)){//知识包详情
                intent.setClass(mContext, HotBookDetailActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
            }else if (type == 3) {//跳转到习题库
                if(mAdverSkipListener!=null){
                    mAdverSkipListener.skipQuestionBank();
                }

            } else if (type == 4) {//跳转到免费课列表
                intent.setClass(mContext,FreeCourseListActivity.class);
                mContext.startActivity(intent);
            }else if (type == 5 && !TextUtils.isEmpty(id)) {//跳转名师详情
                intent.setClass(mContext,TeacherDetailActivity.class);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
            }else if (type == 6 && !TextUtils.isEmpty(id)){//跳转外链H5URL
                intent.setClass(mContext,ActionUrlActivity.class);
                intent.putExtra("url",id);
                mContext.startActivity(intent);
            }
            // Runs even when no route matched, such as an unknown type or empty params.
            dismiss();
        }
    }

    /**
     * Lets the host open the question bank, the one route this dialog does not start itself.
     */
    public interface AdverSkipListener{
        void skipQuestionBank();
    }
}
