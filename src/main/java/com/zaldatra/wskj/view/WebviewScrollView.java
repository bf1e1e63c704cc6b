/*
 * A plain ScrollView that relies on its default touch interception. A ScrollWebView inside it
 * switches that interception off while its own content can still scroll.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

/**
 * 包含 ScrollWebView 的滚动布局：WebView 内容能滚动时由 WebView 处理手势，
 * 到达顶部/底部后由本布局继续滚动其余内容。
 */
public class WebviewScrollView extends ScrollView {

    public WebviewScrollView(Context context) {
        super(context);
    }

    public WebviewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebviewScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
