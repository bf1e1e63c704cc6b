/*
 * Callback contract for clicks on the three levels of a ChapterBean tree: chapter, sub-chapter and
 * km entry.
 */
package com.zaldatra.wskj.commodity.imp;

import com.zaldatra.wskj.commodity.bean.ChapterBean;

public interface BooksExerciseListener {
    void chapterClick(ChapterBean chapterBean);

    void chaptersubClick(ChapterBean.ChapterSubBean chapterSubBean);

    void kmClick(ChapterBean.KmsBean kmsBean);
}
