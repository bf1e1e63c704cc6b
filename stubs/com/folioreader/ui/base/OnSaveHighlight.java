// Stand-in for FolioReader's com.folioreader.ui.base.OnSaveHighlight.
package com.folioreader.ui.base;

public interface OnSaveHighlight {

    void onFinished();
}
