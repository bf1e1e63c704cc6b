/*
 * A CustomRelativeLayout built from a CustomBean that adds no behaviour of its own beyond the
 * parent's init.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;

import com.zaldatra.wskj.function.videocustom.bean.CustomBean;

public class VideoEventsView extends CustomRelativeLayout {
    public VideoEventsView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    @Override
    public void init() {
        super.init();

    }

}
