/*
 * Draws one line of text centred in the view with an outline: each draw paints the text twice at
 * the same position with one shared Paint, first with a 10-pixel stroke in the outline colour,
 * then with no stroke in the text colour on top. All four constructors run init to set up that
 * Paint. setText supplies the text, size and both colours and requests a redraw; until text is
 * set, nothing is drawn.
 */
package com.zaldatra.wskj.function.course_interact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class TouchPullView extends View {
    private Paint paint;
    /**
     * 提示文本
     */
    private String mText;
    /**
     * Reused on every draw to receive the text bounds, so onDraw does not allocate a new Rect each
     * frame.
     */
    private Rect rect = new Rect();

    /**
     * 外圈颜色
     */
    private int mPullColor;

    /**
     * 字体颜色
     */
    private int mTextColor;

    /**
     * The m circle radius.
     */
    private float mCircleRadius;
    
    /**
     * The count
     */
    private int count;

    /**
     * 字体大小
     */
    private int mTextSize;


    public TouchPullView(Context context) {
        super(context);
        init();
    }

    public TouchPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchPullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TouchPullView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 设置属性
     */
    public void setText(String text, int textSize, int textColor, int pullColor) {
        mText = text;
        mTextSize = textSize;
        mTextColor = textColor;
        mPullColor = pullColor;
        // Schedules onDraw so the new text and colours show without any other call.
        invalidate();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // FILL_AND_STROKE makes the stroke width widen each glyph, which is what turns the first
        // pass into an outline.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        int fontHeight = getWidth() / 6;

        String tempText = mText;
        // With no text set, the method returns before touching the Paint, so an empty view draws
        // nothing.
        if (tempText == null) {
            return;
        }

        //画字体描边
        paint.setStrokeWidth(Float.valueOf("10"));
        paint.setColor(mPullColor);
        paint.setTextSize(mTextSize);
        // Tight glyph bounds at mTextSize are used to centre the text. For a 200x100 view with
        // bounds 80x20, x = 100 - 40 = 60 and the baseline y = 50 + 10 = 60.
        paint.getTextBounds(tempText, 0, tempText.length(), rect);
        float textWidth = rect.width();
        float textHeight = rect.height();
        float x = getWidth() / 2 - textWidth / 2;
        float y = getHeight() / 2 + textHeight / 2;
        canvas.drawText(tempText, x, y, paint);

        //画字体
        paint.setColor(mTextColor);//设置字体颜色
        // Drawn over the wide first pass at stroke 0, so only a ring about half the 10-pixel
        // stroke wide stays visible in the outline colour around each glyph.
        paint.setStrokeWidth(0);//设置描边宽度
        canvas.drawText(tempText, x, y, paint);//画出字体


    }
}
