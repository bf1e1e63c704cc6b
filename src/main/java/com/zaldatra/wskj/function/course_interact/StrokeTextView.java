/*
 * Draws outlined text by pairing itself with a second TextView, never added to a parent, whose
 * paint strokes glyphs 3 px wide in white. This view copies its text, size, layout params, measure
 * specs and bounds onto the helper. onDraw paints the helper first and this view's own fill on
 * top, leaving a white border around each glyph.
 */
package com.zaldatra.wskj.function.course_interact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {




    public StrokeTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Field initializers run after super returns and before the rest of each constructor body, so
     * the assignments in the constructors replace this null.
     */
    private TextView outlineTextView = null;

    /**
     * Gravity is copied only once here, so a later setGravity on this view does not reach the
     * outline.
     */
    public void init(){
        TextPaint paint = outlineTextView.getPaint();
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(Color.parseColor("#ffffff"));
        outlineTextView.setGravity(StrokeTextView.this.getGravity());
    }

    @Override
    public void setTextSize(float size) {
        // Both views use sp, so the argument is in sp; this calls the superclass two-argument
        // method, not itself.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size );
        outlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        this.invalidate();//重新绘制
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }
    //保证绘制在2图重叠
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // The text is copied only when it differs, and the redraw is posted so the new outline
        // appears.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(this.getText());
            postInvalidate();//重新实现一次绘制
        }
        // Measured with the same specs so the outline glyphs line up with the fill.
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The helper gets this view's own bounds, keeping the two texts placed on top of each
        // other.
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is painted first, so the fill covers its inner half and only the outer edge
        // stays visible.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }


}
