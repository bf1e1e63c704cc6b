/*
 * Inflates the course item layout once for each string in the list but binds no data, so every row
 * shows only the layout's static content.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQMyCourseAdapter extends SuperAdapter<String> {

    public BQMyCourseAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_bq_my_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {

    }
}
