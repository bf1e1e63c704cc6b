/*
 * Shows the notes for one course package and lesson as a paged list, with a floating add button in
 * the bottom-right corner. Tapping a note opens its detail page. The adapter calls back here to
 * delete or edit a note. A delete request is followed by a reload on success. Adding, editing and
 * opening a detail page all start their activities with request code 1, and a RESULT_OK return
 * with that code reloads the list. The kind, lesson, course ids and the buy flag are set through
 * setters after construction, and those setters must run before the button or requests use them.
 */
package com.zaldatra.wskj.textual.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.adapter.CCCourseNotesAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.EditNotesActivity;
import com.zaldatra.wskj.textual.activity.NotesDetailActivity;
import com.zaldatra.wskj.textual.request.NotesRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

public class CourseNoteFragment extends CCRecyclerViewFragment implements CCCourseNotesAdapter.CCCourseNoteListener {

    /**
     * Only the kind and package ids come in here; lesson id, course id and buy flag stay unset
     * until their setters are called.
     */
    @SuppressLint("ValidFragment")
    public CourseNoteFragment(String kindId, String vsuit_id){
        mKindId = kindId;
        mVsuitId = vsuit_id;
    }

    public CourseNoteFragment(){}
    
    /**
     * Request code matching the literal 1 passed to every skipToCurrent call below.
     */
    public static final int UPDATE = 1;

    private CCCourseNotesAdapter mAdapter;

    private String mKindId;
    private String mVsuitId;
    private String mLessonId;

    private String mCourseId;
    private int mIsBuy;//是否有笔记权限，影响添加笔记

    /**
     * Fetches right away with the new kind and lesson, so it must be called after
     * initViewsAndEvents has created mAdapter, which the response handler writes to.
     */
    public void setCurrrentId(String kindId, String lessonId){
        mKindId = kindId;
        mLessonId = lessonId;
        getData();
    }

    /**
     * Stores the course id without fetching; it takes effect on the next getData or refreshData.
     */
    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }

    public void setIsBuy(int isBuy) {
        mIsBuy = isBuy;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        
        mAdapter = new CCCourseNotesAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);

        // The add button is built in code and placed at the bottom-right with margins of 12dp on
        // the right and 45dp at the bottom, above whatever the base layout holds there.
        final ImageView addNoteView = new ImageView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0,0, DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 45));
        addNoteView.setLayoutParams(params);
        addNoteView.setImageResource(R.mipmap.icon_course_add_note);
        addView(addNoteView);
        addNoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mIsBuy equal to 1 opens the editor; the default 0, and any other value,
                // shows the no-permission toast.
                if(mIsBuy == 1){
                    // A null note opens the editor in create mode; editNote passes the chosen note
                    // instead.
                    EditNotesActivity.skipToCurrent(mContext, CourseNoteFragment.this, null, 1, mKindId, mCourseId, mVsuitId, mLessonId, NotesFragment.FROM.course, null, null, null);
                }else{
                    toast("没有笔记权限");
                }

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                CCCourseNoteTotalBean.NoteBean noteBean = mAdapter.getItem(position);
                NotesDetailActivity.skipToCurrent(mContext, CourseNoteFragment.this, null, 1, noteBean.note_id, mKindId, mCourseId, null, NotesFragment.FROM.course);
            }
        });
    }

    @Override
    public void getData() {
        // Paging is managed by the base fragment through setPage; the page number returned in each
        // response decides whether to replace the list or add to it.
        NotesRequest.getCourseNoteList(mKindId, mCourseId, mVsuitId, mLessonId, new OnHttpServiceListener<CCCourseNoteTotalBean>() {
            @Override
            public void result(CCCourseNoteTotalBean noteTotalBean) {
                dismissLoading(null);
                if(noteTotalBean != null && noteTotalBean.list != null && noteTotalBean.list.size() > 0){
                    // Page 1 or lower replaces the list; a later page is added at the end. For
                    // example, a response with page 2 appends its notes and sets the next request
                    // to page 3.
                    if(noteTotalBean.page <= 1){
                        mAdapter.replaceAll(noteTotalBean.list);
                    }else{
                        mAdapter.addAll(noteTotalBean.list);
                    }
                    setPage(noteTotalBean.page + 1);
                    setEmptyDefault(0);

                }else if(noteTotalBean == null || noteTotalBean.page <= 1){
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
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
    protected boolean setBg() {
        return true;
    }

    @Override
    public void deleteNote(CCCourseNoteTotalBean.NoteBean noteBean) {
        deleteNoteData(noteBean);
    }

    //删除笔记网络请求
    private void deleteNoteData(CCCourseNoteTotalBean.NoteBean noteBean){
        // The loading dialog closes with the success text or the error message, whichever way the
        // request ends.
        showLoading();
        NotesRequest.deleteCourseNote(noteBean.note_id, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading("删除成功");
                // After a successful delete the list is reloaded from the first page, not updated
                // in place.
                refreshData();
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void editNote(CCCourseNoteTotalBean.NoteBean noteBean) {
        EditNotesActivity.skipToCurrent(mContext, CourseNoteFragment.this, null, 1, mKindId, mCourseId, mVsuitId, mLessonId, NotesFragment.FROM.course, noteBean, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with UPDATE reloads the list, so cancelling the editor or the
        // detail page leaves the list as it was.
        if(requestCode == UPDATE && resultCode == Activity.RESULT_OK){
            refreshData();
        }
    }
}
