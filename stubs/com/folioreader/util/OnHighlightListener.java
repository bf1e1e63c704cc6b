// Stand-in for FolioReader's com.folioreader.util.OnHighlightListener.
package com.folioreader.util;

import com.folioreader.model.HighLight;

public interface OnHighlightListener {

    void onHighlight(HighLight highlight, HighLight.HighLightAction type);
}
