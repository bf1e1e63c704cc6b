/*
 * Builds a horizontal row of tab TextViews from a title list inside a ConstraintLayout, each
 * chained to the right of the previous one, with an ImageView indicator anchored under the first
 * tab and slid sideways with translationX. setTitleList and the size, margin and indicator setters
 * must run before setDefaultSelectPosition, which creates all views at once. Selection by tap or
 * by selectPosition shares mLastPosition and mCurrentPosition: the old tab shrinks and loses
 * colour and bold, the new one grows, and the indicator moves.
 */
package com.zaldatra.wskj.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatra.wskj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：仿ListView属性动画Header（自定义流布局）
 * 类名称：com.zaldatra.wskj.view.CustomListSlidingTabLayout
 */
public class CustomListSlidingTabLayout extends ConstraintLayout {
    private Context context;

    private List<String> mTitleList;//标题

    private int mDefaultColor;//默认非选中字体颜色
    private int mSelectColor;//选中颜色

    /**
     * Tabs in display order; an index here is the position used by every selection method and by
     * the listener.
     */
    private ArrayList<TextView> mViewList = new ArrayList<>();

    /**
     * Index of the tab currently drawn as selected; selectAnim reads it to shrink that tab, so it
     * must still hold the old index when selectAnim runs.
     */
    private int mLastPosition = 0;
    private int mCurrentPosition = 0;

    /**
     * Field initializers run after the super constructor, so getResources inside dpToPx is already
     * usable here.
     */
    private int mLeftMargin = dpToPx(1);
    private int mIndicatorWidth = dpToPx(30);//指示器宽
    private int mIndicatorHeight = dpToPx(4);//指示器高
    /**
     * Used both as the indicator's gap below the first tab and as each tab's left, top and right
     * padding.
     */
    private int mTopMargin = dpToPx(10);

    private boolean mTextSelectBold = true;//文字是否加粗
    private boolean mTextSelectColor = true;//文字是否设置颜色
    private boolean mTextSelectMax = true;//文字是否放大

    private ImageView mIndicatorView;
    private int mIndicatorDrawable = R.mipmap.listview_line;
    /**
     * In scaled pixels, since TextView.setTextSize(float) takes SP units.
     */
    private int mTextViewSize = 18;
    /**
     * Typed with CustomSlidingTabLayout's listener interface rather than the one nested below;
     * addOnScaleTabSelectedListener takes the same type.
     */
    private CustomSlidingTabLayout.OnScaleTabSelectedListener mListener;
    private ScrollListener mScrollListener;

