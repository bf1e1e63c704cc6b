/*
 * Shows a paged list of the user's notes for one course, with keyword search and a chapter filter,
 * and lets each note be edited, deleted or played. setData must be called before the views load,
 * because every request uses the code, course id and origin it stores. Search, filter changes,
 * deletions and returns from the edit screen all call refreshData. getData requests the page given
 * by getPage() with the current filters and keeps the last response, so the filter dialog can
 * offer that response's chapter list. Adapter callbacks pass a list position, and the fragment
 * turns it into a note through the adapter.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCCourseNotesEditActivity;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_course.request.CCCourseNotesRequest;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.cloud_school.adapter.StudyConditionNoteAdapter;
import com.zaldatra.wskj.cloud_school.bean.StudyConditionTotalBean;
import com.zaldatra.wskj.cloud_school.dialog.StudyConditionDialog;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

/**
 * Implements the adapter's OnClickListener so that row actions arrive here as detail, edit, delete
 * and play calls with a position.
 */
public class StudyConditionNoteFragment extends CCRecyclerViewFragment implements
        StudyConditionNoteAdapter.OnClickListener {

    private StudyConditionNoteAdapter mAdapter;
    private String mCatName;
    private String mCode;
    private String mCourseId;
    /**
     * Chapter filter ids. Both stay null until a choice is made in the filter dialog, and both are
     * sent as they are with every note request.
     */
    private String mChapterId, mChaptersubId;
    /**
     * Trimmed search text. It is null until the first search, and is then sent with every request,
     * later pages included.
     */
    private String mKeyWord;
    /**
     * Request code for the edit screen. onActivityResult reloads the list whenever this code comes
     * back.
     */
    public static final int REQUEST_CODE_REFRESH = 101;

    private EditText mEtSearch;
    private ImageView mImgSearch;

    /**
     * Latest response from getData, kept for its chapter list. A null response clears it, and the
     * filter then shows a toast instead of the dialog. Error and no-network replies leave it
     * unchanged.
     */
    private StudyConditionTotalBean mStudyConditionTotalBean;
    private TextView mTvScreen;

    private InputMethodManager mManager;

    /**
     * This class never changes the flag, so typing alone never searches. Only the keyboard search
     * action and the magnifier icon do.
     */
    private boolean mActualTimeSearch = false;

    /**
     * Builder-style setter that returns this so it can be chained. mIsFromSchool is true only for
     * From.school_course; a null origin gives false.
     */
    public StudyConditionNoteFragment setData(String catName, String code, String courseId, BaseCoursePlayTabActivity.From from){
        mCatName = catName;
        mCode = code;
        mCourseId = courseId;
        mFrom = from;
        mIsFromSchool = mFrom != null && mFrom == BaseCoursePlayTabActivity.From.school_course;

        return this;
    }

    private BaseCoursePlayTabActivity.From mFrom;
    private boolean mIsFromSchool;

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);

        // Loads only while the list is empty, so a tab that already shows notes keeps them when it
        // becomes visible again. mAdapter is null until initViewsAndEvents runs.
        if(mAdapter != null && mAdapter.getItemCount()  < 1){
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setRefreshLayout(R.color.transparent);

        mEtSearch = (EditText)view.findViewById(R.id.etSearch);
        mImgSearch = (ImageView)view.findViewById(R.id.imgSearch);
        addSearchListener();

        mTvScreen = view.findViewById(R.id.tvScreen);
        mTvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs at least one chapter from the last response. Before any
                // successful load, or when that response has no chapters, only the toast appears.
                if(mStudyConditionTotalBean != null && mStudyConditionTotalBean.chapter != null && mStudyConditionTotalBean.chapter.size() > 0){
                    StudyConditionDialog.homeworkNoteChooseDialog(mContext, mTvScreen, mChapterId, mChaptersubId, mStudyConditionTotalBean.chapter,
                            new StudyConditionDialog.OnSelectListener() {
                                @Override
                                public void select(String chapter_id, String chaptersub_id) {
                                    mChapterId = chapter_id;
                                    mChaptersubId = chaptersub_id;
                                    // A new choice replaces both ids, even when only one changed,
                                    // before the list reloads.
                                    refreshData();
                                }
                            });
                }else {
                    toast("暂无内容");
                }
            }
        });

        // 12 dp is converted to pixels for the device density and used for both spacing arguments.
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        // The adapter starts with no data and is filled by getData. The fragment itself is passed
        // as the row click listener.
        mAdapter = new StudyConditionNoteAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void addSearchListener() {
        mEtSearch.setSingleLine(true);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // mManager is set here and read by toSearchData, so this method must run before any search
        // can happen.
        mManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索实时搜索开关
                if (mActualTimeSearch) {
                    mKeyWord = mEtSearch.getText().toString().trim();
                    refreshData();
                }
            }
        });

        //键盘搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索事件
                    toSearchData();
                    return true;
                }
                return false;
            }
        });

        //放大镜
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索事件
                toSearchData();
            }
        });
    }

    /**
     * 去搜索
     */
    private void toSearchData() {
        mKeyWord = mEtSearch.getText().toString().trim();
        // The keyboard is hidden only when the input manager reports it is active. The list
        // reloads either way.
        if (mManager.isActive()) {
            mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
        }

        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getCourseNoteTab(mCode, mCourseId, mChapterId, mChaptersubId, mKeyWord, getPage(), mFrom, new OnHttpServiceListener<StudyConditionTotalBean>() {
            @Override
            public void result(StudyConditionTotalBean bean) {
                dismissLoading(null);
                mStudyConditionTotalBean = bean;
                // A non-empty reply sets empty state 0. Page 1 replaces the list and later pages
                // append. The next page is the returned page plus one: a page-1 reply of 10 notes
                // replaces the list and sets page 2, then a page-2 reply appends and sets page 3.
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setEmptyDefault(0);
                    if (bean.page == 1) {
                        mAdapter.replaceAll(bean.list);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    setPage(bean.page + 1);
                } else {
                    // An empty reply shows empty state 1 only when it is null or for page 1. An
                    // empty later page leaves the shown notes and the page counter unchanged.
                    if(bean == null || bean.page == 1){
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Error uses empty state 3 and no network uses 2. In both cases the notes already
                // shown stay as they were.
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
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_study_condition_note;
    }

    @Override
    public void detail(int position) {
    }

    @Override
    public void edit(int position) {
        StudyConditionTotalBean.NoteBean noteBean = mAdapter.getItem(position);
        // Opens the editor with the note's chapter, sub-chapter, id and text, plus the course id
        // stored by setData.
        skipEditOrAddNote(mCourseId, noteBean.chapter_id, noteBean.chaptersub_id, noteBean.id, noteBean.notes);
    }

    private void skipEditOrAddNote(String course_id, String chapter_id,
                                   String chaptersub_id, String id, String notes) {
        boolean hasImg = false;
        // The key and value arrays pair by index, seven keys to seven values, and hasImg is always
        // false. The editor starts for REQUEST_CODE_REFRESH.
        skipForResult(
                new String[]{"KEY_MC_ID", "CC_CHAPTER_ID", "CC_CHAPTER_SUB_ID", "CC_NOTE_ID", "CC_NOTE_INFO", "IS_FROM_SCHOOL", "hasImg"},
                new Serializable[]{course_id, chapter_id, chaptersub_id, id, notes, mIsFromSchool, hasImg},
                CCCourseNotesEditActivity.class, false, REQUEST_CODE_REFRESH);
    }

    @Override
    public void delete(int position) {
        showLoading();
        StudyConditionTotalBean.NoteBean noteBean = mAdapter.getItem(position);
        // Deletion combines the stored course id and origin flag with the note's own chapter,
        // sub-chapter and id.
        CCCourseNotesRequest.deleteUserMoocNote(mIsFromSchool, mCourseId, noteBean.chapter_id, noteBean.chaptersub_id, noteBean.id, new OnHttpServiceListener() {
            @Override
            public void result(Object bean) {
                // Success shows a message and reloads. Failures only dismiss the loader with the
                // server's message and leave the list untouched.
                dismissLoading("删除成功");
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
    public void play(int position) {
        StudyConditionTotalBean.NoteBean noteBean = mAdapter.getItem(position);
        // These extras are read only in the setResult branch. The other branch passes the same ids
        // to skipToCurrent directly.
        Intent intent = new Intent();
        intent.putExtra("chapter_id", noteBean.chapter_id);
        intent.putExtra("chaptersub_id", noteBean.chaptersub_id);
        Activity activity = getActivity();
        // When ActivityCollector.editActivity reports CoursePlayActivity, the chapter ids are
        // returned as this host's result and the host closes. Otherwise a new player opens with
        // mFrom, or From.school_course when mFrom is not set.
        if(activity != null && ActivityCollector.editActivity(CoursePlayActivity.class)){
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }else {
            CoursePlayActivity.skipToCurrent(mContext, mCode, mCourseId, null, noteBean.chapter_id, noteBean.chaptersub_id, mFrom != null ? mFrom : BaseCoursePlayTabActivity.From.school_course);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the edit screen reloads, a cancelled edit included, because resultCode
        // is not checked.
        if (requestCode == REQUEST_CODE_REFRESH) {
            refreshData();
        }
    }
}
