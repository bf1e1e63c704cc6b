/*
 * A pie chart. setData computes each entry's share and sweep angle, and onDraw lays the sectors
 * clockwise from the top around the view's centre. The radius is reduced by the larger of the
 * widest halo and the highlight offset, so shifted sectors and halos stay inside the padded area.
 * Each sector can be shifted outward along its middle angle, backed by a wider wedge in another
 * colour, and labelled at 60% of the radius.
 */
package com.zaldatra.wskj.view.sector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 扇形(饼)图：按各项 value 的占比从 12 点方向顺时针绘制扇区，并在扇区中部写上 name。
 * isMax 的扇区沿径向突出显示；maxValue &gt; 0 的扇区外侧再画一圈宽 maxValue(dp)、颜色 maxColor 的光环。
 */
public class SectorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Holds the list passed to setData, not a copy. setData writes percentage and angle into its
     * entries.
     */
    private List<SectorBean> mData = new ArrayList<>();
    /**
     * 突出扇区的偏移距离
     */
    private final float mMaxOffset;

    public SectorView(Context context) {
        this(context, null);
    }

    public SectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(12));
        mMaxOffset = dp(4);
    }

    /**
     * Converts dp to px using the current display metrics.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置数据并计算各扇区占比与角度
     */
    public void setData(List<SectorBean> data) {
        mData = data == null ? new ArrayList<SectorBean>() : data;
        // Sums into an int. Values 1, 1 and 2 give a total of 4, shares of 0.25, 0.25 and 0.5, and
        // angles of 90, 90 and 180.
        int total = 0;
        for (SectorBean bean : mData) {
            total += bean.value;
        }
        for (SectorBean bean : mData) {
            // A zero total gives every entry a share and angle of 0, so no sector is drawn.
            bean.percentage = total > 0 ? (float) bean.value / total : 0;
            bean.angle = bean.percentage * 360f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        float maxRing = 0;
        for (SectorBean bean : mData) {
            // The widest halo decides how much room is kept at the edge.
            maxRing = Math.max(maxRing, dp(bean.maxValue));
        }
        // The centre ignores padding, while the radius below uses the padded size.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // In a 300px square with no padding and no halos, a 4dp offset at density 2 is 8px, so the
        // radius is 150 - 8 = 142.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - Math.max(maxRing, mMaxOffset);
        // Skips drawing when the view is too small to fit the margins.
        if (radius <= 0) {
            return;
        }
        // Canvas angles run clockwise from 3 o'clock, so -90 starts at 12 o'clock.
        float startAngle = -90;
        for (SectorBean bean : mData) {
            // The sector's midpoint in radians, used for both the outward shift and the label
            // position.
            float middle = (float) Math.toRadians(startAngle + bean.angle / 2);
            float dx = 0;
            float dy = 0;
            if (bean.isMax) {
                dx = (float) Math.cos(middle) * mMaxOffset;
                dy = (float) Math.sin(middle) * mMaxOffset;
            }
            if (bean.maxValue > 0) {
                // The halo wedge is drawn first and the sector over it, so only a band maxValue dp
                // wide shows outside the sector.
                float ring = radius + dp(bean.maxValue);
                mRect.set(cx + dx - ring, cy + dy - ring, cx + dx + ring, cy + dy + ring);
                mPaint.setColor(bean.maxColor);
                canvas.drawArc(mRect, startAngle, bean.angle, true, mPaint);
            }
            mRect.set(cx + dx - radius, cy + dy - radius, cx + dx + radius, cy + dy + radius);
            mPaint.setColor(bean.color);
            canvas.drawArc(mRect, startAngle, bean.angle, true, mPaint);
            if (!TextUtils.isEmpty(bean.name) && bean.angle > 0) {
                mTextPaint.setColor(bean.textColor);
                float tx = cx + dx + (float) Math.cos(middle) * radius * 0.6f;
                float ty = cy + dy + (float) Math.sin(middle) * radius * 0.6f;
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Subtracting half of ascent plus descent moves the baseline so the text is
                // centred vertically on the point.
                canvas.drawText(bean.name, tx, ty - (fm.ascent + fm.descent) / 2, mTextPaint);
            }
            // The next sector starts where this one ended.
            startAngle += bean.angle;
        }
    }
}
