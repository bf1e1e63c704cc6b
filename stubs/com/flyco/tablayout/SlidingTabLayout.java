// Stand-in for com.flyco.tablayout.SlidingTabLayout, the app's modified FlycoTabLayout (not served in
// that form): a horizontally scrolling strip of title tabs bound to a ViewPager, with an indicator
// (a line, a filled block behind the title or an image under it), number and label badges, an image
// per tab and a listener that reports when the strip reaches its left or right end.
// XML attributes read by name: tl_indicator_color, tl_indicator_height, tl_indicator_width,
// tl_indicator_corner_radius, tl_indicator_margin_bottom, tl_indicator_style (0 line, 2 block),
// tl_indicator_width_equal_title, tl_tab_padding, tl_tab_width, tl_tab_space_equal, tl_textsize,
// tl_textSelectColor, tl_textUnselectColor, tl_textBold.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Where the strip stands after a scroll. */
    public enum ScrollState {
        left, middle, right
    }

    public interface OnScrollStateListener {
        void scrollStateChange(ScrollState state);
    }

    public static final int TEXT_BOLD_NONE = 0;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    public static final int TEXT_BOLD_BOTH = 2;

    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_BLOCK = 2;

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private String[] mTitles;
    private String[] mLabels;
    private Drawable mLabelBackground;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private int mLastScrollX;

    // tabs
    private float mTabPadding;
    private float mTabWidth;
    private boolean mTabSpaceEqual;

    // indicator
    private int mIndicatorStyle = STYLE_NORMAL;
    private int mIndicatorColor = Color.parseColor("#ffffff");
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private float mIndicatorCornerRadius;
    private float mIndicatorMarginBottom;
    private boolean mIndicatorWidthEqualTitle;
    private float mIndicatorFillPaddingH;
    private float mIndicatorFillPaddingV;
    private Drawable mIndicatorIcon;

    // titles
    private float mTextSize;
    private float mTextSelectSize;
    private boolean mTextChange;
    private int mTextSelectColor = Color.parseColor("#ffffff");
    private int mTextUnselectColor = Color.parseColor("#AAffffff");
    private int mTextBold = TEXT_BOLD_NONE;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();

    private OnTabSelectListener mListener;
    private OnScrollStateListener mScrollStateListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorHeight = dp2px(2);
        mIndicatorMarginBottom = 0;
        mTabPadding = dp2px(20);
        mTabWidth = -1;
        mTextSize = sp2px(14);
        if (attrs != null) {
            readAttrs(attrs);
        }
    }

    private void readAttrs(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("tl_indicator_color".equals(name)) {
                mIndicatorColor = colorAttr(attrs, i, mIndicatorColor);
            } else if ("tl_indicator_height".equals(name)) {
                mIndicatorHeight = dimenAttr(attrs, i, mIndicatorHeight);
            } else if ("tl_indicator_width".equals(name)) {
                mIndicatorWidth = dimenAttr(attrs, i, mIndicatorWidth);
            } else if ("tl_indicator_corner_radius".equals(name)) {
                mIndicatorCornerRadius = dimenAttr(attrs, i, mIndicatorCornerRadius);
            } else if ("tl_indicator_margin_bottom".equals(name)) {
                mIndicatorMarginBottom = dimenAttr(attrs, i, mIndicatorMarginBottom);
            } else if ("tl_indicator_style".equals(name)) {
                mIndicatorStyle = attrs.getAttributeIntValue(i, mIndicatorStyle);
            } else if ("tl_indicator_width_equal_title".equals(name)) {
                mIndicatorWidthEqualTitle = attrs.getAttributeBooleanValue(i, false);
            } else if ("tl_tab_padding".equals(name)) {
                mTabPadding = dimenAttr(attrs, i, mTabPadding);
            } else if ("tl_tab_width".equals(name)) {
                mTabWidth = dimenAttr(attrs, i, mTabWidth);
            } else if ("tl_tab_space_equal".equals(name)) {
                mTabSpaceEqual = attrs.getAttributeBooleanValue(i, false);
            } else if ("tl_textsize".equals(name)) {
                mTextSize = dimenAttr(attrs, i, mTextSize);
            } else if ("tl_textSelectColor".equals(name)) {
                mTextSelectColor = colorAttr(attrs, i, mTextSelectColor);
            } else if ("tl_textUnselectColor".equals(name)) {
                mTextUnselectColor = colorAttr(attrs, i, mTextUnselectColor);
            } else if ("tl_textBold".equals(name)) {
                mTextBold = attrs.getAttributeIntValue(i, mTextBold);
            }
        }
    }

    private int colorAttr(AttributeSet attrs, int index, int def) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return ContextCompat.getColor(getContext(), res);
        }
        String value = attrs.getAttributeValue(index);
        try {
            return value == null ? def : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    private float dimenAttr(AttributeSet attrs, int index, float def) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(index);
        if (value == null) {
            return def;
        }
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value;
        if (value.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - 3);
        } else if (value.endsWith("dp") || value.endsWith("sp") || value.endsWith("px")) {
            unit = value.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP
                    : value.endsWith("dp") ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX;
            number = value.substring(0, value.length() - 2);
        }
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(number), getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- binding ----

    public void setViewPager(ViewPager vp, String[] titles) {
        setViewPager(vp, titles, null, null);
    }

    /** Titles with a label for each tab (empty for none) shown on the given background. */
    public void setViewPager(ViewPager vp, String[] titles, String[] labels, Drawable labelBackground) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        mViewPager = vp;
        mTitles = titles;
        mLabels = labels;
        mLabelBackground = labelBackground;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Replaces the shown titles, keeping the tabs and the pager. */
    public void updateTitles(String[] titles) {
        mTitles = titles;
        for (int i = 0; i < mTabsContainer.getChildCount() && i < titles.length; i++) {
            getTitleView(i).setText(titles[i]);
        }
        if (titles.length != mTabsContainer.getChildCount()) {
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        int count = mTitles != null ? mTitles.length : adapterCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTitles != null ? mTitles[i] : mViewPager.getAdapter().getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentTab = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        updateTabStyles();
    }

    private int adapterCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        tab.setClipChildren(false);
        tab.setClipToPadding(false);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setSingleLine();
        titleView.setText(title);
        content.addView(titleView);
        ImageView imageView = new ImageView(getContext());
        imageView.setVisibility(GONE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.leftMargin = (int) dp2px(2);
        content.addView(imageView, imageParams);
        tab.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setSingleLine();
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        badgeParams.topMargin = (int) dp2px(4);
        tab.addView(badge, badgeParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mTabsContainer.indexOfChild(v);
                if (index < 0) {
                    return;
                }
                if (mViewPager != null && mViewPager.getCurrentItem() != index) {
                    mViewPager.setCurrentItem(index);
                    if (mListener != null) {
                        mListener.onTabSelect(index);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(index);
                }
            }
        });
        mTabsContainer.addView(tab, position);
        if (mLabels != null && position < mLabels.length && !TextUtils.isEmpty(mLabels[position])) {
            showLabelMsg(position, mLabels[position], mLabelBackground);
        }
    }

    private FrameLayout getTab(int position) {
        return (FrameLayout) mTabsContainer.getChildAt(position);
    }

    /**
     * The title view is reachable only inside this class here, while FlycoTabLayout offers
     * getTitleView(int) publicly.
     */
    private TextView getTitleView(int position) {
        return (TextView) ((LinearLayout) getTab(position).getChildAt(0)).getChildAt(0);
    }

    private ImageView getImageView(int position) {
        return (ImageView) ((LinearLayout) getTab(position).getChildAt(0)).getChildAt(1);
    }

    private TextView getBadgeView(int position) {
        return (TextView) getTab(position).getChildAt(1);
    }

    private void updateTabStyles() {
        int count = mTabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View tab = mTabsContainer.getChildAt(i);
            int padding = (int) mTabPadding;
            tab.setPadding(padding, 0, padding, 0);
            LinearLayout.LayoutParams params;
            if (mTabSpaceEqual) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            } else if (mTabWidth > 0) {
                params = new LinearLayout.LayoutParams((int) mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tab.setLayoutParams(params);
            updateTitleStyle(i, i == mCurrentTab);
        }
        invalidate();
    }

    private void updateTitleStyle(int position, boolean selected) {
        TextView title = getTitleView(position);
        title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
        float size = mTextSize;
        if (selected && mTextSelectSize > 0) {
            size = mTextSelectSize;
        } else if (selected && mTextChange) {
            size = mTextSize * 1.2f;
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        boolean bold = mTextBold == TEXT_BOLD_BOTH || (mTextBold == TEXT_BOLD_WHEN_SELECT && selected);
        title.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private void updateSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            updateTitleStyle(i, i == position);
        }
    }

    // ---- ViewPager.OnPageChangeListener ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (mTabsContainer.getChildCount() <= mCurrentTab) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // keeps the current tab in the middle of the strip
        int newScrollX = tab.getLeft() + offset - getWidth() / 2 + tab.getWidth() / 2;
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollStateListener == null) {
            return;
        }
        if (!canScrollHorizontally(1)) {
            mScrollStateListener.scrollStateChange(ScrollState.right);
        } else if (!canScrollHorizontally(-1)) {
            mScrollStateListener.scrollStateChange(ScrollState.left);
        } else {
            mScrollStateListener.scrollStateChange(ScrollState.middle);
        }
    }

    // ---- indicator ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (isInEditMode() || count <= 0 || mCurrentTab >= count) {
            return;
        }
        calcIndicatorRect();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        if (mIndicatorIcon != null) {
            int w = mIndicatorIcon.getIntrinsicWidth();
            int h = mIndicatorIcon.getIntrinsicHeight();
            int centerX = (int) (paddingLeft + mIndicatorRect.centerX());
            int bottom = (int) (height - mIndicatorMarginBottom);
            mIndicatorIcon.setBounds(centerX - w / 2, bottom - h, centerX + w / 2, bottom);
            mIndicatorIcon.draw(canvas);
            return;
        }
        if (mIndicatorHeight <= 0) {
            return;
        }
        mIndicatorPaint.setColor(mIndicatorColor);
        float left = paddingLeft + mIndicatorRect.left;
        float right = paddingLeft + mIndicatorRect.right;
        float top;
        float bottom;
        // Any tl_indicator_style other than 2, including 1, falls through to the bottom line here;
        // FlycoTabLayout draws a triangle for style 1.
        if (mIndicatorStyle == STYLE_BLOCK) {
            float blockHeight = mIndicatorHeight;
            if (blockHeight <= 0 || blockHeight > height) {
                blockHeight = height - 2 * mIndicatorFillPaddingV;
            }
            top = (height - blockHeight) / 2f;
            bottom = top + blockHeight;
        } else {
            // The line is always measured up from the bottom edge; FlycoTabLayout can also place
            // it at the top through tl_indicator_gravity.
            bottom = height - mIndicatorMarginBottom;
            top = bottom - mIndicatorHeight;
        }
        canvas.drawRoundRect(new RectF(left, top, right, bottom), mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
    }

    private void calcIndicatorRect() {
        View current = mTabsContainer.getChildAt(mCurrentTab);
        float left = current.getLeft();
        float right = current.getRight();
        if (mCurrentTab < mTabsContainer.getChildCount() - 1 && mCurrentPositionOffset > 0) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2f;
        float width = right - left;
        if (mIndicatorStyle == STYLE_BLOCK) {
            width = titleWidth(mCurrentTab) + 2 * mIndicatorFillPaddingH;
        } else if (mIndicatorWidthEqualTitle) {
            width = titleWidth(mCurrentTab);
        } else if (mIndicatorWidth > 0) {
            width = mIndicatorWidth;
        }
        mIndicatorRect.set(center - width / 2f, 0, center + width / 2f, 0);
    }

    private float titleWidth(int position) {
        TextView title = getTitleView(position);
        mTextPaint.setTextSize(title.getTextSize());
        return mTextPaint.measureText(title.getText().toString());
    }

    // ---- setters from FlycoTabLayout ----

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTabWidth(float tabWidthDp) {
        mTabWidth = dp2px(tabWidthDp);
        updateTabStyles();
    }

    public void setTabPadding(float tabPaddingDp) {
        mTabPadding = dp2px(tabPaddingDp);
        updateTabStyles();
    }

    public void setTextsize(float textSizeSp) {
        mTextSize = sp2px(textSizeSp);
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        mIndicatorHeight = dp2px(heightDp);
        invalidate();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        mIndicatorCornerRadius = dp2px(radiusDp);
        invalidate();
    }

    // ---- the app's additions ----

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        mScrollStateListener = listener;
    }

    /** Width in px of all tabs together. */
    public int getTabsContainerWidth() {
        return mTabsContainer.getWidth();
    }

    /** Spreads the width left over by the titles (px) evenly as padding on both sides of each tab. */
    public void setTabPaddingEpual(float leftoverPx) {
        int count = mTabsContainer.getChildCount();
        if (count > 0 && leftoverPx > 0) {
            mTabPadding = leftoverPx / (count * 2);
            mTabWidth = -1;
            mTabSpaceEqual = false;
            updateTabStyles();
        }
    }

    /** As setTabPaddingEpual(float); when nothing is left over, minPaddingDp is used instead. */
    public void setTabPaddingEpual(float leftoverPx, int minPaddingDp) {
        if (leftoverPx > 0 && mTabsContainer.getChildCount() > 0) {
            setTabPaddingEpual(leftoverPx);
        } else {
            setTabPadding(minPaddingDp);
        }
    }

    /** As setTabPaddingEpual, called before the tabs exist with the number of tabs to come. */
    public void setTabPaddingEpualBefore(float leftoverPx, int tabCount) {
        if (tabCount > 0 && leftoverPx > 0) {
            mTabPadding = leftoverPx / (tabCount * 2);
            mTabWidth = -1;
            mTabSpaceEqual = false;
            updateTabStyles();
        }
    }

    /** Draws the given image under the selected tab instead of the indicator line. */
    public void setTabImage(int indicatorRes) {
        mIndicatorIcon = ContextCompat.getDrawable(getContext(), indicatorRes);
        invalidate();
    }

    /** Indicator image and title colours (color resources) in one call. */
    public void setIndcatorIcon(int indicatorRes, int selectColorRes, int unselectColorRes, boolean anim) {
        mIndicatorIcon = ContextCompat.getDrawable(getContext(), indicatorRes);
        mTextSelectColor = ContextCompat.getColor(getContext(), selectColorRes);
        mTextUnselectColor = ContextCompat.getColor(getContext(), unselectColorRes);
        updateTabStyles();
    }

    /** Draws the indicator as a filled block behind the title, paddings in dp. */
    public void setIndicatorFill(int paddingHorizontalDp, int paddingVerticalDp) {
        mIndicatorStyle = STYLE_BLOCK;
        mIndicatorFillPaddingH = dp2px(paddingHorizontalDp);
        mIndicatorFillPaddingV = dp2px(paddingVerticalDp);
        invalidate();
    }

    /** Makes the selected title larger than the others. */
    public void setTextChange(boolean textChange) {
        mTextChange = textChange;
        updateTabStyles();
    }

    /** Sizes in sp and colours of unselected and selected titles, and the bold mode (TEXT_BOLD_*). */
    public void setTabState(int unselectSizeSp, int unselectColor, int selectSizeSp, int selectColor, int textBold) {
        mTextSize = sp2px(unselectSizeSp);
        mTextUnselectColor = unselectColor;
        mTextSelectSize = sp2px(selectSizeSp);
        mTextSelectColor = selectColor;
        mTextBold = textBold;
        updateTabStyles();
    }

    /** Title colours, with the tab at position shown as selected. */
    public void setTabTextColor(int selectColor, int unselectColor, int position) {
        mTextSelectColor = selectColor;
        mTextUnselectColor = unselectColor;
        updateSelection(position);
    }

    /** A red number badge on a tab; 0 or less hides it. */
    public void showNumMsg(int position, int num) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        TextView badge = getBadgeView(position);
        if (num <= 0) {
            badge.setVisibility(GONE);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFF63130"));
        background.setCornerRadius(dp2px(8));
        badge.setBackground(background);
        int padding = (int) dp2px(4);
        badge.setPadding(padding, 0, padding, 0);
        badge.setMinWidth((int) dp2px(16));
        badge.setMinHeight((int) dp2px(16));
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    /** A text label on a tab over the given background; an empty label hides it. */
    public void showLabelMsg(int position, String label, Drawable background) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        TextView badge = getBadgeView(position);
        if (TextUtils.isEmpty(label)) {
            badge.setVisibility(GONE);
            return;
        }
        badge.setBackground(background);
        int padding = (int) dp2px(3);
        badge.setPadding(padding, 0, padding, 0);
        badge.setText(label);
        badge.setVisibility(VISIBLE);
    }

    /** An image after the title of a tab; null removes it. */
    public void showTabImage(int position, Drawable drawable) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        ImageView imageView = getImageView(position);
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density + 0.5f;
    }

    private float sp2px(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }
}
