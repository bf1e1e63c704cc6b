package com.zaldatra.wskj.function.homepage.view.edit_hint_layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * progress runs from 0 to 1; the default drawer fades the first text out while the second rises
 * in.
 */
public interface IAutoHintDrawer {

    /**
     * @param textRect 文本区域（取其高度）
     * @param currentX 当前内容的起始x坐标
     * @param nextX 下一句的起始x坐标
     * @param baseLine 文本基线y坐标
     * @param progress 切换进度
     * @param currentText 当前内容
     * @param nextText 下一句内容
     * @param canvas 画布
     * @param paint 画笔
     */
    void draw(Rect textRect, float currentX, float nextX, float baseLine, float progress, String currentText, String nextText, Canvas canvas, Paint paint);
}
