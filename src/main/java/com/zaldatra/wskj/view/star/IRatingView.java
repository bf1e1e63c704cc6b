package com.zaldatra.wskj.view.star;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Builds one star view and later switches it between STATE_NONE, STATE_HALF and STATE_FULL.
 */
public interface IRatingView {

    /**
     * 没有状态
     */
    int STATE_NONE = 0;

    /**
     * 半颗星状态
     */
    int STATE_HALF = 1;

    /**
     * 满星，整颗亮起
     */
    int STATE_FULL = 2;

    /**
     * @param index           代表着 是第几颗星，从0 - wholeStarNumber
     */
    void setCurrentState(int state, int wholeStarNumber, int index);

    /**
     * @param wholeStarNumber 所有星个数
     */
    ViewGroup getRatingView(Context context, int wholeStarNumber , int ratingHeight);

}
