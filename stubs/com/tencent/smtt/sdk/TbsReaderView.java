// Stand-in for the X5 / TBS WebView SDK's TbsReaderView (the in-app document reader plugin). The
// plugin is not available here: preOpen refuses every file, so callers take their fallback, and the
// view shows nothing.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileExt, boolean isDownload) {
        return false;
    }

    public void openFile(Bundle args) {
    }

    public void onStop() {
    }
}
