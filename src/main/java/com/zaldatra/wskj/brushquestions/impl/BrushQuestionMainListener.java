/*
 * Lets a host open the shop for a given type string.
 */
package com.zaldatra.wskj.brushquestions.impl;

public interface BrushQuestionMainListener {

    /**
     * 跳转商城
     */
    void skipShop(String type);
}
