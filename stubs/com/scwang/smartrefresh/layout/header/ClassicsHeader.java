// Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout v1, not
// served): the pull-down header with its state text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.ClassicsStateView;

public class ClassicsHeader extends ClassicsStateView {

    public ClassicsHeader(Context context) {
        super(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the state text is shown here, while SmartRefreshLayout's ClassicsHeader by default also
     * shows a last-updated time under it.
     */
    @Override
    protected String getStateText(int state) {
        switch (state) {
            case STATE_RELEASE:
                return "释放立即刷新";
            case STATE_LOADING:
                return "正在刷新...";
            case STATE_SUCCESS:
                return "刷新完成";
            case STATE_FAILED:
                return "刷新失败";
            default:
                return "下拉可以刷新";
        }
    }
}
