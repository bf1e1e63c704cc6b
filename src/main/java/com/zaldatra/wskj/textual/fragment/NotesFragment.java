/*
 * Shows the user's notes for one kind and course as a paged list, either course notes or exam
 * question notes depending on the FROM value given at construction. getData picks the matching
 * request. Its callback replaces or appends rows by page and passes the share data to the hosting
 * MyNotesActivity. Taps open the note detail, the editor, or the source course or question. Detail
 * and edit are started for REQUEST_CODE_EDIT, and an OK result reloads the list.
 */
package com.zaldatra.wskj.textual.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQMyNotesAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.brushquestions.request.BQResult;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.impl.BQMyNotesClickListener;
import com.zaldatra.wskj.textual.activity.EditNotesActivity;
import com.zaldatra.wskj.textual.activity.MyNotesActivity;
import com.zaldatra.wskj.textual.activity.NotesDetailActivity;
import com.zaldatra.wskj.textual.request.NotesRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 我的笔记
 */
public class NotesFragment extends CCRecyclerViewFragment
        implements BQMyNotesClickListener {

    /**
     * The source selects the request, which response list is read, and what lookQuestion and
     * applyNotes do.
     */
    public enum FROM {course, exam}

    public static final int REQUEST_CODE_EDIT = 11;

    //笔记来源
    private FROM mFrom;
    /**
     * These fields are set only by the three-argument constructor and passed to every request and
     * launched screen.
     */
    private String mKindId;
    private String mCourseId;
    /**
     * Share data from the latest response; it is null when the response was null.
     */
    private BQArticleDetailBean.BQArticleShareBean mShare;

    private BQMyNotesAdapter mAdapter;

    public NotesFragment() {
    }

    public NotesFragment(FROM from, String kindId, String courseId) {
        mFrom = from;
        mKindId = kindId;
        mCourseId = courseId;
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        int space = DensityUtil.dp2px(mContext, 8);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        // The adapter receives the source too, so it can render course and exam notes differently.
        mAdapter = new BQMyNotesAdapter(mContext, null, this, mFrom);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                BQNoteTotalBean.BQNoteBean bean = mAdapter.getItem(position);

                // The numeric note and topic ids are turned into strings by concatenation. Detail
                // is started for REQUEST_CODE_EDIT so a change made there reloads this list.
                NotesDetailActivity.skipToCurrent(mContext, NotesFragment.this, null, REQUEST_CODE_EDIT, bean.note_id + "", mKindId, mCourseId, bean.topic_id + "", mFrom);
            }
        });

        // Loads as soon as the view is built, not lazily.
        refreshData();
    }

    @Override
    public void getData() {
        showLoading();

        OnHttpServiceListener<BQNoteTotalBean> listener = new OnHttpServiceListener<BQNoteTotalBean>() {
            @Override
            public void result(BQNoteTotalBean bean) {
                dismissLoading(null);

                // Course responses carry rows in list and exam responses in topic_list; the other
                // field is ignored.
                List<BQNoteTotalBean.BQNoteBean> temp = null;
                if (bean != null && mFrom == FROM.course)
                    temp = bean.list;
                else if (bean != null && mFrom == FROM.exam)
                    temp = bean.topic_list;

                if (temp != null && temp.size() > 0) {
                    // Page 1 or less replaces the rows and later pages append. Example: a page 2
                    // response with 5 notes adds them below the current rows and stores page 3 for
                    // the next getData.
                    if (bean.page <= 1)
                        mAdapter.replaceAll(temp);
                    else
                        mAdapter.addAll(temp);

                    setPage(bean.page + 1);

                    setEmptyDefault(0);
                } else if (bean == null || bean.page <= 1) {
                    setEmptyDefault(1);
                }

                // Share data is refreshed on every response, including empty ones, and pushed to
                // the host right away.
                if (bean != null)
                    mShare = bean.share;
                else
                    mShare = null;

                setShare();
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
        };
        // getPage supplies the page stored by setPage after the previous response.
        if (mFrom == FROM.course)
            NotesRequest.getUserCourseNoteList(getPage(), mKindId, mCourseId, listener);
        else
            NotesRequest.getUserExamNoteList(getPage(), mKindId, mCourseId, listener);
    }

    public void setShare() {
        MyNotesActivity activity = ((MyNotesActivity) getActivity());
        // No host while detached, so the share update is dropped.
        if (activity == null)
            return;

        activity.setShare(mShare, mFrom);
    }

    @Override
    public void uncollect(int position, BQResult result) {

    }

    @Override
    public void expandDetail(int position) {

    }

    @Override
    public void lookQuestion(int position) {
        BQNoteTotalBean.BQNoteBean bean = mAdapter.getItem(position);

        // A course note opens the player for its suit and lesson ids.
        if (mFrom == FROM.course)
            VECoursePlayActivity.skipToCurrent(mContext, mKindId, bean.vsuit_id, bean.lesson_id, false, false, 0, 0, null, null);
        else {
            // An exam note is added as a question bean and wrapped in a single type group, so the
            // exam screen holds just that one question. The map carries the user, kind and course
            // ids, and the flags plus the note_detail model set how the question is shown.
            List<BQQuestionTypeBean.BQQuestionBean> temp = new ArrayList<>();
            temp.add(bean);
            List<BQQuestionTypeBean> type = new ArrayList<>();
            BQQuestionTypeBean typeBean = new BQQuestionTypeBean();
            typeBean.list = temp;
            type.add(typeBean);
            BQQuestionTotalBean totalBean = new BQQuestionTotalBean();
            totalBean.topic_list = type;
            totalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
            totalBean.selfDefineBean.selfWordMap = new HashMap<>();
            totalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
            totalBean.selfDefineBean.selfWordMap.put("kind_id", mKindId);
            totalBean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
            totalBean.selfDefineBean.sourse = "我的笔记";
            totalBean.selfDefineBean.selfHasCollect = true;
            totalBean.selfDefineBean.showAnly = true;
            totalBean.selfDefineBean.selfHasAnswer = true;
            totalBean.selfDefineBean.selfHasFeedBack = true;
            totalBean.selfDefineBean.selftHasNotes = false;
            totalBean.selfDefineBean.selfHasAsk = false;
            totalBean.selfDefineBean.selfHasAdvert = true;
            totalBean.selfDefineBean.hasBottom = false;
            totalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.note_detail;

            QuestionOptionUtil.skipToExam(mContext, totalBean);
        }
    }

    @Override
    public void applyNotes(int position) {
        BQNoteTotalBean.BQNoteBean bean = mAdapter.getItem(position);
        CCCourseNoteTotalBean.NoteBean noteBean = null;

        // Only course notes are converted to a course note bean. Exam notes pass null there, but
        // both kinds pass the bean itself and its topic id.
        if (mFrom == FROM.course)
            noteBean = bean.getCourseNoteBean();

        EditNotesActivity.skipToCurrent(mContext, this, null, REQUEST_CODE_EDIT, mKindId, mCourseId, bean.vsuit_id, bean.lesson_id, mFrom, noteBean, bean.topic_id + "", bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_EDIT) {
            // Only an OK result reloads; cancelling the editor or detail keeps the current rows.
            if (resultCode == Activity.RESULT_OK)
                refreshData();
        }
    }
}
