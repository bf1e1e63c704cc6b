/*
 * Click callbacks for the chapter, sub-chapter and point levels of a CourseChapterProbationBean,
 * plus a download request for a point entry.
 */
package com.zaldatra.wskj.commodity.imp;

import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;

public interface ProbationClickListener {

    void chapterClick(CourseChapterProbationBean cb);

    void chaptersubClick(CourseChapterProbationBean.ChapterSubBean sb);

    void kmClick(CourseChapterProbationBean.PointBean pb);

    void downloadVideo(CourseChapterProbationBean.PointBean notPlayBean);
}
