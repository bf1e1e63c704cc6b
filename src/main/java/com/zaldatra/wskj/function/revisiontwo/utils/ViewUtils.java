/*
 * Static helpers that style or create views in code. One applies a fixed look to a
 * SlidingTabLayout, two build TextViews with preset padding, colors and text sizes, and one
 * measures a view's height without a parent layout. Nothing is stored between calls. Each creator
 * returns a new view that the caller must add to a layout.
 */
package com.zaldatra.wskj.function.revisiontwo.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;

public class ViewUtils {


    /**
     * 设置需要使用的三方库填充效果的SlidingTabLayout配置属性
     */
    public static SlidingTabLayout getFillSlidingTabLayout(Context mContext, SlidingTabLayout mSlidingtablayout) {

        // Changes the passed layout in place and returns the same instance, so the call can be
        // chained.
        mSlidingtablayout.setTextSelectColor(0xffffffff);
        mSlidingtablayout.setTextUnselectColor(mContext.getResources().getColor(R.color.title_one));
        mSlidingtablayout.setTextsize(13.0F);
        mSlidingtablayout.setIndicatorColor(mContext.getResources().getColor(R.color.color_app_theme));
        mSlidingtablayout.setIndicatorHeight(26.0F);
        mSlidingtablayout.setIndicatorCornerRadius(18.0F);
        mSlidingtablayout.setTabPadding(18.0F);//Tab的间距
        mSlidingtablayout.setTextBold(0);
        mSlidingtablayout.setIndicatorFill(8, 6);
        return mSlidingtablayout;
    }

    /**
     * 教辅教材名称textview
     */
    public static TextView getBookNameTextView(Context mContext) {
        TextView mBookTextView = new TextView(mContext);
        // A MATCH_PARENT width makes the label span its parent. The 12 dp padding is converted to
        // pixels by DensityUtil, so it scales with screen density.
        mBookTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBookTextView.setBackgroundColor(Color.parseColor("#DBF8F6"));
        int paddingInt = DensityUtil.dp2px(mContext, 12F);
        mBookTextView.setPadding(paddingInt, paddingInt, paddingInt, paddingInt);
        mBookTextView.setTextColor(Color.parseColor("#333333"));
        mBookTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);

        return mBookTextView;
    }

    /**
     * 评估分析item的TextView
     */
    public static TextView getEvalTextView(Context mContext) {
        // No layout params are set here, so the parent the view is added to supplies defaults.
        TextView mTextView = new TextView(mContext);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        mTextView.setTextColor(Color.parseColor("#666666"));
        int paddingh = DensityUtil.dp2px(mContext, 12F);
        int paddingv = DensityUtil.dp2px(mContext, 6F);
        mTextView.setPadding(paddingh, paddingv, paddingh, paddingv);
        mTextView.setBackgroundResource(R.drawable.shape_ve_gray_line_18_bg);
        return mTextView;
    }

    /**
     * 获取view在程序中计算的高度
     */
    public static int getViewMeasuredHeight(View view) {
        // The width is UNSPECIFIED, and the height is AT_MOST Integer.MAX_VALUE >> 2, which fits
        // the size bits of a MeasureSpec. As a result, the view reports its full wrapped height.
        // Because the width has no limit, text is laid out without wrapping to a parent width.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }



}
