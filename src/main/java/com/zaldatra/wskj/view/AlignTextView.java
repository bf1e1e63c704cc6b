/*
 * Text view that justifies its lines on Android 10 and later and can return the text of its first
 * laid-out line.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的 TextView，可取得第一行显示的文字。
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        // Passing the platform text view style keeps the default look when no style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inter-word justification exists only from API 29; older devices keep normal alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    /**
     * 第一行显示的文字，未完成布局时返回空字符串
     */
    public String getOneLineText() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            return "";
        }
        return getText().subSequence(layout.getLineStart(0), layout.getLineEnd(0)).toString();
    }
}
