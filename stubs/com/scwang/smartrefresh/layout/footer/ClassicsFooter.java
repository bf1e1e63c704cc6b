// Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout v1, not
// served): the pull-up footer with its state text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.ClassicsStateView;

public class ClassicsFooter extends ClassicsStateView {

    public ClassicsFooter(Context context) {
        super(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getStateText(int state) {
        switch (state) {
            case STATE_RELEASE:
                return "释放立即加载";
            case STATE_LOADING:
                return "正在加载...";
            case STATE_SUCCESS:
                return "加载完成";
            case STATE_FAILED:
                return "加载失败";
            // Any state other than the four listed, unknown values included, shows the pull-up
            // prompt; SmartRefreshLayout's ClassicsFooter also has a "no more data" text.
            default:
                return "上拉加载更多";
        }
    }
}
