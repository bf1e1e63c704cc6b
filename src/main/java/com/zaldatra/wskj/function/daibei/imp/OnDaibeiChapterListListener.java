/*
 * Callbacks from a chapter list: open a chapter's detail, or open that chapter on a tab chosen by
 * a LabelEnum and a tab name.
 */
package com.zaldatra.wskj.function.daibei.imp;

import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterBean;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;

public interface OnDaibeiChapterListListener {
    void skipToDetail(DaibeiChapterBean chapter);
    void skipToLabelTab(DaibeiChapterBean chapter, LabelEnum labelEnum, String tabName);
}
