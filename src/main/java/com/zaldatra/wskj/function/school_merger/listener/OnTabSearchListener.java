package com.zaldatra.wskj.function.school_merger.listener;

/**
 * Tells a tab whether its search found any data, so the tab can switch between showing the results
 * and showing an empty state.
 */
public interface OnTabSearchListener {
    /**
     * 是否有搜索到的数据
     *
     * @param hasData 是为存在
     */
    void hasData(boolean hasData);
}
