/*
 * Shows one course's notes as a paged list and lets the user add, edit and delete them. getData
 * loads pages from NoteRequest into CourseNoteAdapter, and the adapter calls back through
 * CourseNoteListener for edit and delete. A floating add button and editNote both open the same
 * edit screen through skipEditOrAddNote. The course id comes from the fragment arguments and is
 * never changed, while the chapter ids start from the arguments and can be replaced by
 * changeVideo. A successful delete, or coming back from the edit screen with RESULT_OK, calls
 * refreshData.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCCourseNotesEditActivity;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCBaseEditRecycleviewFragment;
import com.zaldatra.wskj.cloud_school.adapter.CourseNoteAdapter;
import com.zaldatra.wskj.function.school_merger.bean.NoteTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.FromTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.NoteRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

public class CourseNoteListFragment extends CCBaseEditRecycleviewFragment implements CourseNoteAdapter.CourseNoteListener {

    private CourseNoteAdapter mAdapter;
    private String mCourseId, mChapterId, mChaptersubId;

    private static final int REQUEST_CODE_REFRESH = 0;

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // A fetch happens only while the list is still empty, so switching back to this tab keeps
        // the notes already loaded.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        mCourseId = FragmentUtil.getString(this, "course_id");
        mChapterId = FragmentUtil.getString(this, "chapter_id");
        mChaptersubId = FragmentUtil.getString(this, "chaptersub_id");
        // The adapter starts with no items and getData fills it; the fragment itself receives the
        // edit and delete callbacks.
        mAdapter = new CourseNoteAdapter(mContext, null, this);
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mRecyclerView.setAdapter(mAdapter);

        // The hint is set, but the base layout's text box and bottom button are hidden right
        // after, so notes are written on the edit screen instead.
        setEditHint("开始记笔记…");
        setEditVisible(View.GONE);
        setBottonButonVisible(View.GONE);

        // The add button is built in code and pinned to the bottom-right corner, 12dp from the
        // right and 30dp from the bottom; these RelativeLayout rules only take effect if addView
        // places it in a RelativeLayout.
        ImageView addIv = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 30));
        addIv.setLayoutParams(layoutParams);
        addIv.setImageResource(R.mipmap.icon_course_add_note);
        addView(addIv);
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new note passes a null note id and null text, and uses the chapter ids current
                // at click time, so a changeVideo call made before the click decides the chapter.
                skipEditOrAddNote(mCourseId, mChapterId, mChaptersubId, null, null);
            }
        });
    }

    /**
     * Only the ids used for new notes change; the list is not reloaded, because getData filters by
     * course id alone.
     */
    public void changeVideo(String chapterId, String chaptersubId) {
        this.mChapterId = chapterId;
        this.mChaptersubId = chaptersubId;
    }

    @Override
    public void getData() {
        showLoading();
        // A response with current_page of 1 or less replaces the list, and any later page is
        // appended; the next request page then becomes current_page + 1, so page 2 is appended and
        // the next fetch asks for page 3. The empty-state code follows the outcome: 1 for no
        // notes, 0 when notes exist, 3 on error, and 2 without a network.
        NoteRequest.getCourseNoteList(getPage(), mCourseId, new OnHttpServiceListener<NoteTotalBean>() {
            @Override
            public void result(NoteTotalBean bean) {
                dismissLoading(null);
                if (bean == null || bean.total < 1) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);

                    // If total is positive but this page carries no rows, both the list and the
                    // page number stay as they were.
                    if (bean.data != null && bean.data.size() > 0) {

                        if (bean.current_page <= 1) {
                            mAdapter.replaceAll(bean.data);
                        } else {
                            mAdapter.addAll(bean.data);
                        }

                        setPage(bean.current_page + 1);
                    }
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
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
    public void deleteNote(CCCourseNoteTotalBean.NoteBean item) {
        showLoading();
        NoteRequest.courseNoteDelete(mCourseId, item.getNoteId(), new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                refreshData();
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void editNote(CCCourseNoteTotalBean.NoteBean item) {
        // Editing keeps the note's own chapter ids rather than the ids of the video currently
        // selected.
        skipEditOrAddNote(mCourseId, item.chapter_id, item.chaptersub_id, item.getNoteId(), item.notes);
    }

    private void skipEditOrAddNote(String courseId, String chapterId, String chaptersubId, String noteId, String noteInfo) {
        // Keys and values are parallel arrays paired by index, so both must keep the same length
        // and order. REQUEST_CODE_REFRESH routes the edit screen's result to onActivityResult
        // below.
        skipForResult(new String[]{"KEY_MC_ID", "CC_CHAPTER_ID", "CC_CHAPTER_SUB_ID", "CC_NOTE_ID",
                        "CC_NOTE_INFO", "from_type", "hasImg"},
                new Serializable[]{courseId, chapterId, chaptersubId, noteId,
                        noteInfo, FromTypeEnum.schoolmerger, false},
                CCCourseNotesEditActivity.class, false, REQUEST_CODE_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or failed edit leaves the list untouched.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void sendAppraise() {

    }
}
