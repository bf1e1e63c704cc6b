/*
 * Builds TextView, EditText and button TextView instances placed in a RelativeLayout from a
 * CustomBean. Size, left margin and top margin come from CustomCalUtils.customBeanViewCal scaled
 * by ratio, while text, colour, font size, weight and gravity come from the unscaled bean. Text
 * views other than analysis content get a touch listener that uses textviewCanScroll to stop the
 * parent from taking gestures while the text overflows. fadeIn and fadeOut animate visibility and
 * toggle the enabled state.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.bean.customenum.CTREnum;
import com.zaldatra.wskj.function.videocustom.view.CustomAliyunVodPlayerView;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.RegularUtil;

/**
 *
 * 创建标准类
 */
public class CustomViewUtils {
    // 距离左右两边有5dp的距离
    private static final int PADDING = DensityUtil.dp2px(ActivityCollector.GetTopActivity(),5f);

    // 创建TextView
    public static TextView getCustomTextView(Context mContext, CustomBean customBean, double ratio){
        TextView mTextView = new TextView(mContext);

        // 设置textview的基本属性
        CustomBean tempCustomBean = CustomCalUtils.customBeanViewCal(customBean, ratio);
        // Only the left and top margins are set, measured from the parent's top-left corner; the
        // attributes below use the original bean, not the one returned by customBeanViewCal.
        RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(tempCustomBean.width, tempCustomBean.height);
        mRLParams.setMargins(tempCustomBean.left, tempCustomBean.top, 0, 0);
        mTextView.setLayoutParams(mRLParams);
        setTextViewAttribute(mContext, mTextView,customBean);
        return mTextView;
    }

    public static void setTextViewAttribute(final Context mContext, final TextView mTextView, CustomBean customBean){
        // Username views show HD_USER_NAME. Otherwise the name is set only when it is non-empty;
        // if not, the view keeps its empty text.
        if(customBean.getCTREnum() == CTREnum.username){
            // 用户名
            mTextView.setText(CustomAliyunVodPlayerView.HD_USER_NAME);
        }else if(!TextUtils.isEmpty(customBean.name)){
            // 如果名称不为空
            mTextView.setText(customBean.name);
        }
        // 判断字体颜色是否为正确的字体颜色
        if(RegularUtil.isRegularColor(customBean.fontcolor)){
            mTextView.setTextColor(Color.parseColor(customBean.fontcolor));
        }
        // 设置字体大小
        float textFontSize = customBean.getTextFontSize();
        mTextView.setIncludeFontPadding(false);
        // A size of zero or less keeps the TextView's default size.
        if(textFontSize > 0){
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textFontSize);
        }
        // 判断字体是否加粗
        if("1".equals(customBean.fontweight)){
            mTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        mTextView.setGravity(customBean.getGravity());

        // 如果是内容，则直接返回，否则添加滚动相关属性
        if(customBean.getCTREnum() == CTREnum.anlycontent){
            return;
        }
        mTextView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // 内容部分的TextView设置为可滚动
        mTextView.setScroller(new Scroller(mContext, new LinearInterpolator()));
        mTextView.setMovementMethod(new ScrollingMovementMethod());
        mTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 设置内容是否可以滚动，如果可以滚动，则设置不允许父容器本身的滚动
                if (textviewCanScroll(mTextView)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }
    /**
     * Lays the text out at the view's current width with no extra line spacing, adds vertical
     * padding and compares the result with the view's height. Example: three 40px lines give 120,
     * plus 10px padding gives 130, which is more than a 100px-tall view, so the result is true.
     */
    public static boolean textviewCanScroll(TextView textView) {
        TextPaint paint = textView.getPaint();
        int desired = new StaticLayout(textView.getText(), paint, textView.getWidth(),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false).getHeight();
        int padding = textView.getPaddingTop() + textView.getPaddingBottom();

        int total = desired + padding;

        return total > textView.getHeight();
    }

    // 创建EditText
    public static EditText getCustomEditText(Context mContext, CustomBean customBean, double ratio){
        EditText mEditText = new EditText(mContext);
        // Attributes are set before the layout params here; the two steps do not depend on each
        // other.
        setEditTextAttribute(mEditText, customBean);

        CustomBean tempCustomBean = CustomCalUtils.customBeanViewCal(customBean, ratio);
        RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(tempCustomBean.width,tempCustomBean.height);
        mRLParams.setMargins(tempCustomBean.left, tempCustomBean.top, 0, 0);
        mEditText.setLayoutParams(mRLParams);
      return mEditText;
    }
    public static void setEditTextAttribute(EditText mEditText,CustomBean customBean){
        if(RegularUtil.isRegularColor(customBean.fontcolor)){
            mEditText.setTextColor(Color.parseColor(customBean.fontcolor));
        }
        // Unlike getCustomTextView, the size is applied without checking that it is positive.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,customBean.getTextFontSize());
        mEditText.setPadding(PADDING,0,PADDING,0);
        // 判断字体是否加粗
        if("1".equals(customBean.fontweight)){
            mEditText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        mEditText.setGravity(customBean.getGravity());
        // Removing the background drops the default underline, and the IME shows a Done action.
        mEditText.setBackground(null);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    // 创建一个按钮上的textview
    public static TextView getCustomButtonTextView(Context mContext, CustomBean customBean, double ratio){
        TextView mTextView = new TextView(mContext);
        // The name is set as is, even when empty, and the button text is always centred, whatever
        // the bean's gravity is.
        mTextView.setText(customBean.name);

        if(RegularUtil.isRegularColor(customBean.fontcolor)){
            mTextView.setTextColor(Color.parseColor(customBean.fontcolor));
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,customBean.getTextFontSize());
        // 设置textview的基本属性
        CustomBean tempCustomBean = CustomCalUtils.customBeanViewCal(customBean, ratio);
        RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(tempCustomBean.width, tempCustomBean.height);
        mRLParams.setMargins(tempCustomBean.left, tempCustomBean.top, 0, 0);
        mTextView.setLayoutParams(mRLParams);
        // 判断字体是否加粗
        if("1".equals(customBean.fontweight)){
            mTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        mTextView.setGravity(Gravity.CENTER);

        return mTextView;
    }
    // 创建一个按钮上的图标
    public static View getCustomOptionView(Context mContext){
        View iconView = null;



        return iconView;
    }
    // 创建一个自定义的typeface
    public static void setTypeface(){

    }
    public static void fadeIn(View view) {
        // A view that is already visible is neither animated again nor re-enabled.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        AlphaAnimation mAlphaAnim = new AlphaAnimation(0f, 1f);
        // 500ms fade from transparent to opaque. The view is enabled only when the animation ends,
        // and becomes visible right after the animation starts.
        mAlphaAnim.setDuration(500);
        mAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mAlphaAnim);
        view.setVisibility(View.VISIBLE);
    }
    public static void fadeOut(final RelativeLayout parentView,final View view) {
        // Does nothing for a null view or one that is not visible.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Disabled at once so the view ignores input during the 300ms fade.
        view.setEnabled(false);

        AlphaAnimation mAlphaAnim = new AlphaAnimation(1.0f, 0.0f);
        mAlphaAnim.setDuration(300);
        mAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end the view is removed from the given parent, or set to GONE when no
                // parent is passed.
                if(parentView != null){
                    parentView.removeView(view);
                }else{
                    view.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        view.startAnimation(mAlphaAnim);
    }
}
