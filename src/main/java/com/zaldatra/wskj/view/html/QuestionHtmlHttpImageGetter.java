/*
 * Takes the context from the TextView itself, so callers pass only the view.
 */
package com.zaldatra.wskj.view.html;

import android.widget.TextView;

/**
 * 题目 HTML 中的网络图片加载，图片宽度不超过 TextView 可用宽度。
 */
public class QuestionHtmlHttpImageGetter extends CustomImageGetter {

    public QuestionHtmlHttpImageGetter(TextView textView) {
        super(textView.getContext(), textView);
    }
}
