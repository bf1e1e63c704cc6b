/*
 * Callback for pushing an unfinished-work count, a data refresh request, and numeric updates to
 * the course and exam tab images.
 */
package com.zaldatra.wskj.platform.imp;

public interface OnStudyHomeUpdateListener {

    void setBookWorkNoDoneNum(int num);

    void updateData();
    void updateTabCourseImage(int number);
    void updateTabExamImage(int number);

}