    public CustomListSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CustomListSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomListSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Colours are read each time a tab is restyled, so setDefaultColor and
        // setTextSelectColor(int) also affect later selections.
        mDefaultColor = context.getResources().getColor(R.color.color_dialog_negative);
        mSelectColor = context.getResources().getColor(R.color.color_dialog_positive);
    }

    //添加指示器
    private void addIndicator() {
        // Without tabs there is nothing to anchor the indicator to.
        if (mViewList.size() == 0) {
            return;
        }
        mIndicatorView = new ImageView(context);
        ConstraintLayout.LayoutParams layoutParams = new LayoutParams(mIndicatorWidth, mIndicatorHeight);
        // Constraining both sides to the first tab centres the indicator under it; every later
        // move is a translationX offset from that spot.
        layoutParams.topToBottom = mViewList.get(0).getId();
        layoutParams.leftToLeft = mViewList.get(0).getId();
        layoutParams.rightToRight = mViewList.get(0).getId();
        layoutParams.topMargin = mTopMargin;
        mIndicatorView.setLayoutParams(layoutParams);
        mIndicatorView.setBackgroundResource(mIndicatorDrawable);
        addView(mIndicatorView);
        // For position 0 the anchored spot is already correct.
        if (mCurrentPosition == 0) {
            return;
        }
        // Delayed so the tabs have been laid out; selectIndicator reads their widths, which are
        // zero before layout.
        mIndicatorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectIndicator();
            }
        }, 200);
    }

    private void addText(String text) {
        ConstraintLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        // The first tab attaches to the parent's left edge and each later one to the previous
        // tab's right, forming a left-to-right chain.
        if (mViewList.size() == 0) {
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            layoutParams.leftToRight = mViewList.get(mViewList.size() - 1).getId();
        }
        layoutParams.leftMargin = mLeftMargin;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextColor(mDefaultColor);
        textView.setBackgroundResource(0);
        textView.setPadding(mTopMargin, mTopMargin, mTopMargin, -dpToPx(2));
        textView.setLineSpacing(-1, 1);
        textView.setTextSize(mTextViewSize);
        // mViewList.size() is this tab's index, since it is appended below.
        if (mTextSelectBold && mViewList.size() == mCurrentPosition) {
            textView.getPaint().setFakeBoldText(true);
        }
        //添加位置变化监听
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the tapped tab's index; tapping the already-selected tab returns with
                // nothing changed.
                for (int i = 0; i < mViewList.size(); i++) {
                    if (v.getId() == mViewList.get(i).getId()) {
                        mCurrentPosition = i;
                        if (mLastPosition == i) {
                            return;
                        }
                    }
                }
                // Saved before selectAnim because the loop below overwrites mLastPosition, and the
                // listener needs the old index.
                final int lastPosition = mLastPosition;
                // Runs while mLastPosition still names the old tab, so that tab shrinks back.
                selectAnim(mCurrentPosition);//播放动画

                for (int i = 0; i < mViewList.size(); i++) {
                    if (v.getId() == mViewList.get(i).getId()) {
                        mLastPosition = i;
                        if (mTextSelectColor) {
                            mViewList.get(i).setTextColor(mSelectColor);
                        }
                        if (mTextSelectBold) {
                            mViewList.get(i).getPaint().setFakeBoldText(true);//设置加粗
                            mViewList.get(i).postInvalidate();
                        }
                    } else {
                        mViewList.get(i).setTextColor(mDefaultColor);
                        mViewList.get(i).getPaint().setFakeBoldText(false);
                        mViewList.get(i).postInvalidate();
                    }
                }
                // Only taps notify the listener; selectPosition does not.
                if (mListener != null) {
                    mListener.onScaleTabSelected(lastPosition, mCurrentPosition);
                }

            }
        });
        addView(textView);
        mViewList.add(textView);
        // The pre-selected tab gets the selected style; its enlargement waits 200 ms so the pivot
        // can use its laid-out size.
        if (mViewList.size() - 1 == mCurrentPosition) {
            if (mTextSelectMax) {
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectBigAnimText(mCurrentPosition);
                    }
                }, 200);
            }
            if (mTextSelectColor) {
                textView.setTextColor(mSelectColor);
            }
            if (mTextSelectBold) {
                textView.getPaint().setFakeBoldText(true);//设置加粗
                textView.postInvalidate();
            }
        }
    }

    //设置默认选中position
    public void setDefaultSelectPosition(final int position) {
        // Out-of-range positions build nothing; each call appends a fresh set of tabs and another
        // indicator to the existing children.
        if (position >= mTitleList.size()) {
            return;
        }
        mCurrentPosition = position;
        // Both indices are equal, so no tab is treated as previously selected.
        mLastPosition = mCurrentPosition;
        for (int i = 0; i < mTitleList.size(); i++) {
            addText(mTitleList.get(i));
        }
        addIndicator();
    }

    /**
     * 选中某position
     */
    public void selectPosition(int position) {
        // Reselecting the current tab or an index past the list is ignored.
        if (position >= mTitleList.size() || position == mCurrentPosition) {
            return;
        }
        // mLastPosition holds the old tab only long enough for selectAnim, then moves to the new
        // one.
        mLastPosition = mCurrentPosition;
        mCurrentPosition = position;
        selectAnim(position);//播放动画
        mLastPosition = position;

        for (int i = 0; i < mViewList.size(); i++) {
            if (i == mLastPosition) {
                if (mTextSelectColor) {
                    mViewList.get(i).setTextColor(mSelectColor);
                }
                if (mTextSelectBold) {
                    mViewList.get(i).getPaint().setFakeBoldText(true);//设置加粗
                    mViewList.get(i).postInvalidate();
                }
                // The selected tab's screen x, its left inside this layout and its width go to
                // mScrollListener.
                int[] location = new int[2];
                mViewList.get(i).getLocationOnScreen(location);
                int[] locationInWindow = new int[2];
                mViewList.get(i).getLocationInWindow(locationInWindow);
                if (mScrollListener != null) {
                    mScrollListener.scroll(location[0], mViewList.get(i).getLeft(), mViewList.get(i).getWidth());
                }

            } else {
                mViewList.get(i).setTextColor(mDefaultColor);
                mViewList.get(i).getPaint().setFakeBoldText(false);
                mViewList.get(i).postInvalidate();
            }
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    /**
     * 动画选中特效
     */
    private void selectAnim(int position) {
        if (mTextSelectMax) {
            selectBigAnimText(position);//点击文字动画
        }
        selectIndicator();//指示器动画
        if (mTextSelectMax) {
            // Shrinks the old tab from 1.125 back to 1.0 around the bottom-centre pivot set when
            // it grew.
            TextView textView = mViewList.get(mLastPosition);
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "scaleX", new float[]{1.125f, 1.0f});
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "scaleY", new float[]{1.125f, 1.0f});
            animSet.setDuration(200);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.play(animatorX).with(animatorY);
            animSet.start();
        }
    }

    //指示器动画
    private void selectIndicator() {
        // Sums widths of tabs 1 to current-1; tab 0 and the current tab only add half widths
        // below.
        int width = 0;
        for (int i = 1; i < mCurrentPosition; i++) {
            width = width + mViewList.get(i).getWidth();
        }

        // Offset from centred under tab 0 to centred under the current tab; when each tab is at
        // least as wide as the indicator the terms reduce to width + w0/2 + wCur/2 +
        // margin*position. Example: widths 100, 80, 120 px, indicator 30, margin 3, position 2
        // gives 80 + 45 + 35 + 6 + 30 = 196, the same as 80 + 50 + 60 + 6.
        int MoveWidth = 0;
        if (mCurrentPosition == 0) {
            MoveWidth = width;
        } else {
            //左右间距的可以这么减，那么不等间距的无惨了
            MoveWidth = width + (Math.abs(mViewList.get(mCurrentPosition).getWidth() - mIndicatorWidth) / 2 + Math.abs(mViewList.get(0).getWidth() - mIndicatorWidth) / 2 + mLeftMargin * mCurrentPosition) + mIndicatorWidth;
        }
        // With a single target value the animator starts from the current translationX, so the
        // indicator slides from wherever it is.
        ObjectAnimator animatorX = ObjectAnimator
                .ofFloat(mIndicatorView, "translationX",
                        new float[]{MoveWidth});
        animatorX.start();
    }

    /**
     * 点击文字放大动画
     */
    private void selectBigAnimText(final int position) {
        // Pivot at bottom centre, so the text grows upward and to both sides while its bottom edge
        // stays put.
        mViewList.get(position).setPivotX(mViewList.get(position).getWidth() / 2);
        mViewList.get(position).setPivotY(mViewList.get(position).getHeight());
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mViewList.get(position), "scaleX", new float[]{1.0f, 1.125f});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mViewList.get(position), "scaleY", new float[]{1.0f, 1.125f});
        animSet.setDuration(200);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.play(animatorX).with(animatorY);
        animSet.start();
    }

    /**
     * Multiplies by screen density and rounds, e.g. 30 dp at density 2.75 gives 82.5, rounded to
     * 83 px.
     */
    int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public void addOnScaleTabSelectedListener(CustomSlidingTabLayout.OnScaleTabSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnScaleTabSelectedListener {
        void onScaleTabSelected(int lastSelectPosition, int newSelectPosition);
    }

    public interface ScrollListener {
        /**
         * Receives the selected tab's screen x, its left inside this layout, and its width.
         */
        void scroll(float auditoriumX, int l, int width);
    }

    /*
    * 设置布局数据
    * */
    public void setTitleList(List<String> titleList) {
        // Must be set before setDefaultSelectPosition or selectPosition, which read its size.
        this.mTitleList = titleList;
    }

    /*
     * 设置选中颜色
     * */
    public void setTextSelectColor(int color) {
        // Colour overload; the boolean overload below switches whether selection recolours at all.
        this.mSelectColor = color;
    }

    /*
     * 默认非选中颜色
     * */
    public void setDefaultColor(int color) {
        this.mDefaultColor = color;
    }

    /*
     * 设置字体是否染色
     * */
    public void setTextSelectColor(boolean textSelectColor) {
        this.mTextSelectColor = textSelectColor;
    }

    /*
     * 设置字体是否加粗
     * */
    public void setSelectBlod(boolean selectBlod) {
        this.mTextSelectBold = selectBlod;
    }

    /*
     * 设置选中文字是否放大
     * */
    public void setSelectMax(boolean textSelectMax) {
        this.mTextSelectMax = textSelectMax;
    }

    public void setTextSize(int size) {
        // Applies only to tabs created afterwards.
        this.mTextViewSize = size;
    }

    public void setMarginTop(int MarginTop) {
        // Takes dp; applies only to views created afterwards.
        this.mTopMargin = dpToPx(MarginTop);
    }

    public void setIndicatorDrawable(int indicatorDrawable, int indicatorWidth, int indicatorHeight) {
        // Width and height in dp; the width also feeds the indicator offset in selectIndicator.
        this.mIndicatorDrawable = indicatorDrawable;
        this.mIndicatorWidth = dpToPx(indicatorWidth);//指示器宽
        this.mIndicatorHeight = dpToPx(indicatorHeight);//指示器高
    }

}
