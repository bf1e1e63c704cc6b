/*
 * Draws a grid of evenly spaced horizontal and vertical lines whose cell size, color and stroke
 * width come from attributes or setGridLineViewValue. The constructors chain into the
 * three-argument one, which reads the attributes and then builds the paint from them. onMeasure
 * records the measure-spec sizes, and onDraw steps across them one cell at a time.
 */
package com.wx.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.wx.common.R;

/**
 * 网格线 可控制线的颜色、宽度、方格的大小
 *
 */
public class GridLineView extends View {

	private Paint mPaint;
	private int mHeight;
	private int mWidth;
	private int mGridWidth = 10;
	private int mGridHeight = 10;
	private float mGridLineViewStrokeWidth = 0.5f;
	/**
	 * The field initializer runs before the constructor body, so this color is ready as the
	 * fallback when init reads the color attribute.
	 */
	private int mGridColor = getResources().getColor(R.color.black);
	
	public GridLineView(Context context) {
		this(context, null);
	}
	
	public GridLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, context);
		initPaint();
	}
	
	/**
	 * 初始化画笔
	 */
	private void initPaint(){
    	mPaint = new Paint();
    	mPaint.setColor(mGridColor);
    	mPaint.setStrokeJoin(Paint.Join.ROUND);
    	mPaint.setStrokeCap(Paint.Cap.ROUND);
    	mPaint.setStrokeWidth(mGridLineViewStrokeWidth);
	}
	
	private void init(AttributeSet attrs, Context context){
		if(attrs == null){
			return;
		}
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridLineView);
		// Dimension attributes are converted to pixels, but the fallback of 10 is already in raw
		// pixels.
		mGridWidth = a.getDimensionPixelOffset(R.styleable.GridLineView_GridLineViewWidth, 10);
		mGridHeight = a.getDimensionPixelOffset(R.styleable.GridLineView_GridLineViewHeight, 10);
		mGridColor = a.getColor(R.styleable.GridLineView_GridLineViewColor, mGridColor);
		mGridLineViewStrokeWidth = a.getDimension(R.styleable.GridLineView_GridLineViewStrokeWidth, 0.5f);
		a.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Stores the sizes taken from the measure specs, which onDraw uses as the drawing area.
		this.mWidth = MeasureSpec.getSize(widthMeasureSpec);
		this.mHeight = MeasureSpec.getSize(heightMeasureSpec);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = mGridWidth;
		int height = mGridHeight;
		// Lines start one cell in from the edge, so neither edge gets a line. For example, with a
		// width of 35 and cells of 10, vertical lines are drawn at 10, 20 and 30. A cell size of 0
		// or below would never reach mWidth.
		while(width < mWidth){
			canvas.drawLine(width, 0, width, mHeight, mPaint);
			width += mGridWidth;
		}
		while(height < mHeight){
			canvas.drawLine(0, height, mWidth, height, mPaint);
			height += mGridHeight;
		}
	}
	
	/**
	 * 设置参数
	 * @param width
	 * @param height
	 * @param strokeWidth
	 * @param colorRes
	 */
	public void setGridLineViewValue(int width, int height, int strokeWidth, int colorRes){
		// strokeWidth is widened to float. The rebuilt paint is used on the next draw.
		mGridWidth = width;
		mGridHeight = height;
		mGridLineViewStrokeWidth = strokeWidth;
		// colorRes is a resource id, resolved to a color value here before the paint is rebuilt.
		mGridColor = getResources().getColor(colorRes);
		initPaint();
	}

}
