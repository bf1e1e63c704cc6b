/*
 * Runs a single lane of scrolling comments driven by onDraw. add queues a model in mPending; each
 * frame, step moves mShowing left by the elapsed time and admits queued models at the right edge,
 * and drawDanMu paints what remains unless hidden. mRunning ties the frames together: while it is
 * set, onDraw schedules the next frame. When both lists are empty, step clears the flag and tells
 * the listener.
 */
package com.norveza.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norveza.danmuku.model.DanMuModel;
import com.norveza.danmuku.view.IDanMuParent;
import com.norveza.danmuku.view.OnDanmuViewFinishListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 单行弹幕：弹幕从右侧进入，匀速向左滚动，相邻弹幕保持 marginLeft 的间距。
 * 开始滚动时回调 danmuViewFinish(false)，全部滚出后回调 danmuViewFinish(true)。
 */
public class DanMuView extends View implements IDanMuParent {

    /**
     * 滚动速度(dp/秒)
     */
    private static final float SPEED_DP_PER_SECOND = 100;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinkedList<DanMuModel> mPending = new LinkedList<>();
    private final List<DanMuModel> mShowing = new ArrayList<>();
    private final float mSpeed;
    private OnDanmuViewFinishListener mOnDanmuViewFinishListener;
    private boolean mHide = false;
    private boolean mReleased = false;
    /**
     * 已插入"不再添加"的弹幕，之后的 add 被忽略
     */
    private boolean mStopAdd = false;
    private boolean mRunning = false;
    private long mLastFrameTime = 0;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Speed in pixels per millisecond; at density 3 that is 100 * 3 / 1000 = 0.3 px/ms, so a
        // 16 ms frame moves about 4.8 px.
        mSpeed = SPEED_DP_PER_SECOND * getResources().getDisplayMetrics().density / 1000f;
    }

    /**
     * 准备显示(可重新使用已释放的控件)
     */
    public void prepare() {
        mReleased = false;
        mStopAdd = false;
        mLastFrameTime = 0;
    }

    /**
     * 是否响应弹幕区域的点击，关闭时触摸事件交给下层控件
     */
    public void setInterClickEnble(boolean enable) {
        setClickable(enable);
        setFocusable(enable);
    }

    public void setOnDanmuViewFinishLister(OnDanmuViewFinishListener listener) {
        mOnDanmuViewFinishListener = listener;
    }

    @Override
    public void add(DanMuModel danMuModel) {
        if (mReleased || danMuModel == null || mStopAdd) {
            return;
        }
        // The closing model replaces everything still waiting and blocks further adds until clear
        // or prepare resets mStopAdd; models already showing keep scrolling.
        if (danMuModel.IS_TOP_ADD_ANYMORE) {
            mPending.clear();
            mPending.addFirst(danMuModel);
            mStopAdd = true;
        } else if (danMuModel.ADD_NEXT) {
            mPending.addFirst(danMuModel);
        } else {
            // 按优先级从高到低排队，同优先级按添加顺序
            int index = mPending.size();
            // Example: queued priorities 5, 3, 3 and a new 4 gives index 1; a new 3 finds no lower
            // priority and is appended after the other 3s.
            for (int i = 0; i < mPending.size(); i++) {
                if (mPending.get(i).getPriority() < danMuModel.getPriority()) {
                    index = i;
                    break;
                }
            }
            mPending.add(index, danMuModel);
        }
        if (!mRunning) {
            mRunning = true;
            // Resetting the frame time makes the first step after idling move nothing instead of
            // jumping by the whole idle period.
            mLastFrameTime = 0;
            if (mOnDanmuViewFinishListener != null) {
                mOnDanmuViewFinishListener.danmuViewFinish(false);
            }
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void clear() {
        // Stops without calling danmuViewFinish(true); the next add reports false again.
        mPending.clear();
        mShowing.clear();
        mRunning = false;
        mStopAdd = false;
        invalidate();
    }

    @Override
    public void release() {
        clear();
        mReleased = true;
        if (mOnDanmuViewFinishListener != null) {
            mOnDanmuViewFinishListener.danmuDestory();
        }
        mOnDanmuViewFinishListener = null;
    }

    @Override
    public void hideAllDanMuView(boolean hide) {
        mHide = hide;
        invalidate();
    }

    private float measureWidth(DanMuModel model) {
        mTextPaint.setTextSize(model.textSize);
        // Width covers the background's left margin, the text offset, the measured text and the
        // right padding; for 10 + 8 + 120 + 12 it is 150 px.
        float textWidth = TextUtils.isEmpty(model.text) ? 0 : mTextPaint.measureText(model.text.toString());
        return model.textBackgroundMarginLeft + model.textMarginLeft + textWidth + model.textBackgroundPaddingRight;
    }

    /**
     * 按经过的时间移动弹幕，并在前一条留出间距后放入下一条
     */
    private void step() {
        long now = SystemClock.uptimeMillis();
        float distance = mLastFrameTime == 0 ? 0 : (now - mLastFrameTime) * mSpeed;
        mLastFrameTime = now;
        Iterator<DanMuModel> iterator = mShowing.iterator();
        while (iterator.hasNext()) {
            DanMuModel model = iterator.next();
            model.x -= distance;
            // A model is dropped only once its right edge passes the view's left edge.
            if (model.x + model.width < 0) {
                iterator.remove();
            }
        }
        while (!mPending.isEmpty()) {
            DanMuModel next = mPending.getFirst();
            // The next model enters at the right edge, or later if the last admitted model plus
            // marginLeft reaches past it: with width 1000, last.x 900, last.width 200 and
            // marginLeft 20, start is 1120, so it waits for a later frame.
            float start = getWidth();
            if (!mShowing.isEmpty()) {
                DanMuModel last = mShowing.get(mShowing.size() - 1);
                start = Math.max(start, last.x + last.width + next.marginLeft);
            }
            if (start > getWidth()) {
                break;
            }
            mPending.removeFirst();
            next.width = measureWidth(next);
            next.x = start;
            mShowing.add(next);
        }
        if (mRunning && mShowing.isEmpty() && mPending.isEmpty()) {
            mRunning = false;
            mLastFrameTime = 0;
            if (mOnDanmuViewFinishListener != null) {
                mOnDanmuViewFinishListener.danmuViewFinish(true);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // step uses getWidth() as the entry point, so nothing runs before layout gives the view a
        // width.
        if (mReleased || getWidth() == 0) {
            return;
        }
        step();
        // step still runs while hidden, so models keep moving and leaving.
        if (!mHide) {
            for (DanMuModel model : mShowing) {
                drawDanMu(canvas, model);
            }
        }
        if (mRunning) {
            postInvalidateOnAnimation();
        }
    }

    private void drawDanMu(Canvas canvas, DanMuModel model) {
        mTextPaint.setTextSize(model.textSize);
        mTextPaint.setColor(model.textColor);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float bgHeight = textHeight + model.textBackgroundPaddingTop + model.textBackgroundPaddingBottom;
        // The background is centred vertically; its height is the font's ascent-to-descent span
        // plus the top and bottom padding.
        float top = (getHeight() - bgHeight) / 2f;
        float bgLeft = model.x + model.textBackgroundMarginLeft;
        if (model.textBackground != null) {
            model.textBackground.setBounds((int) bgLeft, (int) top, (int) (model.x + model.width), (int) (top + bgHeight));
            model.textBackground.draw(canvas);
        }
        if (!TextUtils.isEmpty(model.text)) {
            // ascent is negative, so subtracting it puts the baseline one ascent below the top
            // padding.
            float baseline = top + model.textBackgroundPaddingTop - fm.ascent;
            canvas.drawText(model.text.toString(), bgLeft + model.textMarginLeft, baseline, mTextPaint);
        }
    }
}
