/*
 * Shows one row per string using the question section layout. onBind sets nothing, so every row
 * shows the layout as inflated and the strings only set how many rows there are.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQTestPointExamQuestionSectionAdapter extends SuperAdapter<String> {
    public BQTestPointExamQuestionSectionAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_bq_test_point_question_section_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
    }
}
