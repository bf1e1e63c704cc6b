/*
 * Shows a swipeable full-screen gallery of image URLs. start packs each URL and its optional
 * thumbnail rectangle into JPhotosInfos and sends them in the intent. onCreate builds the pager
 * and index label in code, scales and moves the whole pager over the thumbnail, then animates it
 * to full screen. exit runs the reverse animation before finishing and is guarded so it runs once;
 * both single taps and the back key go through it. Each page is a ZoomImageView that Glide fills
 * and that handles pinch, double tap and drag itself.
 */
package jcc.example.com.browseimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridato.flexiblerichtextview.GlideApp;

import java.util.ArrayList;
import java.util.List;

import jcc.example.com.browseimg.beans.JPhotosInfos;
import jcc.example.com.browseimg.util.JBitmapUtils;
import jcc.example.com.browseimg.util.JWindowUtil;

/**
 * 图片浏览页：全屏左右滑动查看一组网络图片，支持双指缩放、双击放大/还原、放大后拖动。
 * 打开与关闭时从缩略图所在位置放大/缩回，单击或返回键关闭。
 */
public class JBrowseImgActivity extends Activity {

    private static final String KEY_PHOTOS = "photos";
    private static final String KEY_INDEX = "index";
    /**
     * Duration in milliseconds of both the opening and the closing animation.
     */
    private static final long ANIM_DURATION = 250;

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private List<JPhotosInfos> mPhotos;
    /**
     * Set by exit, so repeated taps or back presses during the closing animation start no second
     * animation or finish.
     */
    private boolean mFinishing = false;

