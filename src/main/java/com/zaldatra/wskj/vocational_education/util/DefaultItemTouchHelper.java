/*
 * Its only constructor hands the given Callback to ItemTouchHelper, so all drag and swipe
 * behaviour comes from that Callback.
 */
package com.zaldatra.wskj.vocational_education.util;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * ItemTouchHelper的简单代理类，不做其他操作
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {
    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }
}
