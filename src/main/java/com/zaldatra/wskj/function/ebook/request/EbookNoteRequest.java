/*
 * Lists and edits a user's e-book notes. Both methods pick the /school path for schoolMerger and
 * the /api/v1 path otherwise, and add user_id only when logged in. The list is a paged GET
 * filtered by chapter, chapterSub and keyword. The edit is a POST keyed by book id and note id,
 * and its result is passed back as NoteEditResultBean.
 */
package com.zaldatra.wskj.function.ebook.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.ebook.bean.EbookNoteTotalBean;
import com.zaldatra.wskj.function.ebook.bean.NoteEditResultBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class EbookNoteRequest {
    /**
     * 获取笔记
     */
    public static void getEbookUserNoteList(FunctionTypeEnum functionTypeEnum, String eBookId, int page, String chapterId, String chapterSubId, String searchKey, OnHttpServiceListener<EbookNoteTotalBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("e_id", eBookId);
        param.put("page", page);
        param.put("chapter_id", chapterId);
        param.put("chaptersub_id", chapterSubId);
        // Search text goes under keyword here, while the highlight request sends it as text.
        param.put("keyword", searchKey);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        // A null functionTypeEnum fails the schoolMerger check and uses the /api/v1/ebook path.
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", functionTypeEnum == FunctionTypeEnum.schoolMerger ? "/school/ebook/userNotes" : "/api/v1/ebook/userNotes", HttpServiceUtil.RequestEnum.get, EbookNoteTotalBean.class, onListener);
    }

    /**
     * 编辑笔记
     */
    public static void editEbookNote(FunctionTypeEnum functionTypeEnum, String eBookId, String noteId, String notes, OnHttpServiceListener<NoteEditResultBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("e_id", eBookId);
        param.put("note_id", noteId);
        param.put("notes", notes);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        // Unlike the list call, this is a POST. The path rule matches the list call, so both calls
        // hit the same family of endpoints for a given function type.
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", functionTypeEnum == FunctionTypeEnum.schoolMerger ? "/school/ebook/editUserNotes" : "/api/v1/ebook/editUserNotes", HttpServiceUtil.RequestEnum.post, NoteEditResultBean.class, onListener);
    }
}