    /**
     * @param urls   图片地址
     * @param index  首先显示的位置
     * @param bounds 各图片缩略图在屏幕上的位置(可为 null)，与 urls 一一对应
     */
    public static void start(Context context, ArrayList<String> urls, int index, List<Rect> bounds) {
        // Nothing opens for a null or empty list.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        ArrayList<JPhotosInfos> photos = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            JPhotosInfos info = new JPhotosInfos();
            info.setUrl(urls.get(i));
            // A missing or short bounds list, or a null entry, leaves that photo's width and
            // height at 0, which later turns its animation off.
            Rect bound = bounds != null && i < bounds.size() ? bounds.get(i) : null;
            if (bound != null) {
                info.setLeft(bound.left);
                info.setTop(bound.top);
                info.setWidth(bound.width());
                info.setHeight(bound.height());
            }
            photos.add(info);
        }
        Intent intent = new Intent(context, JBrowseImgActivity.class);
        intent.putExtra(KEY_PHOTOS, photos);
        // Clamps the start index into the list; for example, index 7 with 3 URLs becomes 2, and -1
        // becomes 0.
        intent.putExtra(KEY_INDEX, Math.max(0, Math.min(index, urls.size() - 1)));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Turns off the window transition so only the thumbnail animation is seen.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing extra gives an empty list, so later size checks still work.
        mPhotos = (List<JPhotosInfos>) getIntent().getSerializableExtra(KEY_PHOTOS);
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        final int index = getIntent().getIntExtra(KEY_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTvIndex = new TextView(this);
        mTvIndex.setTextColor(Color.WHITE);
        mTvIndex.setTextSize(16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 30 dp to pixels, for example 90 px at density 3.
        indexParams.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        root.addView(mTvIndex, indexParams);
        setContentView(root);

        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        // No smooth scroll, so the first page appears directly.
        mViewPager.setCurrentItem(index, false);
        // Called directly, because no page change is reported when the start index is already the
        // current item, such as 0.
        updateIndex(index);
        // Posted so the animation runs after layout, when the pager has its size.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                animateFromThumb(index);
            }
        });
    }

    private void updateIndex(int position) {
        // Shows a one-based label; for example, position 2 of 5 photos reads "3/5".
        mTvIndex.setText((position + 1) + "/" + mPhotos.size());
        // Hidden when there is only one photo.
        mTvIndex.setVisibility(mPhotos.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 从缩略图位置放大到全屏：全屏图片按比例居中显示，缩放到缩略图大小并移到缩略图中心
     */
    private void animateFromThumb(int index) {
        JPhotosInfos info = mPhotos.get(index);
        // Without a thumbnail rectangle the pager simply appears at full size.
        if (info.getWidth() <= 0 || info.getHeight() <= 0) {
            return;
        }
        setThumbState(info);
        mViewPager.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(ANIM_DURATION).start();
    }

    private void setThumbState(JPhotosInfos info) {
        float scale = JBitmapUtils.getCurrentPicOriginalScale(this, info);
        // Scaling about the window centre keeps that point fixed, so the translation alone decides
        // where the picture's centre lands.
        mViewPager.setPivotX(JWindowUtil.getWindowWidth(this) / 2f);
        mViewPager.setPivotY(JWindowUtil.getWindowHeight(this) / 2f);
        mViewPager.setScaleX(scale);
        mViewPager.setScaleY(scale);
        // Moves the pager's centre onto the thumbnail's centre. For example, window width 1080 and
        // a thumbnail at left 100 with width 200 give 200 - 540 = -340.
        mViewPager.setTranslationX(info.getLeft() + info.getWidth() / 2f - JWindowUtil.getWindowWidth(this) / 2f);
        mViewPager.setTranslationY(info.getTop() + info.getHeight() / 2f - JWindowUtil.getWindowHeight(this) / 2f);
    }

    /**
     * 缩回缩略图位置后关闭
     */
    private void exit() {
        if (mFinishing) {
            return;
        }
        mFinishing = true;
        // getCurrentItem picks the photo now shown, so closing shrinks back to that photo's own
        // thumbnail, not the first one's.
        JPhotosInfos info = mPhotos.isEmpty() ? null : mPhotos.get(mViewPager.getCurrentItem());
        // Without a rectangle the activity closes at once, with no transition.
        if (info == null || info.getWidth() <= 0 || info.getHeight() <= 0) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // The label is hidden first so it does not stay at full size while the pager shrinks.
        mTvIndex.setVisibility(View.GONE);
        float scale = JBitmapUtils.getCurrentPicOriginalScale(this, info);
        mViewPager.setPivotX(JWindowUtil.getWindowWidth(this) / 2f);
        mViewPager.setPivotY(JWindowUtil.getWindowHeight(this) / 2f);
        // Animates to the same target that setThumbState sets directly, and also fades to 30%
        // opacity.
        mViewPager.animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationX(info.getLeft() + info.getWidth() / 2f - JWindowUtil.getWindowWidth(this) / 2f)
                .translationY(info.getTop() + info.getHeight() / 2f - JWindowUtil.getWindowHeight(this) / 2f)
                .alpha(0.3f)
                .setDuration(ANIM_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // finish waits for the animation's end action, so the shrink is visible.
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }).start();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key closes the gallery only through exit's animation.
        exit();
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is made for each page and destroyItem removes it, so zoom state is lost
            // once a page leaves the pager's retained range.
            ZoomImageView imageView = new ZoomImageView(JBrowseImgActivity.this);
            // The view's own click comes from a confirmed single tap, so one tap closes the
            // gallery while a double tap zooms.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exit();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide sets the drawable through setImageDrawable, which rebuilds the fit matrix for
            // each image it delivers.
            GlideApp.with(JBrowseImgActivity.this).load(mPhotos.get(position).getUrl()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 可缩放的图片：图片按比例居中显示，双指缩放(1~4 倍)，双击在 1 倍与 2.5 倍之间切换，放大后可拖动。
     */
    static class ZoomImageView extends AppCompatImageView {

        private static final float MAX_SCALE = 4f;
        private static final float DOUBLE_TAP_SCALE = 2.5f;

        /**
         * mBaseMatrix fits the image into the view, mSuppMatrix holds the user's zoom and pan on
         * top of it, and mDrawMatrix is their product, the one applied. mRect is reused to avoid
         * allocating during gestures.
         */
        private final Matrix mBaseMatrix = new Matrix();
        private final Matrix mSuppMatrix = new Matrix();
        private final Matrix mDrawMatrix = new Matrix();
        private final RectF mRect = new RectF();
        private final ScaleGestureDetector mScaleDetector;
        private final GestureDetector mGestureDetector;

        ZoomImageView(Context context) {
            this(context, null);
        }

        ZoomImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    float scale = getScale();
                    // Clamps the factor so the total zoom stays within 1 to 4. For example, at
                    // scale 3.5 a factor of 1.3 would give 4.55, so the factor becomes 4 / 3.5,
                    // about 1.14.
                    if (scale * factor > MAX_SCALE) {
                        factor = MAX_SCALE / scale;
                    } else if (scale * factor < 1f) {
                        factor = 1f / scale;
                    }
                    // Scaling about the fingers' focus keeps the point under them still.
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                    return true;
                }
            });
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Confirmed taps wait out the double-tap timeout, so a double tap never also
                    // closes the gallery.
                    return performClick();
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // The 1.01 threshold absorbs float error, so a scale that rounded to just over
                    // 1 still counts as unzoomed.
                    if (getScale() > 1.01f) {
                        // The reset drops both zoom and pan, back to the fitted image.
                        mSuppMatrix.reset();
                    } else {
                        // Zooms 2.5 times about the tapped point; applyMatrix then pulls the edges
                        // back inside the view.
                        mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    }
                    applyMatrix();
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // At normal size, scrolls are ignored and horizontal swipes are left to the
                    // pager.
                    if (getScale() <= 1.01f) {
                        return false;
                    }
                    // distanceX and distanceY are the last position minus the current one, so they
                    // are negated to follow the finger.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
            });
        }

        private float getScale() {
            float[] values = new float[9];
            mSuppMatrix.getValues(values);
            // mSuppMatrix only ever receives uniform scales and translations, so its X scale entry
            // is the zoom level.
            return values[Matrix.MSCALE_X];
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            // A new drawable has new intrinsic sizes, so the fit is recomputed.
            updateBaseMatrix();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            updateBaseMatrix();
        }

        /**
         * 按比例居中(FIT_CENTER)
         */
        private void updateBaseMatrix() {
            Drawable drawable = getDrawable();
            // Skips until the view has a size and the drawable reports one; a drawable without an
            // intrinsic size returns -1.
            if (drawable == null || getWidth() == 0 || getHeight() == 0
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return;
            }
            mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            // Any earlier zoom is dropped, so resizing or a new image starts again at 1.
            mSuppMatrix.reset();
            applyMatrix();
        }

        /**
         * 限制拖动范围后应用矩阵
         */
        private void applyMatrix() {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            float dx = 0;
            float dy = 0;
            // If the image is narrower than the view, centre it: view width 1080 and mapped width
            // 800 at left 50 give dx = 140 - 50 = 90. If it is wider, remove any gap at an edge: a
            // left edge at 100 gives dx = -100.
            if (mRect.width() <= getWidth()) {
                dx = (getWidth() - mRect.width()) / 2 - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < getWidth()) {
                dx = getWidth() - mRect.right;
            }
            // The same rule applied on the vertical axis.
            if (mRect.height() <= getHeight()) {
                dy = (getHeight() - mRect.height()) / 2 - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < getHeight()) {
                dy = getHeight() - mRect.bottom;
            }
            // The correction goes into mSuppMatrix so the next gesture starts from the clamped
            // position; the draw matrix is then rebuilt from it.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            setImageMatrix(mDrawMatrix);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Both detectors see every event, so pinch scaling and the tap and scroll callbacks
            // work side by side.
            mScaleDetector.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
            // 放大时不让 ViewPager 切页
            if (getParent() != null) {
                // A second finger also blocks interception, so a pinch that starts at normal size
                // is not taken over by the pager.
                getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
            }
            // Returning true keeps the whole gesture stream coming to this view.
            return true;
        }
    }
}
