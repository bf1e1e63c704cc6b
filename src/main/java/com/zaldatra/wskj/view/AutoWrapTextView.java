/*
 * Rewraps text by breaking lines at single characters, so each output line fits the view's content
 * width as measured with its own paint. It reads the laid-out width, so until layout gives the
 * view a positive width the input comes back unchanged.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按字符换行的 TextView：splitText 按控件宽度在字符处插入换行，
 * 避免英文单词或数字整体换行造成行尾大片空白。需在控件完成布局后调用。
 */
public class AutoWrapTextView extends AppCompatTextView {

    public AutoWrapTextView(Context context) {
        super(context);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按可用宽度拆分文字，返回插入换行后的文字
     */
    public String splitText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Content width excludes horizontal padding; before layout getWidth() is 0, so this is not
        // positive and the text is returned as is.
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (availableWidth <= 0) {
            return text;
        }
        Paint paint = getPaint();
        // Carriage returns are dropped so CRLF text splits like LF text; Java's split discards
        // trailing empty strings, so trailing newlines do not survive.
        String[] rawLines = text.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rawLines.length; i++) {
            String line = rawLines[i];
            if (paint.measureText(line) <= availableWidth) {
                sb.append(line);
            } else {
                float lineWidth = 0;
                for (int j = 0; j < line.length(); j++) {
                    char ch = line.charAt(j);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    // Width 100 with 30-wide characters: after three, 90 + 30 > 100, so a break
                    // goes before the fourth.
                    if (lineWidth + charWidth > availableWidth) {
                        sb.append("\n");
                        lineWidth = 0;
                    }
                    sb.append(ch);
                    lineWidth += charWidth;
                }
            }
            if (i < rawLines.length - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}
