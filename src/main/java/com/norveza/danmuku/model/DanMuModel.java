/*
 * Plain data for one comment. DanMuView reads its text, size, colour and background fields to
 * measure and draw it, uses priority when queueing it, and writes x and width while it scrolls.
 */
package com.norveza.danmuku.model;

import android.graphics.drawable.Drawable;

/**
 * 一条弹幕：文字、颜色、字号、背景及其边距。
 * ADD_NEXT 为 true 时插到等待队列最前面；IS_TOP_ADD_ANYMORE 为 true 时它之后不再接收新的弹幕。
 */
public class DanMuModel {

    /**
     * 从右向左滚动
     */
    public static final int RIGHTTOLEFT = 1;

    public boolean ADD_NEXT = false;
    public boolean IS_TOP_ADD_ANYMORE = false;

    /**
     * 与前一条弹幕的间距
     */
    public int marginLeft;
    public float textSize;
    public int textColor;
    /**
     * 文字距背景左边缘的距离
     */
    public int textMarginLeft;
    public CharSequence text;

    /**
     * Optional; when null, only the text is drawn.
     */
    public Drawable textBackground;
    /**
     * Offset of the background's left edge from x; the padding fields set the space around the
     * text inside the background.
     */
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;

    private int displayType = RIGHTTOLEFT;
    /**
     * Higher values are queued ahead of lower ones; equal values keep insertion order.
     */
    private int priority = 0;
    private boolean enableTouch = true;

    /**
     * 当前位置(弹幕左边缘)，由 DanMuView 维护
     */
    public float x;
    /**
     * 绘制宽度，由 DanMuView 计算
     */
    public float width;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void enableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }
}
