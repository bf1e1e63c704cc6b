/*
 * Models a textbook chapter with sub-chapters, each of which holds file entries. The getTitle
 * overrides give each level a single title, falling back to the chapter or chaptersub name when
 * title is blank.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.function.book_work.bean.BookChapterTotalBean;

import java.util.List;

/**
 * 教材章节
 */
public class ChapterBean {
    public String chapter_id;

    /**
     * 当出现在知识点【题库练一练】 统一使用此字段
     */
    public String title;
    public String chapter;

    public String paper_id;


    public List<ChapterSubBean> chaptersubs;


    public static class ChapterSubBean extends KmsBean {
        public List<KmsBean> files;


        /**
         * 此类为了 统一第二级下的子项 的 字段，如知识点下的图文讲解
         */
        @Override
        public String getTitle() {
            // title and chaptersub are inherited through KmsBean from
            // BookChapterTotalBean.ChapterFlieBean, whose getTitle this overrides.
            if (TextUtils.isEmpty(title)) return chaptersub;
            else return title;
        }
    }

    public static class KmsBean extends BookChapterTotalBean.ChapterFlieBean {

        public String km_id;
        public String km;


        public String book_id;
    }


    /**
     * 当出现在知识点【题库练一练】 统一使用此字段
     */
    public String getTitle() {
        // A blank title, whether null or empty, yields chapter, which may also be null.
        if (TextUtils.isEmpty(title)) return chapter;
        else return title;
    }


}
