/*
 * Holds one page of notes and the chapter list. Each note adds its id, the note text and the
 * passage text to the shared position fields.
 */
package com.zaldatra.wskj.function.ebook.bean;

import com.zaldatra.wskj.bean.PageBaseBean;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;

import java.util.List;

//笔记列表数据
public class EbookNoteTotalBean {
    public PageBean data;
    public List<CourseChapterProbationBean> chapters;

    public static class PageBean extends PageBaseBean {
        public List<NoteBean> data;
    }

    //笔记内容
    public static class NoteBean extends EbookBaseBean {
        public String note_id;
        public String notes;//笔记内容
        public String text;
    }
}
