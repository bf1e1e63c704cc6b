/*
 * Shows one image, whose URL arrives in the "path" extra, stretched to the full screen width with
 * its height scaled to keep the aspect ratio. Glide loads the image into a custom target that
 * resizes the ImageView before handing over the picture. Animated GIFs are started and set as
 * drawables, while other images go through BookDetailFragment.compressImage first. Tapping the
 * image opens a mini-program page through WechatUtils with the same path as its pic parameter, and
 * the back button closes the screen.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.function.just_vocabulary.util.WechatUtils;
import com.zaldatra.wskj.util.ScreenUtils;

public class BookScanDefaultActivity extends BaseActivity {

    @BindView(R.id.imgPic)
    ImageView mImgPic;

    private int mScreenWidth;
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_scan_default);
        ButterKnife.bind(this);
        // Cached here because onResourceReady needs it to work out the view height.
        mScreenWidth = ScreenUtils.getWidth(this);

        mPath = getIntent().getStringExtra("path");
        // FIT_XY, together with the height set once the image has loaded, makes the picture fill
        // the view exactly without cropping.
        mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
        // With an empty or missing path no request is made and the view stays blank.
        if (!TextUtils.isEmpty(mPath)) {
            setImage(mImgPic, mPath);
        }
    }

    @OnClick({R.id.imgPic, R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPic:
                // The image URL becomes the page's pic parameter, so the mini-program page
                // receives the same picture that was tapped.
                WechatUtils.skipToWetchatMini(this, "pages/answerCode/answerCode?pic=" + mPath);
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void setImage(final ImageView imgItem, String url) {
        // SIZE_ORIGINAL asks for a full-size decode, so the intrinsic sizes read in
        // onResourceReady are the image's own pixel sizes. The placeholder and the error image are
        // the same banner icon.
        GlideApp.with(this).as(Drawable.class).load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL)).centerCrop()
                .placeholder(R.mipmap.icon_default_middle_banner)
                .error(R.mipmap.icon_default_middle_banner)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        // Scale the height so the image fills the screen width
                        int height = mScreenWidth * resource.getIntrinsicHeight() / width;
                        int screenWidth = mScreenWidth;
                        ViewGroup.LayoutParams layoutParams = imgItem.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = height;
                        // A GIF handed to a custom target does not animate until start() is called
                        // on it.
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.start();
                            imgItem.setImageDrawable(gifDrawable);
                        } else {
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            imgItem.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    public static void skipToCurrent(Context context, String path) {
        // Puts the URL under the "path" key that onCreate reads.
        BQActivitySkipUtil.skip(context, "path", path, BookScanDefaultActivity.class);
    }

}
