/*
 * Screen for writing a course note. onCreate reads the course, chapter, sub-chapter and note ids
 * plus any existing text from the intent; the save button trims the text and sends it. saveNote
 * chooses one of four requests: NoteRequest add or edit when from_type is schoolmerger, otherwise
 * CCCourseNotesRequest add or edit, with add chosen whenever the note id is empty. All three
 * outcomes of the shared listener close the loading dialog, and only success sets RESULT_OK and
 * finishes a second later.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.request.CCCourseNotesRequest;
import com.zaldatra.wskj.function.school_merger.enums.FromTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.NoteRequest;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

/**
 * 课程笔记：新增或编辑。CC_NOTE_ID 为空时新增，否则编辑该笔记；保存成功后以 RESULT_OK 返回，笔记列表据此刷新。
 */
public class CCCourseNotesEditActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvRightBtn)
    TextView mTvRightBtn;
    @BindView(R.id.etNote)
    EditText mEtNote;

    /**
     * Created lazily by showLoading; dismissLoading relies on showLoading having run first.
     */
    private CustomDialogUtil mCustomDialogUtil;

    private String mMCId;
    private String mChapterId;
    private String mChapterSubId;
    private String mNoteId;
    /**
     * Passed only to the CCCourseNotesRequest calls; the NoteRequest branch does not use it.
     */
    private boolean mIsFromSchool;
    /**
     * schoolmerger: the note belongs to the new school course system and goes through NoteRequest.
     */
    private FromTypeEnum mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_course_notes_edit);
        ButterKnife.bind(this);

        mMCId = getIntent().getStringExtra("KEY_MC_ID");
        mChapterId = getIntent().getStringExtra("CC_CHAPTER_ID");
        mChapterSubId = getIntent().getStringExtra("CC_CHAPTER_SUB_ID");
        mNoteId = getIntent().getStringExtra("CC_NOTE_ID");
        mIsFromSchool = getIntent().getBooleanExtra("IS_FROM_SCHOOL", false);
        // Null when the extra is absent, which sends a save down the CCCourseNotesRequest branch.
        mFromType = (FromTypeEnum) getIntent().getSerializableExtra("from_type");

        mTvTitle.setText(TextUtils.isEmpty(mNoteId) ? "添加笔记" : "编辑笔记");
        mTvRightBtn.setText("保存");
        mTvRightBtn.setTextColor(getResources().getColor(R.color.title_one));
        mTvRightBtn.setVisibility(View.VISIBLE);
        mViewTitleLine.setVisibility(View.VISIBLE);

        // Replaces the field's whole filter list, so from here on only the emoji filter applies.
        mEtNote.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        String info = getIntent().getStringExtra("CC_NOTE_INFO");
        if (!TextUtils.isEmpty(info)) {
            mEtNote.setText(info);
            // Puts the cursor after the pre-filled text so typing continues at the end.
            mEtNote.setSelection(info.length());
        }
    }

    @OnClick({R.id.imgBack, R.id.tvRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRightBtn:
                saveNote();
                break;
        }
    }

    private void saveNote() {
        // Trimmed, so a note of only spaces counts as empty and is never sent.
        String content = mEtNote.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入笔记内容");
            return;
        }
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("保存成功");
                // Set now so the result is already in place when the delayed finish runs.
                setResult(RESULT_OK);
                // Closing after 1000 ms lets the message appear first.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String message) {
                // The failure text appears as a toast unless it is empty; the screen stays open
                // for another try.
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        };
        // On the NoteRequest branch an edit sends only the course and note ids, while an add also
        // sends both chapter ids.
        if (mFromType == FromTypeEnum.schoolmerger) {
            if (TextUtils.isEmpty(mNoteId)) {
                NoteRequest.courseNoteAdd(mMCId, mChapterId, mChapterSubId, content, listener);
            } else {
                NoteRequest.courseNoteEdit(mMCId, mNoteId, content, listener);
            }
        } else if (TextUtils.isEmpty(mNoteId)) {
            CCCourseNotesRequest.addUserMoocNote(mIsFromSchool, mMCId, mChapterId, mChapterSubId, content, listener);
        } else {
            CCCourseNotesRequest.editUserMoocNote(mIsFromSchool, mMCId, mChapterId, mChapterSubId, mNoteId, content, listener);
        }
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String message) {
        // Only reached from the listener, after showLoading has created the dialog helper.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }
}
