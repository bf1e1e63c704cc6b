package com.norveza.danmuku.view;

import com.norveza.danmuku.model.DanMuModel;

/**
 * 弹幕容器
 */
public interface IDanMuParent {

    /**
     * 添加一条弹幕
     */
    void add(DanMuModel danMuModel);

    /**
     * 清空全部弹幕
     */
    void clear();

    /**
     * 释放，之后不再显示
     */
    void release();

    /**
     * 隐藏或显示全部弹幕(隐藏时仍继续滚动)
     */
    void hideAllDanMuView(boolean hide);
}
