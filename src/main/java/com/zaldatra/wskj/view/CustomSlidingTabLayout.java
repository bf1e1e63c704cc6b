/*
 * Builds a centered row of title TextViews in a ConstraintLayout, with an ImageView indicator
 * below that slides to the selected title. setTitleList and the style setters only store values;
 * setDefaultSelectPosition creates the views, chains them, adds the indicator and applies the
 * selected style. Clicks and selectPosition share mCurrentPosition: the selected title is
 * recolored, bolded and scaled up, the previous one scaled back, and the indicator translated by
 * its center distance from the first title. Positions exist only after layout, so indicator
 * placement and the first scale run in posted callbacks.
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
 * 居中排列的标题栏：标题之间相隔 setLeftMargin 设置的距离，下方指示器随选中项滑动，
 * 选中项可变色、加粗、放大。点击标题回调 OnScaleTabSelectedListener(新位置, 原位置)。
 * 样式设置须在 setDefaultSelectPosition 之前调用。
 */
public class CustomSlidingTabLayout extends ConstraintLayout {

    public interface OnScaleTabSelectedListener {
        void onScaleTabSelected(int position, int prePosition);
    }

    /**
     * Scale factor of the selected title; with the default 18sp text it draws about 20.25sp tall.
     */
    private static final float SCALE_MAX = 1.125f;

    private Context context;
    private List<String> mTitleList;
    private int mDefaultColor;//默认非选中字体颜色
    private int mSelectColor;//选中颜色
    private ArrayList<TextView> mViewList = new ArrayList<>();
    /**
     * Index of the selected title; clicks compare against it to skip reselection and pass it on as
     * prePosition.
     */
    private int mCurrentPosition = 0;

    /**
     * These pixel sizes are computed from dp in field initializers, which run after the super
     * constructor, so resources are available.
     */
    private int mLeftMargin = dpToPx(20);//标题间距
    private int mIndicatorWidth = dpToPx(30);//指示器宽
    private int mIndicatorHeight = dpToPx(4);//指示器高
    /**
     * Used as left, top and right padding of each title and, halved, as the gap above the
     * indicator.
     */
    private int mTopMargin = dpToPx(10);

    private boolean mTextSelectBold = true;//选中文字是否加粗
    private boolean mTextBoldAll = false;//全部文字加粗
    private boolean mTextSelectColor = true;//文字是否设置颜色
    private boolean mTextSelectMax = true;//文字是否放大

    private ImageView mIndicatorView;
    private int mIndicatorDrawable = R.mipmap.listview_line;
    /**
     * In sp, since TextView.setTextSize(float) takes scaled pixels.
     */
    private int mTextViewSize = 18;
    private OnScaleTabSelectedListener mListener;

