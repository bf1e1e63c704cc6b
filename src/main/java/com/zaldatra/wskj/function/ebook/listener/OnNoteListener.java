/*
 * Callback asking the implementer to edit the note at a list position and to report back through
 * OnEditNoteResult.
 */
package com.zaldatra.wskj.function.ebook.listener;

import com.zaldatra.wskj.function.ebook.bean.EbookNoteTotalBean;

public interface OnNoteListener {
    void editNote(int position, EbookNoteTotalBean.NoteBean noteBean, String notes, OnEditNoteResult result);
}
