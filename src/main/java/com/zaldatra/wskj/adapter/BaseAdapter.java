/*
 * Keeps the item list for a ListView or GridView adapter and answers the count, item and id
 * queries from it, leaving getView to subclasses.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * ListView / GridView 适配器基类：持有数据列表，子类只需实现 getView。
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context mContext;
    private ArrayList<T> mData = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public ArrayList<T> getData() {
        return mData;
    }

    /**
     * 替换数据并刷新
     */
    public void setData(ArrayList<T> data) {
        // A null argument becomes an empty list. A non-null list is kept as the caller's own
        // object, so later edits to it need another notifyDataSetChanged call.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items move.
        return position;
    }
}
