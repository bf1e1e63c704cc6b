/*
 * SuperAdapter base for single-layout lists; it only passes context, items and layout id to the
 * superclass.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;

public abstract class SelectBaseAdapter<T> extends SuperAdapter<T> {
    public SelectBaseAdapter(Context context, List<T> items, int layoutResId) {
        super(context, items, layoutResId);
    }
}
