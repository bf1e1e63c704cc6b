/*
 * Draws a circular progress ring: a full background circle, a progress arc swept counter-clockwise
 * from the top, and centered text. The constructor reads attributes from the CircularProgressBar
 * styleable. setProgress or setReverseProgress clamps a value, converts it to an angle and runs a
 * ValueAnimator from the previous angle to the new one. Each animation frame stores mCurrentAngle
 * and calls invalidate, so onDraw redraws with it. While isAnimation is set, drawProgress keeps
 * the animated angle instead of recomputing it from the progress.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaldatra.wskj.R;

public class CircularReverseProgressBar extends View {

    //半径大小
    private int mRadius;
    //进度条宽度
    private int mStrokeWidth;
    //进度条背景颜色
    private int mProgressbarBgColor;
    //进度条颜色
    private int mProgressColor;
    //进度条总进度值
    private float mMaxProgress;
    //进度条当前进度值
    private float mCurrentProgress;
    //当前显示角度
    private float mCurrentAngle;
    //开始的角度位置
    private int mStartAngle = -90;
    //结束的角度位置
    private int mEndAngle = 360 + mStartAngle;
    //圆形中间文字
    private String mText;
    //圆形文字颜色
    private int mTextColor;
    //圆形文字大小
    private float mTextSize;
    //动画执行时间
    private long mDuration = 1000L;

    //是否渐变色
    private boolean isGradient;
    //渐变色数组
    private int[] colorArray;

    /**
     * Set for the life of an animation so drawProgress does not overwrite the angle the animator
     * is stepping through.
     */
    private boolean isAnimation = false;

    /**
     * The running animator, kept so a new progress value can cancel it and so its end callback can
     * tell whether it is still current.
     */
    private ValueAnimator mAnimator;

    public CircularReverseProgressBar(Context context) {
        this(context, null);
    }

    public CircularReverseProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularReverseProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults when an attribute is missing: radius 80 px, stroke 8 px, max 100, progress 0,
        // text size 14sp converted to pixels, gradient off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);

        mRadius = typedArray.getDimensionPixelSize(R.styleable.CircularProgressBar_cpb_radius, 80);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircularProgressBar_cpb_strokeWidth, 8);
        mProgressbarBgColor = typedArray.getColor(R.styleable.CircularProgressBar_cpb_progressbar_bg_color, ContextCompat.getColor(context, R.color.teal_700));
        mProgressColor = typedArray.getColor(R.styleable.CircularProgressBar_cpb_progress_color, ContextCompat.getColor(context, R.color.teal_200));
        mMaxProgress = typedArray.getInt(R.styleable.CircularProgressBar_cpb_max_progress, 100);
        mCurrentProgress = typedArray.getInt(R.styleable.CircularProgressBar_cpb_current_progress, 0);
        mText = typedArray.getString(R.styleable.CircularProgressBar_cpb_text);
        // Null text becomes empty so drawCenterText can call length() and measure it.
        if (mText == null) mText = "";
        mTextColor = typedArray.getColor(R.styleable.CircularProgressBar_cpb_text_color, ContextCompat.getColor(context, R.color.black));
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.CircularProgressBar_cpb_text_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));

        isGradient = typedArray.getBoolean(R.styleable.CircularProgressBar_cpb_gradient, false);
        // Each cpb_colors entry is parsed by Color.parseColor as a color string such as #RRGGBB;
        // without the attribute colorArray stays null and drawProgress uses the solid
        // mProgressColor.
        CharSequence[] charSequences = typedArray.getTextArray(R.styleable.CircularProgressBar_cpb_colors);
        if (charSequences != null) {
            colorArray = new int[charSequences.length];
            for (int i = 0; i < charSequences.length; i++) {
                colorArray[i] = Color.parseColor((String) charSequences[i]);
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size;
        // Only the width spec is used and the view is always square: EXACTLY takes the given
        // width, AT_MOST and UNSPECIFIED take the diameter, so radius 80 gives 160 by 160.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                size = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                size = mRadius * 2;
                break;
            default:
                size = 0;
                break;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centre = getWidth() / 2;
        // The arc box is inset by the full stroke width; in a 160 px view with an 8 px stroke the
        // path spans 8 to 152, and the stroke, centered on the path, reaches 4 to 156 and stays
        // inside the view.
        RectF rectF = new RectF();
        rectF.left = mStrokeWidth;
        rectF.top = mStrokeWidth;
        rectF.right = centre * 2 - mStrokeWidth;
        rectF.bottom = centre * 2 - mStrokeWidth;

        // Background first so the progress arc paints over it, text last so it sits on top.
        drawProgressbarBg(canvas, rectF);
        drawProgress(canvas, rectF);
        drawCenterText(canvas, centre);
    }


    private void drawProgressbarBg(Canvas canvas, RectF rectF) {
        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(mStrokeWidth);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(mProgressbarBgColor);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        // The sweep is mEndAngle minus mStartAngle, 270 minus -90, so the background is always a
        // full circle.
        canvas.drawArc(rectF, mStartAngle, mEndAngle - mStartAngle, false, bgPaint);
    }

    /**
     * The negative sweep makes the arc grow counter-clockwise from twelve o'clock; progress 25 of
     * 100 gives 90 degrees, reaching nine o'clock.
     */
    private void drawProgress(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setColor(mProgressColor);
        // The gradient runs from the view's corner to the box's right edge at the top inset, so it
        // goes left to right; null positions spread the colors evenly and MIRROR repeats them
        // beyond the end.
        if (isGradient && colorArray != null) {
            Shader shader = new LinearGradient(0, 0, rectF.right, rectF.top, colorArray, null, Shader.TileMode.MIRROR);
            paint.setShader(shader);
        }
        paint.setAntiAlias(true);
        //设置圆弧的两端为圆形
        paint.setStrokeCap(Paint.Cap.ROUND);
        //判断当前是否在动画中，因为onDraw方法本身就是通过invalidate重绘的
        if (!isAnimation) mCurrentAngle = mCurrentProgress / mMaxProgress * 360;

        //绘制扇形
        canvas.drawArc(rectF, mStartAngle, -mCurrentAngle, false, paint);
    }

    private void drawCenterText(Canvas canvas, int centre) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(mTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mTextSize);
        Rect rect = new Rect();
        textPaint.getTextBounds(mText, 0, mText.length(), rect);
        // The baseline is half the text height below the view's middle, so the text's vertical
        // center lands near the view's center; 20 px tall text in a 160 px view gets baseline 90.
        canvas.drawText(mText, centre, rect.height() / 2 + getHeight() / 2, textPaint);
    }


    /**
     * 设置最大值
     *
     * @param maxProgress
     */
    public void setMaxProgress(float maxProgress) {
        // No redraw or re-clamping happens here; the new maximum applies at the next setProgress
        // or onDraw.
        if (maxProgress < 0) {
            throw new IllegalArgumentException("MaxProgress value can not be less than 0");
        }
        this.mMaxProgress = maxProgress;
    }

    /**
     * 设置逆向进度值
     *
     * @param currentProgress
     */
    public void setReverseProgress(float currentProgress) {
        // Turns an elapsed amount into the remaining amount: with max 100, passing 30 stores 70, a
        // 252-degree arc; negative input clamps to max, input above max clamps to 0.
        currentProgress = mMaxProgress - currentProgress;
        if (currentProgress < 0) currentProgress = 0;
        if (currentProgress > mMaxProgress) currentProgress = mMaxProgress;

        //上一次动画的结束值就是上次的当前值
        float startAngle = mCurrentProgress / mMaxProgress * 360;
        // The start angle was taken from the old progress before this overwrite, so the animation
        // starts from the last target even if that animation was cut short.
        this.mCurrentProgress = currentProgress;
        this.mCurrentAngle = mCurrentProgress / mMaxProgress * 360;

        setAnimator(startAngle, mCurrentAngle);
    }

    /**
     * 设置正向进度值
     *
     * @param currentProgress
     */
    public void setProgress(float currentProgress) {
        //当前值小于0 = 0 ; 当前值 大于最大值 = 最大值
        if (currentProgress < 0) currentProgress = 0;
        // Out-of-range input is clamped, so 150 with max 100 becomes 100, a full 360-degree arc.
        if (currentProgress > mMaxProgress) currentProgress = mMaxProgress;

        //上一次动画的结束值就是上次的当前值
        float startAngle = mCurrentProgress / mMaxProgress * 360;
        this.mCurrentProgress = currentProgress;
        this.mCurrentAngle = mCurrentProgress / mMaxProgress * 360;

        setAnimator(startAngle, mCurrentAngle);
    }

    /**
     * 设置text
     *
     * @param text 圆形中间文字
     */
    public void setText(String text) {
        // No redraw is requested; the text shows at the next onDraw, such as one driven by a
        // progress animation.
        this.mText = text;
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        // A color value of 0 is fully transparent in ARGB, so it is rejected.
        if (color == 0) {
            throw new IllegalArgumentException("Color value can not be 0");
        }
        this.mTextColor = color;
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        // The size goes to Paint.setTextSize, so it is in pixels, not sp.
        if (textSize <= 0) {
            throw new IllegalArgumentException("textSize can not be less than 0");
        }
        this.mTextSize = textSize;
    }

    /**
     * 设置是否开启渐变色，true-->开启，false--> 不开启
     *
     * @param gradient
     */
    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }

    /**
     * 设置开启渐变色后的颜色数组
     *
     * @param colorArray
     */
    public void setColorArray(int[] colorArray) {
        // A null array keeps the previous colors; the array is used on the next draw only while
        // gradient is on.
        if (colorArray == null) return;
        this.colorArray = colorArray;
    }

    private void setAnimator(float currentProgress, float targetProgress) {
        if (mAnimator != null) mAnimator.cancel();
        // Must follow cancel: cancelling fires the old animator's end callback, which still
        // matches mAnimator and clears isAnimation.
        isAnimation = true;
        ValueAnimator animator = ValueAnimator.ofFloat(currentProgress, targetProgress);
        mAnimator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check keeps a replaced animator's late end callback from clearing
                // the state of the one now running.
                if (animation == mAnimator) {
                    isAnimation = false;
                    mAnimator = null;
                }
            }
        });
        // Every progress change animates over this fixed 1000 ms.
        animator.setDuration(mDuration);
        animator.setTarget(mCurrentAngle);
        animator.addUpdateListener(animation -> {
            mCurrentAngle = (float) animation.getAnimatedValue();
            //重新绘制
            invalidate();
        });
        animator.start();
    }

}
