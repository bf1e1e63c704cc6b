/*
 * Holds chapter, sub-chapter and subject lists for a practice screen, plus chapter and subject
 * options as SpinnerSelectDialog.SelectBean items.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import com.zaldatra.wskj.function.school_merger.dialog.SpinnerSelectDialog;

import java.util.List;

public class PraticeSpecialTotalBean {
    public List<ChapterBean> chapterList;
    public List<ChapterSubBean> chapterSubList;
    public List<SubjectBean> subjectList;

    public List<SpinnerSelectDialog.SelectBean> chapterSelectList;
    public List<SpinnerSelectDialog.SelectBean> subjectSelectList;
}