    public CustomSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mDefaultColor = context.getResources().getColor(R.color.color_dialog_negative);
        mSelectColor = context.getResources().getColor(R.color.color_dialog_positive);
    }

    private void addText(final int index, String text) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextColor(mDefaultColor);
        // Titles get no bottom padding, so the indicator starts half of mTopMargin below the text
        // area.
        textView.setPadding(mTopMargin, mTopMargin, mTopMargin, 0);
        textView.setTextSize(mTextViewSize);
        textView.getPaint().setFakeBoldText(mTextBoldAll);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the old position, so it is captured before selectPosition
                // overwrites mCurrentPosition.
                int prePosition = mCurrentPosition;
                if (index == prePosition) {
                    return;
                }
                selectPosition(index);
                if (mListener != null) {
                    mListener.onScaleTabSelected(index, prePosition);
                }
            }
        });
        addView(textView);
        mViewList.add(textView);
    }

    /**
     * 标题水平居中成链，相邻标题间隔 mLeftMargin
     */
    private void chainTexts() {
        // A packed horizontal chain keeps the titles together and centers the whole group; each
        // title links to its neighbours, the ends link to the parent, and only titles after the
        // first get mLeftMargin, so three titles have two gaps.
        int size = mViewList.size();
        for (int i = 0; i < size; i++) {
            LayoutParams lp = (LayoutParams) mViewList.get(i).getLayoutParams();
            lp.topToTop = LayoutParams.PARENT_ID;
            lp.bottomToBottom = LayoutParams.PARENT_ID;
            if (i == 0) {
                lp.leftToLeft = LayoutParams.PARENT_ID;
                lp.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
            } else {
                lp.leftToRight = mViewList.get(i - 1).getId();
                lp.leftMargin = mLeftMargin;
            }
            if (i == size - 1) {
                lp.rightToRight = LayoutParams.PARENT_ID;
            } else {
                lp.rightToLeft = mViewList.get(i + 1).getId();
            }
            mViewList.get(i).setLayoutParams(lp);
        }
    }

    //添加指示器
    private void addIndicator() {
        if (mViewList.size() == 0) {
            return;
        }
        mIndicatorView = new ImageView(context);
        // The indicator is anchored centered under the first title only; other positions are
        // reached through translationX, not by changing constraints.
        LayoutParams layoutParams = new LayoutParams(mIndicatorWidth, mIndicatorHeight);
        layoutParams.topToBottom = mViewList.get(0).getId();
        layoutParams.leftToLeft = mViewList.get(0).getId();
        layoutParams.rightToRight = mViewList.get(0).getId();
        layoutParams.topMargin = mTopMargin / 2;
        mIndicatorView.setLayoutParams(layoutParams);
        mIndicatorView.setBackgroundResource(mIndicatorDrawable);
        addView(mIndicatorView);
        // 布局完成后才能得到标题位置
        post(new Runnable() {
            @Override
            public void run() {
                mIndicatorView.setTranslationX(getIndicatorOffset(mCurrentPosition));
            }
        });
    }

    //设置默认选中position
    public void setDefaultSelectPosition(final int position) {
        // Needs setTitleList first; style setters must already be applied because most of them are
        // read only while the views are created below.
        if (mTitleList == null || position >= mTitleList.size()) {
            return;
        }
        // Set before the views exist so addText, updateTextState and the posted scale all see the
        // chosen index.
        mCurrentPosition = position;
        for (int i = 0; i < mTitleList.size(); i++) {
            addText(i, mTitleList.get(i));
        }
        chainTexts();
        addIndicator();
        updateTextState();
        if (mTextSelectMax) {
            // Posted because scaleText sets its pivot from the title's measured width and height.
            post(new Runnable() {
                @Override
                public void run() {
                    scaleText(mViewList.get(mCurrentPosition), 1.0f, SCALE_MAX);
                }
            });
        }
    }

    /**
     * 选中某position(不回调监听)
     */
    public void selectPosition(int position) {
        // The size check also rejects calls made before setDefaultSelectPosition has created the
        // views.
        if (mTitleList == null || position >= mViewList.size() || position == mCurrentPosition) {
            return;
        }
        int lastPosition = mCurrentPosition;
        mCurrentPosition = position;
        if (mTextSelectMax) {
            scaleText(mViewList.get(lastPosition), SCALE_MAX, 1.0f);
            scaleText(mViewList.get(position), 1.0f, SCALE_MAX);
        }
        if (mIndicatorView != null) {
            // With a single value the animator starts from the current translationX, so a switch
            // during a running move starts from where the indicator is.
            ObjectAnimator.ofFloat(mIndicatorView, "translationX", getIndicatorOffset(position)).start();
        }
        updateTextState();
    }

    private void updateTextState() {
        for (int i = 0; i < mViewList.size(); i++) {
            TextView textView = mViewList.get(i);
            // Color follows the selection only when mTextSelectColor is on; bold applies to every
            // title with mTextBoldAll, otherwise only to the selected one when mTextSelectBold is
            // on.
            boolean selected = i == mCurrentPosition;
            textView.setTextColor(selected && mTextSelectColor ? mSelectColor : mDefaultColor);
            textView.getPaint().setFakeBoldText(mTextBoldAll || (selected && mTextSelectBold));
            textView.postInvalidate();
        }
    }

    /**
     * 指示器相对第一个标题下方位置的偏移
     */
    private float getIndicatorOffset(int position) {
        // Difference between the horizontal centers of target and first title: first at left 0
        // width 60 (center 30), target at left 80 width 60 (center 110), offset 80.
        TextView first = mViewList.get(0);
        TextView target = mViewList.get(position);
        return (target.getLeft() + target.getWidth() / 2f) - (first.getLeft() + first.getWidth() / 2f);
    }

    private void scaleText(TextView textView, float from, float to) {
        // Pivot at bottom center, so the title grows upward and to both sides from its base over
        // 200 ms.
        textView.setPivotX(textView.getWidth() / 2f);
        textView.setPivotY(textView.getHeight());
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(200);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.play(ObjectAnimator.ofFloat(textView, "scaleX", from, to))
                .with(ObjectAnimator.ofFloat(textView, "scaleY", from, to));
        animSet.start();
    }

    int dpToPx(int dp) {
        // Rounds to the nearest pixel: 20dp at density 2.75 gives 55px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public void addOnScaleTabSelectedListener(OnScaleTabSelectedListener listener) {
        this.mListener = listener;
    }

    public void setTitleList(List<String> titleList) {
        this.mTitleList = titleList;
    }

    /**
     * 设置选中颜色
     */
    public void setTextSelectColor(int color) {
        // Read by updateTextState, so a new color shows on the next selection change.
        this.mSelectColor = color;
    }

    /**
     * 默认非选中颜色
     */
    public void setDefaultColor(int color) {
        this.mDefaultColor = color;
    }

    /**
     * 设置选中字体是否染色
     */
    public void setTextSelectColor(boolean textSelectColor) {
        this.mTextSelectColor = textSelectColor;
    }

    /**
     * 设置全部字体是否加粗
     */
    public void setTextBoldAll(boolean boldAll) {
        this.mTextBoldAll = boldAll;
    }

    /**
     * 设置选中文字是否放大
     */
    public void setSelectMax(boolean textSelectMax) {
        this.mTextSelectMax = textSelectMax;
    }

    /**
     * Stored only; applies to titles created by a later setDefaultSelectPosition.
     */
    public void setTextSize(int size) {
        this.mTextViewSize = size;
    }

    /**
     * 标题间距(dp)
     */
    public void setLeftMargin(int leftMargin) {
        // Converted from dp here; the value is used only when titles are chained.
        this.mLeftMargin = dpToPx(leftMargin);
    }

    /**
     * 指示器图片与宽高(dp)
     */
    public void setIndicatorDrawable(int indicatorDrawable, int indicatorWidth, int indicatorHeight) {
        this.mIndicatorDrawable = indicatorDrawable;
        this.mIndicatorWidth = dpToPx(indicatorWidth);
        this.mIndicatorHeight = dpToPx(indicatorHeight);
    }
}
