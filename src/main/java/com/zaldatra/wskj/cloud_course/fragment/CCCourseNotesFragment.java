/*
 * Shows a paged list of the user's notes for one course section and lets the user add, edit or
 * delete them. setData stores the course and section ids; initViewsAndEvents then builds the
 * adapter and the add button. getData asks CCCourseNotesRequest for the current page and either
 * replaces or appends rows, depending on the page number in the response. A delete, or an OK
 * result from the edit screen, reloads the list from page 1 through againGetData.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.cloud_course.activity.CCCourseNotesEditActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCCourseNotesAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.cloud_course.request.CCCourseNotesRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

public class CCCourseNotesFragment extends CCBaseEditRecycleviewFragment implements CCCourseNotesAdapter.CCCourseNoteListener {

    /**
     * Passed to skipForResult and checked again in onActivityResult, so only results from the edit
     * screen cause a reload.
     */
    private static final int REQUEST_CODE_REFRESH = 0;

    private String mMCid;
    private String mChapterId;
    private String mCode;
    private String mMCTitle;
    private String mChapterTitle;
    private String mChaptersubId;
    private String mChapterSubTitle;
    private boolean mIsFromSchool;
    private CCCourseNotesAdapter mAdapter;

    /**
     * Call before the fragment loads: getData, deleteNote and the add button read these fields,
     * and nothing here checks them for null. Returns this so it can be chained after construction.
     */
    public CCCourseNotesFragment setData(boolean isFromSchool, String mcId, String code, String mCTitle, String chapterId, String chapterTitle, String chaptersubId, String chapterSubTitle) {
        mMCid = mcId;
        mCode = code;
        mMCTitle = mCTitle;
        mChapterId = chapterId;
        mChapterTitle = chapterTitle;
        mChaptersubId = chaptersubId;
        mChapterSubTitle = chapterSubTitle;
        mIsFromSchool = isFromSchool;
        return this;
    }

    @Override
    protected boolean setBg() {
        return true;
    }


    @Override
    public void sendAppraise() {
        // notes中没有发送评论
    }

    @Override
    protected void lazyLoadGetDataMore(boolean needLoad) {
        super.lazyLoadGetDataMore(needLoad);

        // mAdapter is null until initViewsAndEvents runs. A list that already has rows is not
        // fetched again, so showing the page again keeps the loaded pages.
        if (mAdapter != null && mAdapter.getItemCount() < 1)
            againGetData();
    }

    private void againGetData() {
        // Resets the data type to 0 and the page to 1, so the response takes the page-1 branch in
        // getData and replaces every row.
        setDataType(0);
        setPage(1);
        getData();
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // The adapter starts with no data. Passing this as its listener sends its delete and edit
        // callbacks to deleteNote and editNote.
        mAdapter = new CCCourseNotesAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);
        setEditHint("开始记笔记…");
        setBottomButon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  添加笔记
                skipEditOrAddNote(mMCid, mChapterId, mChaptersubId, null, null);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();

        // Requests whatever page is current; the next page number comes back from the response,
        // not from this call.
        CCCourseNotesRequest.getUserMoocNotes(mIsFromSchool, getPage(), mMCid, mChapterId, mChaptersubId, new OnHttpServiceListener<CCCourseNoteTotalBean>() {
            @Override
            public void result(CCCourseNoteTotalBean data) {
                dismissLoading(null);
                if (data != null) {
                    if (data.list != null && data.list.size() > 0) {
                        setEmptyDefault(0);
                        // Example: page 1 with 5 notes replaces the rows; page 2 with 5 more
                        // appends them.
                        if (data.page == 1)
                            mAdapter.replaceAll(data.list);
                        else
                            mAdapter.addAll(data.list);
                    } else if (data.page == 1) {
                        // An empty first page clears the rows; an empty later page keeps the rows already shown.
                        mAdapter.replaceAll(new ArrayList<>());
                        setEmptyDefault(1);
                    }
                    // Advances from the server's page number, even when that page was empty:
                    // data.page 2 sets the next request to page 3.
                    setPage(data.page + 1);
                } else {
                    // A null body gets the same empty state (1) as an empty first page.
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void deleteNote(CCCourseNoteTotalBean.NoteBean noteBean) {
        showLoading();

        // The chapter and subchapter ids come from the note itself; only the course id comes from
        // this fragment's fields.
        CCCourseNotesRequest.deleteUserMoocNote(mIsFromSchool, mMCid, noteBean.chapter_id, noteBean.chaptersub_id, noteBean.note_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("删除成功");

                // The list is refetched from page 1 after a delete; no row is removed locally.
                againGetData();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public void editNote(CCCourseNoteTotalBean.NoteBean noteBean) {
        skipEditOrAddNote(mMCid, noteBean.chapter_id, noteBean.chaptersub_id, noteBean.note_id, noteBean.notes);
    }

    private void skipEditOrAddNote(String mcId, String chapterId, String chaptersubId, String noteId, String notes) {
        // Keys and values are paired by index, so both arrays must keep the same order and length
        // (seven each). The add button passes null for the note id and text.
        skipForResult(new String[]{"KEY_MC_ID", "CC_CHAPTER_ID", "CC_CHAPTER_SUB_ID", "CC_NOTE_ID", "CC_NOTE_INFO", "IS_FROM_SCHOOL", "hasImg"},
                new Serializable[]{mcId, chapterId, chaptersubId, noteId, notes, mIsFromSchool, false},
                CCCourseNotesEditActivity.class, false, REQUEST_CODE_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code reloads; any other result leaves the list as it
        // is.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK)
            againGetData();
    }
}
