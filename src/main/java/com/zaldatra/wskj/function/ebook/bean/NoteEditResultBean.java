/*
 * Carries the single note returned after a note or follow-up edit.
 */
package com.zaldatra.wskj.function.ebook.bean;

//更新笔记或追问返回数据 Bean
public class NoteEditResultBean {
    public EbookNoteTotalBean.NoteBean note;
}
