/*
 * Callback for a note edit: success carries the server result and failure carries nothing.
 */
package com.zaldatra.wskj.function.ebook.listener;

import com.zaldatra.wskj.function.ebook.bean.NoteEditResultBean;

public interface OnEditNoteResult {
    void editSucces(NoteEditResultBean result);

    void editFail();
}
