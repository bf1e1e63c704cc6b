// Stand-in for me.xfans.lib.voicewaveview.VoiceWaveView (not served): an audio-bars animation. The
// bars are given as heights in percent of the view: fixed header bars, moving body bars and fixed
// footer bars. start() moves the body one step every duration, stop() halts it.
package me.xfans.lib.voicewaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A posted Runnable increments mStep once per duration and redraws. bars() then rotates the body
 * pattern (LEFT_RIGHT) or alternates each body bar with a third of its height (UP_DOWN), placed
 * between the fixed header and footer bars. Unlike the library's view, the constructor reads no
 * XML attributes, so colour, sizes, gravity and mode come only from the setters.
 */
public class VoiceWaveView extends View {

    private final List<Integer> mHeader = new ArrayList<>();
    private final List<Integer> mBody = new ArrayList<>();
    private final List<Integer> mFooter = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private WaveMode mWaveMode = WaveMode.UP_DOWN;
    private float mLineWidth = 20f;
    private float mLineSpace = 10f;
    private long mDuration = 200;
    private int mShowGravity = Gravity.LEFT | Gravity.BOTTOM;
    private boolean mRunning;
    /** Steps done since start(): the body shift in LEFT_RIGHT, the phase in UP_DOWN. */
    private int mStep;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mStep++;
            invalidate();
            postDelayed(this, mDuration);
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLUE);
    }

    public void setWaveMode(WaveMode waveMode) {
        mWaveMode = waveMode;
    }

    public void setShowGravity(int gravity) {
        mShowGravity = gravity;
        invalidate();
    }

    /** Bar width in px. */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    /** Space between bars in px. */
    public void setLineSpace(float lineSpace) {
        mLineSpace = lineSpace;
        invalidate();
    }

    /** Time of one step in ms. */
    public void setDuration(long duration) {
        mDuration = Math.max(16, duration);
    }

    public void setLineColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void addHeader(int percent) {
        mHeader.add(percent);
    }

    public void addBody(int percent) {
        mBody.add(percent);
    }

    public void addFooter(int percent) {
        mFooter.add(percent);
    }

    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        postDelayed(mTick, mDuration);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
        mStep = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
        mRunning = false;
    }

    private List<Integer> bars() {
        List<Integer> bars = new ArrayList<>(mHeader);
        int size = mBody.size();
        for (int i = 0; i < size; i++) {
            if (mWaveMode == WaveMode.LEFT_RIGHT) {
                // the pattern moves one bar to the right per step
                bars.add(mBody.get(((i - mStep) % size + size) % size));
            } else {
                // every bar swings between its height and a third of it
                int value = mBody.get(i);
                bars.add((mStep + i) % 2 == 0 ? value : Math.max(1, value / 3));
            }
        }
        bars.addAll(mFooter);
        return bars;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Integer> bars = bars();
        if (bars.isEmpty()) {
            return;
        }
        float contentWidth = bars.size() * mLineWidth + (bars.size() - 1) * mLineSpace;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int horizontal = mShowGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mShowGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = getPaddingLeft();
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (availableWidth - contentWidth) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x += availableWidth - contentWidth;
        }
        float radius = mLineWidth / 2;
        for (int value : bars) {
            float h = availableHeight * Math.max(0, Math.min(100, value)) / 100f;
            float top;
            if (vertical == Gravity.CENTER_VERTICAL) {
                top = getPaddingTop() + (availableHeight - h) / 2;
            } else if (vertical == Gravity.TOP) {
                top = getPaddingTop();
            } else {
                top = getPaddingTop() + availableHeight - h;
            }
            mRect.set(x, top, x + mLineWidth, top + h);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            x += mLineWidth + mLineSpace;
        }
    }
}
