/*
 * Shows the user's notes for one course chapter page by page, with a floating add button laid over
 * the list. Adding and editing both open CCCourseNotesEditActivity for a result, and the list
 * reloads only when that screen returns RESULT_OK. The adapter calls back through
 * CourseNoteListener to delete or edit a note. Deleting calls the server and reloads the list on
 * success.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCCourseNotesEditActivity;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCBaseEditRecycleviewFragment;
import com.zaldatra.wskj.cloud_course.request.CCCourseNotesRequest;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.adapter.CourseNoteAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

/**
 * 我的笔记
 */
public class CourseNoteFragment extends CCBaseEditRecycleviewFragment implements CourseNoteAdapter.CourseNoteListener {

    /**
     * Request code used by skipEditOrAddNote and checked in onActivityResult.
     */
    private static final int REQUEST_CODE_REFRESH = 0;

    private CourseNoteAdapter mAdapter;

    private boolean mIsFromSchool;
    private String mMCid, mChapterId, mChaptersubId,mCode,mMCTitle,mChapterTitle,mChapterSubTitle;

    /**
     * Only the school_course test is kept from from, so a null from counts as not from school.
     */
    public CourseNoteFragment setData(String MCid,String Code, String MCTitle, String chapterId,String chapterTitle, String chaptersubId,String chapterSubTitle,BaseCoursePlayTabActivity.From  from){
        this.mMCid = MCid;
        this.mCode = Code;
        this.mMCTitle = MCTitle;
        this.mChapterId = chapterId;
        this.mChapterTitle = chapterTitle;
        this.mChaptersubId = chaptersubId;
        this.mChapterSubTitle = chapterSubTitle;
        mIsFromSchool = from == BaseCoursePlayTabActivity.From.school_course;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        mAdapter = new CourseNoteAdapter(mContext, null, this);
        final int marginDP = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(marginDP, marginDP, true, true));
        mRecyclerView.setAdapter(mAdapter);

        // The base class's text input and bottom button are hidden, because notes are written in a
        // separate screen.
        setEditHint("开始记笔记…");
        setEditVisible(View.GONE);
        setBottonButonVisible(View.GONE);

        // Builds the add button in code: bottom-right, with a 12dp right margin and a 30dp bottom
        // margin.
        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.setMargins(0,0,DensityUtil.dp2px(mContext,12),DensityUtil.dp2px(mContext,30));
        imageView.setLayoutParams(params);

        imageView.setImageResource(R.mipmap.icon_course_add_note);
        addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null note id and null text open the edit screen to create a new note for the
                // fragment's chapter.
                skipEditOrAddNote(mMCid, mChapterId, mChaptersubId,null,null);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        CCCourseNotesRequest.getUserMoocNotes(mIsFromSchool, getPage(), mMCid, mChapterId, mChaptersubId, new OnHttpServiceListener<CCCourseNoteTotalBean>() {
            @Override
            public void result(CCCourseNoteTotalBean ccCourseNoteTotalBean) {
                dismissLoading(null);

                // Unlike the homework list, the page advances even when a later page comes back
                // empty. Example: an empty reply for page 3 sets the next request to page 4. A
                // null bean shows empty state 1 on any page.
                if (ccCourseNoteTotalBean != null) {
                    if(ccCourseNoteTotalBean.list != null && ccCourseNoteTotalBean.list.size() > 0){
                        setEmptyDefault(0);

                        if (ccCourseNoteTotalBean.page == 1)
                            mAdapter.replaceAll(ccCourseNoteTotalBean.list);
                        else
                            mAdapter.addAll(ccCourseNoteTotalBean.list);
                    }else if(ccCourseNoteTotalBean.page == 1) {
                        setEmptyDefault(1);
                    }
                    setPage(ccCourseNoteTotalBean.page + 1);
                } else
                    setEmptyDefault(1);
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void sendAppraise() {

    }

    @Override
    public void deleteNote(CCCourseNoteTotalBean.NoteBean data) {
        showLoading();
        // Sends the note's own chapter and sub-chapter ids, not the ones the fragment was given.
        CCCourseNotesRequest.deleteUserMoocNote(mIsFromSchool, mMCid, data.chapter_id, data.chaptersub_id, data.note_id, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // The success text is shown as the loader closes, and then the list is reloaded.
                dismissLoading("删除成功");
                refreshData();
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void editNote(CCCourseNoteTotalBean.NoteBean data) {
        // Passes the existing note id and text so the edit screen opens prefilled.
        skipEditOrAddNote(mMCid, data.chapter_id, data.chaptersub_id,data.note_id,data.notes);
    }

    /**
     * 跳转到编辑/添加笔记
     */
    private void skipEditOrAddNote(String MCid,String chapterId,String chaptersubId,String noteId,String noteInfo){
        // The keys and values are paired by position, so both arrays must keep the same order and
        // length. Here hasImg is always false.
        skipForResult(new String[]{"KEY_MC_ID", "CC_CHAPTER_ID", "CC_CHAPTER_SUB_ID", "CC_NOTE_ID", "CC_NOTE_INFO", "IS_FROM_SCHOOL", "hasImg"},
                new Serializable[]{MCid, chapterId, chaptersubId, noteId, noteInfo,
                        mIsFromSchool, false}, CCCourseNotesEditActivity.class, false, REQUEST_CODE_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_REFRESH:
                // A cancelled edit leaves the list unchanged.
                if (resultCode == Activity.RESULT_OK)
                    refreshData();
                break;
        }
    }
}
