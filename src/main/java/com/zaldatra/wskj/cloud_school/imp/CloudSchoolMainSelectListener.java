package com.zaldatra.wskj.cloud_school.imp;

/**
 * 点击监听
 */
public interface CloudSchoolMainSelectListener {
    /**
     * 通知点击的位置
     *
     * @param position
     */
    void selectPosition(int position, int tag);
}
