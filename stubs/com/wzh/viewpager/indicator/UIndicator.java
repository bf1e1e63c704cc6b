// Stand-in for com.wzh.viewpager.indicator.UIndicator (not served): a row of page dots for a
// ViewPager, the current page's dot drawn as a wider bar in the selected colour.
// XML attributes read by name: normal_color, selected_color, radius, spacing (literal values).
package com.wzh.viewpager.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws one rounded rect per page, the selected one wider and in the selected colour. The
 * selection comes from onPageSelected as the pager position modulo the dot count, so a looping
 * adapter given a count maps back to its real pages. It also watches the adapter so the dots
 * follow data changes. Scroll offsets are ignored, so the bar jumps to the new page rather than
 * sliding.
 */
public class UIndicator extends View implements ViewPager.OnPageChangeListener {

    private int mNormalColor = Color.parseColor("#80FFFFFF");
    private int mSelectedColor = Color.WHITE;
    private float mRadius;
    private float mSpacing;
    private float mSelectedWidth;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ViewPager mViewPager;
    /** Number of dots given by the caller, or 0 to take the adapter's count. */
    private int mFixedCount;
    private int mSelected;
    private PagerAdapter mObservedAdapter;
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mViewPager != null) {
                mSelected = position(mViewPager.getCurrentItem());
            }
            requestLayout();
            invalidate();
        }
    };

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
        mSelectedWidth = 12 * density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if (value == null || value.startsWith("@")) {
                    continue;
                }
                try {
                    if ("normal_color".equals(name)) {
                        mNormalColor = Color.parseColor(value);
                    } else if ("selected_color".equals(name)) {
                        mSelectedColor = Color.parseColor(value);
                    } else if ("radius".equals(name)) {
                        mRadius = Float.parseFloat(value.replaceAll("[a-z]", "")) * density;
                    } else if ("spacing".equals(name)) {
                        mSpacing = Float.parseFloat(value.replaceAll("[a-z]", "")) * density;
                    }
                } catch (IllegalArgumentException ignored) {
                    // a value in another form keeps the default
                }
            }
        }
    }

    public void attachToViewPager(ViewPager viewPager) {
        attachToViewPager(viewPager, 0);
    }

    /** count: the number of real pages when the adapter repeats them (a looping banner). */
    public void attachToViewPager(ViewPager viewPager, int count) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataObserver);
            mObservedAdapter = null;
        }
        mViewPager = viewPager;
        mFixedCount = count;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // the dots follow the page count when the adapter's data changes
            mObservedAdapter = viewPager.getAdapter();
            if (mObservedAdapter != null) {
                mObservedAdapter.registerDataSetObserver(mDataObserver);
            }
            mSelected = position(viewPager.getCurrentItem());
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mFixedCount > 0) {
            return mFixedCount;
        }
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int position(int pagerPosition) {
        int count = getCount();
        return count == 0 ? 0 : pagerPosition % count;
    }

    private float contentWidth(int count) {
        if (count == 0) {
            return 0;
        }
        return (count - 1) * (2 * mRadius + mSpacing) + mSelectedWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth(getCount())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth(count)) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == mSelected;
            float width = selected ? mSelectedWidth : 2 * mRadius;
            mPaint.setColor(selected ? mSelectedColor : mNormalColor);
            mRect.set(left, centerY - mRadius, left + width, centerY + mRadius);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
            left += width + mSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position(position);
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
